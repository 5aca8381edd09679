/*
 * Shows the signed-in user's profile: avatar, real name, masked phone or user name, and the
 * user_code value, with a confirmation dialog for logging out. getUser_2 reads the user info JSON
 * stored at login and puts users.id and users.user_level into fields. getUserInfo then fetches
 * fresh data for that id. getUser_2 is called from both initData and onResume, so the screen
 * refreshes when it comes back into view, for example after returning from UserHeadActivity. A
 * successful fetch stores the new reply as the user info, so later reads see it.
 */
package io.dcloud.HBuilder.video.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okhttputils.callback.StringCallback;

import io.dcloud.HBuilder.video.MainActivity;
import io.dcloud.HBuilder.video.R;
import io.dcloud.HBuilder.video.base.BaseActivity;
import io.dcloud.HBuilder.video.util.CustomDialog;
import io.dcloud.HBuilder.video.util.ImageViewPlus;
import io.dcloud.HBuilder.video.util.OkHttpUtils;
import io.dcloud.HBuilder.video.util.RegularUtil;
import io.dcloud.HBuilder.video.util.SharedPreferencesUtil;
import io.dcloud.HBuilder.video.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginInfoActivity extends BaseActivity {

	@BindView(R.id.common_back)
	TextView commonBack;
	@BindView(R.id.common_title)
	TextView commonTitle;
	@BindView(R.id.common_img)
	ImageView commonImg;

	@BindView(R.id.login_headImg)
	ImageViewPlus loginHeadImg;
	@BindView(R.id.login_head_rl)
	RelativeLayout loginHeadRl;
	@BindView(R.id.login_name)
	TextView loginName;
	@BindView(R.id.login_name_rl)
	RelativeLayout loginNameRl;
	@BindView(R.id.login_tel)
	TextView loginTel;
	@BindView(R.id.login_tel_rl)
	RelativeLayout loginTelRl;
	@BindView(R.id.login_hz)
	TextView loginHz;
	@BindView(R.id.login_hz_rl)
	RelativeLayout loginHzRl;
	@BindView(R.id.login_exit)
	Button loginExit;
	@BindView(R.id.login_head_arrow)
	ImageView loginHeadArrow;
	OkHttpUtils okHttp;
	CustomDialog customDialog;
	/**
	 * userId and user_level are filled by getUser_2 and must be set before getUserInfo runs, since
	 * it reads both.
	 */
	String userId,userinfo;
	String user_level;
	@Override
	protected int getLayoutRes() {
		return R.layout.activity_login_info;
	}

	@Override
	protected void initView() {
		commonTitle.setText("我的资料");
	}

	@Override
	protected void initData() {
		// The progress dialog is created only here; getUserInfo's callbacks dismiss it.
		customDialog = new CustomDialog(LoginInfoActivity.this, R.style.CustomDialog);
		customDialog.show();
		getUser_2();
	}

	@OnClick({R.id.common_back, R.id.login_head_rl,R.id.login_exit})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.common_back:
				finish();
				break;
			case R.id.login_head_rl:
				startActivity(new Intent(LoginInfoActivity.this, UserHeadActivity.class));
				break;
			case R.id.login_exit:
				confirmExit();
				break;
		}
	}

	/**
	 * The positive button clears the SharedPreferences file named after the package and restarts
	 * MainActivity; the negative button's empty listener just lets the dialog close.
	 */
	private void confirmExit() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.mipmap.logo);
		builder.setTitle("退出");
		builder.setMessage("确定退出？");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int which ){
				LoginInfoActivity.this.getSharedPreferences(LoginInfoActivity.this.getPackageName(), MODE_PRIVATE).edit().clear().commit();
				Intent intent = new Intent(LoginInfoActivity.this, MainActivity.class);
				// When MainActivity is already in the task, CLEAR_TOP closes every activity above
				// it, this one included.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});
		builder.setNegativeButton("取消",new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog,int which){
			}
		});
		// Button colours are set after show() because AlertDialog.getButton returns null until the
		// dialog has been shown.
		AlertDialog alertDialog = builder.show();
		alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#045766"));
		alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#045766"));
	}

	private void getUserInfo() {
		Map<String, String> map = new HashMap<>();
		map.put("user_id", userId);
		// Sends a GET with user_id as a query parameter through the com.lzy client, not through
		// the project's own OkHttpUtils, which is used here only for the avatar.
		com.lzy.okhttputils.OkHttpUtils.get("https://www.server.example/provider/users.ashx?action=get_user_info").params(map).execute(new StringCallback() {
			@Override
			public void onSuccess(String s, Call call, Response response) {
				customDialog.dismiss();
				if (s != null) {
					try {
						JSONObject object = new JSONObject(s);
						object.getString("msg");
						String status = object.getString("status");
						if(status.equals("1")) {
							// The fresh reply replaces the stored user info, so the next getUser_2
							// reads the data just fetched.
							JSONObject jsonObject = object.getJSONObject("users");
							new SharedPreferencesUtil().setUserInfo(LoginInfoActivity.this,s);
							String avatar = jsonObject.getString("avatar");
							String realName = jsonObject.getString("real_name");
							String userName = jsonObject.getString("user_name");
							String userCode = jsonObject.getString("user_code");
							// user_level is the stored value read by getUser_2, not taken from
							// this reply: "1" hides the real-name row, "2" or "3" show it, and any
							// other value leaves its visibility as it was.
							if(user_level.equals("1")){
								loginNameRl.setVisibility(View.GONE);
							}else if(user_level.equals("2") || user_level.equals("3")){
								loginNameRl.setVisibility(View.VISIBLE);
							}
							// Phone-shaped names are masked down to the first three and last four
							// characters: "13812345678" gives "138" + "****" + "5678".
							if(RegularUtil.isPhone(userName)){
								String head = userName.substring(0, 3);
								String tail = userName.substring(7, 11);
								loginTel.setText(head + "****" + tail);
							}else {
								loginTel.setText(userName);
							}

							// An empty avatar path shows the bundled default image; otherwise the
							// relative path is appended to the server address and loaded into the
							// view.
							if(avatar.equals("")){
								loginHeadImg.setImageResource(R.mipmap.user_head);
							}else {
								OkHttpUtils.picassoImage("https://www.server.example"+avatar,LoginInfoActivity.this,loginHeadImg);
							}

							loginName.setText(realName);
							loginHz.setText(userCode);
						}else {
							// A status other than "1" shows the load-failed toast.
							ToastUtil.show("加载失败");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				customDialog.dismiss();
				ToastUtil.show("服务器出问题了");
			}

			@Override
			public void onCacheError(Call call, Exception e) {
				super.onCacheError(call, e);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		getUser_2();
	}

	/**
	 * If the stored text is not valid JSON or lacks users.id or users.user_level, the
	 * JSONException is printed and no fetch is made.
	 */
	public void getUser_2() {
		userinfo = new SharedPreferencesUtil().getUserInfo(LoginInfoActivity.this);
		try {
			JSONObject jsonObject= new JSONObject(userinfo);
			JSONObject jo = jsonObject.getJSONObject("users");
			userId = jo.getString("id");
			user_level = jo.getString("user_level");
			getUserInfo();

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}

/*
 * Runs a four-tab bottom menu and shows one fragment per tab in the content frame. initView
 * registers for EventBus events and opens the home tab through clickMenu. clickMenu recolors the
 * tabs with setMenuStyle, hides every existing fragment with hideFrament, then adds or shows the
 * chosen one with setFragment, all in one transaction. The four fragment fields are created on
 * first use and then kept, so a tab switch only hides and shows them. An EventsWIFI event for the
 * "shuyuan" tab repeats these steps for the second tab, and two back presses within two seconds
 * end the process.
 */
package io.dcloud.HBuilder.video;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;

import io.dcloud.HBuilder.video.base.BaseActivity;
import io.dcloud.HBuilder.video.bean.EventsWIFI;
import io.dcloud.HBuilder.video.view.fragment.AgoraFragment;
import io.dcloud.HBuilder.video.view.fragment.HomeFragment;
import io.dcloud.HBuilder.video.view.fragment.HomeShopFragment;
import io.dcloud.HBuilder.video.view.fragment.MyFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity {

    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.iv_menu_home)
    ImageView ivMenuHome;
    @BindView(R.id.tv_menu_home)
    TextView tvMenuHome;
    @BindView(R.id.ll_menu_home)
    LinearLayout llMenuHome;
    @BindView(R.id.iv_menu_hot)
    ImageView ivMenuHot;
    @BindView(R.id.tv_menu_hot)
    TextView tvMenuHot;
    @BindView(R.id.ll_menu_hot)
    LinearLayout llMenuHot;
    @BindView(R.id.iv_menu_talk)
    ImageView ivMenuTalk;
    @BindView(R.id.tv_menu_talk)
    TextView tvMenuTalk;
    @BindView(R.id.ll_menu_talk)
    LinearLayout llMenuTalk;
    @BindView(R.id.iv_menu_me)
    ImageView ivMenuMe;
    @BindView(R.id.tv_menu_me)
    TextView tvMenuMe;
    @BindView(R.id.ll_menu_me)
    LinearLayout llMenuMe;
    @BindView(R.id.ll_menu)
    LinearLayout llMenu;
    /**
     * Set in initViews. Every transaction here starts from it, so initViews must run before
     * clickMenu or onEvent.
     */
    private FragmentManager fManager;
    /**
     * Id of the last view passed to clickMenu; onEvent does not update it.
     */
    private int vID;
    /**
     * Each fragment field stays null until its tab first opens and then keeps that instance.
     * hideFrament and setFragment test it for null to choose between adding and hiding or showing.
     */
    private HomeFragment fragment_home;
    private AgoraFragment fragment_hot;
    private HomeShopFragment fragment_talk;
    private MyFragment fragment_me;
    @Override
    protected int getLayoutRes() {
        return  R.layout.activity_main;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Registration happens before the first tab opens and is undone in onDestroy, so onEvent
        // can be called only between the two.
        EventBus.getDefault().register(this);
        initViews();
        // Opens the home tab at start, which creates the home fragment and adds it.
        clickMenu(llMenuHome);
    }
    @Subscribe
    public void onEvent(EventsWIFI event) {
        // Any other tab is ignored.
        if (event.getTab().equals("shuyuan")){
            // Gives the same result as clickMenu for the second tab, but sets the styles by hand.
            // The second tab gets its selected icon and the main color, and the other three get
            // their unselected icons in gray.
            FragmentTransaction transaction = fManager.beginTransaction();
            ivMenuHome.setImageDrawable(getResources().getDrawable(R.mipmap.home_hovered));
            tvMenuHome.setTextColor(getResources().getColor(R.color.gray1));
            ivMenuHot.setImageDrawable(getResources().getDrawable(R.mipmap.home_book_selected));
            tvMenuHot.setTextColor(getResources().getColor(R.color.home_main));
            ivMenuTalk.setImageDrawable(getResources().getDrawable(R.mipmap.home_shop_select));
            tvMenuTalk.setTextColor(getResources().getColor(R.color.gray1));
            ivMenuMe.setImageDrawable(getResources().getDrawable(R.mipmap.home_my));
            tvMenuMe.setTextColor(getResources().getColor(R.color.gray1));
            hideFrament(transaction);
            if (fragment_hot == null) {
                fragment_hot = new AgoraFragment();
                transaction.add(R.id.content, fragment_hot);
            } else {
                transaction.show(fragment_hot);
            }
            transaction.commit();
        }

    }

    private void initViews() {
        fManager = getSupportFragmentManager();
    }

    public void clickMenu(View view) {
        FragmentTransaction transaction = fManager.beginTransaction();
        vID = view.getId();
        setMenuStyle(vID);
        // Hiding must come before setFragment because both act on the same transaction. In the
        // reverse order, an existing tab would be shown and then hidden again, leaving the frame
        // empty.
        hideFrament(transaction);
        setFragment(vID, transaction);
        transaction.commit();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .fullScreen(false)
                .statusBarColor(R.color.home_main)
                .init();
    }
    /**
     * Sets each tab on its own. The tab whose layout id equals vID gets its selected icon and the
     * main color, and the rest get their unselected icon and gray. For example, R.id.ll_menu_talk
     * highlights only the third tab, and an id matching no tab leaves all four gray.
     */
    private void setMenuStyle(int vID) {
        if (vID == R.id.ll_menu_home) {
            ivMenuHome.setImageDrawable(getResources().getDrawable(R.mipmap.home_hover));
            tvMenuHome.setTextColor(getResources().getColor(R.color.home_main));
        } else {
            ivMenuHome.setImageDrawable(getResources().getDrawable(R.mipmap.home_hovered));
            tvMenuHome.setTextColor(getResources().getColor(R.color.gray1));
        }
        if (vID == R.id.ll_menu_hot) {
            ivMenuHot.setImageDrawable(getResources().getDrawable(R.mipmap.home_book_selected));
            tvMenuHot.setTextColor(getResources().getColor(R.color.home_main));
        } else {
            ivMenuHot.setImageDrawable(getResources().getDrawable(R.mipmap.home_book_select));
            tvMenuHot.setTextColor(getResources().getColor(R.color.gray1));
        }
        if (vID == R.id.ll_menu_talk) {
            ivMenuTalk.setImageDrawable(getResources().getDrawable(R.mipmap.home_shop_selected));
            tvMenuTalk.setTextColor(getResources().getColor(R.color.home_main));
        } else {
            ivMenuTalk.setImageDrawable(getResources().getDrawable(R.mipmap.home_shop_select));
            tvMenuTalk.setTextColor(getResources().getColor(R.color.gray1));
        }
        if (vID == R.id.ll_menu_me) {
            ivMenuMe.setImageDrawable(getResources().getDrawable(R.mipmap.home_myed));
            tvMenuMe.setTextColor(getResources().getColor(R.color.home_main));
        } else {
            ivMenuMe.setImageDrawable(getResources().getDrawable(R.mipmap.home_my));
            tvMenuMe.setTextColor(getResources().getColor(R.color.gray1));
        }
    }

    /**
     * No field records which fragment is visible, so every fragment created so far is queued for
     * hiding.
     */
    private void hideFrament(FragmentTransaction transaction) {
        if (fragment_home != null) { //不为空，才隐藏
            transaction.hide(fragment_home);
        }
        if (fragment_hot != null) { //不为空，才隐藏
            transaction.hide(fragment_hot);
        }
        if (fragment_talk != null) { //不为空，才隐藏
            transaction.hide(fragment_talk);
        }
        if (fragment_me != null) { //不为空，才隐藏
            transaction.hide(fragment_me);
        }
    }

    /**
     * 显示fragment
     *
     * @param id
     * @param transaction
     */
    private void setFragment(int id, FragmentTransaction transaction) {
        // A tab's first visit creates its fragment and adds it to R.id.content, and later visits
        // show the same instance. An id outside the four menu ids reaches default and shows
        // nothing, which leaves every fragment hidden.
        switch (id) {
            case R.id.ll_menu_home: {
                if (fragment_home == null) {
                    fragment_home = new HomeFragment();
                    transaction.add(R.id.content, fragment_home);
                } else {
                    transaction.show(fragment_home);
                }
            }
            break;
            case R.id.ll_menu_hot: {
                if (fragment_hot == null) {
                    fragment_hot = new AgoraFragment();
                    transaction.add(R.id.content, fragment_hot);
                } else {
                    transaction.show(fragment_hot);
                }
            }
            break;
            case R.id.ll_menu_talk: {
                if (fragment_talk == null) {
                    fragment_talk = new HomeShopFragment();
                    transaction.add(R.id.content, fragment_talk);
                } else {
                    transaction.show(fragment_talk);
                }
            }
            break;
            case R.id.ll_menu_me: {
                if (fragment_me == null) {
                    fragment_me = new MyFragment();
                    transaction.add(R.id.content, fragment_me);
                } else {
                    transaction.show(fragment_me);
                }
            }
            break;
            default:
                break;
        }

    }

    /**
     * Time in milliseconds of the last back press that showed the exit hint. Starting at 0 makes
     * the first press show the hint instead of exiting.
     */
    private long exitTime = 0;

    /**
     * 2秒内连按两次返回键退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long currentTime = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a hint at 10,000 ms and a press at 11,500 ms differ by 1,500, so
            // System.exit runs. A press at 12,500 ms differs by 2,500, so the hint shows again and
            // the two-second window restarts from that press.
            if (currentTime - exitTime < 2000) {
                System.exit(0);
            } else {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            }
            // Returning true consumes every back press, so the default back action never runs;
            // other keys go to the superclass.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, the EventBus no longer holds this activity or calls onEvent on it.
        EventBus.getDefault().unregister(this);
    }
}

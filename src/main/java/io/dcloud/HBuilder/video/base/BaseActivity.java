package io.dcloud.HBuilder.video.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.gyf.barlibrary.ImmersionBar;

import butterknife.ButterKnife;
import io.dcloud.HBuilder.video.R;

/**
 * Base of the app's screens: sets the layout from getLayoutRes, binds the views, tints the status
 * bar and then runs initView and initData, in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        ButterKnife.bind(this);
        initImmersionBar();
        initView();
        initData();
    }

    protected abstract int getLayoutRes();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Tints the status bar with the app colour. Screens that want another bar override it.
     */
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.home_main)
                .init();
    }
}

/*
 * Gives fragments a fixed creation order. onAttach stores the host activity; onCreateView inflates
 * the subclass layout, binds views with ButterKnife, then calls initView and initData before
 * returning the view. onDestroyView releases the binding, so bound view fields must not be used
 * after that point.
 */
package io.dcloud.HBuilder.video.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates setLayoutId, binds the views, then runs initView and
 * initData. The host activity is kept in mActivity from onAttach on.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached with a context that is
        // not an Activity.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(setLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and the reset make a second onDestroyView, without a new onCreateView in
        // between, do nothing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected abstract int setLayoutId();

    /**
     * Optional hook that is empty by default; only initData must be supplied.
     */
    protected void initView() {
    }

    protected abstract void initData();
}

/*
 * Swaps two views of the subclass's layout by visibility, loading in onLoading and content in
 * handleMessage; subclasses name the two ids and implement onLoadFinish.
 */
package zj.health.patient.activitys.base;

import android.os.Message;
import android.view.View;

import zj.health.patient.OnLoadingDialogListener;

/**
 * A screen whose layout holds a loading view and a content view: the loading view shows while
 * the content loads; the result reaches onLoadFinish.
 */
public abstract class BaseLoadViewActivity extends BaseActivity implements OnLoadingDialogListener {

    protected abstract int getLoadingViewId();

    protected abstract int getContentViewId();

    public void showLoading() {
        // Both ids must be in the current layout; the views are looked up again on each switch.
        findViewById(getLoadingViewId()).setVisibility(View.VISIBLE);
        findViewById(getContentViewId()).setVisibility(View.GONE);
    }

    public void showContent() {
        findViewById(getLoadingViewId()).setVisibility(View.GONE);
        findViewById(getContentViewId()).setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoading() {
        showLoading();
    }

    @Override
    public void handleMessage(Message msg) {
        showContent();
    }
}

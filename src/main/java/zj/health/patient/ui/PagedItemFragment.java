/*
 * Runs a paged list screen. onActivityCreated builds the items list, footer and adapter, hooks
 * scrolling and starts the first load. The request talks back through the OnLoadingDialogListener
 * calls: onLoading raises the loading flag and shows the footer, onLoadFinish appends the page,
 * and handleMessage clears the flag. That flag is the shared state that keeps onScroll from asking
 * for another page while one is in flight.
 */
package zj.health.patient.ui;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.lanrelor.tjdsrmyy.R;

import java.util.List;

import zj.health.patient.OnLoadingDialogListener;
import zj.health.patient.adapter.FactoryAdapter;

/**
 * A list that its task fills page by page: the first page loads when the fragment starts, the next
 * one when the list is scrolled to its end while the task has more; a footer row says a page is
 * loading. Each page reaches onListLoaded.
 */
public abstract class PagedItemFragment extends ListFragment implements OnLoadingDialogListener,
        AbsListView.OnScrollListener {

    /** Every item loaded so far. */
    protected List items;

    protected View emptyView;

    private ListPagerRequestListener request;

    private FactoryAdapter adapter;

    private View footer;

    private boolean loading;

    protected abstract List createList();

    protected abstract ListPagerRequestListener createRequest();

    protected abstract FactoryAdapter createAdapter(List items);

    /** The footer's text while a page loads. */
    public int getLoadMoreText() {
        return R.string.list_load_more;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        items = createList();
        // The footer is added before setListAdapter, because older ListView versions reject
        // addFooterView once an adapter is set. The false makes the footer row unselectable.
        footer = getLayoutInflater(savedInstanceState).inflate(R.layout.list_view_foot, null);
        ((TextView) footer.findViewById(R.id.list_foot_loading_text)).setText(getLoadMoreText());
        getListView().addFooterView(footer, null, false);
        adapter = createAdapter(items);
        setListAdapter(adapter);
        // Kept so subclasses can reach the empty view; setEmptyText refreshes this reference after
        // changing the text.
        emptyView = getListView().getEmptyView();
        getListView().setOnScrollListener(this);
        // The request is created only after the adapter and footer exist, because onListLoaded and
        // handleMessage use both as soon as a page arrives.
        request = createRequest();
        request.load();
    }

    /** Shows the text while the list is empty; emptyView is then the view that shows it. */
    public void setEmptyText(int resId) {
        setEmptyText(getString(resId));
        emptyView = getListView().getEmptyView();
    }

    @Override
    public void onLoading() {
        loading = true;
        footer.setVisibility(View.VISIBLE);
    }

    @Override
    public void handleMessage(Message msg) {
        loading = false;
        // The footer stays only while more pages remain, so its disappearance marks the end of the
        // list.
        footer.setVisibility(request.hasMore() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadFinish(Object result) {
        onListLoaded((List) result);
    }

    /** Adds a page to the list. */
    public void onListLoaded(List page) {
        if (page != null) {
            // A null page appends nothing, but the adapter is still notified and the footer
            // updated. That is how rows a parser put into items directly get shown.
            items.addAll(page);
        }
        adapter.notifyDataSetChanged();
        footer.setVisibility(request.hasMore() ? View.VISIBLE : View.GONE);
    }

    /**
     * Loads the list again from its first page. Before the list is made (a pager may ask before it
     * shows the page) there is nothing to reload: the first page loads when the list is made.
     */
    public void refresh() {
        if (items == null) {
            return;
        }
        // Old rows are cleared and the empty list shown before the request restarts, so the first
        // page does not append after stale items.
        items.clear();
        adapter.notifyDataSetChanged();
        request.load();
    }

    /** Rows open nothing while a page is loading. */
    public boolean isItemClickEnabled() {
        return !loading;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires once the last row, footer included, is on screen. For example, with 20 items plus
        // the footer the total is 21, and first visible 15 plus 6 visible reaches it. The empty
        // check stops a list whose only row is the footer from asking for a next page before the
        // first one arrives.
        if (!loading && items.size() > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && request.hasMore()) {
            // Set before loadNext so the scroll events that follow at once don't start duplicate
            // requests.
            loading = true;
            request.loadNext();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}

/*
 * A paged list of named encyclopedia rows built on PagedItemFragment. The base class calls
 * createRequest to fill the list and createAdapter to show it. By default both the request and the
 * row a tap opens come from the hosting activity, which must then implement Host, but subclasses
 * can override either. Bundles keeps this fragment's fields across recreation.
 */
package com.lanrelor.rubik.healthpedia;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.healthpedia.model.ListItemModel;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;
import zj.health.patient.ui.RequestPagerBuilder;

/**
 * A paged list of named rows of the encyclopedia. A plain one asks its screen (a Host) for the
 * request that fills it and for what a tapped row opens; the class lists of diseases and medicines
 * subclass it and decide both from their own fields, which Bundles keeps across recreation.
 */
public class ItemListFragment extends PagedItemFragment {

    /** The screen of a plain list. */
    public interface Host {

        /**
         * Returns the request that fills the given list, usually built with its request(api)
         * method.
         */
        ListPagerRequestListener createRequest(ItemListFragment list);

        /**
         * Opens the screen for a tapped row.
         */
        void open(ListItemModel item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields are restored after the base class is created, so saved values are in place before
        // the list asks for a request.
        Bundles.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    /** A paged call of the api whose answer's "list" holds the rows. */
    public RequestPagerBuilder request(String api) {
        // The request is bound to this fragment as its listener, and each object in the answer's
        // "list" array is parsed into a ListItemModel.
        return new RequestPagerBuilder(getActivity(), this).api(api).parse("list", ListItemModel.class);
    }

    @Override
    protected List createList() {
        return new ArrayList();
    }

    @Override
    protected ListPagerRequestListener createRequest() {
        // This cast requires the activity to implement Host unless a subclass overrides this
        // method.
        return ((Host) getActivity()).createRequest(this);
    }

    @Override
    protected FactoryAdapter createAdapter(List items) {
        return new FactoryAdapter(getActivity(), items) {
            @Override
            protected int getLayoutResId() {
                return R.layout.list_item_pedia;
            }

            @Override
            protected ViewHolderFactory createFactory(final View view) {
                return new ViewHolderFactory() {
                    @Override
                    public void bind(Object item) {
                        ((TextView) view).setText(((ListItemModel) item).name);
                    }
                };
            }
        };
    }

    @Override
    public void onListLoaded(List page) {
        super.onListLoaded(page);
        // The empty tip is set only after a page arrives, so an empty list does not show it while
        // the first load is still running.
        setEmptyText(getEmptyText());
    }

    /** The tip an empty list shows once its answer is in. */
    protected int getEmptyText() {
        return R.string.tip_no_data;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Taps are honoured only while the base class reports item clicks as enabled.
        if (isItemClickEnabled()) {
            // The position indexes the base class's items list, which holds the rows loaded so
            // far.
            open((ListItemModel) items.get(position));
        }
    }

    /**
     * Sends the row to the Host by default, so the activity must implement Host unless a subclass
     * overrides this method.
     */
    protected void open(ListItemModel item) {
        ((Host) getActivity()).open(item);
    }
}

/*
 * Narrows the adapter to a MultiTypeFactoryAdapter and accepts results that are not lists.
 */
package zj.health.patient.ui;

import java.util.List;

import zj.health.patient.adapter.MultiTypeFactoryAdapter;

/**
 * A PagedItemFragment whose rows come in several types. Its request either hands each page over as
 * a list or fills the fragment's items itself (a SimpleBoolDataParser, whose page arrives as
 * Boolean.TRUE); either way the list then shows what it holds.
 */
public abstract class PagedItemMultiTypeFragment extends PagedItemFragment {

    @Override
    protected abstract MultiTypeFactoryAdapter createAdapter(List items);

    @Override
    public void onLoadFinish(Object result) {
        // Anything but a List, such as Boolean.TRUE, becomes null. onListLoaded then appends
        // nothing and only redraws what the parser already placed in items.
        onListLoaded(result instanceof List ? (List) result : null);
    }
}

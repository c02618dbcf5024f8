/*
 * Gives list screens one adapter pattern. A subclass names the row layout and makes a
 * ViewHolderFactory for each freshly inflated row. getView keeps that factory in the row's tag, so
 * a recycled row is rebound without looking up its views again. Count and item lookup read the
 * shared items list directly.
 */
package zj.health.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter whose rows are one layout, each bound by a ViewHolderFactory that the subclass
 * creates for the row's view.
 */
public abstract class FactoryAdapter extends BaseAdapter {

    /** Binds one row's views to its item. */
    public interface ViewHolderFactory {
        void bind(Object item);
    }

    /** An item that a row shows as one text. */
    public interface AdapterSingleKeyListener {
        String getKey();
    }

    protected final Context context;

    /**
     * Public and replaceable, and a null list shows no rows. Whoever changes it must call
     * notifyDataSetChanged, as PagedItemFragment does after appending a page.
     */
    public List items;

    public FactoryAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    protected abstract int getLayoutResId();

    protected abstract ViewHolderFactory createFactory(View view);

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids shift whenever items are inserted or removed above
        // a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a new row is inflated and given a factory. A recycled convertView already carries
        // its factory in the tag, and the cast below relies on that.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getLayoutResId(), parent, false);
            convertView.setTag(createFactory(convertView));
        }
        ((ViewHolderFactory) convertView.getTag()).bind(getItem(position));
        return convertView;
    }
}

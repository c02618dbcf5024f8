/*
 * Extends the tag-held factory pattern to rows of several types. getView asks for the row's type
 * first, then inflates and builds a factory for that type only when no recycled row is given. The
 * one-type hooks are sealed to type 0, so subclasses implement only the typed pair.
 */
package zj.health.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A FactoryAdapter whose rows come in several types, each with its own layout and
 * ViewHolderFactory; getItemViewType says a row's type.
 */
public abstract class MultiTypeFactoryAdapter extends FactoryAdapter {

    public MultiTypeFactoryAdapter(Context context, List items) {
        super(context, items);
    }

    protected abstract int getLayoutResId(int type);

    protected abstract ViewHolderFactory createFactory(View view, int type);

    @Override
    public abstract int getItemViewType(int position);

    @Override
    public abstract int getViewTypeCount();

    @Override
    protected final int getLayoutResId() {
        return getLayoutResId(0);
    }

    @Override
    protected final ViewHolderFactory createFactory(View view) {
        return createFactory(view, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reusing convertView is sound only because the list recycles rows per view type.
        // getItemViewType must therefore return 0 to getViewTypeCount() - 1, for example 0 or 1
        // when the count is 2.
        int type = getItemViewType(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getLayoutResId(type), parent, false);
            convertView.setTag(createFactory(convertView, type));
        }
        ((ViewHolderFactory) convertView.getTag()).bind(getItem(position));
        return convertView;
    }
}

/*
 * Items mix String entries, which become day headers, with article models. The view type follows
 * the item's class, and each type gets its own layout and binder from the base adapter. Header
 * binders set nothing; getView fills in the header's date afterwards from the article that follows
 * it.
 */
package com.lanrelor.rubik.article.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrelor.rubik.article.R;
import com.lanrelor.rubik.article.model.ListItemActicleModel;

import java.util.List;

import zj.health.patient.BK;
import zj.health.patient.adapter.MultiTypeFactoryAdapter;

/**
 * Article rows, and for the lists grouped by day a header row (a "dayN" string) before each day's
 * articles that shows their date. Header rows cannot be tapped.
 */
public class ListItemMutilActicleAdapter extends MultiTypeFactoryAdapter {

    private static final int ARTICLE = 0;
    private static final int DAY = 1;

    public ListItemMutilActicleAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public int getItemViewType(int position) {
        // Any String counts as a header whatever its text; every other item is treated as an
        // article.
        return items.get(position) instanceof String ? DAY : ARTICLE;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // false tells the ListView that some rows are disabled, so it asks isEnabled for each row.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) == ARTICLE;
    }

    @Override
    protected int getLayoutResId(int type) {
        return type == DAY ? R.layout.list_item_article_day : R.layout.list_item_article;
    }

    @Override
    protected ViewHolderFactory createFactory(View view, int type) {
        if (type == DAY) {
            // The header binder does nothing; its text is set in getView.
            return item -> { };
        }
        final TextView title = BK.findById(view, R.id.article_title);
        final TextView date = BK.findById(view, R.id.article_date);
        return item -> {
            title.setText(((ListItemActicleModel) item).title);
            date.setText(((ListItemActicleModel) item).date);
        };
    }

    /** A day's row shows the date of the article that follows it. */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Example: for items ["day1", a, b], position 0 shows a's date. A header that is last, or
        // that is followed by another header, keeps its layout's text. The cast requires the
        // header layout's root to be a TextView.
        if (getItemViewType(position) == DAY && position + 1 < items.size()
                && items.get(position + 1) instanceof ListItemActicleModel) {
            ((TextView) view).setText(((ListItemActicleModel) items.get(position + 1)).date);
        }
        return view;
    }
}

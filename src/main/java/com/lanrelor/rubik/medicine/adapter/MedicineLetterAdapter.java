/*
 * Feeds a sticky-header list with a side letter index over medicines. all keeps the full list
 * given at construction and shown the current filtered one; every count, row, header and section
 * lookup reads shown, and the filter only swaps shown. Each row's header and section come from the
 * first char of its initials.
 */
package com.lanrelor.rubik.medicine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lanrelor.rubik.medicine.R;
import com.pelvofen.widget.LetterListView;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import zj.health.patient.model.Medicine;

/**
 * The medicines in the order of their pinyin initials, under a header per first letter. Its
 * sections are the letters of the LetterListView; its filter keeps the medicines whose name holds
 * the text or whose initials begin with it.
 */
public class MedicineLetterAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer,
        Filterable {

    private final Context context;

    /**
     * The filter searches this full list every time, so successive filters never narrow one
     * another.
     */
    private final List all;

    /**
     * Starts as the same list as all; after filtering it is a new list.
     */
    private List shown;

    public MedicineLetterAdapter(Context context, List medicines) {
        this.context = context;
        this.all = medicines;
        this.shown = medicines;
    }

    private char letter(int position) {
        return ((Medicine) shown.get(position)).initials.charAt(0);
    }

    private View text(int layout, View convertView, ViewGroup parent, CharSequence text) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ((TextView) convertView).setText(text);
        return convertView;
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public Object getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return ((Medicine) shown.get(position)).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return text(R.layout.list_item_pedia, convertView, parent, ((Medicine) shown.get(position)).name);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        return text(R.layout.list_item_pedia_title, convertView, parent, String.valueOf(letter(position)));
    }

    @Override
    public long getHeaderId(int position) {
        // The initial char itself is the header id, so rows share a header exactly when their
        // initials start with the same char.
        return letter(position);
    }

    @Override
    public Object[] getSections() {
        return LetterListView.LETTERS;
    }

    /** The first medicine of the letter, or of the next letter that has any. */
    @Override
    public int getPositionForSection(int section) {
        // Linear scan for the first row at or past the section's letter, relying on shown being
        // sorted by initials; with no row for that letter the first row of a later letter is
        // returned, and past every row the last one.
        for (int i = 0; i < shown.size(); i++) {
            if (letter(i) >= LetterListView.LETTERS[section].charAt(0)) {
                return i;
            }
        }
        return shown.size() - 1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Distance of the row's initial from the first section's first char, which matches the
        // section index only when the letters run as consecutive chars.
        return letter(position) - LetterListView.LETTERS[0].charAt(0);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A null constraint is read as empty text, which every name contains, so all
                // medicines come back.
                String text = constraint == null ? "" : constraint.toString().trim();
                List found = new ArrayList();
                for (Object item : all) {
                    Medicine medicine = (Medicine) item;
                    // The name test uses the text as typed, while initials are compared to its
                    // upper-case form: e.g. "ab" keeps names holding "ab" or initials starting
                    // "AB".
                    if (medicine.name.contains(text) || medicine.initials.startsWith(text.toUpperCase())) {
                        found.add(medicine);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // performFiltering runs on a worker thread and publishResults on the UI thread, so
                // shown only changes on the UI thread.
                shown = (List) results.values;
                notifyDataSetChanged();
            }
        };
    }
}

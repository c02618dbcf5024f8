/*
 * Shows first-aid topics: pages handed in through setItems follow the same path as pages the base
 * class loads itself.
 */
package com.lanrelor.rubik.healthpedia.fristaid;

import com.lanrelor.rubik.healthpedia.ItemListFragment;
import com.lanrelor.rubik.healthpedia.R;

import java.util.ArrayList;

/**
 * The first-aid topics, or those a search finds (FirstAidSearchTask hands it each page).
 */
public class FirstAidSearchFragment extends ItemListFragment {

    public void setItems(ArrayList items) {
        // Going through onListLoaded means rows handed in here also set the search-specific empty
        // tip.
        onListLoaded(items);
    }

    @Override
    protected int getEmptyText() {
        // Shown instead of the general no-data tip when a list of topics comes back empty.
        return R.string.first_aid_search_empty;
    }
}

/*
 * The base class for encyclopedia list screens. It reads the class id and name from the intent,
 * titles the header, optionally builds one equal-width button per tab, and puts the chosen tab's
 * ItemListFragment into list_container. Subclasses choose the tabs and the fragment, and a new
 * fragment is built every time a tab is shown. Bundles keeps the class fields across recreation.
 */
package com.lanrelor.rubik.healthpedia;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.pelvofen.utils.ViewUtils;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

/**
 * A screen of the encyclopedia that shows one list (an ItemListFragment) under its header, titled
 * with the class it lists (extras class_id, class_name) or else with its label. With tabs, each tab
 * shows its own list.
 */
public abstract class ItemListActivity extends BaseFragmentActivity {

    /**
     * The id of the class being listed; it is 0 when the intent has no class_id, and subclasses
     * treat 0 as the top level.
     */
    public long classId;

    public String className;

    /**
     * The container for the tab buttons; it stays hidden unless getTabs returns titles.
     */
    private LinearLayout tabBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pedia_list);
        classId = getIntent().getLongExtra("class_id", 0);
        className = getIntent().getStringExtra("class_name");
        // Restoring after the intent is read lets saved values win after recreation.
        Bundles.restoreInstanceState(this, savedInstanceState);
        // When no class_name came in, the activity's own label is used as the title.
        new HeaderView(this).setTitle(className != null ? className : getTitle());
        tabBar = BK.findById(this, R.id.tabs);
        int[] tabs = getTabs();
        if (tabs != null) {
            // The bar is shown only when tabs exist; otherwise it keeps the visibility set by the
            // layout.
            ViewUtils.setGone(tabBar, false);
            for (int i = 0; i < tabs.length; i++) {
                // A final copy of the loop index, because the click listener needs the index of
                // its own button.
                final int tab = i;
                Button button = new Button(this);
                button.setText(tabs[i]);
                button.setBackgroundResource(R.drawable.bg_pedia_tab);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showList(tab);
                    }
                });
                // Width 0 with weight 1 splits the bar equally; for example, three tabs each take
                // a third.
                tabBar.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            }
        }
        // After recreation the FragmentManager restores the fragment that was shown, so tab 0 is
        // added only on a first launch.
        if (savedInstanceState == null) {
            showList(0);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    /** The titles of the tabs, or null for one list without tabs. */
    protected int[] getTabs() {
        return null;
    }

    protected ItemListFragment createFragment(int tab) {
        return new ItemListFragment();
    }

    /** Shows the tab's list anew. */
    public void showList(int tab) {
        // Marks only the chosen button as selected, so the tab background can show it; with no
        // tabs this loop does nothing.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setSelected(i == tab);
        }
        // Replacing the fragment with a new one makes the chosen list start over from its first
        // page.
        getSupportFragmentManager().beginTransaction().replace(R.id.list_container, createFragment(tab)).commit();
    }
}

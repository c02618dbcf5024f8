/*
 * Lists the health tools in one paged list; tapping a tool opens its url in WebClientActivity.
 */
package com.lanrelor.rubik.healthpedia.tools;

import android.content.Intent;

import com.lanrelor.rubik.healthpedia.ItemListActivity;
import com.lanrelor.rubik.healthpedia.ItemListFragment;
import com.lanrelor.rubik.healthpedia.model.ListItemModel;

import zj.health.patient.activitys.WebClientActivity;
import zj.health.patient.ui.ListPagerRequestListener;

/**
 * The health tools: each is a page of the hospital's server, opened in the app's web page screen.
 */
public class ToolListActivity extends ItemListActivity implements ItemListFragment.Host {

    @Override
    public ListPagerRequestListener createRequest(ItemListFragment list) {
        // The app names no code for the tools: Z007001 is picked between first aid (Z005),
        // lab tests (Z006) and medicines (Z008).
        return list.request("Z007001");
    }

    @Override
    public void open(ListItemModel item) {
        // The target gets the row's url and name, plus a "type" of 1. A row without a url passes
        // an empty string.
        startActivity(new Intent(this, WebClientActivity.class).putExtra("type", 1).putExtra("url", item.url)
                .putExtra("name", item.name));
    }
}

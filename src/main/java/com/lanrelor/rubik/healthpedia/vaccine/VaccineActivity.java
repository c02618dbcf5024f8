/*
 * Lists the vaccines in one paged list; a tapped vaccine opens DetailActivity as VACCINE, which
 * requests that vaccine's detail by id.
 */
package com.lanrelor.rubik.healthpedia.vaccine;

import com.lanrelor.rubik.healthpedia.DetailActivity;
import com.lanrelor.rubik.healthpedia.ItemListActivity;
import com.lanrelor.rubik.healthpedia.ItemListFragment;
import com.lanrelor.rubik.healthpedia.model.ListItemModel;

import zj.health.patient.ui.ListPagerRequestListener;

/**
 * The vaccines; each opens its detail (Z001009).
 */
public class VaccineActivity extends ItemListActivity implements ItemListFragment.Host {

    @Override
    public ListPagerRequestListener createRequest(ItemListFragment list) {
        // The app names no code for the vaccine list: Z001008 is picked beside the detail, Z001009.
        return list.request("Z001008");
    }

    @Override
    public void open(ListItemModel item) {
        // The row's id goes in as class_id, which DetailActivity sends as the "id" parameter.
        startActivity(item.intent(this, DetailActivity.class).putExtra("type", DetailActivity.VACCINE));
    }
}

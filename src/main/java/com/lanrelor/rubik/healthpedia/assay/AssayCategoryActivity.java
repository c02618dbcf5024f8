/*
 * Lists lab tests on two levels from the same activity. When classId is 0 it lists the categories,
 * and a tapped category reopens this activity with its class_id. With a class_id set, it lists
 * that category's tests, and a tapped test opens DetailActivity as ASSAY.
 */
package com.lanrelor.rubik.healthpedia.assay;

import com.lanrelor.rubik.healthpedia.DetailActivity;
import com.lanrelor.rubik.healthpedia.ItemListActivity;
import com.lanrelor.rubik.healthpedia.ItemListFragment;
import com.lanrelor.rubik.healthpedia.model.ListItemModel;

import zj.health.patient.ui.ListPagerRequestListener;

/**
 * The lab-test categories; opened on a category (class_id), its tests, each of which opens its
 * description, reference range and meaning (Z006005).
 */
public class AssayCategoryActivity extends ItemListActivity implements ItemListFragment.Host {

    @Override
    public ListPagerRequestListener createRequest(ItemListFragment list) {
        // The app names no codes for these lists: Z006003 (categories) and Z006004 (a category's
        // tests) are picked beside the test detail, Z006005.
        if (classId == 0) {
            return list.request("Z006003");
        }
        // For example, category 5 requests Z006004 with class_id=5.
        return list.request("Z006004").param("class_id", classId);
    }

    @Override
    public void open(ListItemModel item) {
        // The same classId check as in createRequest, so the level that is listed decides what a
        // tap opens.
        if (classId == 0) {
            // The row's intent carries its id as class_id, which makes the new screen the category
            // level.
            startActivity(item.intent(this, AssayCategoryActivity.class));
        } else {
            startActivity(item.intent(this, DetailActivity.class).putExtra("type", DetailActivity.ASSAY));
        }
    }
}

/*
 * Starts a symptom check with two tabs that swap the same container between the body picture and
 * the body part list. A BodyEvent on the shared bus, such as BodyFragment posts, reaches onBody,
 * which opens PossibleSymptomListActivity with the part's id and name.
 */
package com.lanrelor.rubik.symptom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lanrelor.rubik.symptom.event.BodyEvent;
import com.squareup.otto.Subscribe;

import zj.health.patient.BK;
import zj.health.patient.BusProvider;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

/**
 * The symptom check's start: the body as a picture (BodyPhotoFragment) or as a list of parts
 * (BodyFragment). A chosen part opens its symptoms. Each start begins a new check, so the symptoms
 * chosen in an earlier one are dropped.
 */
public class SymptomCheckActivity extends BaseFragmentActivity {

    private View photoTab;

    private View listTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_symptom_check);
        new HeaderView(this).setTitle(R.string.symptom_title);
        photoTab = BK.findById(this, R.id.symptom_tab_photo);
        listTab = BK.findById(this, R.id.symptom_tab_list);
        photoTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(BodyPhotoFragment.newInstance(), photoTab);
            }
        });
        listTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(new BodyFragment(), listTab);
            }
        });
        // Only a first start marks earlier symptoms for clearing and shows the picture; after a
        // rotation the fragment manager restores the shown fragment and no new check begins.
        if (savedInstanceState == null) {
            SharedPresUtils.setNeedsClear(this, true);
            show(BodyPhotoFragment.newInstance(), photoTab);
        }
    }

    private void show(Fragment fragment, View tab) {
        // Exactly one tab is marked selected, the one whose fragment is shown, and replace drops
        // whatever fragment was in the container.
        photoTab.setSelected(tab == photoTab);
        listTab.setSelected(tab == listTab);
        getSupportFragmentManager().beginTransaction().replace(R.id.list_container, fragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bus is registered only while this activity is resumed, so a BodyEvent posted while
        // another screen is in front does not open a symptom list.
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onBody(BodyEvent event) {
        Intent intent = new Intent(this, PossibleSymptomListActivity.class);
        intent.putExtra("class_id", event.id);
        intent.putExtra("class_name", event.name);
        startActivity(intent);
    }
}

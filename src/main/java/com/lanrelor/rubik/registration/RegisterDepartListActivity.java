/*
 * Shows a searchable department list in DepartListFragment and opens RegisterDoctorListActivity
 * when a department is picked. The activity creates the search view, hands it to the fragment and
 * sets the fragment as its search listener before placing the fragment in list_container. Picks
 * arrive as RegisterDepartEvent on the Otto bus, which this activity listens to only between
 * onResume and onPause.
 */
package com.lanrelor.rubik.registration;

import android.content.Intent;
import android.os.Bundle;

import com.squareup.otto.Subscribe;
import com.lanrelor.rubik.registration.event.RegisterDepartEvent;

import zj.health.patient.BusProvider;
import zj.health.patient.CustomSearchView;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseFragmentActivity;

public class RegisterDepartListActivity extends BaseFragmentActivity {

    private DepartListFragment departFragment;
    private HeaderView header;
    private CustomSearchView searchView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_search_list_fragment_register_list);
        header = new HeaderView(this);
        header.setTitle(R.string.depart_list_title);

        searchView = new CustomSearchView(this);
        // This hint is replaced later by depart_searh_hint, set on the same view object through
        // the fragment.
        searchView.setVisible(true).setHint(R.string.register_search_depart);

        departFragment = DepartListFragment.newInstance();
        // The search view must be given to the fragment and wired before setup, so that query
        // changes reach onSearch.
        departFragment.searchView = searchView;
        departFragment.searchView.setOnSearchListener(departFragment);
        departFragment.searchView.setup();
        departFragment.searchView.setHint(R.string.depart_searh_hint);
        // replace swaps out any fragment already in list_container.
        getSupportFragmentManager().beginTransaction().replace(R.id.list_container, departFragment).commit();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means department events posted while the
        // activity is paused do not reach it.
        BusProvider.getInstance().register(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }
    /**
     * Otto delivers events only to public methods annotated with Subscribe; the department code is
     * forwarded under "dept_code".
     */
    @Subscribe
    public void onItemClick(RegisterDepartEvent event) {
        Intent intent = new Intent(this, RegisterDoctorListActivity.class);
        intent.putExtra("dept_code", event.departCode);
        intent.putExtra("dept_name", event.departName);
        startActivity(intent);
    }
}

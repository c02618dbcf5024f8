/*
 * Pages through the article list of one category. The category id arrives through the newInstance
 * arguments and is carried across recreation in saved state. createRequest picks the API by that
 * id. For day-grouped lists, a custom parser flattens the response into day-label strings followed
 * by their articles, so the list mixes two row types for ListItemMutilActicleAdapter. Tapping an
 * article opens its detail screen and passes the row as "list_item".
 */
package com.lanrelor.rubik.article;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.article.adapter.ListItemMutilActicleAdapter;
import com.lanrelor.rubik.article.model.ListItemActicleModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.adapter.MultiTypeFactoryAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemMultiTypeFragment;
import zj.health.patient.ui.RequestPagerBuilder;
import zj.health.patient.ui.SimpleBoolDataParser;

public class ArticleMultiListFragment extends PagedItemMultiTypeFragment {

    /**
     * Category id; it also decides the request in createRequest and the detail screen in
     * onListItemClick.
     */
    int classId;

    public static ArticleMultiListFragment newInstance(int classId) {
        Bundle args = new Bundle();
        args.putInt("class_id", classId);
        ArticleMultiListFragment fragment = new ArticleMultiListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // Arguments are read only on first creation; after that, the saved state supplies
            // classId.
            classId = getArguments().getInt("class_id");
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setEmptyText(R.string.article_no_data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    public final int getLoadMoreText() {
        return R.string.acticle_load_more;
    }

    // class ids below 10 are weekly article lists, the rest are grouped by day
    @Override
    protected final ListPagerRequestListener createRequest() {
        // Week lists parse the "list" field straight into ListItemActicleModel rows.
        return classId < 10
                ? new RequestPagerBuilder(getActivity(), this)
                .api("Z002001")
                .param("class_id", classId)
                .parse("list", ListItemActicleModel.class)
                : new RequestPagerBuilder(getActivity(), this)
                .api("Z002004")
                .param("class_id", classId)
                .setParser(new SimpleBoolDataParser() {
                    @Override
                    public final void parseData(JSONObject json) {
                        // The response holds an array of arrays; for example, [[a, b], [c]]
                        // becomes "day0", a, b, "day1", c in items. A missing outer or inner array
                        // adds nothing.
                        JSONArray list = json.optJSONArray("list");
                        for (int i = 0; list != null && i < list.length(); i++) {
                            items.add("day" + i);
                            JSONArray l = list.optJSONArray(i);
                            for (int j = 0; l != null && j < l.length(); j++) {
                                items.add(new ListItemActicleModel(l.optJSONObject(j)));
                            }
                        }
                    }
                });
    }

    @Override
    public final void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        if (isItemClickEnabled()) {
            // Only article rows can be tapped: the adapter disables the "day" header rows.
            ListItemActicleModel listItem = (ListItemActicleModel) l.getItemAtPosition(position);
            Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
            // Both detail screens receive the same "list_item" extra; week lists open
            // WeekArticleDetailActivity instead.
            if (classId < 10)
                intent.setClass(getActivity(), WeekArticleDetailActivity.class);
            intent.putExtra("list_item", listItem);
            startActivity(intent);
        }
    }

    @Override
    protected final MultiTypeFactoryAdapter createAdapter(List dataList) {
        return new ListItemMutilActicleAdapter(getActivity(), dataList);
    }

    @Override
    protected final List createList() {
        // A plain list, since it holds both the day-label strings and the article models.
        return new ArrayList();
    }
}

/*
 * Lists the user's questions of one type page by page. newInstance stores the type, createRequest
 * sends it as the type parameter and parses each list entry into an OnlineQuestionModel, and
 * ListItemQuestionAdapter draws the rows. Tapping a row opens QuestionDetailActivity with the
 * question's id and the same type, which that screen passes on to the comment screen.
 */
package com.lanrelor.rubik.online.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lanrelor.rubik.online.activity.QuestionDetailActivity;
import com.lanrelor.rubik.online.adapter.ListItemQuestionAdapter;
import com.lanrelor.rubik.online.model.OnlineQuestionModel;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;
import zj.health.patient.ui.RequestPagerBuilder;

/**
 * The signed-in user's questions of one kind (type 0 waiting for an answer, 1 answered); a
 * question opens its detail.
 */
public class MyQuestionRecordFragment extends PagedItemFragment {

    public static MyQuestionRecordFragment newInstance(int type) {
        MyQuestionRecordFragment fragment = new MyQuestionRecordFragment();
        Bundle args = new Bundle();
        // Only 0 and 1 are used, by PagerFragmentMyRecordAdapter, and the value goes to the server
        // unchanged.
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected List createList() {
        return new ArrayList();
    }

    @Override
    protected ListPagerRequestListener createRequest() {
        // HT002005: picked here, the app names no api code for the user's questions.
        return new RequestPagerBuilder(getActivity(), this).api("HT002005")
                .param("type", getArguments().getInt("type"))
                .parse("list", OnlineQuestionModel.class);
    }

    @Override
    protected FactoryAdapter createAdapter(List items) {
        return new ListItemQuestionAdapter(getActivity(), items);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        if (isItemClickEnabled()) {
            Intent intent = new Intent(getActivity(), QuestionDetailActivity.class);
            // Only the id is passed, so the detail screen loads the question again rather than
            // reusing this row's model. When isItemClickEnabled is false the tap does nothing.
            intent.putExtra("question_id", ((OnlineQuestionModel) l.getItemAtPosition(position)).id);
            intent.putExtra("type", getArguments().getInt("type"));
            startActivity(intent);
        }
    }
}

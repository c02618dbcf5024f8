/*
 * Binds question rows for both a doctor's answered list and the user's record. createFactory finds
 * the question, time and state views once per row view, and the holder sets them from each
 * OnlineQuestionModel.
 */
package com.lanrelor.rubik.online.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.expertonline.R;
import com.lanrelor.rubik.online.model.OnlineQuestionModel;

import java.util.List;

import zj.health.patient.BK;
import zj.health.patient.adapter.FactoryAdapter;

/**
 * The rows of a list of questions: the question, when it was asked, and how many answers it has.
 */
public class ListItemQuestionAdapter extends FactoryAdapter {

    public ListItemQuestionAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.list_item_online_question;
    }

    @Override
    protected ViewHolderFactory createFactory(View view) {
        final TextView question = BK.findById(view, R.id.question);
        final TextView time = BK.findById(view, R.id.time);
        final TextView state = BK.findById(view, R.id.state);
        return new ViewHolderFactory() {
            @Override
            public void bind(Object item) {
                OnlineQuestionModel model = (OnlineQuestionModel) item;
                question.setText(model.question);
                time.setText(model.createTime);
                // A question with no answers shows the waiting text. Otherwise the count fills the
                // answers string; for example, 2 answers puts 2 into its placeholder.
                state.setText(model.answers.isEmpty() ? context.getString(R.string.online_question_waiting)
                        : context.getString(R.string.online_question_answers, model.answers.size()));
            }
        };
    }
}

/*
 * Asks the questions tied to the chosen symptoms and turns the answers into the disease search.
 * onCreate parses the symptom id text into a JSONArray for a QuestionListTask that fetches every
 * question at once, setList builds one row with a RadioGroup per question, and submit runs
 * showDiseases to open PossibleDiseaseListActivity.
 */
package com.lanrelor.rubik.symptom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanrelor.rubik.symptom.model.ListItemQuestion;
import com.lanrelor.rubik.symptom.task.QuestionListTask;
import com.pelvofen.utils.ViewUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

/**
 * The questions about the chosen symptoms (extra symptom_id_list, a JSON array of ids), one choice
 * each; the answers given, with the symptoms, open the possible diseases.
 */
public class QuestionListActivity extends BaseActivity {

    private LinearLayout questionList;

    /**
     * Kept as the raw JSON text from the Intent, because it is both parsed for the request and
     * passed on unchanged to the disease screen.
     */
    private String symptomIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_symptom_question);
        new HeaderView(this).setTitle(R.string.symptom_question_title);
        questionList = BK.findById(this, R.id.question_list);
        symptomIds = getIntent().getStringExtra("symptom_id_list");
        BK.findById(this, R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDiseases();
            }
        });
        QuestionListTask task = new QuestionListTask(this, this);
        try {
            task.pageRequest.addParam("symptom_id_list", new JSONArray(symptomIds));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        task.pageRequest.fetchAll();
    }

    public void setList(ArrayList<ListItemQuestion> list) {
        for (ListItemQuestion question : list) {
            View row = getLayoutInflater().inflate(R.layout.list_item_question, questionList, false);
            ((TextView) row.findViewById(R.id.name)).setText(question.name);
            RadioGroup options = row.findViewById(R.id.question_options);
            for (ListItemQuestion.Option option : question.options) {
                RadioButton button = new RadioButton(this);
                button.setText(option.name);
                // The option id rides on the button's tag, which showDiseases reads back; the text
                // is only what the user sees.
                button.setTag(option.id);
                options.addView(button);
            }
            questionList.addView(row);
        }
        // The empty view is hidden as soon as at least one question arrives.
        ViewUtils.setGone(findViewById(R.id.emptyview), !list.isEmpty());
    }

    private void showDiseases() {
        JSONArray optionIds = new JSONArray();
        for (int i = 0; i < questionList.getChildCount(); i++) {
            RadioGroup options = (RadioGroup) questionList.getChildAt(i).findViewById(R.id.question_options);
            View checked = options.findViewById(options.getCheckedRadioButtonId());
            // With nothing checked, getCheckedRadioButtonId returns -1 and no view is found, so
            // that question is skipped; for example, option 12 on the first question and nothing
            // on the second yields "[12]".
            if (checked != null) {
                optionIds.put(checked.getTag());
            }
        }
        Intent intent = new Intent(this, PossibleDiseaseListActivity.class);
        intent.putExtra("symptom_id_list", symptomIds);
        intent.putExtra("question_option_id_list", optionIds.toString());
        startActivity(intent);
    }
}

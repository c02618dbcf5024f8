/*
 * Shows a fixed explanatory layout under the treate_card_case title; it has no input, requests or
 * state.
 */
package com.lanrelor.rubik.user;

import android.os.Bundle;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

/**
 * Explains what the treatment card is and where to get one.
 */
public class TreateCardCaseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_treate_card_case);
        new HeaderView(this).setTitle(R.string.treate_card_case);
    }
}

/*
 * Unbinds one treatment card and updates TreateCardManagerActivity to match. unbind adds card_no
 * and card_type to the request and starts it. onResult then removes the card at the activity's
 * selectedPosition from its adapter, decrements cardCount and recomputes the list view's height.
 * It relies on selectedPosition already pointing at the card being unbound.
 */
package com.lanrelor.rubik.user.task;

import android.app.Activity;
import android.view.View;

import com.lanrelor.rubik.user.R;
import com.lanrelor.rubik.user.TreateCardManagerActivity;
import com.lanrelor.rubik.user.adapter.ListItemTreatCardAdapter;
import com.pelvofen.httpclient.adapter.AppHttpRequest;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.utils.Toaster;

public class TreateCardUnbindTask extends RequestCallBackAdapter {
    public TreateCardUnbindTask(Activity activity, Object listener) {
        super(activity, listener);
        request = new AppHttpRequest(activity, this);
        request.apiName = "U001011";
    }

    public AppHttpRequest request;

    public final void unbind(String cardNo, String cardType) {
        request.addParam("card_no", cardNo);
        request.addParam("card_type", cardType);
        request.start();
    }

    @Override
    public final void onResult(Object data) {
        TreateCardManagerActivity treateCardManagerActivity = (TreateCardManagerActivity) activity;
        // The count is checked before the decrement below, so a count of 1 means the last card is
        // going away. In that case the list and tips are hidden and the empty-state tip is shown.
        if (1 == treateCardManagerActivity.cardCount) {
            treateCardManagerActivity.treateTipView.setVisibility(View.VISIBLE);
            treateCardManagerActivity.cardListView.setVisibility(View.GONE);
            treateCardManagerActivity.tipsView.setVisibility(View.GONE);
        }
        Toaster.show(treateCardManagerActivity, R.string.tip_unbind_success);
        ListItemTreatCardAdapter cardAdapter = treateCardManagerActivity.cardAdapter;
        int removePosition = treateCardManagerActivity.selectedPosition;
        // The position is bounds-checked before removal. With three items, a selectedPosition of 3
        // or -1 leaves both the list and cardCount untouched.
        if(cardAdapter.items != null && cardAdapter.items.size() > removePosition && removePosition >= 0){
            cardAdapter.items.remove(removePosition);
            treateCardManagerActivity.cardCount--;
            cardAdapter.notifyDataSetChanged();
        }
        // The list height is recomputed on every success, even when nothing was removed.
        TreateCardManagerActivity.fitListViewHeight(treateCardManagerActivity.cardListView);
    }

    @Override
    public final Object parse(JSONObject jsonObject) {
        // parse returns 0 because onResult does not read the result.
        return 0;
    }
}

/*
 * Lists the user's treatment cards and lets them be picked, bound or unbound, with the behaviour
 * chosen by the launching intent's action. A list task is started on every onStart, and its result
 * comes back through onLoadFinish into showCards, which builds the adapter and sizes the list.
 * When the action is "select_treate_card", tapping a card returns it to the caller as the activity
 * result; otherwise tapping opens the bind-with-phone screen and long-pressing offers an unbind
 * dialog. The action, adapter and list view are shared by the click handlers, so they rely on
 * showCards having run first.
 */
package com.lanrelor.rubik.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrelor.rubik.user.adapter.ListItemTreatCardAdapter;
import com.lanrelor.rubik.user.task.TreateCardListTask;
import com.lanrelor.rubik.user.task.TreateCardUnbindTask;
import com.pelvofen.utils.ViewUtils;

import java.util.List;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.model.TreateCardModel;
import zj.health.patient.utils.Toaster;

public class TreateCardManagerActivity extends BaseLoadViewActivity implements View.OnClickListener {

    public ListView cardListView;
    public ListItemTreatCardAdapter cardAdapter;
    public TextView tipsView;
    public TextView treateTipView;
    public int selectedPosition;
    private Button addButton;
    /**
     * Stays null when the activity is started without an action, which every equals check below
     * treats as normal management mode.
     */
    String action = null;
    public int cardCount = 0;

    @Override
    public final void onLoadFinish(Object data) {
        // The base class hands over the untyped load result; it is passed on as a raw List and may
        // be null, which showCards handles.
        showCards((List) data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_treate_card_manager);
        action = getIntent().getAction();
        new HeaderView(this).setTitle(R.string.treate_card_manager);
        treateTipView = BK.findById(this, R.id.treate_tip);
        tipsView = BK.findById(this, R.id.tips);
        cardListView = BK.findById(this, R.id.treat_card_list);
        addButton = BK.findById(this, R.id.add_btn);
        addButton.setOnClickListener(this);
        if ("select_treate_card".equals(action)) {
            // A second HeaderView replaces the title set above, so picker mode shows the select
            // title instead.
            new HeaderView(this).setTitle(R.string.treate_card_manager_select);
            ViewUtils.setGone(tipsView, true);
        }
        cardListView.setOnItemClickListener(new AdapterView
                .OnItemClickListener() {

            @Override
            public void onItemClick(
                    AdapterView<?> parent, View view, int position, long id) {
                if ("select_treate_card".equals(action)) {
                    Intent intent = new Intent();
                    // Adapter items must be Parcelable TreateCardModel instances, or this cast and
                    // the one below throw ClassCastException.
                    intent.putExtra("data", (Parcelable) cardAdapter.getItem(position));
                    intent.putExtra("patientId", ((TreateCardModel) cardAdapter.getItem(position)).patientId);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("data", (Parcelable) cardAdapter.getItem(position));
                    intent.setClass(TreateCardManagerActivity.this, TreateCardBindWithPhoneActivity.class);
                    startActivity(intent);
                }
            }
        });
        cardListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Unbinding is offered only outside picker mode, but true is returned in both
                // modes so the long press is consumed and the ordinary item click does not also
                // fire.
                if (!"select_treate_card".equals(action)) {
                    selectedPosition = position;
                    showUnbindDialog((TreateCardModel) cardAdapter.getItem(position));
                }
                return true;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Running the load in onStart rather than onCreate refreshes the list whenever the user
        // comes back, for example after binding or unbinding a card.
        TreateCardListTask task = new TreateCardListTask(this, this);
        task.request.start();
    }

    @Override
    protected final int getLoadingViewId() {
        return R.id.loading_view;
    }

    @Override
    protected final int getContentViewId() {
        return R.id.content_view;
    }

    public final void showCards(List data) {
        // Zero when data is null or empty, so cardCount never holds a stale value from an earlier
        // load.
        cardCount = data == null ? 0 : data.size();
        if (data != null && data.size() != 0) {
            tipsView.setVisibility(View.VISIBLE);
            treateTipView.setVisibility(View.GONE);
            cardListView.setVisibility(View.VISIBLE);
            cardAdapter = new ListItemTreatCardAdapter(this, data);

            cardListView.setAdapter(cardAdapter);
            // Must follow setAdapter, because fitListViewHeight reads the adapter back from the
            // list view.
            fitListViewHeight(cardListView);
        } else {
            treateTipView.setVisibility(View.VISIBLE);
            cardListView.setVisibility(View.GONE);
            tipsView.setVisibility(View.GONE);
        }
        // Applied after both branches, because the non-empty branch above has just made the tips
        // visible again.
        if ("select_treate_card".equals(action)) {
            ViewUtils.setGone(tipsView, true);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.add_btn) {
            // The limit is read from the rows currently attached to the list view, not from
            // cardCount; at 4 or more a toast is shown instead of opening the bind screen.
            boolean is4Card = (cardListView.getChildCount() >= 4);
            if (is4Card) {
                Toaster.show(this, R.string.tip_max_4_cards);
            } else {
                startActivity(new Intent(this, TreateCardBindWithPhoneActivity.class));
            }
        }

    }

    private void showUnbindDialog(final TreateCardModel model) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.tip);
        builder.setMessage(R.string.tip_unbind);
        builder.setPositiveButton(R.string.tip_ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                TreateCardUnbindTask task = new TreateCardUnbindTask(TreateCardManagerActivity.this, TreateCardManagerActivity.this);
                // Only the card number and type of the pressed card are sent; the confirm button
                // does nothing else, and the cancel button simply closes the dialog.
                task.unbind(model.cardNo, model.cardType);
            }
        });
        builder.setNegativeButton(R.string.tip_cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }

    /**
     * Requires an adapter and layout params to be present, and should be called only with at least
     * one item. Each item view is inflated and measured with UNSPECIFIED specs, and the list
     * height is set to the sum of these heights plus one divider between each pair of items. For
     * example, three items of 120 px with a 2 px divider give 360 + 2 × 2 = 364 px, so the whole
     * list shows without scrolling inside its parent.
     */
    public static void fitListViewHeight(ListView listView) {

        // 获取listview的adapter
        ListAdapter listAdapter = listView.getAdapter();
        // item高度
        int totalHeight = 0;

        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            // 获取listview的item view
            View listViewItem = listAdapter.getView(i, null, listView);
            // 计算子项view 的宽高
            listViewItem.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                    .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // 统计所有子项的总高度
            totalHeight += listViewItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
        // Forces a new layout pass so the new height takes effect straight away.
        listView.requestLayout();
    }
}

/*
 * Shows the rows of a detail screen. Once the activity exists, it sets the no-data tip and asks
 * the hosting DetailActivity to load it, so it must be hosted by one. Rows arrive either through
 * setItems directly or through onLoadFinish from a loading task. handleMessage reveals the list
 * once an answer comes.
 */
package com.lanrelor.rubik.healthpedia;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.TextView;

import com.lanrelor.rubik.healthpedia.model.DetailModel;

import java.util.ArrayList;

import zj.health.patient.OnLoadingDialogListener;
import zj.health.patient.adapter.FactoryAdapter;

/**
 * The rows of a detail screen (DetailActivity): titles in bold, each followed by its value. Once
 * its list is there it asks the screen to load the rows; it shows its progress until the answer is
 * in, and the no-data tip when there are no rows.
 */
public class DetailFragment extends ListFragment implements OnLoadingDialogListener {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The empty tip is set before loading starts, so it is already in place if no rows come
        // back. The host cast that follows requires a DetailActivity as the activity.
        setEmptyText(getString(R.string.tip_no_data));
        ((DetailActivity) getActivity()).load(this);
    }

    /**
     * Each call sets a new adapter, so the given rows replace any that were shown.
     */
    public void setItems(ArrayList<? extends DetailModel> items) {
        setListAdapter(new FactoryAdapter(getActivity(), items) {
            @Override
            protected int getLayoutResId() {
                return R.layout.list_item_pedia;
            }

            @Override
            protected ViewHolderFactory createFactory(final View view) {
                return new ViewHolderFactory() {
                    @Override
                    public void bind(Object item) {
                        // The rendered HTML is shown when present, otherwise the plain text; type
                        // 0 rows are bold and all other types are normal weight.
                        DetailModel row = (DetailModel) item;
                        ((TextView) view).setText(row.spanned != null ? row.spanned : row.text);
                        ((TextView) view).setTypeface(null, row.type == 0 ? Typeface.BOLD : Typeface.NORMAL);
                    }
                };
            }
        });
    }

    /**
     * Nothing is done when loading starts, because ListFragment shows its own progress until
     * setListShown is called.
     */
    @Override
    public void onLoading() {
    }

    @Override
    public void handleMessage(Message msg) {
        // The answer is in (the screen may be gone by then); a failed one leaves the no-data tip.
        if (getView() != null) {
            // This ends ListFragment's progress state and shows the list, or the empty tip if no
            // adapter or rows were set.
            setListShown(true);
        }
    }

    /**
     * The task's result is cast without a check, so it must be a list of DetailModel.
     */
    @Override
    public void onLoadFinish(Object result) {
        setItems((ArrayList<DetailModel>) result);
    }
}

/*
 * Checks the medicine search form in MedicineSearchActivity against Backend. A name typed and
 * submitted either starts MedicineSearchResultActivity with the matches and their formatted
 * prices, or shows a toast. Input is refused before any lookup when the name is empty.
 */
package com.lanrelor.rubik.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static zj.health.patient.MainLooper.await;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class MedicineSearchTest {

    private MedicineSearchActivity search;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        search = Robolectric.setupActivity(MedicineSearchActivity.class);
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * Types a name and presses submit; the result arrives either as a started activity or as a
     * toast.
     */
    private void find(String name) {
        ((EditText) search.findViewById(R.id.et_medicine_name)).setText(name);
        search.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void aNameListsTheMedicinesWithTheirPrices() throws Exception {
        find("阿");
        // The result screen starts only after the backend answers, so the test waits for a started
        // intent instead of popping it at once.
        Intent open = await(() -> shadowOf(search).getNextStartedActivity());
        MedicineSearchResultActivity result = Robolectric.buildActivity(MedicineSearchResultActivity.class, open).setup().get();
        ListView list = result.findViewById(R.id.list_view);
        assertEquals(2, list.getAdapter().getCount());
        TextView price = list.getAdapter().getView(1, null, list).findViewById(R.id.medicine_price);
        // The price reads as the currency sign, an amount with two decimals, then the unit per
        // box.
        assertEquals("¥15.80/盒", price.getText().toString());
    }

    @Test
    public void noNameOrNoHitSaysSo() throws Exception {
        // An empty name is refused at once with a toast, so no wait is needed.
        find("");
        assertEquals("请输入要查询的药品名称", ShadowToast.getTextOfLatestToast());
        find("青霉素");
        // A name with no match gives the no-data toast only after the lookup, hence the wait.
        await(() -> "查无数据".equals(ShadowToast.getTextOfLatestToast()));
    }
}

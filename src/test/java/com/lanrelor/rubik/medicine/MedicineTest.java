/*
 * Walks the medicine guide under Robolectric, with the local backend started for each test. One
 * path goes from the symptom and class tabs through a class list to a medicine's detail; the other
 * uses the alphabetical list, its search box and its letter bar before opening a detail. Reading
 * rows, opening a row's screen and starting a screen from an intent all go through the shared list
 * helpers, so each step checks both the rows shown and the screen reached.
 */
package com.lanrelor.rubik.medicine;

import static com.lanrelor.rubik.healthpedia.Lists.open;
import static com.lanrelor.rubik.healthpedia.Lists.rows;
import static com.lanrelor.rubik.healthpedia.Lists.start;
import static com.lanrelor.rubik.healthpedia.Lists.title;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static zj.health.patient.MainLooper.await;

import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.lanrelor.rubik.medicine.activity.byletter.MedicineLetterActivity;
import com.lanrelor.rubik.medicine.activity.bycommon.MedicineTopSecondListActivity;
import com.lanrelor.rubik.medicine.activity.detail.MedicineDetailActivity;
import com.pelvofen.widget.LetterListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import backend.Backend;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import zj.health.patient.model.Medicine;

@RunWith(RobolectricTestRunner.class)
public class MedicineTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void byClassTheMedicinesOpenTheirDetail() throws Exception {
        MedicineMainListActivity main = Robolectric.setupActivity(MedicineMainListActivity.class);
        assertEquals(Arrays.asList("感冒发烧", "消化不良"), rows(main));
        ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(1).performClick();
        assertEquals(Arrays.asList("抗感染药", "消化系统用药", "解热镇痛药"), rows(main));
        MedicineTopSecondListActivity antiInfective = open(main, 0);
        assertEquals("抗感染药", title(antiInfective));
        assertEquals(Arrays.asList("阿莫西林胶囊", "头孢克肟分散片"), rows(antiInfective));
        MedicineDetailActivity detail = open(antiInfective, 1);
        List<String> rows = rows(detail);
        // The detail has 16 rows; the first four show a label followed by its value, and the last
        // row holds the last value.
        assertEquals(16, rows.size());
        assertEquals(Arrays.asList("药品名称", "头孢克肟分散片", "法定分类", "处方药"), rows.subList(0, 4));
        assertEquals("腹泻、皮疹。", rows.get(15));
    }

    @Test
    public void letterListFiltersJumpsAndOpensTheDetail() throws Exception {
        MedicineLetterActivity letters = Robolectric.setupActivity(MedicineLetterActivity.class);
        // The sticky-header view wraps a plain list, and it is that inner list whose adapter and
        // selection the checks read.
        ListView list = ((StickyListHeadersListView) letters.findViewById(R.id.list_view)).wrappedList;
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6);
        assertEquals("对乙酰氨基酚片", ((Medicine) list.getItemAtPosition(3)).name);

        EditText search = letters.findViewById(R.id.search_edit);
        search.setText("d");
        // Each search is awaited because the list is refilled after the text changes; clearing the
        // box must restore all six rows.
        await(() -> list.getAdapter().getCount() == 2);
        search.setText("蒙");
        await(() -> list.getAdapter().getCount() == 1);
        search.setText("");
        await(() -> list.getAdapter().getCount() == 6);

        LetterListView bar = letters.findViewById(R.id.letterlistview);
        // Touches the middle of the 13th of 26 equal slots: for a bar 520 high, y is 520 × 12.5 /
        // 26 = 250.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 12.5f / 26, 0));
        // The section for that slot starts at row 4, which becomes the selection.
        assertEquals(4, list.getSelectedItemPosition());

        list.performItemClick(null, 0, 0);
        MedicineDetailActivity detail = start(shadowOf(letters).getNextStartedActivity());
        assertEquals("阿莫西林胶囊", title(detail));
        // Row 11 of this detail carries the allergy warning.
        assertEquals("青霉素过敏者禁用。", rows(detail).get(11));
    }
}

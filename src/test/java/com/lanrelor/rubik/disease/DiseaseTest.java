/*
 * Walks the disease encyclopedia through its three ways in against the local Backend: by body
 * part, by department and by first letter. Each test reads a screen's rows with the Lists helper,
 * which waits for the answer, then opens a row to check the next screen's title and rows. The
 * letter test drives the letter bar with raw touch events to pick letters. The last test checks
 * what an unknown disease id shows.
 */
package com.lanrelor.rubik.disease;

import static com.lanrelor.rubik.healthpedia.Lists.open;
import static com.lanrelor.rubik.healthpedia.Lists.rows;
import static com.lanrelor.rubik.healthpedia.Lists.title;
import static org.junit.Assert.assertEquals;
import static zj.health.patient.MainLooper.await;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrelor.rubik.disease.activity.bybody.DiseaseByBodyActivity;
import com.lanrelor.rubik.disease.activity.bydepart.DiseaseDepartSecondListActivity;
import com.lanrelor.rubik.disease.activity.byletter.DiseaseLetterActivity;
import com.lanrelor.rubik.disease.activity.detail.DiseaseDetailActivity;
import com.lanrelor.rubik.healthpedia.Lists;
import com.pelvofen.widget.LetterListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class DiseaseTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void byBodyPartTheDiseasesOpenTheirDetail() throws Exception {
        DiseaseMainActivity main = Robolectric.setupActivity(DiseaseMainActivity.class);
        // title and rows both wait on or read the screen after its request answered; rows blocks
        // until at least one row is present.
        assertEquals("疾病百科", title(main));
        assertEquals(Arrays.asList("头颈部", "胸部", "腹部"), rows(main));
        DiseaseByBodyActivity chest = open(main, 1);
        assertEquals("胸部", title(chest));
        assertEquals(Arrays.asList("肺炎", "支气管哮喘"), rows(chest));
        DiseaseDetailActivity detail = open(chest, 0);
        assertEquals("肺炎", title(detail));
        List<String> rows = rows(detail);
        // The detail list alternates a heading row with its text row, as the first four rows show,
        // so 18 rows hold nine such pairs, with the treatment text last at index 17.
        assertEquals(18, rows.size());
        assertEquals(Arrays.asList("疾病简介", "肺炎是指终末气道、肺泡和肺间质的炎症。", "就诊科室", "呼吸内科"), rows.subList(0, 4));
        assertEquals("根据病原体选用抗感染药物，对症支持治疗。", rows.get(17));
    }

    @Test
    public void byDepartmentTheDepartmentsListTheirDiseases() throws Exception {
        DiseaseMainActivity main = Robolectric.setupActivity(DiseaseMainActivity.class);
        // The first tab's rows are awaited before switching, so the department answer cannot be
        // mixed with an unfinished body-part load.
        rows(main);
        ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(1).performClick();
        assertEquals(Arrays.asList("神经内科", "呼吸内科", "消化内科"), rows(main));
        DiseaseDepartSecondListActivity neurology = open(main, 0);
        assertEquals(Arrays.asList("偏头痛"), rows(neurology));
        DiseaseDetailActivity detail = open(neurology, 0);
        // Index 17 is the same last text row as in the body-part detail, reached here through the
        // department path.
        assertEquals("发作期可用止痛药，频繁发作者在医生指导下预防性用药。", rows(detail).get(17));
    }

    @Test
    public void byLetterTheBarPicksTheLetter() throws Exception {
        DiseaseLetterActivity letters = Robolectric.setupActivity(DiseaseLetterActivity.class);
        LetterListView bar = letters.findViewById(R.id.letterlistview);
        // a slide from B to W replaces the lists of A and B before their answers are in
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 1.5f / 26, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, bar.getHeight() * 22.5f / 26, 0));
        assertEquals(Arrays.asList("胃炎"), rows(letters));
        assertEquals("胃炎", title(open(letters, 0)));
        // 0.5 / 26 is the middle of slot 0 (A), whose answer has no diseases.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, bar.getHeight() * 0.5f / 26, 0));
        // An empty answer leaves only the footer rows, and the list's empty view shows the no-data
        // tip.
        await(() -> {
            ListView list = Lists.list(letters);
            return list.getCount() == list.getFooterViewsCount() && list.getEmptyView() instanceof TextView
                    && "暂无数据".equals(((TextView) list.getEmptyView()).getText().toString());
        });
    }

    @Test
    public void anUnknownDiseaseShowsTheServersTipAndNoRows() throws Exception {
        // Id 999 is one the backend does not know, so the detail request fails with the server's
        // message.
        DiseaseDetailActivity detail = Robolectric.buildActivity(DiseaseDetailActivity.class,
                new Intent().putExtra("class_id", 999L).putExtra("class_name", "?")).setup().get();
        // The server's tip is shown as a toast, and the list's empty view is made visible instead
        // of rows.
        await(() -> "没有找到该疾病".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, Lists.list(detail).getEmptyView().getVisibility());
    }
}

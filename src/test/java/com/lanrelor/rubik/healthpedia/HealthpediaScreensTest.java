/*
 * Walks the smaller encyclopedia screens against the local Backend: first aid, lab tests, tools
 * and vaccines. Lists.rows waits for a screen's answer and returns its row texts, and Lists.open
 * taps a row and builds the screen it starts. Detail screens list headings and values as alternate
 * rows. The tool rows open pages the backend serves through WebClientActivity.
 */
package com.lanrelor.rubik.healthpedia;

import static com.lanrelor.rubik.healthpedia.Lists.open;
import static com.lanrelor.rubik.healthpedia.Lists.rows;
import static com.lanrelor.rubik.healthpedia.Lists.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zj.health.patient.MainLooper.await;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrelor.rubik.healthpedia.assay.AssayCategoryActivity;
import com.lanrelor.rubik.healthpedia.fristaid.FristAidFristListActivity;
import com.lanrelor.rubik.healthpedia.tools.ToolListActivity;
import com.lanrelor.rubik.healthpedia.vaccine.VaccineActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;

import backend.Backend;
import zj.health.patient.activitys.WebClientActivity;

@RunWith(RobolectricTestRunner.class)
public class HealthpediaScreensTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void firstAidTopicShowsItsText() throws Exception {
        FristAidFristListActivity topics = Robolectric.setupActivity(FristAidFristListActivity.class);
        assertEquals("急救常识", title(topics));
        assertEquals(Arrays.asList("烫伤", "鼻出血", "中暑"), rows(topics));
        DetailActivity burn = open(topics, 0);
        assertEquals("烫伤", title(burn));
        // A first aid topic's detail is a single row holding the whole text.
        assertEquals(1, rows(burn).size());
        assertTrue(rows(burn).get(0).startsWith("立即用流动的冷水冲洗伤处"));
    }

    @Test
    public void firstAidSearchFindsByKeywordOrShowsTheTip() throws Exception {
        FristAidFristListActivity topics = Robolectric.setupActivity(FristAidFristListActivity.class);
        // The first answer is awaited before typing, so the search acts on the loaded topics.
        rows(topics);
        EditText search = topics.findViewById(R.id.search_edit);
        // The keyword is not in any topic title, yet it still finds 中暑, so the search reaches past
        // the titles.
        search.setText("阴凉");
        assertEquals(Collections.singletonList("中暑"), rows(topics));

        search.setText("骨折");
        // A keyword with no match leaves no rows, and the empty view shows the first aid tip.
        await(() -> {
            ListView list = Lists.list(topics);
            return list.getEmptyView() instanceof TextView && list.getEmptyView().getVisibility() == View.VISIBLE
                    && "没有找到相关的急救常识".equals(((TextView) list.getEmptyView()).getText().toString());
        });
    }

    @Test
    public void labTestShowsItsDescriptionRangeAndMeaning() throws Exception {
        AssayCategoryActivity categories = Robolectric.setupActivity(AssayCategoryActivity.class);
        assertEquals(Arrays.asList("血常规", "肝功能"), rows(categories));
        // A category row opens AssayCategoryActivity again, one level down, listing that
        // category's tests.
        AssayCategoryActivity bloodCount = open(categories, 0);
        assertEquals("血常规", title(bloodCount));
        assertEquals(Arrays.asList("白细胞计数（WBC）", "血红蛋白（HGB）"), rows(bloodCount));
        DetailActivity detail = open(bloodCount, 1);
        // Headings and their values alternate: description, reference range, then clinical
        // meaning.
        assertEquals(Arrays.asList("项目说明", "反映血液携带氧气的能力。", "参考范围", "男 130～175 g/L，女 115～150 g/L",
                "临床意义", "降低提示贫血；升高见于脱水、高原居住。"), rows(detail));
    }

    @Test
    public void toolsArePagesOfTheServer() throws Exception {
        ToolListActivity tools = Robolectric.setupActivity(ToolListActivity.class);
        assertEquals(Arrays.asList("体重指数（BMI）计算", "预产期计算"), rows(tools));
        Lists.list(tools).performItemClick(null, 0, 0);
        Intent page = shadowOf(tools).getNextStartedActivity();
        assertEquals(WebClientActivity.class.getName(), page.getComponent().getClassName());
        // Tool pages are opened with type 1 and the tool's name as extras.
        assertEquals(1, page.getIntExtra("type", 0));
        assertEquals("体重指数（BMI）计算", page.getStringExtra("name"));
        HttpURLConnection connection = (HttpURLConnection) new URL(page.getStringExtra("url")).openConnection();
        // The tool's URL is fetched directly to check that the backend answers it with 200.
        assertEquals(200, connection.getResponseCode());
    }

    @Test
    public void vaccineShowsItsDetail() throws Exception {
        VaccineActivity vaccines = Robolectric.setupActivity(VaccineActivity.class);
        assertEquals(Arrays.asList("乙肝疫苗", "卡介苗"), rows(vaccines));
        DetailActivity bcg = open(vaccines, 1);
        // A field the vaccine lacks, here its precautions, shows 暂无数据 in place of a value.
        assertEquals(Arrays.asList("疫苗名称", "卡介苗", "英文缩写", "BCG", "预防疾病", "结核病", "接种部位", "上臂外侧三角肌中部略下处",
                "接种方式", "皮内注射", "接种次数", "1次（出生时）", "每次剂量", "0.1毫升", "注意事项", "暂无数据"), rows(bcg));
    }
}

/*
 * Walks the symptom checker from the body picture or the part list to ranked diseases. The screens
 * run SymptomCheckActivity with its BodyPhotoFragment, then PossibleSymptomListActivity,
 * PossibleListAcvity, QuestionListActivity and PossibleDiseaseListActivity. Each step pops the
 * intent a screen started and replays it with Robolectric.buildActivity. The extras class_id,
 * symptom_id_list and question_option_id_list therefore carry the state from one screen to the
 * next. Sex and age outlive the activity through SharedPresUtils, and chosen symptoms build up
 * across separate PossibleListAcvity instances. Backend serves the part, symptom, question and
 * disease data.
 */
package com.lanrelor.rubik.symptom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zj.health.patient.MainLooper.await;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrelor.rubik.symptom.model.ListItemBodyModel;
import com.lanrelor.rubik.symptom.model.ListItemDiseaseModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import backend.Backend;
import zj.health.patient.model.ListItemPossibleSymptomModel;

@RunWith(RobolectricTestRunner.class)
public class SymptomCheckTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * Works for any activity that hosts a ListFragment in list_container; it returns only once
     * that list has rows from the backend.
     */
    private static ListFragment list(FragmentActivity activity) throws Exception {
        ListFragment fragment = (ListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.list_container);
        await(() -> fragment.getListAdapter().getCount() > 0);
        return fragment;
    }

    /** Taps the shown side of the body at a point of the picture's own 319 x 580 space. */
    private static void tap(SymptomCheckActivity check, float x, float y) {
        // The body picture fragment sits in list_container while the picture tab is shown.
        BodyPhotoFragment photo = (BodyPhotoFragment) check.getSupportFragmentManager().findFragmentById(R.id.list_container);
        // Only the visible side gets the tap, so the same picture coordinates land on the front or
        // the rear depending on the flip state.
        boolean front = photo.frontImage.getVisibility() == View.VISIBLE;
        View view = front ? photo.frontImage : photo.rearImage;
        // getDisplayRect is where the picture is drawn on screen after scaling and offset, so
        // picture coordinates are mapped onto it.
        RectF shown = (front ? photo.frontAttacher : photo.rearAttacher).getDisplayRect();
        // For example, with a shown rect of left 0 and width 638 (scale 2), x = 159 gives px = 0 +
        // 638 * 159 / 319 = 318.
        float px = shown.left + shown.width() * x / 319;
        float py = shown.top + shown.height() * y / 580;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a single tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, px, py, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, px, py, 0));
        // Running the main looper 500 ms ahead lets tap handling posted with a delay finish before
        // the caller looks for a started intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void assertOpensPart(SymptomCheckActivity check, long id, String name) {
        Intent open = shadowOf(check).getNextStartedActivity();
        assertEquals(PossibleSymptomListActivity.class.getName(), open.getComponent().getClassName());
        // Reading the id with a default of 0 means a missing class_id fails the check, since no
        // part asserted here has id 0.
        assertEquals(id, open.getLongExtra("class_id", 0));
        assertEquals(name, open.getStringExtra("class_name"));
    }

    @Test
    public void tappingTheBodyOpensTheSymptomsOfThatPart() {
        SymptomCheckActivity check = Robolectric.setupActivity(SymptomCheckActivity.class);
        AlertDialog tips = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(tips.isShowing());
        // The tips dialog is open on this fresh launch, and its positive button dismisses it.
        tips.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // In the 319 x 580 picture space, (159, 58) hits the eyes (id 8) and (159, 25) the head
        // (id 1). (10, 300), at the left edge, hits no part and starts nothing.
        tap(check, 159, 58);
        assertOpensPart(check, 8, "眼部");
        tap(check, 159, 25);
        assertOpensPart(check, 1, "头部");
        tap(check, 10, 300);
        assertNull(shadowOf(check).getNextStartedActivity());

        // Flipping shows the rear image, where (159, 290) is the waist (id 9).
        check.findViewById(R.id.symptom_body_flip).performClick();
        tap(check, 159, 290);
        assertOpensPart(check, 9, "腰部");
    }

    @Test
    public void sexAndAgeAreKeptAndChooseTheSymptoms() throws Exception {
        // The controller is kept so this first instance can be taken through pause, stop and
        // destroy before the second one is built.
        ActivityController<SymptomCheckActivity> first = Robolectric.buildActivity(SymptomCheckActivity.class).setup();
        SymptomCheckActivity check = first.get();
        // One click on the sex panel switches the shown sex to female.
        check.findViewById(R.id.sex_panel).performClick();
        assertEquals("女", ((TextView) check.findViewById(R.id.gender)).getText().toString());
        check.findViewById(R.id.symptom_age).performClick();
        BodyPhotoFragment photo = (BodyPhotoFragment) check.getSupportFragmentManager().findFragmentById(R.id.list_container);
        ListView ages = photo.agePopup.getContentView().findViewById(R.id.list_view);
        // Row 9 of the age popup's list is the 25 age.
        ages.performItemClick(null, 9, 9);
        assertEquals("25岁", ((Button) check.findViewById(R.id.symptom_age)).getText().toString());
        // Destroying the first instance makes the second read sex and age from storage instead of
        // from live views.
        first.pause().stop().destroy();

        // Clearing the dialog record makes the null check below apply only to the second launch,
        // which shows no tips dialog.
        ShadowAlertDialog.reset();
        ActivityController<SymptomCheckActivity> second = Robolectric.buildActivity(SymptomCheckActivity.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("女", ((TextView) second.get().findViewById(R.id.gender)).getText().toString());
        assertEquals("25岁", ((Button) second.get().findViewById(R.id.symptom_age)).getText().toString());
        second.pause();
        // After the pause, the stored age is the bare number "25" without the suffix the button
        // shows. It is read back with the first activity as the Context.
        assertEquals("25", SharedPresUtils.getAge(check));

        // A hand-built intent with the same extras as assertOpensPart checks opens part 4
        // directly, without going through the body picture.
        Intent belly = new Intent().putExtra("class_id", 4L).putExtra("class_name", "腹部");
        PossibleSymptomListActivity symptoms = Robolectric.buildActivity(PossibleSymptomListActivity.class, belly).setup().get();
        ListFragment shown = list(symptoms);
        assertEquals("腹部", ((TextView) symptoms.findViewById(R.id.header_title)).getText().toString());
        assertEquals(3, shown.getListAdapter().getCount());
        // Part 4 has three symptoms, and getItem(2) is the third.
        assertEquals("痛经", ((ListItemPossibleSymptomModel) shown.getListAdapter().getItem(2)).name);
    }

    @Test
    public void thePartListOpensThePartsSymptoms() throws Exception {
        SymptomCheckActivity check = Robolectric.setupActivity(SymptomCheckActivity.class);
        check.findViewById(R.id.symptom_tab_list).performClick();
        // Switching tabs replaces the fragment in list_container, and idling the looper runs that
        // pending transaction before list() looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        ListFragment parts = list(check);
        // Nine parts are listed, and row 3 is part id 4, the same part that was opened by hand
        // above.
        assertEquals(9, parts.getListAdapter().getCount());
        assertEquals("腹部", ((ListItemBodyModel) parts.getListAdapter().getItem(3)).name);
        parts.getListView().performItemClick(null, 3, 3);
        assertOpensPart(check, 4, "腹部");
    }

    /** Picks row i of the part's symptom list and opens the chosen list with it. */
    private static PossibleListAcvity pick(PossibleSymptomListActivity symptoms, int i) throws Exception {
        // Each pick starts a PossibleListAcvity built from the intent the row click started.
        list(symptoms).getListView().performItemClick(null, i, i);
        Intent open = shadowOf(symptoms).getNextStartedActivity();
        assertEquals(PossibleListAcvity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(PossibleListAcvity.class, open).setup().get();
    }

    @Test
    public void chosenSymptomsAreGatheredDeletedAndAskedAbout() throws Exception {
        Intent head = new Intent().putExtra("class_id", 1L).putExtra("class_name", "头部");
        PossibleSymptomListActivity symptoms = Robolectric.buildActivity(PossibleSymptomListActivity.class, head).setup().get();
        // Picks rows 2 and then 1. Each time, header_right_small goes back to the symptom list to
        // add another symptom.
        for (int i = 2; i > 0; i--) {
            PossibleListAcvity chosen = pick(symptoms, i);
            chosen.findViewById(R.id.header_right_small).performClick();
            Intent back = shadowOf(chosen).getNextStartedActivity();
            assertEquals(PossibleSymptomListActivity.class.getName(), back.getComponent().getClassName());
        }
        // The third pick lands on a list of three rows, so earlier choices are kept outside each
        // PossibleListAcvity instance.
        PossibleListAcvity chosen = pick(symptoms, 0);
        ListView rows = chosen.findViewById(R.id.list_view);
        assertEquals(3, rows.getAdapter().getCount());
        // Deleting through a row's delete button drops it from the adapter at once.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.delete).performClick();
        assertEquals(2, rows.getAdapter().getCount());

        chosen.findViewById(R.id.submit).performClick();
        Intent ask = shadowOf(chosen).getNextStartedActivity();
        assertEquals(QuestionListActivity.class.getName(), ask.getComponent().getClassName());
        // The two remaining symptom ids go out as one array string, in the list's row order.
        assertEquals("[102,101]", ask.getStringExtra("symptom_id_list"));

        // Deleting from the last index down keeps each index valid while the rows shift up.
        for (int i = 1; i >= 0; i--) {
            rows.getAdapter().getView(i, null, rows).findViewById(R.id.delete).performClick();
        }
        // With no symptoms left, the empty view shows and submit is disabled.
        assertTrue(rows.getEmptyView().isShown());
        assertFalse(chosen.findViewById(R.id.submit).isEnabled());
    }

    @Test
    public void answersLeadToTheRankedDiseases() throws Exception {
        Intent ask = new Intent().putExtra("symptom_id_list", "[101,102]");
        // The question list is opened directly with two symptom ids.
        QuestionListActivity questions = Robolectric.buildActivity(QuestionListActivity.class, ask).setup().get();
        ViewGroup shown = questions.findViewById(R.id.question_list);
        // The questions are added as child views once loaded, so the test waits for all three
        // before it clicks options.
        await(() -> shown.getChildCount() == 3);
        assertEquals("头痛在一侧还是两侧？", ((TextView) shown.getChildAt(0).findViewById(R.id.name)).getText().toString());
        ((ViewGroup) shown.getChildAt(0).findViewById(R.id.question_options)).getChildAt(0).performClick();
        ((ViewGroup) shown.getChildAt(1).findViewById(R.id.question_options)).getChildAt(0).performClick();
        // Only the first option of the first two questions is chosen. The third question is left
        // unanswered, and submit still starts the disease list.
        questions.findViewById(R.id.submit).performClick();
        Intent see = shadowOf(questions).getNextStartedActivity();
        assertEquals(PossibleDiseaseListActivity.class.getName(), see.getComponent().getClassName());
        // The chosen option ids are passed on as one array string.
        assertEquals("[1201,1101]", see.getStringExtra("question_option_id_list"));

        PossibleDiseaseListActivity diseases = Robolectric.buildActivity(PossibleDiseaseListActivity.class, see).setup().get();
        ListFragment ranked = list(diseases);
        // Five diseases come back ranked. The top one shows its match as "匹配度 100%", and the fifth
        // is read through the adapter's model.
        assertEquals(5, ranked.getListAdapter().getCount());
        View best = ranked.getListAdapter().getView(0, null, ranked.getListView());
        assertEquals("偏头痛", ((TextView) best.findViewById(R.id.name)).getText().toString());
        assertEquals("匹配度 100%", ((TextView) best.findViewById(R.id.rate)).getText().toString());
        assertEquals("青光眼", ((ListItemDiseaseModel) ranked.getListAdapter().getItem(4)).name);
    }
}

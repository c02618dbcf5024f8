/*
 * Tests the online consultation flow against the local backend: choosing a department and doctor,
 * the doctor's page and card, asking a question with photos, refusal of a second open question,
 * and reading, viewing and rating an answer. The questions array from the backend's data is held
 * in a field and read or changed directly, so seeded state can be adjusted before a screen loads
 * and submitted questions can be checked afterwards. Screens are chained with next, which awaits
 * the intent a screen started, checks its target and builds it, while loaded and listIn wait until
 * a list fragment shows an expected number of rows. Steps that need a user sign in through
 * SignIn.as first.
 */
package com.lanrelor.rubik.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zj.health.patient.MainLooper.await;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.camera.CropImageActivity;
import com.lanrelor.expertonline.R;
import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.online.activity.DoctorItemPagerActivity;
import com.lanrelor.rubik.online.activity.DoctorListActivity;
import com.lanrelor.rubik.online.activity.LawInfoActivity;
import com.lanrelor.rubik.online.activity.MyRecordsPagerActivity;
import com.lanrelor.rubik.online.activity.OnLineDoctorQusetionListActivity;
import com.lanrelor.rubik.online.activity.OnLineFacultyDetailActivity;
import com.lanrelor.rubik.online.activity.OnlineFacultyListActivity;
import com.lanrelor.rubik.online.activity.QuestionCommentActivity;
import com.lanrelor.rubik.online.activity.QuestionDetailActivity;
import com.lanrelor.rubik.online.activity.QuestionSubmitActivity;
import com.lanrelor.rubik.online.activity.ShowImgActivity;
import com.lanrelor.rubik.online.model.OnlineDoctorListItemModel;
import com.lanrelor.rubik.user.SignIn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import backend.Backend;
import uk.co.senab.bitmapcache.CacheableBitmapDrawable;

@RunWith(RobolectricTestRunner.class)
public class OnlineConsultationTest {

    /**
     * The backend's seeded questions: two entries at the start, with anything a submission adds
     * placed after them.
     */
    private JSONArray questions;

    @Before
    public void setUp() throws Exception {
        questions = Backend.start().data.getJSONObject("online").getJSONArray("questions");
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * Builds the activity for the given intent and runs it through its whole start-up before
     * returning it.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen the activity opened, itself opened. */
    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // Awaited because a screen may start the next one only after a server answer.
        Intent intent = await(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** The list of a list fragment once it has loaded. */
    private static ListView loaded(ListFragment fragment, int count) throws Exception {
        // The exact count is checked along with the adapter, so a list that has loaded only some
        // of its rows keeps the wait going.
        await(() -> fragment.getListAdapter() != null && fragment.getListAdapter().getCount() == count);
        return fragment.getListView();
    }

    private static ListView listIn(FragmentActivity activity, int count) throws Exception {
        // The fragment itself may be added late, so it is awaited before its list.
        return loaded(await(() -> (ListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.list_container)), count);
    }

    /** A page of the screen's pager: the adapter hands back the fragment the pager shows. */
    private static ListFragment page(Activity activity, int position) {
        return (ListFragment) ((FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.pager)).getAdapter()).getItem(position);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A minimal doctor model holding only an id of 11 and a name, enough for the screens that take
     * it as an extra.
     */
    private static OnlineDoctorListItemModel doctor11() throws Exception {
        return new OnlineDoctorListItemModel(new JSONObject().put("doctor_id", 11).put("name", "王建国"));
    }

    @Test
    public void aDepartmentLeadsToItsOnlineDoctors() throws Exception {
        OnlineFacultyListActivity faculties = Robolectric.setupActivity(OnlineFacultyListActivity.class);
        // Three departments must load; the first is opened.
        listIn(faculties, 3).performItemClick(null, 0, 0);

        OnLineFacultyDetailActivity faculty = next(faculties, OnLineFacultyDetailActivity.class);
        assertEquals("心血管内科", text(faculty, R.id.header_title));
        assertTrue(text(faculty, R.id.faculty_info).startsWith("心血管内科诊治高血压"));
        faculty.findViewById(R.id.ask_doctor).performClick();

        DoctorListActivity doctors = next(faculty, DoctorListActivity.class);
        ListView list = listIn(doctors, 2);
        assertEquals("王建国", ((OnlineDoctorListItemModel) list.getItemAtPosition(0)).name);
        // The rating is compared exactly, since 4.0 has an exact binary value.
        assertEquals(4.0, ((OnlineDoctorListItemModel) list.getItemAtPosition(0)).rating, 0);
        list.performItemClick(null, 1, 1);
        Intent page = shadowOf(doctors).getNextStartedActivity();
        assertEquals(DoctorItemPagerActivity.class.getName(), page.getComponent().getClassName());
        // The second doctor reaches the pager screen with id 12 in a serializable extra.
        assertEquals(12, ((OnlineDoctorListItemModel) page.getSerializableExtra("doctor_model")).doctorId);
    }

    @Test
    public void theDoctorPageShowsHimAndHisAnswersAndAsksOnceSignedIn() throws Exception {
        DoctorItemPagerActivity page = open(DoctorItemPagerActivity.class, new Intent().putExtra("doctor_model", doctor11()));
        // The introduction arrives from the server, so it is awaited before its text and the
        // rating are read.
        await(() -> text(page, R.id.doctor_introduction).length() > 0);
        assertEquals("从事心血管内科临床工作三十年。", text(page, R.id.doctor_introduction));
        assertEquals(4.0f, ((RatingBar) page.findViewById(R.id.ratingBar1)).getRating(), 0);

        ((ViewPager) page.findViewById(R.id.pager)).setCurrentItem(1);
        // Page 1 holds the doctor's answered questions; two must load before the ask button is
        // checked.
        loaded(page(page, 1), 2);
        assertEquals(View.VISIBLE, page.findViewById(R.id.submit).getVisibility());
        page.findViewById(R.id.submit).performClick();
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals("com.lanrelor.rubik.user.LoginActivity", login.getComponent().getClassName());
        // Without a user, asking from this page opens the login screen with from set to -1, while
        // the doctor card below uses 1, so the two entry points can be told apart.
        assertEquals(-1, login.getIntExtra("from", 0));

        // Once signed in, the same button goes straight to asking, carrying the doctor's id.
        SignIn.as("13800138000", "abc123");
        page.findViewById(R.id.submit).performClick();
        assertEquals(11, shadowOf(page).getNextStartedActivity().getIntExtra("doctor_id", 0));
        page.findViewById(R.id.header_right_small).performClick();
        assertEquals(MyRecordsPagerActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDoctorCardAsksOnceSignedIn() throws Exception {
        OnLineDoctorQusetionListActivity card = open(OnLineDoctorQusetionListActivity.class,
                new Intent().putExtra("doctor_model", doctor11()));
        assertEquals("王建国", text(card, R.id.doctor_name));
        card.findViewById(R.id.ask_doctor).performClick();
        // Before signing in, the card starts the login screen with from set to 1.
        assertEquals(1, shadowOf(card).getNextStartedActivity().getIntExtra("from", 0));

        SignIn.as("13800138000", "abc123");
        card.findViewById(R.id.ask_doctor).performClick();
        Intent ask = shadowOf(card).getNextStartedActivity();
        assertEquals(QuestionSubmitActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals(11, ask.getIntExtra("doctor_id", 0));
    }

    /** Picks a 80x60 picture from the gallery for the slot and crops it: the square photo is uploaded at once. */
    private static void addPhoto(QuestionSubmitActivity ask, int slot) throws Exception {
        // The slot must be visible before it can be clicked.
        assertEquals(View.VISIBLE, ask.findViewById(slot).getVisibility());
        ask.findViewById(slot).performClick();
        // The dialog's gallery choice starts a pick with request code 5.
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_pic).performClick();
        IntentForResult pick = shadowOf(ask).getNextStartedActivityForResult();
        assertEquals(5, pick.requestCode);
        File picture = new File(ask.getCacheDir(), "picked.png");
        // Writes a real 80×60 PNG into the cache directory so the crop step has a file to decode.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(ask).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        IntentForResult crop = shadowOf(ask).getNextStartedActivityForResult();
        assertEquals(10, crop.requestCode);
        // The cropper is only created, and its result is read straight away and handed back as if
        // it had finished.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).create().get();
        shadowOf(ask).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // Clears the pick and crop intents so the next started activity the caller sees is the one
        // its own click opens.
        shadowOf(ask).clearNextStartedActivities();
    }

    @Test
    public void askingWithAPhotoUploadsItAndListsTheQuestionInTheRecords() throws Exception {
        SignIn.as("13800138000", "abc123");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        QuestionSubmitActivity ask = open(QuestionSubmitActivity.class, new Intent().putExtra("doctor_id", 21));
        ((EditText) ask.findViewById(R.id.content)).setText("饭后胃痛两周，需要做胃镜吗？");
        addPhoto(ask, R.id.photo_1);
        // The upload ends after the crop returns; photos then holds the served URL of each
        // uploaded picture.
        await(() -> ask.photos.size() == 1);
        assertEquals(View.VISIBLE, ask.findViewById(R.id.delete_1).getVisibility());
        try (InputStream in = new URL((String) ask.photos.get(0)).openStream()) {
            Bitmap served = BitmapFactory.decodeStream(in);
            // The 80×60 picture comes back 60×60, a square of the shorter side.
            assertEquals(60, served.getWidth());
            assertEquals(60, served.getHeight());
        }
        addPhoto(ask, R.id.photo_2);
        await(() -> ask.photos.size() == 2);

        ask.findViewById(R.id.submit).performClick();
        // Submitting without ticking the statement box is refused with a toast.
        assertEquals("请先阅读并同意网络咨询服务声明", ShadowToast.getTextOfLatestToast());
        ask.findViewById(R.id.list_item_check).performClick();
        ask.findViewById(R.id.submit).performClick();
        MyRecordsPagerActivity records = next(ask, MyRecordsPagerActivity.class);
        // Two questions are seeded, so the new one sits at index 2, and its picture list must
        // carry the same URLs in the same order.
        JSONObject asked = questions.getJSONObject(2);
        assertEquals(21, asked.getInt("doctor_id"));
        assertEquals(ask.photos.get(0), asked.getJSONArray("list").getJSONObject(0).getString("url"));
        assertEquals(ask.photos.get(1), asked.getJSONArray("list").getJSONObject(1).getString("url"));
        // The waiting tab shows the new question as its only row.
        ListView waiting = loaded(page(records, 0), 1);
        assertEquals("饭后胃痛两周，需要做胃镜吗？", ((TextView) waiting.getChildAt(0).findViewById(R.id.question)).getText().toString());
    }

    @Test
    public void aFailedUploadLeavesNoPhoto() throws Exception {
        SignIn.as("13800138000", "abc123");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        QuestionSubmitActivity ask = open(QuestionSubmitActivity.class, new Intent().putExtra("doctor_id", 21));
        // Replacing the session after the screen opens lets it start normally while the upload is
        // refused as not signed in.
        AppContext.session = "expired";
        addPhoto(ask, R.id.photo_1);
        await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // A refused upload keeps no bitmap and no delete button for the slot.
        assertEquals(0, ask.bitmaps.size());
        assertEquals(View.GONE, ask.findViewById(R.id.delete_1).getVisibility());
    }

    @Test
    public void aSecondQuestionToTheSameDoctorWaitsForTheFirst() throws Exception {
        SignIn.as("13800138000", "abc123");
        // Emptying the answers of the first seeded question leaves it unanswered, which is what
        // must block a new question to the same doctor.
        questions.getJSONObject(0).put("answers", new JSONArray());
        QuestionSubmitActivity ask = open(QuestionSubmitActivity.class, new Intent().putExtra("doctor_id", 11));
        ((EditText) ask.findViewById(R.id.content)).setText("还需要复查吗？");
        ask.findViewById(R.id.list_item_check).performClick();
        ask.findViewById(R.id.submit).performClick();
        await(() -> "您还有问题进行中或该医生已离线".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal adds nothing to the backend's questions.
        assertEquals(2, questions.length());
    }

    @Test
    public void anAnsweredQuestionShowsItsAnswerAndPictureAndTakesAComment() throws Exception {
        SignIn.as("13800138000", "abc123");
        MyRecordsPagerActivity records = Robolectric.setupActivity(MyRecordsPagerActivity.class);
        ((ViewPager) records.findViewById(R.id.pager)).setCurrentItem(1);
        // Page 1 of the records lists answered questions; its only row is opened.
        loaded(page(records, 1), 1).performItemClick(null, 0, 0);

        QuestionDetailActivity detail = next(records, QuestionDetailActivity.class);
        await(() -> text(detail, R.id.question).length() > 0);
        assertEquals("建议先连续监测一周血压，再来门诊评估是否用药。",
                ((TextView) ((ViewGroup) detail.findViewById(R.id.answers)).getChildAt(0)).getText().toString());
        detail.findViewById(R.id.photo_1).performClick();
        ShowImgActivity picture = next(detail, ShowImgActivity.class);
        // The picture loads in the background, so the wait lasts until the image view holds a
        // drawable from the bitmap cache library.
        await(() -> ((ImageView) picture.findViewById(R.id.imageView)).getDrawable() instanceof CacheableBitmapDrawable);

        detail.findViewById(R.id.submit).performClick();
        // The comment screen is started for a result, which is handed back to the detail further
        // down.
        IntentForResult open = shadowOf(detail).getNextStartedActivityForResult();
        QuestionCommentActivity comment = open(QuestionCommentActivity.class, open.intent);
        await(() -> comment.listView.getAdapter() != null);
        // The comment screen's list must show two rows before the rating is entered.
        assertEquals(2, comment.listView.getAdapter().getCount());
        ((RatingBar) comment.findViewById(R.id.ratingBar1)).setRating(5);
        ((EditText) comment.findViewById(R.id.comment_text)).setText("解释很清楚");
        comment.findViewById(R.id.submit).performClick();
        // Submitting closes the screen once the backend accepts the comment.
        await(comment::isFinishing);
        assertEquals("评价成功，谢谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The first question's stored score becomes the five stars chosen.
        assertEquals(5, questions.getJSONObject(0).getDouble("score"), 0);

        // Forwards the comment screen's result code with no data; the detail must then show the
        // new comment.
        shadowOf(detail).receiveResult(open.intent, shadowOf(comment).getResultCode(), null);
        await(() -> "解释很清楚".equals(text(detail, R.id.comment_text)));
        // Once a comment exists, the submit button is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.submit).getVisibility());
    }

    @Test
    public void theStatementNamesTheHospitalAndTheApp() {
        LawInfoActivity law = Robolectric.setupActivity(LawInfoActivity.class);
        // The app's own label is read from its application info, so the expected statement follows
        // whatever name the app has.
        String app = law.getString(law.getApplicationInfo().labelRes);
        assertEquals("一、本网络咨询服务由示范诊所通过" + app + "提供，医生的回复仅供参考，不能代替面诊。", text(law, R.id.law_1));
        // Only containment is checked for the eighth clause, which must mention the app by its
        // label.
        assertTrue(text(law, R.id.law_8).contains(app));
    }
}

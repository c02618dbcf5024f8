/*
 * Lets the user write a question for a doctor, attach up to three square-cropped photos and submit
 * it. Tapping a photo slot stores its number in photoIndex and opens a dialog with two choices:
 * take a picture with the camera or pick one from the gallery. Either result is cropped into the
 * shared tempUri file. The cropped image is then decoded, written into uploadDir and handed to
 * UploadImageTask. The parallel bitmaps and photos lists drive refreshPhotos, and submitting sends
 * doctorId, the text and photos through QuestionSubmitTask.
 */
package com.lanrelor.rubik.online.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.camera.Crop;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.expertonline.R;
import com.lanrelor.rubik.online.task.QuestionSubmitTask;
import com.lanrelor.rubik.online.task.UploadImageTask;
import com.pelvofen.analytics.Analytics;
import com.pelvofen.utils.PickUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.bitmapcache.widget.NetworkedCacheableImageView;

import zj.health.patient.BK;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;
import zj.health.patient.utils.Toaster;

@Instrumented
public class QuestionSubmitActivity extends BaseLoadingActivity implements View.OnClickListener {
    EditText contentEdit;
    NetworkedCacheableImageView photo1;
    NetworkedCacheableImageView photo2;
    NetworkedCacheableImageView photo3;
    ImageView delete1;
    ImageView delete2;
    ImageView delete3;
    CheckBox listItemCheck;
    TextView aboutLaw;
    Button submit;

    /**
     * Directory on external storage where saveBitmap writes the JPEG to upload; onDestroy deletes
     * the files in it.
     */
    private static final String uploadDir = Environment.getExternalStorageDirectory() + File.separator + "wdf" + File.separator + "upload" + File.separator;
    private Dialog pickDialog;
    private View pickView;
    private Button takePic;
    private Button choosePic;
    /**
     * One fixed file that serves as the camera output, the crop output and the source decoded
     * after cropping, so each new pick overwrites the last.
     */
    private Uri tempUri;

    /**
     * Taken from the "doctor_id" intent extra on first creation, and 0 when that extra is absent.
     */
    int doctorId;

    /**
     * Parallel to photos: delete removes the same index from both, and refreshPhotos reads bitmaps
     * by photos.size(), so the two lists must stay the same length.
     */
    public List bitmaps = new ArrayList();
    public List photos = new ArrayList();
    /**
     * Slot number is 1-based. An uploaded photo is inserted at photoIndex - 1, so picking slot 3
     * inserts at index 2. List.add throws if that index is greater than bitmaps.size().
     */
    public int photoIndex = 1;

    @Override
    protected void onCreate(Bundle bundle) {

        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(bundle);
        setContentView(R.layout.layout_ask_online_question_msg);

        new HeaderView(this).setTitle(R.string.online_ask_doctor_now);

        contentEdit = BK.findById(this, R.id.content);
        photo1 = BK.findById(this, R.id.photo_1);
        photo2 = BK.findById(this, R.id.photo_2);
        photo3 = BK.findById(this, R.id.photo_3);
        delete1 = BK.findById(this, R.id.delete_1);
        delete2 = BK.findById(this, R.id.delete_2);
        delete3 = BK.findById(this, R.id.delete_3);
        listItemCheck = BK.findById(this, R.id.list_item_check);
        aboutLaw = BK.findById(this, R.id.about_law);
        submit = BK.findById(this, R.id.submit);
        // On recreation the values come from Bundles.restoreInstanceState rather than the intent,
        // matching saveInstanceState in onSaveInstanceState.
        if (bundle == null) {
            doctorId = getIntent().getIntExtra("doctor_id", 0);
        } else {
            Bundles.restoreInstanceState(this, bundle);
        }
        tempUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg"));
        // The picker dialog is built once here and reused for every slot; its two buttons route
        // back into onClick.
        pickView = LayoutInflater.from(this).inflate(R.layout.layout_ask_online_take_picture, null);
        takePic = pickView.findViewById(R.id.take_pic);
        takePic.setOnClickListener(this);
        choosePic = pickView.findViewById(R.id.choose_pic);
        choosePic.setOnClickListener(this);
        pickDialog = new Dialog(this);
        takePic.setText(getResources().getText(R.string.online_ask_doctor_submit_photo_type_1).toString());
        choosePic.setText(getResources().getText(R.string.online_ask_doctor_submit_photo_type_2).toString());
        pickDialog.setContentView(pickView);
        pickDialog.setTitle(getResources().getText(R.string.online_ask_doctor_submit_photo_type).toString());
        pickDialog.setCanceledOnTouchOutside(true);
        photo1.setOnClickListener(this);
        photo2.setOnClickListener(this);
        photo3.setOnClickListener(this);
        delete1.setOnClickListener(this);
        delete2.setOnClickListener(this);
        delete3.setOnClickListener(this);
        aboutLaw.setOnClickListener(this);
        submit.setOnClickListener(this);
        Analytics.onEvent(this, this);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    /**
     * Empty body, so a load result delivered here has no effect on the screen.
     */
    @Override
    public final void onLoadFinish(Object data) {

    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, this);

        if (v.getId() == R.id.about_law) {
            startActivity(new Intent(this, LawInfoActivity.class));

        } else if (v.getId() == R.id.photo_1) {
            // With one photo already held, this shows a toast and leaves the dialog closed;
            // otherwise slot 1 is recorded and the picker opens.
            if (photos.size() == 1) {
                Toast.makeText(this, "最多一次传1张", Toast.LENGTH_SHORT).show();
            } else {
                photoIndex = 1;
                pickDialog.show();
            }

        } else if (v.getId() == R.id.photo_2) {
            photoIndex = 2;
            pickDialog.show();

        } else if (v.getId() == R.id.photo_3) {
            // Same guard as slot 1, with a limit of three photos.
            if (photos.size() == 3) {
                Toast.makeText(this, "最多一次传3张", Toast.LENGTH_SHORT).show();
            } else {
                photoIndex = 3;
                pickDialog.show();
            }

        } else if (v.getId() == R.id.delete_1) {
            // Removing index 0 shifts later photos down; with three photos, the old second becomes
            // slot 1 and refreshPhotos redraws for two.
            bitmaps.remove(0);
            photos.remove(0);
            refreshPhotos();

        } else if (v.getId() == R.id.delete_2) {
            bitmaps.remove(1);
            photos.remove(1);
            refreshPhotos();

        } else if (v.getId() == R.id.delete_3) {
            bitmaps.remove(2);
            photos.remove(2);
            refreshPhotos();

        } else if (v.getId() == R.id.take_pic) {
            if (tempUri == null) {
                Log.e("TakePic", "image uri can't be null");
            }
            // The camera writes the full image to tempUri; request code 1 is matched in
            // onActivityResult, which then crops that file.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
            startActivityForResult(intent, 1);//设置requestCode
            // The dialog is dismissed after launching, so a later slot tap reopens it fresh.
            if (pickDialog != null && pickDialog.isShowing()) {
                pickDialog.dismiss();
            }

        } else if (v.getId() == R.id.choose_pic) {
            PickUtils.pickPhoto(this);
            if (pickDialog != null && pickDialog.isShowing()) {
                pickDialog.dismiss();
            }
        } else if (v.getId() == R.id.submit) {
            // Only an exactly empty string is rejected, so whitespace-only text passes this check.
            // The text is checked before the checkbox, so only one toast appears.
            if (contentEdit.getText().toString().equals("")) {
                Toaster.show(this, R.string.ask_online_content_null);
            } else {
                if (!listItemCheck.isChecked()) {
                    Toaster.show(this, R.string.ask_online_check_null);
                } else {
                    new QuestionSubmitTask(this, this).
                            fillParams(doctorId, contentEdit.getText().toString(), photos).request.start();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result, such as a cancelled camera or crop, falls through and changes
        // nothing.
        if (resultCode == RESULT_OK) {
            Bitmap bitmap;
            switch (requestCode) {
                case 1:
                    // The crop reads and writes the same tempUri file, replacing the captured
                    // image with its square crop.
                    new Crop(tempUri).output(tempUri).asSquare().start(this);
                    break;
                case PickUtils.PICK_PHOTO:
                    // The gallery item is resolved to a file path and cropped into tempUri, so
                    // both sources end in the same file.
                    String filePath = PickUtils.getPath(this, data.getData());
                    File file = new File(filePath);
                    Uri uri = Uri.fromFile(file);
                    new Crop(uri).output(tempUri).asSquare().start(this);
                    break;
                case Crop.REQUEST_CROP:
                    if (tempUri != null) {
                        // Reads back the square crop that Crop wrote to tempUri.
                        bitmap = BitmapFactoryInstrumentation.decodeFile(tempUri.getPath());
                        File file2 = saveBitmap(bitmap);

                        // add an image to upload
                        UploadImageTask task = new UploadImageTask(this, this);
                        // The photo joins both lists only once its upload has answered with its url.
                        task.bitmap = bitmap;
                        // When saveBitmap returns null, no file is attached but the request is
                        // still started.
                        if (file2 != null) {
                            task.fileRequest.addFile(file2);
                        }
                        task.fileRequest.start();
                    }
                    break;
            }
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 and returns the file, or null when the stream
     * can't be opened or written. The name is always ".jpg", so each save overwrites the previous
     * file.
     */
    private static File saveBitmap(Bitmap bitmap) {
        String savePath = "";
        // When external storage is not mounted, savePath stays empty and the file path becomes
        // just ".jpg".
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            savePath = uploadDir;
        }
        String imgName = "" + ".jpg";
        File dirPath = new File(savePath);
        // mkdirs creates uploadDir and any missing parents before the stream opens.
        if (!dirPath.exists()) {
            dirPath.mkdirs();
        }
        File file = new File(savePath + imgName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            if ((bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos))) {
                fos.flush();
                fos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // drop bitmap references
        bitmaps.clear();

        // clear upload directory
        File[] files = new File(uploadDir).listFiles();
        // listFiles returns null when the directory does not exist, and only files directly inside
        // it are deleted.
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * For n photos, fills slots 1..n with their bitmaps and shows their delete buttons. If n is
     * below three, the next slot shows the add icon and later slots are hidden. For example, size
     * 1 puts bitmaps[0] in photo1, the add icon in photo2, and hides photo3. Sizes above three
     * leave the views unchanged.
     */
    public final void refreshPhotos() {
        int size = photos.size();
        switch (size) {
            case 0:
                photo1.setVisibility(View.VISIBLE);
                photo1.setImageResource(R.drawable.ico_ask_online_photo_add);
                photo2.setVisibility(View.GONE);
                photo3.setVisibility(View.GONE);
                delete1.setVisibility(View.GONE);
                delete2.setVisibility(View.GONE);
                delete3.setVisibility(View.GONE);
                break;
            case 1:
                photo1.setVisibility(View.VISIBLE);
                photo2.setVisibility(View.VISIBLE);
                photo2.setImageResource(R.drawable.ico_ask_online_photo_add);
                photo3.setVisibility(View.GONE);
                delete1.setVisibility(View.VISIBLE);
                delete2.setVisibility(View.GONE);
                delete3.setVisibility(View.GONE);
                photo1.setImageBitmap((Bitmap) bitmaps.get(0));
                break;
            case 2:
                photo1.setVisibility(View.VISIBLE);
                photo2.setVisibility(View.VISIBLE);
                photo3.setVisibility(View.VISIBLE);
                photo3.setImageResource(R.drawable.ico_ask_online_photo_add);
                delete1.setVisibility(View.VISIBLE);
                delete2.setVisibility(View.VISIBLE);
                delete3.setVisibility(View.GONE);
                photo1.setImageBitmap((Bitmap) bitmaps.get(0));
                photo2.setImageBitmap((Bitmap) bitmaps.get(1));
                break;
            case 3:
                photo1.setVisibility(View.VISIBLE);
                photo2.setVisibility(View.VISIBLE);
                photo3.setVisibility(View.VISIBLE);
                delete1.setVisibility(View.VISIBLE);
                delete2.setVisibility(View.VISIBLE);
                delete3.setVisibility(View.VISIBLE);
                photo1.setImageBitmap((Bitmap) bitmaps.get(0));
                photo2.setImageBitmap((Bitmap) bitmaps.get(1));
                photo3.setImageBitmap((Bitmap) bitmaps.get(2));
                break;
            default:
                break;
        }
    }

    /**
     * Keeps a reference to the activity; run has an empty body, so posting it has no effect.
     */
    public static class NoOpRunnable implements Runnable {

        final QuestionSubmitActivity activity;

        public NoOpRunnable(QuestionSubmitActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {

        }

    }
}

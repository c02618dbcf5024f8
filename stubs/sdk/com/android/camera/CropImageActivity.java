/*
 * Stand-in for the crop library's crop screen (see Crop). It crops at once, without a frame to
 * drag: the largest part of the picture (a file Uri, the intent's data) of the asked aspect
 * ("aspect_x" / "aspect_y", else the whole picture), around its centre, written as JPEG to the
 * file Uri "output"; RESULT_OK with "output", or RESULT_CANCELED when the picture cannot be read
 * or written.
 */
package com.android.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri output = intent.getParcelableExtra("output");
        Bitmap source = BitmapFactory.decodeFile(intent.getData().getPath());
        if (source == null || output == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int aspectX = intent.getIntExtra("aspect_x", 0);
        int aspectY = intent.getIntExtra("aspect_y", 0);
        if (aspectX > 0 && aspectY > 0) {
            if (width * aspectY > height * aspectX) {
                width = height * aspectX / aspectY;
            } else {
                height = width * aspectY / aspectX;
            }
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, width, height);
        try (OutputStream out = new FileOutputStream(output.getPath())) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            setResult(RESULT_OK, new Intent().putExtra("output", output));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}

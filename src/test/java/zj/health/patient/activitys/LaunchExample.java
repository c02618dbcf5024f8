/*
 * Boots the app in Robolectric the way a launch from the home screen would: with the backend up,
 * it resolves the package's launcher intent and builds HomeActivity with it. It waits for the
 * banner pager to be fully loaded and at rest, then prints the visible texts and renders the
 * window into a PNG. Native graphics mode makes the drawing produce real pixels. The fixed
 * qualifiers give a 360 by 640 dp screen at hdpi, which is 1.5 pixels per dp.
 */
package zj.health.patient.activitys;

import static zj.health.patient.MainLooper.await;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import backend.Backend;
import uk.co.senab.bitmapcache.CacheableBitmapDrawable;

/**
 * The start (README "Start"; run with mvn -B test -Dtest=LaunchExample): with the backend stand-in
 * running, the app's Application and its launcher come up as Android starts them; the texts the
 * home screen shows are printed and its picture is saved as target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class LaunchExample {

    @Test
    public void start() throws Exception {
        // The server is stopped in finally, so a failed wait or write still frees its port for the
        // next test.
        Backend backend = Backend.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            System.out.println("Application: " + app.getClass().getName());
            System.out.println("Launcher: " + launch.getComponent().getClassName());
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();

            // The banners of the server (their pictures loaded) with the first of them settled in view.
            int count = backend.data.getJSONArray("banners").length();
            // Ready means every banner in the backend's data has both an adapter item and a child
            // view, and each child shows a downloaded CacheableBitmapDrawable. The scroll offset
            // must also equal the current page times the page width (for example 0 on page 0), so
            // the shot is never taken mid-scroll.
            await(() -> {
                if (home.pager.getAdapter().getCount() != count || home.pager.getChildCount() != count) {
                    return false;
                }
                for (int i = 0; i < count; i++) {
                    if (!(((ImageView) home.pager.getChildAt(i)).getDrawable() instanceof CacheableBitmapDrawable)) {
                        return false;
                    }
                }
                return home.pager.getScrollX() == home.pager.getCurrentItem() * home.pager.getWidth();
            });

            View screen = home.getWindow().getDecorView();
            print(screen);
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            try (OutputStream out = new FileOutputStream("target/home.png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: target/home.png (" + picture.getWidth() + "x" + picture.getHeight() + ")");
        } finally {
            Backend.stop();
        }
    }

    /** Prints the text of each shown text view, in layout order. */
    private static void print(View view) {
        // A view that is not VISIBLE hides its whole subtree, so the walk stops there; empty texts
        // are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

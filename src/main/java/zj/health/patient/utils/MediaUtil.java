/*
 * Holds one MediaPlayer for the whole process behind a single static instance. stop ends and
 * releases that player.
 */
package zj.health.patient.utils;

import android.media.MediaPlayer;

/**
 * The one player of the app's sounds; stop() ends what it plays.
 */
public final class MediaUtil {

    private static final MediaUtil instance = new MediaUtil();

    private MediaPlayer player;

    public static MediaUtil getInstance() {
        return instance;
    }

    public void stop() {
        if (player != null) {
            player.stop();
            player.release();
            // Clearing the field after release makes further stop calls do nothing, since a
            // released player cannot be used again.
            player = null;
        }
    }
}

/*
 * Static front end over one shared EJTTSPlayer: initPlayer creates and initializes it once, and
 * the state, play and stop calls forward to it. While the player is absent, state and play return
 * 0 and stop does nothing.
 */
package com.baidu.navisdk.comapi.tts;

import com.baidu.navisdk.comapi.base.BNLogicController;
import com.baidu.navisdk.comapi.tts.ttsplayer.EJTTSPlayer;
import com.baidu.navisdk.comapi.tts.ttsplayer.HciCloudTTSPlayer;

public class BNTTSPlayer extends BNLogicController {

    private static EJTTSPlayer player = null;

    public static void initPlayer() {
        if (player == null) {
            try {
                player = new EJTTSPlayer();
                player.init();
            } catch (Exception e) {
                // If init throws, player stays null, so the next initPlayer call tries again.
                player = null;
            }
        }
    }

    /**
     * player is cleared here, so a later initPlayer builds a new one.
     */
    public static void releaseTTSPlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public static int getTTSState() {
        return player == null ? 0 : player.getState();
    }

    public static int playTTSText(String speechTX, int type) {
        // Any nonzero type becomes insert=true, which stops current speech before the new text
        // plays.
        return player == null ? 0 : player.playText(speechTX, type != 0);
    }

    public static void stopTTS() {
        if (player != null) {
            player.stop();
        }
    }

    public static void setPhoneIn(boolean isCalling) {

    }

    public static void setOnTTSStateChangedListener(HciCloudTTSPlayer.OnTTSStateChangedListener mOnTTSStateChangedListener) {

    }
}

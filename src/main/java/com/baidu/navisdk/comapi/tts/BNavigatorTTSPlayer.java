/*
 * Sends navigation speech to a listener registered by the host, with a static pause flag that
 * mutes playback without clearing the listener. With no listener, state and play report
 * PLAYER_STATE_NOT_INIT and phone events are ignored.
 */
package com.baidu.navisdk.comapi.tts;

import com.baidu.navisdk.util.common.LogUtil;

/**
 * 导航TTS播报实现播发控制
 *
 */
public class BNavigatorTTSPlayer {
    private static IBNTTSPlayerListener listener = null;
    private static boolean voicePaused = false;

    public static void setTTSPlayerListener(IBNTTSPlayerListener mListener) {
        listener = mListener;
    }

    public static int getTTSState() {
        return listener == null ? IBNTTSPlayerListener.PLAYER_STATE_NOT_INIT : listener.getTTSState();
    }

    public static int playTTSText(String speechTX, int type) {
        // The text is logged before the pause check, so muted text is still logged.
        LogUtil.e("TTSText", speechTX);
        if (listener == null || voicePaused) {
            // Paused output returns the same code as a missing listener, so callers cannot tell
            // the two apart.
            return IBNTTSPlayerListener.PLAYER_STATE_NOT_INIT;
        }
        return listener.playTTSText(speechTX, type);
    }

    public static void setPhoneIn(boolean isCalling) {
        if (listener != null) {
            if (isCalling) {
                listener.phoneCalling();
            } else {
                listener.phoneHangUp();
            }
        }
    }

    /**
     * 禁止语音播报
     */
    public static void pauseVoiceTTSOutput() {
        voicePaused = true;
    }

    /**
     * 恢复语音播报
     */
    public static void resumeVoiceTTSOutput() {
        voicePaused = false;
    }
}

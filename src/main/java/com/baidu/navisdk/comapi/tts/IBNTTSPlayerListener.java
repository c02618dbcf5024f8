/*
 * Contract a host implements to speak navigation text and react to phone calls; the PLAYER_STATE
 * constants name the state integers, and BNavigatorTTSPlayer reports 0 when no listener is set.
 */
package com.baidu.navisdk.comapi.tts;

public interface IBNTTSPlayerListener {
    public static final int PLAYER_STATE_NOT_INIT = 0;
    public static final int PLAYER_STATE_IDLE = 1;
    public static final int PLAYER_STATE_PLAYING = 2;
    public static final int PLAYER_STATE_PAUSE = 3;
    public static final int PLAYER_STATE_ERROR = 4;

    public int getTTSState();

    /**
     * 播发tts语音
     */
    public int playTTSText(String speechTX, int type);

    /**
     * 来电
     */
    public void phoneCalling();

    /**
     * 挂断
     */
    public void phoneHangUp();
}

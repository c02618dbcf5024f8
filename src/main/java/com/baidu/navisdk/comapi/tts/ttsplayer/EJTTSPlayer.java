/*
 * Wraps the sinovoice TTSPlayer engine: init locates the CN and DM package libraries, starts the
 * engine and sets its parameters, and the other methods forward to it. The engine and a LongInt
 * parameter holder are created together in init. A null ttsPlayer marks the engine as unusable;
 * the instance methods check it first and either return a default or do nothing.
 */
package com.baidu.navisdk.comapi.tts.ttsplayer;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.navisdk.BNaviModuleManager;
import com.baidu.navisdk.util.common.EnvironmentUtilities;
import com.baidu.navisdk.util.common.LogUtil;
import com.sinovoice.ejtts.LongInt;
import com.sinovoice.ejttsplayer.TTSPlayer;

import java.io.File;

public class EJTTSPlayer {
    private static final String TAG = EJTTSPlayer.class.getSimpleName();

	public static final int NAV_VOICE_SPEED = 5191;

    private Context context;
    private TTSPlayer ttsPlayer = null;
    /**
     * Filled by ttsPlayer.init; its nValue is passed as the last argument of most later engine
     * calls.
     */
    private LongInt paramHolder = null;


    /**
     * Always returns 0. An exception during engine setup or a missing CN package clears ttsPlayer,
     * so later calls do nothing and a later init tries again.
     */
    public int init() {
        if (ttsPlayer == null) {
            try {
                // If the engine class is missing, forName throws, and the catch returns early with
                // ttsPlayer still null.
                if (Class.forName("com.sinovoice.ejttsplayer.TTSPlayer") == null) {
                    return 0;
                }
            } catch (Exception e) {
                return 0;
            }
            context = BNaviModuleManager.getContext();
            ttsPlayer = new TTSPlayer();
            paramHolder = new LongInt();
            String tmpPath = "/data/data/" + context.getPackageName() + "/lib/libCNPackage.so";
            String cnPackage = tmpPath;
            File file = new File(cnPackage);
            // Prefers the app's own lib folder and falls back to the system one; for example, if
            // /data/data/<package>/lib/libCNPackage.so is absent, /system/lib/libCNPackage.so is
            // used.
            if (!file.exists()) {
                cnPackage = "/system/lib/libCNPackage.so";
            }

            tmpPath = "/data/data/" + context.getPackageName() + "/lib/libDMPackage.so";
            String dmPackage = tmpPath;
            file = new File(dmPackage);
            if (!file.exists()) {
                dmPackage = "/system/lib/libDMPackage.so";
            }

            // Only the CN path must exist; the DM path is handed to the engine whether or not its
            // file was found.
            if (!TextUtils.isEmpty(cnPackage) && !TextUtils.isEmpty(dmPackage) && new File(cnPackage).exists()) {
                try {
                    // Init fills paramHolder, whose nValue the following setParam calls pass on,
                    // so it must run first.
                    ttsPlayer.init(cnPackage, null, dmPackage, paramHolder);
                    ttsPlayer.setParam(18, 2L, paramHolder.nValue);
                    ttsPlayer.setPlayMode(1);
                    ttsPlayer.setParam(1, NAV_VOICE_SPEED, paramHolder.nValue);
                } catch (Exception e) {
                    ttsPlayer = null;
                }
            } else {
                ttsPlayer = null;
            }
        }
        return 0;
    }

    public int getState() {
        if (ttsPlayer == null) {
            return 0;
        }
        LongInt state = new LongInt();
        ttsPlayer.getStatus(state, paramHolder.nValue);
        // The engine writes the status into the new LongInt, and the long is cast to int for
        // callers such as BNTTSPlayer.getTTSState.
        return (int) state.nValue;
    }

    /**
     * 播发tts语音
     *
     * @param insert 为true时先停止当前播报
     */
    public int playText(String speechTX, boolean insert) {
    	LogUtil.e(TAG, "playTTSText, speech = " + speechTX);
        int resultCode = 55;
        if (ttsPlayer != null) {
            try {
                if (!EnvironmentUtilities.isCalling(context)) {
                    if (insert) {
                        // With insert set, speech whose engine state is 3 or 2 is stopped first;
                        // the state is queried once for each comparison.
                        if (getState() == 3
                                ||
                                (getState() == 2)) {
                            stop();
                        }
                    }
                    if (!TextUtils.isEmpty(speechTX)) {
                        // Text starting with this character goes to playDingWhenYawing instead of
                        // the engine, so none of it is spoken.
                        if (speechTX.startsWith("\u53ee")) {
                            playDingWhenYawing();
                        } else {
                            resultCode = ttsPlayer.play(speechTX, null, paramHolder.nValue);
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
        return resultCode;
    }

    public static void playDingWhenYawing() {
    }

    public void release() {
        if (ttsPlayer != null) {
            // A synthesizer in status 4 is resumed first, then stopped and ended.
            if (ttsPlayer.getSynthesizer().getStatus() == 4) {
                ttsPlayer.resume(paramHolder.nValue);
            }
            ttsPlayer.stop(1, paramHolder.nValue);
            ttsPlayer.end(paramHolder.nValue);
        }
    }

    public void stop() {
        if (ttsPlayer != null) {
            ttsPlayer.stop(1, paramHolder.nValue);
        }
    }

    /** 音频音量调节*/
    public void changeTTSPlayerVolume(boolean reset) {
        if (ttsPlayer != null) {
            ttsPlayer.changeTTSPlayerVolume(reset);
        }
    }

    public void setPlayModeAsync() {
        if (ttsPlayer != null) {
            ttsPlayer.setPlayMode(0);
        }
    }

    public void setPlayModeSync() {
    	if (ttsPlayer != null) {
            ttsPlayer.setPlayMode(1);
        }
    }
}

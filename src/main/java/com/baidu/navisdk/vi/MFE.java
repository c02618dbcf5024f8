/*
 * Wraps each call to a static method on JNI, logging at error level through LogUtil and returning
 * the int result unchanged. The class holds no fields, so nothing here tracks state, checks call
 * order or validates arguments.
 */
package com.baidu.navisdk.vi;

import com.baidu.navisdk.util.common.LogUtil;

public class MFE
{
  /**
   * Status codes where zero means success and failures are negative; the wrappers never map
   * results onto these.
   */
  public static final int MFE_ERROR_UNKNOWN = -100;
  public static final int MFE_MEMALLOC_ERR = -107;
  public static final int MFE_PARAMRANGE_ERR = -109;
  public static final int MFE_POINTER_ERR = -103;
  public static final int MFE_SEND_TOOMORE_DATA_ONCE = -118;
  public static final int MFE_STATE_ERR = -102;
  public static final int MFE_SUCCESS = 0;
  public static final int MFE_VAD_INIT_ERROR = -120;
  /**
   * Integer keys numbered 1 to 7, neither used nor checked in this class.
   */
  public static final int PARAM_ENERGY_THRESHOLD_EP = 7;
  public static final int PARAM_ENERGY_THRESHOLD_SP = 6;
  public static final int PARAM_MAX_SP_DURATION = 2;
  public static final int PARAM_MAX_SP_PAUSE = 3;
  public static final int PARAM_MAX_WAIT_DURATION = 1;
  public static final int PARAM_MIN_SP_DURATION = 4;
  public static final int PARAM_SLEEP_TIMEOUT = 5;
  /**
   * Speech states numbered 0 to 4; no wrapper here translates any result into them.
   */
  public static final int SPEECH_EMPTY = 3;
  public static final int SPEECH_END = 2;
  public static final int SPEECH_NOT_START = 0;
  public static final int SPEECH_START = 1;
  public static final int SPEECH_TOO_SHORT = 4;

  public MFE()
  {
    LogUtil.e("MFE", "MFE\r\n");
  }

  public int mfeClose()
  {
    LogUtil.e("MFE", "close \r\n");
    return JNI.mfeClose();
  }

  public int mfeDetect()
  {
    // The native call runs before logging so that its result can appear in the message.
    int result = JNI.mfeDetect();
    LogUtil.e("MFE", String.format("rst = %d\r\n", result));
    return result;
  }

  public int mfeExit()
  {
    LogUtil.e("MFE", "exit \r\n");
    return JNI.mfeExit();
  }

  public int mfeGetCallbackData(byte[] buffer, int length)
  {
    LogUtil.e("MFE", "mfeGetCallbackData");
    // Buffer and length are forwarded with no bounds check in this layer.
    return JNI.mfeGetCallbackData(buffer, length);
  }

  public int mfeInit()
  {
    LogUtil.e("MFE", "init\r\n");
    return JNI.mfeInit();
  }

  /**
   * Both arguments are forwarded as given, with no range check against the PARAM_ keys.
   */
  public int mfeInit(int param, int value)
  {
    LogUtil.e("MFE", "init param \r\n");
    return JNI.mfeInit(param, value);
  }

  public int mfeOpen()
  {
    LogUtil.e("MFE", " open \r\n");
    return JNI.mfeOpen();
  }

  public int mfeSendData(short[] data, int length)
  {
    LogUtil.e("MFE", "mfeSendData");
    // Samples and count go straight through, with no bounds check here.
    return JNI.mfeSendData(data, length);
  }

  public int mfeStart()
  {
    LogUtil.e("MFE", "start \r\n");
    return JNI.mfeStart();
  }

  public int mfeStop()
  {
    LogUtil.e("MFE", "stop \r\n");
    return JNI.mfeStop();
  }
}

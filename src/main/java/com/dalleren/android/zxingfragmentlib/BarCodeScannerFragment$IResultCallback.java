package com.dalleren.android.zxingfragmentlib;

import com.google.zxing.Result;

/**
 * Hears the code that {@link BarCodeScannerFragment} read.
 */
public interface BarCodeScannerFragment$IResultCallback {
    void a(Result result);
}

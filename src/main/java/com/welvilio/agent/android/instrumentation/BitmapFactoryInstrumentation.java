/*
 * Gives callers a static entry for decoding an image file; like BitmapFactory.decodeFile, it
 * returns null when the file cannot be decoded.
 */
package com.welvilio.agent.android.instrumentation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Pass-through wrapper for BitmapFactory.decodeFile; it does exactly the wrapped call. */
public final class BitmapFactoryInstrumentation {
	private BitmapFactoryInstrumentation() {
	}

	public static Bitmap decodeFile(String pathName) {
		return BitmapFactory.decodeFile(pathName);
	}
}

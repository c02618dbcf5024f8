/*
 * Builds a JSONObject from text, throwing JSONException on malformed input, and turns one back
 * into compact JSON text through JSONObject.toString.
 */
package com.welvilio.agent.android.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/** Pass-through wrappers for JSONObject parsing and serialising; each does exactly the wrapped call. */
public final class JSONObjectInstrumentation {
	private JSONObjectInstrumentation() {
	}

	public static JSONObject init(String json) throws JSONException {
		return new JSONObject(json);
	}

	public static String toString(JSONObject object) {
		return object.toString();
	}
}

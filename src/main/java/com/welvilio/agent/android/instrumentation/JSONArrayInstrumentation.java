/*
 * Builds a JSONArray from text; malformed text throws JSONException to the caller, as the
 * constructor does.
 */
package com.welvilio.agent.android.instrumentation;

import org.json.JSONArray;
import org.json.JSONException;

/** Pass-through wrapper for JSONArray parsing; it does exactly the wrapped call. */
public final class JSONArrayInstrumentation {
	private JSONArrayInstrumentation() {
	}

	public static JSONArray init(String json) throws JSONException {
		return new JSONArray(json);
	}
}

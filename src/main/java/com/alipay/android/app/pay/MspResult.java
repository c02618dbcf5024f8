/*
 * Pulls the status, message and detail out of a raw answer by finding each key's "key={" prefix; a
 * missing key leaves that part null.
 */
package com.alipay.android.app.pay;

/**
 * The pay service's answer, "resultStatus={9000};memo={...};result={...}", split into its three
 * parts. A null answer (the call failed) leaves all three null.
 */
class MspResult {

	String status;
	String message;
	String detail;

	MspResult(String raw) {
		if (raw == null)
			return;
		status = part(raw, "resultStatus");
		message = part(raw, "memo");
		detail = part(raw, "result");
	}

	private static String part(String raw, String key) {
		String prefix = key + "={";
		int start = raw.indexOf(prefix);
		if (start < 0)
			return null;
		start += prefix.length();
		// A part ends at "};", the last one at the last brace, so a part may hold braces itself.
		int end = raw.indexOf("};", start);
		if (end < 0)
			end = raw.lastIndexOf('}');
		// Without any closing brace the rest is kept: for "memo={a", start is 6, end is -1, and
		// the part is "a".
		return end < start ? raw.substring(start) : raw.substring(start, end);
	}
}

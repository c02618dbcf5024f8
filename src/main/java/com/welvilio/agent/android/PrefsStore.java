/*
 * Wraps the SharedPreferences from HarvestReporter.getPreferences in static helpers that write one
 * key at a time and commit immediately. Lists are kept either as a native string set, on API 11
 * and later, or as a single string joined with #, and each form has a replace and a merge variant
 * used by the config's address resolution.
 */
package com.welvilio.agent.android;

import android.content.SharedPreferences;
import android.text.TextUtils;

import welvilio.com.welvilio.agent.android.harvest.HarvestReporter;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class PrefsStore {

	private static final SharedPreferences prefs = HarvestReporter
			.getPreferences();
	/**
	 * One Editor is created when the class loads and shared by every method, and each write
	 * commits synchronously before returning. Loading the class fails if getPreferences returns
	 * null.
	 */
	private static final SharedPreferences.Editor editor = PrefsStore.prefs.edit();

	public static void putLong(final String key, final long value) {
		editor.putLong(key, value);
		editor.commit();
	}

	public static void putString(final String key, final String value) {
		editor.putString(key, value);
		editor.commit();
	}

	public static void putStringSet(final String key, final String[] value) {
		PrefsStore.putStringSetMerge(key, value, false);
	}

	public static void putStringSetMerge(final String key,
			final String[] value, final boolean merge) {
		// Merging unions the stored set with the new values, so duplicates collapse; when nothing
		// is stored yet, or merge is false, the new values replace the key.
		if (merge) {
			final String[] store = PrefsStore.getStringSet(key);
			if (store != null) {
				final Set<String> setStore = new HashSet<String>();
				for (String valSet : store) {
					setStore.add(valSet);
				}
				for (String valSet : value) {
					setStore.add(valSet);
				}
				editor.putStringSet(key, setStore);
				editor.commit();
				return;
			}
		}
		final Set<String> setValue = new HashSet<String>();
		for (String valSet : value) {
			setValue.add(valSet);
		}
		editor.putStringSet(key, setValue);
		editor.commit();
	}

	// 以"#"分隔保存的字符串
	public static String[] getStringArray(String key) {
		String joinedString = getString(key);
		String[] result = new String[1];
		// Example: stored a#b gives [a, b], a gives [a], and a missing key gives one empty string.
		// split drops trailing empty pieces, so a# gives [a].
		if (joinedString.contains("#")) {
			result = joinedString.split("#");
		} else {
			result[0] = joinedString;
		}
		return result;

	}

	public static void putJoinedString(final String key, final String[] value) {
		PrefsStore.putJoinedStringAppend(key, value, false);
	}

	public static void putJoinedStringAppend(final String key,
			final String[] value, final boolean merge) {
		final String[] store = PrefsStore.getStringArray(key);
		// With merge, the existing entries are rejoined first, so stored a#b plus [c] becomes
		// a#b#c and repeated values are kept twice; a missing key joins to an empty string, so the
		// first new value starts the list.
		String joinedString = merge ? TextUtils.join("#", store) : "";

		for (String str : value) {
			if (merge) {
				if (!joinedString.equals("")) {
					joinedString += "#" + str;
				} else {
					joinedString = str;
				}
			} else {
				if (!joinedString.equals("")) {
					joinedString += "#" + str;
				} else {
					joinedString = str;
				}
			}
		}
		// An empty result, such as an empty value array without merge, writes nothing and leaves
		// the stored value as it was.
		if (!joinedString.equals("")) {
			editor.putString(key, joinedString);
			editor.commit();
		}

	}

	public static String[] getStringSet(final String key) {
		String[] result = null;
		final Set<String> data = PrefsStore.prefs.getStringSet(key, null);
		if (data != null) {
			// Returns null for a missing key; otherwise copies the set in its iteration order,
			// which for a HashSet is unspecified.
			final String[] strings = new String[data.size()];
			final Iterator<String> iterator = data.iterator();
			for (int i = 0; i < data.size(); i++) {
				String val = iterator.next();
				if (val != null) {
					strings[i] = val;
				}
			}
			result = strings;
		}
		return result;

	}

	public static long getLong(final String key) {
		return PrefsStore.prefs.getLong(key, 0);
	}

	public static void remove(final String key) {
		editor.remove(key);
		editor.commit();
	}

	public static String getString(final String key) {
		return PrefsStore.prefs.getString(key, "");
	}
}

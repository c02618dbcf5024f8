/*
 * Writes the fragment's id and type into a Bundle and restores them from it under prefixed keys;
 * restoring from a null bundle is skipped.
 */
package com.lanrelor.rubik.disease.activity.bydepart;

import android.os.Bundle;

final class DepartClassFragment$$Icicle {
  private static final String BASE_KEY =
      "com.lanrelor.rubik.disease.activity.bydepart.DepartClassFragment$$Icicle.";

  private DepartClassFragment$$Icicle() {
  }

  public static void saveInstanceState(DepartClassFragment target, Bundle state) {
    state.putLong(BASE_KEY + "id", target.id);
    state.putInt(BASE_KEY + "type", target.type);
  }

  public static void restoreInstanceState(DepartClassFragment target, Bundle state) {
    // Without this check, getLong and getInt would be called on null. A bundle missing the keys
    // yields 0 for both fields.
    if (state == null) {
      return;
    }
    target.id = state.getLong(BASE_KEY + "id");
    target.type = state.getInt(BASE_KEY + "type");
  }
}

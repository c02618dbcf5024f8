package com.lanrelor.rubik.medicine.activity.detail;

import android.os.Bundle;

/**
 * Helper class to automatically save and restore UI element state.
 */
final class MedicineDetailActivity$$Icicle {
  /**
   * Prefix keeps the id and name keys unique within the bundle.
   */
  private static final String BASE_KEY = "com.lanrelor.rubik.medicine.activity.detail.MedicineDetailActivity$$Icicle.";

  /**
   * Stores the UI element state of the supplied activity into the supplied bundle.
   */
  public static void saveInstanceState(MedicineDetailActivity target, Bundle bundle) {
    bundle.putLong(BASE_KEY + "id", target.id);
    bundle.putString(BASE_KEY + "name", target.name);
  }

  /**
   * Restores the UI element state of the supplied activity from the supplied bundle.
   */
  public static void restoreInstanceState(MedicineDetailActivity target, Bundle bundle) {
    // No saved state on first creation, so the fields keep their current values.
    if (bundle == null) {
      return;
    }
    // A missing id restores as 0 and a missing name as null.
    target.id = bundle.getLong(BASE_KEY + "id");
    target.name = bundle.getString(BASE_KEY + "name");
  }

  private MedicineDetailActivity$$Icicle() {
  }
}

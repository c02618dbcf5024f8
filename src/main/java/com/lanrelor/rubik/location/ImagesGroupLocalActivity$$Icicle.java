/*
 * Saves and restores ImagesGroupLocalActivity's position and resIds fields in a Bundle, under keys
 * prefixed with this class's full name so they stay apart from other entries. Restoring from a
 * null bundle does nothing.
 */
package com.lanrelor.rubik.location;

import android.os.Bundle;

/**
 * Helper class to automatically save and restore the instance state of a {@link ImagesGroupLocalActivity}.
 */
final class ImagesGroupLocalActivity$$Icicle {
  private ImagesGroupLocalActivity$$Icicle() { }

  private static final String BASE_KEY = "com.lanrelor.rubik.location.ImagesGroupLocalActivity$$Icicle.";

  public static void saveInstanceState(ImagesGroupLocalActivity object, Bundle outState) {
    outState.putInt(BASE_KEY + "position", object.position);
    outState.putIntArray(BASE_KEY + "mResids", object.resIds);
  }

  public static void restoreInstanceState(ImagesGroupLocalActivity object, Bundle savedInstanceState) {
    if (savedInstanceState == null) {
      return;
    }
    object.position = savedInstanceState.getInt(BASE_KEY + "position");
    // The key suffix "mResids" must match the one used in saveInstanceState.
    object.resIds = savedInstanceState.getIntArray(BASE_KEY + "mResids");
  }
}

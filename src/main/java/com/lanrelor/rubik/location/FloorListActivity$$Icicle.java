/*
 * Copies FloorListActivity's type, id and keywrod fields into a Bundle and back. Each key has a
 * class-specific prefix. Restoring from a null bundle returns at once and leaves the fields
 * untouched.
 */
package com.lanrelor.rubik.location;

import android.os.Bundle;

final class FloorListActivity$$Icicle {
/**
 * The prefix keeps these keys apart from other entries in the same Bundle.
 */
private static final String BASE_KEY = "com.lanrelor.rubik.location.FloorListActivity$$Icicle.";

private FloorListActivity$$Icicle() { }

public static void saveInstanceState(FloorListActivity target, Bundle state) {
    state.putInt(BASE_KEY + "type", target.type);
    state.putInt(BASE_KEY + "id", target.id);
    state.putString(BASE_KEY + "keywrod", target.keywrod);
}

public static void restoreInstanceState(FloorListActivity target, Bundle state) {
    if (state == null) {
      return;
    }
    // getInt returns 0 when a key is absent.
    target.type =  state.getInt(BASE_KEY + "type");
    target.id =  state.getInt(BASE_KEY + "id");
    target.keywrod =  state.getString(BASE_KEY + "keywrod");
}
}

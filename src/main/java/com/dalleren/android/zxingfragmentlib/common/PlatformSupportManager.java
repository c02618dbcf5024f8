/*
 * Subclasses hand the interface and the default to the constructor and register class names by SDK
 * level. build walks those names from the highest level down and creates the first one the running
 * SDK meets, through its no-argument constructor. A class that fails to load, to construct or to
 * cast is logged, and the next lower level is tried.
 */
package com.dalleren.android.zxingfragmentlib.common;

import android.os.Build;
import android.util.Log;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/**
 * Picks the implementation of an interface that suits the running Android version. Implementations
 * that use newer APIs are registered by class name with the lowest SDK level they need, so they are
 * loaded only where those APIs exist; the default serves older versions and any failure.
 *
 * @param <T> the interface the implementations share
 */
public abstract class PlatformSupportManager<T> {

    private static final String TAG = "PlatformSupportManager";

    private final Class<T> managedInterface;
    private final T defaultImplementation;
    /** Class names by the SDK level they need, highest level first. */
    private final Map<Integer, String> implementations = new TreeMap<Integer, String>(Collections.reverseOrder());

    protected PlatformSupportManager(Class<T> managedInterface, T defaultImplementation) {
        this.managedInterface = managedInterface;
        this.defaultImplementation = defaultImplementation;
    }

    protected final void addImplementationClass(int minVersion, String className) {
        // One name per level: registering a second class at the same level replaces the first.
        implementations.put(minVersion, className);
    }

    /** A new instance of the newest implementation this version supports, else the default. */
    public final T build() {
        // Example: with names at levels 9 and 11 on SDK 10, the 11 entry is skipped and the class
        // at 9 is built. On SDK 8 neither matches and the default is returned.
        for (Map.Entry<Integer, String> entry : implementations.entrySet()) {
            if (Build.VERSION.SDK_INT >= entry.getKey()) {
                try {
                    java.lang.reflect.Constructor<?> constructor = Class.forName(entry.getValue()).getDeclaredConstructor();
                    // Implementation classes may have non-public constructors, so access is opened
                    // before newInstance.
                    constructor.setAccessible(true);
                    return managedInterface.cast(constructor.newInstance());
                } catch (ReflectiveOperationException | ClassCastException e) {
                    Log.w(TAG, "cannot use " + entry.getValue(), e);
                }
            }
        }
        // Every fallback returns this same default object, not a new one.
        return defaultImplementation;
    }
}

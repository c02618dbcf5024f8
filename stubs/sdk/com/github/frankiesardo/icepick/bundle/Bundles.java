/*
 * Stand-in for Icepick's bundle helper (no registry serves this package). It does the library's
 * work: it saves and restores an object's state through the generated class "<Class>$$Icicle"
 * (static saveInstanceState / restoreInstanceState) of the object's class or its nearest
 * superclass that has one; a class with none keeps no state.
 */
package com.github.frankiesardo.icepick.bundle;

import android.os.Bundle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class Bundles {

    public static void saveInstanceState(Object target, Bundle state) {
        call("saveInstanceState", target, state);
    }

    public static void restoreInstanceState(Object target, Bundle state) {
        call("restoreInstanceState", target, state);
    }

    private static void call(String name, Object target, Bundle state) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            Class<?> icicle;
            try {
                icicle = Class.forName(type.getName() + "$$Icicle", true, type.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                Method method = icicle.getDeclaredMethod(name, type, Bundle.class);
                method.setAccessible(true);
                method.invoke(null, target, state);
                return;
            } catch (NoSuchMethodException | IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                throw new IllegalStateException(e.getCause());
            }
        }
    }
}

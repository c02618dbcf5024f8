/*
 * Holds a single compile-time switch, DEBUG, which is false.
 */
package com.pelvofen.updata.manager;

/**
 * Switches of the update module.
 */
public final class UpdataConstants {
    public static final boolean DEBUG = false;
}

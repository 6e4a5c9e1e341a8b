/*
 * Holds the app's custom permission names as string constants for reference in code.
 */
package com.zenretro.tipptopp;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.zenretro.tipptopp.permission.C2D_MESSAGE";
        public static final String UA_DATA="com.zenretro.tipptopp.permission.UA_DATA";
    }
}

/*
 * Declares permission names as string constants in a nested permission class, so code can refer to
 * them by field.
 */
package com.beltenor.app42.appclay.gen.app1713;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.beltenor.app42.appclay.gen.sampleapp.permission.C2D_MESSAGE";
        public static final String MAPS_RECEIVE="com.beltenor.app42.appclay.gen.sampleapp.permission.MAPS_RECEIVE";
    }
}

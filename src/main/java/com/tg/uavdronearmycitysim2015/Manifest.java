/*
 * Exposes the app's package-scoped permission name as a compile-time constant.
 */
package com.tg.uavdronearmycitysim2015;

public final class Manifest {

    public static final class permission {

        /**
         * The value is the package name followed by ".permission.C2D_MESSAGE".
         */
        public static final String C2D_MESSAGE = "com.tg.uavdronearmycitysim2015.permission.C2D_MESSAGE";
    }
}

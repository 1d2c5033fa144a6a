/*
 * Holds one custom permission name string for this package.
 */
package com.norrebex.headset_testt;

public final class Manifest {
    public final static class permission {
        public final static String C2D_MESSAGE = "com.norrebex.headset_testt.permission.C2D_MESSAGE";
    }
}

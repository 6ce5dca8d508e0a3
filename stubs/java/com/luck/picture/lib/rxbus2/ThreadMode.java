// Stand-in for PictureSelector's rxbus2 (com.luck.picture.lib.rxbus2.ThreadMode): the thread an
// @Subscribe method runs on.
package com.luck.picture.lib.rxbus2;

public enum ThreadMode {
    /** The main (UI) thread. */
    MAIN
}

// Stand-in for the zxing scanner (com.yzq.zxinglibrary.bean.ZxingConfig): the scanner's settings,
// passed to CaptureActivity in the "zxingConfig" extra.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {

    /** Scan the whole camera picture rather than the frame only (no camera here: unused). */
    private boolean fullScreenScan = true;

    public void setFullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }
}

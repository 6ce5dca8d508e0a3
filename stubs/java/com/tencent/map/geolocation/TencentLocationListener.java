// Stand-in for the Tencent location SDK (com.tencent.map.geolocation.TencentLocationListener).
package com.tencent.map.geolocation;

public interface TencentLocationListener {

    /** A fix; error is TencentLocation.ERROR_OK for a good one, reason says why not. */
    void onLocationChanged(TencentLocation location, int error, String reason);

    /** A location provider (gps, wifi, cell) changed state. */
    void onStatusUpdate(String name, int status, String desc);
}

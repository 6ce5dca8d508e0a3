// Stand-in for the Tencent location SDK (com.tencent.map.geolocation.TencentLocation): one location
// fix.
package com.tencent.map.geolocation;

public interface TencentLocation {

    /** The error code of a good fix. */
    int ERROR_OK = 0;

    String getProvider();

    double getLatitude();

    double getLongitude();

    /** Accuracy radius in metres. */
    float getAccuracy();

    /** The address of the fix; null when the request asked for coordinates only. */
    String getAddress();
}

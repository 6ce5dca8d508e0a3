// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk.maps.LocationSource): supplies the
// device's location to the map's location layer.
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

public interface LocationSource {

    /** The location layer was switched on: send fixes to listener until deactivate. */
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}

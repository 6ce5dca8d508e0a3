// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk.maps.model.CameraPosition): where
// the map looks: the centre point, zoom level, tilt and bearing.
package com.tencent.tencentmap.mapsdk.maps.model;

public final class CameraPosition {

    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}

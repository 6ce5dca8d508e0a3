// Stand-in for the Tencent search SDK (com.tencent.lbssearch.object.param.Geo2AddressParam): the
// address of a point (reverse geocoding), with or without the places around it.
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class Geo2AddressParam {

    private final LatLng location;
    private boolean poi;

    public Geo2AddressParam(LatLng location) {
        this.location = location;
    }

    /** true: the result lists the places around the point. */
    public Geo2AddressParam getPoi(boolean poi) {
        this.poi = poi;
        return this;
    }

    public LatLng getLocation() {
        return location;
    }

    public boolean isPoiWanted() {
        return poi;
    }
}

// Stand-in for the Tencent search SDK (com.tencent.lbssearch.object.param.SearchParam): a place
// search by keyword within a city.
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class SearchParam {

    private final String keyword;
    private final Region region;

    public SearchParam(String keyword, Region region) {
        this.keyword = keyword;
        this.region = region;
    }

    public String getKeyword() {
        return keyword;
    }

    public Region getRegion() {
        return region;
    }

    /** The city searched in; hits nearest the centre come first. */
    public static class Region {
        private final String city;
        private boolean autoExtend = true;
        private LatLng center;

        public Region(String city) {
            this.city = city;
        }

        /** true: search everywhere when the city has no hit. */
        public Region autoExtend(boolean autoExtend) {
            this.autoExtend = autoExtend;
            return this;
        }

        public Region center(LatLng center) {
            this.center = center;
            return this;
        }

        public String getCity() {
            return city;
        }

        public boolean isAutoExtend() {
            return autoExtend;
        }

        public LatLng getCenter() {
            return center;
        }
    }
}

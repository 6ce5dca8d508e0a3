// Stand-in for the Tencent search SDK (com.tencent.lbssearch.object.result.Geo2AddressResultObject):
// the address of a point and the places around it.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;

import java.util.List;

public class Geo2AddressResultObject extends BaseObject {

    public ReverseAddressResult result;

    public static class ReverseAddressResult {
        public AddressComponent address_component;
        public AdInfo ad_info;
        /** Nearest first; null when the request did not ask for places. */
        public List<Poi> pois;
    }

    public static class AddressComponent {
        public String city;
    }

    /** The administrative area of the point. */
    public static class AdInfo {
        public String province;
        public String city;
        public String district;
        public String city_code;
        public String adcode;
    }

    public static class Poi {
        public String title;
        public String address;
    }
}

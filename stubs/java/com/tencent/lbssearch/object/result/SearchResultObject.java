// Stand-in for the Tencent search SDK (com.tencent.lbssearch.object.result.SearchResultObject): the
// places found by a search.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SearchResultObject extends BaseObject {

    public List<SearchResultData> data = new ArrayList<>();

    public static class SearchResultData {
        public String title;
        public LatLng latLng;
    }
}

// Stand-in for the Tencent search SDK (com.tencent.lbssearch.TencentSearch): the web service is not
// reachable here, so searches run over the small place list in Pois and answer on the main thread:
// search and suggestion match the keyword in a place's name or address within the city, search
// nearest the given centre first; geo2address gives the nearest place's area and address.
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.lbssearch.object.result.SuggestionResultObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TencentSearch {

    /** Places listed around a reverse-geocoded point. */
    private static final int MAX_POIS = 10;
    private static final int OK = 200;
    private static final int BAD_REQUEST = 400;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The context is ignored, since nothing here reaches the network; the SDK's searches are
     * requests to Tencent's web service.
     */
    public TencentSearch(Context context) {
    }

    public void search(SearchParam param, final HttpResponseListener<BaseObject> listener) {
        String keyword = param.getKeyword();
        if (keyword == null || keyword.trim().isEmpty()) {
            fail(listener, "keyword is empty");
            return;
        }
        SearchParam.Region region = param.getRegion();
        String city = region == null ? null : region.getCity();
        List<Pois.Poi> hits = match(keyword.trim(), city);
        if (hits.isEmpty() && region != null && region.isAutoExtend()) {
            hits = match(keyword.trim(), null);
        }
        if (region != null && region.getCenter() != null) {
            sortByDistance(hits, region.getCenter());
        }
        // Every match is returned in one result, while the service pages its results.
        SearchResultObject result = new SearchResultObject();
        for (Pois.Poi poi : hits) {
            SearchResultObject.SearchResultData data = new SearchResultObject.SearchResultData();
            data.title = poi.title;
            data.latLng = new LatLng(poi.latitude, poi.longitude);
            result.data.add(data);
        }
        succeed(listener, result);
    }

    public void suggestion(SuggestionParam param, HttpResponseListener<BaseObject> listener) {
        String keyword = param.getKeyword();
        if (keyword == null || keyword.trim().isEmpty()) {
            fail(listener, "keyword is empty");
            return;
        }
        SuggestionResultObject result = new SuggestionResultObject();
        for (Pois.Poi poi : match(keyword.trim(), param.getRegion())) {
            SuggestionResultObject.SuggestionData data = new SuggestionResultObject.SuggestionData();
            data.title = poi.title;
            data.address = poi.address;
            data.latLng = new LatLng(poi.latitude, poi.longitude);
            result.data.add(data);
        }
        succeed(listener, result);
    }

    public void geo2address(Geo2AddressParam param, HttpResponseListener<BaseObject> listener) {
        if (param.getLocation() == null) {
            fail(listener, "location is empty");
            return;
        }
        List<Pois.Poi> near = new ArrayList<>(Pois.ALL);
        sortByDistance(near, param.getLocation());
        Pois.Poi nearest = near.get(0);

        Geo2AddressResultObject.ReverseAddressResult address = new Geo2AddressResultObject.ReverseAddressResult();
        address.ad_info = new Geo2AddressResultObject.AdInfo();
        address.ad_info.province = nearest.province;
        address.ad_info.city = nearest.city;
        address.ad_info.district = nearest.district;
        address.ad_info.adcode = nearest.adcode;
        // This code is built rather than returned by a service: the prefix 156 is followed by the
        // district adcode with its last two digits set to 00, so 130102 gives 156130100.
        address.ad_info.city_code = "156" + nearest.adcode.substring(0, 4) + "00";
        address.address_component = new Geo2AddressResultObject.AddressComponent();
        address.address_component.city = nearest.city;
        if (param.isPoiWanted()) {
            address.pois = new ArrayList<>();
            for (Pois.Poi poi : near.subList(0, Math.min(MAX_POIS, near.size()))) {
                Geo2AddressResultObject.Poi item = new Geo2AddressResultObject.Poi();
                item.title = poi.title;
                item.address = poi.address;
                address.pois.add(item);
            }
        }
        Geo2AddressResultObject result = new Geo2AddressResultObject();
        result.result = address;
        succeed(listener, result);
    }

    /** The places whose name or address holds keyword, in the city when one is given. */
    private static List<Pois.Poi> match(String keyword, String city) {
        List<Pois.Poi> hits = new ArrayList<>();
        for (Pois.Poi poi : Pois.ALL) {
            boolean inCity = city == null || city.trim().isEmpty()
                    || poi.city.contains(city.trim()) || city.trim().contains(poi.city);
            if (inCity && (poi.title.contains(keyword) || poi.address.contains(keyword))) {
                hits.add(poi);
            }
        }
        return hits;
    }

    private static void sortByDistance(List<Pois.Poi> pois, final LatLng from) {
        Collections.sort(pois, new Comparator<Pois.Poi>() {
            @Override
            public int compare(Pois.Poi a, Pois.Poi b) {
                return Double.compare(distance(from, a), distance(from, b));
            }
        });
    }

    /** Great-circle distance in metres. */
    private static double distance(LatLng from, Pois.Poi to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private void succeed(final HttpResponseListener<BaseObject> listener, final BaseObject result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(OK, result);
            }
        });
    }

    private void fail(final HttpResponseListener<BaseObject> listener, final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Failures here are only the empty-input checks above, each with code 400 and no
                // throwable, whereas the SDK also reports network and service errors.
                listener.onFailure(BAD_REQUEST, message, null);
            }
        });
    }
}

// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk.maps.TencentMap): the state of a
// MapView's map: camera position, location layer (fed by a LocationSource) and listeners.
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;

public class TencentMap {

    private final MapView mapView;
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 15, 0, 0);
    private OnCameraChangeListener cameraChangeListener;
    private OnMyLocationClickListener myLocationClickListener;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private Location myLocation;

    private final LocationSource.OnLocationChangedListener locationListener =
            new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (!myLocationEnabled) {
                        return;
                    }
                    boolean first = myLocation == null;
                    myLocation = location;
                    mapView.invalidate();
                    // The first fix brings the device's location into view.
                    if (first) {
                        moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                                new LatLng(location.getLatitude(), location.getLongitude()),
                                cameraPosition.zoom, cameraPosition.tilt, cameraPosition.bearing)));
                    }
                }
            };

    TencentMap(MapView mapView) {
        this.mapView = mapView;
    }

    /** callback runs once the view is attached and the map can be drawn. */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        // This stub has no tiles to wait for, so the callback runs on the view's next
        // message-queue turn; the real SDK calls back once its map has loaded.
        mapView.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapLoaded();
            }
        });
    }

    public void setMyLocationClickListener(OnMyLocationClickListener listener) {
        myLocationClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    /** Moves the camera at once; the listener hears the change and its end. */
    public void moveCamera(CameraUpdate update) {
        setCamera(update.position);
        finishCameraChange();
    }

    public void setLocationSource(LocationSource source) {
        if (myLocationEnabled && locationSource != null) {
            locationSource.deactivate();
        }
        locationSource = source;
        if (myLocationEnabled && locationSource != null) {
            locationSource.activate(locationListener);
        }
    }

    /** Switches the location layer: on activates the LocationSource, off deactivates it. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (locationSource != null) {
            if (enabled) {
                locationSource.activate(locationListener);
            } else {
                locationSource.deactivate();
            }
        }
        if (!enabled) {
            myLocation = null;
        }
        mapView.invalidate();
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style == null ? new MyLocationStyle() : style;
        mapView.invalidate();
    }

    CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    Location getMyLocation() {
        return myLocation;
    }

    MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    /** A camera step (the view being dragged). */
    void setCamera(CameraPosition position) {
        cameraPosition = position;
        mapView.invalidate();
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(position);
        }
    }

    /** The camera came to rest. */
    void finishCameraChange() {
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChangeFinished(cameraPosition);
        }
    }

    void clickMyLocation() {
        if (myLocationClickListener != null && myLocation != null) {
            myLocationClickListener.onMyLocationClicked(
                    new LatLng(myLocation.getLatitude(), myLocation.getLongitude()));
        }
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMyLocationClickListener {
        boolean onMyLocationClicked(LatLng latLng);
    }

    public interface OnCameraChangeListener {
        /** The camera is moving. */
        void onCameraChange(CameraPosition cameraPosition);

        /** The camera has stopped at cameraPosition. */
        void onCameraChangeFinished(CameraPosition cameraPosition);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }
}

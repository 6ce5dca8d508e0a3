// Stand-in for the Tencent location SDK (com.tencent.map.geolocation.TencentLocationManager): there
// is no positioning here, so every fix is one fixed point, read from the system properties
// tencent.location.latitude and tencent.location.longitude (degrees; by default a point in the
// centre of Shijiazhuang), with an accuracy of 30 m and, as for a coordinates-only request, no
// address. The point is returned as given, whatever the coordinate type asked for.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TencentLocationManager {

    public static final int COORDINATE_TYPE_GCJ02 = 1;

    public static final String LATITUDE_PROPERTY = "tencent.location.latitude";
    public static final String LONGITUDE_PROPERTY = "tencent.location.longitude";
    private static final double DEFAULT_LATITUDE = 38.0428;
    private static final double DEFAULT_LONGITUDE = 114.5149;
    private static final float ACCURACY = 30;

    private static TencentLocationManager instance;

    private final Map<TencentLocationListener, Updates> updates = new HashMap<>();

    private TencentLocationManager() {
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    public void setCoordinateType(int coordinateType) {
    }

    /**
     * Sends listener a fix now and then every request interval, on looper's thread (the main thread
     * when looper is null). Returns 0, the code of a started request.
     */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        removeUpdates(listener);
        Updates u = new Updates(new Handler(looper != null ? looper : Looper.getMainLooper()),
                request.getInterval(), listener);
        updates.put(listener, u);
        u.handler.post(u);
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        Updates u = updates.remove(listener);
        if (u != null) {
            u.handler.removeCallbacks(u);
        }
    }

    private static double property(String name, double fallback) {
        String value = System.getProperty(name);
        if (value == null) {
            return fallback;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static final class Updates implements Runnable {
        final Handler handler;
        final long interval;
        final TencentLocationListener listener;

        Updates(Handler handler, long interval, TencentLocationListener listener) {
            this.handler = handler;
            this.interval = interval;
            this.listener = listener;
        }

        @Override
        public void run() {
            // Queued first, so that removeUpdates inside the listener also cancels the next fix.
            handler.postDelayed(this, interval);
            listener.onLocationChanged(new FixedLocation(property(LATITUDE_PROPERTY, DEFAULT_LATITUDE),
                    property(LONGITUDE_PROPERTY, DEFAULT_LONGITUDE)), TencentLocation.ERROR_OK, "OK");
        }
    }

    private static final class FixedLocation implements TencentLocation {
        private final double latitude;
        private final double longitude;

        FixedLocation(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        public String getProvider() {
            return "network";
        }

        @Override
        public double getLatitude() {
            return latitude;
        }

        @Override
        public double getLongitude() {
            return longitude;
        }

        @Override
        public float getAccuracy() {
            return ACCURACY;
        }

        @Override
        public String getAddress() {
            return null;
        }
    }
}

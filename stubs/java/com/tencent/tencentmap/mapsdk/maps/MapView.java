// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk.maps.MapView): the SDK's native map
// cannot load here, so this is a plain view without tiles: it draws the camera's centre and
// coordinates and the device's location (accuracy circle and icon), and dragging it pans the camera.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;

import java.util.Locale;

public class MapView extends FrameLayout {

    private static final double METRES_PER_DEGREE = 111320;

    private final TencentMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float lastX;
    private float lastY;
    private float downX;
    private float downY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        map = new TencentMap(this);
        setWillNotDraw(false);
        setClickable(true);
    }

    public TencentMap getMap() {
        return map;
    }

    /**
     * These lifecycle callbacks do nothing in this stub, while the real SDK's MapView needs them
     * passed on to start, pause and release its map.
     */
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onRestart() {
    }

    /** Releases the map: the location layer is switched off. */
    public void onDestroy() {
        map.setMyLocationEnabled(false);
    }

    /** Screen pixels per degree of longitude at the camera's zoom (256 dp tiles). */
    private double pixelsPerDegree() {
        return 256 * density * Math.pow(2, map.getCameraPosition().zoom) / 360;
    }

    private double latitudeScale() {
        return Math.max(0.01, Math.cos(Math.toRadians(map.getCameraPosition().target.latitude)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0xFFEDEAE2);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        CameraPosition camera = map.getCameraPosition();

        Location location = map.getMyLocation();
        if (location != null) {
            double ppd = pixelsPerDegree();
            float x = (float) (cx + (location.getLongitude() - camera.target.longitude) * ppd);
            float y = (float) (cy - (location.getLatitude() - camera.target.latitude) * ppd / latitudeScale());
            float radius = (float) (location.getAccuracy() / (METRES_PER_DEGREE * latitudeScale()) * ppd);
            MyLocationStyle style = map.getMyLocationStyle();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(style.getFillColor());
            canvas.drawCircle(x, y, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(style.getStrokeWidth());
            paint.setColor(0xFF3385FF);
            canvas.drawCircle(x, y, radius, paint);
            BitmapDescriptor icon = style.getIcon();
            Bitmap bitmap = icon == null ? null : icon.getBitmap();
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2f, y - bitmap.getHeight() / 2f, null);
            } else {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(x, y, 6 * density, paint);
            }
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.RED);
        float arm = 10 * density;
        canvas.drawLine(cx - arm, cy, cx + arm, cy, paint);
        canvas.drawLine(cx, cy - arm, cx, cy + arm, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(12 * density);
        canvas.drawText(String.format(Locale.US, "%.6f, %.6f  z%.0f",
                camera.target.latitude, camera.target.longitude, camera.zoom),
                8 * density, getHeight() - 8 * density, paint);
    }

    /**
     * Only one-finger drags, which pan the camera, and taps are handled in this stub; the real map
     * also zooms, rotates and tilts by gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = downX = event.getX();
                lastY = downY = event.getY();
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) < 8 * density) {
                    return true;
                }
                dragging = true;
                lastX = event.getX();
                lastY = event.getY();
                CameraPosition camera = map.getCameraPosition();
                double ppd = pixelsPerDegree();
                double latitude = Math.max(-85, Math.min(85, camera.target.latitude + dy * latitudeScale() / ppd));
                double longitude = camera.target.longitude - dx / ppd;
                longitude = ((longitude + 540) % 360) - 180;
                map.setCamera(new CameraPosition(new LatLng(latitude, longitude),
                        camera.zoom, camera.tilt, camera.bearing));
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.finishCameraChange();
                } else {
                    if (isOnMyLocation(event.getX(), event.getY())) {
                        map.clickMyLocation();
                    }
                    performClick();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    map.finishCameraChange();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private boolean isOnMyLocation(float x, float y) {
        Location location = map.getMyLocation();
        if (location == null) {
            return false;
        }
        CameraPosition camera = map.getCameraPosition();
        double ppd = pixelsPerDegree();
        double lx = getWidth() / 2.0 + (location.getLongitude() - camera.target.longitude) * ppd;
        double ly = getHeight() / 2.0 - (location.getLatitude() - camera.target.latitude) * ppd / latitudeScale();
        return Math.hypot(x - lx, y - ly) < 24 * density;
    }
}

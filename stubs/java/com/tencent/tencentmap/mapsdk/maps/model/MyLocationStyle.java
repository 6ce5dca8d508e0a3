// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle): how
// the device's location is drawn: an icon over an accuracy circle.
package com.tencent.tencentmap.mapsdk.maps.model;

public class MyLocationStyle {

    private BitmapDescriptor icon;
    private int strokeWidth = 1;
    private int fillColor = 0x220077FF;

    public MyLocationStyle icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** Width in pixels of the accuracy circle's border. */
    public MyLocationStyle strokeWidth(int width) {
        this.strokeWidth = width;
        return this;
    }

    /** Fill colour of the accuracy circle. */
    public MyLocationStyle fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public int getFillColor() {
        return fillColor;
    }
}

/* Stand-in for AMap's MapView (com.amap.api.maps), which can't be had here and would draw map tiles from the network: a plain view that draws a grid, the map's lines, markers and own location, and pans by dragging. */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import java.util.List;
import java.util.Locale;

/**
 * Paints every frame itself in onDraw from the AMap's centre and zoom, projecting points by Web
 * Mercator at 256 dp per tile at zoom 0, and answers only one-finger drags and taps, where AMap's
 * MapView renders real map tiles.
 */
public class MapView extends View {
    private static final String KEY_LAT = "amap_center_lat";
    private static final String KEY_LNG = "amap_center_lng";
    private static final String KEY_ZOOM = "amap_zoom";
    private final AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float density;
    private float lastX;
    private float lastY;
    private float downX;
    private float downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new AMap(this);
        density = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (200 * density));
    }

    public AMap getMap() {
        return map;
    }

    /**
     * Here onCreate only restores the centre and zoom that onSaveInstanceState stored; the map
     * already exists from the constructor, so nothing is created at this point.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_LAT)) {
            map.center = new LatLng(savedInstanceState.getDouble(KEY_LAT), savedInstanceState.getDouble(KEY_LNG));
            map.zoom = savedInstanceState.getFloat(KEY_ZOOM, map.zoom);
        }
    }

    public void onResume() {
        invalidate();
    }

    /**
     * Pausing only stops a running camera animation; there is no renderer to pause, and
     * own-location updates keep coming until onDestroy turns them off.
     */
    public void onPause() {
        map.stopAnimation();
    }

    public void onSaveInstanceState(Bundle outState) {
        if (outState != null && map.center != null) {
            outState.putDouble(KEY_LAT, map.center.latitude);
            outState.putDouble(KEY_LNG, map.center.longitude);
            outState.putFloat(KEY_ZOOM, map.zoom);
        }
    }

    /** Stops the own location and animations. */
    public void onDestroy() {
        map.stopAnimation();
        map.setMyLocationEnabled(false);
    }

    // ---- projection (Web Mercator) ----

    private double worldSize() {
        return 256 * density * Math.pow(2, map.zoom);
    }

    private double worldX(double longitude) {
        return (longitude + 180) / 360 * worldSize();
    }

    private double worldY(double latitude) {
        double lat = Math.toRadians(Math.max(-85.05, Math.min(85.05, latitude)));
        return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2 * worldSize();
    }

    private LatLng centerOrDefault() {
        if (map.center != null) {
            return map.center;
        }
        if (!map.markers.isEmpty() && map.markers.get(0).getPosition() != null) {
            return map.markers.get(0).getPosition();
        }
        return new LatLng(0, 0);
    }

    private PointF toScreen(LatLng point) {
        LatLng c = centerOrDefault();
        return new PointF((float) (worldX(point.longitude) - worldX(c.longitude)) + getWidth() / 2f,
                (float) (worldY(point.latitude) - worldY(c.latitude)) + getHeight() / 2f);
    }

    private LatLng fromScreen(float x, float y) {
        LatLng c = centerOrDefault();
        double wx = worldX(c.longitude) + x - getWidth() / 2f;
        double wy = worldY(c.latitude) + y - getHeight() / 2f;
        double lng = wx / worldSize() * 360 - 180;
        double n = Math.PI * (1 - 2 * wy / worldSize());
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0xFFF2EFE9);
        drawGrid(canvas);
        drawPolylines(canvas);
        drawMarkers(canvas);
        drawMyLocation(canvas);
        drawControls(canvas);
    }

    private void drawGrid(Canvas canvas) {
        LatLng c = centerOrDefault();
        float step = 256 * density;
        float offsetX = (float) (-(worldX(c.longitude) - getWidth() / 2f) % step);
        float offsetY = (float) (-(worldY(c.latitude) - getHeight() / 2f) % step);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(0xFFDDD8CE);
        for (float x = offsetX - step; x < getWidth() + step; x += step / 4) {
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        for (float y = offsetY - step; y < getHeight() + step; y += step / 4) {
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
    }

    private void drawPolylines(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        for (Polyline polyline : map.polylines) {
            List<LatLng> points = polyline.getPoints();
            if (points.size() < 2) {
                continue;
            }
            path.reset();
            for (int i = 0; i < points.size(); i++) {
                PointF p = toScreen(points.get(i));
                if (i == 0) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
            paint.setColor(polyline.getColor());
            paint.setStrokeWidth(polyline.getWidth());
            canvas.drawPath(path, paint);
        }
    }

    private void drawMarkers(Canvas canvas) {
        for (Marker marker : map.markers) {
            if (marker.getPosition() == null) {
                continue;
            }
            PointF p = toScreen(marker.getPosition());
            Drawable icon = null;
            if (marker.getIcon() != null) {
                try {
                    icon = getContext().getDrawable(marker.getIcon().getResourceId());
                } catch (RuntimeException ignored) {
                    // Unknown resource: the default pin is drawn.
                }
            }
            int w = icon != null && icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) (24 * density);
            int h = icon != null && icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : (int) (24 * density);
            canvas.save();
            canvas.translate(p.x, p.y);
            canvas.scale(marker.getScaleX(), marker.getScaleY());
            canvas.translate(-w * marker.getAnchorU(), -h * marker.getAnchorV());
            if (icon != null) {
                icon.setBounds(0, 0, w, h);
                icon.draw(canvas);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0xFFE53935);
                canvas.drawCircle(w / 2f, h / 2f, w / 2f, paint);
            }
            canvas.restore();
        }
    }

    private void drawMyLocation(Canvas canvas) {
        if (map.myLocation == null || !map.getMyLocationStyle().isMyLocationShowing()) {
            return;
        }
        PointF p = toScreen(new LatLng(map.myLocation.getLatitude(), map.myLocation.getLongitude()));
        if (map.myLocation.hasAccuracy()) {
            double metersPerPixel = metersPerPixel(map.myLocation.getLatitude());
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0x2A1E88E5);
            canvas.drawCircle(p.x, p.y, (float) (map.myLocation.getAccuracy() / metersPerPixel), paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(p.x, p.y, 9 * density, paint);
        paint.setColor(0xFF1E88E5);
        canvas.drawCircle(p.x, p.y, 6.5f * density, paint);
    }

    private double metersPerPixel(double latitude) {
        return 40075016.686 * Math.cos(Math.toRadians(latitude)) / worldSize();
    }

    private RectF zoomInButton() {
        float s = 40 * density;
        float m = 12 * density;
        return new RectF(getWidth() - m - s, getHeight() - m - 2 * s, getWidth() - m, getHeight() - m - s);
    }

    private RectF zoomOutButton() {
        RectF r = zoomInButton();
        r.offset(0, r.height());
        return r;
    }

    private RectF myLocationButton() {
        float s = 40 * density;
        float m = 12 * density;
        return new RectF(getWidth() - m - s, m, getWidth() - m, m + s);
    }

    private void drawButton(Canvas canvas, RectF r, String text) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawRect(r, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(0xFFBDBDBD);
        canvas.drawRect(r, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF424242);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(20 * density);
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(text, r.centerX(), r.centerY() - (fm.ascent + fm.descent) / 2, paint);
        paint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawControls(Canvas canvas) {
        UiSettings ui = map.getUiSettings();
        if (ui.zoomControlsEnabled) {
            drawButton(canvas, zoomInButton(), "+");
            drawButton(canvas, zoomOutButton(), "\u2212");
        }
        if (ui.myLocationButtonEnabled) {
            drawButton(canvas, myLocationButton(), "\u25CE");
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF616161);
        paint.setTextSize(12 * density);
        if (ui.scaleControlsEnabled) {
            // A bar of a round length in metres, about 80 dp long.
            double meters = metersPerPixel(centerOrDefault().latitude) * 80 * density;
            double round = Math.pow(10, Math.floor(Math.log10(meters)));
            if (meters / round >= 5) {
                round *= 5;
            } else if (meters / round >= 2) {
                round *= 2;
            }
            float length = (float) (round / metersPerPixel(centerOrDefault().latitude));
            float x = 12 * density;
            float y = getHeight() - 28 * density;
            paint.setStrokeWidth(2 * density);
            canvas.drawLine(x, y, x + length, y, paint);
            boolean zh = AMap.CHINESE.equals(map.language);
            String label = round >= 1000 ? String.format(Locale.ROOT, "%d %s", (long) (round / 1000), zh ? "公里" : "km")
                    : String.format(Locale.ROOT, "%d %s", (long) round, zh ? "米" : "m");
            canvas.drawText(label, x, y - 4 * density, paint);
        }
        // Draws the text Map at the bottom left, where AMap's MapView shows its logo; the margin
        // from setLogoBottomMargin raises it, and a negative margin pushes it below the view's
        // edge.
        canvas.drawText("Map", 12 * density, getHeight() - 8 * density - ui.logoBottomMargin, paint);
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Pointer-down, pointer-up and cancel events fall through to View, so a second finger
        // neither zooms nor rotates the map as it would in AMap's MapView, and a cancelled drag
        // keeps the centre it reached.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                map.stopAnimation();
                return true;
            case MotionEvent.ACTION_MOVE:
                map.center = fromScreen(getWidth() / 2f - (event.getX() - lastX), getHeight() / 2f - (event.getY() - lastY));
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) < 8 * density && Math.abs(event.getY() - downY) < 8 * density) {
                    onTap(event.getX(), event.getY());
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void onTap(float x, float y) {
        UiSettings ui = map.getUiSettings();
        if (ui.zoomControlsEnabled && zoomInButton().contains(x, y)) {
            map.moveCamera(CameraUpdateFactory.zoomTo(map.zoom + 1));
        } else if (ui.zoomControlsEnabled && zoomOutButton().contains(x, y)) {
            map.moveCamera(CameraUpdateFactory.zoomTo(map.zoom - 1));
        } else if (ui.myLocationButtonEnabled && myLocationButton().contains(x, y) && map.myLocation != null) {
            map.animateCamera(CameraUpdateFactory.changeLatLng(
                    new LatLng(map.myLocation.getLatitude(), map.myLocation.getLongitude())));
        }
        performClick();
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}

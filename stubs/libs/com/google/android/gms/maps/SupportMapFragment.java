// Stand-in for Google Maps' com.google.android.gms.maps.SupportMapFragment (the real one needs
// Google Play services, which the host here lacks): a fragment whose plain view shows the map's
// markers around its camera target, and which hands its GoogleMap to getMapAsync callers.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private GoogleMap map;

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapView mapView = new MapView(inflater.getContext());
        map = new GoogleMap(mapView);
        for (OnMapReadyCallback callback : pending) {
            ready(callback);
        }
        pending.clear();
        return mapView;
    }

    /** Calls back on the main thread once the fragment's view (and so its map) exists. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map != null) {
            ready(callback);
        } else {
            pending.add(callback);
        }
    }

    private void ready(final OnMapReadyCallback callback) {
        final GoogleMap readyMap = map;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(readyMap);
            }
        });
    }

    /** A plain background with a red dot per marker, placed around the camera target at its zoom. */
    private class MapView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MapView(Context context) {
            super(context);
            setBackgroundColor(Color.rgb(229, 227, 223));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (map == null) {
                return;
            }
            CameraPosition camera = map.getCameraPosition();
            // Web Mercator: 256 dp per world width at zoom 0, doubling per zoom level
            float density = getResources().getDisplayMetrics().density;
            double scale = 256 * density * Math.pow(2, camera.zoom);
            double cx = x(camera.target.longitude, scale);
            double cy = y(camera.target.latitude, scale);
            paint.setColor(Color.RED);
            for (Marker marker : map.markers) {
                float px = (float) (getWidth() / 2.0 + x(marker.getPosition().longitude, scale) - cx);
                float py = (float) (getHeight() / 2.0 + y(marker.getPosition().latitude, scale) - cy);
                canvas.drawCircle(px, py, 6 * density, paint);
            }
        }

        private double x(double longitude, double scale) {
            return (longitude + 180) / 360 * scale;
        }

        private double y(double latitude, double scale) {
            double sin = Math.sin(Math.toRadians(latitude));
            return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * scale;
        }
    }
}

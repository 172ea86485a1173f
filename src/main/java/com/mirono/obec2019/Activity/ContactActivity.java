/*
 * Shows a contact screen with a phone text view and an embedded map inside a scroll view, drawn
 * edge to edge under a transparent status bar. onCreate binds views and sets window flags. setMap
 * then fills in a fixed coordinate and requests the map asynchronously, and onMapReady later
 * places one marker there and zooms in. A touch listener on the map fragment stops the scroll view
 * from taking over touches, so dragging the map pans it instead of scrolling the page.
 */
package com.mirono.obec2019.Activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Widgets.InterceptMapFragment;
import com.mirono.obec2019.Widgets.MyTextView;

public class ContactActivity extends BaseBusActivity implements OnMapReadyCallback {

    SupportMapFragment mapFragment;
    private GoogleMap mMap;
    Marker markerAdd;
    Context context;

    @BindView(R.id.txt_tel)
    MyTextView txt_tel;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Kept as strings and parsed in onMapReady. setMap must assign them first, or the parse fails
     * and the catch there leaves the map without a marker.
     */
    private String latitude = "";
    private String longitude = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        ButterKnife.bind(this);
        context = this;

        Window window = getWindow();
        // Each block is gated on the API level that introduced the flag or method it uses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        // From API 23 the light-status-bar flag turns the status icons dark, so they stay visible
        // against a light layout showing through the transparent bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
         setMap();
    }

    private void setMap() {
        // getMapAsync returns at once and later calls onMapReady on the main thread once the map
        // is loaded, so the coordinates are set before it.
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        latitude = "13.7650046";
        longitude = "100.5089328";
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {

            // Removes a marker left by an earlier onMapReady call, so a repeated call still leaves
            // a single marker.
            if (markerAdd != null) {
                markerAdd.remove();
            }

            mMap = googleMap;

            // The same fragment id is cast to InterceptMapFragment, so the layout's map fragment
            // must be of that type. Otherwise the ClassCastException is caught below before any
            // marker is added.
            InterceptMapFragment inteceptMapFragment = (InterceptMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            inteceptMapFragment.setListener(new InterceptMapFragment.OnTouchListener() {
                @Override
                public void onTouch() {
                    // Asks the scroll view and its parents not to intercept the current touch
                    // gesture, so the map receives the drag.
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
            });

            LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
            markerAdd = mMap.addMarker(new MarkerOptions().position(latLng));

            // Zoom level 16 with an animated move centres the camera on the new marker.
            CameraUpdate cameraPosition = CameraUpdateFactory.newLatLngZoom(latLng, 16);
            mMap.animateCamera(cameraPosition);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}

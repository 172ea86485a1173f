package com.mirono.obec2019.Widgets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * A map fragment that tells its listener when the map is touched, so a scrolling parent can
 * leave the drag to the map.
 */
public class InterceptMapFragment extends SupportMapFragment {

    private OnTouchListener listener;

    public interface OnTouchListener {
        void onTouch();
    }

    public void setListener(OnTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mapView = super.onCreateView(inflater, container, savedInstanceState);
        // The map sits in a layout that sees every touch first and passes it on.
        FrameLayout layout = new FrameLayout(inflater.getContext()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                if (listener != null && (ev.getActionMasked() == MotionEvent.ACTION_DOWN
                        || ev.getActionMasked() == MotionEvent.ACTION_MOVE)) {
                    listener.onTouch();
                }
                return super.dispatchTouchEvent(ev);
            }
        };
        layout.addView(mapView);
        return layout;
    }
}

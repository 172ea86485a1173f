/*
 * Scans QR codes without stopping. onResume opens the camera and attaches this activity as the
 * preview callback, each frame arrives in onPreviewFrame for a ZXing decode, and onPause detaches
 * and releases the camera. Decoded text whose last path segment is all digits opens
 * DescriptionActivity with that number as the int extra "id". Any other text shows an error, and
 * scanning goes on.
 */
package com.mirono.obec2019.Activity;

import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.mirono.obec2019.R;

import java.io.IOException;

/**
 * Reads QR codes from the camera's preview frames and opens the content whose share URL a code
 * holds: the URL's last path segment is the content id.
 */
public class ScanQrActivity extends BaseBusActivity implements Camera.PreviewCallback {

    SurfaceView surface_camera;

    Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qr);
        surface_camera = findViewById(R.id.surface_camera);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open throws a RuntimeException when no back camera exists or another app
            // holds it; the catch then closes the screen.
            camera = Camera.open();
            camera.setPreviewDisplay(surface_camera.getHolder());
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Toast.makeText(this, R.string.alert_error, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            // The callback is cleared before stopping and releasing, so no frame is delivered for
            // a released camera; null then marks it released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        String text;
        try {
            // The whole frame is read as planar luminance, which fits the preview's default NV21
            // format, whose first width*height bytes are the Y plane.
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false))));
            text = result.getText();
        } catch (Exception e) {
            // No code in this frame: the next one is tried.
            return;
        }
        String id = Uri.parse(text).getLastPathSegment();
        // For example ".../content/123" gives "123"; a trailing slash or a non-numeric segment is
        // rejected.
        if (id == null || !id.matches("\\d+")) {
            Toast.makeText(this, R.string.alert_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // Cleared at once so that later frames can't start a second DescriptionActivity before
        // finish takes effect.
        camera.setPreviewCallback(null);
        Intent intent = new Intent(this, DescriptionActivity.class);
        intent.putExtra("id", Integer.parseInt(id));
        startActivity(intent);
        finish();
    }
}

/*
 * Tests the QR scanner reached from the Search tab. The camera permission is asked for first, then
 * frames pushed through the shadow camera's preview callback are decoded. show turns a grid of
 * dark and light cells into an NV21 frame that the scanner reads as if the camera had produced it.
 * A server QR for a content opens its detail and finishes the scanner, an empty frame is passed
 * over silently, and a code for another address gives an error toast and leaves the scanner open.
 */
package com.mirono.obec2019.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.hardware.Camera;
import android.content.pm.PackageManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mirono.obec2019.BrowseTestCase;
import com.mirono.obec2019.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** The Search tab's QR button and the scanner it opens. */
public class ScanQrActivityTest extends BrowseTestCase {

    /** The scanner, opened from the Search tab once the camera may be used. */
    private ScanQrActivity openScanner() {
        // The permission is granted before the QR button is clicked, so the scanner opens at once
        // instead of a permission request.
        Activity main = click(loginAs("suda@example.com", "password123"), R.id.btn_menu_search);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        return (ScanQrActivity) click(main, R.id.img_qr);
    }

    /** A preview frame (NV21, the default preview size) showing the picture in its top left corner; dark where dark[y][x]. */
    private void show(ScanQrActivity scanner, boolean[][] dark) {
        // NV21 holds a full-size luminance plane followed by an interleaved chroma plane of half
        // that size, hence width × height × 3 / 2 bytes; for example, 640 × 480 gives 460800. Only
        // the luminance plane is drawn.
        Camera.Size size = scanner.camera.getParameters().getPreviewSize();
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Filling every byte with 255 makes a white frame, so only the cells marked dark form the
        // code. The loop bounds crop any picture that is larger than the frame.
        Arrays.fill(frame, (byte) 255);
        for (int y = 0; y < dark.length && y < size.height; y++) {
            for (int x = 0; x < dark[y].length && x < size.width; x++) {
                // Row y, column x of the luminance plane sits at y × width + x.
                frame[y * size.width + x] = dark[y][x] ? 0 : (byte) 255;
            }
        }
        // The frame goes to the scanner's registered preview callback, and settle lets whatever it
        // posts run.
        shadowOf(scanner.camera).invokePreviewCallback(frame);
        settle();
    }

    @Test
    public void theCameraIsAskedForThenTheQrOfAContentOpensIt() throws Exception {
        Activity main = click(loginAs("suda@example.com", "password123"), R.id.btn_menu_search);
        main.findViewById(R.id.img_qr).performClick();
        settle();
        // only the system's permission screen comes, not the scanner
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(main).getLastRequestedPermission().requestedPermissions);

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Once the permission is granted, the same button opens the scanner.
        ScanQrActivity scanner = (ScanQrActivity) click(main, R.id.img_qr);
        BufferedImage qr = ImageIO.read(new URL(server.baseUrl() + "qr/7.png"));
        boolean[][] dark = new boolean[qr.getHeight()][qr.getWidth()];
        for (int y = 0; y < qr.getHeight(); y++) {
            for (int x = 0; x < qr.getWidth(); x++) {
                // The low byte of an RGB pixel is its blue channel, and values below 128 count as
                // dark, so the black modules of the black-and-white image become dark cells.
                dark[y][x] = (qr.getRGB(x, y) & 0xff) < 128;
            }
        }
        show(scanner, dark);

        // The scanner starts the detail for content 7, the id whose QR image was fetched, and
        // finishes itself.
        Activity detail = follow(scanner);
        assertTrue(detail instanceof DescriptionActivity);
        assertEquals(7, detail.getIntent().getIntExtra("id", 0));
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void aFrameWithoutACodeIsSkippedAndAnotherCodeIsAnError() throws Exception {
        ScanQrActivity scanner = openScanner();
        // An empty grid gives an all-white frame. No code is found and no toast is shown.
        show(scanner, new boolean[0][0]);
        assertNull(ShadowToast.getLatestToast());

        // A valid QR code for an address that is not a content link is decoded but refused with
        // the error toast, nothing is started and the scanner stays open.
        BitMatrix code = new QRCodeWriter().encode("https://www.example.org/reading-week", BarcodeFormat.QR_CODE, 300, 300);
        boolean[][] dark = new boolean[300][300];
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                dark[y][x] = code.get(x, y);
            }
        }
        show(scanner, dark);

        assertEquals(app.getString(R.string.alert_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(scanner.isFinishing());
    }
}

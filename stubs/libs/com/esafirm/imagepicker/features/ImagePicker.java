// Stand-in for image picker's com.esafirm.imagepicker.features.ImagePicker (1.x builder API): starts
// the system's image picker (no camera here) and reads the picked image back as an Image with a
// readable path and its file name (content is copied to the app's cache when it has no file).
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.esafirm.imagepicker.model.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImagePicker {
    /** getImages(Intent) takes no context, so the picking app's one is kept from create(). */
    private static Context appContext;
    private final Activity activity;
    private String imageTitle;

    private ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static ImagePicker create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new ImagePicker(activity);
    }

    public ImagePicker single() {
        return this;
    }

    public ImagePicker imageTitle(String title) {
        imageTitle = title;
        return this;
    }

    public ImagePicker limit(int count) {
        return this;
    }

    public ImagePicker showCamera(boolean show) {
        return this;
    }

    public ImagePicker imageDirectory(String directory) {
        return this;
    }

    public ImagePicker imageFullDirectory(String path) {
        return this;
    }

    public ImagePicker origin(ArrayList<Image> images) {
        return this;
    }

    public void start(int requestCode) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(pick, imageTitle), requestCode);
    }

    /** The picked image, or an empty list when the result names none or it can't be read. */
    public static List<Image> getImages(Intent intent) {
        ArrayList<Image> images = new ArrayList<>();
        Uri uri = intent != null ? intent.getData() : null;
        if (uri == null) {
            return images;
        }
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            images.add(new Image(0, uri.getLastPathSegment(), uri.getPath()));
            return images;
        }
        String name = uri.getLastPathSegment();
        ContentResolver resolver = appContext.getContentResolver();
        Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                name = cursor.getString(0);
            }
            cursor.close();
        }
        File copy = new File(new File(appContext.getCacheDir(), "imagepicker"), name);
        copy.getParentFile().mkdirs();
        try {
            InputStream in = resolver.openInputStream(uri);
            if (in == null) {
                return images;
            }
            try (OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return images;
        }
        images.add(new Image(0, name, copy.getPath()));
        return images;
    }
}

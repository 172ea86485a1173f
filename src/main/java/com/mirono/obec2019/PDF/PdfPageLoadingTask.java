package com.mirono.obec2019.PDF;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.artifex.mupdf.viewer.MuPDFCore;

/**
 * Renders a small thumbnail of one page off the UI thread and puts it into the ImageView, unless
 * the view has been bound to another page meanwhile (RecyclerView reuses its views).
 */
public class PdfPageLoadingTask extends AsyncTask<Integer, Void, Bitmap> {
    private static final int THUMB_WIDTH = 200;
    private final ImageView imageView;
    private final int page;
    private final MuPDFCore core;

    public PdfPageLoadingTask(ImageView imageView, int page, MuPDFCore core) {
        this.imageView = imageView;
        this.page = page;
        this.core = core;
        imageView.setTag(page);
        imageView.setImageDrawable(null);
    }

    @Override
    protected Bitmap doInBackground(Integer... params) {
        int pageNum = params[0];
        PointF size = core.getPageSize(pageNum);
        int height = Math.max(1, Math.round(THUMB_WIDTH * size.y / size.x));
        Bitmap bitmap = Bitmap.createBitmap(THUMB_WIDTH, height, Bitmap.Config.ARGB_8888);
        core.drawPage(bitmap, pageNum, THUMB_WIDTH, height, 0, 0, THUMB_WIDTH, height, null);
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (Integer.valueOf(page).equals(imageView.getTag())) {
            imageView.setImageBitmap(bitmap);
        }
    }
}

// Stand-in for the MuPDF Android viewer's com.artifex.mupdf.viewer.PageAdapter: one view per page
// of the core's document. No renderer here: each page shows MuPDFCore's placeholder (its number)
// at the page's proportions.
package com.artifex.mupdf.viewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class PageAdapter extends BaseAdapter {
    private final Context mContext;
    private final MuPDFCore mCore;

    public PageAdapter(Context c, MuPDFCore core) {
        mContext = c;
        mCore = core;
    }

    public int getCount() {
        return mCore.countPages();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    /**
     * Draws each page at once as an ImageView placeholder, at most 1024 px wide, or 600 px while
     * the parent has no width; MuPDF's own adapter returns a PageView instead.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView pageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(mContext);
        pageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        PointF size = mCore.getPageSize(position);
        int width = parent != null && parent.getWidth() > 0 ? Math.min(parent.getWidth(), 1024) : 600;
        int height = Math.max(1, Math.round(width * size.y / size.x));
        Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mCore.drawPage(bm, position, width, height, 0, 0, width, height, null);
        pageView.setImageBitmap(bm);
        return pageView;
    }
}

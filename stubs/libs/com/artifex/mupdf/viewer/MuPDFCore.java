// Stand-in for the MuPDF Android viewer's com.artifex.mupdf.viewer.MuPDFCore (1.14-1.19 API; the
// native renderer is not available here). pdfbox opens the file, checks the password, counts the
// pages, gives their sizes and finds text, and closes it on onDestroy; a page is drawn as a plain
// placeholder with its number.
package com.artifex.mupdf.viewer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import com.artifex.mupdf.fitz.Cookie;
import com.artifex.mupdf.fitz.Quad;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MuPDFCore {
    private final File file;
    private final byte[] buffer;
    private PDDocument doc;
    private boolean needsPassword;

    public MuPDFCore(String filename) {
        file = new File(filename);
        buffer = null;
        open("");
    }

    public MuPDFCore(byte[] buffer, String magic) {
        file = null;
        this.buffer = buffer;
        open("");
    }

    private void open(String password) {
        try {
            doc = file != null ? Loader.loadPDF(file, password) : Loader.loadPDF(buffer, password);
        } catch (InvalidPasswordException e) {
            needsPassword = true;
        } catch (IOException e) {
            throw new RuntimeException("cannot open document: " + e.getMessage(), e);
        }
    }

    public synchronized boolean needsPassword() {
        return needsPassword;
    }

    public synchronized boolean authenticatePassword(String password) {
        if (!needsPassword) {
            return true;
        }
        try {
            doc = file != null ? Loader.loadPDF(file, password) : Loader.loadPDF(buffer, password);
            needsPassword = false;
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** 0 while the document is locked. */
    public synchronized int countPages() {
        return doc == null ? 0 : doc.getNumberOfPages();
    }

    /** Page size in points, as the page is shown (rotation applied). */
    public synchronized PointF getPageSize(int pageNum) {
        PDPage page = doc.getPage(pageNum);
        PDRectangle box = page.getCropBox();
        if (page.getRotation() % 180 != 0) {
            return new PointF(box.getHeight(), box.getWidth());
        }
        return new PointF(box.getWidth(), box.getHeight());
    }

    /**
     * Draws the patch (patchX, patchY, patchW, patchH) of page pageNum scaled to pageW x pageH into
     * bm: a white page with a thin frame and the page number (1-based) in its middle.
     */
    public synchronized void drawPage(Bitmap bm, int pageNum, int pageW, int pageH,
                                      int patchX, int patchY, int patchW, int patchH, Cookie cookie) {
        Canvas canvas = new Canvas(bm);
        canvas.translate(-patchX, -patchY);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, pageW, pageH, paint);
        paint.setColor(Color.LTGRAY);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(0, 0, pageW - 1, pageH - 1, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Math.max(8, Math.min(pageW, pageH) / 5f));
        canvas.drawText(String.valueOf(pageNum + 1), pageW / 2f, pageH / 2f + paint.getTextSize() / 3, paint);
    }

    /** Closes the document; the core is not used after this. */
    public synchronized void onDestroy() {
        try {
            if (doc != null) {
                doc.close();
            }
        } catch (IOException e) {
            // nothing left to release
        }
        doc = null;
    }

    /** One box per case-insensitive hit of text on the page, in page points from the top left. */
    public synchronized Quad[] searchPage(int pageNum, String text) {
        String needle = text.toLowerCase(Locale.ROOT);
        // the page's text, and for each of its chars the glyph it came from
        final StringBuilder chars = new StringBuilder();
        final List<TextPosition> owner = new ArrayList<>();
        if (doc == null || needle.isEmpty()) {
            return new Quad[0];
        }
        try {
            PDFTextStripper stripper = new PDFTextStripper() {
                @Override
                protected void writeString(String word, List<TextPosition> positions) {
                    for (TextPosition p : positions) {
                        String u = p.getUnicode().toLowerCase(Locale.ROOT);
                        chars.append(u);
                        for (int k = 0; k < u.length(); k++) {
                            owner.add(p);
                        }
                    }
                }

                @Override
                protected void writeWordSeparator() {
                    separator(' ');
                }

                @Override
                protected void writeLineSeparator() {
                    separator('\n');
                }

                private void separator(char c) {
                    if (!owner.isEmpty()) {
                        chars.append(c);
                        owner.add(owner.get(owner.size() - 1));
                    }
                }
            };
            stripper.setStartPage(pageNum + 1);
            stripper.setEndPage(pageNum + 1);
            stripper.getText(doc);
        } catch (IOException e) {
            return new Quad[0];
        }
        List<Quad> hits = new ArrayList<>();
        String page = chars.toString();
        for (int i = page.indexOf(needle); i >= 0; i = page.indexOf(needle, i + 1)) {
            TextPosition first = owner.get(i);
            TextPosition last = owner.get(i + needle.length() - 1);
            float x0 = first.getXDirAdj();
            float x1 = last.getXDirAdj() + last.getWidthDirAdj();
            float y1 = first.getYDirAdj();
            float y0 = y1 - first.getHeightDir();
            hits.add(new Quad(x0, y0, x1, y0, x0, y1, x1, y1));
        }
        return hits.toArray(new Quad[0]);
    }
}

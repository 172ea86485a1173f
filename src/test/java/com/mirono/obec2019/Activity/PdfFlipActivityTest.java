/*
 * Reads a downloaded book in PdfFlipActivity and checks that page changes keep the bookmark mark,
 * the menu and the grids in step. Pages can change from thumbnails, the page grid, swipes and
 * taps. The helpers reach into the reader: page returns the MuPDFReaderView that the activity
 * places as the first child of container1. tapThumbnail taps a row in either the side strip or the
 * grid, and touch feeds a three-event gesture straight to that view. The test also checks that
 * bookmarks outlive closing and reopening the reader, and that recreate, as when the device turns,
 * keeps both a working book and a failed one on screen.
 */
package com.mirono.obec2019.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.mirono.obec2019.ContentTestCase;
import com.mirono.obec2019.PDF.MuPDFReaderView;
import com.mirono.obec2019.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

/** Reading a downloaded book in the PDF reader. */
public class PdfFlipActivityTest extends ContentTestCase {

    /**
     * With a damaged file container1 has no child and getChildAt(0) gives null. That is why the
     * last check counts children instead of calling this.
     */
    private MuPDFReaderView page(Activity reader) {
        return (MuPDFReaderView) ((ViewGroup) reader.findViewById(R.id.container1)).getChildAt(0);
    }

    /**
     * list picks the side strip (recycler_list) or the grid (recycler_grid). index is the position
     * among on-screen children, so it only equals the page index while the list is unscrolled.
     */
    private void tapThumbnail(Activity reader, int list, int index) {
        ((RecyclerView) reader.findViewById(list)).getChildAt(index).findViewById(R.id.img_page).performClick();
        settle();
    }

    /** A finger from x0 over x1 to x2 across the page: a tap when all three are the same. */
    private void touch(Activity reader, int x0, int x1, int x2) {
        // All three events share one down time, so the view treats them as a single gesture, 20 ms
        // apart. Idling the main looper for a second lets any delayed work the gesture posted run
        // before the page is checked.
        long t = android.os.SystemClock.uptimeMillis();
        page(reader).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, 400, 0));
        page(reader).dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x1, 400, 0));
        page(reader).dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x2, 400, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aBookIsReadWithThumbnailsPageGridBookmarksBrightnessAndMenu() throws Exception {
        Activity main = loginAsNewStudent();
        Activity detail = openFromHome(main, BOOK);
        download(detail);

        Activity reader = click(detail, R.id.btn_read);
        assertTrue(reader instanceof PdfFlipActivity);
        assertEquals(BOOK, text(reader, R.id.textview_titile));
        assertEquals(0, page(reader).getDisplayedViewIndex());
        // Three thumbnails means the book has three pages. Page indexes here are zero-based, while
        // the grid labels start at 1.
        assertEquals(3, ((RecyclerView) reader.findViewById(R.id.recycler_list)).getAdapter().getItemCount());

        tapThumbnail(reader, R.id.recycler_list, 2);
        // Index 2 is the third page. Bookmarking it both shows the mark and selects the button.
        assertEquals(2, page(reader).getDisplayedViewIndex());
        click(reader, R.id.btn_bookmark);
        assertTrue(shown(reader, R.id.imageView_bookmark) && reader.findViewById(R.id.btn_bookmark).isSelected());

        click(reader, R.id.btn_gird_bookmark);
        // The bookmark grid lists only the bookmarked page, labelled 3 for index 2. While a grid
        // is open, the menu and the side strip are hidden, and closing the grid brings them back.
        assertEquals(Arrays.asList("3"), rows((RecyclerView) reader.findViewById(R.id.recycler_grid), R.id.txt_page));
        assertFalse(shown(reader, R.id.RelativeLayout_menu) || shown(reader, R.id.recycler_list));
        click(reader, R.id.btn_close);
        assertTrue(shown(reader, R.id.RelativeLayout_menu) && shown(reader, R.id.recycler_list));

        click(reader, R.id.btn_gird_page);
        assertEquals(Arrays.asList("1", "2", "3"), rows((RecyclerView) reader.findViewById(R.id.recycler_grid), R.id.txt_page));
        // Picking index 1 from the page grid closes it and lands on an unbookmarked page, so the
        // mark and the button state clear.
        tapThumbnail(reader, R.id.recycler_grid, 1);
        assertEquals(1, page(reader).getDisplayedViewIndex());
        assertFalse(shown(reader, R.id.recycler_grid) || shown(reader, R.id.imageView_bookmark));
        assertFalse(reader.findViewById(R.id.btn_bookmark).isSelected());

        // a swipe to the left turns to the next page, the bookmarked one
        touch(reader, 600, 400, 100);
        // The swipe moves from index 1 to 2, and the mark returns because bookmarks belong to
        // pages.
        assertEquals(2, page(reader).getDisplayedViewIndex());
        assertTrue(shown(reader, R.id.imageView_bookmark) && reader.findViewById(R.id.btn_bookmark).isSelected());

        // a tap on the page shows the menu, the next one hides it
        touch(reader, 300, 300, 300);
        assertTrue(shown(reader, R.id.RelativeLayout_menu) && shown(reader, R.id.recycler_list));
        touch(reader, 300, 300, 300);
        assertFalse(shown(reader, R.id.RelativeLayout_menu) || shown(reader, R.id.recycler_list));

        // The settings dialog's seek bar sets window brightness, here 30 to 0.3.
        click(reader, R.id.btn_setting);
        ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.pdfviewer_audio_seekbar)).setProgress(30);
        assertEquals(0.3f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
        ShadowDialog.getLatestDialog().dismiss();

        // Home finishes the reader. The still-open detail is used to open it again.
        click(reader, R.id.btn_home);
        assertTrue(reader.isFinishing());

        // opened again, the book keeps its bookmark; taking it out is kept too
        reader = click(detail, R.id.btn_read);
        tapThumbnail(reader, R.id.recycler_list, 2);
        assertTrue(shown(reader, R.id.imageView_bookmark) && reader.findViewById(R.id.btn_bookmark).isSelected());
        click(reader, R.id.btn_bookmark);
        assertFalse(shown(reader, R.id.imageView_bookmark));
        click(reader, R.id.btn_home);
        // After removing the bookmark and reopening, the bookmark grid is empty, so the removal
        // was stored and not just hidden.
        reader = click(detail, R.id.btn_read);
        click(reader, R.id.btn_gird_bookmark);
        assertEquals(0, ((RecyclerView) reader.findViewById(R.id.recycler_grid)).getAdapter().getItemCount());

        // turning the device keeps the book open; a damaged file opens no page, and turning keeps that screen too
        reader = recreate(reader);
        settle();
        assertEquals(BOOK, text(reader, R.id.textview_titile));
        assertEquals(3, ((RecyclerView) reader.findViewById(R.id.recycler_list)).getAdapter().getItemCount());
        click(reader, R.id.btn_home);
        // The file path comes from the reader's URL extra. Overwriting it with a few text bytes
        // leaves no readable PDF, so the next open shows no page while the activity still runs and
        // survives recreate.
        Files.write(Paths.get(reader.getIntent().getStringExtra("URL")), "damaged".getBytes(StandardCharsets.UTF_8));
        reader = recreate(click(detail, R.id.btn_read));
        settle();
        assertTrue(reader instanceof PdfFlipActivity);
        assertEquals(0, ((ViewGroup) reader.findViewById(R.id.container1)).getChildCount());
    }
}

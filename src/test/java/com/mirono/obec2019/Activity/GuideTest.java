/*
 * Walks the first-run guide that startApp opens when the guide flag is not set, reading each
 * ViewPager page's fragment for its title and text. Each page's text is compared with the string
 * resources at the same index in TITLES and TEXTS. The other tests check that a recreated guide
 * keeps its pages and that the guide reopened from the user tab closes on back instead of leading
 * to login.
 */
package com.mirono.obec2019.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.mirono.obec2019.AppTestCase;
import com.mirono.obec2019.Fragment.GuideFragment;
import com.mirono.obec2019.R;

import org.junit.Test;

/** The guide's five pages, and how it ends. */
public class GuideTest extends AppTestCase {

    /**
     * Title and text resources share indexes, with one entry per guide page, and the length of
     * TITLES bounds the page loop.
     */
    private static final int[] TITLES = {R.string.guide01_title, R.string.guide02_title, R.string.guide03_title,
            R.string.guide04_title, R.string.guide05_title};
    private static final int[] TEXTS = {R.string.guide01, R.string.guide02, R.string.guide03, R.string.guide04,
            R.string.guide05};

    @Test
    public void nextTurnsTheFivePagesAndTheLastOneLeadsToTheLoginScreen() {
        Activity guide = startApp();
        ViewPager pager = guide.findViewById(R.id.Viewpager);

        for (int page = 0; page < TITLES.length; page++) {
            assertEquals(page, pager.getCurrentItem());
            // Asks the adapter for the fragment at this position so that its view can be read.
            GuideFragment shown = (GuideFragment) pager.getAdapter().instantiateItem(pager, page);
            TextView title = shown.getView().findViewById(R.id.text_title);
            TextView description = shown.getView().findViewById(R.id.text_desc);
            assertEquals(guide.getString(TITLES[page]), title.getText().toString());
            assertEquals(guide.getString(TEXTS[page]), description.getText().toString());
            // Next stays on the same activity for every page but the last; the tap on the last
            // page is checked after the loop.
            if (page < TITLES.length - 1) {
                assertSame(guide, click(guide, R.id.btn_next));
            }
        }

        assertTrue(click(guide, R.id.btn_next) instanceof LoginActivity);
    }

    @Test
    public void aRotatedGuideKeepsItsPages() {
        // recreate rebuilds the activity, and settle lets the rebuilt fragments attach before the
        // pager is read.
        Activity guide = recreate(startApp());
        settle();
        ViewPager pager = guide.findViewById(R.id.Viewpager);
        GuideFragment shown = (GuideFragment) pager.getAdapter().instantiateItem(pager, 1);
        assertEquals(guide.getString(TITLES[1]), ((TextView) shown.getView().findViewById(R.id.text_title)).getText().toString());
        assertEquals(guide.getString(TEXTS[1]), ((TextView) shown.getView().findViewById(R.id.text_desc)).getText().toString());
    }

    @Test
    public void theGuideOpenedAgainFromTheUserTabJustCloses() {
        Activity main = loginAs("suda@example.com", "password123");
        Activity guide = click(click(main, R.id.btn_menu_user), R.id.btn_guide);
        assertTrue(guide instanceof GuideActivity);

        guide.onBackPressed();

        // Back on the reopened guide finishes it without starting another screen, so follow
        // returns the guide itself.
        assertSame(guide, follow(guide));
        assertTrue(guide.isFinishing());
    }
}

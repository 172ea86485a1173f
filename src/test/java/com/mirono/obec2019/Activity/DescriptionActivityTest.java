/*
 * Robolectric tests that open contents from the home screen and check the detail screen: its
 * header, its four tabs and where their clicks lead, the buttons each content type shows, the
 * state after re-creation, and what a guest is asked. Each test logs in or enters as a guest and
 * reads the views through the base class's helpers.
 */
package com.mirono.obec2019.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mirono.obec2019.Config.ApplicationConfig;
import com.mirono.obec2019.ContentTestCase;
import com.mirono.obec2019.Fragment.ContentCommentFragment;
import com.mirono.obec2019.Fragment.ContentInfoFragment;
import com.mirono.obec2019.Fragment.ContentPreviewFragment;
import com.mirono.obec2019.Fragment.ContentRelateFragment;
import com.mirono.obec2019.Manager.MyPreferenceManager;
import com.mirono.obec2019.R;

import okhttp3.Dispatcher;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The detail of each type, opened from the home screen. */
public class DescriptionActivityTest extends ContentTestCase {

    /**
     * Parses whatever follows the last space of text_view, so a text ending in " 12" gives 12. A
     * non-numeric tail throws and fails the test.
     */
    private int views(Activity detail) {
        String text = text(detail, R.id.text_view);
        return Integer.parseInt(text.substring(text.lastIndexOf(' ') + 1));
    }

    /**
     * Runs through tabs 0 to 3 on one detail screen. The tag and related clicks open new screens,
     * which are reached with follow(detail), while detail stays the screen under check.
     */
    @Test
    public void aBookShowsItsHeaderAndFourTabsAndIsRecordedAsRecentlyViewed() throws Exception {
        Activity main = loginAs("suda@example.com", "password123");
        Activity detail = openFromHome(main, BOOK);

        assertTrue(detail instanceof DescriptionActivity);
        assertFalse(shown(detail, R.id.loading));
        assertEquals(BOOK, text(detail, R.id.text_name));
        assertTrue(((RatingBar) detail.findViewById(R.id.rating)).getRating() > 0);
        // The line must be the localized download label, then " : ", then digits only.
        assertTrue(text(detail, R.id.text_download).matches(detail.getString(R.string.download) + " : \\d+"));
        assertTrue(shown(detail, R.id.image_android) && shown(detail, R.id.image_ios) && shown(detail, R.id.image_web));
        assertTrue(shown(detail, R.id.btn_download) && shown(detail, R.id.image_book));
        // A book hides the online row and the play button, which the video case below shows.
        assertFalse(shown(detail, R.id.llonline) || shown(detail, R.id.btn_play));

        View info = tab(detail, 0, ContentInfoFragment.class);
        assertTrue(((TextView) info.findViewById(R.id.text_author)).getText().length() > 0);
        RecyclerView tags = info.findViewById(R.id.recyclerView_tag);
        // The first tag's text is read before the click so it can be compared with the search
        // screen's hashTagName extra.
        String tag = ((TextView) tags.getChildAt(0).findViewById(R.id.text_tag)).getText().toString();
        tags.getChildAt(0).findViewById(R.id.text_tag).performClick();
        settle();
        Activity results = follow(detail);
        assertTrue(results instanceof SearchResultActivity);
        assertEquals(tag, results.getIntent().getStringExtra("hashTagName"));

        View preview = tab(detail, 1, ContentPreviewFragment.class);
        RecyclerView previews = preview.findViewById(R.id.recyclerView);
        // The book has exactly two preview images. Tapping the second must open the viewer at page
        // index 1.
        assertEquals(2, previews.getAdapter().getItemCount());
        previews.getChildAt(1).findViewById(R.id.imageView).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        // The viewer's pager is the first child of the dialog's content view.
        ViewPager pages = (ViewPager) ((android.view.ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        viewer.dismiss();

        View related = tab(detail, 2, ContentRelateFragment.class);
        RecyclerView relatedList = related.findViewById(R.id.recyclerView);
        assertTrue(relatedList.getAdapter().getItemCount() > 0);
        String other = ((TextView) relatedList.getChildAt(0).findViewById(R.id.text_name)).getText().toString();
        relatedList.getChildAt(0).findViewById(R.id.item_book).performClick();
        settle();
        Activity otherDetail = follow(detail);
        // A related item opens a new detail screen instead of refreshing this one, and its name
        // must match the tapped row.
        assertNotEquals(detail, otherDetail);
        assertEquals(other, text(otherDetail, R.id.text_name));

        View comments = tab(detail, 3, ContentCommentFragment.class);
        // The counter reads a number, a space, then the comment label.
        assertTrue(((TextView) comments.findViewById(R.id.text_numComment)).getText().toString()
                .matches("\\d+ " + detail.getString(R.string.comment)));

        // each fetch of the detail counts a view
        int before = views(detail);
        // before comes from the first screen. The screen fetched after it must show one more, for
        // example 41 then 42.
        assertEquals(before + 1, views(openFromHome(main, BOOK)));

        // home's recently viewed row, newest first
        click(main, R.id.btn_menu_home);
        RecyclerView recent = main.findViewById(R.id.recyclerView_recent);
        // The book, opened last, heads the row, and the related content opened in between is still
        // listed.
        assertEquals(BOOK, rows(recent, R.id.text_name).get(0));
        assertTrue(rows(recent, R.id.text_name).contains(other));
    }

    @Test
    public void aRotatedDetailShowsTheSameInfoAndPreviews() {
        Activity detail = openFromHome(loginAs("suda@example.com", "password123"), BOOK);
        String author = text(detail, R.id.text_author);
        assertTrue(author.length() > 0);

        // re-created by the system on the info tab, on a network where the related list answers
        // before the detail (one answer at a time), so the info and preview pages come back as they were
        Dispatcher network = ApplicationConfig.getOkHttpClient().dispatcher();
        // With one request per host, the shared client's dispatcher sends the screen's calls to
        // the server one after another.
        network.setMaxRequestsPerHost(1);
        try {
            detail = recreate(detail);
            settle();
        } finally {
            // This runs in finally because the client is shared with later tests. 5 is OkHttp's
            // default per-host limit.
            network.setMaxRequestsPerHost(5);
        }
        // The author read before re-creation must come back, and the preview tab must again hold
        // its two images.
        assertEquals(author, text(detail, R.id.text_author));
        RecyclerView previews = tab(detail, 1, ContentPreviewFragment.class).findViewById(R.id.recyclerView);
        assertEquals(2, previews.getAdapter().getItemCount());
    }

    /**
     * Every content type is opened from the same logged-in home screen, and only the header
     * buttons and labels that set the types apart are checked.
     */
    @Test
    public void theHeaderAndButtonsFollowTheContentType() {
        Activity main = loginAs("suda@example.com", "password123");

        Activity video = openFromHome(main, VIDEO);
        assertTrue(shown(video, R.id.btn_play) && shown(video, R.id.btn_download));
        assertFalse(shown(video, R.id.image_book));
        assertEquals(video.getString(R.string.watch_online), text(video, R.id.txt_online));

        Activity elsewhere = openFromHome(main, VIDEO_ELSEWHERE);
        assertTrue(shown(elsewhere, R.id.btn_online));
        assertFalse(shown(elsewhere, R.id.ll_read_download));

        Activity sound = openFromHome(main, SOUND);
        assertEquals(sound.getString(R.string.listen_online), text(sound, R.id.txt_online));
        assertTrue(shown(sound, R.id.btn_download));

        Activity exam = openFromHome(main, EXAM);
        assertEquals(exam.getString(R.string.do_exam), text(exam, R.id.txt_online));
        // For an exam, the counter line uses the do_exam label in place of download.
        assertTrue(text(exam, R.id.text_download).startsWith(exam.getString(R.string.do_exam) + " : "));
        assertFalse(shown(exam, R.id.ll_read_download));

        Activity app = openFromHome(main, APP);
        // An app content puts install_app on the read button and hides both the online row and
        // image_window.
        assertEquals(app.getString(R.string.install_app), text(app, R.id.txt_read));
        assertFalse(shown(app, R.id.llonline) || shown(app, R.id.image_window));

        Activity picture = openFromHome(main, PICTURE);
        assertTrue(shown(picture, R.id.btn_download));
        assertFalse(shown(picture, R.id.llonline));

        // flash plays on no phone: no download or online row, whatever the platforms say
        Activity flash = openFromHome(main, FLASH);
        assertFalse(shown(flash, R.id.linear_btn_download) || shown(flash, R.id.image_android));
    }

    @Test
    public void aGuestIsAskedToLogInToSaveRateReportDownloadOrComment() {
        new MyPreferenceManager(app).setShowGuide(true);
        Activity main = click(startApp(), R.id.btn_guest);
        Activity detail = openFromHome(main, SOUND);

        // Each action must leave the user on the detail screen and show the alert_guest dialog.
        // The dialog is dismissed so the next pass reads a new latest dialog.
        for (int id : new int[]{R.id.btn_favorite, R.id.btn_rating, R.id.btn_report, R.id.btn_download}) {
            assertEquals(detail, click(detail, id));
            Dialog asked = ShadowDialog.getLatestDialog();
            assertTrue(asked.isShowing());
            assertEquals(detail.getString(R.string.alert_guest), ((TextView) asked.findViewById(android.R.id.message)).getText().toString());
            asked.dismiss();
        }
        // Nothing was saved, so the favourite label still reads save, and the comment tab hides
        // its input box from a guest.
        assertEquals(detail.getString(R.string.save), text(detail, R.id.text_favorite));
        View comments = tab(detail, 3, ContentCommentFragment.class);
        assertFalse(comments.findViewById(R.id.linear_commentBox).isShown());
    }
}

/*
 * Drives the comments tab of a content's detail through the UI helpers: sending an empty comment
 * is refused with an alert, and a typed comment is posted, counted and listed first. Tapping that
 * comment's row then opens its author's profile, whose chart must show this one comment. count
 * reads the total from the tab's header, so the test compares totals taken before and after each
 * send.
 */
package com.mirono.obec2019.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.mirono.obec2019.Activity.ProfileActivity;
import com.mirono.obec2019.ContentTestCase;
import com.mirono.obec2019.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The comments tab of the detail, and the commenter's profile. */
public class ContentCommentFragmentTest extends ContentTestCase {

    /**
     * Takes the integer in front of the first space of the header text, so "12 ..." gives 12. A
     * header with no space makes indexOf return -1, and substring then throws.
     */
    private int count(View comments) {
        String text = ((TextView) comments.findViewById(R.id.text_numComment)).getText().toString();
        return Integer.parseInt(text.substring(0, text.indexOf(' ')));
    }

    @Test
    public void aCommentIsPostedAndItsAuthorsProfileShowsTheirChart() throws Exception {
        Activity main = loginAsNewStudent();
        Activity detail = openFromHome(main, PICTURE);
        View comments = tab(detail, 3, ContentCommentFragment.class);
        // The baseline is read before any send, because the content may already carry comments
        // from other tests or seed data.
        int before = count(comments);

        // An empty send must raise the alert dialog and must not change the count.
        click(detail, R.id.btn_send);
        assertEquals(detail.getString(R.string.alert_comment_empty), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(before, count(comments));

        // The nanoTime suffix makes the text unique on each run, so row 0 can be matched exactly
        // against it.
        String comment = "ภาพสวย เข้าใจง่าย " + System.nanoTime();
        type(detail, R.id.edit_comment, comment);
        click(detail, R.id.btn_send);
        assertEquals(detail.getString(R.string.comment_success), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(detail, R.id.edit_comment));
        // The new comment is expected at the top of the list, so its row is read at position 0.
        assertEquals(before + 1, count(comments));
        RecyclerView list = comments.findViewById(R.id.recyclerView_comment);
        assertEquals(comment, rows(list, R.id.text_description).get(0));
        // The author's name comes from the same row, so the profile can be matched against it
        // without knowing the new student's name in advance.
        String author = rows(list, R.id.text_name).get(0);

        list.getChildAt(0).findViewById(R.id.linear_comment).performClick();
        settle();
        // follow returns the activity started by the row tap, which must be ProfileActivity.
        Activity profile = follow(detail);
        assertTrue(profile instanceof ProfileActivity);
        assertEquals(author, text(profile, R.id.text_name));
        // the top user's line and this user's, over the eight types: the comment on a picture, the third
        LineChart chart = profile.findViewById(R.id.lineChart);
        // Data set 0 is the top user's line and data set 1 is this user's line.
        assertEquals(2, chart.getData().getDataSetCount());
        ILineDataSet user = chart.getData().getDataSetByIndex(1);
        assertEquals(8, user.getEntryCount());
        for (int i = 0; i < 8; i++) {
            // The delta of 0 demands exact values, which is safe because the entries are whole
            // counts.
            assertEquals(i == 2 ? 1f : 0f, user.getEntryForIndex(i).getY(), 0f);
        }
    }
}

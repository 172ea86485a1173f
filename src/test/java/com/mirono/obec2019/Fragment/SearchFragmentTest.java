/*
 * Tests the Search tab. Its three picker dialogs (btn_class, btn_subject and btn_deweie) tick,
 * clear and close into their labels. An empty keyword is refused with a toast and starts nothing,
 * while a keyword with a ticked class opens results that match a direct server search. Each
 * advanced-search field must bring back its expected titles. searchTab logs in the fixed account
 * and opens the tab.
 */
package com.mirono.obec2019.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.mirono.obec2019.Activity.SearchAdvActivity;
import com.mirono.obec2019.Activity.SearchResultActivity;
import com.mirono.obec2019.BrowseTestCase;
import com.mirono.obec2019.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

/** The Search tab. */
public class SearchFragmentTest extends BrowseTestCase {

    private Activity searchTab() {
        return click(loginAs("suda@example.com", "password123"), R.id.btn_menu_search);
    }

    @Test
    public void thePickersTickClearAndCloseIntoTheirLabels() {
        Activity main = searchTab();

        click(main, R.id.btn_class);
        tick(dialog(), "ป.1");
        tick(dialog(), "ม.2");
        clickIn(dialog(), R.id.btn_search);
        // Ticking two classes produces this exact comma-joined label.
        assertEquals("ป.1,ประถมศึกษา,ม.2,มัธยมศึกษา", text(main, R.id.txt_class));

        click(main, R.id.btn_subject);
        tick(dialog(), "เรขาคณิต");
        // Clear drops the first tick. The later tick is still applied when the dialog is cancelled
        // instead of searched, so any way of closing writes the selection into the label.
        clickIn(dialog(), R.id.btn_clear);
        tick(dialog(), "การอ่าน");
        ShadowDialog.getLatestDialog().cancel();
        settle();
        assertEquals("การอ่าน,ภาษาไทย", text(main, R.id.txt_subject));

        click(main, R.id.btn_deweie);
        tick(dialog(), "510 คณิตศาสตร์");
        // Clear followed by search leaves nothing picked, so the label falls back to
        // content_cate_all.
        clickIn(dialog(), R.id.btn_clear);
        clickIn(dialog(), R.id.btn_search);
        assertEquals(app.getString(R.string.content_cate_all), text(main, R.id.txt_deweie));
    }

    @Test
    public void aKeywordOpensItsResultsWithThePickedClassesAndAnEmptyOneIsAskedFor() {
        Activity main = searchTab();
        click(main, R.id.btn_search);
        assertEquals(app.getString(R.string.search_alert_text), ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity being null shows that the empty search started no activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        click(main, R.id.btn_class);
        tick(dialog(), "ป.2");
        clickIn(dialog(), R.id.btn_search);
        type(main, R.id.txt_search, "ภาษาไทย");
        Activity results = click(main, R.id.btn_search);

        assertTrue(results instanceof SearchResultActivity);
        assertEquals("ป.2,ประถมศึกษา", text(results, R.id.txt_cate));
        // The expected list is a type "0", sort 1 search whose body carries the keyword and the
        // class ids "312,310" that the app sends for the single tick.
        assertEquals(names(search("0", 1, "{\"searchMsg\":\"ภาษาไทย\",\"advanceSearch\":{\"classes\":\"312,310\"}}").get("result")),
                titles(results.findViewById(R.id.recyclerView), R.id.txt_title));
    }

    @Test
    public void eachAdvancedFieldReachesTheServer() {
        Activity main = searchTab();
        // fields, typed and found are parallel arrays; each round types into one advanced field
        // only.
        int[] fields = {R.id.txt_name, R.id.txt_title, R.id.txt_author, R.id.txt_publisher, R.id.txt_isbn, R.id.txt_keyword, R.id.txt_desc};
        String[] typed = {"สูตรคูณ", "Butterflies", "วิไล", "เด็กไทย", "9786160000028", "อยุธยา", "ดาวเคราะห์"};
        String[][] found = {{"เพลงท่องสูตรคูณ"}, {"Butterflies of Thailand"}, {"วัฏจักรชีวิตผีเสื้อ"},
                {"ภาษาไทยพาเพลิน", "เพลงท่องสูตรคูณ", "Butterflies of Thailand"}, {"ภาษาไทยพาเพลิน"}, {"อาณาจักรอยุธยา"}, {"ระบบสุริยะ"}};
        for (int i = 0; i < fields.length; i++) {
            // the keyword comes over from the search box
            type(main, R.id.txt_search, fields[i] == R.id.txt_keyword ? typed[i] : "");
            Activity adv = click(main, R.id.btn_search_adv);
            assertTrue(adv instanceof SearchAdvActivity);
            if (fields[i] != R.id.txt_keyword) {
                type(adv, fields[i], typed[i]);
            }
            Activity results = click(adv, R.id.btn_search_adv);

            // The titles are compared as sets, so only membership is checked and not order.
            assertEquals(new HashSet<>(Arrays.asList(found[i])), new HashSet<>(titles(results.findViewById(R.id.recyclerView), R.id.txt_title)));
        }
    }
}

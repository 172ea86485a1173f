/*
 * Checks the Content tab against search results fetched straight from the server by the search
 * helper. Each type button and each sort tab must list the same names in the same order as the
 * server. The category dialog narrows the list across its five tabs. Scrolling appends the next
 * page, a pull reloads the list, and a tap opens the detail for the right content id. contentTab
 * logs in and opens the tab, rows reads the visible titles, and items builds the expected
 * result-count line.
 */
package com.mirono.obec2019.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mirono.obec2019.Activity.DescriptionActivity;
import com.mirono.obec2019.BrowseTestCase;
import com.mirono.obec2019.R;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

/** The Content tab. */
public class ContentFragmentTest extends BrowseTestCase {

    /**
     * Logs in the fixed account and taps the Content menu button; click returns the activity that
     * shows the tab.
     */
    private Activity contentTab() {
        return click(loginAs("suda@example.com", "password123"), R.id.btn_menu_content);
    }

    private List<String> rows(Activity main) {
        return titles(main.findViewById(R.id.recyclerView), R.id.txt_title);
    }

    /**
     * Builds the expected count line as the search_result_ text, a space, n, a space and the item
     * text; for n = 0 the middle part is " 0 ".
     */
    private String items(int n) {
        return app.getString(R.string.search_result_) + " " + n + " " + app.getString(R.string.item);
    }

    @Test
    public void eachTypeAndSortTabListsWhatTheServerReturnsInItsOrder() {
        Activity main = contentTab();
        // buttons and types are parallel arrays: the i-th button must list the server's results
        // for types[i], so reordering one array without the other breaks the check.
        int[] buttons = {R.id.btn_book, R.id.btn_video, R.id.btn_sound, R.id.btn_pic, R.id.btn_exam, R.id.btn_app, R.id.btn_flash, R.id.btn_template};
        String[] types = {"1", "3", "5", "4", "8", "2", "6", "11"};
        for (int i = 0; i < buttons.length; i++) {
            click(main, buttons[i]);
            // Sort 4 with no body is compared right after each type click, so the test relies on a
            // type change leaving the list in that sort.
            JsonObject expected = search(types[i], 4, null);
            assertEquals(items(expected.getAsJsonObject("pagination").get("totalItem").getAsInt()), text(main, R.id.txt_result));
            assertEquals(names(expected.get("result")), rows(main));
        }

        click(main, R.id.btn_book);
        // tabs and sorts are also parallel: txt_tab3 maps to sort 2, txt_tab4 to 3, txt_tab5 to 1
        // and txt_tab1 to 4. Clicking txt_tab1 last checks that sort 4 comes back after the
        // others.
        int[] tabs = {R.id.txt_tab3, R.id.txt_tab4, R.id.txt_tab5, R.id.txt_tab1};
        int[] sorts = {2, 3, 1, 4};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            assertEquals(names(search("1", sorts[i], null).get("result")), rows(main));
        }
    }

    @Test
    public void theCategoryTabsNarrowTheList() {
        Activity main = contentTab();
        String thai = "ภาษาไทยพาเพลิน", butterflies = "Butterflies of Thailand";

        // Each pick opens the dialog, ticks one entry on one dialog tab and searches, and then the
        // label and the rows must match exactly.
        click(main, R.id.btn_cate);
        tick(dialog(), "ป.2");
        clickIn(dialog(), R.id.btn_search);
        assertEquals("ป.2,ประถมศึกษา", text(main, R.id.txt_cate));
        assertEquals(Arrays.asList(thai), rows(main));

        click(main, R.id.btn_cate);
        tab(dialog(), 1);
        tick(dialog(), "วิทยาศาสตร์ชีวภาพ");
        clickIn(dialog(), R.id.btn_search);
        assertEquals(Arrays.asList(butterflies), rows(main));

        // indicators wait for a class and a subject; then one that no book carries empties the list
        click(main, R.id.btn_cate);
        tab(dialog(), 2);
        // The indicator tab first shows the choose_class_subject_first prompt; only after a class
        // and a subject are ticked can an indicator be picked.
        assertNotNull(withText(dialog(), app.getString(R.string.choose_class_subject_first)));
        tab(dialog(), 0);
        tick(dialog(), "ป.1");
        tab(dialog(), 1);
        tick(dialog(), "คณิตศาสตร์");
        tab(dialog(), 2);
        tick(dialog(), "ค 2.2 ป.1/1 จำแนกรูปสามเหลี่ยม รูปสี่เหลี่ยม");
        clickIn(dialog(), R.id.btn_search);
        assertEquals(items(0), text(main, R.id.txt_result));
        // When no item is found, the dummy view is shown and the list is hidden with GONE rather
        // than left empty.
        assertEquals(View.VISIBLE, main.findViewById(R.id.dummy).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.recyclerView).getVisibility());

        click(main, R.id.btn_cate);
        tab(dialog(), 3);
        tick(dialog(), "495.9 ภาษาไทย");
        clickIn(dialog(), R.id.btn_search);
        assertEquals(Arrays.asList(thai), rows(main));

        click(main, R.id.btn_cate);
        tab(dialog(), 4);
        tick(dialog(), "สำนักพิมพ์เด็กไทย");
        clickIn(dialog(), R.id.btn_search);
        // The publisher pick returns two titles in this exact order.
        assertEquals(Arrays.asList(thai, butterflies), rows(main));

        click(main, R.id.btn_cate);
        // Searching without ticking anything resets the label to search_choose_cate, and the list
        // goes back to all three titles.
        clickIn(dialog(), R.id.btn_search);
        assertEquals(app.getString(R.string.search_choose_cate), text(main, R.id.txt_cate));
        assertEquals(3, rows(main).size());
    }

    @Test
    public void scrollingLoadsMorePullingRefreshesAndATapOpensTheDetail() throws Exception {
        Activity main = contentTab();
        click(main, R.id.btn_flash);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Fetches the first page of type 6 in sort 4. The total must exceed 20 so that a second
        // page exists, and the adapter must hold exactly one page of 20 before any scroll.
        JsonObject first = search("6", 4, null);
        int total = first.getAsJsonObject("pagination").get("totalItem").getAsInt();
        assertTrue(total > 20);
        assertEquals(20, list.getAdapter().getItemCount());

        // The large scroll reaches the end of the list and triggers load-more; settle lets the
        // request finish before rows are read.
        list.scrollBy(0, 100000);
        settle();
        List<String> all = names(first.get("result"));
        // The expected rows are page 0 followed by page 1, fetched through the raw search path
        // with limit 20, sortBy 4 and an empty JSON body.
        all.addAll(names(api("POST", "api/v1/contents/search/ctypes/6/ids/0/device/1/page/1/limit/20/asc/false/sortBy/4", "{}").get("result")));
        assertEquals(all, rows(main));

        // by downloads; the third gets downloaded most meanwhile and leads after a pull
        click(main, R.id.txt_tab3);
        JsonArray byDownloads = search("6", 2, null).getAsJsonArray("result");
        JsonObject third = byDownloads.get(2).getAsJsonObject();
        String name = third.get("name").getAsString();
        // Requests downloads of the third item, from its own count up to the leader's count
        // inclusive. If each request adds one, it ends one ahead of the leader: with counts of 5
        // and 7, four requests take it to 9.
        for (int i = third.get("cntDl").getAsInt(); i <= byDownloads.get(0).getAsJsonObject().get("cntDl").getAsInt(); i++) {
            api("GET", "api/v1/contents/" + third.get("cId").getAsInt() + "/dl/request/device/1", null);
        }
        // The list has not been reloaded yet, so the third item is not at the top.
        assertNotEquals(name, rows(main).get(0));
        pullToRefresh((SwipeRefreshLayout) main.findViewById(R.id.swipe_container));
        // the refreshed list's own load-more listener alone
        assertEquals(1, ReflectionHelpers.<List<?>>getField(main.findViewById(R.id.recyclerView), "mScrollListeners").size());
        // Only the first 20 rows are compared, one page, against a fresh sort-2 search; this needs
        // the list to hold at least 20 rows.
        List<String> now = rows(main).subList(0, 20);
        assertEquals(name, now.get(0));
        assertEquals(names(search("6", 2, null).get("result")), now);

        ((RecyclerView) main.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.btn_content).performClick();
        // The detail is opened by the tap on row 0 of the refreshed list, and its "id" extra must
        // equal the boosted item's cId.
        Activity detail = follow(main);
        assertTrue(detail instanceof DescriptionActivity);
        assertEquals(third.get("cId").getAsInt(), detail.getIntent().getIntExtra("id", 0));
    }
}

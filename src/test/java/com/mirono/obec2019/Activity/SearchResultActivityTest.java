/*
 * Checks search and hashtag results against what the server answers to the same request. search
 * and api fetch the expected page directly, and assertShows compares the count line and the first
 * rows shown with it. Because the activity may already have loaded further rows, only the first
 * page's length is compared. The type buttons, sort, list/grid switch and category are changed in
 * turn. Two steps fire several changes before any answer arrives, to check that only the latest
 * request's rows are shown.
 */
package com.mirono.obec2019.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mirono.obec2019.BrowseTestCase;
import com.mirono.obec2019.R;

import org.junit.Test;

import java.util.List;

/** The search results. */
public class SearchResultActivityTest extends BrowseTestCase {

    /**
     * Typing into the main screen's search box and pressing search opens the results activity,
     * which is returned.
     */
    private Activity results(Activity main, String keyword) {
        type(main, R.id.txt_search, keyword);
        return click(main, R.id.btn_search);
    }

    private List<String> rows(Activity results) {
        return titles(results.findViewById(R.id.recyclerView), R.id.txt_title);
    }

    /** The shown rows match the stand-in's first page (a later page may already follow it). */
    private void assertShows(JsonObject page, Activity results) {
        // The count line is built from the total the server reports, not from the rows loaded, so
        // it can exceed the rows on screen.
        int total = page.getAsJsonObject("pagination").get("totalItem").getAsInt();
        assertEquals(app.getString(R.string.search_result_) + " " + total + " " + app.getString(R.string.item), text(results, R.id.txt_result));
        List<String> expected = names(page.get("result"));
        // subList throws if fewer rows are shown than the page holds, so this also checks that the
        // whole first page arrived.
        assertEquals(expected, rows(results).subList(0, expected.size()));
    }

    @Test
    public void typeCategoryAndSortFiltersAndTheGridShowWhatTheServerReturns() {
        Activity main = click(loginAs("suda@example.com", "password123"), R.id.btn_menu_search);
        Activity results = results(main, "ส");
        assertShows(search("0", 1, "{\"searchMsg\":\"ส\"}"), results);

        // a type tapped and the list scrolled before its answer comes
        results.findViewById(R.id.btn_video).performClick();
        ((RecyclerView) results.findViewById(R.id.recyclerView)).scrollBy(0, 2000);
        settle();
        // After settle the video filter's page leads the list, so the scroll made while its
        // request was pending did not put rows from the earlier query ahead of it.
        assertShows(search("3", 1, "{\"searchMsg\":\"ส\"}"), results);
        // Tapping the selected type again goes back to all types, type 0.
        click(results, R.id.btn_video);
        assertShows(search("0", 1, "{\"searchMsg\":\"ส\"}"), results);

        click(results, R.id.btn_sort);
        ((View) withText(dialog(), app.getString(R.string.search_sort2)).getParent()).performClick();
        settle();
        assertEquals(app.getString(R.string.search_sort2), text(results, R.id.txt_sort));
        assertShows(search("0", 2, "{\"searchMsg\":\"ส\"}"), results);

        click(results, R.id.btn_list_grid);
        // Switching to the grid changes only the layout manager; the rows and count match the same
        // request.
        assertTrue(((RecyclerView) results.findViewById(R.id.recyclerView)).getLayoutManager() instanceof GridLayoutManager);
        assertShows(search("0", 2, "{\"searchMsg\":\"ส\"}"), results);

        click(results, R.id.btn_cate);
        // Ticking a publisher on tab 4 of the category dialog adds publisherIds 3 to the request
        // body and names it in txt_cate.
        tab(dialog(), 4);
        tick(dialog(), "ศูนย์สื่อการศึกษา");
        clickIn(dialog(), R.id.btn_search);
        assertEquals("ศูนย์สื่อการศึกษา", text(results, R.id.txt_cate));
        assertShows(search("0", 2, "{\"searchMsg\":\"ส\",\"advanceSearch\":{\"publisherIds\":\"3\"}}"), results);

        // a type tapped and a sort chosen before the first answer comes: only the later request's answer is shown
        click(results, R.id.btn_sort);
        View sorts = dialog();
        // The app type is tapped while the sort dialog is still open, then sort 3 is picked, so
        // two requests are in flight. The whole list, not only the first page, must equal the
        // later request's rows.
        results.findViewById(R.id.btn_app).performClick();
        ((View) withText(sorts, app.getString(R.string.search_sort3)).getParent()).performClick();
        settle();
        assertEquals(names(search("2", 3, "{\"searchMsg\":\"ส\",\"advanceSearch\":{\"publisherIds\":\"3\"}}").get("result")), rows(results));
    }

    @Test
    public void aTapOpensTheDetailScrollingLoadsMoreAndNoneShowsTheEmptyView() {
        Activity main = click(loginAs("suda@example.com", "password123"), R.id.btn_menu_search);
        Activity results = results(main, "บัตรคำ");
        JsonObject page = search("0", 1, "{\"searchMsg\":\"บัตรคำ\"}");
        int total = page.getAsJsonObject("pagination").get("totalItem").getAsInt();
        // More than 20 matches are needed so that the first load of 20 rows leaves more to fetch
        // on scroll.
        assertTrue(total > 20);
        assertShows(page, results);
        RecyclerView list = results.findViewById(R.id.recyclerView);
        assertEquals(20, list.getAdapter().getItemCount());

        list.getChildAt(0).findViewById(R.id.btn_content).performClick();
        Activity detail = follow(results);
        assertTrue(detail instanceof DescriptionActivity);
        // Tapping the first row opens the detail of the first result's cId.
        assertEquals(page.getAsJsonArray("result").get(0).getAsJsonObject().get("cId").getAsInt(), detail.getIntent().getIntExtra("id", 0));

        // One large scroll followed by settle loads the remaining pages until the adapter holds as
        // many rows as the server counted.
        list.scrollBy(0, 100000);
        settle();
        assertEquals(total, list.getAdapter().getItemCount());

        // With no matches the count line shows 0, the dummy empty view shows and the list is
        // hidden.
        Activity none = results(main, "zzzz");
        assertEquals(app.getString(R.string.search_result_) + " 0 " + app.getString(R.string.item), text(none, R.id.txt_result));
        assertEquals(View.VISIBLE, none.findViewById(R.id.dummy).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void aHashtagListsItsContentsByTypeAndSortWithoutTheCategoryFilter() {
        Activity main = loginAs("suda@example.com", "password123");
        // The tag id comes from the dashboard's first hashtag, the one image_hashtag1 opens.
        int tag = api("GET", "api/v1/contents/dashboard/recent", null).getAsJsonObject("result")
                .getAsJsonArray("hashtags").get(0).getAsJsonObject().get("htagId").getAsInt();
        // Hashtag results use a GET path with the type, page 0, limit 10, descending order and a
        // sort number, instead of a search body.
        String path = "api/v1/contents/tag/" + tag + "/ctypes/";

        Activity results = click(main, R.id.image_hashtag1);
        // The category button is disabled for hashtag results, so no category filter can be added.
        assertFalse(results.findViewById(R.id.btn_cate).isEnabled());
        assertShows(api("GET", path + "0/page/0/limit/10/asc/false/sortBy/1", null), results);

        click(results, R.id.btn_book);
        // The book button changes the type in the path to 1, and the sort choice below changes
        // only the last number, to 4.
        assertShows(api("GET", path + "1/page/0/limit/10/asc/false/sortBy/1", null), results);

        click(results, R.id.btn_sort);
        ((View) withText(dialog(), app.getString(R.string.search_sort4)).getParent()).performClick();
        settle();
        assertShows(api("GET", path + "1/page/0/limit/10/asc/false/sortBy/4", null), results);
    }
}

/*
 * Checks the Home tab against the server's own responses: the banner count, the three
 * recommendation rows, the first five hashtags and the first tag's content count. It also checks
 * that the banner moves on by itself after Home is shown again, and that a hashtag tile opens its
 * results. A book tapped on Home must land in the recently viewed row, and the eight shortcut
 * buttons must switch to the Content tab on their type. The first two tests log in a new user made
 * by newUser, so the recent row starts empty.
 */
package com.mirono.obec2019.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mirono.obec2019.Activity.DescriptionActivity;
import com.mirono.obec2019.Activity.MainActivity;
import com.mirono.obec2019.Activity.SearchResultActivity;
import com.mirono.obec2019.BrowseTestCase;
import com.mirono.obec2019.R;

import org.junit.Test;

import java.time.Duration;
import java.util.Collections;

/** The Home tab. */
public class HomeFragmentTest extends BrowseTestCase {

    @Test
    public void homeShowsTheServersBannersRowsAndHashtagsAndATileOpensItsResults() throws Exception {
        MainActivity main = (MainActivity) loginAs(newUser("51", 0), "password123");
        // Counts only the banners whose flgMaster is "y"; that is the number the pager's adapter
        // must report.
        int banners = 0;
        for (JsonElement b : api("GET", "api/v1/banners", null).getAsJsonArray("result")) {
            banners += b.getAsJsonObject().get("flgMaster").getAsString().equals("y") ? 1 : 0;
        }
        JsonObject rows = api("GET", "api/v1/contents/dashboard", null).getAsJsonObject("result");
        JsonArray tags = api("GET", "api/v1/contents/dashboard/recent", null).getAsJsonObject("result").getAsJsonArray("hashtags");

        assertEquals(banners, ((ViewPager) main.findViewById(R.id.banner)).getAdapter().getCount());
        assertEquals(names(rows.get("ebookRecommend")), titles(main.findViewById(R.id.recyclerView_RecommendBook), R.id.text_name));
        assertEquals(names(rows.get("vdoRecommend")), titles(main.findViewById(R.id.recyclerView_RecommendVideo), R.id.text_name));
        assertEquals(names(rows.get("otherRecommend")), titles(main.findViewById(R.id.recyclerView_InterestingContent), R.id.text_name));
        int[] tagNames = {R.id.text_hashtag1, R.id.text_hashtag2, R.id.text_hashtag3, R.id.text_hashtag4, R.id.text_hashtag5};
        // Only the first five hashtags are checked, so the server must return at least five.
        for (int i = 0; i < 5; i++) {
            assertEquals(tags.get(i).getAsJsonObject().get("name").getAsString(), text(main, tagNames[i]));
        }
        int count = tags.get(0).getAsJsonObject().get("cntContent").getAsInt();
        // The first tile's count line is the tag's cntContent, a space, and the list text.
        assertEquals(count + " " + app.getString(R.string.list), text(main, R.id.text_numContent1));

        // the banner moves on by itself, also on a Home shown again
        click(click(main, R.id.btn_menu_content), R.id.btn_menu_home);
        ViewPager banner = main.findViewById(R.id.banner);
        assertEquals(0, banner.getCurrentItem());
        // Advancing the main looper by 4100 ms must move the pager from item 0 to item 1, which
        // means one automatic step in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        assertEquals(1, banner.getCurrentItem());

        Activity results = click(main, R.id.image_hashtag1);
        assertTrue(results instanceof SearchResultActivity);
        assertEquals(text(main, R.id.text_hashtag1), text(results, R.id.txt_title));
        // The results screen's count must equal the first tag's cntContent, shown with the
        // search_result_ and item texts.
        assertEquals(app.getString(R.string.search_result_) + " " + count + " " + app.getString(R.string.item), text(results, R.id.txt_result));
    }

    @Test
    public void aContentOpenedFromHomeIsRecentlyViewed() throws Exception {
        MainActivity main = (MainActivity) loginAs(newUser("51", 0), "password123");
        RecyclerView recent = main.findViewById(R.id.recyclerView_recent);
        assertEquals(0, recent.getAdapter().getItemCount());
        RecyclerView books = main.findViewById(R.id.recyclerView_RecommendBook);
        // The name is taken from position 1, so the check does not depend on the first row.
        String name = titles(books, R.id.text_name).get(1);

        books.getChildAt(1).findViewById(R.id.item_book).performClick();
        Activity detail = follow(main);
        assertTrue(detail instanceof DescriptionActivity);
        detail.finish();
        // The detail is finished and back returns to main before the recent row is read, so the
        // row must be refreshed on return.
        back(detail, main);

        assertEquals(Collections.singletonList(name), titles(main.findViewById(R.id.recyclerView_recent), R.id.text_name));
    }

    @Test
    public void theEightShortcutsOpenTheContentTabOnTheirType() {
        MainActivity main = (MainActivity) loginAs("suda@example.com", "password123");
        // shortcuts and types are parallel arrays. Their order differs from the Content tab's
        // buttons, for example picture "4" comes before sound "5" here.
        int[] shortcuts = {R.id.btn_content_book, R.id.btn_content_video, R.id.btn_content_picture, R.id.btn_content_sound,
                R.id.btn_content_exam, R.id.btn_content_app, R.id.btn_content_template, R.id.btn_content_flash};
        String[] types = {"1", "3", "4", "5", "8", "2", "11", "6"};
        for (int i = 0; i < shortcuts.length; i++) {
            // Home is selected again in each round because the previous shortcut left the Content
            // tab in front.
            click(click(main, R.id.btn_menu_home), shortcuts[i]);

            assertTrue(shown(main, R.id.fragment_container) instanceof ContentFragment);
            // getChooseTypeId must hold the type as a string, the same value the expected search
            // uses.
            assertEquals(types[i], main.getChooseTypeId());
            assertEquals(names(search(types[i], 4, null).get("result")), titles(main.findViewById(R.id.recyclerView), R.id.txt_title));
        }
    }
}

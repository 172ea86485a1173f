/*
 * Drives the favourite toggle on a content detail screen and the favourites screen through UI
 * clicks, restarting the app in between to check that the mark persists. Both tests start from a
 * newly logged-in student and reach the favourites screen through openFavorites, so the favourites
 * added earlier in a test are what the later list assertions count. The second test covers
 * searching, clearing the search while a request is still in flight, switching from grid to list
 * layout, and sorting.
 */
package com.mirono.obec2019.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.mirono.obec2019.Config.ApplicationConfig;
import com.mirono.obec2019.ContentTestCase;
import com.mirono.obec2019.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The favourite toggle and the favourites screen. */
public class FavoriteActivityTest extends ContentTestCase {

    /**
     * Opens the user tab first because the favourite menu button is reached from it, then returns
     * what tapping that button leads to, which the tests expect to be a FavoriteActivity.
     */
    private Activity openFavorites(Activity main) {
        click(main, R.id.btn_menu_user);
        return click(main, R.id.btn_favorite);
    }

    @Test
    public void aFavouriteIsKeptAfterTheAppStartsAgainAndListedOnTheFavouritesScreen() throws Exception {
        Activity main = loginAsNewStudent();
        Activity detail = openFromHome(main, SOUND);

        click(detail, R.id.btn_favorite);
        assertEquals(detail.getString(R.string.alert_favorite), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(detail.getString(R.string.saved), text(detail, R.id.text_favorite));
        // Once saved, the favourite image view is hidden while the label shows the saved text.
        assertFalse(shown(detail, R.id.image_favorite));

        // the app starts again: the stored profile leads to the main screen, the detail shows the stored mark
        main = startApp();
        detail = openFromHome(main, SOUND);
        assertEquals(detail.getString(R.string.saved), text(detail, R.id.text_favorite));

        Activity favorites = openFavorites(main);
        assertTrue(favorites instanceof FavoriteActivity);
        RecyclerView list = favorites.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList(SOUND), rows(list, R.id.txt_title));
        // Taps the first row's content button, and settle lets the queued work run before follow
        // reads the screen the tap led to.
        list.getChildAt(0).findViewById(R.id.btn_content).performClick();
        settle();
        assertEquals(SOUND, text(follow(favorites), R.id.text_name));

        // a second tap takes it out again
        click(detail, R.id.btn_favorite);
        assertEquals(detail.getString(R.string.save), text(detail, R.id.text_favorite));
        // With no favourites left, the dummy view is shown on the favourites screen.
        assertTrue(shown(openFavorites(main), R.id.dummy));
    }

    @Test
    public void theFavouritesAreSearchedSortedAndShownAsGridOrList() throws Exception {
        Activity main = loginAsNewStudent();
        assertTrue(shown(openFavorites(main), R.id.dummy));
        click(main, R.id.btn_menu_home);
        click(openFromHome(main, SOUND), R.id.btn_favorite);
        click(openFromHome(main, BOOK), R.id.btn_favorite);

        Activity favorites = openFavorites(main);
        RecyclerView list = favorites.findViewById(R.id.recyclerView);
        assertEquals(2, rows(list, R.id.txt_title).size());
        // Grid rows carry no author view, so findViewById returns null until the layout is
        // switched to list.
        assertEquals(null, list.getChildAt(0).findViewById(R.id.txt_author));

        click(favorites, R.id.img_list);
        // The list is looked up again after the layout switch instead of reusing the earlier
        // reference.
        list = favorites.findViewById(R.id.recyclerView);
        assertEquals(2, rows(list, R.id.txt_author).size());

        type(favorites, R.id.txt_search, "สูตรคูณ");
        click(favorites, R.id.btn_search);
        assertEquals(Arrays.asList(SOUND), rows(list, R.id.txt_title));
        type(favorites, R.id.txt_search, "");
        settle();
        assertEquals(2, rows(list, R.id.txt_title).size());
        // the field cleared again before the search's answer is handled: the later answer is shown
        type(favorites, R.id.txt_search, "สูตรคูณ");
        favorites.findViewById(R.id.btn_search).performClick();
        // Polls every 20 ms until OkHttp has no running calls, so the search request has finished
        // on the network before the field is cleared.
        while (ApplicationConfig.getOkHttpClient().dispatcher().runningCallsCount() > 0) {
            Thread.sleep(20);
        }
        type(favorites, R.id.txt_search, "");
        settle();
        assertEquals(2, rows(list, R.id.txt_title).size());

        click(favorites, R.id.btn_sort);
        Dialog sorts = ShadowDialog.getLatestDialog();
        RecyclerView keys = sorts.findViewById(R.id.recyclerView);
        // Taps the descending button of the first sort key, which should show the shelf_sort1
        // label and put the two favourites in reverse order, BOOK before SOUND.
        keys.getChildAt(0).findViewById(R.id.btn_desc).performClick();
        settle();
        assertEquals(favorites.getString(R.string.shelf_sort1), text(favorites, R.id.txt_sort));
        assertEquals(Arrays.asList(BOOK, SOUND), rows(list, R.id.txt_title));
    }
}

/*
 * Checks the main screen's bottom tabs and notification badge, for a logged-in user and for a
 * guest. The expected unread count is taken from the backend's own notification list and compared
 * with the badge text. Reading every notification through the details endpoint and restarting must
 * then hide the badge. Each tab click is paired with the fragment class it should put in
 * fragment_container.
 */
package com.mirono.obec2019.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mirono.obec2019.BrowseTestCase;
import com.mirono.obec2019.Fragment.ContentFragment;
import com.mirono.obec2019.Fragment.HomeFragment;
import com.mirono.obec2019.Fragment.SearchFragment;
import com.mirono.obec2019.Fragment.ShelfFragment;
import com.mirono.obec2019.Fragment.UserFragment;
import com.mirono.obec2019.Manager.MyPreferenceManager;
import com.mirono.obec2019.R;
import com.nex3z.notificationbadge.NotificationBadge;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The bottom tabs and the notification badge. */
public class MainActivityTest extends BrowseTestCase {

    @Test
    public void theTabsSwapTheirScreensAndTheBadgeCountsWhatIsUnread() throws Exception {
        MainActivity main = (MainActivity) loginAs(newUser("51", 0), "password123");
        // Fetches the user's notifications straight from the server, so the expected count matches
        // what the server holds.
        JsonObject notis = api("GET", "api/v1/notifies/page/0/limit/100", null);
        int unread = 0;
        for (JsonElement n : notis.getAsJsonArray("result")) {
            // Each notification whose flgRead is "n" adds one; for example, flags n, y, n give 2.
            unread += n.getAsJsonObject().get("flgRead").getAsString().equals("n") ? 1 : 0;
        }

        assertTrue(unread > 0);
        assertEquals(String.valueOf(unread), ((NotificationBadge) main.findViewById(R.id.badge_noti)).getTextView().getText().toString());
        // While anything is unread, the bell shows noti_ac rather than noti.
        assertEquals(R.mipmap.noti_ac, imageOf((ImageView) main.findViewById(R.id.btn_noti)));
        assertTrue(shown(main, R.id.fragment_container) instanceof HomeFragment);
        // tabs and screens are parallel arrays, and home comes last so the loop ends back on the
        // starting screen.
        int[] tabs = {R.id.btn_menu_content, R.id.btn_shelf, R.id.btn_menu_search, R.id.btn_menu_user, R.id.btn_menu_home};
        Class<?>[] screens = {ContentFragment.class, ShelfFragment.class, SearchFragment.class, UserFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            assertEquals(screens[i], shown(main, R.id.fragment_container).getClass());
        }

        // everything read elsewhere: the next start shows no badge
        for (JsonElement n : notis.getAsJsonArray("result")) {
            // The details request for each id is expected to mark it read, as the hidden badge
            // after the restart below checks.
            api("GET", "api/v1/notifies/" + n.getAsJsonObject().get("notiId").getAsInt() + "/details", null);
        }
        Activity again = startApp();
        assertEquals(View.GONE, again.findViewById(R.id.badge_noti).getVisibility());
        assertEquals(R.mipmap.noti, imageOf((ImageView) again.findViewById(R.id.btn_noti)));
    }

    @Test
    public void aGuestIsAskedToLogInInsteadOfSeeingTheUserTab() {
        new MyPreferenceManager(app).setShowGuide(true);
        MainActivity main = (MainActivity) click(startApp(), R.id.btn_guest);

        click(main, R.id.btn_menu_user);

        // The guest stays on home, and the login request shows as an open dialog carrying
        // alert_guest.
        assertTrue(shown(main, R.id.fragment_container) instanceof HomeFragment);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals(app.getString(R.string.alert_guest), ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
    }
}

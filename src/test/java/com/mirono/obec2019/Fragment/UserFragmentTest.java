/*
 * Tests the user tab with real API calls that first create activity for a new user: downloads, a
 * taken exam, a rating and comments. The tab's counters, chart line, server label, both rankings
 * and the profile opened from a ranking row must then reflect that activity. The other tests cover
 * the notification toggle and its topic subscription logs, exam history, favourites, guide, the
 * contact map, and the log-out and change-server dialogs. api builds a service on server.baseUrl()
 * on each call, and token logs in with the shared password.
 */
package com.mirono.obec2019.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.mirono.obec2019.Activity.ContactActivity;
import com.mirono.obec2019.Activity.ExamHistoryActivity;
import com.mirono.obec2019.Activity.FavoriteActivity;
import com.mirono.obec2019.Activity.GuideActivity;
import com.mirono.obec2019.Activity.LoginActivity;
import com.mirono.obec2019.Activity.ProfileActivity;
import com.mirono.obec2019.AppTestCase;
import com.mirono.obec2019.Config.ApplicationConfig;
import com.mirono.obec2019.Config.ObecApi;
import com.mirono.obec2019.Manager.MyPreferenceManager;
import com.mirono.obec2019.Model.Content.Comment;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.AppUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.FormBody;
import okhttp3.Request;

/** The user tab against the backend stand-in. */
public class UserFragmentTest extends AppTestCase {

    private ObecApi api() {
        return ApplicationConfig.getApiTestService(server.baseUrl());
    }

    /**
     * body() and getResult() are used without checks, so a failed login surfaces as a
     * NullPointerException.
     */
    private String token(String email) throws IOException {
        return api().login(email, "password123").execute().body().getResult().getToken();
    }

    /**
     * The response is executed but not checked; this only sets up comment counts.
     */
    private void comment(String token, int cId) throws IOException {
        Comment comment = new Comment();
        comment.setDescription("good");
        api().postReview(token, cId, comment).execute();
    }

    /** Opens the exam's page and sends answers 1 and 0 (two right answers of three), as its web page does. */
    private void takeExam(String token) throws IOException {
        String url = api().getExamUrl(token, 10).execute().body().getResult();
        // The exam page is fetched before the answers are posted, and each response is closed so
        // its connection is released.
        ApplicationConfig.getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute().close();
        ApplicationConfig.getOkHttpClient().newCall(new Request.Builder().url(url)
                .post(new FormBody.Builder().add("q0", "1").add("q1", "0").build()).build()).execute().close();
    }

    /**
     * Reads the y values of data set 1, this user's line, in entry order.
     */
    private float[] userLine(Activity screen) {
        ILineDataSet user = ((LineChart) screen.findViewById(R.id.lineChart)).getData().getDataSetByIndex(1);
        float[] y = new float[user.getEntryCount()];
        for (int i = 0; i < y.length; i++) {
            y[i] = user.getEntryForIndex(i).getY();
        }
        return y;
    }

    /**
     * getChildAt returns null past the last laid-out row, which stops the loop in the ranking
     * test.
     */
    private View row(Activity screen, int position) {
        return ((RecyclerView) screen.findViewById(R.id.recyclerView_rank)).getChildAt(position);
    }

    private String rowName(Activity screen, int position) {
        return ((TextView) row(screen, position).findViewById(R.id.text_name)).getText().toString();
    }

    /**
     * Presses the positive button of the latest AlertDialog.
     */
    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void statsAndBothRankingsComeFromTheServerAndARowOpensThatUsersProfile() throws IOException {
        String active = newUser("51", 1);
        String token = token(active);
        // All of this activity is created through the API before the login, so the tab loads its
        // figures already updated.
        api().requestDownloadContent(token, 2, 1).execute();
        api().requestDownloadContent(token, 3, 1).execute();
        takeExam(token);
        api().ratingContent(token, 7, 4).execute();
        for (int i = 0; i < 10; i++) {
            comment(token, 9);
        }
        // A second user rates afterwards, which is what puts that user first in the latest-active
        // ranking.
        String latest = newUser("51", 1);
        api().ratingContent(token(latest), 8, 5).execute();

        // The profile's first and last names joined by a space are the name the tab and the
        // ranking must show.
        Activity main = loginAs(active, "password123");
        String name = AppUtils.getUserProfile(app).getFirstname() + " " + AppUtils.getUserProfile(app).getLastname();
        Activity tab = click(main, R.id.btn_menu_user);

        assertEquals(name, text(tab, R.id.text_name));
        assertEquals("2", text(tab, R.id.text_countDownload));
        assertEquals("1", text(tab, R.id.text_countContent));
        assertEquals("1", text(tab, R.id.text_countPoint));
        assertEquals("10", text(tab, R.id.text_countComment));
        // book, video, picture, sound, exam, app, flash, template
        assertEquals("[1.0, 0.0, 1.0, 0.0, 1.0, 1.0, 10.0, 0.0]", Arrays.toString(userLine(tab)));
        assertEquals(app.getString(R.string.user_connect_server) + " LCS IP : 127.0.0.1", text(tab, R.id.text_connectServer));
        // the most active first
        assertEquals(name, rowName(tab, 0));

        // btn_random switches the ranking, and every row is tapped before the new ranking arrives.
        // follow returning the tab itself shows that none of those taps started an activity.
        tab.findViewById(R.id.btn_random).performClick();
        // rows tapped before the new ranking arrives
        for (int i = 0; row(tab, i) != null; i++) {
            row(tab, i).findViewById(R.id.linear).performClick();
        }
        assertSame(tab, follow(tab));
        // the latest active first
        String latestName = rowName(tab, 0);
        // The latest user's display name must end with the local part of their email, the text
        // before '@'.
        assertTrue(latestName.endsWith(latest.substring(0, latest.indexOf('@'))));
        assertEquals(name, rowName(tab, 1));
        // The chosen ranking button is coloured theme_green and the other text_light.
        assertEquals(app.getResources().getColor(R.color.theme_green), ((TextView) tab.findViewById(R.id.btn_random)).getCurrentTextColor());
        assertEquals(app.getResources().getColor(R.color.text_light), ((TextView) tab.findViewById(R.id.btn_record)).getCurrentTextColor());

        row(tab, 0).findViewById(R.id.linear).performClick();
        Activity profile = follow(tab);
        assertTrue(profile instanceof ProfileActivity);
        assertEquals(latestName, text(profile, R.id.text_name));
        // The profile line for the latest user has a 1 at index 3 and 0 everywhere else.
        assertEquals("[0.0, 0.0, 0.0, 1.0, 0.0, 0.0, 0.0, 0.0]", Arrays.toString(userLine(profile)));
    }

    @Test
    public void notificationSwitchExamHistoryFavouritesGuideContactAndServerLabel() throws IOException {
        String email = newUser("51", 1);
        takeExam(token(email));
        Activity tab = click(loginAs(email, "password123"), R.id.btn_menu_user);
        // A new user's toggle starts unchecked.
        assertFalse(((ToggleButton) tab.findViewById(R.id.toggle_notification)).isChecked());

        click(tab, R.id.toggle_notification);
        assertTrue(new MyPreferenceManager(app).isNotification());
        // Clicking the user menu again reloads the tab, which must read the saved flag and show it
        // checked.
        tab = click(tab, R.id.btn_menu_user);
        assertTrue(((ToggleButton) tab.findViewById(R.id.toggle_notification)).isChecked());
        click(tab, R.id.toggle_notification);
        assertFalse(new MyPreferenceManager(app).isNotification());
        // Log 0 must be the subscribe and log 1 the unsubscribe, in the order the toggle was
        // switched.
        assertEquals("Subscribe to topic: obeccc succeeded.", ShadowLog.getLogsForTag("FirebaseMessaging").get(0).msg);
        assertEquals("Unsubscribe from topic: obeccc succeeded.", ShadowLog.getLogsForTag("FirebaseMessaging").get(1).msg);

        Activity history = click(tab, R.id.btn_examHistory);
        assertTrue(history instanceof ExamHistoryActivity);
        RecyclerView exams = history.findViewById(R.id.recyclerView_examHistory);
        assertEquals(1, exams.getAdapter().getItemCount());
        // The history shows the score of 2 out of 3 from takeExam.
        assertEquals("2", ((TextView) exams.getChildAt(0).findViewById(R.id.text_score)).getText().toString());
        assertEquals("/3", ((TextView) exams.getChildAt(0).findViewById(R.id.text_fullScore)).getText().toString());

        assertTrue(click(tab, R.id.btn_favorite) instanceof FavoriteActivity);
        assertTrue(click(tab, R.id.btn_guide) instanceof GuideActivity);
        ContactActivity contact = (ContactActivity) click(tab, R.id.btn_contact);
        // A one-element array lets the anonymous callback hand the map out; settle runs that
        // callback.
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) contact.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map[0] = googleMap;
            }
        });
        settle();
        assertEquals(new LatLng(13.7650046, 100.5089328), map[0].getCameraPosition().target);

        // With an empty lcs preference, the server label ends in " : OBEC" instead of an IP.
        new MyPreferenceManager(app).setLcs("");
        tab = click(tab, R.id.btn_menu_user);
        assertEquals(app.getString(R.string.user_connect_server) + " : OBEC", text(tab, R.id.text_connectServer));
    }

    @Test
    public void logOutAndChangeServerEachGoBackToTheLoginScreen() {
        Activity main = loginAs("suda@example.com", "password123");
        Activity tab = click(main, R.id.btn_menu_user);
        click(tab, R.id.btn_logout);
        assertEquals(app.getString(R.string.alert_logout),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // Confirming log out opens LoginActivity, finishes main and clears the stored profile.
        confirm();
        Activity login = follow(tab);
        assertTrue(login instanceof LoginActivity);
        assertTrue(main.isFinishing());
        assertNull(AppUtils.getUserProfile(app));

        main = loginAs("suda@example.com", "password123");
        tab = click(main, R.id.btn_menu_user);
        click(tab, R.id.btn_change_server);
        assertEquals(app.getString(R.string.alert_logout_change_server),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // Change server follows the same confirm-and-return path, but with its own message.
        confirm();
        assertTrue(follow(tab) instanceof LoginActivity);
        assertNull(AppUtils.getUserProfile(app));
    }
}

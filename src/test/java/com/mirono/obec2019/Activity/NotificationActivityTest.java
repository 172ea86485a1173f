/*
 * Checks the notification list, its detail screen and the main screen's badge against the test
 * backend. open taps a row's linear area and follows to the screen that tap started, and row and
 * badge look up the views the assertions read. The first test shows the badge count going down
 * once per distinct unread notification opened; a repeated open of the same one does not lower it
 * again. The second starts a separate server whose seed data has every notification picture
 * blanked, and logs in through it.
 */
package com.mirono.obec2019.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mirono.obec2019.AppTestCase;
import com.mirono.obec2019.Manager.MyPreferenceManager;
import com.mirono.obec2019.R;
import com.nex3z.notificationbadge.NotificationBadge;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import stubserver.BackendServer;

/** Notifications and the badge against the backend stand-in. */
public class NotificationActivityTest extends AppTestCase {

    private View row(Activity list, int position) {
        // getChildAt counts only the row views currently laid out, so position refers to a
        // displayed row.
        return ((RecyclerView) list.findViewById(R.id.recyclerView_noti)).getChildAt(position);
    }

    private Activity open(Activity list, int position) {
        row(list, position).findViewById(R.id.linear).performClick();
        return follow(list);
    }

    private NotificationBadge badge(Activity main) {
        return main.findViewById(R.id.badge_noti);
    }

    @Test
    public void theBadgeGoesDownOncePerUnreadNotificationOpened() throws IOException {
        Activity main = loginAs(newUser("51", 1), "password123");
        // Two unread student notifications give the text "2".
        assertEquals("2", badge(main).getTextView().getText().toString());

        Activity list = click(main, R.id.btn_noti);
        // newest first, both unread; the teachers' notification is not for students
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.recyclerView_noti)).getAdapter().getItemCount());
        assertEquals("สัปดาห์รักการอ่าน", ((TextView) row(list, 0).findViewById(R.id.text_title)).getText().toString());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.badge_noti).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.badge_noti).getVisibility());

        Activity detail = open(list, 0);
        assertTrue(detail instanceof NotificationDetailActivity);
        assertEquals("สัปดาห์รักการอ่าน", text(detail, R.id.text_title));
        assertEquals("10/03/2024 10:30", text(detail, R.id.text_date));
        assertEquals("ร่วมกิจกรรมได้ที่ หน้ากิจกรรม", text(detail, R.id.text_detail));
        // Opening the detail hides the unread dot on that row of the list behind it at once.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.badge_noti).getVisibility());
        click(detail, R.id.btn_close);
        assertTrue(detail.isFinishing());

        // Row 0 is opened a second time, yet the badge afterwards reads 1, so a repeated open does
        // not count twice.
        open(list, 0);
        back(list, main);
        assertEquals("1", badge(main).getTextView().getText().toString());

        list = click(main, R.id.btn_noti);
        // the server now counts the first as read
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.badge_noti).getVisibility());
        // Row 1 is also opened twice; once it is read the count reaches zero and the badge is
        // hidden instead of showing a number.
        open(list, 1);
        open(list, 1);
        back(list, main);
        assertEquals(View.GONE, badge(main).getVisibility());
    }

    @Test
    public void aNotificationWithoutAPictureOpens() throws IOException {
        // a server whose notifications have no picture
        File data = Files.createTempDirectory("nopictures").toFile();
        // Reads the server seed file relative to the working directory, then blanks img on every
        // notification.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement notification : seed.getAsJsonArray("notifications")) {
            notification.getAsJsonObject().addProperty("img", "");
        }
        Files.write(data.toPath().resolve("seed.json"), seed.toString().getBytes(StandardCharsets.UTF_8));
        // The stubserver.data property points the new server at the edited copy and is cleared
        // once it has started, so it does not carry into other tests.
        System.setProperty("stubserver.data", data.getPath());
        // Port 0 lets the system pick a free port, and baseUrl gives the address stored as the
        // LCS.
        BackendServer other = BackendServer.start(0);
        System.clearProperty("stubserver.data");
        try {
            new MyPreferenceManager(app).setLcs(other.baseUrl());
            Activity list = click(loginAs("suda@example.com", "password123"), R.id.btn_noti);
            assertEquals("สัปดาห์รักการอ่าน", text(open(list, 0), R.id.text_title));
        } finally {
            // Stopped in finally, so a failing assertion still shuts the extra server down.
            other.stop();
        }
    }
}

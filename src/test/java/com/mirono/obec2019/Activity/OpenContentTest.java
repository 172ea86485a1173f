/*
 * Drives the app through content details with Robolectric and checks which screen each play, read
 * or online button opens and what it is handed. Each test logs in a fresh student and opens a
 * content from home with openFromHome. It then reads either the started activity's intent extras
 * or the next intent in the shadow application's queue. Offline checks call download(detail)
 * first, because the read button then points at the per-user path that
 * AppUtils.createFilePathByUserId builds. Intents meant for other apps are only read from that
 * queue, and each getNextStartedActivity call takes the next one in order.
 */
package com.mirono.obec2019.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.mirono.obec2019.ContentTestCase;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.AppUtils;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Opening videos, sounds, pictures, apps and exams, offline after a download and online. */
public class OpenContentTest extends ContentTestCase {

    /**
     * Reads the player state behind the video view. STATE_READY means the media given in filePath
     * was actually loaded, not just that the screen opened.
     */
    private int playback(Activity player) {
        return ((PlayerView) player.findViewById(R.id.videoView)).getPlayer().getPlaybackState();
    }

    @Test
    public void videoAndSoundPlayOnlineAndOfflineAndAPictureOpensFromItsPackage() throws Exception {
        Activity main = loginAsNewStudent();
        // The user id is read now because the offline file paths asserted below are built from it,
        // and they must match the ones the detail screen builds.
        String uId = AppUtils.getUserProfile(app).getuId();

        Activity video = openFromHome(main, VIDEO);
        Activity player = click(video, R.id.btn_online);
        assertTrue(player instanceof VideoPreviewActivity);
        assertEquals("online", player.getIntent().getStringExtra("mode"));
        // Online playback streams from the server's dl/ path rather than from a local file.
        assertTrue(player.getIntent().getStringExtra("filePath").startsWith(server.baseUrl() + "dl/"));
        assertEquals(Player.STATE_READY, playback(player));
        // btn_play is a second way from the detail into the same player screen.
        assertTrue(click(video, R.id.btn_play) instanceof VideoPreviewActivity);

        // The offline read expects the file on disk, so the download must come first. The expected
        // path joins the user id, content id 5 and the .mp4 extension.
        download(video);
        player = click(video, R.id.btn_read);
        assertEquals("offline", player.getIntent().getStringExtra("mode"));
        assertEquals(AppUtils.createFilePathByUserId(uId, "5", ".mp4"), player.getIntent().getStringExtra("filePath"));
        assertEquals(Player.STATE_READY, playback(player));

        // away from the app mid-video and back: the player, released and built again, goes on where it was
        ((PlayerView) player.findViewById(R.id.videoView)).getPlayer().seekTo(0, 5000);
        // These lifecycle calls run in the order Android uses when the user leaves the app and
        // returns. Checking 5000 ms afterwards shows that the seek position outlived that cycle.
        controller(player).pause().stop().restart().resume();
        assertEquals(5000, ((PlayerView) player.findViewById(R.id.videoView)).getPlayer().getCurrentPosition());
        assertEquals(Player.STATE_READY, playback(player));

        // A sound opens the same player screen, so the same mode and ready checks hold for it.
        player = click(openFromHome(main, SOUND), R.id.btn_online);
        assertEquals("online", player.getIntent().getStringExtra("mode"));
        assertEquals(Player.STATE_READY, playback(player));

        // pictures come as a zip, unpacked next to it when first opened
        Activity picture = openFromHome(main, PICTURE);
        download(picture);
        Activity viewer = click(picture, R.id.btn_read);
        assertTrue(viewer instanceof ImagePreviewActivity);
        // The archive for content 7 is stored under a .zips path. The viewer is expected to get
        // picture.png inside a directory of that same name, so it is handed the unpacked file and
        // not the archive.
        assertEquals(AppUtils.createFilePathByUserId(uId, "7", ".zips") + "/picture.png", viewer.getIntent().getStringExtra("filePath"));
        ImageView image = viewer.findViewById(R.id.img);
        // The picture loads asynchronously, so awaitPicture waits for the drawable. The asserted
        // 320-pixel width then ties the drawable to the served image.
        awaitPicture(image);
        assertEquals(320, image.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void anAppIsInstalledThenOpenedAnExamIsTakenInTheWebViewAndAnOutsideVideoIsHandedOn() throws Exception {
        Activity main = loginAsNewStudent();

        Activity game = openFromHome(main, APP);
        download(game);
        // Before the package is installed, the read label asks to install, and the click hands an
        // APK view intent to the system instead of opening a screen of this app.
        assertEquals(game.getString(R.string.install_app), text(game, R.id.txt_read));
        game.findViewById(R.id.btn_read).performClick();
        settle();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());

        // once the package is installed, the detail opens it
        ComponentName launcher = new ComponentName("com.example.mathgame", "com.example.mathgame.MainActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        game = openFromHome(main, APP);
        assertEquals(game.getString(R.string.open_app), text(game, R.id.txt_read));
        game.findViewById(R.id.btn_read).performClick();
        settle();
        assertEquals(launcher, shadowOf(app).getNextStartedActivity().getComponent());

        Activity web = click(openFromHome(main, EXAM), R.id.btn_online);
        assertTrue(web instanceof WebViewActivity);
        // The exam loads in the app's WebView. The URL it last loaded is fetched directly to
        // confirm the server answers it with a form.
        String page = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(page.startsWith(server.baseUrl() + "exam/"));
        try (InputStream in = new URL(page).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<form"));
        }

        // A video hosted elsewhere is not played in the app: the online button hands an
        // ACTION_VIEW intent carrying the download URL to other apps.
        Activity elsewhere = openFromHome(main, VIDEO_ELSEWHERE);
        elsewhere.findViewById(R.id.btn_online).performClick();
        settle();
        Intent outside = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertTrue(outside.getDataString().startsWith(server.baseUrl() + "dl/"));
    }
}

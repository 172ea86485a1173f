/*
 * Robolectric tests of downloading from the detail screen. One covers a book that reaches disk
 * with its cover, the button states afterwards, and the shelf. The other starts a second
 * BackendServer on a data folder without files and checks that a failed download restores the
 * button and records nothing. Both check the files or the local database, not only the screen.
 */
package com.mirono.obec2019.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.mirono.obec2019.ContentTestCase;
import com.mirono.obec2019.Database.DatabaseRealm;
import com.mirono.obec2019.Manager.MyPreferenceManager;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.AppUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import stubserver.BackendServer;

/** Downloading a content for offline use. */
public class DownloadTest extends ContentTestCase {

    /**
     * The shelf check expects exactly one title, which holds for a freshly created student with no
     * earlier downloads.
     */
    @Test
    public void aBookIsSavedWithItsCoverShownAsDownloadedAndListedOnTheShelf() throws Exception {
        Activity main = loginAsNewStudent();
        String uId = AppUtils.getUserProfile(app).getuId();
        Activity detail = openFromHome(main, BOOK);

        download(detail);

        // Before anything is saved, the download must ask for storage permission under the
        // activity's own request code.
        assertEquals(DescriptionActivity.RequestPermissionCodeStorage, shadowOf(detail).getLastRequestedPermission().requestCode);
        // The file at the path built from the user id and content id 1 must match the server's
        // book.pdf byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/files/book.pdf")),
                Files.readAllBytes(Paths.get(AppUtils.createFilePathByUserId(uId, "1", ".pdf"))));
        File cover = new File(AppUtils.getCoverPath("1", uId));
        // awaitFile runs before the length check because the cover is written apart from the PDF.
        awaitFile(cover);
        assertTrue(cover.length() > 0);
        // When the download ends, the bar stays at 100 and the read button takes the place of the
        // download button and the loading row.
        assertEquals(100, ((ProgressBar) detail.findViewById(R.id.progressBar)).getProgress());
        assertTrue(shown(detail, R.id.btn_read));
        assertFalse(shown(detail, R.id.btn_download) || shown(detail, R.id.ll_loading));

        // A new detail screen for the same book must start in the downloaded state.
        Activity again = openFromHome(main, BOOK);
        assertTrue(shown(again, R.id.btn_read));
        assertFalse(shown(again, R.id.btn_download));

        click(main, R.id.btn_shelf);
        RecyclerView shelf = main.findViewById(R.id.fragment_container).findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList(BOOK), rows(shelf, R.id.txt_title));
    }

    @Test
    public void aDownloadThatBreaksOffBringsTheDownloadButtonBackWithAMessage() throws Exception {
        // a server that hands out download keys but has lost its files
        File data = Files.createTempDirectory("nofiles").toFile();
        // Only seed.json is copied, so the new server holds the records but has no files to serve.
        Files.copy(Paths.get("stubs/server/data/seed.json"), data.toPath().resolve("seed.json"));
        // The property is set only around start and cleared right after, so no later server picks
        // up this folder.
        System.setProperty("stubserver.data", data.getPath());
        // Port 0 lets the system choose a free port, and baseUrl gives the address that results.
        BackendServer broken = BackendServer.start(0);
        System.clearProperty("stubserver.data");
        try {
            // The lcs preference is pointed at the broken server before login, so the login and
            // the download both go there.
            new MyPreferenceManager(app).setLcs(broken.baseUrl());
            Activity main = loginAs("suda@example.com", "password123");
            Activity detail = openFromHome(main, VIDEO);

            download(detail);

            assertTrue(shown(detail, R.id.btn_download));
            assertFalse(shown(detail, R.id.ll_loading) || shown(detail, R.id.btn_read));
            assertEquals(detail.getString(R.string.alert_error), ShadowToast.getTextOfLatestToast());
            // Content id 5 must not be recorded in the local database for this user after the
            // failure.
            assertFalse(new DatabaseRealm(app).isBookExist(AppUtils.getUserProfile(app).getuId(), "5"));
        } finally {
            // Stopped in finally so that a failed assert does not leave the server running.
            broken.stop();
        }
    }
}

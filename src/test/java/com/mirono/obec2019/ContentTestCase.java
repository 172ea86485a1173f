package com.mirono.obec2019;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mirono.obec2019.Util.StoreAsyncList;

import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * What the tests of a content's detail, download, reading and shelf share: a content opened from the home screen's
 * rows, a tab of the detail, a download the user allows, and waiting for what runs off the main
 * thread (downloads, Picasso).
 */
public abstract class ContentTestCase extends AppTestCase {

    protected static final String BOOK = "คณิตศาสตร์ ป.1 เล่ม 1";
    protected static final String APP = "เกมบวกเลขแสนสนุก";
    protected static final String VIDEO = "การทดลองเรื่องความร้อน";
    protected static final String VIDEO_ELSEWHERE = "อาณาจักรอยุธยา";
    protected static final String PICTURE = "วัฏจักรชีวิตผีเสื้อ";
    protected static final String SOUND = "เพลงท่องสูตรคูณ";
    protected static final String FLASH = "ระบบสุริยะ";
    protected static final String EXAM = "แบบทดสอบคณิตศาสตร์ ป.1";

    /**
     * A new student account, logged in through the login screen: what the test downloads, rates or
     * comments stays its own and moves no seed user up the rankings other tests read.
     */
    protected Activity loginAsNewStudent() throws IOException {
        return loginAs(newUser("51", 1), "password123");
    }

    /** Taps the card of the named content in the home screen's rows and returns its detail. */
    protected Activity openFromHome(Activity main, String name) {
        for (int id : new int[]{R.id.recyclerView_RecommendBook, R.id.recyclerView_RecommendVideo, R.id.recyclerView_InterestingContent}) {
            RecyclerView row = main.findViewById(id);
            for (int i = 0; i < row.getAdapter().getItemCount(); i++) {
                row.scrollToPosition(i);
                settle();
                View card = row.findViewHolderForAdapterPosition(i).itemView;
                if (name.equals(((TextView) card.findViewById(R.id.text_name)).getText().toString())) {
                    card.findViewById(R.id.item_book).performClick();
                    settle();
                    return follow(main);
                }
            }
        }
        throw new AssertionError(name + " is not on the home screen");
    }

    /** Taps the detail's tab at position and returns the view of its page's fragment. */
    protected View tab(Activity detail, int position, Class<? extends Fragment> page) {
        ((ViewGroup) detail.findViewById(R.id.easyTab)).getChildAt(position).performClick();
        settle();
        for (Fragment fragment : ((FragmentActivity) detail).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    /** Taps download; the first time, the system asks for storage and the user allows it. Waits for the file. */
    protected void download(Activity detail) throws InterruptedException {
        detail.findViewById(R.id.btn_download).performClick();
        settle();
        if (app.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
            shadowOf(app).getNextStartedActivity();
            shadowOf(app).grantPermissions(asked.requestedPermissions);
            detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            settle();
        }
        String id = String.valueOf(detail.getIntent().getIntExtra("id", 0));
        for (int i = 0; i < 250 && StoreAsyncList.getInstance().containsKey(id); i++) {
            Thread.sleep(20);
            settle();
        }
    }

    /** Waits until Picasso, which loads off the main thread and hands results on in timed batches, has filled the view. */
    protected void awaitPicture(ImageView view) throws InterruptedException {
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    /** Waits until the file is written by what the app runs off the main thread. */
    protected void awaitFile(File file) throws InterruptedException {
        for (int i = 0; i < 100 && !file.exists(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    /** The texts of the view with the given id in each shown row of the list. */
    protected List<String> rows(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null && text.getText().length() > 0) {
                out.add(text.getText().toString());
            }
        }
        return out;
    }

    protected boolean shown(Activity activity, int id) {
        return activity.findViewById(id).isShown();
    }
}

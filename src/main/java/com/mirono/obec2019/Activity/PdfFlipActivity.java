/*
 * Displays a PDF opened with MuPDF in a page-turning reader, with a thumbnail strip, a thumbnail
 * grid of all pages or of bookmarked pages, per-document bookmarks and a brightness dialog.
 * onCreate reads the path and names from the launching intent and opens the document, unlocking it
 * with a password derived from the file name. It then wires the views in initial(), builds the
 * MuPDFReaderView and adds it to the container. Page changes arrive through onMoveToChild,
 * changeTo and onBookmarkCheck, and each refreshes the bookmark ribbon from BookmarkManager.
 * onDestroy deletes a downloaded copy when online and queues the release of the core.
 */
package com.mirono.obec2019.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.artifex.mupdf.viewer.MuPDFCore;
import com.artifex.mupdf.viewer.PageAdapter;
import com.artifex.mupdf.viewer.SearchTask;
import com.artifex.mupdf.viewer.SearchTaskResult;
import com.mirono.obec2019.PDF.BookmarkManager;
import com.mirono.obec2019.PDF.CurlPageChangeListener;
import com.mirono.obec2019.PDF.IOnPageChangeListener;
import com.mirono.obec2019.PDF.MuPDFReaderView;
import com.mirono.obec2019.PDF.SimpleAdapter;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.AnimationAdder;

import java.io.File;
import java.io.UnsupportedEncodingException;

public class PdfFlipActivity extends Activity implements View.OnClickListener, IOnPageChangeListener, CurlPageChangeListener {

    private static final String SAMPLE_FILE = "sample.pdf";
    private static final String TAG = "PdfFlipActivity";
    private Context context;
    /**
     * When false, displayed indexes are treated as landscape views and converted with
     * getLandscapeIndex and getPortraitIndex before bookmarks are read or stored.
     */
    public boolean portrait = true;
    Activity activity;
    BookmarkManager bookmarkManager;
    PointF bookSize = new PointF();
    /**
     * Last window brightness picked in the settings dialog, set as progress / 100; it positions
     * the seek bar when the dialog opens again.
     */
    float lastBrightness = 0;
    /**
     * When true, the file at url is a temporary copy that onDestroy deletes.
     */
    boolean isOnline = false;
    float divider = 4.5F;
    PageAdapter muPDFPageAdapter;
    private ImageView imageView_bookmark;
    private RelativeLayout mainLayout;
    private MuPDFReaderView mDocView;
    private RelativeLayout menu_bar, menu_bar_r;
    private RelativeLayout container;
    private static final String FILE_PATH = "filepath";
    private static final String SEARCH_TEXT = "text";
    private static final String PASSWORD = "password";
    private MuPDFCore core;
    private SearchTask mSearchTask;
    private String fileName;
    private String url;
    private ImageView btn_setting, btn_grid_page, btn_bookmark, btn_home, btn_all_bookmark, btn_close;
    private String cName;
    private Boolean isBookmark = false;
    private TextView textview_titile, textview_titile_r;

    private RecyclerView recycler_list, recycler_grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf);
        context = this;
        activity = this;
        Bundle extra = getIntent().getExtras();
        if (!extra.equals("")) {

            url = extra.getString("URL");

            fileName = extra.getString("fileName");
            cName = extra.getString("cName");
            Log.i(TAG, "URL : " + url);
            if (extra.containsKey("isOnline")) {
                isOnline = extra.getBoolean("isOnline");
            }
        }

        // Appending "" turns a missing file name into the string "null" rather than passing null.
        bookmarkManager = new BookmarkManager(context, fileName + "");

        // The path arrives percent-encoded; openFile returns null when MuPDF throws, and then no
        // reader is built below.
        core = openFile(Uri.decode(url));

        // The document password is the Base64 form of the file name
        String base64str = encodeWithBase64(fileName + "");


        if (core != null && core.needsPassword()) {
            // Base64.DEFAULT ends its output with a line break, so newlines are stripped before
            // the string is tried as the password.
            core.authenticatePassword(base64str.replace("\n", ""));
        }
        // A document with no pages is handled like one that failed to open, so neither the views
        // nor the reader are set up.
        if (core != null && core.countPages() == 0) {
            core = null;
        }

        if (core == null || core.countPages() == 0 || core.countPages() == -1) {
            Log.e(TAG, "Document Not Opening");
        }

        // Now create the ReaderView itself
        if (core != null) {
            if (getLastNonConfigurationInstance() != null) {
                int mDisplayedViewIndex = (Integer) getLastNonConfigurationInstance();
            }

            // Size of the first page, kept in bookSize.
            bookSize = core.getPageSize(0);

            // Must run before the reader is built, because onMoveToChild and the lines below use
            // btn_bookmark, recycler_grid and menu_bar_r, which it looks up; it also needs core
            // set, because the thumbnail adapters read from it.
            initial();

            mDocView = new MuPDFReaderView(this) {
                @Override
                protected void onMoveToChild(int i) {
                    // Page moves can still be reported after the document failed or was dropped,
                    // so they are ignored when core is null.
                    if (core == null) {
                        return;
                    }
                    super.onMoveToChild(i);
                    // Bookmarks are kept in portrait numbering, so in landscape the displayed
                    // index is converted first; for example, view 2 checks page 4.
                    if (portrait) {
                        imageView_bookmark.setVisibility(bookmarkManager.isBookmark(mDocView.getDisplayedViewIndex()) ? View.VISIBLE : View.GONE);
                    } else {
                        imageView_bookmark.setVisibility(bookmarkManager.isBookmark(getPortraitIndex(mDocView.getDisplayedViewIndex())) ? View.VISIBLE : View.GONE);
                    }
                    btn_bookmark.setSelected(imageView_bookmark.getVisibility() == View.VISIBLE);
                    // Turning a page closes the grid overlay and its title bar.
                    if (recycler_grid.getVisibility() == View.VISIBLE){
                        recycler_grid.setVisibility(View.GONE);
                        menu_bar_r.setVisibility(View.GONE);
                    }
                }
            };
            mDocView.setPageChangeListener(this);

            // One adapter over the core supplies the page views the reader displays.
            muPDFPageAdapter = new PageAdapter(this, core);
            mDocView.setAdapter(muPDFPageAdapter);


            imageView_bookmark = (ImageView) findViewById(R.id.imageView_bookmark);
            imageView_bookmark.setVisibility(bookmarkManager.isBookmark(mDocView.getDisplayedViewIndex()) ? View.VISIBLE : View.GONE);
            btn_bookmark.setSelected(bookmarkManager.isBookmark(mDocView.getDisplayedViewIndex()));

            container.addView(mDocView);
        }

        // Search results move the reader to the matching page; onPause stops the task.
        mSearchTask = new SearchTask(this, core) {
            @Override
            protected void onTextFound(SearchTaskResult result) {
                // Stores the result so that search() can continue from its page on the next call.
                SearchTaskResult.set(result);
                // Ask the ReaderView to move to the resulting page
                mDocView.setDisplayedViewIndex(result.pageNumber);
                // Make the ReaderView act on the new search result
                mDocView.resetupChildren();
            }
        };
    }

    private void initial() {
        container = (RelativeLayout) findViewById(R.id.container1);
        menu_bar = (RelativeLayout) findViewById(R.id.RelativeLayout_menu);
        menu_bar_r = (RelativeLayout) findViewById(R.id.RelativeLayout_menu_r);
        btn_setting = (ImageView) findViewById(R.id.btn_setting);
        btn_grid_page = (ImageView) findViewById(R.id.btn_gird_page);
        btn_all_bookmark = (ImageView) findViewById(R.id.btn_gird_bookmark);
        btn_bookmark = (ImageView) findViewById(R.id.btn_bookmark);
        btn_home = (ImageView) findViewById(R.id.btn_home);
        textview_titile = (TextView) findViewById(R.id.textview_titile);
        textview_titile_r = (TextView) findViewById(R.id.textview_titile_r);
        btn_close = (ImageView) findViewById(R.id.btn_close);
        recycler_grid = (RecyclerView)findViewById(R.id.recycler_grid);
        recycler_list = (RecyclerView) findViewById(R.id.recycler_list);


        btn_close.setOnClickListener(this);
        menu_bar.setOnClickListener(this);
        btn_setting.setOnClickListener(this);
        btn_grid_page.setOnClickListener(this);
        btn_all_bookmark.setOnClickListener(this);
        btn_bookmark.setOnClickListener(this);
        btn_home.setOnClickListener(this);

        LinearLayoutManager layoutManager
                = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recycler_list.setLayoutManager(layoutManager);

        // Horizontal thumbnail strip fed from core; onMenuCall slides it out at the bottom.
        SimpleAdapter adapter = new SimpleAdapter(core, this, R.layout.view_item_so_simple);

        recycler_list.setAdapter(adapter);

        textview_titile.setText(cName);

        // The grid is configured here but stays hidden until a grid button is pressed.
        setRecyclerGrid();

        showMenuBar();
        showRycycle();


    }

    private void setRecyclerGrid() {
        // Tablets get four thumbnail columns, and everything else gets two.
        if (isTablet(PdfFlipActivity.this)) {
            recycler_grid.setLayoutManager(new GridLayoutManager(PdfFlipActivity.this, 4));
        } else {
            recycler_grid.setLayoutManager(new GridLayoutManager(PdfFlipActivity.this, 2));
        }

        SimpleAdapter adapterGrid = new SimpleAdapter(core, this, R.layout.view_item_so_simple_grid);
        recycler_grid.setAdapter(adapterGrid);
    }

    private void showMenuBar(){
        // The top menu bar is made visible and then slid in with move_show_menu; hideMenuBar
        // mirrors this with move_close_menu.
        menu_bar.setVisibility(View.VISIBLE);
        Animation showIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_show_menu);
        menu_bar.startAnimation(showIn);
    }

    private void hideMenuBar(){
        menu_bar.setVisibility(View.GONE);
        Animation showIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_close_menu);
        menu_bar.startAnimation(showIn);
    }

    private void showRycycle(){
        // Shows the thumbnail strip with its slide-in animation; hideRycycle mirrors this.
        recycler_list.setVisibility(View.VISIBLE);
        Animation showIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_show_recycle);
        recycler_list.startAnimation(showIn);
    }
    private void hideRycycle(){
        recycler_list.setVisibility(View.GONE);
        Animation showIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_close_recycle);
        recycler_list.startAnimation(showIn);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_setting:
                new CustomDialog(PdfFlipActivity.this).show();
                break;
            case R.id.btn_gird_page:
                // Both grid buttons build a new adapter on each press. The page grid lists the
                // whole document, and the bookmark grid lists only bookmarkManager.getBookmarks().
                // Both hide the strip and the top bar and show the grid's own title bar.
                textview_titile_r.setText("รายการสารบัญ");
                recycler_grid.setVisibility(View.VISIBLE);
                SimpleAdapter adapterGrid = new SimpleAdapter(core, this, R.layout.view_item_so_simple_grid);
                recycler_grid.setAdapter(adapterGrid);
                hideRycycle();
                hideMenuBar();
                menu_bar_r.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_gird_bookmark:
                textview_titile_r.setText("รายการบุ๊คมาร์ค");
                recycler_grid.setVisibility(View.VISIBLE);
                SimpleAdapter adapterGridBM = new SimpleAdapter(core, this, R.layout.view_item_so_simple_grid, bookmarkManager.getBookmarks());
                recycler_grid.setAdapter(adapterGridBM);
                hideRycycle();
                hideMenuBar();
                menu_bar_r.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_bookmark:
                if (bookmarkManager != null) {

                    int currentIndex = mDocView.getDisplayedViewIndex();

                    // Toggles the mark: an existing bookmark is removed, otherwise one is added.
                    // In landscape the stored index is the portrait one; for example, view 3 saves
                    // page 6.
                    if (bookmarkManager.isBookmark(mDocView.getDisplayedViewIndex())) {
                        // Delete the bookmark
                        isBookmark = false;
                        imageView_bookmark.setVisibility(View.GONE);
                        btn_bookmark.setSelected(false);
                        if (portrait) {
                            bookmarkManager.deleteBookmark(mDocView.getDisplayedViewIndex());
                        } else {
                            bookmarkManager.deleteBookmark(getPortraitIndex(mDocView.getDisplayedViewIndex()));
                        }

                    } else {
                        // Add the bookmark
                        isBookmark = true;
                        imageView_bookmark.setVisibility(View.VISIBLE);
                        btn_bookmark.setSelected(true);
                        if (portrait) {
                            bookmarkManager.addBookmark(mDocView.getDisplayedViewIndex());
                        } else {
                            bookmarkManager.addBookmark(getPortraitIndex(mDocView.getDisplayedViewIndex()));
                        }

                    }
                }
                break;
            case R.id.btn_home:
                // Leaves the reader; onDestroy then runs the cleanup.
                finish();
                break;
            case R.id.btn_close:
                Log.i(TAG, "btn_close ");
                // Closing the grid restores the top bar and the thumbnail strip that the grid
                // buttons hid.
                showMenuBar();
                menu_bar_r.setVisibility(View.GONE);
                recycler_grid.setVisibility(View.GONE);
                showRycycle();
                break;

            default:
                break;
        }
    }


    @Override
    public void onMenuCall() {
        // The choice depends on the current visibility of the top bar. If it is showing, both bars
        // slide out and the ribbon hides. Otherwise they slide back in, and the ribbon reappears
        // only if the current page is bookmarked.
        if (menu_bar.getVisibility() == View.VISIBLE) {
            AnimationAdder.moveOutBot(recycler_list);
            AnimationAdder.moveOutTop(menu_bar);
            imageView_bookmark.setVisibility(View.GONE);
        } else {
            AnimationAdder.moveInBot(recycler_list);
            AnimationAdder.moveInTop(menu_bar);
            if (portrait) {
                imageView_bookmark.setVisibility(bookmarkManager.isBookmark(mDocView.getDisplayedViewIndex()) ? View.VISIBLE : View.GONE);
            } else {
                imageView_bookmark.setVisibility(bookmarkManager.isBookmark(getPortraitIndex(mDocView.getDisplayedViewIndex())) ? View.VISIBLE : View.GONE);
            }

        }

    }

    @Override
    public void onBookmarkCheck(int index) {
        // Scrolls the strip to the reported page; the ribbon update is posted with runOnUiThread
        // so that this can be called from a thread other than the UI thread.
        recycler_list.scrollToPosition(index);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (portrait) {
                    imageView_bookmark.setVisibility(bookmarkManager.isBookmark(mDocView.getDisplayedViewIndex()) ? View.VISIBLE : View.GONE);
                } else {
                    imageView_bookmark.setVisibility(bookmarkManager.isBookmark(getPortraitIndex(mDocView.getDisplayedViewIndex())) ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * Passes the current page and direction, along with the page of the last stored result, or -1
     * when there is none.
     */
    public void search(int direction, String input) {
        int displayPage = mDocView.getDisplayedViewIndex();
        SearchTaskResult r = SearchTaskResult.get();
        int searchPage = r != null ? r.pageNumber : -1;
        mSearchTask.go(input, direction, displayPage, searchPage);
    }


    /**
     * Opens from an in-memory buffer with null as the second argument; like openFile it also
     * assigns the core field and returns null on any exception.
     */
    private MuPDFCore openBuffer(byte buffer[]) {
        System.out.println("Trying to open byte buffer");
        try {
            core = new MuPDFCore(buffer, null);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return null;
        }
        return core;
    }

    /**
     * Returns the new core, or null when MuPDF throws; the field is assigned as a side effect.
     */
    private MuPDFCore openFile(String pathUri) {
        try {
            core = new MuPDFCore(pathUri);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            return null;
        }
        return core;
    }

    @Override
    public void onDestroy() {
        // Downloaded copies are removed when the reader closes; local files are left in place.
        if (isOnline) {
            File f = new File(Uri.decode(url));
            f.delete();
        }
        if (core != null) {
            // Destroyed after the thumbnail and search tasks still queued on AsyncTask's serial
            // executor, which draw and search with it.
            AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    core.onDestroy();
                }
            });
        }

        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops any running search so it does not keep working while the activity is in the
        // background.
        if (mSearchTask != null)
            mSearchTask.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        // No page view when the document did not open.
        return mDocView != null ? mDocView.getDisplayedViewIndex() : null;
    }

    /**
     * Maps a portrait page index to a landscape view index: odd pages round up, even pages are
     * halved, and 0 or negative values are returned unchanged; for example, 3 -> 2, 4 -> 2 and 5
     * -> 3.
     */
    private int getLandscapeIndex(int currentIndex) {
        if (currentIndex > 0) {
            if (currentIndex % 2 != 0) {
                return (currentIndex + 1) / 2;
            } else {
                return currentIndex / 2;
            }
        }
        return currentIndex;
    }

    /**
     * Maps a landscape view index back to an even portrait page index, for example 2 -> 4; 0 and
     * negative values are returned unchanged.
     */
    private int getPortraitIndex(int currentIndex) {
        if (currentIndex > 0) {
            return currentIndex * 2;
        }
        return currentIndex;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void changeTo(int pageNumber) {
        // The incoming pageNumber uses portrait numbering; in landscape it is converted to a view
        // index before display, for example page 5 -> view 3.
        if (!portrait) {
            pageNumber = getLandscapeIndex(pageNumber);
        }

        mDocView.setDisplayedViewIndex(pageNumber);
        imageView_bookmark.setVisibility(bookmarkManager.isBookmark(pageNumber) ? View.VISIBLE : View.GONE);
        btn_bookmark.setSelected(bookmarkManager.isBookmark(pageNumber));
        // Choosing a page from the grid closes the grid and its title bar.
        if (recycler_grid.getVisibility() == View.VISIBLE){
            recycler_grid.setVisibility(View.GONE);
            menu_bar_r.setVisibility(View.GONE);
        }
    }

    public static boolean isTablet(Context context) {
        // Masks the size bits of screenLayout; large and xlarge screens count as tablets.
        boolean atLeastLarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (atLeastLarge);
    }

    private static String encodeWithBase64(String text) {
        byte[] data = null;
        try {
            // UTF-8 is always available on Android, so the catch only satisfies the checked
            // exception.
            data = text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    @Override
    public void onItemClick(int position) {

    }

    /**
     * Settings dialog with one seek bar that sets the screen brightness of the activity's window.
     */
    class CustomDialog extends Dialog {

        public CustomDialog(Context context) {
            super(context);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_setting);

            // A transparent window background leaves only the dialog layout's own drawing visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            SeekBar seekBarPreference = (SeekBar) findViewById(R.id.pdfviewer_audio_seekbar);
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();

            // Starts from the last picked brightness; on the first opening lastBrightness is 0, so
            // the bar starts at 0.
            seekBarPreference.setProgress((int) (lastBrightness * 100));
            seekBarPreference.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                    // For example, progress 50 becomes 0.5. The value is applied to the activity's
                    // window rather than the dialog's, and saved in lastBrightness for the next
                    // opening.
                    lp.screenBrightness = progress / 100.0f;
                    lastBrightness = lp.screenBrightness;
                    activity.getWindow().setAttributes(lp);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
    }

}

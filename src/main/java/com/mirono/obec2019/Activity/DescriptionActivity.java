/*
 * Shows one content item, chosen by the integer "id" extra. The screen holds a header with the
 * cover or a video frame, the name, rating, view and download counts, platform icons, and a tab
 * pager with detail and related items. onCreate starts two independent requests, one for related
 * content and one for content detail. The detail callback lays out the header, then
 * setButtonByType picks labels by content type id, checkFileAndLoading picks which download, read,
 * downloaded or progress control shows, and initViewpager builds the tabs. Opening or downloading
 * goes from callRequestDownload to a download key, then to getDownloadUrl for streaming or
 * getUrlAndFilePath for files and exams. File downloads run as AsyncDownloadTask entries in
 * StoreAsyncList, keyed by the id text, until saveBook records the item in the local Realm
 * database.
 */
package com.mirono.obec2019.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.loicteillard.easytabs.EasyTabs;
import com.sdsmdg.harjot.materialshadows.MaterialShadowViewWrapper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.mirono.obec2019.Adapter.ContentFragmentAdapter;
import com.mirono.obec2019.Config.ApplicationConfig;
import com.mirono.obec2019.Database.DatabaseRealm;
import com.mirono.obec2019.Listener.OnDownloadListener;
import com.mirono.obec2019.Manager.MyPreferenceManager;
import com.mirono.obec2019.Model.Content.Content;
import com.mirono.obec2019.Model.Content.ContentDetail;
import com.mirono.obec2019.Model.Profile;
import com.mirono.obec2019.Model.Response.ResponseContentDetail;
import com.mirono.obec2019.Model.Response.ResponseFavorite;
import com.mirono.obec2019.Model.Response.ResponseRelate;
import com.mirono.obec2019.Model.Response.ResponseRequestDownload;
import com.mirono.obec2019.Model.db.Book;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.AppUtils;
import com.mirono.obec2019.Util.AsyncDownloadTask;
import com.mirono.obec2019.Util.ScreenUtils;
import com.mirono.obec2019.Util.StoreAsyncList;
import com.mirono.obec2019.Widgets.CustomViewPager;
import com.mirono.obec2019.Widgets.FrameLayoutDisable;
import com.mirono.obec2019.Widgets.LimitSizeTransformation;
import com.mirono.obec2019.Widgets.MyTextView;
import com.mirono.obec2019.Widgets.MyTextViewBold;

import io.realm.Realm;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import jp.wasabeef.picasso.transformations.BlurTransformation;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends BaseBusActivity, which supplies the getBus used by saveBook to post EventLoadFinish. The
 * views below are bound by ButterKnife in onCreate, so they are null until ButterKnife.bind has
 * run.
 */
public class DescriptionActivity extends BaseBusActivity {

    @BindView(R.id.linear1)
    LinearLayout linear1;
    @BindView(R.id.llread)
    LinearLayout llread;
    /**
     * Wraps the online action (watch, listen or exam). setButtonByType sets its visibility by
     * type, and checkFileAndLoading and saveBook then read that visibility to choose between the
     * read button and the downloaded badge.
     */
    @BindView(R.id.llonline)
    MaterialShadowViewWrapper llonline;
    @BindView(R.id.lldownload)
    LinearLayout lldownload;
    @BindView(R.id.image_book)
    ImageView image_book;
    @BindView(R.id.book_shadow)
    MaterialShadowViewWrapper book_shadow;
    @BindView(R.id.image_bg)
    ImageView image_bg;
    @BindView(R.id.image_bgVideo)
    ImageView image_bgVideo;
    @BindView(R.id.btn_play)
    ImageView btn_play;
    @BindView(R.id.btn_back)
    ImageView btn_back;
    @BindView(R.id.rating)
    MaterialRatingBar rating;
    @BindView(R.id.btn_qr)
    ImageView btn_qr;
    @BindView(R.id.text_name)
    MyTextViewBold text_name;
    @BindView(R.id.text_view)
    MyTextView text_view;
    /**
     * btn_read, btn_download, ll_loading and ll_downloaded form one state display.
     * checkFileAndLoading, onDownloadListener and saveBook each leave exactly one of the four
     * visible, so any new path that changes the download state must set all four.
     */
    @BindView(R.id.btn_read)
    MaterialShadowViewWrapper btn_read;
    @BindView(R.id.btn_loading)
    LinearLayout btn_loading;
    @BindView(R.id.text_download)
    MyTextView text_download;
    @BindView(R.id.btn_download)
    MaterialShadowViewWrapper btn_download;
    @BindView(R.id.img_download)
    ImageView img_download;
    @BindView(R.id.txt_download)
    MyTextView txt_download;
    @BindView(R.id.btn_online)
    LinearLayout btn_online;
    @BindView(R.id.img_online)
    ImageView img_online;
    @BindView(R.id.txt_online)
    MyTextView txt_online;
    @BindView(R.id.txt_progress)
    MyTextView txt_progress;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.txt_read)
    MyTextView txt_read;
    @BindView(R.id.img_read)
    ImageView img_read;
    @BindView(R.id.btn_downloaded)
    LinearLayout btn_downloaded;
    @BindView(R.id.txt_downloaded)
    MyTextView txt_downloaded;
    @BindView(R.id.img_downloaded)
    ImageView img_downloaded;
    @BindView(R.id.ll_loading)
    MaterialShadowViewWrapper ll_loading;
    @BindView(R.id.ll_downloaded)
    MaterialShadowViewWrapper ll_downloaded;
    @BindView(R.id.image_favorite)
    ImageView image_favorite;
    @BindView(R.id.text_favorite)
    MyTextView text_favorite;
    @BindView(R.id.easyTab)
    EasyTabs easyTabs;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    @BindView(R.id.image_android)
    ImageView image_android;
    @BindView(R.id.image_ios)
    ImageView image_ios;
    @BindView(R.id.image_window)
    ImageView image_window;
    @BindView(R.id.image_web)
    ImageView image_web;
    @BindView(R.id.linear_btn_download)
    LinearLayout linear_btn_download;
    /**
     * Overlay hidden by initViewpager once the tabs exist. openQR and ratingContent show it again
     * while their screens are open, and onActivityResult with request code 1 hides it.
     */
    @BindView(R.id.loading)
    FrameLayoutDisable loading;
    @BindView(R.id.ll_read_download)
    FrameLayout ll_read_download;
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;
    @BindView(R.id.linear_support)
    LinearLayout linear_support;
    @BindView(R.id.linear_rating)
    LinearLayout linear_rating;


    DatabaseRealm databaseRealm;
    ScreenUtils screenUtils;
    MyPreferenceManager myPreferenceManager;
    Context context;
    Activity activity;
    ArrayList<String> title = new ArrayList<>();
    /**
     * Related items from getRelateContent; it stays null until that request returns body code
     * "200".
     */
    ArrayList<Content> contents;
    ContentFragmentAdapter contentFragmentAdapter;
    TabLayout.OnTabSelectedListener tabSelectedListener;
    /**
     * Ids of favorited items as strings. onCreate replaces this initializer with the set from
     * preferences, and each favorite toggle writes the set back.
     */
    Set<String> favorite = new HashSet<>();

    /**
     * The content id as text, e.g. id 42 gives "42". It is the key for the local book record, for
     * the StoreAsyncList download entry and for the cover file name.
     */
    String fileCodeName;
    int screenWidth;
    /**
     * Content id from the intent extra "id"; it is 0 when the extra is absent.
     */
    int id;
    /**
     * Last content URL received from a download-key lookup, set asynchronously by getDownloadUrl
     * and getUrlAndFilePath.
     */
    String url = "";
    /**
     * File extension chosen by getUrlAndFilePath before its request. Types that method does not
     * list keep the previous value, which starts empty.
     */
    String suffix = "";
    ContentDetail contentDetail;
    /**
     * Request code passed to requestPermissions in downloadContent and matched in
     * onRequestPermissionsResult.
     */
    public static final int RequestPermissionCodeStorage = 6;
    Profile userProfile;
    Realm realm;
    /**
     * Set from the detail response; openQR acts only when it is not empty.
     */
    String qrCode;
    String filePath;
    // Picasso holds a Target weakly: this keeps the cover's until it is saved.
    Target target;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_description);
        ButterKnife.bind(this);

        myPreferenceManager = new MyPreferenceManager(this);

        context = this;
        activity = this;

        layoutFullScreen();

        // A missing "id" extra yields 0, so every request below is then made for id 0.
        id = getIntent().getIntExtra("id", 0);
        fileCodeName = Integer.toString(id);

        screenUtils = new ScreenUtils(this);
        // Screen width from ScreenUtils, read once and later used to size the video frame and
        // place the play button.
        screenWidth = screenUtils.getScreenWidth();

        // Fixed cover size in pixels with a 1.39 height ratio: 500 wide gives (int) 695.0 = 695
        // high.
        image_book.getLayoutParams().width = 500;
        image_book.getLayoutParams().height = (int) (500 * 1.39);

        // Started before the detail request. The two callbacks may arrive in either order, and
        // initViewpager is reached from both so the tabs end up with whatever has arrived.
        getRelateContent();

        databaseRealm = new DatabaseRealm(context);
        // userProfile is read once here; later handlers take the user id and token from it.
        userProfile = AppUtils.getUserProfile(context);

        getContentDetail();

        // The saved label comes from locally stored favorites before the server is asked.
        // favoriteContent later updates it from the server's answer.
        favorite = myPreferenceManager.getFavorite();

        if (favorite.contains(String.valueOf(id))) {
            text_favorite.setText(getResources().getString(R.string.saved));
            image_favorite.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the detail for id and, on success, drives the whole header setup. A body code other
     * than "200" only shows a toast, and a missing body goes to AppUtils.handleErrorApi.
     */
    public void getContentDetail() {
        ApplicationConfig.getApiService().getContentDetail(id).enqueue(new Callback<ResponseContentDetail>() {
            @Override
            public void onResponse(Call<ResponseContentDetail> call, Response<ResponseContentDetail> response) {
                if (response.body() != null) {
                    if (response.body().getCode().equals("200")) {

                        // Stored first because setButtonByType, checkFileAndLoading, initViewpager
                        // and every click handler read this field.
                        contentDetail = response.body().getResult();
                        AppUtils.saveRelatedContent(contentDetail.getContent(), context);

                        // Type "3" (mapped to "vdo" by getType) replaces the cover-over-blur
                        // header with a full-width image frame and a play button.
                        if (contentDetail.getContent().getCtypeId().equals("3")) {

                            image_book.setVisibility(View.GONE);
                            book_shadow.setVisibility(View.GONE);
                            image_bg.setVisibility(View.GONE);
                            btn_play.setVisibility(View.VISIBLE);

                            ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) btn_play.getLayoutParams();
                            // Centres the play button vertically in the frame, less a fixed 164 px
                            // (148 + 8 + 8). With screenWidth 1080, (1080 / 1.33) / 2 is about
                            // 406.0, so the margin is 406 - 164 = 242.
                            param.topMargin = (int) ((screenWidth / 1.33) / 2) - (148 + 8 + 8);

                            // Full width with a 1.33 aspect: 1080 wide gives (int) 812.03 = 812
                            // high.
                            image_bgVideo.getLayoutParams().width = screenWidth;
                            image_bgVideo.getLayoutParams().height = (int) (screenWidth / 1.33);

                            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) text_name.getLayoutParams();

                            // A negative top margin pulls the title up over the lower edge of the
                            // frame by a fixed pixel amount, less on tablets.
                            if (getResources().getBoolean(R.bool.isTablet)) {
                                layoutParams.topMargin = -70;
                            } else {
                                layoutParams.topMargin = -90;
                            }

                            // The new params carry only the BELOW rule, so any other rules the
                            // layout gave linear1 are dropped.
                            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams1.addRule(RelativeLayout.BELOW, R.id.image_bgVideo);

                            linear1.setLayoutParams(layoutParams1);

                            // For video the title colour is fixed here, rather than picked from
                            // the blurred background as in the else branch.
                            text_name.setTextColor(getResources().getColor(R.color.black));

                            Picasso.get()
                                    .load(response.body().getResult().getContent().getImgUrl())
                                    .transform(new LimitSizeTransformation())
                                    .into(image_bgVideo);

                            linear_rating.setBackground(getResources().getDrawable(R.drawable.circle_transparent_black_50));
                            linear_support.setBackground(getResources().getDrawable(R.drawable.circle_transparent_black_50));



                        } else {
                            // Other types keep the cover and show a blurred copy of the same image
                            // behind it.
                            btn_play.setVisibility(View.GONE);

                            Picasso.get()
                                    .load(response.body().getResult().getContent().getImgUrl())
                                    .transform(new BlurTransformation(DescriptionActivity.this, 55, 1))
                                    .into(image_bg, new com.squareup.picasso.Callback() {
                                        // Runs after the blurred image is set on image_bg, so its
                                        // drawable is a BitmapDrawable holding the transformed
                                        // result.
                                        @Override
                                        public void onSuccess() {
                                            Bitmap bitmap = ((BitmapDrawable) image_bg.getDrawable()).getBitmap();

                                            // Average colour of the blurred background, to pick dark foreground on light images
                                            Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, 1, 1, true);
                                            final int color = bitmap1.getPixel(0, 0);

                                            int b = Color.blue(color);
                                            int r = Color.red(color);
                                            int g = Color.green(color);

                                            // Only the 1x1 copy is recycled; the source bitmap
                                            // still backs image_bg.
                                            bitmap1.recycle();

                                            // Light only when all three channels exceed 127. An
                                            // average of (200, 180, 150) switches the title, chips
                                            // and icons to dark; (200, 100, 220) keeps the
                                            // defaults because green is 100.
                                            if (b > 127 && r > 127 && g > 127) {

                                                text_name.setTextColor(getResources().getColor(R.color.black));
                                                linear_rating.setBackground(getResources().getDrawable(R.drawable.circle_transparent_black_20));
                                                linear_support.setBackground(getResources().getDrawable(R.drawable.circle_transparent_black_20));
                                                btn_back.setColorFilter(getResources().getColor(R.color.transparent_black50));
                                                btn_qr.setColorFilter(getResources().getColor(R.color.transparent_black50));

                                            }

                                        }

                                        // No fallback: on a failed background load the header
                                        // keeps its default colours.
                                        @Override
                                        public void onError(Exception e) {

                                        }
                                    });
                        }

                        // The cover loads for every type, including video, where image_book was
                        // hidden above.
                        Picasso.get()
                                .load(response.body().getResult().getContent().getImgUrl())
                                .transform(new LimitSizeTransformation())
                                .into(image_book);

                        text_name.setText(response.body().getResult().getContent().getName());

                        rating.setRating(response.body().getResult().getContent().getRating());
                        qrCode = response.body().getResult().getContent().getQrCode();
                        // Labels are built as "<string> : <value>", e.g. a visitor count of 120
                        // shows the view string followed by " : 120".
                        text_view.setText(getResources().getString(R.string.view) + " : " + response.body().getResult().getContent().getVisitor());
                        // Type "8" (mapped to "test" by getType) labels the same count with the
                        // exam string instead of the download string.
                        if (response.body().getResult().getContent().getCtypeId().equals("8")) {

                            text_download.setText(getResources().getString(R.string.do_exam) + " : " + response.body().getResult().getContent().getCntDl());

                        } else {
                            text_download.setText(getResources().getString(R.string.download) + " : " + response.body().getResult().getContent().getCntDl());

                        }
                        // setButtonByType must run first, because checkFileAndLoading reads the
                        // llonline visibility it sets.
                        setButtonByType();

                        checkFileAndLoading();

                        // Only the Android flag decides whether the download/read block is shown;
                        // the other flags just reveal their platform icons.
                        if (response.body().getResult().getContent().getFlgSuppAndroid().equals("y")) {
                            image_android.setVisibility(View.VISIBLE);

                            linear_btn_download.setVisibility(View.VISIBLE);

                        } else {
                            linear_btn_download.setVisibility(View.GONE);
                        }

                        if (response.body().getResult().getContent().getFlgSuppIos().equals("y")) {
                            image_ios.setVisibility(View.VISIBLE);
                        }
                        if (response.body().getResult().getContent().getFlgSuppWindows().equals("y")) {
                            image_window.setVisibility(View.VISIBLE);
                        }
                        if (response.body().getResult().getContent().getFlgSuppWeb().equals("y")) {
                            image_web.setVisibility(View.VISIBLE);
                        }

                        // Placed after the Android flag check so that type "6" (flash) hides the
                        // block even when Android is flagged as supported.
                        if (response.body().getResult().getContent().getCtypeId().equals("6")) {
                            linear_btn_download.setVisibility(View.GONE);
                        }

                        // Built last, after contentDetail is set; this call also hides the loading
                        // overlay.
                        initViewpager();

                    } else {
                        Toast.makeText(DescriptionActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    AppUtils.handleErrorApi(DescriptionActivity.this, response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<ResponseContentDetail> call, Throwable t) {
                // A network failure shows a fixed toast and leaves the overlay and header as they
                // are.
                Toast.makeText(DescriptionActivity.this, "error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Captures the current screen to the private file bitmap.png and opens QrCodeActivity with no
     * transition animation.
     */
    @OnClick(R.id.btn_qr)
    public void openQR() {
        // An empty code does nothing; qrCode is set only once the detail response has arrived.
        if (!qrCode.equals("")) {
            // The overlay stays up while the QR screen is open; onActivityResult for request code
            // 1 hides it.
            loading.setVisibility(View.VISIBLE);
            Bitmap bitmap = AppUtils.takeScreenShot(this);
            try {
                FileOutputStream fileOutputStream = openFileOutput("bitmap.png", MODE_PRIVATE);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.close();
                bitmap.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }

            Intent intent = new Intent(this, QrCodeActivity.class);
            // QrCodeActivity receives the code and the file name, not the bitmap itself, under the
            // extras "qrString" and "bg".
            intent.putExtra("qrString", qrCode);
            intent.putExtra("bg", "bitmap.png");
            startActivityForResult(intent, 1);
            overridePendingTransition(0, 0);
        }


    }

    /**
     * The play button of the video layout streams through the same key request as the online
     * button.
     */
    @OnClick(R.id.btn_play)
    public void openVideoOnline() {
        callRequestDownload("streaming");
    }

    /**
     * Same screenshot-as-background pattern as openQR, opening RatingActivity with the content id.
     * When isGuest returns true nothing opens. Both screens write bitmap.png, so each capture
     * overwrites the last.
     */
    @OnClick(R.id.btn_rating)
    public void ratingContent() {
        if (!AppUtils.isGuest(this, myPreferenceManager)) {
            loading.setVisibility(View.VISIBLE);
            Bitmap bitmap = AppUtils.takeScreenShot(this);
            try {
                FileOutputStream fileOutputStream = openFileOutput("bitmap.png", MODE_PRIVATE);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.close();
                bitmap.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }

            Intent intent = new Intent(this, RatingActivity.class);
            intent.putExtra("cId", id);
            intent.putExtra("bg", "bitmap.png");
            startActivityForResult(intent, 1);
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Shares the server-provided share URL as plain text through the system chooser. It reads
     * contentDetail, so it relies on the detail response having arrived.
     */
    @OnClick(R.id.btn_share)
    public void shareContent() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        String url = "https://app.learninglibrary.example/#/detail/" + getType(contentDetail.getContent().getCtypeId()) + "/" + contentDetail.getContent().getcId();
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Learning Library");

        sendIntent.putExtra(Intent.EXTRA_TEXT, contentDetail.getShareUrl());
        startActivity(Intent.createChooser(sendIntent, "Share via"));
    }

    /**
     * Maps a content type id to its path word, e.g. "3" to "vdo" and "8" to "test". Any other id,
     * such as "7", "9" or "10", gives an empty string.
     */
    private String getType(String id) {
        String type = "";
        switch (id) {
            case "1":
                type = "book";
                break;
            case "2":
                type = "application";
                break;
            case "3":
                type = "vdo";
                break;
            case "4":
                type = "images";
                break;
            case "5":
                type = "sound";
                break;
            case "8":
                type = "test";
                break;
            case "6":
                type = "flash";
                break;
            case "11":
                type = "template";
                break;
        }

        return type;
    }

    /**
     * Opens the report screen with the content id for non-guests. Unlike rating and QR, it takes
     * no screenshot and waits for no result.
     */
    @OnClick(R.id.btn_report)
    public void reportContent() {
        if (!AppUtils.isGuest(this, myPreferenceManager)) {
            Intent intent = new Intent(DescriptionActivity.this, ReportActivity.class);
            intent.putExtra("cId", id);
            startActivity(intent);
        }
    }


    /**
     * Toggles the favorite on the server. The response's flgFav, not the previous local state,
     * decides the new label and the local set.
     */
    @OnClick(R.id.btn_favorite)
    public void favoriteContent() {
        if (!AppUtils.isGuest(this, myPreferenceManager)) {
            ApplicationConfig.getApiService().favoriteContent(AppUtils.getToken(this), id).enqueue(new Callback<ResponseFavorite>() {
                @Override
                public void onResponse(Call<ResponseFavorite> call, Response<ResponseFavorite> response) {
                    if (response.body() != null) {
                        if (response.body().getCode().equals("200")) {

                            // "y" means the item is now a favorite: show the confirmation, set the
                            // saved label and add the id. Any other value reverts to the save
                            // label and removes the id.
                            if (response.body().getResult().getFlgFav().equals("y")) {
                                new MaterialDialog.Builder(DescriptionActivity.this)
                                        .content(getResources().getString(R.string.alert_favorite))
                                        .positiveText(getResources().getString(R.string.ok))
                                        .show();

                                text_favorite.setText(getResources().getString(R.string.saved));
                                image_favorite.setVisibility(View.GONE);

                                // The whole set is written back each time, so preferences follow
                                // the server's answer for this id.
                                favorite.add(String.valueOf(id));
                                myPreferenceManager.setFavorite(favorite);

                            } else {
                                text_favorite.setText(getResources().getString(R.string.save));
                                image_favorite.setVisibility(View.VISIBLE);

                                favorite.remove(String.valueOf(id));
                                myPreferenceManager.setFavorite(favorite);
                            }
                        } else if (response.body().getCode().equals("516")) {
                            AppUtils.sessionExpired(DescriptionActivity.this);
                        } else {
                            Toast.makeText(DescriptionActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        AppUtils.handleErrorApi(DescriptionActivity.this, response.errorBody());
                    }
                }

                @Override
                public void onFailure(Call<ResponseFavorite> call, Throwable t) {
                    Toast.makeText(DescriptionActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();

                }
            });
        }
    }

    /**
     * Chooses icons and labels for the read and online buttons from the type id, then sets margins
     * depending on whether the online button is visible. Type ids it does not list change no
     * labels but still get margins.
     */
    private void setButtonByType() {


        // Books ("1") and templates ("11") are read offline only, so the online button is hidden.
        if (contentDetail.getContent().getCtypeId().equals("1") || contentDetail.getContent().getCtypeId().equals("11")) {
            llonline.setVisibility(View.GONE);

            img_read.setImageResource(R.mipmap.read);
            txt_read.setText(R.string.read);

        } else if (contentDetail.getContent().getCtypeId().equals("2")) {
            llonline.setVisibility(View.GONE);

            img_read.setImageResource(R.mipmap.read);

            // Launch intent for the package named by attribute "4". With several such attributes
            // the last one wins. It stays null when no matching package with a launcher is
            // installed.
            Intent intent = null;

            for (int i = 0; i < contentDetail.getAttributes().size(); i++) {

                if (contentDetail.getAttributes().get(i).getCattrId().equals("4")) {
                    intent = activity.getPackageManager().getLaunchIntentForPackage(contentDetail.getAttributes().get(i).getValues());
                }
            }


            // "Open app" needs both a local record for this item and an installed package;
            // otherwise the label invites installing.
            if (databaseRealm.isBookExist(userProfile.getuId(), String.valueOf(contentDetail.getContent().getcId()))) {
                if (intent != null) {
                    txt_read.setText(R.string.open_app);
                } else {
                    txt_read.setText(R.string.install_app);
                }
            } else {
                txt_read.setText(R.string.install_app);
            }

        } else if (contentDetail.getContent().getCtypeId().equals("3")) {
            llonline.setVisibility(View.VISIBLE);

            img_online.setImageResource(R.mipmap.eye);
            txt_online.setText(R.string.watch_online);

            img_read.setImageResource(R.mipmap.eye);
            txt_read.setText(R.string.open_vdo);

        } else if (contentDetail.getContent().getCtypeId().equals("4")) {
            // Type "4" (images) sets the online labels but keeps the online button hidden, so only
            // read and download show.
            llonline.setVisibility(View.GONE);

            img_online.setImageResource(R.mipmap.eye);
            txt_online.setText(R.string.open_pic);

            img_read.setImageResource(R.mipmap.eye);
            txt_read.setText(R.string.open_pic);

        } else if (contentDetail.getContent().getCtypeId().equals("5")) {
            llonline.setVisibility(View.VISIBLE);

            img_online.setImageResource(R.mipmap.listen);
            txt_online.setText(R.string.listen_online);

            img_read.setImageResource(R.mipmap.listen);
            txt_read.setText(R.string.open_sound);

        } else if (contentDetail.getContent().getCtypeId().equals("6")) {
            llonline.setVisibility(View.VISIBLE);

            img_online.setImageResource(R.mipmap.eye);
            txt_online.setText(R.string.watch_online);

            img_read.setImageResource(R.mipmap.eye);
            txt_read.setText(R.string.open_vdo);

        } else if (contentDetail.getContent().getCtypeId().equals("8")) {
            // Exams have no file: only the online button remains, labelled for the exam, and the
            // read/download frame is hidden.
            llonline.setVisibility(View.VISIBLE);

            img_online.setImageResource(R.mipmap.test);
            txt_online.setText(R.string.do_exam);
            ll_read_download.setVisibility(View.GONE);

        }

        Resources r = context.getResources();
        // Margins in pixels converted from dp: at a density of 2.0, 5 dp is 10 px and 10 dp is 20
        // px.
        int smallMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                5,
                r.getDisplayMetrics()
        );

        int bigMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10,
                r.getDisplayMetrics()
        );

        if (llonline.getVisibility() == View.VISIBLE) {

            // Video subtype "32" is opened externally by getDownloadUrl. Its read/download frame
            // is hidden, so the online button stands alone.
            if (contentDetail.getContent().getCtypeId().equals("3") && contentDetail.getContent().getCsubtypeId().equals("32")) {
                ll_read_download.setVisibility(View.GONE);
            } else {
                txt_download.setText(R.string.download);
                img_download.setImageResource(R.mipmap.download);
                txt_download.setTextColor(getResources().getColor(R.color.cate_purple));
                // The online button gets a small right margin and the read/download controls a
                // small left margin. At density 2.0 that is 10 px + 10 px between them, against 20
                // px on the outer edges.
                setMarginLayout(btn_online, bigMargin, smallMargin, bigMargin, bigMargin);
                setMarginLayout(llread, smallMargin, bigMargin, bigMargin, bigMargin);
                setMarginLayout(lldownload, smallMargin, bigMargin, bigMargin, bigMargin);
                setMarginLayout(btn_downloaded, smallMargin, bigMargin, bigMargin, bigMargin);
                setMarginLayout(btn_loading, smallMargin, bigMargin, bigMargin, bigMargin);
            }

        } else {
            txt_download.setText(R.string.download);
            // When the download button is alone it uses the green icon and text, instead of the
            // purple ones used beside the online button.
            img_download.setImageResource(R.mipmap.dl_gn);
            txt_download.setTextColor(getResources().getColor(R.color.green));
            setMarginLayout(llread, bigMargin, bigMargin, bigMargin, bigMargin);
            setMarginLayout(lldownload, bigMargin, bigMargin, bigMargin, bigMargin);
            setMarginLayout(btn_downloaded, bigMargin, bigMargin, bigMargin, bigMargin);
            setMarginLayout(btn_loading, bigMargin, bigMargin, bigMargin, bigMargin);
        }
    }

    /**
     * Replaces the view's layout params with new RelativeLayout params: full width, height from
     * btn_height_l, and the given margins. The argument order here is left, right, top, bottom,
     * while setMargins takes left, top, right, bottom. Any rules the layout had set on the view
     * are lost.
     */
    private void setMarginLayout(LinearLayout linearLayout, int left, int right, int top, int bottom) {

        int height = (int) getResources().getDimension(R.dimen.btn_height_l);
        // ({leftmargin}, {topmargin}, {rightmargin}, {bottommargin})
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        layoutParams.setMargins(left, top, right, bottom);
        linearLayout.setLayoutParams(layoutParams);
    }

    /**
     * Builds a new adapter on each call, so a second call from getRelateContent replaces the tabs
     * with ones that include the related list. The tabs are attached again starting at position 0.
     */
    public void initViewpager() {
        // contents is filled by getRelateContent's callback. If that callback has not arrived yet,
        // the adapter receives null, and the callback calls this again.
        ContentFragmentAdapter adapter = new ContentFragmentAdapter(getSupportFragmentManager(), this, contentDetail, contents);
        viewPager.setAdapter(adapter);
        easyTabs.setViewPager(viewPager, 0);
        // Tab selection needs no handling here; the listener body is empty.
        easyTabs.setPagerListener(new EasyTabs.PagerListener() {
            @Override
            public void onTabSelected(int position) {

            }
        });
        loading.setVisibility(View.GONE);
    }

    /**
     * Fetches related items for id. A body code other than "200" and a network failure are both
     * ignored, leaving contents null for the adapter.
     */
    public void getRelateContent() {
        ApplicationConfig.getApiService().getRelate(id).enqueue(new Callback<ResponseRelate>() {
            @Override
            public void onResponse(Call<ResponseRelate> call, Response<ResponseRelate> response) {
                if (response.body() != null) {
                    if (response.body().getCode().equals("200")) {
                        contents = response.body().getResult();
                        // The detail came first: its tabs are rebuilt with the related list.
                        if (contentDetail != null) {
                            initViewpager();
                        }
                    }
                } else {
                    AppUtils.handleErrorApi(DescriptionActivity.this, response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<ResponseRelate> call, Throwable t) {

            }
        });
    }

    /**
     * Routes the online button by type: exams request an exam URL for non-guests, flash only shows
     * a notice, and every other type streams.
     */
    @OnClick(R.id.btn_online)
    public void openOnline() {

        if (contentDetail.getContent().getCtypeId().equals("8")) {

            if (!AppUtils.isGuest(this, myPreferenceManager)) {
                callRequestDownload("exam");
            }

        } else if (contentDetail.getContent().getCtypeId().equals("6")) {
            new MaterialDialog.Builder(DescriptionActivity.this)
                    .title(getResources().getString(R.string.alert))
                    .content(getResources().getString(R.string.alert_flash))
                    .contentGravity(GravityEnum.CENTER)
                    .positiveText(getResources().getString(R.string.ok))
                    .show();

        } else {
            callRequestDownload("streaming");
        }

    }

    /**
     * Opens the locally recorded copy for this user and id without contacting the server. Without
     * a record it shows the generic error toast.
     */
    @OnClick(R.id.btn_read)
    public void readContent() {
        if (databaseRealm.isBookExist(userProfile.getuId(), fileCodeName)) {
            AppUtils.openContentOffline(activity, databaseRealm.getBook(userProfile.getuId(), fileCodeName));
        } else {
            Toast.makeText(context, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Flash ("6") and book subtype "14" only show a notice. Every other type needs a non-guest
     * user and storage permission before callRequestDownload("download") runs.
     */
    @OnClick(R.id.btn_download)
    public void downloadContent() {
        if (contentDetail.getContent().getCtypeId().equals("6")) {
            new MaterialDialog.Builder(DescriptionActivity.this)
                    .title(getResources().getString(R.string.alert))
                    .content(getResources().getString(R.string.alert_flash))
                    .contentGravity(GravityEnum.CENTER)
                    .positiveText(getResources().getString(R.string.ok))
                    .show();
        } else if (contentDetail.getContent().getCtypeId().equals("1") && contentDetail.getContent().getCsubtypeId().equals("14")) {

            new MaterialDialog.Builder(DescriptionActivity.this)
                    .title(getResources().getString(R.string.alert))
                    .content(getResources().getString(R.string.alert_ios_book))
                    .contentGravity(GravityEnum.CENTER)
                    .positiveText(getResources().getString(R.string.ok))
                    .show();
        } else {

            if (!AppUtils.isGuest(this, myPreferenceManager)) {
                if (contentDetail != null) {
                        // On API 23 and up a missing permission is requested, and
                        // onRequestPermissionsResult continues the download if it is granted.
                        // Below 23 permissions are granted at install time, so the download goes
                        // ahead.
                        if (checkPermissionStorage(context)) {
                            callRequestDownload("download");
                        } else {
                            // Code for above or equal 23 API Oriented Device
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, RequestPermissionCodeStorage);
                            } else {

                                callRequestDownload("download");
                            }
                        }


                    }
                }
            }
    }

    /**
     * Sets the state display from three cases checked in order: an active task in StoreAsyncList,
     * a local book record, or neither. An active task takes precedence even if a record also
     * exists.
     */
    private void checkFileAndLoading() {
        if (isDownloading()) {
            ((AsyncDownloadTask) StoreAsyncList.getInstance().getObject(fileCodeName)).setListener(onDownloadListener);
            ll_loading.setVisibility(View.VISIBLE);
            ll_downloaded.setVisibility(View.GONE);
            btn_download.setVisibility(View.GONE);
            btn_read.setVisibility(View.GONE);
        } else if (databaseRealm.isBookExist(userProfile.getuId(), fileCodeName)) {
            // With the online button visible, video ("3") and sound ("5") offer the read button to
            // play the local file; other online types show only the downloaded badge.
            if (llonline.getVisibility() == View.VISIBLE) {
                if (contentDetail.getContent().getCtypeId().equals("3") || contentDetail.getContent().getCtypeId().equals("5")) {
                    btn_download.setVisibility(View.GONE);
                    btn_read.setVisibility(View.VISIBLE);
                    ll_downloaded.setVisibility(View.GONE);
                    ll_loading.setVisibility(View.GONE);

                } else {
                    btn_download.setVisibility(View.GONE);
                    btn_read.setVisibility(View.GONE);
                    ll_downloaded.setVisibility(View.VISIBLE);
                    ll_loading.setVisibility(View.GONE);
                }

            } else {
                btn_download.setVisibility(View.GONE);
                btn_read.setVisibility(View.VISIBLE);
                ll_downloaded.setVisibility(View.GONE);
                ll_loading.setVisibility(View.GONE);
            }
        } else {
            // No task and no record: only the download button is offered.
            btn_download.setVisibility(View.VISIBLE);
            btn_read.setVisibility(View.GONE);
            ll_downloaded.setVisibility(View.GONE);
            ll_loading.setVisibility(View.GONE);
        }

    }

    /**
     * Asks the server for a download key for id and passes it on by mode: "download" and "exam" go
     * to getUrlAndFilePath, and "streaming" goes to getDownloadUrl. Any other mode does nothing on
     * success.
     */
    public void callRequestDownload(final String mode) {

        ApplicationConfig.getApiService().requestDownloadContent(userProfile.getToken(), id, 1).enqueue(new Callback<ResponseRequestDownload>() {
            @Override
            public void onResponse(Call<ResponseRequestDownload> call, Response<ResponseRequestDownload> response) {

                if (response.body() != null) {

                    // Both the HTTP status and the body code must be 200 before the key is used.
                    if (response.code() == 200) {
                        if (response.body().getCode().equals("200")) {
                            if (mode.equals("download") || mode.equals("exam")) {
                                getUrlAndFilePath(response.body().getResult().getDlKey());

                            } else if (mode.equals("streaming")) {
                                getDownloadUrl(response.body().getResult().getDlKey());

                            }

                        } else if (response.body().getCode().equals("516")) {
                            AppUtils.sessionExpired(DescriptionActivity.this);
                        } else if (response.body().getCode().equals("500")) {
                            new MaterialDialog.Builder(DescriptionActivity.this)
                                    .title(R.string.alert)
                                    .content(R.string.alert_token_expire)
                                    .positiveText(R.string.ok)
                                    .negativeText(R.string.cancel)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            AppUtils.setUserProfile(null, myPreferenceManager);
                                            AppUtils.clearUserData(DescriptionActivity.this);
                                            finishAffinity();
                                            Intent intent = new Intent(DescriptionActivity.this, LoginActivity.class);
                                            intent.putExtra("shouldReconnectServer", false);
                                            startActivity(intent);
                                        }
                                    })
                                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                        }
                                    })
                                    .show();

                        } else {
                            Toast.makeText(context, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A body with an HTTP status other than 200 gets the generic toast, not
                        // handleErrorApi.
                        Toast.makeText(context, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    AppUtils.handleErrorApi(DescriptionActivity.this, response.errorBody());
                }


            }

            @Override
            public void onFailure(Call<ResponseRequestDownload> call, Throwable t) {
                Toast.makeText(context, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Exchanges a download key for a content URL and opens it. The new URL is used inside the
     * callback. The value returned is the field as it stands when the request is queued, and the
     * caller in callRequestDownload ignores it.
     */
    private String getDownloadUrl(String dlKey) {

        ApplicationConfig.getApiService().downloadContent(userProfile.getToken(), dlKey).enqueue(new Callback<ResponseRequestDownload>() {
            @Override
            public void onResponse(Call<ResponseRequestDownload> call, Response<ResponseRequestDownload> response) {

                if (response.body() != null) {

                    if (response.body().getCode().equals("200")) {
                        url = response.body().getResult().getContentURL();


                        // Video subtype "32" goes to any app that handles the URL through
                        // ACTION_VIEW; all other types open through AppUtils.openContentOnline
                        // with their type id.
                        if (contentDetail.getContent().getCtypeId().equals("3") && contentDetail.getContent().getCsubtypeId().equals("32")) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } else {
                            AppUtils.openContentOnline(activity, contentDetail.getContent().getCtypeId(), url);
                        }


                    } else if (response.body().getCode().equals("516")) {
                        AppUtils.sessionExpired(DescriptionActivity.this);
                    } else {
                        Toast.makeText(context, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                    }


                } else {
                    AppUtils.handleErrorApi(DescriptionActivity.this, response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<ResponseRequestDownload> call, Throwable t) {
                Toast.makeText(context, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
            }
        });

        return url;
    }

    /**
     * Picks the file suffix from the type, then exchanges the key for a content URL. Exams open in
     * WebViewActivity; every other type starts a file download.
     */
    private void getUrlAndFilePath(String dlKey) {
        // Books and templates take the server's extension, e.g. "pdf" gives ".pdf". Video and
        // sound both save as .mp4 and images as .zip. Types not listed, such as "8", leave suffix
        // unchanged.
        if (contentDetail.getContent().getCtypeId().equals("1")) { //Book
            suffix = "." + contentDetail.getfExtension();
        } else if (contentDetail.getContent().getCtypeId().equals("2")) { //Application
            suffix = ".apk";
        } else if (contentDetail.getContent().getCtypeId().equals("3")) { //VDO
            suffix = ".mp4";
        } else if (contentDetail.getContent().getCtypeId().equals("4")) { //Image
            suffix = ".zip";
        } else if (contentDetail.getContent().getCtypeId().equals("5")) { //Sound
            suffix = ".mp4";
        } else if (contentDetail.getContent().getCtypeId().equals("11")) { //Template
            suffix = "." + contentDetail.getfExtension();
        }


        ApplicationConfig.getApiService().downloadContent(userProfile.getToken(), dlKey).enqueue(new Callback<ResponseRequestDownload>() {
            @Override
            public void onResponse(Call<ResponseRequestDownload> call, Response<ResponseRequestDownload> response) {
                if (response.body() != null) {
                    if (response.body().getCode().equals("200")) {
                        url = response.body().getResult().getContentURL();

                        if (contentDetail.getContent().getCtypeId().equals("8")) {
                            Intent intent = new Intent(DescriptionActivity.this, WebViewActivity.class);
                            intent.putExtra("examUrl", url);
                            startActivity(intent);

                        } else {
                            // A local variable, separate from the filePath field. The path is
                            // built from the user id, the id text and the suffix, e.g. id 42 with
                            // ".apk" for type "2".
                            String filePath = AppUtils.createFilePathByUserId(userProfile.getuId(), fileCodeName, suffix);

                            addDownloadTask(filePath, url);
                        }

                    } else if (response.body().getCode().equals("516")) {
                        AppUtils.sessionExpired(DescriptionActivity.this);
                    } else {
                        Toast.makeText(context, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    AppUtils.handleErrorApi(DescriptionActivity.this, response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<ResponseRequestDownload> call, Throwable t) {
                Toast.makeText(context, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Starts the download on the shared thread pool and registers it in StoreAsyncList under
     * fileCodeName, where isDownloading and checkFileAndLoading can find it. The cover image is
     * fetched in parallel.
     */
    private void addDownloadTask(String filePath, String url) {
        AsyncDownloadTask task = new AsyncDownloadTask(activity, filePath, url);
        // The token is sent as a request header named "token", read from the stored profile at
        // this moment.
        task.setHeader("token", AppUtils.getUserProfile(context).getToken());
        task.setListener(onDownloadListener);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
        StoreAsyncList.getInstance().putObject(fileCodeName, task);

        loadCoverImage();

    }

    /**
     * True while a task for this id is registered; saveBook and onInterupt remove the entry.
     */
    private boolean isDownloading() {
        return StoreAsyncList.getInstance().containsKey(fileCodeName);
    }

    /**
     * Called from onDownloadListener.onComplete; the url argument is not stored. Records the
     * finished download in Realm, clears the task entry, switches the state display to read or
     * downloaded, and posts EventLoadFinish on the bus.
     */
    private void saveBook(String filePath, String url) {

        Book book = new Book();
        book.setShelfId("0");
        book.setPath(filePath);
        book.setCoverPath(AppUtils.getCoverPath(fileCodeName, userProfile.getuId()));
        book.setUserId(userProfile.getuId());
        book.setBookId(fileCodeName);
        book.setcTypeId(contentDetail.getContent().getCtypeId());
        book.setcSubTypeId(contentDetail.getContent().getCsubtypeId());
        book.setFileType(contentDetail.getfExtension());
        book.setCntDl(Integer.valueOf(contentDetail.getContent().getCntDl()));
        // Stores the package name from attribute "4", as setButtonByType reads it for
        // applications; with several such attributes the last one wins.
        for (int i = 0; i < contentDetail.getAttributes().size(); i++) {
            if (contentDetail.getAttributes().get(i).getCattrId().equals("4")) {
                book.setPackageApplication(contentDetail.getAttributes().get(i).getValues());
            }

        }
        book.setName(contentDetail.getContent().getName());
        // Only the first publisher is kept; an empty list gives an empty name.
        if (contentDetail.getPublishers().size() != 0) {
            book.setPublisherName(contentDetail.getPublishers().get(0).getName());
        } else {
            book.setPublisherName("");
        }


        book.setDownloadDate(AppUtils.getCurrentDate());
        book.setRating(contentDetail.getContent().getRating());
        databaseRealm.addBook(book);
        // Removing the entry makes isDownloading false for any later checkFileAndLoading.
        StoreAsyncList.getInstance().removeObject(fileCodeName);

        // Same choice as the record branch of checkFileAndLoading, made directly because the
        // record now exists.
        if (llonline.getVisibility() == View.VISIBLE) {
            if (contentDetail.getContent().getCtypeId().equals("3") || contentDetail.getContent().getCtypeId().equals("5")) {
                btn_download.setVisibility(View.GONE);
                btn_read.setVisibility(View.VISIBLE);
                ll_downloaded.setVisibility(View.GONE);

            } else {
                btn_download.setVisibility(View.GONE);
                btn_read.setVisibility(View.GONE);
                ll_downloaded.setVisibility(View.VISIBLE);

            }

        } else {
            btn_download.setVisibility(View.GONE);
            btn_read.setVisibility(View.VISIBLE);
            ll_downloaded.setVisibility(View.GONE);
        }

        ll_loading.setVisibility(View.GONE);

        // EventLoadFinish carries no data; subscribers on the bus learn only that a download was
        // saved.
        getBus().post(new EventLoadFinish());
    }

    /**
     * Loads the cover again, this time with no transformation, and saves it as "<id>.jpg" for this
     * user. A failed load saves nothing.
     */
    private void loadCoverImage() {
        target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                AppUtils.saveCoverFile(bitmap, fileCodeName + ".jpg", userProfile.getuId());
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };

        Picasso.get().load(contentDetail.getContent().getImgUrl()).into(target);

    }

    /**
     * True only when both write and read external storage are granted; if either is missing it
     * returns false.
     */
    public static boolean checkPermissionStorage(Context context) {
        int FirstPermissionResult = ActivityCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int SecondPermissionResult = ActivityCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE);

        return FirstPermissionResult == PackageManager.PERMISSION_GRANTED &&
                SecondPermissionResult == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Only request code 6 is handled. The decision uses only grantResults[0], the first permission
     * requested in downloadContent (read storage); an empty array counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {

            case RequestPermissionCodeStorage:

                boolean StoragePermission = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;

                if (StoragePermission) {
                    callRequestDownload("download");
                } else {

                    Toast.makeText(activity, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * One listener shared by every task started or reattached from this screen; its callbacks
     * change this activity's views.
     */
    private final OnDownloadListener onDownloadListener = new OnDownloadListener() {
        @Override
        public void onStartConnection() {
            btn_download.setVisibility(View.GONE);
            btn_read.setVisibility(View.GONE);
            ll_downloaded.setVisibility(View.GONE);
            ll_loading.setVisibility(View.VISIBLE);

            progressBar.setProgress(0);
            txt_progress.setText("0 %");
        }

        @Override
        public void onProgressUpdate(int progress) {
            // Negative progress, e.g. -1, is shown as 0 %.
            if (progress >= 0) {
                txt_progress.setText(progress + " %");
                progressBar.setProgress(progress);
            } else {
                txt_progress.setText("0 %");
                progressBar.setProgress(0);
            }
        }

        @Override
        public void onComplete(String filePath, String url) {
            saveBook(filePath, url);
        }

        // Cancels and unregisters this id's task, then restores the download button and shows the
        // error toast.
        @Override
        public void onInterupt(String message) {
            StoreAsyncList storeList = StoreAsyncList.getInstance();
            // The task is looked up by fileCodeName, so this cancels the download belonging to this
            // screen's content.
            AsyncDownloadTask task = (AsyncDownloadTask) storeList.getObject(fileCodeName);
            if (task != null) {
                task.cancel(true);
            }
            // The entry is removed even when no task was found.
            storeList.removeObject(fileCodeName);
            btn_download.setVisibility(View.VISIBLE);
            btn_read.setVisibility(View.GONE);
            ll_downloaded.setVisibility(View.GONE);
            ll_loading.setVisibility(View.GONE);
            Toast.makeText(context, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();

        }
    };

    /**
     * Marker event posted by saveBook. It is an inner, non-static class, so each instance holds a
     * reference to this activity.
     */
    public class EventLoadFinish {
    }

    /**
     * Also bound to btn_back, so the back arrow and the system back key take the same path.
     */
    @Override
    @OnClick(R.id.btn_back)
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    /**
     * Request code 1 is used by both openQR and ratingContent; whichever returns hides the overlay
     * it showed, whatever the result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            loading.setVisibility(View.GONE);
        }

    }
}

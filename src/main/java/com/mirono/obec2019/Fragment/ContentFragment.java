/*
 * Shows one screen of a content browser: a row of eight content-type buttons, four sort tabs and a
 * category filter, with the matching list shown in a child fragment below them. Every control
 * changes one piece of state, which is the type id, the sort key or the search object. It then
 * calls reloadContent, which puts a new ContentListFragment built from all three into the
 * container. The chosen type id is also written to the hosting MainActivity, and onCreateView
 * reads it back, so the selection survives the view being rebuilt. Category choices arrive as an
 * Otto event after a dialog closes, and the filter data itself is read from MainActivity.
 */
package com.mirono.obec2019.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.squareup.otto.Subscribe;
import com.mirono.obec2019.Activity.MainActivity;
import com.mirono.obec2019.Dialog.SearchCateDialogFragment;
import com.mirono.obec2019.Model.Category;
import com.mirono.obec2019.Model.Profile;
import com.mirono.obec2019.Model.Search;
import com.mirono.obec2019.Model.SearchChoose;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.AppUtils;
import com.mirono.obec2019.Widgets.MyTextViewBold;

import java.util.ArrayList;

public class ContentFragment extends BaseBusFragment {

    Activity activity;
    Context context;

    /**
     * Holds the child list fragment; reloadContent replaces whatever is in it on every selection
     * change.
     */
    @BindView(R.id.container) FrameLayout container;
    @BindView(R.id.llmenu) HorizontalScrollView llmenu;

    @BindView(R.id.btn_book) ImageView btn_book;
    @BindView(R.id.btn_video) ImageView btn_video;
    @BindView(R.id.btn_sound) ImageView btn_sound;
    @BindView(R.id.btn_pic) ImageView btn_pic;
    @BindView(R.id.btn_exam) ImageView btn_exam;
    @BindView(R.id.btn_app) ImageView btn_app;
    @BindView(R.id.btn_flash) ImageView btn_flash;
    @BindView(R.id.btn_template) ImageView btn_template;

    /**
     * Indicator bars under the type buttons; after any choose method runs, exactly one of the
     * eight is VISIBLE and the rest are GONE.
     */
    @BindView(R.id.bar_book) FrameLayout bar_book;
    @BindView(R.id.bar_video) FrameLayout bar_video;
    @BindView(R.id.bar_sound) FrameLayout bar_sound;
    @BindView(R.id.bar_pic) FrameLayout bar_pic;
    @BindView(R.id.bar_exam) FrameLayout bar_exam;
    @BindView(R.id.bar_app) FrameLayout bar_app;
    @BindView(R.id.bar_flash) FrameLayout bar_flash;
    @BindView(R.id.bar_template) FrameLayout bar_template;

    /**
     * Shows the chosen category names joined with spaces, or a placeholder string when nothing is
     * chosen.
     */
    @BindView(R.id.txt_cate) MyTextViewBold txt_cate;
    /**
     * Sort tabs; there is no txt_tab2 here. The selected tab is coloured text_green and the others
     * text_light.
     */
    @BindView(R.id.txt_tab1) MyTextViewBold txt_tab1;
    @BindView(R.id.txt_tab3) MyTextViewBold txt_tab3;
    @BindView(R.id.txt_tab4) MyTextViewBold txt_tab4;
    @BindView(R.id.txt_tab5) MyTextViewBold txt_tab5;

    /**
     * Filled in onCreateView with the four sort labels in the order new, download, rating, all.
     */
    ArrayList<String> categories = new ArrayList<>();

    /**
     * Type id passed to ContentListFragment. The default "1" and any value set through newInstance
     * are replaced in onCreateView by the id stored in MainActivity.
     */
    String cTypeId = "1";

    /**
     * Holds the resource text of the chosen sort label itself, not a separate code, and starts as
     * the "new" label in onCreateView.
     */
    String sortKey = "";

    Profile userProfile;
    /**
     * Stays null until the first category event, so lists loaded before then receive a null search
     * object.
     */
    Search searchObj;

    /**
     * Records the type id on the new fragment. onCreateView later takes the id from MainActivity
     * instead, so this value only matters until the view is created.
     */
    public static ContentFragment newInstance(String cTypeId) {
        ContentFragment fragment = new ContentFragment();
        fragment.setcTypeId(cTypeId);

        return fragment;
    }

    public void setcTypeId(String cTypeId) {
        this.cTypeId = cTypeId;
    }

    TabLayout.OnTabSelectedListener onTabSelectedListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_content, container, false);
        // Binding has to happen before the choose call below, because those methods touch the
        // bound views.
        ButterKnife.bind(this, view);

        activity = getActivity();
        context = getContext();

        // userProfile stays null when no profile is stored.
        if (AppUtils.getUserProfile(context) != null) {
            userProfile = AppUtils.getUserProfile(context);
        }

        //INIT CATEGORIES
        categories.add(getResources().getString(R.string.content_cate_new));
        categories.add(getResources().getString(R.string.content_cate_download));
        categories.add(getResources().getString(R.string.content_cate_rating));
        categories.add(getResources().getString(R.string.content_cate_all));

        // Set before the choose call below, because that call ends in reloadContent, which reads
        // sortKey.
        sortKey = getResources().getString(R.string.content_cate_new);

        // Requires the host to be MainActivity; any other activity makes this cast throw
        // ClassCastException.
        cTypeId = ((MainActivity) getActivity()).getChooseTypeId();
        // Maps each stored id to its button: 1 book, 2 app, 3 video, 4 pic, 5 sound, 6 flash, 8
        // exam, 11 template. Any other id, for example "7", matches no branch, so no bar is shown
        // and reloadContent never runs here.
        if (cTypeId.equals("1")) {
            chooseBook();
        } else if (cTypeId.equals("2")) {
            chooseApp();
        } else if (cTypeId.equals("3")) {
            chooseVideo();
        } else if (cTypeId.equals("4")) {
            choosePic();
        } else if (cTypeId.equals("5")) {
            chooseSound();
        } else if (cTypeId.equals("6")) {
            chooseFlash();
        } else if (cTypeId.equals("8")) {
            chooseExam();
        } else if (cTypeId.equals("11")) {
            chooseTemplate();
        }



        return view;
    }

    /**
     * Builds a fresh list fragment from the current cTypeId, sortKey and searchObj, so every
     * caller must update its state before calling this.
     */
    private void reloadContent() {
        // Uses the child fragment manager, so the list fragment belongs to this fragment rather
        // than to the activity.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        Fragment frag = ContentListFragment.newInstance(cTypeId, sortKey, searchObj);

        // replace removes the previous list fragment in the container, so only one list is ever
        // attached. commit runs asynchronously after this returns.
        ft.replace(R.id.container, frag);
        ft.commit();
    }

    /**
     * Selects the book type (id "1"). It is also called directly from onCreateView, not only on
     * click.
     */
    @OnClick(R.id.btn_book)
    public void chooseBook() {
        ((MainActivity) getActivity()).setChooseTypeId("1");

        // Must be set before reloadContent below, which reads cTypeId.
        cTypeId = "1";

        bar_book.setVisibility(View.VISIBLE);
        bar_video.setVisibility(View.GONE);
        bar_sound.setVisibility(View.GONE);
        bar_pic.setVisibility(View.GONE);
        bar_exam.setVisibility(View.GONE);
        bar_app.setVisibility(View.GONE);
        bar_flash.setVisibility(View.GONE);
        bar_template.setVisibility(View.GONE);

        // Picks the English or Thai image set; each branch sets all eight buttons, so no stale
        // highlight remains from the previous choice.
        if (AppUtils.isEn(getActivity())) {
            btn_book.setImageResource(R.mipmap.book_bts_en);
            btn_video.setImageResource(R.mipmap.video_bts_gr_en);
            btn_pic.setImageResource(R.mipmap.pic_bts_gr_en);
            btn_sound.setImageResource(R.mipmap.sound_bts_gr_en);
            btn_app.setImageResource(R.mipmap.app_bts_gr_en);

            btn_exam.setImageResource(R.mipmap.exam_bts_gr_en);
            btn_template.setImageResource(R.mipmap.template_bts_gr_en);
            btn_flash.setImageResource(R.mipmap.flash_bts_gr_en);
        } else {
            btn_book.setImageResource(R.mipmap.book_bts_th);
            btn_video.setImageResource(R.mipmap.video_bts_gr_th);
            btn_pic.setImageResource(R.mipmap.pic_bts_gr_th);
            btn_sound.setImageResource(R.mipmap.sound_bts_gr_th);
            btn_app.setImageResource(R.mipmap.app_bts_gr_th);

            btn_exam.setImageResource(R.mipmap.exam_bts_gr_th);
            btn_template.setImageResource(R.mipmap.template_bts_gr_th);
            btn_flash.setImageResource(R.mipmap.flash_bts_gr_th);
        }

        // requestChildFocus travels up the view tree, so an enclosing horizontal scroll container
        // can bring the chosen button into view.
        btn_book.getParent().requestChildFocus(btn_book, btn_book);

        // Reloads last, after the id and the visuals are updated.
        reloadContent();
    }



    /**
     * Selects the video type (id "3") and follows the same steps as chooseBook.
     */
    @OnClick(R.id.btn_video)
    public void chooseVideo() {
        ((MainActivity) getActivity()).setChooseTypeId("3");

        cTypeId = "3";

        bar_book.setVisibility(View.GONE);
        bar_video.setVisibility(View.VISIBLE);
        bar_sound.setVisibility(View.GONE);
        bar_pic.setVisibility(View.GONE);
        bar_exam.setVisibility(View.GONE);
        bar_app.setVisibility(View.GONE);
        bar_flash.setVisibility(View.GONE);
        bar_template.setVisibility(View.GONE);

        if (AppUtils.isEn(getActivity())) {
            btn_book.setImageResource(R.mipmap.book_bts_gr_en);
            btn_video.setImageResource(R.mipmap.video_bts_en);
            btn_pic.setImageResource(R.mipmap.pic_bts_gr_en);
            btn_sound.setImageResource(R.mipmap.sound_bts_gr_en);
            btn_app.setImageResource(R.mipmap.app_bts_gr_en);

            btn_exam.setImageResource(R.mipmap.exam_bts_gr_en);
            btn_template.setImageResource(R.mipmap.template_bts_gr_en);
            btn_flash.setImageResource(R.mipmap.flash_bts_gr_en);
        } else {
            btn_book.setImageResource(R.mipmap.book_bts_gr_th);
            btn_video.setImageResource(R.mipmap.video_bts_th);
            btn_pic.setImageResource(R.mipmap.pic_bts_gr_th);
            btn_sound.setImageResource(R.mipmap.sound_bts_gr_th);
            btn_app.setImageResource(R.mipmap.app_bts_gr_th);

            btn_exam.setImageResource(R.mipmap.exam_bts_gr_th);
            btn_template.setImageResource(R.mipmap.template_bts_gr_th);
            btn_flash.setImageResource(R.mipmap.flash_bts_gr_th);
        }

        btn_video.getParent().requestChildFocus(btn_video, btn_video);

        reloadContent();
    }



    /**
     * Selects the sound type (id "5") and follows the same steps as chooseBook.
     */
    @OnClick(R.id.btn_sound)
    public void chooseSound() {
        ((MainActivity) getActivity()).setChooseTypeId("5");

        cTypeId = "5";

        bar_book.setVisibility(View.GONE);
        bar_video.setVisibility(View.GONE);
        bar_sound.setVisibility(View.VISIBLE);
        bar_pic.setVisibility(View.GONE);
        bar_exam.setVisibility(View.GONE);
        bar_app.setVisibility(View.GONE);
        bar_flash.setVisibility(View.GONE);
        bar_template.setVisibility(View.GONE);

        if (AppUtils.isEn(getActivity())) {
            btn_book.setImageResource(R.mipmap.book_bts_gr_en);
            btn_video.setImageResource(R.mipmap.video_bts_gr_en);
            btn_pic.setImageResource(R.mipmap.pic_bts_gr_en);
            btn_sound.setImageResource(R.mipmap.sound_bts_en);
            btn_app.setImageResource(R.mipmap.app_bts_gr_en);

            btn_exam.setImageResource(R.mipmap.exam_bts_gr_en);
            btn_template.setImageResource(R.mipmap.template_bts_gr_en);
            btn_flash.setImageResource(R.mipmap.flash_bts_gr_en);
        } else {
            btn_book.setImageResource(R.mipmap.book_bts_gr_th);
            btn_video.setImageResource(R.mipmap.video_bts_gr_th);
            btn_pic.setImageResource(R.mipmap.pic_bts_gr_th);
            btn_sound.setImageResource(R.mipmap.sound_bts_th);
            btn_app.setImageResource(R.mipmap.app_bts_gr_th);

            btn_exam.setImageResource(R.mipmap.exam_bts_gr_th);
            btn_template.setImageResource(R.mipmap.template_bts_gr_th);
            btn_flash.setImageResource(R.mipmap.flash_bts_gr_th);
        }

        btn_sound.getParent().requestChildFocus(btn_sound, btn_sound);

        reloadContent();
    }



    /**
     * Selects the picture type (id "4") and follows the same steps as chooseBook.
     */
    @OnClick(R.id.btn_pic)
    public void choosePic() {
        ((MainActivity) getActivity()).setChooseTypeId("4");

        cTypeId = "4";

        bar_book.setVisibility(View.GONE);
        bar_video.setVisibility(View.GONE);
        bar_sound.setVisibility(View.GONE);
        bar_pic.setVisibility(View.VISIBLE);
        bar_exam.setVisibility(View.GONE);
        bar_app.setVisibility(View.GONE);
        bar_flash.setVisibility(View.GONE);
        bar_template.setVisibility(View.GONE);

        if (AppUtils.isEn(getActivity())) {
            btn_book.setImageResource(R.mipmap.book_bts_gr_en);
            btn_video.setImageResource(R.mipmap.video_bts_gr_en);
            btn_pic.setImageResource(R.mipmap.pic_bts_en);
            btn_sound.setImageResource(R.mipmap.sound_bts_gr_en);
            btn_app.setImageResource(R.mipmap.app_bts_gr_en);

            btn_exam.setImageResource(R.mipmap.exam_bts_gr_en);
            btn_template.setImageResource(R.mipmap.template_bts_gr_en);
            btn_flash.setImageResource(R.mipmap.flash_bts_gr_en);
        } else {
            btn_book.setImageResource(R.mipmap.book_bts_gr_th);
            btn_video.setImageResource(R.mipmap.video_bts_gr_th);
            btn_pic.setImageResource(R.mipmap.pic_bts_th);
            btn_sound.setImageResource(R.mipmap.sound_bts_gr_th);
            btn_app.setImageResource(R.mipmap.app_bts_gr_th);

            btn_exam.setImageResource(R.mipmap.exam_bts_gr_th);
            btn_template.setImageResource(R.mipmap.template_bts_gr_th);
            btn_flash.setImageResource(R.mipmap.flash_bts_gr_th);
        }

        btn_pic.getParent().requestChildFocus(btn_pic, btn_pic);

        reloadContent();
    }



    /**
     * Selects the exam type (id "8") and follows the same steps as chooseBook.
     */
    @OnClick(R.id.btn_exam)
    public void chooseExam() {
        ((MainActivity) getActivity()).setChooseTypeId("8");

        cTypeId = "8";

        bar_book.setVisibility(View.GONE);
        bar_video.setVisibility(View.GONE);
        bar_sound.setVisibility(View.GONE);
        bar_pic.setVisibility(View.GONE);
        bar_exam.setVisibility(View.VISIBLE);
        bar_app.setVisibility(View.GONE);
        bar_flash.setVisibility(View.GONE);
        bar_template.setVisibility(View.GONE);

        if (AppUtils.isEn(getActivity())) {
            btn_book.setImageResource(R.mipmap.book_bts_gr_en);
            btn_video.setImageResource(R.mipmap.video_bts_gr_en);
            btn_pic.setImageResource(R.mipmap.pic_bts_gr_en);
            btn_sound.setImageResource(R.mipmap.sound_bts_gr_en);
            btn_app.setImageResource(R.mipmap.app_bts_gr_en);

            btn_exam.setImageResource(R.mipmap.exam_bts_en);
            btn_template.setImageResource(R.mipmap.template_bts_gr_en);
            btn_flash.setImageResource(R.mipmap.flash_bts_gr_en);
        } else {
            btn_book.setImageResource(R.mipmap.book_bts_gr_th);
            btn_video.setImageResource(R.mipmap.video_bts_gr_th);
            btn_pic.setImageResource(R.mipmap.pic_bts_gr_th);
            btn_sound.setImageResource(R.mipmap.sound_bts_gr_th);
            btn_app.setImageResource(R.mipmap.app_bts_gr_th);

            btn_exam.setImageResource(R.mipmap.exam_bts_th);
            btn_template.setImageResource(R.mipmap.template_bts_gr_th);
            btn_flash.setImageResource(R.mipmap.flash_bts_gr_th);
        }

        btn_exam.getParent().requestChildFocus(btn_exam, btn_exam);

        reloadContent();
    }



    /**
     * Selects the app type (id "2") and follows the same steps as chooseBook.
     */
    @OnClick(R.id.btn_app)
    public void chooseApp() {
        ((MainActivity) getActivity()).setChooseTypeId("2");

        cTypeId = "2";

        bar_book.setVisibility(View.GONE);
        bar_video.setVisibility(View.GONE);
        bar_sound.setVisibility(View.GONE);
        bar_pic.setVisibility(View.GONE);
        bar_exam.setVisibility(View.GONE);
        bar_app.setVisibility(View.VISIBLE);
        bar_flash.setVisibility(View.GONE);
        bar_template.setVisibility(View.GONE);

        if (AppUtils.isEn(getActivity())) {
            btn_book.setImageResource(R.mipmap.book_bts_gr_en);
            btn_video.setImageResource(R.mipmap.video_bts_gr_en);
            btn_pic.setImageResource(R.mipmap.pic_bts_gr_en);
            btn_sound.setImageResource(R.mipmap.sound_bts_gr_en);
            btn_app.setImageResource(R.mipmap.app_bts_en);

            btn_exam.setImageResource(R.mipmap.exam_bts_gr_en);
            btn_template.setImageResource(R.mipmap.template_bts_gr_en);
            btn_flash.setImageResource(R.mipmap.flash_bts_gr_en);
        } else {
            btn_book.setImageResource(R.mipmap.book_bts_gr_th);
            btn_video.setImageResource(R.mipmap.video_bts_gr_th);
            btn_pic.setImageResource(R.mipmap.pic_bts_gr_th);
            btn_sound.setImageResource(R.mipmap.sound_bts_gr_th);
            btn_app.setImageResource(R.mipmap.app_bts_th);

            btn_exam.setImageResource(R.mipmap.exam_bts_gr_th);
            btn_template.setImageResource(R.mipmap.template_bts_gr_th);
            btn_flash.setImageResource(R.mipmap.flash_bts_gr_th);
        }

        btn_app.getParent().requestChildFocus(bar_app, btn_app);

        reloadContent();
    }



    /**
     * Selects the template type (id "11") and follows the same steps as chooseBook.
     */
    @OnClick(R.id.btn_template)
    public void chooseTemplate() {
        ((MainActivity) getActivity()).setChooseTypeId("11");

        cTypeId = "11";

        bar_book.setVisibility(View.GONE);
        bar_video.setVisibility(View.GONE);
        bar_sound.setVisibility(View.GONE);
        bar_pic.setVisibility(View.GONE);
        bar_exam.setVisibility(View.GONE);
        bar_app.setVisibility(View.GONE);
        bar_flash.setVisibility(View.GONE);
        bar_template.setVisibility(View.VISIBLE);

        if (AppUtils.isEn(getActivity())) {
            btn_book.setImageResource(R.mipmap.book_bts_gr_en);
            btn_video.setImageResource(R.mipmap.video_bts_gr_en);
            btn_pic.setImageResource(R.mipmap.pic_bts_gr_en);
            btn_sound.setImageResource(R.mipmap.sound_bts_gr_en);
            btn_app.setImageResource(R.mipmap.app_bts_gr_en);

            btn_exam.setImageResource(R.mipmap.exam_bts_gr_en);
            btn_template.setImageResource(R.mipmap.template_bts_en);
            btn_flash.setImageResource(R.mipmap.flash_bts_gr_en);
        } else {
            btn_book.setImageResource(R.mipmap.book_bts_gr_th);
            btn_video.setImageResource(R.mipmap.video_bts_gr_th);
            btn_pic.setImageResource(R.mipmap.pic_bts_gr_th);
            btn_sound.setImageResource(R.mipmap.sound_bts_gr_th);
            btn_app.setImageResource(R.mipmap.app_bts_gr_th);

            btn_exam.setImageResource(R.mipmap.exam_bts_gr_th);
            btn_template.setImageResource(R.mipmap.template_bts_th);
            btn_flash.setImageResource(R.mipmap.flash_bts_gr_th);
        }

        btn_template.getParent().requestChildFocus(bar_template, btn_template);

        reloadContent();
    }



    /**
     * Selects the flash type (id "6") and follows the same steps as chooseBook.
     */
    @OnClick(R.id.btn_flash)
    public void chooseFlash() {
        ((MainActivity) getActivity()).setChooseTypeId("6");

        cTypeId = "6";

        bar_book.setVisibility(View.GONE);
        bar_video.setVisibility(View.GONE);
        bar_sound.setVisibility(View.GONE);
        bar_pic.setVisibility(View.GONE);
        bar_exam.setVisibility(View.GONE);
        bar_app.setVisibility(View.GONE);
        bar_flash.setVisibility(View.VISIBLE);
        bar_template.setVisibility(View.GONE);

        if (AppUtils.isEn(getActivity())) {
            btn_book.setImageResource(R.mipmap.book_bts_gr_en);
            btn_video.setImageResource(R.mipmap.video_bts_gr_en);
            btn_pic.setImageResource(R.mipmap.pic_bts_gr_en);
            btn_sound.setImageResource(R.mipmap.sound_bts_gr_en);
            btn_app.setImageResource(R.mipmap.app_bts_gr_en);

            btn_exam.setImageResource(R.mipmap.exam_bts_gr_en);
            btn_template.setImageResource(R.mipmap.template_bts_gr_en);
            btn_flash.setImageResource(R.mipmap.flash_bts_en);
        } else {
            btn_book.setImageResource(R.mipmap.book_bts_gr_th);
            btn_video.setImageResource(R.mipmap.video_bts_gr_th);
            btn_pic.setImageResource(R.mipmap.pic_bts_gr_th);
            btn_sound.setImageResource(R.mipmap.sound_bts_gr_th);
            btn_app.setImageResource(R.mipmap.app_bts_gr_th);

            btn_exam.setImageResource(R.mipmap.exam_bts_gr_th);
            btn_template.setImageResource(R.mipmap.template_bts_gr_th);
            btn_flash.setImageResource(R.mipmap.flash_bts_th);
        }

        btn_flash.getParent().requestChildFocus(btn_flash, btn_flash);

        reloadContent();
    }



    /**
     * Sort tab handler. This one and the three below each set sortKey, recolour all four tabs and
     * reload, while keeping the current type and search filter.
     */
    @OnClick({R.id.txt_tab1})
    public void chooseNew() {
        // The localized label text is what gets sent to the list fragment as the sort key.
        sortKey = getResources().getString(R.string.content_cate_new);

        txt_tab1.setTextColor(getResources().getColor(R.color.text_green));
        txt_tab3.setTextColor(getResources().getColor(R.color.text_light));
        txt_tab4.setTextColor(getResources().getColor(R.color.text_light));
        txt_tab5.setTextColor(getResources().getColor(R.color.text_light));

        reloadContent();
    }



    /**
     * Sorts by the download label and highlights txt_tab3.
     */
    @OnClick({R.id.txt_tab3})
    public void chooseDownload() {
        sortKey = getResources().getString(R.string.content_cate_download);

        txt_tab1.setTextColor(getResources().getColor(R.color.text_light));
        txt_tab3.setTextColor(getResources().getColor(R.color.text_green));
        txt_tab4.setTextColor(getResources().getColor(R.color.text_light));
        txt_tab5.setTextColor(getResources().getColor(R.color.text_light));

        reloadContent();
    }



    /**
     * Sorts by the rating label and highlights txt_tab4.
     */
    @OnClick({R.id.txt_tab4})
    public void chooseRating() {
        sortKey = getResources().getString(R.string.content_cate_rating);

        txt_tab1.setTextColor(getResources().getColor(R.color.text_light));
        txt_tab3.setTextColor(getResources().getColor(R.color.text_light));
        txt_tab4.setTextColor(getResources().getColor(R.color.text_green));
        txt_tab5.setTextColor(getResources().getColor(R.color.text_light));

        reloadContent();
    }



    /**
     * Shows the "all" label and highlights txt_tab5.
     */
    @OnClick({R.id.txt_tab5})
    public void chooseAll() {
        sortKey = getResources().getString(R.string.content_cate_all);

        txt_tab1.setTextColor(getResources().getColor(R.color.text_light));
        txt_tab3.setTextColor(getResources().getColor(R.color.text_light));
        txt_tab4.setTextColor(getResources().getColor(R.color.text_light));
        txt_tab5.setTextColor(getResources().getColor(R.color.text_green));

        reloadContent();
    }



    /**
     * Only opens the category dialog. The result comes back later through onChooseCate, not as a
     * return value.
     */
    @OnClick(R.id.btn_cate)
    public void chooseCate() {
        SearchCateDialogFragment searchCateDialogFragment = SearchCateDialogFragment.newInstance(getResources().getString(R.string.search_cate));
        // Shown with the child fragment manager and an empty tag.
        searchCateDialogFragment.show(getChildFragmentManager(), "");
    }



    /**
     * Otto calls this when an EventChooseCateMain is posted while this fragment is registered on
     * the bus. The event's contents are not read; the selections come from MainActivity's
     * SearchChoose.
     */
    @Subscribe
    public void onChooseCate(SearchCateDialogFragment.EventChooseCateMain event) {
        // Created lazily on the first event and reused afterwards, so later events overwrite these
        // four filters and the indicator ids rather than starting again.
        if (searchObj == null) {
            searchObj = new Search();
        }

        SearchChoose searchChoose = ((MainActivity) getActivity()).getSearchChoose();
        searchObj.getAdvanceSearch().setClasses(searchChoose.getClasses());
        searchObj.getAdvanceSearch().setSubjectIds(searchChoose.getSubjectIds());
        searchObj.getAdvanceSearch().setDeweies(searchChoose.getDeweies());
        searchObj.getAdvanceSearch().setPublisherIds(searchChoose.getPublisherIds());

        String catStr = "";
        String classStr = searchChoose.getClasseNames();
        String subStr = searchChoose.getSubjectNames();
        String deweiStr = searchChoose.getDeweieNames();
        String publisherStr = searchChoose.getPublisherNames();

        // Joins the four name strings with single spaces. For example, classes "A", empty
        // subjects, empty deweys and publisher "B" give "A   B".
        catStr = classStr + " " + subStr + " " + deweiStr + " " + publisherStr;
        // Removing all spaces detects the case where every part is empty. For example, four empty
        // names give "   ", which becomes "" and selects the placeholder.
        if (catStr.replace(" ", "").isEmpty()) {
            catStr = getResources().getString(R.string.search_choose_cate);
            txt_cate.setText(catStr);
        } else {
            // trim only strips the ends, so inner runs of spaces stay. For example, "A   B" is
            // shown unchanged.
            catStr = catStr.trim();
            txt_cate.setText(catStr);
        }

        // This local list hides the categories field of the same name.
        ArrayList<Category> categories = searchChoose.getSelectedIndicatorList();
        String indicatorStr = "";
        // Builds a comma list with no trailing comma. For example, ids "3", "7" and "12" give
        // "3,7,12", and an empty list leaves "".
        for (int i=0; i<categories.size(); i++) {
            if (i == 0) {
                indicatorStr = categories.get(i).getId();
            } else {
                indicatorStr = indicatorStr + "," + categories.get(i).getId();
            }
        }
        searchObj.getAdvanceSearch().setIndicatorIds(indicatorStr);

        // Reloads with the updated searchObj while keeping the current type and sort.
        reloadContent();
    }



    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }
}

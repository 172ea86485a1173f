/*
 * Shows a full-screen dialog that hosts SearchCateViewpagerFragment in R.id.container and resets
 * the shared search selection. That selection lives in a SearchChoose taken from the host:
 * SearchResultActivity, or otherwise MainActivity. clear empties its class, subject, Deweie and
 * publisher name and id fields and its indicator list, then puts a new child fragment in place.
 * The view is cleared each time it is created, and dismissal posts one of two events chosen by the
 * same host test.
 */
package com.mirono.obec2019.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirono.obec2019.Activity.MainActivity;
import com.mirono.obec2019.Activity.SearchResultActivity;
import com.mirono.obec2019.Model.Category;
import com.mirono.obec2019.Model.SearchChoose;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.ScreenUtils;
import com.mirono.obec2019.Widgets.MyTextViewBold;

import java.util.ArrayList;

public class SearchCateDialogFragment extends BaseBusDialogFragment {

    private final static String CLASS_NAME = "SearchCateDialogFragment";

    Context context;

    Activity activity;

    ScreenUtils screenUtils;
    @BindView(R.id.btn_clear)
    MyTextViewBold btn_clear;


    int width, height;

    String title = "";

    /**
     * newInstance passes the title only through this setter, not through the arguments bundle.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public static SearchCateDialogFragment newInstance(String title) {
        SearchCateDialogFragment f = new SearchCateDialogFragment();
        f.setTitle(title);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenUtils = new ScreenUtils(getActivity());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        //no title for dialog
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // click otside to close
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_search_cate, container, false);
        ButterKnife.bind(this, view);
        context = getContext();
        activity = getActivity();
        // Running clear on each view creation makes every opening start from an empty selection
        // and a new child fragment.
        clear();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = LinearLayout.LayoutParams.MATCH_PARENT;
            int height = LinearLayout.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            // Unlike ChooseSubjectDialogFragment, the window stays transparent here, so the layout
            // itself must draw any background.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container, SearchCateViewpagerFragment.newInstance());
        fragmentTransaction.commit();
    }

    @OnClick(R.id.btn_clear)
    public void clear() {
        SearchChoose searchChoose;
        // Any host other than SearchResultActivity is cast to MainActivity, so a third kind of
        // host throws ClassCastException.
        if (getActivity() instanceof SearchResultActivity) {
            searchChoose = ((SearchResultActivity) getActivity()).getSearchChoose();
        } else {
            searchChoose = ((MainActivity) getActivity()).getSearchChoose();
        }
        searchChoose.setClasseNames("");
        searchChoose.setClasses("");
        searchChoose.setSubjectNames("");
        searchChoose.setSubjectIds("");
        searchChoose.setDeweieNames("");
        searchChoose.setDeweies("");
        searchChoose.setPublisherNames("");
        searchChoose.setPublisherIds("");
        // A new empty list replaces the indicator list rather than emptying it in place; anyone
        // holding the old list still sees its entries.
        searchChoose.setSelectedIndicatorList(new ArrayList<Category>());
        // replace drops the current child together with the choices it showed; commit is
        // asynchronous, so the swap happens on a later main-thread pass.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container, SearchCateViewpagerFragment.newInstance());
        fragmentTransaction.commit();
    }

    @OnClick(R.id.btn_search)
    public void searchContent() {
        // Choices are already in SearchChoose, so searching only closes the dialog and onDismiss
        // delivers the signal.
        dismiss();
    }

    /**
     * Neither event carries data; which one is posted tells subscribers whether the results screen
     * or the main screen should react.
     */
    public class EventChooseCateSearch {
        public EventChooseCateSearch() {

        }
    }

    public class EventChooseCateMain {
        public EventChooseCateMain() {

        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Uses the same host test as clear, so the event matches the screen whose SearchChoose was
        // edited.
        if (getActivity() instanceof SearchResultActivity) {
            getBus().post(new EventChooseCateSearch());
        } else {
            getBus().post(new EventChooseCateMain());
        }
    }
}

/*
 * Drives a search screen. The user types text, picks class, subject and Dewey filters through
 * dialogs, and then opens the results screen, the advanced search screen or a QR scanner. The
 * filter dialogs do not return values; they post bus events. Each @Subscribe handler reads the
 * current selection from MainActivity's SearchChoose, copies its ids into searchObj's
 * advance-search part, and shows the chosen names, or the "all" label when none are chosen.
 * searchObj persists across events and is sent by search(). The handlers cast the host to
 * MainActivity, so any other host fails with a ClassCastException.
 */
package com.mirono.obec2019.Fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.mirono.obec2019.Activity.MainActivity;
import com.mirono.obec2019.Activity.ScanQrActivity;
import com.mirono.obec2019.Activity.SearchAdvActivity;
import com.mirono.obec2019.Activity.SearchResultActivity;
import com.mirono.obec2019.Dialog.ChooseClassDialogFragment;
import com.mirono.obec2019.Dialog.ChooseDewieDialogFragment;
import com.mirono.obec2019.Dialog.ChooseSubjectDialogFragment;
import com.mirono.obec2019.Model.Profile;
import com.mirono.obec2019.Model.Search;
import com.mirono.obec2019.Model.SearchChoose;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.AppUtils;
import com.mirono.obec2019.Widgets.MyEditText;
import com.mirono.obec2019.Widgets.MyTextViewBold;

public class SearchFragment extends BaseBusFragment {

    /**
     * These four fields are filled by ButterKnife.bind in onCreateView through
     * SearchFragment_ViewBinding, and are null before that.
     */
    @BindView(R.id.txt_search)
    MyEditText txt_search;

    @BindView(R.id.txt_class)
    MyTextViewBold txt_class;

    @BindView(R.id.txt_subject)
    MyTextViewBold txt_subject;

    @BindView(R.id.txt_deweie)
    MyTextViewBold txt_deweie;

    /**
     * Cached in onCreateView. Both are null before the view is created.
     */
    Context context;
    Activity activity;

    /**
     * Stays null when AppUtils reports no stored profile.
     */
    Profile userProfile;

    /**
     * Shared by the filter handlers and search(). Each event overwrites only its own part, and
     * nothing resets the object, so filters chosen earlier carry over into later searches.
     */
    Search searchObj = new Search();

    public SearchFragment() {
        // Required empty public constructor
    }

    public static SearchFragment newInstance() {
        SearchFragment fragment = new SearchFragment();

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);

        // Binding must happen before anything reads the bound fields or clicks reach the handlers.
        ButterKnife.bind(this, view);

        activity = getActivity();
        context = getContext();

        if (AppUtils.getUserProfile(context) != null) {
            userProfile = AppUtils.getUserProfile(context);
        }

        return view;
    }

    @OnClick(R.id.btn_class)
    public void chooseClass() {
        // The dialog is shown in the child fragment manager with a localized title. Its result
        // comes back as an EventChooseClass on the bus, not as a return value.
        ChooseClassDialogFragment.newInstance(getResources().getString(R.string.search_cate1)).show(getChildFragmentManager(), "");
    }

    @OnClick(R.id.btn_subject)
    public void chooseSubject() {
        ChooseSubjectDialogFragment.newInstance(getResources().getString(R.string.search_cate2)).show(getChildFragmentManager(), "");
    }

    @OnClick(R.id.btn_deweie)
    public void chooseDewie() {
        ChooseDewieDialogFragment.newInstance(getResources().getString(R.string.search_cate4)).show(getChildFragmentManager(), "");
    }

    @Subscribe
    public void onChooseClass(ChooseClassDialogFragment.EventChooseClass ecc) {
        // The event object is not read. The selection is taken from MainActivity's shared
        // SearchChoose instead.
        SearchChoose searchChoose = ((MainActivity) getActivity()).getSearchChooseSearch();

        searchObj.getAdvanceSearch().setClasses(searchChoose.getClasses());
        String classNames = searchChoose.getClasseNames();

        // Removing spaces before the test makes a name list of only blanks count as empty. For
        // example, "  " shows the "all" label, while " M1 M2 " is trimmed and shown as "M1 M2".
        if (classNames.replace(" ","").isEmpty()){
            txt_class.setText(getResources().getString(R.string.content_cate_all));
        }else{
            txt_class.setText(classNames.trim());
        }
    }

    @Subscribe
    public void onChooseSubject(ChooseSubjectDialogFragment.EventChooseSubject ecs) {
        SearchChoose searchChoose = ((MainActivity) getActivity()).getSearchChooseSearch();

        searchObj.getAdvanceSearch().setSubjectIds(searchChoose.getSubjectIds());
        String subjectNames = searchChoose.getSubjectNames();

        if (subjectNames.replace(" ","").isEmpty()){
            txt_subject.setText(getResources().getString(R.string.content_cate_all));
        }else{
            txt_subject.setText(subjectNames.trim());
        }
    }

    @Subscribe
    public void onChooseDewie(ChooseDewieDialogFragment.EventChooseDewie edw) {
        SearchChoose searchChoose = ((MainActivity) getActivity()).getSearchChooseSearch();

        searchObj.getAdvanceSearch().setDeweies(searchChoose.getDeweies());
        String deweieNames = searchChoose.getDeweieNames();

        if (deweieNames.replace(" ","").isEmpty()){
            txt_deweie.setText(getResources().getString(R.string.content_cate_all));
        }else{
            txt_deweie.setText(deweieNames.trim());
        }
    }

    @OnClick(R.id.btn_search)
    public void search() {
        // An empty box shows a toast and starts nothing. Any non-empty text, even spaces, goes
        // through as the search message.
        if (txt_search.getText().length() != 0) {
            String searchText = txt_search.getText().toString();

            searchObj.setSearchMsg(searchText);
            SearchChoose searchChoose = ((MainActivity) getActivity()).getSearchChooseSearch();

            Intent intent = new Intent(activity, SearchResultActivity.class);
            intent.putExtra("searchObj", searchObj);

            // searchChoose is only added when MainActivity has one, so the results screen must
            // accept its absence.
            if(searchChoose != null) {
                intent.putExtra("searchChoose", searchChoose);
            }

            startActivity(intent);
        }
        else{
            Toast.makeText(context,getResources().getString(R.string.search_alert_text),Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btn_search_adv)
    public void searchAdv() {
        // Falls back to an empty message when the box is blank.
        String advanceSearch = "";

        if (txt_search.getText().length() != 0) {
            advanceSearch = txt_search.getText().toString();
        }

        // This fresh local Search hides the field. Filters picked on this screen are not passed
        // on; only the typed text is.
        Search searchObj = new Search();
        searchObj.getAdvanceSearch().setMessages(advanceSearch);

        Intent intent = new Intent(activity, SearchAdvActivity.class);
        intent.putExtra("searchObj", searchObj);
        startActivity(intent);
    }

    @OnClick(R.id.img_qr)
    public void scanQR() {
        // Without CAMERA permission the scanner is not opened. The request goes through the
        // activity, so its result is delivered to the activity's permission callback, not to this
        // fragment.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            Intent scanQR = new Intent(getActivity(), ScanQrActivity.class);

            startActivity(scanQR);
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 0 with RESULT_OK is handled, and data is read only in that branch.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("SCAN_RESULT");
            }
        }
    }

    /**
     * Identifies the camera permission request when its result comes back.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 201;
}

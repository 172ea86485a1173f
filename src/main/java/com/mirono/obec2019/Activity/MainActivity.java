package com.mirono.obec2019.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import berlin.volders.badger.CountBadge;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nex3z.notificationbadge.NotificationBadge;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.mirono.obec2019.Config.ApplicationConfig;
import com.mirono.obec2019.Fragment.ContentFragment;
import com.mirono.obec2019.Fragment.HomeFragment;
import com.mirono.obec2019.Fragment.SearchFragment;
import com.mirono.obec2019.Fragment.ShelfFragment;
import com.mirono.obec2019.Fragment.UserFragment;
import com.mirono.obec2019.Manager.MyPreferenceManager;
import com.mirono.obec2019.Model.Profile;
import com.mirono.obec2019.Model.Response.ResponseNotifications;
import com.mirono.obec2019.Model.SearchChoose;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.AnimationAdder;
import com.mirono.obec2019.Util.AppUtils;
import com.mirono.obec2019.Widgets.MyTextView;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseBusActivity {

    Context context;

    @BindView(R.id.fragment_container)
    RelativeLayout fragment_container;
    @BindView(R.id.btn_menu_home)
    MyTextView btn_menu_home;
    @BindView(R.id.btn_menu_content)
    MyTextView btn_menu_content;
    @BindView(R.id.btn_menu_shelf)
    MyTextView btn_menu_shelf;
    @BindView(R.id.btn_menu_search)
    MyTextView btn_menu_search;
    @BindView(R.id.btn_menu_user)
    MyTextView btn_menu_user;
    @BindView(R.id.image_profile)
    ImageView image_profile;
    @BindView(R.id.btn_shelf)
    ImageView btn_shelf;
    @BindView(R.id.linear_menu)
    LinearLayout linear_menu;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.shelf_edit_menu)
    RelativeLayout shelf_edit_menu;
    @BindView(R.id.action_bar)
    RelativeLayout action_bar;
    @BindView(R.id.btn_noti)
    ImageView btn_noti;
    @BindView(R.id.badge_noti)
    NotificationBadge badge_noti;

    MyPreferenceManager myPreferenceManager;
    ContentFragment contentFragment;
    SearchFragment searchFragment;
    ShelfFragment shelfFragment;
    SearchChoose searchChoose;
    SearchChoose searchChooseSearch;
    Activity activity;
    CountBadge.Factory circleFactory;

    public String getChooseTypeId() {
        return chooseTypeId;
    }

    public void setChooseTypeId(String chooseTypeId) {
        this.chooseTypeId = chooseTypeId;
    }

    String chooseTypeId = "1";

    public SearchChoose getSearchChoose() {
        if(searchChoose==null){
            searchChoose = new SearchChoose();
        }
        return searchChoose;
    }

    public SearchChoose getSearchChooseSearch() {
        if(searchChooseSearch==null){
            searchChooseSearch = new SearchChoose();
        }
        return searchChooseSearch;
    }

    public void setSearchChooseSearch(SearchChoose searchChooseSearch) {
        this.searchChooseSearch = searchChooseSearch;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        myPreferenceManager = new MyPreferenceManager(this);
        activity = this;
        context = this;
        goHome();
        getNotification();
    }

    @Override
    protected void onResume() {
        super.onResume();

        Profile profile = AppUtils.getUserProfile(this);
        if(profile!=null && profile.getImgUrl()!=null&&!profile.getImgUrl().equals("")){
            Picasso.get()
                    .load(AppUtils.getUserProfile(this).getImgUrl())
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .placeholder(R.mipmap.avatar)
                    .transform(new CropCircleTransformation())
                    .into(image_profile);
        }else {
            image_profile.setImageResource(R.mipmap.avatar);
        }
    }

    int badgeNum = 0;
    public void getNotification() {
        ApplicationConfig.getApiService().getNotifications(AppUtils.getToken(this),100, 0).enqueue(new Callback<ResponseNotifications>() {
            @Override
            public void onResponse(Call<ResponseNotifications> call, Response<ResponseNotifications> response) {
                if (response.body() != null) {
                    if (response.body().getCode().equals("200")) {
                        for(int i=0;i<response.body().getResult().size();i++){
                            if(response.body().getResult().get(i).getFlgRead().equals("n")){
                                badgeNum++;
                            }
                        }
                        myPreferenceManager.setBadgeNum(badgeNum);
                        if (myPreferenceManager.getBadgeNum() > 0) {
                            badge_noti.setNumber(myPreferenceManager.getBadgeNum());
                            btn_noti.setImageResource(R.mipmap.noti_ac);
                        } else {
                            btn_noti.setImageResource(R.mipmap.noti);
                            badge_noti.setVisibility(View.GONE);
                        }
                    } else if (response.body().getCode().equals("516")) {
                        AppUtils.sessionExpired(MainActivity.this);
                    }
                } else {
                    AppUtils.handleErrorApi(MainActivity.this, response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<ResponseNotifications> call, Throwable t) {
            }
        });
    }

    @OnClick(R.id.btn_noti)
    public void goNotification() {
        Intent intent = new Intent(this, NotificationActivity.class);
        startActivityForResult(intent, 1);
    }

    public void showEditMenu() {
        AnimationAdder.moveInBot(shelf_edit_menu);
        btn_shelf.setVisibility(View.GONE);
        linear_menu.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);
    }

    public void hideEditMenu() {
        AnimationAdder.moveInBot(btn_shelf);
        AnimationAdder.moveInBot(linear_menu);
        AnimationAdder.fadeIn(line2);
        shelf_edit_menu.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_menu_home)
    public void goHome() {
        btn_menu_home.setSelected(true);
        btn_menu_content.setSelected(false);
        btn_menu_shelf.setSelected(false);
        btn_menu_search.setSelected(false);
        btn_menu_user.setSelected(false);
        btn_menu_home.setTextColor(getResources().getColor(R.color.text_green));
        btn_menu_content.setTextColor(getResources().getColor(R.color.text_light));
        btn_menu_shelf.setTextColor(getResources().getColor(R.color.text_light));
        btn_menu_search.setTextColor(getResources().getColor(R.color.text_light));
        btn_menu_user.setTextColor(getResources().getColor(R.color.text_light));
        btn_shelf.setImageResource(R.mipmap.shelf);
        action_bar.setVisibility(View.VISIBLE);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, HomeFragment.newInstance());
        fragmentTransaction.commit();
    }

    @OnClick(R.id.btn_menu_content)
    public void goContent() {
        searchChoose = null;
        btn_menu_home.setSelected(false);
        btn_menu_content.setSelected(true);
        btn_menu_shelf.setSelected(false);
        btn_menu_search.setSelected(false);
        btn_menu_user.setSelected(false);
        btn_menu_home.setTextColor(getResources().getColor(R.color.text_light));
        btn_menu_content.setTextColor(getResources().getColor(R.color.text_green));
        btn_menu_shelf.setTextColor(getResources().getColor(R.color.text_light));
        btn_menu_search.setTextColor(getResources().getColor(R.color.text_light));
        btn_menu_user.setTextColor(getResources().getColor(R.color.text_light));
        btn_shelf.setImageResource(R.mipmap.shelf);
        contentFragment = ContentFragment.newInstance("");
        action_bar.setVisibility(View.VISIBLE);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, contentFragment);
        fragmentTransaction.commit();
    }

    @OnClick(R.id.btn_menu_user)
    public void goUser1() {
        goUser();
    }

    @OnClick(R.id.image_profile)
    public void goUser2() {
        goUser();
    }


    public void goUser() {
        if (AppUtils.isGuest(this, myPreferenceManager)) {
            return;
        }
        btn_menu_home.setSelected(false);
        btn_menu_content.setSelected(false);
        btn_menu_shelf.setSelected(false);
        btn_menu_search.setSelected(false);
        btn_menu_user.setSelected(true);
        btn_menu_home.setTextColor(getResources().getColor(R.color.text_light));
        btn_menu_content.setTextColor(getResources().getColor(R.color.text_light));
        btn_menu_shelf.setTextColor(getResources().getColor(R.color.text_light));
        btn_menu_search.setTextColor(getResources().getColor(R.color.text_light));
        btn_menu_user.setTextColor(getResources().getColor(R.color.text_green));
        btn_shelf.setImageResource(R.mipmap.shelf);
        action_bar.setVisibility(View.GONE);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, UserFragment.newInstance());
        fragmentTransaction.commit();
    }

    @OnClick(R.id.btn_shelf)
    public void gotoShelf() {
        btn_menu_home.setSelected(false);
        btn_menu_content.setSelected(false);
        btn_menu_shelf.setSelected(true);
        btn_menu_search.setSelected(false);
        btn_menu_user.setSelected(false);
        btn_menu_home.setTextColor(getResources().getColor(R.color.text_light));
        btn_menu_content.setTextColor(getResources().getColor(R.color.text_light));
        btn_menu_shelf.setTextColor(getResources().getColor(R.color.orange_light));
        btn_menu_search.setTextColor(getResources().getColor(R.color.text_light));
        btn_menu_user.setTextColor(getResources().getColor(R.color.text_light));
        btn_shelf.setImageResource(R.mipmap.shelf_ac);
        shelfFragment = ShelfFragment.newInstance();
        action_bar.setVisibility(View.VISIBLE);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, shelfFragment);
        fragmentTransaction.commit();
    }

    @OnClick(R.id.btn_menu_search)
    public void goSearch() {
        searchChooseSearch = null;
        btn_menu_home.setSelected(false);
        btn_menu_content.setSelected(false);
        btn_menu_shelf.setSelected(false);
        btn_menu_search.setSelected(true);
        btn_menu_user.setSelected(false);
        btn_menu_home.setTextColor(getResources().getColor(R.color.text_light));
        btn_menu_content.setTextColor(getResources().getColor(R.color.text_light));
        btn_menu_shelf.setTextColor(getResources().getColor(R.color.text_light));
        btn_menu_search.setTextColor(getResources().getColor(R.color.text_green));
        btn_menu_user.setTextColor(getResources().getColor(R.color.text_light));
        btn_shelf.setImageResource(R.mipmap.shelf);
        searchFragment = SearchFragment.newInstance();
        action_bar.setVisibility(View.VISIBLE);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, searchFragment);
        fragmentTransaction.commit();
    }

    @OnClick(R.id.btn_delete)
    public void deleteShelfEvent() {
        if (shelfFragment != null) {
            shelfFragment.deleteBooks();
        }
    }

    @OnClick(R.id.btn_move)
    public void moveShelfEvent() {
        if (shelfFragment != null) {
            shelfFragment.showDialogMoveBook();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (myPreferenceManager.getBadgeNum() > 0) {
                badge_noti.setNumber(myPreferenceManager.getBadgeNum());
                btn_noti.setImageResource(R.mipmap.noti_ac);
            } else {
                btn_noti.setImageResource(R.mipmap.noti);
                badge_noti.setVisibility(View.GONE);
            }
        }
        else if (requestCode == 11) {
            goHome();
        }
    }
}

/*
 * Builds the home screen. When the view is created it sizes the banner pager, gives four
 * horizontal lists their layout managers, and starts asynchronous API calls whose callbacks fill
 * the banner, the three recommended lists and up to five hashtag slots. Each callback first checks
 * isAdded, so a reply that arrives after the fragment is gone touches no views. The banner
 * callback passes its filtered list to setBanner, which installs the pager adapter and starts a
 * Handler loop that advances the pager; that loop shares the position field with a page-change
 * listener. A signed-in user also gets a recent list read from the local Realm store and a hashtag
 * request sent with the stored token, while category buttons and hashtag labels route clicks to
 * MainActivity or SearchResultActivity.
 */
package com.mirono.obec2019.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.mirono.obec2019.Activity.MainActivity;
import com.mirono.obec2019.Activity.SearchResultActivity;
import com.mirono.obec2019.Adapter.ContentAdapter;
import com.mirono.obec2019.Adapter.RelatedContentAdapter;
import com.mirono.obec2019.Adapter.ViewPagerBannerAdapter;
import com.mirono.obec2019.Config.ApplicationConfig;
import com.mirono.obec2019.Database.DatabaseRealm;
import com.mirono.obec2019.Model.Banner;
import com.mirono.obec2019.Model.Content.Content;
import com.mirono.obec2019.Model.Response.ResponseBanner;
import com.mirono.obec2019.Model.Response.ResponseContents;
import com.mirono.obec2019.Model.Response.ResponseRecents;
import com.mirono.obec2019.Model.db.RelatedContent;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.AppUtils;
import com.mirono.obec2019.Util.ScreenUtils;
import com.mirono.obec2019.Widgets.LimitSizeTransformation;
import com.mirono.obec2019.Widgets.MyTextView;

import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Views are injected by ButterKnife in onCreateView, so every bound field is null until then and
 * all view work happens in onViewCreated or later.
 */
public class HomeFragment extends BaseBusFragment {

    @BindView(R.id.recyclerView_RecommendBook)  RecyclerView recyclerView_RecommendBook;
    @BindView(R.id.recyclerView_RecommendVideo)  RecyclerView recyclerView_RecommendVideo;
    @BindView(R.id.recyclerView_InterestingContent)  RecyclerView recyclerView_InterestingContent;
    @BindView(R.id.recyclerView_recent)  RecyclerView recyclerView_recent;
    @BindView(R.id.banner)  ViewPager banner;

    @BindView(R.id.btn_content_book) ImageView btn_content_book;
    @BindView(R.id.btn_content_video) ImageView btn_content_video;
    @BindView(R.id.btn_content_picture) ImageView btn_content_picture;
    @BindView(R.id.btn_content_sound) ImageView btn_content_sound;
    @BindView(R.id.btn_content_exam) ImageView btn_content_exam;
    @BindView(R.id.btn_content_app) ImageView btn_content_app;
    @BindView(R.id.btn_content_template) ImageView btn_content_template;
    @BindView(R.id.btn_content_flash) ImageView btn_content_flash;

    /**
     * Five hashtag slots, each made of an image, a name label and a count label, filled by list
     * index 0 to 4 from the recent-content reply.
     */
    @BindView(R.id.image_hashtag1) ImageView image_hashtag1;
    @BindView(R.id.image_hashtag2) ImageView image_hashtag2;
    @BindView(R.id.image_hashtag3) ImageView image_hashtag3;
    @BindView(R.id.image_hashtag4) ImageView image_hashtag4;
    @BindView(R.id.image_hashtag5) ImageView image_hashtag5;

    @BindView(R.id.text_hashtag1) MyTextView text_hashtag1;
    @BindView(R.id.text_hashtag2) MyTextView text_hashtag2;
    @BindView(R.id.text_hashtag3) MyTextView text_hashtag3;
    @BindView(R.id.text_hashtag4) MyTextView text_hashtag4;
    @BindView(R.id.text_hashtag5) MyTextView text_hashtag5;

    @BindView(R.id.text_numContent1) MyTextView text_numContent1;
    @BindView(R.id.text_numContent2) MyTextView text_numContent2;
    @BindView(R.id.text_numContent3) MyTextView text_numContent3;
    @BindView(R.id.text_numContent4) MyTextView text_numContent4;
    @BindView(R.id.text_numContent5) MyTextView text_numContent5;

    /**
     * Log tag used by the banner failure callback.
     */
    String CLASS_NAME = "HomeFragment";
    /**
     * Replaced wholesale by getDashboard with the lists from the reply, so these may become null
     * if the reply lacks a list.
     */
    ArrayList<Content> eBookContents = new ArrayList<>();
    ArrayList<Content> videoContents = new ArrayList<>();
    ArrayList<Content> otherContents = new ArrayList<>();
    ArrayList<Banner> banners = new ArrayList<>();

    /**
     * Next banner page for the auto-scroll runnable; the page-change listener also overwrites it
     * with the page on screen.
     */
    int position = 0;
    /**
     * Created with the fragment, so it posts to the looper of the thread that constructs it;
     * setBanner starts the scroll loop on it.
     */
    private Handler handler = new Handler();
    /**
     * Set once this fragment's auto-scroll loop has been started, so setBanner never posts the
     * runnable a second time.
     */
    private boolean isHandlerPost;

    /**
     * Rebuilt by each setBanner call; the runnable reads its count on every tick to decide when to
     * wrap.
     */
    ViewPagerBannerAdapter bannerAdapter;

    /**
     * Names paired with hashTagId1 to 5 and sent as the hashTagName extra; each stays null until
     * its slot is filled.
     */
    String hashTagName1,hashTagName2,hashTagName3,hashTagName4,hashTagName5;
    String token = "";
    int screenWidth = 0;

    /**
     * Zero means getRecentContent has not filled the slot, and the hashtag click handlers ignore
     * taps while it stays zero.
     */
    int hashTagId1 = 0;
    int hashTagId2 = 0;
    int hashTagId3 = 0;
    int hashTagId4 = 0;
    int hashTagId5 = 0;

    ScreenUtils screenUtils;
    DatabaseRealm databaseRealm;

    /**
     * Recent items read from Realm for the signed-in user in onViewCreated.
     */
    ArrayList<RelatedContent> relatedContents = new ArrayList<>();

    /**
     * Factory with no arguments; the fragment takes no bundle and loads everything itself.
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.i("Check","OnCreateView");
        // Inflated without attaching to container, because the fragment manager adds the view
        // itself; binding here must come before onViewCreated, which reads the bound views.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.i("Check","onViewCreated");
        super.onViewCreated(view, savedInstanceState);

        // Init
        databaseRealm = new DatabaseRealm(getActivity());

        // Set Layout Height & Width
        screenUtils = new ScreenUtils(getActivity());
        // Banner width is the screen width less 20 pixels and its height 43 percent of that; on a
        // 1080-pixel screen the pager becomes 1060 by 455, since the int cast drops the .8.
        // screenWidth is also kept for the first hashtag image height.
        screenWidth = (screenUtils.getScreenWidth() - 20);
        int bannerHeight = (int) (screenWidth * 0.43f);
        banner.getLayoutParams().width = screenWidth;
        banner.getLayoutParams().height = bannerHeight;

        // Set Layout Manager
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        recyclerView_RecommendBook.setLayoutManager(horizontalLayoutManagaer);
        recyclerView_RecommendBook.setHasFixedSize(true);

        LinearLayoutManager horizontalLayoutManagaer1 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        recyclerView_RecommendVideo.setLayoutManager(horizontalLayoutManagaer1);
        recyclerView_RecommendVideo.setHasFixedSize(true);

        LinearLayoutManager horizontalLayoutManagaer2 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        recyclerView_InterestingContent.setLayoutManager(horizontalLayoutManagaer2);
        recyclerView_InterestingContent.setHasFixedSize(true);

        LinearLayoutManager horizontalLayoutManagaer3 = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        recyclerView_recent.setLayoutManager(horizontalLayoutManagaer3);
        recyclerView_recent.setHasFixedSize(true);

        // Get Api Data
        getBanner();
        getDashboard();


        // The recent list and hashtags load only for a signed-in profile; otherwise those views
        // keep their layout defaults and the hashtag ids stay zero.
        if(AppUtils.getUserProfile(getActivity()) != null){
            getRecentContent();
            relatedContents = databaseRealm.getRelatedBook(AppUtils.getUserProfile(getActivity()).getuId());
            // Reverses, in place, the order returned by getRelatedBook before the adapter shows
            // it.
            Collections.reverse(relatedContents);
            final RelatedContentAdapter bookAdapter = new RelatedContentAdapter(relatedContents, getContext(), "other");
            recyclerView_recent.setAdapter(bookAdapter);
        }

        // Picks the English or Thai button artwork once per view creation, based on the language
        // flag from AppUtils.
        boolean isEn = AppUtils.isEn(getActivity());

        if(isEn){
            btn_content_book.setImageResource(R.mipmap.book_bt_en);
            btn_content_video.setImageResource(R.mipmap.video_bt_en);
            btn_content_picture.setImageResource(R.mipmap.pic_bt_en);
            btn_content_sound.setImageResource(R.mipmap.sound_bt_en);
            btn_content_app.setImageResource(R.mipmap.app_bt_en);
            btn_content_exam.setImageResource(R.mipmap.exam_bt_en);
            btn_content_template.setImageResource(R.mipmap.template_bt_en);
            btn_content_flash.setImageResource(R.mipmap.flash_bt_en);
        }else{
            btn_content_book.setImageResource(R.mipmap.book_bt_th);
            btn_content_video.setImageResource(R.mipmap.video_bt_th);
            btn_content_picture.setImageResource(R.mipmap.pic_bt_th);
            btn_content_sound.setImageResource(R.mipmap.sound_bt_th);
            btn_content_app.setImageResource(R.mipmap.app_bt_th);
            btn_content_exam.setImageResource(R.mipmap.exam_bt_th);
            btn_content_template.setImageResource(R.mipmap.template_bt_th);
            btn_content_flash.setImageResource(R.mipmap.flash_bt_th);
        }
    }

    /**
     * Requests the banner list and, on code 200, rebuilds banners and passes them to setBanner.
     * Any other code in a body is ignored, a missing body goes to AppUtils.handleErrorApi with the
     * error body, and a transport failure shows the throwable message as a toast.
     */
    public void getBanner(){
        ApplicationConfig.getApiService().getBanner().enqueue(new Callback<ResponseBanner>() {
            @Override
            public void onResponse(Call<ResponseBanner> call, Response<ResponseBanner> response) {
                // A callback can land after the fragment is detached, when getActivity returns
                // null and the bound views are stale, so isAdded guards every branch.
                if(isAdded()){
                    if(response.body() != null){
                        if(response.body().getCode().equals("200")){
                            // A view created again asks again, so the list starts over.
                            banners.clear();
                            for(int i=0;i<response.body().getResult().size();i++){
                                // Only entries with flgMaster "y" are shown.
                                if(response.body().getResult().get(i).getFlgMaster().equals("y")){
                                    banners.add(response.body().getResult().get(i));
                                }
                            }
                            setBanner(banners);
                        }
                    }else {
                        AppUtils.handleErrorApi(getActivity(), response.errorBody());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBanner> call, Throwable t) {
                if(isAdded()){
                    // Wrapped in try so that an exception from logging or showing the message is
                    // only printed rather than thrown out of the callback.
                    try{
                        Log.d(CLASS_NAME,t.getMessage());
                        Toast.makeText(getActivity(), t.getMessage() , Toast.LENGTH_SHORT).show();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Installs a fresh adapter and adds a page-change listener on every call. The loop starts only
     * when the adapter has at least one page, and isHandlerPost stops later calls from starting a
     * second loop; a loop that is already running picks up the new adapter through the field.
     */
    private void setBanner(ArrayList<Banner> bannerArrayList){
        bannerAdapter = new ViewPagerBannerAdapter(bannerArrayList,getActivity());
        banner.setAdapter(bannerAdapter);

        banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            // Each scroll state change, including those caused by the runnable's own smooth
            // scrolls, copies the page on screen into position, which the runnable then selects on
            // its next tick.
            @Override
            public void onPageScrollStateChanged(int i) {
                position = banner.getCurrentItem();
            }
        });


        if(!isHandlerPost) {
            if (bannerAdapter.getCount() > 0) {
                handler.post(ViewPagerVisibleScroll);
                isHandlerPost = true;
            }
        }
    }

    // Advances the banner every 4 seconds and wraps back to the first page; stops once the fragment
    // is removed
    Runnable ViewPagerVisibleScroll = new Runnable() {
        // Trace with three pages and position 0: pages 0, 1 and 2 are selected four seconds apart
        // while position climbs to 3. The next tick finds 3 above the last index 2, resets
        // position to 0, selects page 0 and reposts with no delay; that run selects page 0 again
        // and resumes the four-second spacing.
        public void run() {
            // Skips the repost when no adapter exists yet or the fragment is no longer added,
            // which ends the loop.
            if(bannerAdapter != null && isAdded()){
                if (position <= bannerAdapter.getCount()-1) {
                    banner.setCurrentItem(position, true);
                    handler.postDelayed(this, 4000);
                    position++;
                } else if (position > bannerAdapter.getCount()-1) {
                    position = 0;
                    banner.setCurrentItem(position, true);
                    handler.postDelayed(this, 0);
                }
            }
        }
    };


    /**
     * Fetches the three recommendation lists in one call and gives each non-empty list its own
     * ContentAdapter with a mode string for that list: book, video_play or other. An empty or null
     * list leaves its RecyclerView with whatever adapter it already had.
     */
    public void getDashboard(){
        ApplicationConfig.getApiService().getDashboard().enqueue(new Callback<ResponseContents>() {
            @Override
            public void onResponse(Call<ResponseContents> call, Response<ResponseContents> response) {
                if(isAdded()){
                    if(response.body() != null){
                        // A body with a null result is ignored without a message; only a missing
                        // body reaches handleErrorApi.
                        if(response.body().getResult() != null){
                            eBookContents = response.body().getResult().getEbookRecommend();
                            videoContents = response.body().getResult().getVdoRecommend();
                            otherContents = response.body().getResult().getOtherRecommend();

                            if(eBookContents != null && eBookContents.size() > 0){
                                final ContentAdapter bookAdapter = new ContentAdapter(eBookContents, getActivity(), "book", true);
                                recyclerView_RecommendBook.setAdapter(bookAdapter);
                            }

                            if(videoContents != null && videoContents.size() > 0){
                                final ContentAdapter dataAdapter = new ContentAdapter(videoContents, getContext(), "video_play", true);
                                recyclerView_RecommendVideo.setAdapter(dataAdapter);
                            }

                            if(otherContents != null && otherContents.size() > 0){
                                final ContentAdapter dataAdapter2 = new ContentAdapter(otherContents, getContext(), "other", true);
                                recyclerView_InterestingContent.setAdapter(dataAdapter2);
                            }
                        }
                    }else{
                        AppUtils.handleErrorApi(getActivity(), response.errorBody());
                    }

                }
            }

            // A failure shows the generic alert_error string rather than the throwable message.
            @Override
            public void onFailure(Call<ResponseContents> call, Throwable t) {
                if(isAdded()){
                    Toast.makeText(getContext(), getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sends the stored token to the recent endpoint and fills hashtag slots in order from the
     * returned list. A list of three fills slots 1 to 3 and leaves slots 4 and 5 with their
     * previous text, images and ids. Code 516 calls AppUtils.sessionExpired, and any other non-200
     * code shows alert_error.
     */
    public void getRecentContent(){

        ApplicationConfig.getApiService().getRecent(AppUtils.getToken(getActivity())).enqueue(new Callback<ResponseRecents>() {
            @Override
            public void onResponse(Call<ResponseRecents> call, Response<ResponseRecents> response) {
                if(isAdded()){
                    if(response.body() != null){
                        if(response.body().getCode().equals("200")){
                            if(response.body().getResult().getHashtags().size() > 0){
                                // Only the first hashtag image gets an explicit height, half of
                                // screenWidth, so 530 pixels when screenWidth is 1060; the other
                                // images keep their layout height.
                                image_hashtag1.getLayoutParams().height =  screenWidth / 2;

                                Picasso.get()
                                        .load(response.body().getResult().getHashtags().get(0).getImgUrl())
                                        .transform(new LimitSizeTransformation())
                                        .into(image_hashtag1);

                                text_hashtag1.setText(response.body().getResult().getHashtags().get(0).getName());
                                // The label is the count from the reply, a space, then the
                                // localized list string.
                                text_numContent1.setText(response.body().getResult().getHashtags().get(0).getCntContent() + " " + getString(R.string.list));

                                // Storing the id and name here is what enables goHashTag1; until
                                // this runs the id is zero.
                                hashTagId1 = response.body().getResult().getHashtags().get(0).getHtagId();
                                hashTagName1 = response.body().getResult().getHashtags().get(0).getName();
                            }
                            if(response.body().getResult().getHashtags().size() > 1){
                                Picasso.get()
                                        .load(response.body().getResult().getHashtags().get(1).getImgUrl())
                                        .transform(new LimitSizeTransformation())
                                        .into(image_hashtag2);
                                text_hashtag2.setText(response.body().getResult().getHashtags().get(1).getName());
                                text_numContent2.setText(response.body().getResult().getHashtags().get(1).getCntContent() + " " + getString(R.string.list));

                                hashTagId2 = response.body().getResult().getHashtags().get(1).getHtagId();
                                hashTagName2 = response.body().getResult().getHashtags().get(1).getName();
                            }

                            if(response.body().getResult().getHashtags().size() > 2){
                                Picasso.get()
                                        .load(response.body().getResult().getHashtags().get(2).getImgUrl())
                                        .transform(new LimitSizeTransformation())
                                        .into(image_hashtag3);
                                text_hashtag3.setText(response.body().getResult().getHashtags().get(2).getName());
                                text_numContent3.setText(response.body().getResult().getHashtags().get(2).getCntContent() + " " + getString(R.string.list));

                                hashTagId3 = response.body().getResult().getHashtags().get(2).getHtagId();
                                hashTagName3 = response.body().getResult().getHashtags().get(2).getName();
                            }

                            if(response.body().getResult().getHashtags().size() > 3){
                                Picasso.get()
                                        .load(response.body().getResult().getHashtags().get(3).getImgUrl())
                                        .transform(new LimitSizeTransformation())
                                        .into(image_hashtag4);
                                text_hashtag4.setText(response.body().getResult().getHashtags().get(3).getName());
                                text_numContent4.setText(response.body().getResult().getHashtags().get(3).getCntContent() + " " + getString(R.string.list));

                                hashTagId4 = response.body().getResult().getHashtags().get(3).getHtagId();
                                hashTagName4 = response.body().getResult().getHashtags().get(3).getName();
                            }

                            if(response.body().getResult().getHashtags().size() > 4){
                                Picasso.get()
                                        .load(response.body().getResult().getHashtags().get(4).getImgUrl())
                                        .transform(new LimitSizeTransformation())
                                        .into(image_hashtag5);
                                text_hashtag5.setText(response.body().getResult().getHashtags().get(4).getName());
                                text_numContent5.setText(response.body().getResult().getHashtags().get(4).getCntContent()  + " " + getString(R.string.list));

                                hashTagId5 = response.body().getResult().getHashtags().get(4).getHtagId();
                                hashTagName5 = response.body().getResult().getHashtags().get(4).getName();
                            }
                        }else{
                            if(response.body().getCode().equals("516")){
                                AppUtils.sessionExpired(getActivity());
                            }else{
                                Toast.makeText(getContext(), getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }else{
                        AppUtils.handleErrorApi(getActivity(), response.errorBody());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseRecents> call, Throwable t) {
                if(isAdded()){
                    Toast.makeText(getContext(), getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Each category button stores a fixed type id in MainActivity and then calls goContent, which
     * must come second so that it sees the new id. The cast throws ClassCastException if the host
     * activity is not a MainActivity.
     */
    @OnClick(R.id.btn_content_book)
    public void goContentBook(){
        ((MainActivity)getActivity()).setChooseTypeId("1");
        ((MainActivity)getActivity()).goContent();
    }

    @OnClick(R.id.btn_content_video)
    public void goContentVideo(){
        ((MainActivity)getActivity()).setChooseTypeId("3");
        ((MainActivity)getActivity()).goContent();
    }

    @OnClick(R.id.btn_content_picture)
    public void goContentPic(){
        ((MainActivity)getActivity()).setChooseTypeId("4");
        ((MainActivity)getActivity()).goContent();
    }

    @OnClick(R.id.btn_content_sound)
    public void goContentSound(){
        ((MainActivity)getActivity()).setChooseTypeId("5");
        ((MainActivity)getActivity()).goContent();
    }

    @OnClick(R.id.btn_content_exam)
    public void goContentExam(){
        ((MainActivity)getActivity()).setChooseTypeId("8");
        ((MainActivity)getActivity()).goContent();
    }

    @OnClick(R.id.btn_content_app)
    public void goContentApp(){
        ((MainActivity)getActivity()).setChooseTypeId("2");
        ((MainActivity)getActivity()).goContent();
    }
    @OnClick(R.id.btn_content_template)
    public void goTemplate() {
        ((MainActivity)getActivity()).setChooseTypeId("11");
        ((MainActivity)getActivity()).goContent();
    }

    @OnClick(R.id.btn_content_flash)
    public void goContentFlash(){
        ((MainActivity)getActivity()).setChooseTypeId("6");
        ((MainActivity)getActivity()).goContent();
    }



    /**
     * Opens SearchResultActivity with the slot's id and name as the extras hashTagId and
     * hashTagName; a tap before the slot is filled does nothing because the id is still zero. The
     * other four handlers do the same for their own slots.
     */
    @OnClick(R.id.text_hashtag1)
    public void goHashTag1(){
        if(hashTagId1 != 0){
            Intent intent = new Intent(getActivity(),SearchResultActivity.class);
            intent.putExtra("hashTagId",hashTagId1);
            intent.putExtra("hashTagName",hashTagName1);
            startActivity(intent);
        }
    }

    @OnClick(R.id.text_hashtag2)
    public void goHashTag2(){
        if(hashTagId2 != 0){
            Intent intent = new Intent(getActivity(),SearchResultActivity.class);
            intent.putExtra("hashTagId",hashTagId2);
            intent.putExtra("hashTagName",hashTagName2);
            startActivity(intent);
        }
    }
    @OnClick(R.id.text_hashtag3)
    public void goHashTag3(){
        if(hashTagId3 != 0){
            Intent intent = new Intent(getActivity(),SearchResultActivity.class);
            intent.putExtra("hashTagId",hashTagId3);
            intent.putExtra("hashTagName",hashTagName3);
            startActivity(intent);
        }
    }

    @OnClick(R.id.text_hashtag4)
    public void goHashTag4(){
        if(hashTagId4 != 0){
            Intent intent = new Intent(getActivity(),SearchResultActivity.class);
            intent.putExtra("hashTagId",hashTagId4);
            intent.putExtra("hashTagName",hashTagName4);
            startActivity(intent);
        }
    }

    @OnClick(R.id.text_hashtag5)
    public void goHashTag5(){
        if(hashTagId5 != 0){
            Intent intent = new Intent(getActivity(),SearchResultActivity.class);
            intent.putExtra("hashTagId",hashTagId5);
            intent.putExtra("hashTagName",hashTagName5);
            startActivity(intent);
        }
    }

    /**
     * Only logs under the tag Check, like the other lifecycle methods here; onPause also leaves
     * the banner Handler loop running, and that loop ends only once isAdded is false.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.i("Check","onAttach");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("Check","onPause");
    }
}

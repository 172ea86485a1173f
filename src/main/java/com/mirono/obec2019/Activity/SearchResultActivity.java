/*
 * Shows a paged list of content found by a search or by a hashtag, filtered by one of eight
 * content-type toggle buttons and by a category and sort order picked in dialogs. onCreate reads
 * the search and category objects from the intent, sets the all-types state and calls reload.
 * reload bumps reloadCount, clears the shared contents list and fetches page zero through
 * loadContents, or through loadHashTagContent when hashTagId is nonzero. Each reply appends to
 * contents: the first non-empty page builds a list or grid adapter through initView, later pages
 * only notify it, and the endless scroll listener asks for the next page. Dialog choices arrive on
 * the @Subscribe methods, which update the filter and reload, while switching layout rebuilds the
 * view from the same contents.
 */
package com.mirono.obec2019.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.mirono.obec2019.Config.ApplicationConfig;
import com.mirono.obec2019.Config.ObecApi;
import com.mirono.obec2019.Dialog.SearchCateDialogFragment;
import com.mirono.obec2019.Dialog.SortSearchDialogFragment;
import com.mirono.obec2019.Listener.EndlessRecyclerOnScrollListener;
import com.mirono.obec2019.Model.Category;
import com.mirono.obec2019.Model.Content.Content;
import com.mirono.obec2019.Model.Profile;
import com.mirono.obec2019.Model.Response.ResponseContentList;
import com.mirono.obec2019.Model.Search;
import com.mirono.obec2019.Model.SearchChoose;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.AppUtils;
import com.mirono.obec2019.Util.ScreenUtils;
import com.mirono.obec2019.Widgets.FrameLayoutDisable;
import com.mirono.obec2019.Widgets.LimitSizeTransformation;
import com.mirono.obec2019.Widgets.MyTextView;
import com.mirono.obec2019.Widgets.MyTextViewBold;
import com.mirono.obec2019.Widgets.SpacesItemDecoration;

import java.util.ArrayList;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import retrofit2.Call;
import retrofit2.Response;

public class SearchResultActivity extends BaseBusActivity {

    /**
     * Both hold this activity once onCreate runs; the network callbacks and the inner adapters use
     * them for resources, toasts and intents.
     */
    Activity activity;
    Context context;
    /**
     * Content-type filter kept as a string; "0" is the all-types state set by selectAllType, and
     * the buttons set "1" to "6", "8" or "11". loadContents parses it with Integer.parseInt, so it
     * must stay numeric, while the hashtag call sends it as text.
     */
    String cTypeId = "0";
    /**
     * Indicator bars, one per type button; the choose methods and selectAllType keep at most one
     * of them visible, and none when all types are shown.
     */
    @BindView(R.id.bar_book)
    FrameLayout bar_book;
    @BindView(R.id.bar_video)
    FrameLayout bar_video;
    @BindView(R.id.bar_pic)
    FrameLayout bar_pic;
    @BindView(R.id.bar_sound)
    FrameLayout bar_sound;
    @BindView(R.id.bar_exam)
    FrameLayout bar_exam;
    @BindView(R.id.bar_app)
    FrameLayout bar_app;
    @BindView(R.id.bar_flash)
    FrameLayout bar_flash;
    @BindView(R.id.bar_template)
    FrameLayout bar_template;

    /**
     * Type toggle buttons; each shows a selected image or a grey image, in an English or Thai
     * variant chosen by AppUtils.isEn.
     */
    @BindView(R.id.btn_book)
    ImageView btn_book;
    @BindView(R.id.btn_video)
    ImageView btn_video;
    @BindView(R.id.btn_pic)
    ImageView btn_pic;
    @BindView(R.id.btn_sound)
    ImageView btn_sound;
    @BindView(R.id.btn_exam)
    ImageView btn_exam;
    @BindView(R.id.btn_app)
    ImageView btn_app;
    @BindView(R.id.btn_flash)
    ImageView btn_flash;
    @BindView(R.id.btn_template)
    ImageView btn_template;

    @BindView(R.id.txt_title)
    MyTextViewBold txt_title;
    @BindView(R.id.txt_result)
    MyTextViewBold txt_result;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    String keyword = "";
    /**
     * Made visible by loadContents before its request and hidden again by both callbacks of each
     * loader.
     */
    @BindView(R.id.progressBar)
    FrameLayoutDisable progressBar;
    /**
     * Empty-state view, shown in place of the list when the server reports a total of zero items.
     */
    @BindView(R.id.dummy)
    RelativeLayout dummy;
    @BindView(R.id.txt_cate)
    MyTextViewBold txt_cate;
    String cateId = "";
    @BindView(R.id.txt_sort)
    MyTextViewBold txt_sort;
    /**
     * Sort code sent with every request; it starts as "1" and is replaced by the code from the
     * sort dialog. It is parsed with Integer.parseInt before each call, so a non-numeric code
     * would throw.
     */
    String sort = "1";
    @BindView(R.id.btn_list_grid)
    ImageView btn_list_grid;

    /**
     * The one list that both adapters read by position; reload clears it and every successful page
     * is appended to it, so adapters see new rows without copying.
     */
    ArrayList<Content> contents = new ArrayList<>();
    /**
     * Zero-based page index sent to the API; reload resets it to 0 and onLoadMore raises it by one
     * before each next-page fetch.
     */
    int currentPage = 0;
    /**
     * Counts reloads. A reply to a request made before the latest reload (a page of a filter or
     * sort since replaced) is dropped.
     */
    int reloadCount = 0;
    boolean isGotTotalPage = false;
    int totalPage = 0;

    /**
     * Only the adapter built by the latest initView is attached; the loaders pick which one to
     * notify from isGrid, so isGrid must match the attached adapter.
     */
    ListContentAdapter listContentAdapter;
    GridContentAdapter gridContentAdapter;
    /**
     * Set on the first grid build; once it is non-null, later grid builds skip adding a spacing
     * decoration to the RecyclerView.
     */
    SpacesItemDecoration spacesItemDecoration;
    /**
     * False at start, so results first appear as a list; switchLayout flips it.
     */
    boolean isGrid = false;
    /**
     * Nonzero when the intent carries a hashtag; it routes every fetch to loadHashTagContent and
     * disables the category button.
     */
    int hashTagId = 0;
    @BindView(R.id.btn_cate)
    LinearLayout btn_cate;
    /**
     * Category choices from the intent or created empty by chooseCate; onChooseCate copies its
     * selections and names into searchObj and the label.
     */
    SearchChoose searchChoose;

    /**
     * Request body for searchContents, read from the intent; onChooseCate writes category filters
     * into its advance-search part.
     */
    Search searchObj;

    Profile userProfile;
    ScreenUtils screenUtils;
    int screenWidth;
    /**
     * Width of one grid cover in pixels, half the screen after 28 px of spacing; e.g. a 1080 px
     * screen gives (1080 - 28) / 2 = 526.
     */
    int cover_width;



    /**
     * Lets other code read or replace the category choices that onChooseCate later copies into
     * searchObj.
     */
    public SearchChoose getSearchChoose() {
        return searchChoose;
    }

    public void setSearchChoose(SearchChoose searchChoose) {
        this.searchChoose = searchChoose;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);
        activity = this;
        context = this;

        // Extras are optional; without them the title and category label keep their layout text
        // and searchObj stays null.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            if (b.containsKey("searchObj")) {
                searchObj = (Search) b.getSerializable("searchObj");
                // The title prefers the plain search text, then the advance-search keyword, and
                // otherwise shows the bare label; e.g. text "math" gives the label followed by a
                // space and "math" in double quotes.
                if (searchObj.getSearchMsg() != null && !searchObj.getSearchMsg().isEmpty()) {
                    String resultMsg = getResources().getString(R.string.search_result_)+ " \"" + searchObj.getSearchMsg() + "\"";
                    txt_title.setText(resultMsg);
                }else if(searchObj.getAdvanceSearch()!=null && searchObj.getAdvanceSearch().getKeywordMsg()!=null && !searchObj.getAdvanceSearch().getKeywordMsg().isEmpty()){
                    String resultMsg = getResources().getString(R.string.search_result_)+ " \"" + searchObj.getAdvanceSearch().getKeywordMsg() + "\"";
                    txt_title.setText(resultMsg);
                }else{
                    txt_title.setText(getResources().getString(R.string.search_result_));
                }
            }
            if(b.containsKey("searchChoose")){
                searchChoose = (SearchChoose) b.getSerializable("searchChoose");
                // The four name groups are joined with spaces, so with nothing chosen the string
                // is just three spaces; removing the spaces leaves it empty and the prompt text is
                // shown instead.
                String name = searchChoose.getClasseNames()+ " "+searchChoose.getSubjectNames()+ " "+ searchChoose.getDeweieNames()+" "+ searchChoose.getPublisherNames();
                if(name.replace(" ","").isEmpty()){
                    txt_cate.setText(getResources().getString(R.string.search_choose_cate));
                }else{
                    txt_cate.setText(name.trim());
                }
            }
        }

        // Runs after the extras block, so a hashtag name replaces any search title set above.
        hashTagId = getIntent().getIntExtra("hashTagId",0);
        if(getIntent().getStringExtra("hashTagName")!=null){
            txt_title.setText(getIntent().getStringExtra("hashTagName"));
        }
        userProfile = AppUtils.getUserProfile(context);
        screenUtils = new ScreenUtils(activity);
        screenWidth = screenUtils.getScreenWidth();
        // Computed once here; GridContentAdapter sizes every cover from this value.
        cover_width = (screenWidth - 28) / 2;

        // Hashtag results are fetched without the category filter, so the category button is
        // turned off for them.
        if(hashTagId != 0){
            btn_cate.setEnabled(false);
        }
        // selectAllType must run before reload so the first request is sent with type "0" and the
        // buttons start grey.
        selectAllType();
        reload();
    }
    /**
     * Called when the first non-empty page arrives and when the layout is switched; both branches
     * read the current contents, so no refetch is needed.
     */
    private void initView() {
        if (isGrid) {
            initGridView();
        } else {
            initListView();
        }
    }

    /**
     * With an empty contents list the view is hidden and nothing is built; otherwise it sets a
     * two-column grid, a load-more listener and a fresh adapter over contents.
     */
    private void initGridView() {
        recyclerView.removeAllViews();
        if (contents.size() == 0) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            if (recyclerView == null) {
                recyclerView = new RecyclerView(context);
            }

            // Two columns, matching cover_width, which is half the screen width.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            recyclerView.setLayoutManager(gridLayoutManager);

            //loadmore
            recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(gridLayoutManager) {

                @Override
                public void onLoadMore(int current_page) {
                    // The listener reports the page it wants; fetching only when that page is past
                    // currentPage gives one request per new page. E.g. with currentPage 0 a report
                    // of 1 raises it to 1 and fetches page 1, and a repeated report of 1 is
                    // ignored.
                    if (current_page > currentPage) {
                        currentPage++;
                        // The same hashtag-or-search choice as reload, so later pages come from
                        // the source that gave the first page.
                        if(hashTagId != 0){
                            loadHashTagContent();
                        }else{
                            loadContents();
                        }
                    }
                }
            });

            // Spacing comes from the txt_padding_m dimension, converted to whole pixels.
            int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.txt_padding_m);
            if (spacesItemDecoration == null) {
                spacesItemDecoration = new SpacesItemDecoration(spacingInPixels);
                recyclerView.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
            }
            // A new adapter on each build; it reads contents directly, so it shows whatever rows
            // are already loaded.
            gridContentAdapter = new GridContentAdapter();
            recyclerView.setAdapter(gridContentAdapter);
        }

    }

    /**
     * The list counterpart of initGridView: hidden when contents is empty, otherwise a vertical
     * LinearLayoutManager with the same load-more rule and a fresh ListContentAdapter.
     */
    private void initListView() {
        recyclerView.removeAllViews();
        if (contents.size() == 0) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            if (recyclerView == null) {
                recyclerView = new RecyclerView(context);
            }

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            // Row content changes do not change the RecyclerView's own size, which lets it skip
            // layout passes on updates.
            recyclerView.setHasFixedSize(true);

            //loadmore
            recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {

                @Override
                public void onLoadMore(int current_page) {
                    // Same paging rule as the grid: advance currentPage, then fetch that page from
                    // the hashtag or search source.
                    if (current_page > currentPage) {
                        currentPage++;
                        if(hashTagId != 0){
                            loadHashTagContent();
                        }else{
                            loadContents();
                        }
                    }
                }
            });
            listContentAdapter = new ListContentAdapter();
            recyclerView.setAdapter(listContentAdapter);
        }
    }


    /**
     * Fetches page currentPage of search results, 20 items per page, using the user token, the
     * parsed type and sort codes and searchObj as the request body; results go into contents
     * through the callback.
     */
    public void loadContents() {
        ObecApi dataService = ApplicationConfig.getApiService();
        progressBar.setVisibility(View.VISIBLE);
        // Captured so the callback can tell whether a reload happened while this request was in
        // flight.
        final int requestReload = reloadCount;
       dataService.searchContents( userProfile.getToken(),Integer.parseInt(cTypeId),0,1,currentPage,20,false,Integer.parseInt(sort),searchObj)
                .enqueue(new retrofit2.Callback<ResponseContentList>() {
                    @Override
                    public void onResponse(Call<ResponseContentList> call, Response<ResponseContentList> response) {
                        // A stale reply returns before touching the progress bar, the labels or
                        // contents, which now belong to the newer request.
                        if (requestReload != reloadCount) {
                            return;
                        }

                        progressBar.setVisibility(View.GONE);
                        if (response.body() != null) {
                            // Three outcomes: a null body passes the error body to handleErrorApi;
                            // a non-200 HTTP status shows the error toast; with a body, code "200"
                            // is success, "516" ends the session, and any other code shows the
                            // toast.
                            if (response.code() == 200) {
                                if (response.body().getCode().equals("200")) {
                                    // E.g. a total of 57 gives the result label, a space, 57, a
                                    // space and the item label.
                                    String totalMsg = getResources().getString(R.string.search_result_)+" "+response.body().getPagination().getTotalItem()+ " "+getResources().getString(R.string.item);
                                    txt_result.setText(totalMsg);

                                    // A zero total shows the empty-state view and leaves contents
                                    // as it is.
                                    if( response.body().getPagination().getTotalItem() == 0){
                                        recyclerView.setVisibility(View.GONE);
                                        dummy.setVisibility(View.VISIBLE);
                                        txt_result.setText(totalMsg);
                                    }else {
                                        recyclerView.setVisibility(View.VISIBLE);
                                        dummy.setVisibility(View.GONE);
                                        // An empty page adds nothing. If contents is still empty,
                                        // as just after reload, the page builds the view through
                                        // initView; otherwise the rows are appended and the
                                        // attached adapter is notified. E.g. 20 rows on page 0
                                        // build the view, and 20 more on page 1 make 40 and
                                        // notify.
                                        if (response.body().getResult().size() != 0) {
                                            if (contents.size() == 0) {
                                                contents.addAll(response.body().getResult());
                                                initView();
                                            } else {
                                                contents.addAll(response.body().getResult());
                                                if (isGrid) {
                                                    gridContentAdapter.notifyDataSetChanged();
                                                } else {
                                                    listContentAdapter.notifyDataSetChanged();
                                                }
                                            }
                                        }
                                    }
                                }else if(response.body().getCode().equals("516")){
                                    AppUtils.sessionExpired(activity);
                                }else{
                                    Toast.makeText(context, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                                }
                            }else {
                                Toast.makeText(context, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            AppUtils.handleErrorApi(activity,  response.errorBody());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseContentList> call, Throwable t) {

                        // Network or parse failures land here; the progress bar is hidden and a
                        // generic error toast shown, with no page-count change.
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Fetches page currentPage of the hashtag's content, 10 items per page, with the type sent as
     * text and the parsed sort code. It handles replies the same way loadContents does. Unlike
     * loadContents, it does not show the progress bar before the call.
     */
    public void loadHashTagContent() {
        ObecApi dataService = ApplicationConfig.getApiService();
        // Same reload guard as loadContents: replies to a request made before the latest reload
        // are dropped.
        final int requestReload = reloadCount;
        dataService.getContentHashtag( hashTagId,cTypeId,10,currentPage,false,Integer.parseInt(sort))
                .enqueue(new retrofit2.Callback<ResponseContentList>() {
                    @Override
                    public void onResponse(Call<ResponseContentList> call, Response<ResponseContentList> response) {
                        if (requestReload != reloadCount) {
                            return;
                        }
                        progressBar.setVisibility(View.GONE);
                        if (response.body() != null) {
                            if (response.code() == 200) {
                                // Only body code "200" counts as success here; any other code,
                                // including the one loadContents treats as session expiry, shows
                                // the error toast.
                                if (response.body().getCode().equals("200")) {
                                    String totalMsg = getResources().getString(R.string.search_result_)+" "+response.body().getPagination().getTotalItem()+ " "+getResources().getString(R.string.item);
                                    txt_result.setText(totalMsg);

                                    if( response.body().getPagination().getTotalItem() == 0){
                                        recyclerView.setVisibility(View.GONE);
                                        dummy.setVisibility(View.VISIBLE);
                                        txt_result.setText(totalMsg);
                                    }else {
                                        recyclerView.setVisibility(View.VISIBLE);
                                        dummy.setVisibility(View.GONE);
                                        // Same append rule as loadContents: the first non-empty
                                        // page builds the view, later pages notify the attached
                                        // adapter.
                                        if (response.body().getResult().size() != 0) {
                                            if (contents.size() == 0) {
                                                contents.addAll(response.body().getResult());
                                                initView();
                                            } else {
                                                contents.addAll(response.body().getResult());
                                                if (isGrid) {
                                                    gridContentAdapter.notifyDataSetChanged();
                                                } else {
                                                    listContentAdapter.notifyDataSetChanged();
                                                }
                                            }
                                        }
                                    }

                                }else {
                                    Toast.makeText(context, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                                }
                            }else {
                                Toast.makeText(context, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            AppUtils.handleErrorApi(activity,  response.errorBody());
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseContentList> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The page counter and list are reset before the fetch because the response handlers treat an
     * empty contents list as a first page and build the adapter through initView. Without the
     * reset, new results would be appended after the old ones. The shown adapter is told the list
     * is now empty, so rows bound before the reply arrives read no old positions.
     */
    private void reload(){
        reloadCount++;
        currentPage = 0;
        contents.clear();
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        // Picks the data source the same way onLoadMore does, so page zero and later pages come
        // from one endpoint.
        if(hashTagId != 0){
            loadHashTagContent();
        }else{
            loadContents();
        }
    }

    /**
     * Resets the filter to all types: cType "0", every bar hidden and every button grey in the
     * current language. It does not fetch; onCreate and the toggle methods call reload afterwards.
     */
    private void selectAllType(){
        cTypeId = "0";
        bar_book.setVisibility(View.GONE);
        bar_video.setVisibility(View.GONE);
        bar_sound.setVisibility(View.GONE);
        bar_pic.setVisibility(View.GONE);
        bar_exam.setVisibility(View.GONE);
        bar_app.setVisibility(View.GONE);
        bar_flash.setVisibility(View.GONE);
        bar_template.setVisibility(View.GONE);

        if(AppUtils.isEn(this)){
            btn_book.setImageResource(R.mipmap.book_bts_gr_en);
            btn_video.setImageResource(R.mipmap.video_bts_gr_en);
            btn_pic.setImageResource(R.mipmap.pic_bts_gr_en);
            btn_sound.setImageResource(R.mipmap.sound_bts_gr_en);
            btn_app.setImageResource(R.mipmap.app_bts_gr_en);
            btn_exam.setImageResource(R.mipmap.exam_bts_gr_en);
            btn_template.setImageResource(R.mipmap.template_bts_gr_en);
            btn_flash.setImageResource(R.mipmap.flash_bts_gr_en);
        }else{
            btn_book.setImageResource(R.mipmap.book_bts_gr_th);
            btn_video.setImageResource(R.mipmap.video_bts_gr_th);
            btn_pic.setImageResource(R.mipmap.pic_bts_gr_th);
            btn_sound.setImageResource(R.mipmap.sound_bts_gr_th);
            btn_app.setImageResource(R.mipmap.app_bts_gr_th);
            btn_exam.setImageResource(R.mipmap.exam_bts_gr_th);
            btn_template.setImageResource(R.mipmap.template_bts_gr_th);
            btn_flash.setImageResource(R.mipmap.flash_bts_gr_th);
        }

    }

    /**
     * Pressing the button of the active type returns to all types; otherwise type "1" is selected,
     * its bar shown and only its image switched to the selected variant.
     */
    @OnClick(R.id.btn_book)
    public void chooseBook() {
        if(cTypeId.equals("1")){
            selectAllType();
        }else{
            cTypeId = "1";
            bar_book.setVisibility(View.VISIBLE);
            bar_video.setVisibility(View.GONE);
            bar_sound.setVisibility(View.GONE);
            bar_pic.setVisibility(View.GONE);
            bar_exam.setVisibility(View.GONE);
            bar_app.setVisibility(View.GONE);
            bar_flash.setVisibility(View.GONE);
            bar_template.setVisibility(View.GONE);

            if(AppUtils.isEn(this)){
                btn_book.setImageResource(R.mipmap.book_bts_en);
                btn_video.setImageResource(R.mipmap.video_bts_gr_en);
                btn_pic.setImageResource(R.mipmap.pic_bts_gr_en);
                btn_sound.setImageResource(R.mipmap.sound_bts_gr_en);
                btn_app.setImageResource(R.mipmap.app_bts_gr_en);
                btn_exam.setImageResource(R.mipmap.exam_bts_gr_en);
                btn_template.setImageResource(R.mipmap.template_bts_gr_en);
                btn_flash.setImageResource(R.mipmap.flash_bts_gr_en);
            }else{
                btn_book.setImageResource(R.mipmap.book_bts_th);
                btn_video.setImageResource(R.mipmap.video_bts_gr_th);
                btn_pic.setImageResource(R.mipmap.pic_bts_gr_th);
                btn_sound.setImageResource(R.mipmap.sound_bts_gr_th);
                btn_app.setImageResource(R.mipmap.app_bts_gr_th);
                btn_exam.setImageResource(R.mipmap.exam_bts_gr_th);
                btn_template.setImageResource(R.mipmap.template_bts_gr_th);
                btn_flash.setImageResource(R.mipmap.flash_bts_gr_th);
            }
        }

        // Asks the button's parent to give the button focus; in a scrolling parent this can bring
        // it into view. The fetch runs in both branches, so turning a type off refetches all
        // types.
        btn_book.getParent().requestChildFocus(btn_book, btn_book);
        reload();
    }

    /**
     * Same toggle pattern as chooseBook, with type code "3".
     */
    @OnClick(R.id.btn_video)
    public void chooseVideo() {
        if(cTypeId.equals("3")){
            selectAllType();
        }else{
            cTypeId = "3";
            bar_book.setVisibility(View.GONE);
            bar_video.setVisibility(View.VISIBLE);
            bar_sound.setVisibility(View.GONE);
            bar_pic.setVisibility(View.GONE);
            bar_exam.setVisibility(View.GONE);
            bar_app.setVisibility(View.GONE);
            bar_flash.setVisibility(View.GONE);
            bar_template.setVisibility(View.GONE);
            if(AppUtils.isEn(this)){
                btn_book.setImageResource(R.mipmap.book_bts_gr_en);
                btn_video.setImageResource(R.mipmap.video_bts_en);
                btn_pic.setImageResource(R.mipmap.pic_bts_gr_en);
                btn_sound.setImageResource(R.mipmap.sound_bts_gr_en);
                btn_app.setImageResource(R.mipmap.app_bts_gr_en);
                btn_exam.setImageResource(R.mipmap.exam_bts_gr_en);
                btn_template.setImageResource(R.mipmap.template_bts_gr_en);
                btn_flash.setImageResource(R.mipmap.flash_bts_gr_en);
            }else{
                btn_book.setImageResource(R.mipmap.book_bts_gr_th);
                btn_video.setImageResource(R.mipmap.video_bts_th);
                btn_pic.setImageResource(R.mipmap.pic_bts_gr_th);
                btn_sound.setImageResource(R.mipmap.sound_bts_gr_th);
                btn_app.setImageResource(R.mipmap.app_bts_gr_th);
                btn_exam.setImageResource(R.mipmap.exam_bts_gr_th);
                btn_template.setImageResource(R.mipmap.template_bts_gr_th);
                btn_flash.setImageResource(R.mipmap.flash_bts_gr_th);
            }
        }

        btn_video.getParent().requestChildFocus(btn_video, btn_video);
        reload();
    }

    /**
     * Same toggle pattern, with type code "5".
     */
    @OnClick(R.id.btn_sound)
    public void chooseSound() {
        if(cTypeId.equals("5")){
            selectAllType();
        }else{
            cTypeId = "5";
            bar_book.setVisibility(View.GONE);
            bar_video.setVisibility(View.GONE);
            bar_sound.setVisibility(View.VISIBLE);
            bar_pic.setVisibility(View.GONE);
            bar_exam.setVisibility(View.GONE);
            bar_app.setVisibility(View.GONE);
            bar_flash.setVisibility(View.GONE);
            bar_template.setVisibility(View.GONE);

            if(AppUtils.isEn(this)){
                btn_book.setImageResource(R.mipmap.book_bts_gr_en);
                btn_video.setImageResource(R.mipmap.video_bts_gr_en);
                btn_pic.setImageResource(R.mipmap.pic_bts_gr_en);
                btn_sound.setImageResource(R.mipmap.sound_bts_en);
                btn_app.setImageResource(R.mipmap.app_bts_gr_en);
                btn_exam.setImageResource(R.mipmap.exam_bts_gr_en);
                btn_template.setImageResource(R.mipmap.template_bts_gr_en);
                btn_flash.setImageResource(R.mipmap.flash_bts_gr_en);
            }else{
                btn_book.setImageResource(R.mipmap.book_bts_gr_th);
                btn_video.setImageResource(R.mipmap.video_bts_gr_th);
                btn_pic.setImageResource(R.mipmap.pic_bts_gr_th);
                btn_sound.setImageResource(R.mipmap.sound_bts_th);
                btn_app.setImageResource(R.mipmap.app_bts_gr_th);
                btn_exam.setImageResource(R.mipmap.exam_bts_gr_th);
                btn_template.setImageResource(R.mipmap.template_bts_gr_th);
                btn_flash.setImageResource(R.mipmap.flash_bts_gr_th);
            }
        }

        btn_sound.getParent().requestChildFocus(btn_sound, btn_sound);
        reload();
    }

    /**
     * Same toggle pattern, with type code "4".
     */
    @OnClick(R.id.btn_pic)
    public void choosePic() {
        if(cTypeId.equals("4")){
            selectAllType();
        }else{
            cTypeId = "4";
            bar_book.setVisibility(View.GONE);
            bar_video.setVisibility(View.GONE);
            bar_sound.setVisibility(View.GONE);
            bar_pic.setVisibility(View.VISIBLE);
            bar_exam.setVisibility(View.GONE);
            bar_app.setVisibility(View.GONE);
            bar_flash.setVisibility(View.GONE);
            bar_template.setVisibility(View.GONE);

            if(AppUtils.isEn(this)){
                btn_book.setImageResource(R.mipmap.book_bts_gr_en);
                btn_video.setImageResource(R.mipmap.video_bts_gr_en);
                btn_pic.setImageResource(R.mipmap.pic_bts_en);
                btn_sound.setImageResource(R.mipmap.sound_bts_gr_en);
                btn_app.setImageResource(R.mipmap.app_bts_gr_en);
                btn_exam.setImageResource(R.mipmap.exam_bts_gr_en);
                btn_template.setImageResource(R.mipmap.template_bts_gr_en);
                btn_flash.setImageResource(R.mipmap.flash_bts_gr_en);
            }else{
                btn_book.setImageResource(R.mipmap.book_bts_gr_th);
                btn_video.setImageResource(R.mipmap.video_bts_gr_th);
                btn_pic.setImageResource(R.mipmap.pic_bts_th);
                btn_sound.setImageResource(R.mipmap.sound_bts_gr_th);
                btn_app.setImageResource(R.mipmap.app_bts_gr_th);
                btn_exam.setImageResource(R.mipmap.exam_bts_gr_th);
                btn_template.setImageResource(R.mipmap.template_bts_gr_th);
                btn_flash.setImageResource(R.mipmap.flash_bts_gr_th);
            }
        }

        btn_pic.getParent().requestChildFocus(btn_pic, btn_pic);
        reload();
    }

    /**
     * Same toggle pattern, with type code "8".
     */
    @OnClick(R.id.btn_exam)
    public void chooseExam() {
        if(cTypeId.equals("8")){
            selectAllType();
        }else{
            cTypeId = "8";
            bar_book.setVisibility(View.GONE);
            bar_video.setVisibility(View.GONE);
            bar_sound.setVisibility(View.GONE);
            bar_pic.setVisibility(View.GONE);
            bar_exam.setVisibility(View.VISIBLE);
            bar_app.setVisibility(View.GONE);
            bar_flash.setVisibility(View.GONE);
            bar_template.setVisibility(View.GONE);

            if(AppUtils.isEn(this)){
                btn_book.setImageResource(R.mipmap.book_bts_gr_en);
                btn_video.setImageResource(R.mipmap.video_bts_gr_en);
                btn_pic.setImageResource(R.mipmap.pic_bts_gr_en);
                btn_sound.setImageResource(R.mipmap.sound_bts_gr_en);
                btn_app.setImageResource(R.mipmap.app_bts_gr_en);
                btn_exam.setImageResource(R.mipmap.exam_bts_en);
                btn_template.setImageResource(R.mipmap.template_bts_gr_en);
                btn_flash.setImageResource(R.mipmap.flash_bts_gr_en);
            }else{
                btn_book.setImageResource(R.mipmap.book_bts_gr_th);
                btn_video.setImageResource(R.mipmap.video_bts_gr_th);
                btn_pic.setImageResource(R.mipmap.pic_bts_gr_th);
                btn_sound.setImageResource(R.mipmap.sound_bts_gr_th);
                btn_app.setImageResource(R.mipmap.app_bts_gr_th);
                btn_exam.setImageResource(R.mipmap.exam_bts_th);
                btn_template.setImageResource(R.mipmap.template_bts_gr_th);
                btn_flash.setImageResource(R.mipmap.flash_bts_gr_th);
            }
        }

        btn_exam.getParent().requestChildFocus(btn_exam, btn_exam);
        reload();
    }

    /**
     * Same toggle pattern, with type code "2".
     */
    @OnClick(R.id.btn_app)
    public void chooseApp() {
        if(cTypeId.equals("2")){
            selectAllType();
        }else{
            cTypeId = "2";
            bar_book.setVisibility(View.GONE);
            bar_video.setVisibility(View.GONE);
            bar_sound.setVisibility(View.GONE);
            bar_pic.setVisibility(View.GONE);
            bar_exam.setVisibility(View.GONE);
            bar_app.setVisibility(View.VISIBLE);
            bar_flash.setVisibility(View.GONE);
            bar_template.setVisibility(View.GONE);

            if(AppUtils.isEn(this)){
                btn_book.setImageResource(R.mipmap.book_bts_gr_en);
                btn_video.setImageResource(R.mipmap.video_bts_gr_en);
                btn_pic.setImageResource(R.mipmap.pic_bts_gr_en);
                btn_sound.setImageResource(R.mipmap.sound_bts_gr_en);
                btn_app.setImageResource(R.mipmap.app_bts_en);
                btn_exam.setImageResource(R.mipmap.exam_bts_gr_en);
                btn_template.setImageResource(R.mipmap.template_bts_gr_en);
                btn_flash.setImageResource(R.mipmap.flash_bts_gr_en);
            }else{
                btn_book.setImageResource(R.mipmap.book_bts_gr_th);
                btn_video.setImageResource(R.mipmap.video_bts_gr_th);
                btn_pic.setImageResource(R.mipmap.pic_bts_gr_th);
                btn_sound.setImageResource(R.mipmap.sound_bts_gr_th);
                btn_app.setImageResource(R.mipmap.app_bts_th);
                btn_exam.setImageResource(R.mipmap.exam_bts_gr_th);
                btn_template.setImageResource(R.mipmap.template_bts_gr_th);
                btn_flash.setImageResource(R.mipmap.flash_bts_gr_th);
            }
        }

        btn_app.getParent().requestChildFocus(bar_app, btn_app);
        reload();
    }

    /**
     * Same toggle pattern, with type code "11".
     */
    @OnClick(R.id.btn_template)
    public void chooseTemplate() {
        if(cTypeId.equals("11")){
            selectAllType();
        }else{
            cTypeId = "11";
            bar_book.setVisibility(View.GONE);
            bar_video.setVisibility(View.GONE);
            bar_sound.setVisibility(View.GONE);
            bar_pic.setVisibility(View.GONE);
            bar_exam.setVisibility(View.GONE);
            bar_app.setVisibility(View.GONE);
            bar_flash.setVisibility(View.GONE);
            bar_template.setVisibility(View.VISIBLE);

            if(AppUtils.isEn(this)){
                btn_book.setImageResource(R.mipmap.book_bts_gr_en);
                btn_video.setImageResource(R.mipmap.video_bts_gr_en);
                btn_pic.setImageResource(R.mipmap.pic_bts_gr_en);
                btn_sound.setImageResource(R.mipmap.sound_bts_gr_en);
                btn_app.setImageResource(R.mipmap.app_bts_gr_en);
                btn_exam.setImageResource(R.mipmap.exam_bts_gr_en);
                btn_template.setImageResource(R.mipmap.template_bts_en);
                btn_flash.setImageResource(R.mipmap.flash_bts_gr_en);
            }else{
                btn_book.setImageResource(R.mipmap.book_bts_gr_th);
                btn_video.setImageResource(R.mipmap.video_bts_gr_th);
                btn_pic.setImageResource(R.mipmap.pic_bts_gr_th);
                btn_sound.setImageResource(R.mipmap.sound_bts_gr_th);
                btn_app.setImageResource(R.mipmap.app_bts_gr_th);
                btn_exam.setImageResource(R.mipmap.exam_bts_gr_th);
                btn_template.setImageResource(R.mipmap.template_bts_th);
                btn_flash.setImageResource(R.mipmap.flash_bts_gr_th);
            }
        }

        btn_template.getParent().requestChildFocus(bar_template, btn_template);
        reload();
    }

    /**
     * Same toggle pattern, with type code "6".
     */
    @OnClick(R.id.btn_flash)
    public void chooseFlash() {
        if(cTypeId.equals("6")){
           selectAllType();
        }else{
            cTypeId = "6";
            bar_book.setVisibility(View.GONE);
            bar_video.setVisibility(View.GONE);
            bar_sound.setVisibility(View.GONE);
            bar_pic.setVisibility(View.GONE);
            bar_exam.setVisibility(View.GONE);
            bar_app.setVisibility(View.GONE);
            bar_flash.setVisibility(View.VISIBLE);
            bar_template.setVisibility(View.GONE);

            if(AppUtils.isEn(this)){
                btn_book.setImageResource(R.mipmap.book_bts_gr_en);
                btn_video.setImageResource(R.mipmap.video_bts_gr_en);
                btn_pic.setImageResource(R.mipmap.pic_bts_gr_en);
                btn_sound.setImageResource(R.mipmap.sound_bts_gr_en);
                btn_app.setImageResource(R.mipmap.app_bts_gr_en);
                btn_exam.setImageResource(R.mipmap.exam_bts_gr_en);
                btn_template.setImageResource(R.mipmap.template_bts_gr_en);
                btn_flash.setImageResource(R.mipmap.flash_bts_en);
            }else{
                btn_book.setImageResource(R.mipmap.book_bts_gr_th);
                btn_video.setImageResource(R.mipmap.video_bts_gr_th);
                btn_pic.setImageResource(R.mipmap.pic_bts_gr_th);
                btn_sound.setImageResource(R.mipmap.sound_bts_gr_th);
                btn_app.setImageResource(R.mipmap.app_bts_gr_th);
                btn_exam.setImageResource(R.mipmap.exam_bts_gr_th);
                btn_template.setImageResource(R.mipmap.template_bts_gr_th);
                btn_flash.setImageResource(R.mipmap.flash_bts_th);
            }
        }

        btn_flash.getParent().requestChildFocus(btn_flash, btn_flash);
        reload();
    }

    /**
     * Makes sure searchChoose exists before the dialog opens, since onChooseCate reads it when the
     * choice event arrives.
     */
    @OnClick(R.id.btn_cate)
    public void chooseCate() {
        if(searchChoose == null){
            searchChoose = new SearchChoose();
        }
        SearchCateDialogFragment fragment = SearchCateDialogFragment.newInstance(getResources().getString(R.string.search_cate));
        fragment.show(getSupportFragmentManager(), "");
    }

    @OnClick(R.id.btn_sort)
    public void chooseSort() {
        SortSearchDialogFragment fragment = SortSearchDialogFragment.newInstance(getResources().getString(R.string.search_sort));
        fragment.show(getSupportFragmentManager(), "");
    }

    /**
     * Copies the four id groups from searchChoose into searchObj's advance search, then the
     * selected indicators as one comma-separated id string, updates the label and reloads.
     * searchObj and its advance search must be non-null here.
     */
    @Subscribe
    public void onChooseCate(SearchCateDialogFragment.EventChooseCateSearch event) {

        searchObj.getAdvanceSearch().setClasses(searchChoose.getClasses());
        searchObj.getAdvanceSearch().setSubjectIds(searchChoose.getSubjectIds());
        searchObj.getAdvanceSearch().setDeweies(searchChoose.getDeweies());
        searchObj.getAdvanceSearch().setPublisherIds(searchChoose.getPublisherIds());

        String indicatorIds = "";
        ArrayList<Category> categories = searchChoose.getSelectedIndicatorList();
        // The first id is taken as is and each later one is prefixed with a comma; e.g. ids 4, 9
        // and 12 give "4,9,12", and no selected indicators give "".
        for(int i=0; i<categories.size(); i++){
            if(i==0){
                indicatorIds = categories.get(i).getId();
            }else{
                indicatorIds += ","+categories.get(i).getId();
            }
        }

        searchObj.getAdvanceSearch().setIndicatorIds(indicatorIds);
        String name = searchChoose.getClasseNames() + " "+searchChoose.getSubjectNames()+ " "+ searchChoose.getDeweieNames()+" "+ searchChoose.getPublisherNames();

        // The same empty-name rule as onCreate: if only spaces remain, the prompt is shown instead
        // of the names.
        if(name.replace(" ","").isEmpty()){
            txt_cate.setText(getResources().getString(R.string.search_choose_cate));
        }else{
            txt_cate.setText(name.trim());
        }

        reload();
    }

    /**
     * Shows the chosen sort name and stores its code, which must be numeric because both loaders
     * parse it; reload then refetches from page zero.
     */
    @Subscribe
    public void onChooseSort(SortSearchDialogFragment.EventSort event) {
        txt_sort.setText(event.getCategoryName());
        sort = event.getCategoryCode();
        reload();
    }

    /**
     * Flips between list and grid and rebuilds from the rows already in contents, without a
     * network call. The button then shows the icon of the other layout, the one a tap would switch
     * to.
     */
    @OnClick(R.id.btn_list_grid)
    public void switchLayout(){
        if(isGrid){
            isGrid = false;
            btn_list_grid.setImageResource(R.mipmap.grid_gr);
            initView();
        }else{
            isGrid = true;
            btn_list_grid.setImageResource(R.mipmap.list_gr);
            initView();
        }
    }

    private String getCateNameFromObject(SearchChoose choose) {
        return "";
    }

    /**
     * List rows: a cover sized by content type, title, author, date, rating and download count.
     * Tapping a row opens DescriptionActivity with that content's id.
     */
    public class ListContentAdapter extends RecyclerView.Adapter<ListContentAdapter.ViewHolderList> {

        @Override
        public ViewHolderList onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_list, parent, false);
            return new ViewHolderList(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolderList holder, final int position) {
            // Every row gets the same grey background.
            holder.item_list.setBackgroundColor(getResources().getColor(R.color.bg_grey));

            // Cover size in the list depends on the content type. Type "1" uses book_h as height.
            // Type "3" uses book_h for width and book_w for height. All others use book_w as
            // height. Every type but "3" keeps the layout's book_w width.
            holder.img_cover.getLayoutParams().width = (int) context.getResources().getDimension(R.dimen.book_w);
            if(contents.get(position).getCtypeId().equals("1")){
                holder.img_cover.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen.book_h);
            }else if(contents.get(position).getCtypeId().equals("3")){
                holder.img_cover.getLayoutParams().width = (int) context.getResources().getDimension(R.dimen.book_h);
                holder.img_cover.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen.book_w);
            }else{
                holder.img_cover.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen.book_w);
            }

            // A null or empty image URL shows the default cover; otherwise Picasso loads the URL
            // through LimitSizeTransformation, with the default cover as placeholder.
            if(contents.get(position).getImgUrl()!=null && !contents.get(position).getImgUrl().equals("")){
                Picasso.get().load(contents.get(position).getImgUrl()).transform(new LimitSizeTransformation()).placeholder(R.mipmap.bookdefault).into(holder.img_cover);
            }else{
                holder.img_cover.setImageResource(R.mipmap.bookdefault);
            }


            holder.txt_title.setText(contents.get(position).getName());
            if(contents.get(position).getAuthName() != null)
                holder.txt_author.setText(contents.get(position).getAuthName());

            if(contents.get(position).getPublishDate() != null)
                holder.txt_date.setText(contents.get(position).getPublishDate());

            if(contents.get(position).getVisitor() != null)
                holder.txt_download.setText("("+contents.get(position).getVisitor()+" ดาวน์โหลด)");
            else
                holder.txt_download.setText("(0 ดาวน์โหลด)");

            // Rating comes straight from the content item.
            holder.ratingBar.setRating(contents.get(position).getRating());
            // The download label is the getCntDl count, a space and the localized download word;
            // e.g. 12 gives "12" followed by that word.
            holder.txt_download.setText(contents.get(position).getCntDl()+ " "+getResources().getString(R.string.download));

            // The position bound here is used when the row is tapped, to look up the content and
            // pass its id under the "id" extra.
            holder.btn_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SearchResultActivity.this.context, DescriptionActivity.class);
                    intent.putExtra("id", contents.get(position).getcId());
                    SearchResultActivity.this.startActivity(intent);
                }
            });
        }

        /**
         * Row count follows contents, which the loaders append to before notifying.
         */
        @Override
        public int getItemCount() {
            return contents.size();
        }

        //////holder
        public class ViewHolderList extends RecyclerView.ViewHolder {
            MyTextViewBold txt_title;
            MyTextView txt_author;
            MyTextView txt_date;
            MyTextView txt_download;
            RelativeLayout btn_content;
            ImageView img_cover;
            MaterialRatingBar ratingBar;
            RelativeLayout item_list;

            public ViewHolderList(View itemView) {
                super(itemView);
                txt_title = itemView.findViewById(R.id.txt_title);
                txt_author = itemView.findViewById(R.id.txt_author);
                txt_date = itemView.findViewById(R.id.txt_date);
                txt_download = itemView.findViewById(R.id.txt_download);
                img_cover = itemView.findViewById(R.id.img_cover);
                btn_content = itemView.findViewById(R.id.btn_content);
                item_list = itemView.findViewById(R.id.item_list);
                ratingBar = itemView.findViewById(R.id.rating);

            }
        }

    }

    /**
     * Grid cells showing only a cover and a title. Each cover is cover_width wide, and its height
     * depends on the content type. Tapping a cell opens DescriptionActivity with the content id.
     */
    public class GridContentAdapter extends RecyclerView.Adapter<GridContentAdapter.ViewHolderList> {

        @Override
        public ViewHolderList onCreateViewHolder(final ViewGroup parent, final int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_grid, parent, false);
            return new ViewHolderList(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolderList holder, final int position) {
            // Type "1" is 4:3 tall, type "3" is 3:4 wide and all others are square. The multiply
            // runs before the integer divide, so e.g. 526 gives 526*4/3 = 701 and 526*3/4 = 394.
            holder.img_cover.getLayoutParams().width = cover_width;
            if(contents.get(position).getCtypeId().equals("1")){
                holder.img_cover.getLayoutParams().height = cover_width*4/3;
            }else if(contents.get(position).getCtypeId().equals("3")){
                holder.img_cover.getLayoutParams().height = cover_width*3/4;
            }else{
                holder.img_cover.getLayoutParams().height =  cover_width;
            }

            // Same image rule as the list: a missing or empty URL shows the default cover,
            // otherwise Picasso loads it with the default cover as placeholder.
            if(contents.get(position).getImgUrl()!=null && !contents.get(position).getImgUrl().equals("")){
                Picasso.get().load(contents.get(position).getImgUrl()).transform(new LimitSizeTransformation()).placeholder(R.mipmap.bookdefault).into(holder.img_cover);
            }else{
                holder.img_cover.setImageResource(R.mipmap.bookdefault);
            }

            holder.txt_title.setText(contents.get(position).getName());

            // As in the list, the bound position picks which content id is sent to
            // DescriptionActivity under "id".
            holder.btn_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SearchResultActivity.this.context, DescriptionActivity.class);
                    intent.putExtra("id", contents.get(position).getcId());
                    SearchResultActivity.this.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return contents.size();
        }

        //////holder
        public class ViewHolderList extends RecyclerView.ViewHolder {
            MyTextViewBold txt_title;
            RelativeLayout btn_content;
            ImageView img_cover;

            public ViewHolderList(View itemView) {
                super(itemView);
                txt_title = itemView.findViewById(R.id.txt_title);
                img_cover = itemView.findViewById(R.id.img_cover);
                btn_content = itemView.findViewById(R.id.btn_content);
            }
        }

    }
}

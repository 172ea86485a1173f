/*
 * Pages through the contents of one content type from the API, 20 per request, and shows them in a
 * vertical RecyclerView with a result count or an empty-state view. reload resets the page, the
 * list and the scroll listeners, then calls loadContents, which sends a request for currentPage.
 * The first non-empty page builds the adapter and the load-more listener through initListNews, and
 * each later page is appended to the same contents list that the inner adapter reads. A response
 * is applied only while the fragment is added and no reload has happened since its request was
 * sent.
 */
package com.mirono.obec2019.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.mirono.obec2019.Activity.DescriptionActivity;
import com.mirono.obec2019.Config.ApplicationConfig;
import com.mirono.obec2019.Config.ObecApi;
import com.mirono.obec2019.Listener.EndlessRecyclerOnScrollListener;
import com.mirono.obec2019.Model.Content.Content;
import com.mirono.obec2019.Model.Profile;
import com.mirono.obec2019.Model.Response.ResponseContentList;
import com.mirono.obec2019.Model.Search;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.AppUtils;
import com.mirono.obec2019.Widgets.LimitSizeTransformation;
import com.mirono.obec2019.Widgets.MyTextView;
import com.mirono.obec2019.Widgets.MyTextViewBold;

import java.util.ArrayList;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the contents of one content type, 20 per page, with pull-to-refresh and load-more on
 * scroll. newInstance keeps the ctype id, sort key and search in the arguments too, and onCreate
 * reads them back, so a fragment the framework re-creates loads the same list.
 */
public class ContentListFragment extends BaseBusFragment implements SwipeRefreshLayout.OnRefreshListener  {

    @BindView(R.id.txt_result)
    MyTextViewBold txt_result;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipe_container;
    @BindView(R.id.dummy)
    RelativeLayout dummy;
    @BindView(R.id.progressBar)
    RelativeLayout progressBar;

    /**
     * Both are captured in onCreateView; the adapter and the Toasts use context, so neither is set
     * before the view exists.
     */
    Activity activity;
    Context context;
    String sortKey;
    String cTypeId;
    /**
     * Read in onCreateView; while it is null loadContents returns before any request, and its
     * token goes with every request.
     */
    Profile userProfile;
    ListNewsAdapter listNewsAdapter;
    Search searchObj;
          /**
           * Shared by the response callback and ListNewsAdapter; getItemCount returns its size, so
           * items are added here before the adapter is created or notified.
           */
          ArrayList<Content> contents = new ArrayList<>();
          /**
           * Zero-based page index sent with each request; reload sets it back to 0 and only the
           * load-more listener advances it.
           */
          int currentPage=0;
          boolean isGotTotalPage =false;
          int totalPage=0;
          /**
           * Counts reloads, so that a response to a request sent before the latest reload is
           * dropped instead of being added to the fresh list.
           */
          int reloads=0;

    public ContentListFragment() {
        // Required empty public constructor
    }

    /**
     * newInstance calls these setters and also puts the same values in the arguments, which
     * onCreate reads back over them.
     */
    public void setSortKey(String key)
    {
        this.sortKey = key;
    }
    public void setCtypeId(String id)
    {
        this.cTypeId = id;
    }
    public void setSearch(Search obj)
    {
        this.searchObj =obj;
    }

    /**
     * A null search is stored as null; loadContents then sends an empty Search instead.
     */
    public static ContentListFragment newInstance(String ctypeId,String sortKey,Search search)
    {
        ContentListFragment fragment = new ContentListFragment();
        fragment.setSortKey(sortKey);
        fragment.setSearch(search);
        fragment.setCtypeId(ctypeId);
        Bundle args = new Bundle();
        args.putString("ctypeId", ctypeId);
        args.putString("sortKey", sortKey);
        args.putSerializable("search", search);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the values from the setters are kept; with them, they replace the
        // setters' values, which match when the fragment came from newInstance.
        if (getArguments() != null) {
            cTypeId = getArguments().getString("ctypeId");
            sortKey = getArguments().getString("sortKey");
            searchObj = (Search) getArguments().getSerializable("search");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_content_list, container, false);
        // Must run before reload, which uses recyclerView, swipe_container and progressBar.
        ButterKnife.bind(this, view);
        activity = getActivity();
        context = getContext();
        // Read before the first reload; if no profile is stored, no request is sent and the list
        // stays empty.
        userProfile = AppUtils.getUserProfile(context);

        swipe_container.setOnRefreshListener(this);

        // Every new view starts from page 0 with an empty list.
        reload();
        return view;
    }

    @Override
    public void onRefresh() {
        reload();
        // The swipe spinner is stopped at once; progressBar shows the pending request instead.
        swipe_container.setRefreshing(false);
    }


    private void reload()
    {
        recyclerView.removeAllViews();
        // Setting the adapter to null goes with the cleared list, so the next first page takes the
        // initListNews path.
        listNewsAdapter = null;
        // The old list's load-more listener goes too; initListNews adds the new list's own.
        recyclerView.clearOnScrollListeners();
        currentPage=0;
        contents.clear();
        // Incremented before loadContents, so the new request captures the new count and every
        // older one is dropped.
        reloads++;

        loadContents();
    }



    /**
     * Runs only from the response callback when contents was empty before the first page was
     * added; it creates a fresh layout manager, adapter and load-more listener.
     */
    private void initListNews() {
        if(recyclerView==null){
            recyclerView = new RecyclerView(context);
        }

        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        listNewsAdapter = new ListNewsAdapter();
        recyclerView.setAdapter(listNewsAdapter);


        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(manager) {
            @Override
            public void onLoadMore(int current_page) {
                // A page is requested only when the listener's page number is above currentPage,
                // and only one step further. Example: currentPage 0, listener reports 1, so
                // currentPage becomes 1 and page 1 is fetched; a second report of 1 does nothing.
                if(current_page>currentPage){
                    currentPage++;
                    loadContents();
                }
            }
        });


    }


    /**
     * Turns sortKey into a sort id, stops without a request when cTypeId or userProfile is null,
     * then shows progressBar and enqueues the search for currentPage.
     */
    public void loadContents() {
        ObecApi apiService  = ApplicationConfig.getApiService();

        // sortId stays 0 when sortKey is null; a non-null key is compared with the localized
        // strings, and a key matching none of them gets 4, as the new-content key does.
        int sortId=0;
        if(sortKey!=null){
            if(sortKey.equals(getString(R.string.content_cate_new))){
                sortId = 4;
            }else if(sortKey.equals(getString(R.string.content_cate_recommend))){
                sortId = 3;
            }else if(sortKey.equals(getString(R.string.content_cate_download))){
                sortId = 2;
            }else if(sortKey.equals(getString(R.string.content_cate_rating))){
                sortId = 3;
            }else if(sortKey.equals(getString(R.string.content_cate_all))){
                sortId = 1;
            }else{
                sortId=4;
            }
        }


        // searchObj is left unchanged; an empty Search is built for each call while it is null.
        Search search = searchObj == null ? new Search() : searchObj;
        if(cTypeId==null){
            return;
        }

        if(userProfile==null)return;

        progressBar.setVisibility(View.VISIBLE);

        final int reload = reloads;
        // Sends the token, the ctype id as an int, the page currentPage and a page size of 20,
        // plus sortId and the search. A ctype id that is not a decimal number makes
        // Integer.parseInt throw NumberFormatException.
        apiService.searchContents(userProfile.getToken(),Integer.parseInt(cTypeId),0,1,currentPage,20,false,sortId,search).enqueue(new Callback<ResponseContentList>() {
            @Override
            public void onResponse(Call<ResponseContentList> call, Response<ResponseContentList> response) {
                // The response can arrive after the fragment is detached. getResources() and the
                // bound views must not be touched then, nor the list after a later reload.
                if(isAdded() && reload == reloads){
                    progressBar.setVisibility(View.GONE);

                    if(response.body()!=null){
                        // Both the HTTP status and the code inside the body must be 200 for the
                        // list to be updated.
                        if(response.code()==200){
                            if(response.body().getCode().equals("200")){

                                String resultText = getResources().getString(R.string.search_result_)+" "+response.body().getPagination().getTotalItem()+" "+getResources().getString(R.string.item);
                                txt_result.setText(resultText);

                                // A total of zero hides the list and shows the dummy view; the
                                // count text is still shown.
                                if(response.body().getPagination().getTotalItem()==0)
                                {
                                    recyclerView.setVisibility(View.GONE);
                                    dummy.setVisibility(View.VISIBLE);
                                    txt_result.setText(resultText);
                                }
                                else
                                {
                                    recyclerView.setVisibility(View.VISIBLE);
                                    dummy.setVisibility(View.GONE);
                                    // An empty page adds nothing, so neither the list nor the
                                    // adapter changes.
                                    if(response.body().getResult().size()!=0)
                                    {
                                        // An empty list means this is the first page after a
                                        // reload, when listNewsAdapter is null, so initListNews
                                        // builds it. Otherwise the adapter exists and is notified
                                        // of the appended items.
                                        if(contents.size()==0){
                                            //display
                                            contents.addAll(response.body().getResult());
                                            initListNews();

                                        }else{
                                            contents.addAll(response.body().getResult());
                                            listNewsAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }

                            }else if(response.body().getCode().equals("516")){
                                AppUtils.sessionExpired(getActivity());
                            }else{
                                Toast.makeText(context, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(context, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A response without a body, as Retrofit gives for a non-2xx status, goes
                        // to handleErrorApi with its error body.
                        AppUtils.handleErrorApi(getActivity(),response.errorBody());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseContentList> call, Throwable t) {
                // Only isAdded is checked here, which guards the use of getResources and the bound
                // views.
                if(isAdded()){
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                }


            }
        });


    }

    /**
     * Reads the fragment's contents list directly instead of holding its own copy, so the list and
     * this adapter always agree on the item count.
     */
    public class ListNewsAdapter extends RecyclerView.Adapter<ListNewsAdapter.ViewHolderList> {

        /**
         * Looks each row view up once by id when the holder is created; binding then reuses these
         * references.
         */
        public class ViewHolderList extends RecyclerView.ViewHolder {

            MyTextViewBold txt_title;
            MyTextView txt_author;
            MyTextView txt_date;
            MyTextView txt_download;
            ImageView img_cover;
            RelativeLayout btn_content;
            MaterialRatingBar ratingBar;

            public ViewHolderList(View v) {
                super(v);
                txt_title = (MyTextViewBold) v.findViewById(R.id.txt_title);
                txt_author = (MyTextView) v.findViewById(R.id.txt_author);
                txt_date = (MyTextView) v.findViewById(R.id.txt_date);
                txt_download = (MyTextView) v.findViewById(R.id.txt_download);
                img_cover = (ImageView) v.findViewById(R.id.img_cover);
                btn_content = (RelativeLayout) v.findViewById(R.id.btn_content);
                ratingBar = (MaterialRatingBar) v.findViewById(R.id.rating);

            }
        }


        @Override
        public ViewHolderList onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_content_list, viewGroup, false);
            ViewHolderList vh = new ViewHolderList(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(ViewHolderList holder, final int position) {
            // The cover size depends on the item's ctype id: for "1" the height is book_h, for "3"
            // the width is book_h and the height book_w, and for any other id the height is
            // book_w.
            if(contents.get(position).getCtypeId().equals("1")){
                holder.img_cover.getLayoutParams().height = (int)context.getResources().getDimension(R.dimen.book_h);
            }else if(contents.get(position).getCtypeId().equals("3")){
                holder.img_cover.getLayoutParams().width = (int)context.getResources().getDimension(R.dimen.book_h);
                holder.img_cover.getLayoutParams().height = (int)context.getResources().getDimension(R.dimen.book_w);
            }else{
                holder.img_cover.getLayoutParams().height = (int)context.getResources().getDimension(R.dimen.book_w);
            }

            // A null or empty URL sets the default image directly; otherwise Picasso loads the URL
            // through LimitSizeTransformation(512,512) and shows the same default image while it
            // loads.
            if(contents.get(position).getImgUrl()!=null&&!contents.get(position).getImgUrl().equals("")){
                Picasso.get()
                        .load(contents.get(position).getImgUrl())
                        .transform(new LimitSizeTransformation(512,512))
                        .placeholder(R.mipmap.bookdefault)
                        .into(holder.img_cover);
            }else{
                holder.img_cover.setImageResource(R.mipmap.bookdefault);
            }

            holder.txt_title.setText(contents.get(position).getName());
            // Author and date are set only when they are non-null.
            if(contents.get(position).getAuthName() !=null){
                holder.txt_author.setText(contents.get(position).getAuthName());
            }

            if(contents.get(position).getPublishDate() !=null){
                holder.txt_date.setText(contents.get(position).getPublishDate());
            }

            if(contents.get(position).getVisitor() !=null){
                holder.txt_download.setText("("+contents.get(position).getVisitor()+" ดาวน์โหลด)");
            }else{
                holder.txt_download.setText("(0 ดาวน์โหลด)");
            }

            holder.ratingBar.setRating(contents.get(position).getRating());


            holder.txt_download.setText(contents.get(position).getCntDl()+" "+getResources().getString(R.string.download));

            // The position is captured when the row is bound; a tap opens DescriptionActivity with
            // that item's cId as the "id" extra.
            holder.btn_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, DescriptionActivity.class);
                    i.putExtra("id",contents.get(position).getcId());
                    context.startActivity(i);

                }
            });


        }

        @Override
        public int getItemCount() {
            return contents.size();
        }
    }
}

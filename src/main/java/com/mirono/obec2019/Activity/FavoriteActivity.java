/*
 * Shows the user's favourite contents from the API, as a two-column grid or a one-column list,
 * filtered by a search text and ordered by a sort code. Any change of mode, search text or sort
 * goes through reload, which drops both adapters and the shared contents list and then calls
 * getFavorite. The reply fills contents, and only then does initView build the layout manager,
 * decorations and adapter for the current mode. Both adapters read the outer contents field when
 * they bind, so they show whatever list reload last put there. setImageCate gives both adapters
 * the type badge and the placeholder image.
 */
package com.mirono.obec2019.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.mirono.obec2019.Config.ApplicationConfig;
import com.mirono.obec2019.Dialog.SortDialogFragment;
import com.mirono.obec2019.Model.Content.Content;
import com.mirono.obec2019.Model.Response.ResponseFavorites;
import com.mirono.obec2019.Model.Search;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.AppUtils;
import com.mirono.obec2019.Util.ScreenUtils;
import com.mirono.obec2019.Widgets.BackgroundItemDecoration;
import com.mirono.obec2019.Widgets.FrameLayoutDisable;
import com.mirono.obec2019.Widgets.LimitSizeTransformation;
import com.mirono.obec2019.Widgets.MyEditText;
import com.mirono.obec2019.Widgets.MyTextView;
import com.mirono.obec2019.Widgets.MyTextViewBold;
import com.mirono.obec2019.Widgets.SpacesItemShelfDecoration;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavoriteActivity extends BaseBusActivity {


    /**
     * Shared by both adapters. reload swaps in a new empty list instead of clearing this one, and
     * getFavorite only fills it while it is empty.
     */
    ArrayList<Content> contents = new ArrayList<>();
    int screenWidth;
    @BindView(R.id.txt_sort)
    MyTextView txt_sort;
    @BindView(R.id.txt_search)
    MyEditText txt_search;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerview;
    @BindView(R.id.img_grid)
    ImageView img_grid;
    @BindView(R.id.img_list)
    ImageView img_list;
    @BindView(R.id.dummy)
    RelativeLayout dummy;
    /**
     * Sent as the search message, where an empty string means no filter. search sets it, and
     * emptying the search box clears it.
     */
    String searchKey = "";
    /**
     * Sort code sent to the API. It starts at 2 and is replaced by the code chosen in the sort
     * dialog.
     */
    int sort = 2;
    /**
     * Page index sent with each request. Nothing here changes it, so every request asks for page 0
     * with a page size of 10.
     */
    int page = 0;
    /**
     * Either "grid" or "list"; initView builds nothing for any other value.
     */
    String mode = "grid";
    /**
     * The latest favourites request. A reply to an earlier one, overtaken by a later change, is
     * dropped.
     */
    Call<ResponseFavorites> favoriteCall;
    ListBookAdapter listBookAdapter;
    GridBookAdapter listGridAdapter;
    ScreenUtils screenUtils;
    /**
     * Grid cover width in pixels: the screen width less 28, halved for two columns.
     */
    int cover_width;
    /**
     * Both decorations are kept in fields so that a mode change can remove them from the recycler.
     */
    BackgroundItemDecoration backgroundItemDecoration;
    SpacesItemShelfDecoration spacesItemShelfDecoration;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        ButterKnife.bind(this);

        // Emptying the search box, by deleting or clearing, resets the filter and reloads at once.
        // Typed text does nothing until the search button is pressed.
        txt_search.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable e) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
                if (txt_search.getText().length() == 0) {
                    searchKey = "";
                    reload();
                }
            }
        });

        screenUtils = new ScreenUtils(this);
        screenWidth = screenUtils.getScreenWidth();
        // Example: a 1080-pixel-wide screen gives (1080 - 28) / 2 = 526.
        cover_width = (screenWidth - 28 )/2;

        getFavorite();
    }

    /**
     * Builds a Search holding the current key and asks for up to 10 favourites for the current
     * page and sort. The call is stored in favoriteCall before it is enqueued, so that the reply
     * can be matched against it.
     */
    private void getFavorite(){
        Search search = new Search();
        search.setSearchMsg(searchKey);
        favoriteCall = ApplicationConfig.getApiService().getFavorites(AppUtils.getToken(this)
        , 10
        , page
        , false
        , sort
        , search);
        favoriteCall.enqueue(new Callback<ResponseFavorites>() {
            @Override
            public void onResponse(Call<ResponseFavorites> call, Response<ResponseFavorites> response) {
                if (call != favoriteCall) {
                    return;
                }
                // A null body means an HTTP error status, and its error body goes to the shared
                // handler.
                if (response.body() != null) {
                    // Code "200" is success and "516" leads to the session-expired handling; any
                    // other code only shows the generic error toast.
                    if (response.body().getCode().equals("200")) {
                        // A total of zero shows the empty placeholder instead of the list.
                        if (response.body().getPagination().getTotalItem() == 0){
                            recyclerview.setVisibility(View.GONE);
                            dummy.setVisibility(View.VISIBLE);
                        }else{
                            recyclerview.setVisibility(View.VISIBLE);
                            dummy.setVisibility(View.GONE);
                            // Results are taken only into an empty list, which reload ensures. The
                            // adapter is built here, once data has arrived, not when the mode
                            // changes.
                            if (response.body().getResult().size() != 0 && contents.size() == 0) {
                                contents.addAll(response.body().getResult());
                                initView();
                            }
                        }

                    }else if(response.body().getCode().equals("516")){
                        AppUtils.sessionExpired(FavoriteActivity.this);
                    } else {
                        Toast.makeText(FavoriteActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    AppUtils.handleErrorApi(FavoriteActivity.this, response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<ResponseFavorites> call, Throwable t) {
                Toast.makeText(FavoriteActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Clears the rows on screen, drops both adapters, swaps in a new empty list and fetches again.
     * A new adapter for the current mode is attached only when the reply brings items.
     */
    private void reload(){
        recyclerview.removeAllViews();
        listBookAdapter = null;
        listGridAdapter = null;
        contents = new ArrayList<>();
        getFavorite();
    }

    private void initView() {
        if (mode.equals("grid")) {
            initGridView();
        } else if (mode.equals("list")) {
            initListView();
        }
    }

    /**
     * Sets a two-column grid and removes any background decoration. It adds the shelf spacing
     * decoration from the padding and margin dimensions, then attaches a new grid adapter.
     */
    private void initGridView() {
        if (recyclerview == null) {
            recyclerview = new RecyclerView(this);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerview.setLayoutManager(gridLayoutManager);
        int pad = getResources().getDimensionPixelSize(R.dimen.txt_padding_m);
        int margin = getResources().getDimensionPixelSize(R.dimen.field_margin_ms);

        if (backgroundItemDecoration != null) {
            recyclerview.removeItemDecoration(backgroundItemDecoration);
            backgroundItemDecoration = null;
        }
        // Added only while absent, so reloading in grid mode does not stack the spacing.
        if (spacesItemShelfDecoration == null) {
            spacesItemShelfDecoration = new SpacesItemShelfDecoration(pad , margin);
            recyclerview.addItemDecoration(spacesItemShelfDecoration);
        }


        listGridAdapter = new GridBookAdapter();
        recyclerview.setAdapter(listGridAdapter);
    }

    /**
     * Sets a one-column linear layout and removes both decorations, so list rows carry no grid
     * spacing.
     */
    private void initListView() {
        if (recyclerview == null) {
            recyclerview = new RecyclerView(this);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(linearLayoutManager);

        if (spacesItemShelfDecoration != null) {
            recyclerview.removeItemDecoration(spacesItemShelfDecoration);
            spacesItemShelfDecoration = null;
        }
        if (backgroundItemDecoration != null) {
            recyclerview.removeItemDecoration(backgroundItemDecoration);
            backgroundItemDecoration = null;
        }

        listBookAdapter = new ListBookAdapter();
        recyclerview.setAdapter(listBookAdapter);
    }

    /**
     * Swaps both icons to their grid-mode images, then reloads so that the grid adapter is built
     * from fresh data.
     */
    @OnClick(R.id.img_grid)
    public void changeViewGrid() {
        mode = "grid";
        img_grid.setImageResource(R.mipmap.grid_gn);
        img_list.setImageResource(R.mipmap.list_gr);
        reload();
    }

    @OnClick(R.id.img_list)
    public void changeViewList() {
       mode = "list";
       img_grid.setImageResource(R.mipmap.grid_gr);
       img_list.setImageResource(R.mipmap.list_gn);
        reload();
    }

    /**
     * The typed text becomes the filter only when the button is pressed; an empty box clears the
     * filter instead.
     */
    @OnClick(R.id.btn_search)
    public void search() {
        if (txt_search.getText().length() != 0) {
            searchKey = txt_search.getText().toString();
        } else {
            searchKey = "";
        }
        reload();
    }

    /**
     * Shows the sort dialog. The choice comes back through onChooseSort, not as a return value.
     */
    @OnClick(R.id.btn_sort)
    public void sort() {
        SortDialogFragment categoryDialogFragment = SortDialogFragment.newInstance(getResources().getString(R.string.shelf_sort));
        categoryDialogFragment.show(getSupportFragmentManager(), "");
    }
    /**
     * Receives the sort dialog's event from the event bus, shows its name and parses its code as
     * the new sort. A code that is not a whole number makes Integer.valueOf throw
     * NumberFormatException.
     */
    @Subscribe
    public void onChooseSort(SortDialogFragment.EventSort event) {
        txt_sort.setText(event.getCategoryName());
        sort = Integer.valueOf(event.getCategoryCode());
        reload();
    }

    /**
     * Binds one row per content with the shelf list layout, showing the title, author, date, type
     * badge and cover.
     */
    public class ListBookAdapter extends
            RecyclerView.Adapter<ListBookAdapter.ViewHolderList> {

        @Override
        public ViewHolderList onCreateViewHolder(ViewGroup parent,
                                                 int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_content_shelf_list, parent, false);

            ViewHolderList viewHolder = new ViewHolderList(itemView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolderList holder, final int position) {
            // The check mark is hidden on every row of this screen.
            holder.img_check.setVisibility(View.GONE);
            String ctype = contents.get(position).getCtypeId();
            int image_cover = setImageCate(ctype, holder.img_cate, holder.llcate);

            // Cover height depends on type: "1" takes the book height, "3" takes three quarters of
            // the book width, and any other type takes the book width.
            if (contents.get(position).getCtypeId().equals("1")) {
                holder.img_cover.getLayoutParams().height = (int) getResources().getDimension(R.dimen.book_h);
            }else if(contents.get(position).getCtypeId().equals("3")){
                holder.img_cover.getLayoutParams().height = (int) (getResources().getDimension(R.dimen.book_w) * 3f / 4f);

            }else{
                holder.img_cover.getLayoutParams().height = (int) getResources().getDimension(R.dimen.book_w);
            }
            // Picasso shows the type's placeholder while the cover loads, then applies
            // LimitSizeTransformation before display.
            Picasso.get().load(contents.get(position).getImgUrl()).transform(new LimitSizeTransformation()).placeholder(image_cover)
                    .into(holder.img_cover);
            holder.txt_title.setText(contents.get(position).getName());

            // A null author or date empties that text view, which a recycled row may still fill.
            if (contents.get(position).getAuthName() != null) {
                holder.txt_author.setText(contents.get(position).getAuthName());
            } else {
                holder.txt_author.setText("");
            }
            if (contents.get(position).getPublishDate() != null) {
                holder.txt_date.setText(contents.get(position).getPublishDate());
            } else {
                holder.txt_date.setText("");
            }

            // The listener reads contents at click time with the bound position. It opens
            // DescriptionActivity with the content id under the "id" extra.
            holder.btn_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(FavoriteActivity.this, DescriptionActivity.class);
                    intent.putExtra("id", contents.get(position).getcId());
                    startActivity(intent);
                }
            });
        }



        @Override
        public int getItemCount() {
            return contents.size();
        }

        public class ViewHolderList extends RecyclerView.ViewHolder {
            ImageView img_cover, img_cate, img_check;
            MyTextView txt_title, txt_date, txt_author;
            RelativeLayout llcate, btn_content;
            FrameLayoutDisable img_edit_cover;

            public ViewHolderList(View itemView) {
                super(itemView);
                btn_content = itemView.findViewById(R.id.btn_content);
                llcate = itemView.findViewById(R.id.llcate);
                img_cover = itemView.findViewById(R.id.img_cover);
                img_check = itemView.findViewById(R.id.img_check);
                img_cate = itemView.findViewById(R.id.img_cate);
                txt_title = itemView.findViewById(R.id.txt_title);
                txt_author = itemView.findViewById(R.id.txt_author);
                txt_date = itemView.findViewById(R.id.txt_date);
                img_edit_cover = itemView.findViewById(R.id.img_edit_cover);
            }
        }
    }

    /**
     * Binds one grid cell per content, with a cover sized from cover_width, the type badge and the
     * title.
     */
    public class GridBookAdapter extends
            RecyclerView.Adapter<GridBookAdapter.ViewHolderList> {

        @Override
        public ViewHolderList onCreateViewHolder(ViewGroup parent,
                                                 int viewType) {
            View itemView = LayoutInflater.from(FavoriteActivity.this)
                    .inflate(R.layout.item_content_shelf_grid, parent, false);

            ViewHolderList viewHolder = new ViewHolderList(itemView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolderList holder, final int position) {
            String ctype = contents.get(position).getCtypeId();
            int image_cover = setImageCate(ctype, holder.img_cate, holder.llcate);
            holder.img_cover.getLayoutParams().width = cover_width;
            holder.img_cover.getLayoutParams().height = cover_width*4/3;
            holder.img_cover.getLayoutParams().width = cover_width;

            // With a cover_width of 526, type "1" gets 526 * 4 / 3 = 701 in integer division, type
            // "3" gets 526 * 3 / 4 = 394, and any other type gets 526.
            if (contents.get(position).getCtypeId().equals("1")) {
                holder.img_cover.getLayoutParams().height = cover_width*4/3;
            }else if(contents.get(position).getCtypeId().equals("3")){
                holder.img_cover.getLayoutParams().height = cover_width*3/4;
            }else{
                holder.img_cover.getLayoutParams().height = cover_width;
            }

            Picasso.get().load(contents.get(position).getImgUrl()).transform(new LimitSizeTransformation()).placeholder(image_cover)
                    .into(holder.img_cover);
            holder.txt_title.setText(contents.get(position).getName());

            // Opens DescriptionActivity for the content at this position, the same as a list row.
            holder.btn_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(FavoriteActivity.this, DescriptionActivity.class);
                    intent.putExtra("id", contents.get(position).getcId());
                    startActivity(intent);
                }
            });

        }


        @Override
        public int getItemCount() {
            return contents.size();
        }

        public class ViewHolderList extends RecyclerView.ViewHolder {
            ImageView img_cover, img_cate, img_check;
            RelativeLayout llcate, btn_content;
            MyTextViewBold txt_title ;

            public ViewHolderList(View itemView) {
                super(itemView);
                btn_content = itemView.findViewById(R.id.btn_content);
                llcate = itemView.findViewById(R.id.llcate);
                img_cover = itemView.findViewById(R.id.img_cover);
                img_check = itemView.findViewById(R.id.img_check);
                img_cate = itemView.findViewById(R.id.img_cate);
                txt_title = itemView.findViewById(R.id.txt_title);
            }
        }
    }
    /**
     * Sets the badge background and icon for a content type and returns the matching placeholder
     * drawable id. Type "1" and any unlisted type get the book look.
     */
    private int setImageCate(String ctype, ImageView img_cate, RelativeLayout llcate) {
        int image_coverdefault = R.mipmap.bookdefault;
        if (ctype.equals("1")) { //หนังสือ
            llcate.setBackground(ContextCompat.getDrawable(FavoriteActivity.this, R.drawable.bg_cate_green));
            img_cate.setImageResource(R.mipmap.book_w);
            image_coverdefault = R.mipmap.bookdefault;
        }  else if(ctype.equals("2")){
            llcate.setBackground(ContextCompat.getDrawable(FavoriteActivity.this, R.drawable.bg_cate_red));
            img_cate.setImageResource(R.mipmap.app_w);
            image_coverdefault = R.mipmap.appdefault;
        } else if(ctype.equals("3")){
            llcate.setBackground(ContextCompat.getDrawable(FavoriteActivity.this, R.drawable.bg_cate_pink));
            img_cate.setImageResource(R.mipmap.video_play);
            image_coverdefault = R.mipmap.videodefault;
        }else if(ctype.equals("4")){
            llcate.setBackground(ContextCompat.getDrawable(FavoriteActivity.this, R.drawable.bg_cate_blue));
            img_cate.setImageResource(R.mipmap.pic);
            image_coverdefault = R.mipmap.picturedefault;
        }else if(ctype.equals("5")){
            llcate.setBackground(ContextCompat.getDrawable(FavoriteActivity.this, R.drawable.bg_cate_orange));
            img_cate.setImageResource(R.mipmap.sound);
            image_coverdefault = R.mipmap.sounddefault;
        }else if(ctype.equals("6")){
            llcate.setBackground(ContextCompat.getDrawable(FavoriteActivity.this, R.drawable.bg_cate_orange_d));
            img_cate.setImageResource(R.mipmap.flash);
            image_coverdefault = R.mipmap.flashdefault;
        }else if(ctype.equals("7")){
            // the pictures badge, as its placeholder; a recycled row would keep another type's
            llcate.setBackground(ContextCompat.getDrawable(FavoriteActivity.this, R.drawable.bg_cate_blue));
            img_cate.setImageResource(R.mipmap.pic);
            image_coverdefault = R.mipmap.picturedefault;
        }else  if(ctype.equals("8")){
            llcate.setBackground(ContextCompat.getDrawable(FavoriteActivity.this, R.drawable.bg_cate_purple));
            img_cate.setImageResource(R.mipmap.exam);
            image_coverdefault = R.mipmap.examdefault;
        }else{  //หนังสือ
            llcate.setBackground(ContextCompat.getDrawable(FavoriteActivity.this, R.drawable.bg_cate_green));
            img_cate.setImageResource(R.mipmap.book_w);
            image_coverdefault = R.mipmap.bookdefault;
        }
        return image_coverdefault;
    }
}

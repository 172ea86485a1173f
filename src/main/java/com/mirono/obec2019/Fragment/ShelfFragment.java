/*
 * Lists the current user's stored books from the local Realm database in one RecyclerView, laid
 * out as a two-column grid, a list or an eight-column shelf depending on mode. The query
 * parameters shelfId, searchKey and sort feed DatabaseRealm.getBooks. The view switches, the
 * search field and the Otto @Subscribe handlers all call reload, which rebuilds books and a fresh
 * adapter for the current mode. All three inner adapters read the shared books list directly. In
 * edit mode checkList holds one selection flag per books index, and deleteBooks,
 * showDialogMoveBook and onMoveShelf read it and shrink it in step with books. Shelf mode pads
 * books with new Book objects to full rows of eight; the shelf adapter hides entries whose uuid is
 * null and the other modes strip them.
 */
package com.mirono.obec2019.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.mirono.obec2019.Activity.DescriptionActivity;
import com.mirono.obec2019.Activity.MainActivity;
import com.mirono.obec2019.Database.DatabaseRealm;
import com.mirono.obec2019.Dialog.ShelfDialogFragment;
import com.mirono.obec2019.Dialog.SortDialogFragment;
import com.mirono.obec2019.Model.Profile;
import com.mirono.obec2019.Model.db.Book;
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
import com.mirono.obec2019.Widgets.VerticalTextView;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;

public class ShelfFragment extends BaseBusFragment {

    /**
     * These views are filled by ButterKnife.bind in onCreateView and are null before that, so
     * every method touching them must run after onCreateView.
     */
    @BindView(R.id.txt_shelf)   MyTextView txt_shelf;
    @BindView(R.id.txt_sort)    MyTextView txt_sort;
    @BindView(R.id.txt_search)  MyEditText txt_search;
    @BindView(R.id.btn_edit)    MyTextViewBold btn_edit;
    @BindView(R.id.img_grid)    ImageView img_grid;
    @BindView(R.id.img_list)    ImageView img_list;
    @BindView(R.id.img_shelf)   ImageView img_shelf;
    @BindView(R.id.recyclerView)    RecyclerView recyclerview;
    @BindView(R.id.disable1)    FrameLayoutDisable disable1;
    @BindView(R.id.disable2)    FrameLayoutDisable disable2;
    @BindView(R.id.disable3)    FrameLayoutDisable disable3;

    Profile userProfile;
    Context context;
    /**
     * Rows currently shown, as returned by getBooks for shelfId, searchKey and sort; in shelf mode
     * it also holds padding entries, and every adapter indexes straight into this field.
     */
    ArrayList<Book> books = new ArrayList<>();
    /**
     * Rebuilt from the checked rows each time showDialogMoveBook runs and handed to the move
     * dialog.
     */
    ArrayList<Book> selectedBooks = new ArrayList<>();
    /**
     * One flag per entry of books while edit mode is on, matched by index; it is empty outside
     * edit mode, which the bind methods test before reading it.
     */
    ArrayList<Boolean> checkList = new ArrayList<>();
    /**
     * Passed unchanged to getBooks on every query; onDeleteShelf falls back to shelfId "0"
     * together with the all-shelves label.
     */
    String searchKey = "", sort = "4", shelfId = "0";
    /**
     * Read by every bind and scroll callback to decide whether check boxes and the edit overlay
     * show.
     */
    boolean isEdit = false;
    int screenWidth;
    /**
     * Pixel width of one grid cover, set once in onCreateView from the screen width.
     */
    int cover_width;
    ScreenUtils screenUtils;
    BackgroundItemDecoration backgroundItemDecoration;
    SpacesItemShelfDecoration spacesItemShelfDecoration;
    /**
     * "grid" and "list" select those layouts; any other value, such as "shelf", falls through to
     * the shelf branch in initView, showEditMode, HideEditMode and the refresh code.
     */
    String mode = "grid";
    Activity activity;

    /**
     * reload nulls all three, and initView then creates only the one for the current mode, and
     * only when books is not empty; refresh code calls notifyDataSetChanged on the one matching
     * mode.
     */
    ListBookAdapter listBookAdapter;
    GridBookAdapter listGridAdapter;
    ShelfBookAdapter listShelfAdapter;

    Realm realm;
    /**
     * Created in onCreateView before initView runs, so every query path depends on that order.
     */
    DatabaseRealm databaseRealm;

    public ShelfFragment() {}

    public static ShelfFragment newInstance() {
        return new ShelfFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_shelf, container, false);
        // Binding has to happen before the TextWatcher is attached and before initView touches
        // recyclerview.
        ButterKnife.bind(this, view);

        activity = getActivity();
        context = getContext();

        // The profile's uId scopes setDefaultShelf and every getBooks call, so userProfile must be
        // set before initView runs.
        if(AppUtils.getUserProfile(context) != null){
            userProfile = AppUtils.getUserProfile(context);
        }

        txt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only clearing the field reloads; typed text is applied when the field is clicked
                // (search), so emptying the box brings back the unfiltered list at once.
                if(txt_search.getText().length() == 0){
                    searchKey = "";
                    reload();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        databaseRealm = new DatabaseRealm(context);
        // Runs before the first query made by initView below.
        databaseRealm.setDefaultShelf(activity,userProfile.getuId());

        screenUtils = new ScreenUtils(getActivity());
        screenWidth = screenUtils.getScreenWidth();

        // Two grid columns share the width left after 28 pixels of spacing; for a 1080-pixel
        // screen, (1080 - 28) / 2 = 526.
        cover_width = (screenWidth - 28)/2;

        initView();

        return view;
    }

    /**
     * Rebuilds the list: it queries books with the current parameters and hands off to the builder
     * for mode, each of which sets layout manager, decorations, adapter and scroll listener.
     */
    private void initView() {

        books = databaseRealm.getBooks(userProfile.getuId(),shelfId,searchKey,sort);

        // Each view below adds its own scroll listener, so the last view's listener goes first.
        recyclerview.clearOnScrollListeners();
        if(mode.equals("grid")){
            initGridView();
        }else if(mode.equals("list")){
            initListView();
        }else{
            initShelfView();
        }

    }

    private void initGridView() {
        // Clears child views left from the previous layout before the layout manager and adapter
        // are replaced.
        recyclerview.removeAllViews();
        // An empty result hides the RecyclerView instead of showing an empty grid; no adapter is
        // created in that case.
        if(books.size() != 0){

            // Strips padding entries left by shelf mode, which have no cover or name to bind.
            removeNullBooks();

            recyclerview.setVisibility(View.VISIBLE);

            if (recyclerview == null) {
                recyclerview = new RecyclerView(context);
            }

            // Two columns, matching cover_width, which is half the usable screen width.
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            recyclerview.setLayoutManager(gridLayoutManager);

            int space = getResources().getDimensionPixelSize(R.dimen.txt_padding_m);
            int horizontal_margin = getResources().getDimensionPixelSize(R.dimen.field_margin_ms);

            // Decorations accumulate on a RecyclerView, so the other mode's decoration is removed
            // before this mode's spacing is applied.
            if (backgroundItemDecoration != null) {
                recyclerview.removeItemDecoration(backgroundItemDecoration);
                backgroundItemDecoration = null;
            }

            // The null check keeps the spacing decoration from being added a second time when
            // reload rebuilds the grid.
            if (spacesItemShelfDecoration == null) {
                spacesItemShelfDecoration = new SpacesItemShelfDecoration(space, horizontal_margin);
                recyclerview.addItemDecoration(spacesItemShelfDecoration);
            }

            listGridAdapter = new GridBookAdapter();
            recyclerview.setAdapter(listGridAdapter);

            // Holders already bound before isEdit changed can reappear on scroll without a fresh
            // bind, so on each scroll event the first and last visible holders get their check box
            // and overlay visibility reset from isEdit.
            recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    GridBookAdapter.ViewHolderList vhFirst = (GridBookAdapter.ViewHolderList) recyclerview.findViewHolderForAdapterPosition(gridLayoutManager.findFirstVisibleItemPosition());
                    // A null holder means that position is not attached, so nothing is changed.
                    if (vhFirst != null) {
                        if (isEdit) {
                            vhFirst.img_check.setVisibility(View.VISIBLE);
                            vhFirst.img_edit_cover.setVisibility(View.VISIBLE);
                        } else {
                            vhFirst.img_check.setVisibility(View.GONE);
                            vhFirst.img_edit_cover.setVisibility(View.GONE);
                        }
                    }

                    GridBookAdapter.ViewHolderList vhLast = (GridBookAdapter.ViewHolderList) recyclerview.findViewHolderForAdapterPosition(gridLayoutManager.findLastVisibleItemPosition());
                    if (vhLast != null) {
                        if (isEdit) {
                            vhLast.img_check.setVisibility(View.VISIBLE);
                            vhLast.img_edit_cover.setVisibility(View.VISIBLE);
                        } else {
                            vhLast.img_check.setVisibility(View.GONE);
                            vhLast.img_edit_cover.setVisibility(View.GONE);
                        }
                    }


                }
            });

        }else{
            recyclerview.setVisibility(View.GONE);
        }

    }

    private void initListView(){
        recyclerview.removeAllViews();

        if(books.size() != 0){
            // Same padding removal as the grid, for the same reason.
            removeNullBooks();

            recyclerview.setVisibility(View.VISIBLE);

            // The list uses neither decoration, so both are removed and nulled, which lets
            // initGridView add its spacing decoration again later through its null check.
            if(spacesItemShelfDecoration != null){
                recyclerview.removeItemDecoration(spacesItemShelfDecoration);
                spacesItemShelfDecoration = null;
            }

            if(backgroundItemDecoration != null){
                recyclerview.removeItemDecoration(backgroundItemDecoration);
                backgroundItemDecoration = null;
            }

            if (recyclerview == null) {
                recyclerview = new RecyclerView(context);
            }

            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            recyclerview.setLayoutManager(linearLayoutManager);

            listBookAdapter = new ListBookAdapter();
            recyclerview.setAdapter(listBookAdapter);

            // Same scroll repair as the grid, but here only the check box visibility is reset.
            recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    ListBookAdapter.ViewHolderList vhFirst = (ListBookAdapter.ViewHolderList) recyclerview.findViewHolderForAdapterPosition(linearLayoutManager.findFirstVisibleItemPosition());
                    if(vhFirst != null){
                        if(isEdit){
                            vhFirst.img_check.setVisibility(View.VISIBLE);
                        }else{
                            vhFirst.img_check.setVisibility(View.GONE);
                        }
                    }

                    ListBookAdapter.ViewHolderList vhLast = (ListBookAdapter.ViewHolderList) recyclerview.findViewHolderForAdapterPosition(linearLayoutManager.findLastVisibleItemPosition());
                    if(vhLast != null){
                        if(isEdit){
                            vhLast.img_check.setVisibility(View.VISIBLE);
                        }else{
                            vhLast.img_check.setVisibility(View.GONE);
                        }
                    }
                }
            });

        }else{
            recyclerview.setVisibility(View.GONE);
        }

    }

    private void initShelfView(){
        recyclerview.removeAllViews();
        if(books.size() != 0){

            // Padding is appended to books itself, so these entries are the ones removeNullBooks
            // later strips and the shelf adapter hides.
            addEmptyBook();

            recyclerview.setVisibility(View.VISIBLE);

            if (recyclerview == null) {
                recyclerview = new RecyclerView(context);
            }

            // Eight columns per shelf row, matching the padding of books to multiples of 8.
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 8);
            recyclerview.setLayoutManager(gridLayoutManager);

            // The grid's spacing decoration is removed and nulled; shelf cells use the padding
            // views toggled in ShelfBookAdapter instead.
            if (spacesItemShelfDecoration != null) {
                recyclerview.removeItemDecoration(spacesItemShelfDecoration);
                spacesItemShelfDecoration = null;
            }

            listShelfAdapter = new ShelfBookAdapter();
            recyclerview.setAdapter(listShelfAdapter);

            // Same scroll repair as the grid, using the shelf holder's check box and overlay.
            recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    ShelfBookAdapter.ViewHolderList vhFirst = (ShelfBookAdapter.ViewHolderList) recyclerview.findViewHolderForAdapterPosition(gridLayoutManager.findFirstVisibleItemPosition());
                    if (vhFirst != null) {
                        if (isEdit) {
                            vhFirst.img_check.setVisibility(View.VISIBLE);
                            vhFirst.img_edit_cover.setVisibility(View.VISIBLE);
                        } else {
                            vhFirst.img_check.setVisibility(View.GONE);
                            vhFirst.img_edit_cover.setVisibility(View.GONE);
                        }
                    }

                    ShelfBookAdapter.ViewHolderList vhLast = (ShelfBookAdapter.ViewHolderList) recyclerview.findViewHolderForAdapterPosition(gridLayoutManager.findLastVisibleItemPosition());
                    if (vhLast != null) {
                        if (isEdit) {
                            vhLast.img_check.setVisibility(View.VISIBLE);
                            vhLast.img_edit_cover.setVisibility(View.VISIBLE);
                        } else {
                            vhLast.img_check.setVisibility(View.GONE);
                            vhLast.img_edit_cover.setVisibility(View.GONE);
                        }
                    }

                }
            });

        }else{
            recyclerview.setVisibility(View.GONE);
        }

    }

    // pads the list with empty books until it fills whole shelf rows of 8
    private void addEmptyBook() {
        // One Book is added per call until the size divides by 8: with 13 entries it runs at 13,
        // 14 and 15 and stops at 16. A size already divisible by 8, including 0, adds nothing.
        if(books.size() % 8 != 0){
            Book b = new Book();
            books.add(b);
            addEmptyBook();
        }
    }

    /**
     * Entries whose uuid is null are the padding that shelf mode adds; removing them leaves only
     * real books for the grid and list adapters.
     */
    private void removeNullBooks() {
        // Walks backwards so remove(i) only shifts entries already visited; a forward loop would
        // skip the element after each removal.
        for(int i = books.size() - 1;i >= 0;i--){
            if(books.get(i).getUuid() == null){
                books.remove(i);
            }
        }
    }

    private void reload(){

        // All three adapters are dropped so that only the one initView creates for the current
        // mode remains.
        recyclerview.removeAllViews();
        listBookAdapter = null;
        listGridAdapter = null;
        listShelfAdapter = null;

        books.clear();

        // The list is replaced by a fresh query with the current shelfId, searchKey and sort.
        books = databaseRealm.getBooks(userProfile.getuId(),shelfId,searchKey,sort);

        initView();

        // Edit mode is left after a reload because checkList is matched to books by index and the
        // new list may differ in length or order; HideEditMode empties checkList and hides the
        // edit menu.
        if(isEdit){
            HideEditMode();
        }

    }

    private void showEditMode() {
        btn_edit.setText(R.string.shelf_finish);

        ((MainActivity)getActivity()).showEditMenu();

        // checkList is rebuilt with one false flag per entry so its indexes match books exactly;
        // in shelf mode this includes the padding entries.
        checkList.clear();

        for(int i = 0;i < books.size();i++){
            checkList.add(false);

            if(mode.equals("grid")){
                // Only attached holders are found; the rest return null and pick up the state from
                // isEdit when they are next bound.
                GridBookAdapter.ViewHolderList vhList = (GridBookAdapter.ViewHolderList) recyclerview.findViewHolderForAdapterPosition(i);
                if(vhList != null){
                    vhList.img_check.setVisibility(View.VISIBLE);
                    vhList.img_check.setImageResource(R.mipmap.check_blank);
                    vhList.img_edit_cover.setVisibility(View.VISIBLE);
                }
            }else if(mode.equals("list")){
                ListBookAdapter.ViewHolderList vhList = (ListBookAdapter.ViewHolderList) recyclerview.findViewHolderForAdapterPosition(i);
                if(vhList != null){
                    vhList.img_check.setVisibility(View.VISIBLE);
                    vhList.img_check.setImageResource(R.mipmap.check_blank);
                    vhList.img_edit_cover.setVisibility(View.VISIBLE);
                }
            }else{
                ShelfBookAdapter.ViewHolderList vhList = (ShelfBookAdapter.ViewHolderList) recyclerview.findViewHolderForAdapterPosition(i);
                if(vhList != null){
                    vhList.img_check.setVisibility(View.VISIBLE);
                    vhList.img_check.setImageResource(R.mipmap.check_blank);
                    vhList.img_edit_cover.setVisibility(View.VISIBLE);
                }
            }

        }

        // Set last; the bind and scroll callbacks read it from then on to show check boxes on rows
        // that come on screen later.
        isEdit = true;
    }

    private void HideEditMode() {

        btn_edit.setText(R.string.shelf_edit);

        for(int i = 0;i < books.size();i++){

            if(mode.equals("grid")){
                GridBookAdapter.ViewHolderList vhList = (GridBookAdapter.ViewHolderList) recyclerview.findViewHolderForAdapterPosition(i);
                if(vhList != null){
                    vhList.img_check.setVisibility(View.GONE);
                    // onBindViewHolder only sets the check icon while checkList is non-empty, so
                    // the blank icon set here is what a reused holder keeps after edit mode ends.
                    vhList.img_check.setImageResource(R.mipmap.check_blank);
                    vhList.img_edit_cover.setVisibility(View.GONE);
                }
            }else if(mode.equals("list")){
                ListBookAdapter.ViewHolderList vhList = (ListBookAdapter.ViewHolderList) recyclerview.findViewHolderForAdapterPosition(i);
                if(vhList != null){
                    vhList.img_check.setVisibility(View.GONE);
                    vhList.img_check.setImageResource(R.mipmap.check_blank);
                    vhList.img_edit_cover.setVisibility(View.GONE);
                }
            }else{
                ShelfBookAdapter.ViewHolderList vhList = (ShelfBookAdapter.ViewHolderList) recyclerview.findViewHolderForAdapterPosition(i);
                if(vhList != null){
                    vhList.img_check.setVisibility(View.GONE);
                    vhList.img_check.setImageResource(R.mipmap.check_blank);
                    vhList.img_edit_cover.setVisibility(View.GONE);
                }
            }

        }

        // Cleared after the views are reset; from then on the bind methods skip the check icon
        // because the list is empty.
        checkList.clear();

        ((MainActivity)getActivity()).hideEditMenu();

        isEdit = false;
    }

    public void deleteBooks(){
        // Scans checkList for any true flag; with no selection, or outside edit mode where
        // checkList is empty, only a toast is shown.
        boolean isNotSelected = true;
        for(int i = 0;i < checkList.size();i++){
            if(checkList.get(i)){
                isNotSelected = false;
            }
        }
        if(!isNotSelected){
            new AlertDialog.Builder(context)
                    .setTitle(getResources().getString(R.string.alert))
                    .setMessage(getResources().getString(R.string.alert_shelf_delete))
                    .setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Deletes from the highest index down so that removing an entry from
                            // books and checkList does not shift indexes still to be visited; with
                            // indexes 2 and 5 checked, 5 goes first and 2 still names the same
                            // book.
                            for(int i = checkList.size() - 1 ;i >= 0 ;i--){
                                if(checkList.get(i)){
                                    // The book file is deleted only if it exists and the result is
                                    // only logged; the database row below is removed whatever
                                    // happens to the files.
                                    File file = new File(books.get(i).getPath());
                                    if (file.exists()){
                                        if (file.delete()){
                                            Log.i("file Deleted :", "" + books.get(i).getPath());
                                        }
                                        else{
                                            Log.i("file not Deleted :", "" + books.get(i).getPath());
                                        }
                                    }

                                    // A sibling path named after the book path with an extra "s"
                                    // is removed recursively through AppUtils.deleteRecursive.
                                    File pathContent = new File(books.get(i).getPath()+"s");

                                    AppUtils.deleteRecursive(pathContent);

                                    // The cover image file is removed the same way as the book
                                    // file.
                                    File file_c = new File(books.get(i).getCoverPath());
                                    if (file_c.exists()){
                                        if (file_c.delete()){
                                            Log.i("file Deleted :", "" + books.get(i).getPath());
                                        }
                                        else{
                                            Log.i("file not Deleted :", "" + books.get(i).getPath());
                                        }
                                    }
                                    // The Realm row is deleted by uuid before the entry leaves the
                                    // local list, so books.get(i) still refers to that book here.
                                    databaseRealm.deleteBook(books.get(i).getUuid());
                                    books.remove(i);
                                    checkList.remove(i);
                                }
                            }

                            // Only the adapter for the current mode is refreshed; shelf mode first
                            // pads books back to a multiple of 8, since removals can leave a
                            // partial last row.
                            if(mode.equals("grid")){
                                listGridAdapter.notifyDataSetChanged();
                            }else if(mode.equals("list")){
                                listBookAdapter.notifyDataSetChanged();
                            }else{
                                addEmptyBook();
                                listShelfAdapter.notifyDataSetChanged();
                            }
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), null)
                    .setIcon(android.R.drawable.ic_dialog_alert).show();

        }else{
            Toast.makeText(context,getResources().getString(R.string.alert_shelf_choose),Toast.LENGTH_SHORT).show();
        }
    }

    public void showDialogMoveBook(){
        // selectedBooks collects the checked Book objects in list order; with none checked a toast
        // is shown instead of the dialog.
        selectedBooks.clear();
        for(int i = 0;i < checkList.size();i++){
            if(checkList.get(i)){
                selectedBooks.add(books.get(i));
            }
        }
        if(selectedBooks.size() != 0){
            // The dialog opens in "move" mode with the checked books; onMoveShelf removes moved
            // rows from this screen.
            ShelfDialogFragment.newInstance(getResources().getString(R.string.shelf_choose),userProfile.getuId(),"move",selectedBooks)
                    .show(getChildFragmentManager(), "");
        }else{
            Toast.makeText(context,getResources().getString(R.string.alert_shelf_choose),Toast.LENGTH_SHORT).show();
        }
    }

    // button
    @OnClick(R.id.txt_search)
    public void search(){
        // Non-empty text becomes the search key and empty text clears it; either way reload runs,
        // which also ends edit mode.
        if(txt_search.getText().length() != 0){
            searchKey = txt_search.getText().toString();
        }else{
            searchKey = "";
        }
        reload();
    }

    @OnClick(R.id.txt_sort)
    public void sort(){
        // onChooseSort handles the SortDialogFragment.EventSort type and applies the chosen sort.
        SortDialogFragment.newInstance(getResources().getString(R.string.shelf_sort))
                .show(getChildFragmentManager(), "");
    }

    @OnClick(R.id.txt_shelf)
    public void switchShelf(){
        // Opens the shelf dialog in "choose" mode with the current books list; onChooseShelf
        // applies the chosen shelf.
        ShelfDialogFragment.newInstance(getResources().getString(R.string.shelf_choose),userProfile.getuId(),"choose",books)
                .show(getChildFragmentManager(), "");
    }

    @OnClick(R.id.btn_edit)
    public void edit(){
        if(isEdit){
            HideEditMode();
        }else{
            showEditMode();
        }
    }

    @OnClick(R.id.img_grid)
    public void changeViewGrid(){
        // Each switch marks its own icon with the _gn image and the other two with _gr, then
        // reload rebuilds the list in the new layout.
        mode = "grid";
        img_grid.setImageResource(R.mipmap.grid_gn);
        img_list.setImageResource(R.mipmap.list_gr);
        img_shelf.setImageResource(R.mipmap.shelf_gr);
        reload();
    }

    @OnClick(R.id.img_list)
    public void changeViewList(){
        mode = "list";
        img_grid.setImageResource(R.mipmap.grid_gr);
        img_list.setImageResource(R.mipmap.list_gn);
        img_shelf.setImageResource(R.mipmap.shelf_gr);
        reload();
    }

    @OnClick(R.id.img_shelf)
    public void changeViewShelf(){
        mode = "shelf";
        img_grid.setImageResource(R.mipmap.grid_gr);
        img_list.setImageResource(R.mipmap.list_gr);
        img_shelf.setImageResource(R.mipmap.shelf_gn);
        reload();
    }

    @Subscribe
    public void onChooseSort(SortDialogFragment.EventSort event) {
        // The category code becomes the sort argument of getBooks; the name only labels the sort
        // field.
        txt_sort.setText(event.getCategoryName());
        sort = event.getCategoryCode();
        reload();
    }

    @Subscribe
    public void onLoadFinish(DescriptionActivity.EventLoadFinish event) {
        // Skipped while editing, since a reload would rebuild books and drop the current
        // selection.
        if(!isEdit){
            reload();
        }
    }

    @Subscribe
    public void onChooseShelf(ShelfDialogFragment.EventChooseShelf event) {
        // The chosen shelf id replaces shelfId for every later query until another shelf is chosen
        // or onDeleteShelf resets it.
        shelfId = event.getShelfId();
        txt_shelf.setText(event.getShelfName());
        reload();
    }

    @Subscribe
    public void onMoveShelf(ShelfDialogFragment.EventMoveShelf event) {
        // Checked rows are dropped locally without a new query, from the highest index down, so
        // books and checkList stay aligned during removal.
        for(int i = checkList.size() - 1;i >= 0;i--){
            if(checkList.get(i)){
                books.remove(i);
                checkList.remove(i);
            }
        }

        // Same refresh as after deletion, including re-padding in shelf mode.
        if(mode.equals("grid")){
            listGridAdapter.notifyDataSetChanged();
        }else if(mode.equals("list")){
            listBookAdapter.notifyDataSetChanged();
        }else{
            addEmptyBook();
            listShelfAdapter.notifyDataSetChanged();
        }

    }

    @Subscribe
    public void onDeleteShelf(ShelfDialogFragment.EventDeleteShelf event) {
        // Resets to shelf "0" with the all-shelves label, so the query no longer names the shelf
        // id that was in use.
        shelfId = "0";
        txt_shelf.setText(getResources().getString(R.string.shelf_all));
        reload();
    }

    // config

    // sets the category badge and returns the placeholder image for the content type
    private int setImageCate(String cTypeId, ImageView img_cate, RelativeLayout llcate) {

        // bookdefault is the placeholder for type "1" and for any unknown code. For example, "3"
        // gives the pink background, the video_play icon and videodefault as the placeholder;
        // every branch sets both background and icon.
        int thumbnail = R.mipmap.bookdefault;
        if (cTypeId.equals("1")) {
            llcate.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_cate_green));
            img_cate.setImageResource(R.mipmap.book_w);
        }else if(cTypeId.equals("2")){
            llcate.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_cate_red));
            img_cate.setImageResource(R.mipmap.app_w);
            thumbnail = R.mipmap.appdefault;
        }else if(cTypeId.equals("3")){
            llcate.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_cate_pink));
            img_cate.setImageResource(R.mipmap.video_play);
            thumbnail = R.mipmap.videodefault;
        }else if(cTypeId.equals("4")){
            llcate.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_cate_blue));
            img_cate.setImageResource(R.mipmap.pic);
            thumbnail = R.mipmap.picturedefault;
        }else if(cTypeId.equals("5")){
            llcate.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_cate_orange));
            img_cate.setImageResource(R.mipmap.sound);
            thumbnail = R.mipmap.sounddefault;
        }else if(cTypeId.equals("6")){
            llcate.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_cate_orange_d));
            img_cate.setImageResource(R.mipmap.flash);
            thumbnail = R.mipmap.flashdefault;
        }else if(cTypeId.equals("7")){
            // the pictures badge, as its placeholder; a recycled row would keep another type's
            llcate.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_cate_blue));
            img_cate.setImageResource(R.mipmap.pic);
            thumbnail = R.mipmap.picturedefault;
        }else if(cTypeId.equals("8")){
            llcate.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_cate_purple));
            img_cate.setImageResource(R.mipmap.exam);
            thumbnail = R.mipmap.examdefault;
        }else{
            // Unknown codes fall back to the type "1" badge with the bookdefault placeholder.
            llcate.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_cate_green));
            img_cate.setImageResource(R.mipmap.book_w);
        }

        return thumbnail;

    }

    private void calculateShelfWidth(ShelfBookAdapter.ViewHolderList vh, int position) {
        ScreenUtils screenUtils = new ScreenUtils(activity);
        int screenWidth = screenUtils.getScreenWidth();
        int padding = getResources().getDimensionPixelSize(R.dimen.space_shelf);
        int padding_all = padding * (7) * 2; // 2 is space item
        int margin = getResources().getDimensionPixelSize(R.dimen.field_margin_ms);
        int margin_all = margin * 2; // 2 is padding right and left
        int view_size = (screenWidth - margin_all - padding_all) / (8);
        int view_size_padding_big = view_size + padding + margin;
        int view_size_padding_small = view_size + padding + padding;
        int empty_space = screenWidth - padding_all - margin_all - (view_size * 8);
        if (position % 8 == 0 || (position - 6) % 8 == 1) {
            if (position == 0) {
                vh.item_shelf.getLayoutParams().width = view_size_padding_big + empty_space;
            } else {
                vh.item_shelf.getLayoutParams().width = view_size_padding_big;
            }
        } else {
            vh.item_shelf.getLayoutParams().width = view_size_padding_small;
        }
    }

    // class objects

    public class GridBookAdapter extends RecyclerView.Adapter<GridBookAdapter.ViewHolderList> {

        @Override
        public ViewHolderList onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false; RecyclerView attaches the item view itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_content_shelf_grid, parent, false);
            return new ViewHolderList(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolderList vh, final int position) {

            // books is the fragment field, so the adapter always shows the current list, and
            // getItemCount reads the same field.
            final Book b = books.get(position);
            final String cTypeId = b.getcTypeId();
            // Sets the category badge and returns the placeholder shown while Picasso loads the
            // cover.
            final int thumbnail = setImageCate(cTypeId,vh.img_cate,vh.llcate);

            //show cover dimension
            vh.img_cover_c.getLayoutParams().width = cover_width;
            // The frame is always 3:4 portrait. For cover_width 526 the height is 526 * 4 / 3 =
            // 701, multiplied before dividing so integer division loses at most one pixel.
            vh.img_cover_c.getLayoutParams().height = cover_width * 4/3;

            vh.img_cover.getLayoutParams().width = cover_width;
            // The image inside gets a height by type: "1" is portrait (701 for width 526), "3" is
            // landscape (526 * 3 / 4 = 394), and any other type is square (526).
            if(b.getcTypeId().equals("1")){
                vh.img_cover.getLayoutParams().height = cover_width * 4/3;
            }else if(b.getcTypeId().equals("3")){
                vh.img_cover.getLayoutParams().height = cover_width * 3/4;
            }else{
                vh.img_cover.getLayoutParams().height = cover_width;
            }

            //for cover
            Uri pathImgUri = Uri.fromFile(new File(b.getCoverPath()));

            // The cover is loaded from its local file through LimitSizeTransformation, with the
            // type placeholder shown until the load finishes.
            Picasso.get()
                    .load(pathImgUri)
                    .transform(new LimitSizeTransformation())
                    .placeholder(thumbnail)
                    .into(vh.img_cover);

            vh.txt_title.setText(b.getName());

            // Visibility is set on every bind because holders are reused across positions and may
            // carry the previous row's state.
            if(isEdit){
                vh.img_check.setVisibility(View.VISIBLE);
                vh.img_edit_cover.setVisibility(View.VISIBLE);
            }else{
                vh.img_check.setVisibility(View.GONE);
                vh.img_edit_cover.setVisibility(View.GONE);
            }

            // checkList is empty outside edit mode, so this guard keeps get(position) from reading
            // past its end; once filled, the icon shows the stored flag.
            if(checkList.size() != 0){
                if(checkList.get(position)){
                    vh.img_check.setImageResource(R.mipmap.checked_cc);
                }else{
                    vh.img_check.setImageResource(R.mipmap.check_blank);
                }
            }

            // The listener captures the bound position and flips checkList at that index, updating
            // the icon at once without a rebind.
            vh.img_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(checkList.get(position)){
                        vh.img_check.setImageResource(R.mipmap.check_blank);
                        checkList.set(position,false);
                    }else{
                        vh.img_check.setImageResource(R.mipmap.checked_cc);
                        checkList.set(position,true);
                    }
                }
            });

            vh.btn_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.openContentOffline(activity,books.get(position));
                }
            });

        }

        @Override
        public int getItemCount() {
            return books.size();
        }

        /**
         * Child views are looked up once per holder, so binding does not repeat findViewById.
         */
        public class ViewHolderList extends RecyclerView.ViewHolder {
            RelativeLayout btn_content, llcate, img_cover_c;
            ImageView img_cover, img_check, img_cate;
            FrameLayoutDisable img_edit_cover;
            MyTextViewBold txt_title;

            public ViewHolderList(View itemView) {
                super(itemView);

                btn_content = (RelativeLayout) itemView.findViewById(R.id.btn_content);

                llcate = (RelativeLayout) itemView.findViewById(R.id.llcate);
                img_cover = (ImageView) itemView.findViewById(R.id.img_cover);
                img_check = (ImageView) itemView.findViewById(R.id.img_check);
                img_cate = (ImageView) itemView.findViewById(R.id.img_cate);
                img_edit_cover = (FrameLayoutDisable) itemView.findViewById(R.id.img_edit_cover);
                txt_title = (MyTextViewBold) itemView.findViewById(R.id.txt_title);
                img_cover_c = (RelativeLayout) itemView.findViewById(R.id.img_cover_c);
            }
        }
    }

    public class ListBookAdapter extends RecyclerView.Adapter<ListBookAdapter.ViewHolderList> {

        @Override
        public ViewHolderList onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_content_shelf_list, parent, false);
            return new ViewHolderList(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolderList vh, final int position) {

            final Book b = books.get(position);
            final String cTypeId = b.getcTypeId();
            final int thumbnail = setImageCate(cTypeId,vh.img_cate,vh.llcate);

            // Cover heights come from dimension resources: book_h for type "1", three quarters of
            // book_w for type "3", and book_w for all others; getDimension returns float pixels,
            // which the int cast truncates.
            if(b.getcTypeId().equals("1")){
                vh.img_cover.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen.book_h);
            }else if(b.getcTypeId().equals("3")){
                vh.img_cover.getLayoutParams().height = (int) (context.getResources().getDimension(R.dimen.book_w) * 3.0F / 4.0F);
            }else{
                vh.img_cover.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen.book_w);
            }

            //for cover
            Uri pathImgUri = Uri.fromFile(new File(b.getCoverPath()));

            Picasso.get()
                    .load(pathImgUri)
                    .transform(new LimitSizeTransformation())
                    .placeholder(thumbnail)
                    .into(vh.img_cover);

            vh.txt_title.setText(b.getName());
            if(b.getPublisherName() != null){
                vh.txt_author.setText(b.getPublisherName());
            }
            vh.txt_date.setText(AppUtils.convertCurrentDate(b.getDownloadDate(), "th"));

            // Visibility follows isEdit on every bind, since holders are reused.
            if(isEdit){
                vh.img_check.setVisibility(View.VISIBLE);
                vh.img_edit_cover.setVisibility(View.VISIBLE);
            }else{
                vh.img_check.setVisibility(View.GONE);
                vh.img_edit_cover.setVisibility(View.GONE);
            }

            // Same guard as the grid: no icon change while checkList is empty.
            if(checkList.size() != 0){
                if(checkList.get(position)){
                    vh.img_check.setImageResource(R.mipmap.checked_cc);
                }else{
                    vh.img_check.setImageResource(R.mipmap.check_blank);
                }
            }

            // Flips the selection flag at the captured position and swaps the icon immediately.
            vh.img_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(checkList.get(position)){
                        vh.img_check.setImageResource(R.mipmap.check_blank);
                        checkList.set(position,false);
                    }else{
                        vh.img_check.setImageResource(R.mipmap.checked_cc);
                        checkList.set(position,true);
                    }
                }
            });

            vh.btn_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.openContentOffline(activity,books.get(position));
                }
            });

        }

        @Override
        public int getItemCount() {
            return books.size();
        }

        public class ViewHolderList extends RecyclerView.ViewHolder {
            RelativeLayout btn_content, llcate;
            ImageView img_cover, img_check, img_cate;
            MyTextView txt_title, txt_author, txt_date;
            FrameLayoutDisable img_edit_cover;

            public ViewHolderList(View itemView) {
                super(itemView);

                btn_content = (RelativeLayout) itemView.findViewById(R.id.btn_content);

                llcate = (RelativeLayout) itemView.findViewById(R.id.llcate);
                img_cover = (ImageView) itemView.findViewById(R.id.img_cover);
                img_check = (ImageView) itemView.findViewById(R.id.img_check);
                img_cate = (ImageView) itemView.findViewById(R.id.img_cate);
                txt_title = (MyTextView) itemView.findViewById(R.id.txt_title);
                txt_author = (MyTextView) itemView.findViewById(R.id.txt_author);
                txt_date = (MyTextView) itemView.findViewById(R.id.txt_date);
                img_edit_cover = (FrameLayoutDisable) itemView.findViewById(R.id.img_edit_cover);
            }
        }
    }

    public class ShelfBookAdapter extends RecyclerView.Adapter<ShelfBookAdapter.ViewHolderList> {

        @Override
        public ViewHolderList onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_content_shelf_shelf, parent, false);
            return new ViewHolderList(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolderList vh, final int position) {

            // Padding entries hide llshelf but still go through the column padding below, so an
            // incomplete last row keeps its column spacing.
            if(books.get(position).getUuid() != null){

                vh.llshelf.setVisibility(View.VISIBLE);

                final Book b = books.get(position);
                final String cTypeId = b.getcTypeId();
                final int thumbnail = setImageCate(cTypeId,vh.img_cate,vh.llcate);

                //for cover
                Uri pathImgUri = Uri.fromFile(new File(b.getCoverPath()));

                Picasso.get()
                        .load(pathImgUri)
                        .transform(new LimitSizeTransformation())
                        .placeholder(thumbnail)
                        .into(vh.img_cover);

                vh.txt_title.setText(b.getName());

                if(isEdit){
                    vh.img_check.setVisibility(View.VISIBLE);
                    vh.img_edit_cover.setVisibility(View.VISIBLE);
                }else{
                    vh.img_check.setVisibility(View.GONE);
                    vh.img_edit_cover.setVisibility(View.GONE);
                }

                // Same guard as the other adapters: no icon change while checkList is empty.
                if(checkList.size() != 0){
                    if(checkList.get(position)){
                        vh.img_check.setImageResource(R.mipmap.checked_cc);
                    }else{
                        vh.img_check.setImageResource(R.mipmap.check_blank);
                    }
                }

                vh.img_check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(checkList.get(position)){
                            vh.img_check.setImageResource(R.mipmap.check_blank);
                            checkList.set(position,false);
                        }else{
                            vh.img_check.setImageResource(R.mipmap.checked_cc);
                            checkList.set(position,true);
                        }
                    }
                });

                vh.btn_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.openContentOffline(activity,books.get(position));
                    }
                });

            }else{
                vh.llshelf.setVisibility(View.GONE);
            }

            // The column is position % 8; position 8, for example, starts the second row and gets
            // the big left padding.
            if (position % 8 == 0) { // first column
                vh.paddingLeftBig.setVisibility(View.VISIBLE);
                vh.paddingLeftSmall.setVisibility(View.GONE);
                vh.paddingRightBig.setVisibility(View.GONE);
                vh.paddingRightSmall.setVisibility(View.VISIBLE);
            } else if ((position-6) % 8 == 1) { // last column
                vh.paddingLeftBig.setVisibility(View.GONE);
                vh.paddingLeftSmall.setVisibility(View.VISIBLE);
                vh.paddingRightBig.setVisibility(View.VISIBLE);
                vh.paddingRightSmall.setVisibility(View.GONE);
            }else{
                // Columns 1 to 6 get small padding on both sides.
                vh.paddingLeftBig.setVisibility(View.GONE);
                vh.paddingLeftSmall.setVisibility(View.VISIBLE);
                vh.paddingRightBig.setVisibility(View.GONE);
                vh.paddingRightSmall.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public int getItemCount() {
            return books.size();
        }

        public class ViewHolderList extends RecyclerView.ViewHolder {

            RelativeLayout btn_content, llcate, llshelf, item_shelf;
            ImageView img_cover, img_check, img_cate;
            VerticalTextView txt_title;
            FrameLayoutDisable img_edit_cover;
            FrameLayout paddingLeftBig, paddingLeftSmall, paddingRightSmall, paddingRightBig;

            public ViewHolderList(View itemView) {
                super(itemView);

                btn_content = (RelativeLayout) itemView.findViewById(R.id.btn_content);
                llcate = (RelativeLayout) itemView.findViewById(R.id.llcate);
                img_cover = (ImageView) itemView.findViewById(R.id.img_cover);
                img_check = (ImageView) itemView.findViewById(R.id.img_check);
                img_cate = (ImageView) itemView.findViewById(R.id.img_cate);
                txt_title = (VerticalTextView) itemView.findViewById(R.id.txt_title);
                img_edit_cover = (FrameLayoutDisable) itemView.findViewById(R.id.img_edit_cover);

                llshelf = (RelativeLayout) itemView.findViewById(R.id.llshelf);
                item_shelf = (RelativeLayout) itemView.findViewById(R.id.item_shelf);

                paddingLeftBig = (FrameLayout) itemView.findViewById(R.id.paddingLeftBig);
                paddingLeftSmall = (FrameLayout) itemView.findViewById(R.id.paddingLeftSmall);
                paddingRightBig = (FrameLayout) itemView.findViewById(R.id.paddingRightBig);
                paddingRightSmall = (FrameLayout) itemView.findViewById(R.id.paddingRightSmall);

            }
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
}

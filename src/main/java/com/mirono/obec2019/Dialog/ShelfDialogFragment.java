/*
 * Shows a full-screen dialog that lists one user's shelves, read from DatabaseRealm when the view
 * is created, and lets the user add, rename and delete shelves in place. The adapter reads and
 * changes the fragment's `shelves` list directly. The bottom buttons swap between an add button
 * and an OK button, and `btnOKMode` tells `addShelf` whether OK saves a new row or a renamed one.
 * Tapping a saved shelf ends the dialog and posts an event on the bus. In "move" mode that event
 * is `EventMoveShelf`, sent after every selected book has been given the shelf's id and written
 * back. In any other mode it is `EventChooseShelf`. If a stored shelf was deleted,
 * `EventDeleteShelf` is posted when the dialog closes.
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirono.obec2019.Database.DatabaseRealm;
import com.mirono.obec2019.Model.db.Book;
import com.mirono.obec2019.Model.db.Shelf;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.ScreenUtils;
import com.mirono.obec2019.Widgets.MyEditText;
import com.mirono.obec2019.Widgets.MyTextView;
import com.mirono.obec2019.Widgets.MyTextViewBold;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.UUID;

public class ShelfDialogFragment extends BaseBusDialogFragment{


    private static final String CLASS_NAME = "ShelfDialogFragment";
    Realm realm;
    DatabaseRealm databaseRealm;
    ShelfAdapter shelfAdapter;
    Context context;
    Activity activity;
    ScreenUtils screenUtils;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_add)
    LinearLayout btn_add;
    @BindView(R.id.btn_ok)
    MyTextViewBold btn_ok;
    int height;
    int width;
    /**
     * Rows shown by the adapter, in display order. A row whose name is null or empty is a draft
     * from `showAddShelf` and is drawn as an edit field.
     */
    ArrayList<Shelf> shelves = new ArrayList<>();
    /**
     * Books whose shelf id is overwritten when a shelf is tapped in "move" mode. The list passed
     * in is kept as the same instance, so the caller's Book objects are the ones changed.
     */
    ArrayList<Book> selectedBook = new ArrayList<>();
    String title = "";
    String userId = "";
    /**
     * Only the exact value "move" changes shelf taps into book moves. Every other value, including
     * the empty default, makes a tap choose a shelf.
     */
    String mode = "";
    /**
     * Set to "add" by `showAddShelf` and to "edit" by a row's edit icon, then read by `addShelf`.
     * Any value other than "add" takes the rename branch.
     */
    String btnOKMode = "";
    /**
     * Adapter position of the row being renamed. It is set when that row's edit icon is tapped.
     */
    int editPosition = 0;
    /**
     * Stays true after the first confirmed delete of a stored shelf, so `onDismiss` posts exactly
     * one `EventDeleteShelf` however many shelves were removed.
     */
    boolean isDelete = false;

    public ShelfDialogFragment() {
    }

    public void setTitle(String title){
        this.title = title;
    }

    public void setUserId(String userId){
        this.userId = userId;
    }

    public void setMode(String mode){
        this.mode = mode;
    }

    public void setSelectedBook(ArrayList<Book> selectedBook){
        this.selectedBook = selectedBook;
    }

    /**
     * Copies the values into fields through the setters, not into the fragment arguments. They
     * must therefore be set before the dialog is shown.
     */
    public static ShelfDialogFragment newInstance(String title,String userId,String mode,ArrayList<Book> selectedBook) {
        ShelfDialogFragment frag = new ShelfDialogFragment();
        frag.setTitle(title);
        frag.setUserId(userId);
        frag.setMode(mode);
        frag.setSelectedBook(selectedBook);
        return frag;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        screenUtils = new ScreenUtils(getActivity());
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Make the default title disappear for all devices
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The window background is made transparent so that only the inflated layout is drawn. A
        // tap outside the dialog cancels it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_choose_folder, container, false);
        ButterKnife.bind(this,rootView);
        context = getContext();
        activity = getActivity();
        databaseRealm = new DatabaseRealm(context);

        // The list must be loaded before `initView`, because the adapter reads `shelves` as soon
        // as it is attached.
        shelves = databaseRealm.getShelves(userId);

        initView();

        return rootView;
    }

    @Override
    public void onStart(){
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window is stretched to fill the screen here, because the dialog's window only
            // exists once the dialog has been created. The transparent background is set again to
            // go with the new size.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    private void initView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        shelfAdapter = new ShelfAdapter();
        recyclerView.setAdapter(shelfAdapter);
    }

    @OnClick(R.id.btn_add)
    public void showAddShelf(){
        // Hiding the add button while a draft is open means only one draft row exists at a time.
        // OK is shown so the draft can be saved.
        btn_add.setVisibility(View.GONE);
        btn_ok.setVisibility(View.VISIBLE);
        btnOKMode = "add";
        // The new Shelf carries only the user id. Its empty name makes `onBindViewHolder` draw it
        // as a draft with an edit field and a discard icon.
        shelves.add(new Shelf(userId));
        shelfAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btn_ok)
    public void addShelf(){
        if(btnOKMode.equals("add")){
            // The shelf being added is always the last row
            int i = shelves.size()-1;
            // This is null when the row is not laid out, for example when it is scrolled off
            // screen. A null holder falls through to the empty-name toast, just as blank text
            // does.
            ShelfAdapter.ViewHolderList holder = (ShelfAdapter.ViewHolderList) recyclerView.findViewHolderForAdapterPosition(i);
            if(holder!=null && !(holder.txt_add.getText().length()==0)){
                String shelfName = holder.txt_add.getText().toString();
                shelves.get(i).setShelfName(shelfName);
                // Only a new shelf gets a fresh random UUID. The rename branch keeps the existing
                // id, so `addUpdateShelf` updates that record instead of adding one.
                shelves.get(i).setShelfId(UUID.randomUUID().toString());
                databaseRealm.addUpdateShelf(shelves.get(i));
                // The row is switched to its saved look by hand instead of being rebound. The
                // row's click handlers therefore stay the draft ones until the list is rebound.
                holder.txt_add.setVisibility(View.GONE);
                holder.txt_name.setVisibility(View.VISIBLE);
                holder.txt_name.setText(shelfName);
                holder.img_delete.setVisibility(View.GONE);
                holder.img_edit.setVisibility(View.VISIBLE);
                btn_add.setVisibility(View.VISIBLE);
                btn_ok.setVisibility(View.GONE);
            }else{
                Toast.makeText(context,getResources().getString(R.string.shelf_alert_empty_shelf_name),Toast.LENGTH_SHORT).show();
            }
        }else{
            // This branch handles "edit", and also any tap on OK when `btnOKMode` is neither "add"
            // nor "edit". It saves the name typed into the row at `editPosition`.
            ShelfAdapter.ViewHolderList holder = (ShelfAdapter.ViewHolderList) recyclerView.findViewHolderForAdapterPosition(editPosition);
            if(holder!=null && !(holder.txt_add.getText().length()==0)){
                String shelfName = holder.txt_add.getText().toString();
                shelves.get(editPosition).setShelfName(shelfName);
                databaseRealm.addUpdateShelf(shelves.get(editPosition));
                holder.txt_add.setVisibility(View.GONE);
                holder.txt_name.setVisibility(View.VISIBLE);
                holder.txt_name.setText(shelfName);
                holder.img_delete.setVisibility(View.GONE);
                holder.img_edit.setVisibility(View.VISIBLE);
                btn_add.setVisibility(View.VISIBLE);
                btn_ok.setVisibility(View.GONE);
            }else{
                Toast.makeText(context,getResources().getString(R.string.shelf_alert_empty_shelf_name),Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Closes the dialog and then posts the books, whose shelf ids have already been changed and
     * saved.
     */
    private void moveShelf(ArrayList<Book> selectedBook){
        dismiss();
        getBus().post(new EventMoveShelf(selectedBook));
    }

    private void chooseShelf(String shelfName,String shelfId) {
        dismiss();
        getBus().post(new EventChooseShelf(shelfName,shelfId));
    }


    public class ShelfAdapter extends RecyclerView.Adapter<ShelfAdapter.ViewHolderList> {

        @Override
        public ShelfAdapter.ViewHolderList onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shelf_name, parent, false);
            ViewHolderList viewHolder = new ShelfAdapter.ViewHolderList(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolderList holder, final int position) {
            // Draft row with no name yet. It gets an empty edit field and a discard icon, and no
            // edit icon.
            if(shelves.get(position).getShelfName()==null||shelves.get(position).getShelfName().isEmpty()){
                holder.img_folder.setImageResource(R.mipmap.myshelf_ic);
                holder.txt_name.setVisibility(View.GONE);
                holder.txt_add.setVisibility(View.VISIBLE);
                holder.img_delete.setVisibility(View.VISIBLE);
                holder.img_edit.setVisibility(View.GONE);
                holder.txt_add.setText("");
                holder.img_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A draft was never saved, so discarding it only removes it from the list
                        // and the database is not touched. The add button comes back so another
                        // draft can be started.
                        shelves.remove(position);
                        notifyDataSetChanged();
                        btn_add.setVisibility(View.VISIBLE);
                        btn_ok.setVisibility(View.GONE);
                    }
                });
                // Once the row is saved (it then has an id), every selected book gets this row's
                // shelf id and is written to the database before the move event is posted. Until
                // then a tap on the row chooses and moves nothing.
                if(mode.equals("move")){
                    holder.btn_shelf.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A draft gets its id only in `addShelf`. Until then a tap on it does
                            // nothing.
                            if(shelves.get(position).getShelfId()==null){
                                return;
                            }
                            for(int i=0;i<selectedBook.size();i++){
                                selectedBook.get(i).setShelfId(shelves.get(position).getShelfId());
                                databaseRealm.updateBook(selectedBook.get(i));
                            }
                            moveShelf(selectedBook);
                        }
                    });
                }else{
                    holder.btn_shelf.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(shelves.get(position).getShelfId()==null){
                                return;
                            }
                            chooseShelf(shelves.get(position).getShelfName(),shelves.get(position).getShelfId());
                        }
                    });
                }
            }else{
                holder.txt_name.setVisibility(View.VISIBLE);
                holder.txt_add.setVisibility(View.GONE);
                holder.img_delete.setVisibility(View.GONE);
                // A saved shelf whose id is "0" gets its own icon and no edit icon. The delete
                // icon can only appear through the edit icon, so that shelf can be neither renamed
                // nor deleted here.
                if(shelves.get(position).getShelfId().equals("0")){
                    holder.img_folder.setImageResource(R.mipmap.all_bl);
                    holder.img_edit.setVisibility(View.GONE);
                }else{
                    holder.img_folder.setImageResource(R.mipmap.myshelf_ic);
                    holder.img_edit.setVisibility(View.VISIBLE);
                }
                holder.txt_name.setText(shelves.get(position).getShelfName());
                // The edit field is pre-filled with the current name, so a rename starts from that
                // text.
                holder.txt_add.setText(shelves.get(position).getShelfName());

                holder.img_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is captured at bind time and used by `addShelf` to find
                        // this row's holder and Shelf.
                        editPosition = position;
                        btn_add.setVisibility(View.GONE);
                        btn_ok.setVisibility(View.VISIBLE);
                        btnOKMode = "edit";
                        holder.txt_add.setVisibility(View.VISIBLE);
                        holder.img_delete.setVisibility(View.VISIBLE);
                        holder.img_edit.setVisibility(View.GONE);
                    }
                });

                holder.img_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deleting a saved shelf needs confirmation. Only the positive button
                        // removes it from the database and from the list, and Cancel leaves
                        // everything unchanged.
                        new AlertDialog.Builder(context)
                                .setTitle(getResources().getString(R.string.alert))
                                .setMessage(getResources().getString(R.string.alert_shelf_delete_shelf))
                                .setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        // The database record goes first, looked up by the shelf
                                        // id, and then the row is removed so the list matches the
                                        // database.
                                        databaseRealm.deleteShelf(shelves.get(position).getShelfId());
                                        shelves.remove(position);
                                        notifyDataSetChanged();
                                        btn_add.setVisibility(View.VISIBLE);
                                        btn_ok.setVisibility(View.GONE);
                                        isDelete = true;
                                    }})
                                .setNegativeButton(getResources().getString(R.string.cancel), null).setIcon(android.R.drawable.ic_dialog_alert).show();
                    }
                });

                if(mode.equals("move")){
                    holder.btn_shelf.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Each selected book gets this shelf's id. A book already on this
                            // shelf keeps its id and triggers a toast, so a toast appears for
                            // every such book. Every book is written back whether or not it
                            // changed, and then the dialog closes.
                            for(int i=0;i<selectedBook.size();i++){
                                if(!selectedBook.get(i).getShelfId().equals(shelves.get(position).getShelfId())){
                                    selectedBook.get(i).setShelfId(shelves.get(position).getShelfId());
                                }else{
                                    Toast.makeText(context,getResources().getString(R.string.alert_shelf_same),Toast.LENGTH_SHORT).show();
                                }
                                databaseRealm.updateBook(selectedBook.get(i));
                            }
                            moveShelf(selectedBook);
                        }
                    });
                }else{
                    holder.btn_shelf.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Posts the tapped shelf's name and id, then closes the dialog.
                            chooseShelf(shelves.get(position).getShelfName(),shelves.get(position).getShelfId());
                        }
                    });
                }
            }

        }

        @Override
        public int getItemCount() {
            // Draft rows are counted too, because they live in the same list.
            return shelves.size();
        }

        /**
         * Looks its views up once per inflated row, so binding only sets text, visibility and
         * listeners.
         */
        public class ViewHolderList extends RecyclerView.ViewHolder {
            MyTextView txt_name;
            MyEditText txt_add;
            LinearLayout btn_shelf;
            ImageView img_edit;
            ImageView img_delete;
            ImageView img_folder;

            public ViewHolderList(View view) {
                super(view);

                txt_name = (MyTextView)view.findViewById(R.id.txt_name);
                txt_add = (MyEditText)view.findViewById(R.id.txt_add);
                btn_shelf = (LinearLayout)view.findViewById(R.id.btn_shelf);
                img_edit = (ImageView)view.findViewById(R.id.img_edit);
                img_delete = (ImageView)view.findViewById(R.id.img_delete);
                img_folder = (ImageView)view.findViewById(R.id.img_folder);
            }
        }
    }

    /**
     * Bus event that carries the list of books whose shelf id has already been changed and saved.
     */
    public class EventMoveShelf {
        ArrayList<Book> books =  new ArrayList<>();

        public EventMoveShelf(ArrayList<Book> books) {
            this.books = books;
        }

        public ArrayList<Book> getBooks() {
            return books;
        }

        public void setBooks(ArrayList<Book> books) {
            this.books = books;
        }
    }

    /**
     * Bus event with the chosen shelf's name and id, posted when the dialog is not in "move" mode.
     */
    public class EventChooseShelf {
        String shelfName;
        String shelfId;

        public EventChooseShelf(String shelfName,String shelfId) {
            this.shelfName = shelfName;
            this.shelfId = shelfId;
        }

        public String getShelfName() {
            return shelfName;
        }

        public void setShelfName(String shelfName) {
            this.shelfName = shelfName;
        }

        public String getShelfId() {
            return shelfId;
        }

        public void setShelfId(String shelfId) {
            this.shelfId = shelfId;
        }
    }

    /**
     * Has no fields. The event being posted is the whole message: at least one stored shelf was
     * deleted while the dialog was open.
     */
    public class EventDeleteShelf {

    }

    /**
     * Checked on every dismissal, so both closing after a tap and cancelling report deletions.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(isDelete){
            getBus().post(new EventDeleteShelf());
        }
    }
}

/*
 * Shows a dialog with a title and a list of four fixed sort options. Each option is a label from
 * the string resources paired with a code from "1" to "4". The title travels through the fragment
 * arguments. The dialog size is worked out from the screen in `onCreate` and applied in
 * `onResume`, once the window exists. Tapping an option posts `EventSort` with that option's label
 * and code, then closes the dialog.
 */
package com.mirono.obec2019.Dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.ScreenUtils;
import com.mirono.obec2019.Widgets.MyTextView;
import com.mirono.obec2019.Widgets.MyTextViewBold;

import java.util.ArrayList;

public class SortDialogFragment extends BaseBusDialogFragment{


    private static final String CLASS_NAME = "SortDialogFragment";
    CategoryAdapter categoryAdapter;
    @BindView(R.id.txt_title)
    MyTextViewBold txt_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    String title;

    ScreenUtils screenUtils;
    int height;
    int width;
    /**
     * Parallel lists: the label at index i goes with the code at the same index, and the adapter
     * relies on both having the same order.
     */
    ArrayList<String> sortCode = new ArrayList<>();
    ArrayList<String> sortName = new ArrayList<>();

    public SortDialogFragment() {
    }

    public void setTitle(String title){
        this.title = title;
    }

    public static SortDialogFragment newInstance(String title) {
        SortDialogFragment frag = new SortDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        frag.setArguments(args);
        return frag;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The title is kept in the arguments, so a dialog that the system creates again still
        // shows it.
        if (getArguments() != null) {
            // The title is read back from the arguments, so it survives when the system recreates
            // the fragment.
            setTitle(getArguments().getString("title"));
        }
        screenUtils = new ScreenUtils(getActivity());
        // Width is the screen width minus two margins, with the margin cast to int before it is
        // doubled. For example, a 1080 px screen with a 16 px margin gives 1080 - 32 = 1048.
        width = screenUtils.getScreenWidth()/1-(int)getResources().getDimension(R.dimen.field_margin_m)*2;
        // Height is the screen height divided by 1.8, truncated. For example, 1920 / 1.8 =
        // 1066.67, which gives 1066.
        height = (int)(screenUtils.getScreenHeight()/1.8);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Make the default title disappear for all devices
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_category, container, false);
        ButterKnife.bind(this,rootView);

        sortName.add(getResources().getString(R.string.shelf_sort1));
        sortName.add(getResources().getString(R.string.shelf_sort2));
        sortName.add(getResources().getString(R.string.shelf_sort3));
        sortName.add(getResources().getString(R.string.shelf_sort4));
        // Codes added in the same order as the labels above, so label n matches code "n".
        sortCode.add("1");
        sortCode.add("2");
        sortCode.add("3");
        sortCode.add("4");

        initView();

        return rootView;
    }

    @Override
    public void onResume(){
        super.onResume();
        // Applied here because the dialog's window has a size to change only after it has been
        // shown.
        getDialog().getWindow().setLayout(width, height);
    }

    private void initView(){
        txt_title.setText(title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        categoryAdapter = new CategoryAdapter();
        recyclerView.setAdapter(categoryAdapter);
    }

    /**
     * Posts before dismissing, the opposite order to the shelf dialog. Receivers get the label and
     * the code of the chosen option.
     */
    private void chooseBookCate(String cateName,String cateId) {
        getBus().post(new EventSort(cateName,cateId));
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

    }

    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolderList> {

        @Override
        public CategoryAdapter.ViewHolderList onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_cate, parent, false);
            CategoryAdapter.ViewHolderList viewHolder = new CategoryAdapter.ViewHolderList(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolderList holder, final int position) {
            // The position is captured at bind time and picks the label and the code from the same
            // index.
            holder.txt_cate.setText(sortName.get(position));
            holder.btn_desc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    chooseBookCate(sortName.get(position),sortCode.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            // Uses the code list for the row count. It has the same length as the label list.
            return sortCode.size();
        }

        public class ViewHolderList extends RecyclerView.ViewHolder {
            MyTextView txt_cate;
            LinearLayout btn_desc;

            public ViewHolderList(View view) {
                super(view);

                txt_cate = (MyTextView)view.findViewById(R.id.txt_cate);
                btn_desc = (LinearLayout)view.findViewById(R.id.btn_desc);
            }
        }
    }

    /**
     * Bus event for a chosen sort option. `categoryCode` holds the sort code from "1" to "4".
     */
    public class EventSort {
        String categoryName;
        String categoryCode;

        public EventSort(String categoryName,String categoryCode) {
            this.categoryName = categoryName;
            this.categoryCode = categoryCode;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getCategoryCode() {
            return categoryCode;
        }

        public void setCategoryCode(String categoryCode) {
            this.categoryCode = categoryCode;
        }
    }

}

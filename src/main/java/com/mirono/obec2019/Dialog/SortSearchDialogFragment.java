/*
 * Shows a dialog listing four search sort options and reports the one the user taps. onCreate
 * reads the title from the arguments and works out the window size. onCreateView fills two
 * parallel lists with the option labels and codes and builds the list, and onResume applies the
 * size to the window. A tap in CategoryAdapter passes that row's label and code to chooseBookCate,
 * which posts an EventSort on the bus from getBus() and closes the dialog.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.ScreenUtils;
import com.mirono.obec2019.Widgets.MyTextView;
import com.mirono.obec2019.Widgets.MyTextViewBold;

import java.util.ArrayList;

public class SortSearchDialogFragment extends BaseBusDialogFragment {


    private static final String CLASS_NAME = "SortDialogFragment";

    @BindView(R.id.txt_title)
    MyTextViewBold txt_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Window size in pixels, computed in onCreate and applied to the dialog window in onResume.
     */
    ScreenUtils screenUtils;
    int width;
    int height;

    CategoryAdapter categoryAdapter;

    /**
     * Parallel lists: a label and the code at the same index describe one option. Both must be
     * filled in the same order and to the same length, because the adapter counts rows by sortCode
     * and reads sortName at the same position.
     */
    ArrayList<String> sortCode = new ArrayList<>();
    ArrayList<String> sortName = new ArrayList<>();
    String title;

    public void setTitle(String title) {
        this.title = title;
    }

    public static SortSearchDialogFragment newInstance(String title) {
        SortSearchDialogFragment fragment = new SortSearchDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is kept in the arguments, so a dialog that the system creates again still
        // shows it.
        if (getArguments() != null) {
            setTitle(getArguments().getString("title"));
        }
        screenUtils = new ScreenUtils(getActivity());
        // The width is the screen width less one field_margin_m on each side. The dimension is
        // cast to int before it is doubled, so a 1080 px screen with a 32.5 px margin gives 1080 -
        // 32 * 2 = 1016.
        width = screenUtils.getScreenWidth() / 1 - (int) getResources().getDimension(R.dimen.field_margin_m) * 2;
        // The height is a fixed share of the screen: 1920 / 1.8 = 1066.67, cast down to 1066 px.
        height = (int) (screenUtils.getScreenHeight() / 1.8);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title bar is turned off and the window made transparent, so only the inflated
        // layout, with its own title text, is visible.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A tap outside closes the dialog without calling chooseBookCate, so no event is posted.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_category, container, false);
        ButterKnife.bind(this, view);
        // Labels come from string resources and the codes are fixed as "1" to "4", added in
        // matching order.
        sortName.add(getResources().getString(R.string.search_sort1));
        sortName.add(getResources().getString(R.string.search_sort2));
        sortName.add(getResources().getString(R.string.search_sort3));
        sortName.add(getResources().getString(R.string.search_sort4));
        sortCode.add("1");
        sortCode.add("2");
        sortCode.add("3");
        sortCode.add("4");
        // initView needs the bound views and the filled lists, so it runs after both.
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The size worked out in onCreate is set here, once the dialog and its window exist.
        getDialog().getWindow().setLayout(width, height);
    }

    private void initView() {
        // With no title in the arguments, title is null and the text view is left empty.
        txt_title.setText(title);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        categoryAdapter = new CategoryAdapter();
        recyclerView.setAdapter(categoryAdapter);

    }

    /**
     * The event carries the tapped row's label and code, and the dialog closes right after posting
     * it.
     */
    private void chooseBookCate(String name, String code) {

        getBus().post(new EventSort(name, code));

        dismiss();
    }

    /**
     * Event posted on the bus when a row is tapped: categoryName holds the option's label and
     * categoryCode its code.
     */
    public class EventSort {

        String categoryName;
        String categoryCode;

        public EventSort(String categoryName, String categoryCode) {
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


    /**
     * Adapter over the fragment's sortName and sortCode lists; it holds no data of its own.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolderList> {

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position reports its own view type, so RecyclerView never rebinds one row's
            // holder to another row.
            return position;
        }

        @Override
        public ViewHolderList onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_cate, parent, false);
            return new ViewHolderList(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolderList holderList, final int position) {
            holderList.txt_cate.setText(sortName.get(position));
            holderList.btn_desc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured when the row is bound, so the click reports the label
                    // and code at that index of both lists.
                    chooseBookCate(sortName.get(position), sortCode.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            return sortCode.size();
        }

        public class ViewHolderList extends RecyclerView.ViewHolder {

            MyTextView txt_cate;
            LinearLayout btn_desc;

            public ViewHolderList(View view) {
                super(view);
                txt_cate = (MyTextView) view.findViewById(R.id.txt_cate);
                btn_desc = (LinearLayout) view.findViewById(R.id.btn_desc);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

}

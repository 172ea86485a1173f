/*
 * Shows a full-screen dialog with a checkable tree of categories fetched from the API, and copies
 * the ticked categories into the host MainActivity's SearchChoose as comma-joined names and ids.
 * Creating the view clears the selection and starts a load. The response fills categories,
 * findLevelDeep and findParent give each one a depth, groupLevel groups them by depth into
 * categoryTrees, and initTreeView builds nodes from those groups through recursiveNode. Ticks
 * spread down to descendants and up to ancestors, and every change rewrites SearchChoose through
 * addRemoveChooseCate. Dismissing the dialog posts EventChooseClass on the bus.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;
import com.mirono.obec2019.Activity.MainActivity;
import com.mirono.obec2019.Config.ApplicationConfig;
import com.mirono.obec2019.Config.ObecApi;
import com.mirono.obec2019.Model.Category;
import com.mirono.obec2019.Model.CategoryTree;
import com.mirono.obec2019.Model.Response.ResponseCategories;
import com.mirono.obec2019.Model.SearchChoose;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.AppUtils;
import com.mirono.obec2019.Util.ScreenUtils;
import com.mirono.obec2019.Widgets.MyFilterNodeHolder;
import com.mirono.obec2019.Widgets.MyTextViewBold;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseClassDialogFragment extends BaseBusDialogFragment {

    @BindView(R.id.lltree)
    FrameLayout lltree;
    @BindView(R.id.progressBar)
    RelativeLayout progressBar;
    @BindView(R.id.txt_title)
    MyTextViewBold txt_title;
    Activity activity;
    Context context;
    TreeNode filter_root;
    ScreenUtils screenUtils;
    /**
     * Compared against the search_cate string resources to choose the tree shape and which
     * SearchChoose fields get written.
     */
    String keyword = "";
    View treeView;
    /**
     * Index i holds the categories at depth i, so recursiveNode can find a level's parents at
     * index i-1.
     */
    private ArrayList<CategoryTree> categoryTrees = new ArrayList<>();
    ArrayList<Category> categories = new ArrayList<>();
    /**
     * Kept in tick order, and that order fixes the order of the comma-joined names and ids.
     */
    ArrayList<Category> selectedCategories = new ArrayList<>();
    /**
     * Upper bound of the level loop in groupLevel, set by findLevelDeep.
     */
    int levelDeep = 0;

    public void setKeyword(String key) {
        keyword = key;
    }

    /**
     * The keyword goes into the arguments rather than the field, and onCreate reads it back.
     */
    public static ChooseClassDialogFragment newInstance(String keyword) {
        ChooseClassDialogFragment fragment = new ChooseClassDialogFragment();
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyword is kept in the arguments, so a dialog that the system creates again
        // (rotation, process restore) keeps its title and its fields.
        if (getArguments() != null) {
            setKeyword(getArguments().getString("keyword"));
        }
        screenUtils = new ScreenUtils(getActivity());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Must run before the dialog's content is added, which is why it sits here and not in
        // onCreateView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.dialog_choose_tree, container, false);
        ButterKnife.bind(this, view);
        activity = getActivity();
        context = getContext();

        txt_title.setText(keyword);
        clear();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // The dialog window exists only after creation, so the full-screen size is applied
            // here each time the fragment starts.
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The selection is already in SearchChoose because every tick writes it at once, so
        // listeners only need to know the dialog closed.
        getBus().post(new EventChooseClass());
    }

    /**
     * Marker event with no data, posted on dismiss.
     */
    public class EventChooseClass {

    }

    @OnClick(R.id.btn_search)
    public void searchContent() {
        // No search runs here; dismissing leads to onDismiss, which posts the event.
        dismiss();
    }

    @OnClick(R.id.btn_clear)
    public void clear() {
        // Writing the empty selection resets only the fields of this dialog's keyword (for
        // classes and subjects, also the indicators tied to them).
        selectedCategories.clear();
        addRemoveChooseCate();
        // Always requests category type 3, whatever the keyword.
        loadCategories(3);
    }

    public void loadCategories(int categoryType) {
        ObecApi api = ApplicationConfig.getApiService();
        // Stays visible until one of the two callbacks hides it.
        progressBar.setVisibility(View.VISIBLE);
        api.getCategories(categoryType).enqueue(new Callback<ResponseCategories>() {
            @Override
            public void onResponse(Call<ResponseCategories> call, Response<ResponseCategories> response) {
                // A response can arrive after the dialog is gone, and without this check
                // getResources and the bound views would be used on a detached fragment.
                if (isAdded()) {
                    progressBar.setVisibility(View.GONE);
                    // Retrofit gives a null body for a non-2xx HTTP status, so the error body goes
                    // to the shared handler; an HTTP 200 whose body code is not "200" only shows a
                    // toast.
                    if (response.body() != null) {
                        if (response.code() == 200) {
                            if (response.body().getCode().equals("200")) {
                                // Replaces the list instead of appending, so a reload after clear
                                // does not duplicate entries.
                                categories.clear();
                                categories.addAll(response.body().getResult());
                                groupLevel();
                            } else
                                Toast.makeText(context, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                        } else
                            Toast.makeText(context, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                    } else
                        AppUtils.handleErrorApi(getActivity(), response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<ResponseCategories> call, Throwable t) {
                if (isAdded()) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void groupLevel() {
        findLevelDeep();
        categoryTrees.clear();
        // For the search_cate5 keyword the list is flat: ids are swapped for pubId and every item
        // gets the parent "pub". The empty level 0 keeps the items at index 1, where rendering
        // starts.
        if (keyword.equals(getResources().getString(R.string.search_cate5))) {
            //add category 0
            CategoryTree categoryTree0 = new CategoryTree();
            categoryTree0.setLevelIndex(0);
            Category category0 = new Category();
            category0.setId("pub");
            ArrayList<Category> newCate = new ArrayList<>();
            categoryTree0.setCategories(newCate);
            categoryTrees.add(categoryTree0);
            //end add
            for (int i = 0; i < categories.size(); i++) {
                categories.get(i).setId(categories.get(i).getPubId());
                categories.get(i).setParentId("pub");
            }
            CategoryTree categoryTree1 = new CategoryTree();
            categoryTree1.setLevelIndex(1);
            categoryTree1.setCategories(categories);
            categoryTrees.add(categoryTree1);
        } else {
            // Groups by levelIndex; for example, with levelDeep 2, items of depth 0, 1 and 2 go to
            // categoryTrees 0, 1 and 2.
            for (int i = 0; i <= levelDeep; i++) {
                CategoryTree categoryTree = new CategoryTree();
                categoryTree.setLevelIndex(i);
                ArrayList<Category> newCate = new ArrayList<>();
                for (int j = 0; j < categories.size(); j++) {
                    if (categories.get(j).getLevelIndex() == i) {
                        newCate.add(categories.get(j));
                    }
                }
                categoryTree.setCategories(newCate);
                categoryTrees.add(categoryTree);
            }
        }

        initTreeView();
    }

    private void findLevelDeep() {
        if (keyword.equals(getResources().getString(R.string.search_cate5))) {
            levelDeep = 0;
        } else {
            // Each category's level is the number of ancestors found in the list. levelDeep keeps
            // the deepest level seen, whatever the order of the list.
            for (int j = 0; j < categories.size(); j++) {
                int level = findParent(categories.get(j).getParentId(), 0);
                categories.get(j).setLevelIndex(level);
                levelDeep = Math.max(levelDeep, level);
            }
        }
    }

    /**
     * Counts the ancestors present in the list by following parent ids upward. The whole list is
     * scanned, and if several items share the id, the last one's parent is followed. Example: C's
     * parent is B, B's is A, A's parent is absent; findParent(B, 0) finds B (step 1), then A (step
     * 2), then nothing, and returns 2.
     */
    private int findParent(String idParent, int step) {
        String guidFindParent = idParent;
        boolean check = false;
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getId().equals(guidFindParent)) {
                check = true;
                guidFindParent = categories.get(i).getParentId();
            }
        }
        if (check) {
            step = step + 1;
            step = findParent(guidFindParent, step);
        }

        return step;

    }

    private void initTreeView() {
        // A new root on each load, so the old tree is dropped rather than merged.
        filter_root = TreeNode.root();

        // Starts at level 1 with no parent filter, so level-0 entries never become nodes and
        // level-1 entries hang directly under the root.
        recursiveNode(filter_root, 1, 0);

        AndroidTreeView treeView1 = new AndroidTreeView(activity, filter_root);
        // Collapses every node that createNode marked expanded, then opens the tree to level 1.
        treeView1.collapseAll();
        treeView1.expandLevel(1);
        treeView = treeView1.getView();

        // Replaces any tree shown by an earlier load.
        lltree.removeAllViews();
        lltree.addView(treeView);
    }

    /**
     * index is the position of rootTree's category in the previous level's list, and a category
     * becomes a child only when its parentId equals that category's id. The indent is 37 dp per
     * level past the first plus 15 dp: level 1 gets 15 dp, level 2 gets 52 dp, level 3 gets 89 dp.
     */
    private void recursiveNode(TreeNode rootTree, int levelRoot, int index) {
        if (levelRoot < categoryTrees.size()) {
            for (int childIndex = 0; childIndex < categoryTrees.get(levelRoot).getCategories().size(); childIndex++) {
                if (levelRoot != 1) {
                    if (categoryTrees.get(levelRoot).getCategories().get(childIndex).getParentId().equals(categoryTrees.get(levelRoot - 1).getCategories().get(index).getId())) {
                        TreeNode child = createNode(rootTree, categoryTrees.get(levelRoot).getCategories().get(childIndex),
                                getPixelFromDp(37 * (levelRoot - 1) + 15), levelRoot);
                        // Children must be attached before setNodeOnClick runs, because it decides
                        // leaf or branch from the child count.
                        recursiveNode(child, levelRoot + 1, childIndex);
                        setNodeOnClick(child);
                    }
                } else {
                    TreeNode child = createNode(rootTree, categoryTrees.get(levelRoot).getCategories().get(childIndex),
                            getPixelFromDp(37 * (levelRoot - 1) + 15), levelRoot);
                    recursiveNode(child, levelRoot + 1, childIndex);
                    setNodeOnClick(child);
                }
            }
        }
    }

    /**
     * Level 0 uses holder type 0 with the last flag true, and every other level uses type 1 with
     * it false. Each node gets its tick listener here and starts expanded.
     */
    private TreeNode createNode(TreeNode rootTree, Category category, float pad, int level) {
        TreeNode child;
        if (level == 0) {
            child = new TreeNode(category)
                    .setViewHolder(new MyFilterNodeHolder(activity, 0, pad, activity.getResources().getDimension(R.dimen.txt_padding_l),
                            activity.getResources().getDimension(R.dimen.field_margin_ms), activity.getResources().getDimension(R.dimen.txt_padding_l),
                            ContextCompat.getColor(activity, R.color.white), false, true));
            setCheckOnClick(child);
            child.setExpanded(true);
            rootTree.addChild(child);
        } else {
            child = new TreeNode(category)
                    .setViewHolder(new MyFilterNodeHolder(activity, 1, pad, activity.getResources().getDimension(R.dimen.txt_padding_l),
                            activity.getResources().getDimension(R.dimen.field_margin_ms), activity.getResources().getDimension(R.dimen.txt_padding_l),
                            ContextCompat.getColor(activity, R.color.white), false, false));
            setCheckOnClick(child);
            child.setExpanded(true);
            rootTree.addChild(child);
        }

        return child;
    }

    /**
     * A leaf hides the drop arrow, and a row tap toggles its tick; a branch shows the arrow, and a
     * row tap only toggles the arrow.
     */
    private void setNodeOnClick(TreeNode treeNode) {
        if (treeNode.getChildren().size() == 0) {
            ((MyFilterNodeHolder) treeNode.getViewHolder()).setDropVisible(false);
            treeNode.setClickListener(new TreeNode.TreeNodeClickListener() {
                @Override
                public void onClick(TreeNode node, Object value) {
                    //already check
                    boolean isCheck = ((MyFilterNodeHolder) treeNode.getViewHolder()).isCheck();

                    //check child and unCheck parent is all child check
                    recursiveCheckSelfNChild(treeNode, isCheck);
                    recursiveCheckParent(treeNode.getParent(), isCheck);
                }
            });
        } else {
            ((MyFilterNodeHolder) treeNode.getViewHolder()).setDropVisible(true);
            treeNode.setClickListener(new TreeNode.TreeNodeClickListener() {
                @Override
                public void onClick(TreeNode node, Object value) {
                    ((MyFilterNodeHolder) node.getViewHolder()).setDrop();
                }
            });
        }
    }

    private void setCheckOnClick(TreeNode treeNode) {

        // The tick image has its own listener, so a branch can be ticked even though a tap on its
        // row only toggles the arrow.
        ImageView imgCheck = treeNode.getViewHolder().getView().findViewById(R.id.img_check);

        imgCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //already check
                boolean isCheck = ((MyFilterNodeHolder) treeNode.getViewHolder()).isCheck();

                //check child and unCheck parent is all child check
                recursiveCheckSelfNChild(treeNode, isCheck);
                recursiveCheckParent(treeNode.getParent(), isCheck);
            }
        });

    }

    /**
     * isCheck is the state before the tap, and it is applied to the whole subtree, so every
     * descendant ends in the same state as the tapped node.
     */
    private void recursiveCheckSelfNChild(TreeNode treeNode, boolean isCheck) {
        //add or remove checked
        setCheck(treeNode, isCheck);

        if (treeNode.getChildren().size() == 0) {
            return;
        }
        for (int i = 0; i < treeNode.getChildren().size(); i++) {
            recursiveCheckSelfNChild(treeNode.getChildren().get(i), isCheck);
        }
    }

    private void setCheck(TreeNode node, boolean isCheck) {
        // true means the node was ticked, so this unticks it; when ticking, the contains check
        // keeps duplicates out of the list. SearchChoose is rewritten once for each node handled.
        if (isCheck) {
            ((MyFilterNodeHolder) node.getViewHolder()).unCheck();
            selectedCategories.remove((Category) node.getValue());
            addRemoveChooseCate();
        } else {
            ((MyFilterNodeHolder) node.getViewHolder()).setCheck();
            if (!selectedCategories.contains((Category) node.getValue())) {
                selectedCategories.add((Category) node.getValue());
            }
            addRemoveChooseCate();
        }
    }

    private void recursiveCheckParent(TreeNode treeNode, boolean isCheck) {
        // Stops above the top of the tree; setCheckParent skips the tree root itself.
        if (treeNode == null) {
            return;
        }

        setCheckParent(treeNode, isCheck);

        recursiveCheckParent(treeNode.getParent(), isCheck);
    }

    /**
     * Ticking ticks every ancestor. Unticking clears an ancestor only when none of its children is
     * still ticked. Example: a parent has A and B ticked; unticking A gives count 1 of 2, so the
     * parent stays ticked; unticking B then gives count 2 of 2 and clears it.
     */
    private void setCheckParent(TreeNode treeNode, boolean isCheck) {
        if (!treeNode.isRoot()) {
            if (isCheck) {
                int count = 0;
                for (int i = 0; i < treeNode.getChildren().size(); i++) {
                    boolean childCheck = ((MyFilterNodeHolder) treeNode.getChildren().get(i).getViewHolder()).isCheck();
                    if (!childCheck) {
                        count = count + 1;
                    }
                }

                if (count == treeNode.getChildren().size()) {
                    ((MyFilterNodeHolder) treeNode.getViewHolder()).unCheck();
                    selectedCategories.remove((Category) treeNode.getValue());
                    addRemoveChooseCate();
                }
            } else {
                ((MyFilterNodeHolder) treeNode.getViewHolder()).setCheck();
                if (!selectedCategories.contains((Category) treeNode.getValue())) {
                    selectedCategories.add((Category) treeNode.getValue());
                }
                addRemoveChooseCate();
            }
        }
    }


    private float getPixelFromDp(int dp) {
        final float scale = activity.getResources().getDisplayMetrics().density;
        // Adds 0.5 as a rounding offset but returns a float, so nothing is truncated; for example,
        // 15 dp at density 2.0 gives 30.5.
        return (dp * scale + 0.5f);
    }

    private void addRemoveChooseCate() {
        // get choose search
        SearchChoose searchChoose = ((MainActivity) getActivity()).getSearchChooseSearch();
        String cateName = "";
        String cateId = "";
        // Joins in selection order; for example, ids 3 and 7 give "3,7", and an empty selection
        // writes empty strings.
        for (int i = 0; i < selectedCategories.size(); i++) {
            if (i == 0) {
                cateName = selectedCategories.get(i).getName();
                cateId = selectedCategories.get(i).getId();
            } else {
                cateName = cateName + "," + selectedCategories.get(i).getName();
                cateId = cateId + "," + selectedCategories.get(i).getId();
            }
        }

        // Only the search_cate1 and search_cate2 keywords write anything; for other keywords the
        // joined strings are built and thrown away.
        if (keyword.equals(getResources().getString(R.string.search_cate1))) {
            searchChoose.setClasseNames(cateName);
            searchChoose.setClasses(cateId);
            checkRemoveIndicator(searchChoose.getSelectedIndicatorList());
        } else if (keyword.equals(getResources().getString(R.string.search_cate2))) {
            searchChoose.setSubjectNames(cateName);
            searchChoose.setSubjectIds(cateId);
            checkRemoveIndicator(searchChoose.getSelectedIndicatorList());
        }
    }

    private void checkRemoveIndicator(ArrayList<Category> selectedIndicatorList) {
        // Walks backwards so that removing index i does not shift items not yet visited. An
        // indicator stays only when its class id (search_cate1) or subject id (otherwise) equals a
        // selected category's id, so an empty selection removes all of them.
        for (int i = selectedIndicatorList.size() - 1; i >= 0; i--) {
            boolean isAllow = true;
            String indicatorId = "";
            if (keyword.equals(getResources().getString(R.string.search_cate1))) {
                indicatorId = selectedIndicatorList.get(i).getClassId();
            } else {
                indicatorId = selectedIndicatorList.get(i).getSubjectId();
            }

            for (int j = 0; j < selectedCategories.size(); j++) {
                if (indicatorId.equals(selectedCategories.get(j).getId())) {
                    isAllow = false;
                }
            }
            if (isAllow) {
                selectedIndicatorList.remove(i);
            }
        }
    }
}

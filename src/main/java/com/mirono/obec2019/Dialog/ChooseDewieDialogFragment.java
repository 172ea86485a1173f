/*
 * Shows a full-screen dialog that loads categories from the API, arranges them into a checkable
 * tree, and writes the checked ones into the host MainActivity's SearchChoose as comma-joined
 * names and ids. The keyword picks which SearchChoose fields are written and whether publisher
 * flattening applies. clear runs when the view is created and from the clear button: it empties
 * the selection, writes that empty selection, and calls loadCategories, whose callback fills
 * categories and runs groupLevel (levels via findLevelDeep and findParent), then initTreeView and
 * recursiveNode. Check clicks go down the subtree through recursiveCheckSelfNChild and up to the
 * root through recursiveCheckParent, and each change rewrites SearchChoose. Every dismissal posts
 * an EventChooseDewie on the bus.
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

public class ChooseDewieDialogFragment extends BaseBusDialogFragment {

    @BindView(R.id.lltree)
    FrameLayout lltree;
    @BindView(R.id.progressBar)
    RelativeLayout progressBar;
    @BindView(R.id.txt_title)
    MyTextViewBold txt_title;

    /**
     * Only the search_cate1, 2, 4 and 5 strings have any effect. The keyword picks the
     * SearchChoose fields that are written, whether publishers are flattened (cate5), and which
     * indicator id is compared.
     */
    String keyword = "";

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Use this instead of constructing the fragment and calling setKeyword, because onCreate reads
     * the keyword back from these arguments and overwrites any value set directly.
     */
    public static ChooseDewieDialogFragment newInstance(String keyword) {
        ChooseDewieDialogFragment fragment = new ChooseDewieDialogFragment();
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        fragment.setArguments(args);
        return fragment;
    }

    ScreenUtils screenUtils;
    View treeView;
    /**
     * activity and context are captured in onCreateView and are used later by the API callbacks,
     * node holders and dp conversion, so those run only after the view exists.
     */
    Activity activity;
    Context context;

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
        // requestFeature has to run before the dialog gets its content, which DialogFragment sets
        // only after onCreateDialog returns.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
            // The window exists by onStart, so the size is set here. MATCH_PARENT both ways makes
            // the dialog fill the screen, and white replaces the transparent background set in
            // onCreateDialog.
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // This is posted on every way the dialog closes: the search button, a touch outside
        // (enabled in onCreateDialog) or back.
        getBus().post(new EventChooseDewie());
    }

    @OnClick(R.id.btn_search)
    public void searchContent() {
        // The selection is already written into SearchChoose each time a box changes, so searching
        // only has to close the dialog.
        dismiss();
    }

    @OnClick(R.id.btn_clear)
    public void clear() {
        // Writing the empty selection resets only the fields of this dialog's keyword (for
        // classes and subjects, also the indicators tied to them).
        selectedCategories.clear();
        addRemoveChooseCate();
        // Category type 1 is the only value this class passes. Each clear starts a fresh request
        // and rebuilds the tree.
        loadCategories(1);
    }


    /**
     * Holds one entry per level index, built by groupLevel and walked by recursiveNode.
     */
    private ArrayList<CategoryTree> categoryTrees = new ArrayList<>();
    ArrayList<Category> categories = new ArrayList<>();
    /**
     * Kept in the order of checking with no duplicates, and that order sets the order of the
     * joined names and ids.
     */
    ArrayList<Category> selectedCategories = new ArrayList<>();
    TreeNode filter_root;
    /**
     * Tracks the highest level found and only grows through Math.max in findLevelDeep.
     */
    int levelDeep = 0;

    public void loadCategories(final int categoryType) {
        ObecApi apiService = ApplicationConfig.getApiService();

        // The spinner shows until the callback hides it, which happens on every path while the
        // fragment is still added.
        progressBar.setVisibility(View.VISIBLE);
        apiService.getCategories(categoryType)
                .enqueue(new Callback<ResponseCategories>() {
                    @Override
                    public void onResponse(Call<ResponseCategories> call, Response<ResponseCategories> response) {
                        // getResources throws on a detached fragment, so a response that arrives
                        // after the dialog has gone is ignored.
                        if (isAdded()) {
                            progressBar.setVisibility(View.GONE);
                            if (response.body() != null) {
                                if (response.code() == 200) {
                                    // Success needs both HTTP 200 and a body code of "200". Any
                                    // other outcome only shows the error toast.
                                    if (response.body().getCode().equals("200")) {
                                        // The previous list is replaced rather than appended to,
                                        // so a reload never duplicates nodes.
                                        categories.clear();
                                        categories.addAll(response.body().getResult());
                                        groupLevel();
                                    } else {
                                        Toast.makeText(context, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(context, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // A null body (an unsuccessful HTTP status in Retrofit) hands the
                                // error body to AppUtils.handleErrorApi.
                                AppUtils.handleErrorApi(getActivity(), response.errorBody());
                            }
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


    /**
     * Buckets categories by level index into categoryTrees, then rebuilds the tree view from those
     * buckets.
     */
    private void groupLevel() {
        findLevelDeep();
        categoryTrees.clear();
        // For publishers (cate5), every id becomes its pubId and every parent becomes "pub". Level
        // 0 stays empty and level 1 holds all publishers, so recursiveNode shows them as flat
        // leaves under the root.
        if (keyword.equals(getResources().getString(R.string.search_cate5))) {
            CategoryTree categoryTree = new CategoryTree();
            categoryTree.setLevelIndex(0);
            Category preCategory = new Category();
            preCategory.setId("pub");
            categoryTree.setCategories(new ArrayList<Category>());
            categoryTrees.add(categoryTree);
            for (int i = 0; i < categories.size(); i++) {
                categories.get(i).setId(categories.get(i).getPubId());
                categories.get(i).setParentId("pub");
            }
            CategoryTree categoryTree1 = new CategoryTree();
            categoryTree1.setLevelIndex(1);
            categoryTree1.setCategories(categories);
            categoryTrees.add(categoryTree1);
        } else {
            // For example, ids 1 (parent 0), 2 (parent 1) and 3 (parent 2) get levels 0, 1 and 2,
            // so levelDeep is 2 and three buckets are made.
            for (int i = 0; i <= levelDeep; i++) {
                CategoryTree categoryTree = new CategoryTree();
                categoryTree.setLevelIndex(i);
                ArrayList<Category> tmpCategories = new ArrayList<>();
                for (int j = 0; j < categories.size(); j++) {
                    if (categories.get(j).getLevelIndex() == i) {
                        tmpCategories.add(categories.get(j));
                    }
                }
                categoryTree.setCategories(tmpCategories);
                categoryTrees.add(categoryTree);
            }
        }
        initTreeView();
    }


    private void findLevelDeep() {
        if (keyword.equals(getResources().getString(R.string.search_cate5))) {
            levelDeep = 0;
        } else {
            // Each category's level is stored on it so that groupLevel can bucket by
            // getLevelIndex.
            for (int i = 0; i < categories.size(); i++) {
                int level = 0;
                level = findParent(categories.get(i).getParentId(), level);
                categories.get(i).setLevelIndex(level);
                levelDeep = Math.max(levelDeep, level);
            }
        }
    }

    // Counts how many ancestors the given parent id chain has within the loaded categories.
    private int findParent(String parentId, int level) {
        // Trace: with A(id 1, parent 0), B(id 2, parent 1) and C(id 3, parent 2), the call for C's
        // parent "2" matches B, then "1" matches A, then "0" matches nothing, so it returns 2. The
        // loop does not break, so if several ids match, the last match's parent is followed.
        String nextId = parentId;
        boolean next = false;
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getId().equals(nextId)) {
                nextId = categories.get(i).getParentId();
                next = true;
            }
        }
        if (next) {
            return findParent(nextId, ++level);
        } else {
            return level;
        }
    }

    private void initTreeView() {

        // A new root on each build drops all nodes and check states from the previous load.
        filter_root = TreeNode.root();

        // The build starts at level 1, so level-0 categories are not shown as nodes. preIndex 0 is
        // unused at level 1.
        recursiveNode(filter_root, 1, 0);

        AndroidTreeView tView = new AndroidTreeView(activity, filter_root);
        // The nodes were created expanded, so collapseAll runs first and expandLevel(1) then sets
        // what is open at start.
        tView.collapseAll();
        tView.expandLevel(1);
        treeView = tView.getView();
        // The previous tree is removed first so that a reload replaces it instead of stacking
        // under it.
        lltree.removeAllViews();
        lltree.addView(treeView);
    }


    /**
     * preIndex is the position in the previous level's list of the category behind treeNode.
     * Below level 1, only categories whose parentId equals that category's id are attached.
     */
    private void recursiveNode(TreeNode treeNode, int level, int preIndex) {
        // Recursion stops once the level runs past the last bucket.
        if (level < categoryTrees.size()) {
            for (int j = 0; j < categoryTrees.get(level).getCategories().size(); j++) {
                // At level 1 every category is attached to the root without a parent match.
                if (level != 1) {
                    if (categoryTrees.get(level).getCategories().get(j).getParentId().equals(categoryTrees.get(level - 1).getCategories().get(preIndex).getId())) {
                        // Indent is 15 + (level-1)*37 dp: level 1 is 15 dp, level 2 is 52 dp,
                        // level 3 is 89 dp.
                        TreeNode nodeInside = createNode(treeNode, categoryTrees.get(level).getCategories().get(j), getPixelFromDp(15 + ((level - 1) * 37)), level);
                        // Children are built before setNodeOnClick runs, because it decides
                        // between leaf and branch by the child count.
                        recursiveNode(nodeInside, level + 1, j);
                        setNodeOnClick(nodeInside);
                    }
                } else {
                    TreeNode nodeInside = createNode(treeNode, categoryTrees.get(level).getCategories().get(j), getPixelFromDp(15 + ((level - 1) * 37)), level);
                    recursiveNode(nodeInside, level + 1, j);
                    setNodeOnClick(nodeInside);
                }
            }
        }
    }

    private void setNodeOnClick(final TreeNode treeNode) {
        // Only leaves toggle their check from a row tap, and their drop indicator is hidden.
        // Branch rows call setDrop on their holder instead.
        if (treeNode.getChildren().size() == 0) {
            ((MyFilterNodeHolder) treeNode.getViewHolder()).setDropVisible(false);
            treeNode.setClickListener(new TreeNode.TreeNodeClickListener() {
                @Override
                public void onClick(TreeNode node, Object value) {
                    // isCheck is read before any change, so true means the tap unchecks and false
                    // means it checks.
                    boolean check = ((MyFilterNodeHolder) treeNode.getViewHolder()).isCheck();
                    recursiveCheckSelfNChild(treeNode, check);
                    recursiveCheckParent(treeNode.getParent(), check);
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

    private TreeNode createNode(TreeNode preNode, Category child, float paddingLeft, int level) {
        TreeNode treeNode;
        // Both branches build the holder the same way and differ only in the second and last
        // constructor arguments. recursiveNode always passes level 1 or more.
        if (level == 0) {
            MyFilterNodeHolder myFilterNodeHolder = new MyFilterNodeHolder(activity, 0, paddingLeft, activity.getResources().getDimension(R.dimen.txt_padding_l), activity.getResources().getDimension(R.dimen.field_margin_ms), activity.getResources().getDimension(R.dimen.txt_padding_l), ContextCompat.getColor(activity, R.color.white), false, true);
            treeNode = new TreeNode(child).setViewHolder(myFilterNodeHolder);
            setCheckOnClick(treeNode);
            treeNode.setExpanded(true);
        } else {
            MyFilterNodeHolder myFilterNodeHolder = new MyFilterNodeHolder(activity, 1, paddingLeft, activity.getResources().getDimension(R.dimen.txt_padding_l), activity.getResources().getDimension(R.dimen.field_margin_ms), activity.getResources().getDimension(R.dimen.txt_padding_l), ContextCompat.getColor(activity, R.color.white), false, false);
            treeNode = new TreeNode(child).setViewHolder(myFilterNodeHolder);
            setCheckOnClick(treeNode);
            treeNode.setExpanded(true);
        }
        preNode.addChild(treeNode);

        return treeNode;
    }

    private void setCheckOnClick(final TreeNode treeNode) {
        // The check icon has its own listener, so on a branch it toggles the check while a row tap
        // only calls setDrop.
        ImageView img_check = treeNode.getViewHolder().getView().findViewById(R.id.img_check);
        img_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean check = ((MyFilterNodeHolder) treeNode.getViewHolder()).isCheck();
                recursiveCheckSelfNChild(treeNode, check);
                recursiveCheckParent(treeNode.getParent(), check);
            }
        });
    }

    /**
     * Applies the same state to the node and to its whole subtree, depth first.
     */
    private void recursiveCheckSelfNChild(TreeNode treeNode, boolean check) {
        setCheck(treeNode, check);
        if (treeNode.getChildren().size() == 0) {
            return;
        }
        for (int i = 0; i < treeNode.getChildren().size(); i++) {
            recursiveCheckSelfNChild(treeNode.getChildren().get(i), check);
        }
    }

    private void setCheck(TreeNode treeNode, boolean check) {
        // When check is true the node is unchecked and removed from the selection. Otherwise it is
        // checked and added once. SearchChoose is rewritten after every single node.
        if (check) {
            ((MyFilterNodeHolder) treeNode.getViewHolder()).unCheck();
            selectedCategories.remove((Category) treeNode.getValue());
            addRemoveChooseCate();
        } else {
            ((MyFilterNodeHolder) treeNode.getViewHolder()).setCheck();
            if (!selectedCategories.contains((Category) treeNode.getValue())) {
                selectedCategories.add((Category) treeNode.getValue());
            }
            addRemoveChooseCate();
        }
    }

    private void recursiveCheckParent(TreeNode treeNode, boolean check) {
        // Walks up to and including the root, and setCheckParent skips the root.
        if (treeNode == null) {
            return;
        } else {
            setCheckParent(treeNode, check);
        }
        recursiveCheckParent(treeNode.getParent(), check);
    }

    private void setCheckParent(TreeNode treeNode, boolean check) {
        if (!treeNode.isRoot()) {
            if (check) {
                // Counts unchecked children. For example, if X and Y are both checked and X is
                // unchecked, the count is 1 of 2, so the parent stays checked until Y is unchecked
                // too.
                int compareCheck = 0;
                for (int i = 0; i < treeNode.getChildren().size(); i++) {
                    if (((MyFilterNodeHolder) treeNode.getChildren().get(i).getViewHolder()).isCheck() == false) {
                        compareCheck++;
                    }
                }
                if (compareCheck == treeNode.getChildren().size()) {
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
        // For example, at density 2.0, 15 dp gives 15 × 2 + 0.5 = 30.5 px.
        return dp * activity.getResources().getDisplayMetrics().density + 0.5f;
    }

    private void addRemoveChooseCate() {
        // The cast requires the host activity to be MainActivity.
        MainActivity mainActivity = (MainActivity) getActivity();
        SearchChoose searchChoose = mainActivity.getSearchChooseSearch();
        String names = "";
        String ids = "";
        // For example, selections A/3 and B/7 give names "A,B" and ids "3,7". An empty selection
        // writes "" to both fields.
        for (int i = 0; i < selectedCategories.size(); i++) {
            if (i == 0) {
                names = selectedCategories.get(i).getName();
                ids = selectedCategories.get(i).getId();
            } else {
                names = names + "," + selectedCategories.get(i).getName();
                ids = ids + "," + selectedCategories.get(i).getId();
            }
        }
        // Only the cate1, cate2, cate4 and cate5 keywords write anything. Indicators belong to a
        // class or a subject, so only those two prune them.
        if (keyword.equals(getResources().getString(R.string.search_cate1))) {
            searchChoose.setClasseNames(names);
            searchChoose.setClasses(ids);
            checkRemoveIndicator(searchChoose.getSelectedIndicatorList());
        } else if (keyword.equals(getResources().getString(R.string.search_cate2))) {
            searchChoose.setSubjectNames(names);
            searchChoose.setSubjectIds(ids);
            checkRemoveIndicator(searchChoose.getSelectedIndicatorList());
        } else if (keyword.equals(getResources().getString(R.string.search_cate4))) {
            searchChoose.setDeweieNames(names);
            searchChoose.setDeweies(ids);
        } else if (keyword.equals(getResources().getString(R.string.search_cate5))) {
            searchChoose.setPublisherNames(names);
            searchChoose.setPublisherIds(ids);
        }
    }

    private void checkRemoveIndicator(ArrayList<Category> selectedIndicatorList) {
        // Iterates backwards so that removing by index does not skip the next element.
        for (int i = selectedIndicatorList.size() - 1; i >= 0; i--) {
            String id = "";
            if (keyword.equals(getResources().getString(R.string.search_cate1))) {
                id = selectedIndicatorList.get(i).getClassId();
            } else {
                id = selectedIndicatorList.get(i).getSubjectId();
            }
            boolean remove = true;
            for (int j = 0; j < selectedCategories.size(); j++) {
                // An indicator stays only if its class id (cate1) or subject id (otherwise) equals
                // some selected category's id. With selected ids 3 and 7, an indicator with id 5
                // is removed.
                if (id.equals(selectedCategories.get(j).getId())) {
                    remove = false;
                }
            }
            if (remove) {
                selectedIndicatorList.remove(i);
            }
        }
    }

    /**
     * Carries no data. Its arrival on the bus only signals that the dialog closed.
     */
    public class EventChooseDewie {

    }
}

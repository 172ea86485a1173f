/*
 * Shows one search-filter tab as a checkable tree of categories or publishers, chosen by the tab's
 * keyword. onCreateView picks the endpoint, the Retrofit callback fills the flat categories list,
 * and groupLevel works out each item's depth and splits the list into per-depth layers.
 * initTreeView then builds AndroidTreeView nodes from those layers. Checking or unchecking a node
 * spreads to its children and ancestors and keeps selectedCategories in step. After every change,
 * addRemoveChooseCate writes the selection as comma-joined names and ids into the host activity's
 * SearchChoose.
 */
package com.mirono.obec2019.Dialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;
import com.mirono.obec2019.Activity.MainActivity;
import com.mirono.obec2019.Activity.SearchResultActivity;
import com.mirono.obec2019.Config.ApplicationConfig;
import com.mirono.obec2019.Config.ObecApi;
import com.mirono.obec2019.Fragment.BaseBusFragment;
import com.mirono.obec2019.Model.Category;
import com.mirono.obec2019.Model.CategoryTree;
import com.mirono.obec2019.Model.Response.ResponseCategories;
import com.mirono.obec2019.Model.SearchChoose;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.AppUtils;
import com.mirono.obec2019.Widgets.MyFilterNodeHolder;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchCateTreeFragment extends BaseBusFragment {
    @BindView(R.id.lltree)
    FrameLayout lltree;
    /**
     * The tree's root view, added to lltree each time a load finishes.
     */
    View treeView;
    String keyword = "";
    @BindView(R.id.progressBar)
    RelativeLayout progressBar;
    /**
     * One entry per depth: index i holds the categories whose level index is i, filled by
     * groupLevel.
     */
    private ArrayList<CategoryTree> categoryTrees = new ArrayList<>();
    /**
     * Flat list from the last successful response; its entries get their level index, and for
     * publishers their id and parent id, rewritten in place.
     */
    ArrayList<Category>categories = new ArrayList<>();
    /**
     * Values of the currently checked nodes, in the order they were checked; setCheck and
     * setCheckParent add an entry only if it is absent.
     */
    ArrayList<Category>selectedCategories = new ArrayList<>();
    TreeNode filter_root;
    Activity activity;
    Context context;
    /**
     * Largest depth found by findLevelDeep; it sets how many layers groupLevel builds (levelDeep +
     * 1).
     */
    int levelDeep = 0;

    public SearchCateTreeFragment() {
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public static SearchCateTreeFragment newInstance(String keyword) {
        SearchCateTreeFragment fragment = new SearchCateTreeFragment();
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyword is kept in the arguments, so a fragment that the system creates again
        // (rotation, process restore) still knows its tab.
        if (getArguments() != null) {
            setKeyword(getArguments().getString("keyword"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tree_view, container, false);
        ButterKnife.bind(this, view);
        activity = getActivity();
        context = getContext();
        // The keyword picks the data source: cate1, cate2 and cate4 load categories of types 3, 2
        // and 1, cate5 loads publishers, and cate3 loads nothing here.
        if (keyword != null){
            if (keyword.equals(getResources().getString(R.string.search_cate1)))
                loadCategories(3);
            else if (keyword.equals(getResources().getString(R.string.search_cate2)))
                loadCategories(2);
            else if (keyword.equals(getResources().getString(R.string.search_cate4)))
                loadCategories(1);
            else if (keyword.equals(getResources().getString(R.string.search_cate5)))
                loadPublisher();
            else if (keyword.equals(getResources().getString(R.string.search_cate3))){

            }
        }

        return view;
    }

    /**
     * Replaces categories with the result and builds the tree. Any error only shows a toast or
     * goes to AppUtils.handleErrorApi.
     */
    public void loadCategories(int categoryType) {
        ObecApi apiService =
                ApplicationConfig.getApiService();
        progressBar.setVisibility(View.VISIBLE);
        apiService.getCategories(categoryType).enqueue(new Callback<ResponseCategories>() {
            @Override
            public void onResponse(Call<ResponseCategories> call, Response<ResponseCategories> response) {
                if (isAdded()){
                    progressBar.setVisibility(View.GONE);
                    if (response.body() != null) {
                        if (response.code() == 200){
                            if (response.body().getCode().equals("200")){
                                categories.clear();
                                categories.addAll(response.body().getResult());
                                groupLevel();
                            }
                            else {
                                Toast.makeText(context , getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                            }
                        }
                        else {
                            Toast.makeText(context , getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        AppUtils.handleErrorApi(getActivity(), response.errorBody());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseCategories> call, Throwable t) {
                if (isAdded()){
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context , getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Works like loadCategories but calls getPublisher(0), and its result goes through the
     * publisher branch of groupLevel.
     */
    public void loadPublisher() {
        ObecApi apiService =
                ApplicationConfig.getApiService();
        progressBar.setVisibility(View.VISIBLE);
        apiService.getPublisher(0).enqueue(new Callback<ResponseCategories>() {
            @Override
            public void onResponse(Call<ResponseCategories> call, Response<ResponseCategories> response) {
                // isAdded guards against a callback arriving after the fragment has left its
                // activity, when getResources would throw.
                if (isAdded()){
                    progressBar.setVisibility(View.GONE);
                    if (response.body() != null) {
                        if (response.code() == 200){
                            if (response.body().getCode().equals("200")){
                                categories.clear();
                                categories.addAll(response.body().getResult());
                                groupLevel();
                            }
                            else {
                                Toast.makeText(context , getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                            }
                        }
                        else {
                            Toast.makeText(context , getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        AppUtils.handleErrorApi(getActivity(), response.errorBody());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseCategories> call, Throwable t) {
                if (isAdded()){
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context , getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Publishers come back as a flat list. They get a synthetic parent "pub", and layer 1 holds
     * all of them, so they show as a single level with no children.
     */
    private void groupLevel() {
        findLevelDeep();
        categoryTrees.clear();
        if (keyword.equals(getResources().getString(R.string.search_cate5))){
            CategoryTree cateTree = new CategoryTree();
            cateTree.setLevelIndex(0);
            Category category = new Category();
            category.setId("pub");
            cateTree.setCategories(new ArrayList<Category>());
            categoryTrees.add(cateTree);
            for (int i = 0; i < categories.size(); i++)
            {
                // Publisher entries use pubId as their id, so the ids sent on in
                // addRemoveChooseCate are publisher ids.
                categories.get(i).setId(categories.get(i).getPubId());
                categories.get(i).setParentId("pub");
            }
            CategoryTree cateTree1 = new CategoryTree();
            cateTree1.setLevelIndex(1);
            cateTree1.setCategories(categories);
            categoryTrees.add(cateTree1);
        }
        else {
            // With levelDeep 2 this builds layers 0, 1 and 2, each holding the categories of that
            // exact depth, in their order in the list.
            for (int i = 0; i <= levelDeep; i++) {
                CategoryTree cateTree = new CategoryTree();
                cateTree.setLevelIndex(i);
                ArrayList<Category> list = new ArrayList<>();
                for (int j = 0; j < categories.size(); j++) {
                    if (categories.get(j).getLevelIndex() == i) {
                        list.add(categories.get(j));
                    }
                }
                cateTree.setCategories(list);
                categoryTrees.add(cateTree);
            }
        }
        initTreeView();
    }

    /**
     * Sets each category's depth. levelDeep ends as the largest depth seen, whatever the order of
     * the list.
     */
    private void findLevelDeep() {
        if (keyword.equals(getResources().getString(R.string.search_cate5))){
            levelDeep = 0;
        }
        else {
            for (int i = 0; i < categories.size(); i++) {
                String id = categories.get(i).getParentId();
                int index = findParent(id, 0);
                categories.get(i).setLevelIndex(index);
                levelDeep = Math.max(levelDeep, index);
            }
        }
    }

    /**
     * Counts the ancestors by following parent ids. For example, if C's parent is B, B's parent is
     * A, and A's parent matches no id, findParent(C's parent id, 0) returns 2. A parent id that
     * matches no category stops the count, so such an item gets depth 0.
     */
    private int findParent(String id, int index){
        boolean hasParent = false;
        for (int j = 0; j < categories.size(); j++){
            if (categories.get(j).getId().equals(id)){
                id = categories.get(j).getParentId();
                hasParent = true;
            }
        }
        if (hasParent){
            index++;
            index = findParent(id, index);
        }
        return index;
    }

    /**
     * Called after each successful load; it builds a fresh root and fills it from categoryTrees
     * starting at layer 1.
     */
    private void initTreeView() {
        filter_root = TreeNode.root();
        recursiveNode(filter_root, 1, 0);
        AndroidTreeView simpleTreeView = new AndroidTreeView(activity, filter_root);
        simpleTreeView.collapseAll();
        // open the first layer only
        simpleTreeView.expandLevel(1);

        treeView = simpleTreeView.getView();
        lltree.addView(treeView);
    }

    /**
     * Builds the tree depth-first. Every layer-1 entry becomes a top node. At deeper levels, only
     * entries whose parent id equals the id of entry pos in the layer above are attached under
     * nodeParent. The children are built before setNodeOnClick runs, so that method can tell
     * leaves from branches.
     */
    private void recursiveNode(TreeNode nodeParent, int nodeLevel, int pos) {
        if (nodeLevel < categoryTrees.size()) {
            // for each node in tree layer
            for (int i = 0; i < (categoryTrees.get(nodeLevel).getCategories()).size(); i++) {
                // if it's highest layer, it must have no parent, then just add node
                if (nodeLevel == 1){
                    // The indent is 15 dp plus 37 dp per level below 1, so level 1 gets 15 dp and
                    // level 2 gets 52 dp.
                    TreeNode node = createNode(nodeParent , categoryTrees.get(nodeLevel).getCategories().get(i), getPixelFromDp(15 + (nodeLevel - 1) * 37), nodeLevel);
                    // when this layer finish add node, start to add next layer
                    recursiveNode(node, nodeLevel + 1, i);
                    setNodeOnClick(node);
                } else {
                    // if it's not highest layer, add node with parent id
                    if (categoryTrees.get(nodeLevel).getCategories().get(i).getParentId().equals
                            (categoryTrees.get(nodeLevel - 1).getCategories().get(pos).getId())) {
                        TreeNode node = createNode(nodeParent , categoryTrees.get(nodeLevel).getCategories().get(i), getPixelFromDp(15 + (nodeLevel - 1) * 37), nodeLevel);
                        // when this layer finish add node, start to add next layer
                        recursiveNode(node, nodeLevel + 1, i);
                        setNodeOnClick(node);
                    }
                }
            }
        }
    }

    /**
     * Both branches create the node with its category as value, give it a MyFilterNodeHolder,
     * attach the checkbox listener, mark it expanded and add it to parent. Only the holder's
     * second argument and last flag differ by level.
     */
    private TreeNode createNode(TreeNode parent , Category category , float pixel , int nodeLevel) {
        TreeNode child;
        if (nodeLevel == 0){
            child = new TreeNode(category).setViewHolder
                    (new MyFilterNodeHolder(activity,
                            0,
                            pixel,
                            activity.getResources().getDimension(R.dimen.txt_padding_l),
                            activity.getResources().getDimension(R.dimen.field_margin_ms),
                            activity.getResources().getDimension(R.dimen.txt_padding_l),
                            ContextCompat.getColor(activity, R.color.white),
                            false, true));
            setCheckOnClick(child);
            child.setExpanded(true);
            parent.addChild(child);
        } else {
            child = new TreeNode(category).setViewHolder
                    (new MyFilterNodeHolder(activity,
                            1,
                            pixel,
                            activity.getResources().getDimension(R.dimen.txt_padding_l),
                            activity.getResources().getDimension(R.dimen.field_margin_ms),
                            activity.getResources().getDimension(R.dimen.txt_padding_l),
                            ContextCompat.getColor(activity, R.color.white),
                            false, false));
            setCheckOnClick(child);
            child.setExpanded(true);
            parent.addChild(child);
        }
        return child;
    }

    /**
     * Needs the children already attached. A leaf shows no drop marker and toggles its check when
     * its row is clicked. A node with children toggles its drop state instead.
     */
    private void setNodeOnClick(TreeNode treeNode) {
        if (treeNode.getChildren().size() == 0){
            ((MyFilterNodeHolder)treeNode.getViewHolder()).setDropVisible(false);
            treeNode.setClickListener(new TreeNode.TreeNodeClickListener() {
                @Override
                public void onClick(TreeNode node, Object value) {
                    // check is the state before the click: true means the node was checked and is
                    // now being unchecked.
                    boolean check = ((MyFilterNodeHolder)treeNode.getViewHolder()).isCheck();
                    recursiveCheckSelfNChild(treeNode , check);
                    recursiveCheckParent(treeNode.getParent(), check);
                }
            });
        } else {
            ((MyFilterNodeHolder)treeNode.getViewHolder()).setDropVisible(true);
            treeNode.setClickListener(new TreeNode.TreeNodeClickListener() {
                @Override
                public void onClick(TreeNode node, Object value) {
                    ((MyFilterNodeHolder)node.getViewHolder()).setDrop();
                }
            });
        }
    }

    /**
     * The check icon is clickable on every node, branches included, and toggles the node, its
     * whole subtree and its ancestors.
     */
    private void setCheckOnClick(TreeNode treeNode) {
        // set check listener, check, or uncheck itself, check/uncheck parent by condition, check/uncheck all childs
        ImageView imgCheck = treeNode.getViewHolder().getView().findViewById(R.id.img_check);
        imgCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean check = ((MyFilterNodeHolder)treeNode.getViewHolder()).isCheck();
                recursiveCheckSelfNChild(treeNode , check);
                recursiveCheckParent(treeNode.getParent(), check);
            }
        });
    }

    /**
     * Applies the same target state to the node and every descendant, each through setCheck, so
     * each one updates selectedCategories and SearchChoose.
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

    /**
     * When check is true (the node was checked), this unchecks the node and removes its value.
     * Otherwise it checks the node and adds the value once.
     */
    private void setCheck(TreeNode treeNode , boolean check){
        if (check){
            ((MyFilterNodeHolder)treeNode.getViewHolder()).unCheck();
            selectedCategories.remove((Category)treeNode.getValue());

            addRemoveChooseCate();
        }
        else {
            ((MyFilterNodeHolder)treeNode.getViewHolder()).setCheck();
            if (!selectedCategories.contains((Category)treeNode.getValue())){
                selectedCategories.add((Category)treeNode.getValue());
            }

            addRemoveChooseCate();
        }
    }

    /**
     * Walks up to the root. getParent of the root gives null, which ends the recursion.
     */
    private void recursiveCheckParent(TreeNode treeNode, boolean check) {
        if (treeNode == null)
            return;
        setCheckParent(treeNode, check);
        recursiveCheckParent(treeNode.getParent(), check);
    }

    /**
     * The root carries no category, so it is skipped. On uncheck, an ancestor is cleared only when
     * none of its children is checked; for example, with 3 children and 1 still checked, count is
     * 2 and the ancestor stays checked. On check, every ancestor is checked.
     */
    private void setCheckParent(TreeNode treeNode , boolean check){
        if (!treeNode.isRoot()){
            if (check){
                int count = 0;
                for (int i = 0; i < treeNode.getChildren().size(); i++){
                    if (((MyFilterNodeHolder)treeNode.getChildren().get(i).getViewHolder()).isCheck() != true){
                        count ++;
                    }
                }
                if (count == treeNode.getChildren().size()){
                    ((MyFilterNodeHolder)treeNode.getViewHolder()).unCheck();
                    selectedCategories.remove((Category)treeNode.getValue());

                    addRemoveChooseCate();
                }
            }
            else {
                ((MyFilterNodeHolder)treeNode.getViewHolder()).setCheck();
                if (!selectedCategories.contains((Category)treeNode.getValue())){
                    selectedCategories.add((Category)treeNode.getValue());
                }

                addRemoveChooseCate();
            }
        }
    }

    /**
     * Converts dp to px and adds 0.5. For example, 15 dp at density 2.0 gives 30.5.
     */
    private float getPixelFromDp(int dp) {
        Resources r = activity.getResources();
        float px = dp * r.getDisplayMetrics().density + 0.5f;
        return px;
    }

    /**
     * The host must be a SearchResultActivity or a MainActivity; the cast fails for any other
     * activity. The selection is joined in list order, so ids "a" and "b" become "a,b", and an
     * empty selection gives empty strings.
     */
    private void addRemoveChooseCate() {
        SearchChoose searchChoose;
        if (getActivity() instanceof SearchResultActivity){
            searchChoose = ((SearchResultActivity)getActivity()).getSearchChoose();
        } else {
            searchChoose = ((MainActivity)getActivity()).getSearchChoose();
        }
        String selectedNames = "";
        String selectedIds = "";
        for (int j = 0; j < selectedCategories.size(); j++){
            if (j == 0){
                selectedNames = selectedCategories.get(j).getName();
                selectedIds = selectedCategories.get(j).getId();
            } else {
                selectedNames += "," + selectedCategories.get(j).getName();
                selectedIds += "," + selectedCategories.get(j).getId();
            }
        }
        // Only the class and subject tabs prune the selected indicators, since indicators are tied
        // to a class id or a subject id.
        if (keyword.equals(getResources().getString(R.string.search_cate1))){
            searchChoose.setClasseNames(selectedNames);
            searchChoose.setClasses(selectedIds);
            checkRemoveIndicator(searchChoose.getSelectedIndicatorList());
        }
        else if (keyword.equals(getResources().getString(R.string.search_cate2))){
            searchChoose.setSubjectNames(selectedNames);
            searchChoose.setSubjectIds(selectedIds);
            checkRemoveIndicator(searchChoose.getSelectedIndicatorList());
        } else if (keyword.equals(getResources().getString(R.string.search_cate4))){
            searchChoose.setDeweieNames(selectedNames);
            searchChoose.setDeweies(selectedIds);
        } else if (keyword.equals(getResources().getString(R.string.search_cate5))){
            searchChoose.setPublisherNames(selectedNames);
            searchChoose.setPublisherIds(selectedIds);
        }
    }

    /**
     * Goes backwards so that remove(i) does not shift items that are still unvisited. An indicator
     * is dropped when its class id (cate1 tab) or subject id (other tabs) matches no id in
     * selectedCategories. For example, with selected ids "a" and "b", an indicator with class id
     * "c" is removed.
     */
    private void checkRemoveIndicator(ArrayList<Category> indicatorList){
        for (int i = indicatorList.size() - 1; i >= 0; i--){
            String classId = "";
            boolean removeItem = true;
            if (keyword.equals(getResources().getString(R.string.search_cate1))){
                classId = indicatorList.get(i).getClassId();
            } else {
                classId = indicatorList.get(i).getSubjectId();
            }
            for (int j = 0; j < selectedCategories.size(); j++){
                if (classId.equals(selectedCategories.get(j).getId())){
                    removeItem = false;
                }
            }
            if (removeItem){
                indicatorList.remove(i);
            }
        }
    }
}

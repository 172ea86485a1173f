/*
 * Shows a four-level checkable tree (class, subject, standard knowledge, indicator) for choosing
 * indicators in a search filter, and writes the chosen leaf categories back to the host activity's
 * SearchChoose. When the host has both class and subject choices, reload clears all state and
 * starts a chain of two Retrofit calls: first the knowledge records for the subjects, then the
 * indicators for those knowledges, subjects and classes. Each indicator row is split into one
 * Category per level, the levels are wrapped in CategoryTree objects, and recursiveNode turns them
 * into nested TreeNodes. Checking a node cascades to its descendants and ancestors, but only leaf
 * toggles change selectedCategories.
 */
package com.mirono.obec2019.Dialog;

import android.app.Activity;
import android.content.Context;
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
import com.mirono.obec2019.Model.Indicator;
import com.mirono.obec2019.Model.Response.ResponseIndicator;
import com.mirono.obec2019.Model.Response.ResponseStdKnowledgeList;
import com.mirono.obec2019.Model.SearchChoose;
import com.mirono.obec2019.Model.StdKnowledge;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.AppUtils;
import com.mirono.obec2019.Widgets.MyFilterNodeHolder;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchIndicatorsTreeFragment extends BaseBusFragment {
    /**
     * Holds the tree view; check() shows either this or the llnotselect placeholder, never both.
     */
    @BindView(R.id.lltree)
    FrameLayout lltree;
    @BindView(R.id.progressBar)
    RelativeLayout progressBar;
    @BindView(R.id.llnotselect)
    RelativeLayout llnotselect;
    /**
     * The view last added to lltree; reload discards it through removeAllViews.
     */
    View treeView;
    Context context;
    Activity activity;
    /**
     * Both id strings are copied from SearchChoose in getSelectedClassAndSubject and passed
     * unchanged to the API calls.
     */
    String subjectIds = "";
    String classIds = "";
    /**
     * Comma-joined knowledge ids built in loadStdKnowledges; null until the first successful
     * knowledge response.
     */
    String knowledges;
    ArrayList<StdKnowledge> stdKnowledges =new ArrayList<>();
    ArrayList<Indicator> indicators=new ArrayList<>();
    /**
     * One CategoryTree per level, added in level order, so a list index equals the level index 0–3
     * that recursiveNode uses as its position.
     */
    private ArrayList<CategoryTree> categoryTrees = new ArrayList<>();
    /**
     * Level lists filled by createParentForIndicator; the class, subject and knowledge lists hold
     * each id only once.
     */
    private ArrayList<Category> cateClass = new ArrayList<>();
    private ArrayList<Category> cateSubject = new ArrayList<>();
    private ArrayList<Category> cateKnowledge = new ArrayList<>();
    /**
     * Selected leaf categories, seeded from SearchChoose on each reload and copied back to it
     * after every leaf toggle.
     */
    ArrayList<Category> selectedCategories = new ArrayList<>();
    TreeNode filter_root;
    private ArrayList<Category> cateIndicator = new ArrayList<>();

    public SearchIndicatorsTreeFragment() {
        // Required empty public constructor
    }

    public static SearchIndicatorsTreeFragment newInstance() {
        return new SearchIndicatorsTreeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tree_view, container, false);
        ButterKnife.bind(this, rootView);
        activity = getActivity();
        context = getContext();
        // Must run after ButterKnife.bind, because it changes the visibility of the bound views.
        check();
        return rootView;
    }

    /**
     * Host must be SearchResultActivity or MainActivity; any other host fails the cast with a
     * ClassCastException.
     */
    public void check(){
        SearchChoose searchChoose ;
        if (getActivity() instanceof SearchResultActivity){
            searchChoose = ((SearchResultActivity)getActivity()).getSearchChoose();
        }else
            searchChoose = ((MainActivity)getActivity()).getSearchChoose();
        // A null or empty value in either choice shows the placeholder and sends no request.
        if (searchChoose.getClasses() == null || searchChoose.getClasses().isEmpty() ||
                searchChoose.getSubjectIds() == null || searchChoose.getSubjectIds().isEmpty()){
            llnotselect.setVisibility(View.VISIBLE);
            lltree.setVisibility(View.GONE);
        }else {
            llnotselect.setVisibility(View.GONE);
            lltree.setVisibility(View.VISIBLE);
            reload();
        }
    }

    /**
     * Clears every list and the old tree first, so repeated calls neither stack duplicate nodes
     * nor keep stale selections.
     */
    private void reload(){
        categoryTrees.clear();
        cateClass.clear();
        cateSubject.clear();
        cateKnowledge.clear();
        cateIndicator.clear();
        indicators.clear();
        stdKnowledges.clear();
        selectedCategories.clear();
        lltree.removeAllViews();
        // Must precede loadStdKnowledges, since that request reads subjectIds.
        getSelectedClassAndSubject();
        loadStdKnowledges();
    }

    private void getSelectedClassAndSubject(){
        SearchChoose searchChoose;
        if (getActivity() instanceof SearchResultActivity){
            searchChoose = ((SearchResultActivity)getActivity()).getSearchChoose();
        }else searchChoose = ((MainActivity)getActivity()).getSearchChoose();

        classIds = searchChoose.getClasses();
        subjectIds = searchChoose.getSubjectIds();
        // Calls size() directly, so the host's selected list must be non-null.
        if (searchChoose.getSelectedIndicatorList().size()!=0){
            ArrayList<Category> categoryArrayList = new ArrayList<>(searchChoose.getSelectedIndicatorList());
            selectedCategories.addAll(categoryArrayList);
        }
    }

    /**
     * On success joins the returned ids into knowledges and chains loadIndicators; any failure
     * only shows a toast, ending the chain with an empty tree.
     */
    public void loadStdKnowledges() {
        ObecApi restService = ApplicationConfig.getApiService();
        progressBar.setVisibility(View.VISIBLE);
        Call<ResponseStdKnowledgeList> call = restService.getStdKnowledges(subjectIds);
        call.enqueue(new Callback<ResponseStdKnowledgeList>() {

            @Override
            public void onResponse(Call<ResponseStdKnowledgeList> call, Response<ResponseStdKnowledgeList> response) {
                // The callback can arrive after the fragment is detached; without this guard
                // getResources() would throw IllegalStateException.
                if (isAdded()) {
                    progressBar.setVisibility(View.GONE);

                    // A null body goes to AppUtils with the error body; a non-null body also needs
                    // HTTP 200 and a body code of "200".
                    if (response.body() != null) {
                        if (response.code() == 200) {
                            if (response.body().getCode().equals("200")) {
                                stdKnowledges.addAll(response.body().getResult());
                                knowledges = "";
                                // Joins ids in result order, e.g. 11, 12, 13 gives "11,12,13"; an
                                // empty result leaves knowledges as "".
                                for (int i=0;i<stdKnowledges.size();i++){
                                    if(i==0){
                                        knowledges = stdKnowledges.get(i).getStdKnowledgeId();
                                    }else {
                                        knowledges = knowledges+","+stdKnowledges.get(i).getStdKnowledgeId();
                                    }
                                }
                                // Runs only once knowledges is fully built, because the indicator
                                // request sends it.
                                loadIndicators();
                            } else {
                                Toast.makeText(context, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        AppUtils.handleErrorApi(getActivity(), response.errorBody());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseStdKnowledgeList> call, Throwable t) {
                if (isAdded()) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Second request of the chain; on success fills indicators and groupLevel builds the tree from
     * them.
     */
    public void loadIndicators() {
        ObecApi restService = ApplicationConfig.getApiService();
        progressBar.setVisibility(View.VISIBLE);
        Call<ResponseIndicator> call = restService.getIndicator(knowledges,subjectIds,classIds);
        call.enqueue(new Callback<ResponseIndicator>() {

            @Override
            public void onResponse(Call<ResponseIndicator> call, Response<ResponseIndicator> response) {
                if (isAdded()) {
                    progressBar.setVisibility(View.GONE);

                    if (response.body() != null) {
                        if (response.code() == 200) {
                            if (response.body().getCode().equals("200")) {
                                // Appends, so it relies on reload having cleared indicators first.
                                indicators.addAll(response.body().getResult());
                                groupLevel();
                            } else {
                                Toast.makeText(context, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        AppUtils.handleErrorApi(getActivity(), response.errorBody());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseIndicator> call, Throwable t) {
                if (isAdded()) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The order of the four adds fixes the level positions that recursiveNode and createNode
     * switch on.
     */
    private void groupLevel() {
        for (int i = 0; i< indicators.size(); i++) {
            createParentForIndicator(indicators.get(i));
        }
        CategoryTree categoryTree = new CategoryTree();
        int levelIndex = 0;
        categoryTree.setLevelIndex(levelIndex);
        categoryTree.setCategories(cateClass);
        categoryTrees.add(categoryTree);

        categoryTree = new CategoryTree();
        levelIndex = 1;
        categoryTree.setLevelIndex(levelIndex);
        categoryTree.setCategories(cateSubject);
        categoryTrees.add(categoryTree);

        categoryTree = new CategoryTree();
        levelIndex = 2;
        categoryTree.setLevelIndex(levelIndex);
        categoryTree.setCategories(cateKnowledge);
        categoryTrees.add(categoryTree);

        categoryTree = new CategoryTree();
        levelIndex = 3;
        categoryTree.setLevelIndex(levelIndex);
        categoryTree.setCategories(cateIndicator);
        categoryTrees.add(categoryTree);
        initTreeView();

    }

    /**
     * Linear scan by id, so building a level from n rows costs O(n²) comparisons.
     */
    private boolean isUniqueCategory(Category newCategory, ArrayList<Category> categories) {
        for (Category singleCategory : categories){
            if (singleCategory.getId().equals(newCategory.getId()))
                return false;
        }
        return true;
    }

    /**
     * Splits one indicator row into a chain of four categories whose parent id is the previous id.
     * Example: class "1", subject "5", knowledge "9", indicator "40" gives ids "1", "1:5", "1:5:9"
     * and "40". The composite ids keep the same subject under two classes as separate nodes.
     */
    private void createParentForIndicator(Indicator indicator){
        Category category ;

        //Create class
        category = new Category();
        // The class parent id is never compared, because recursiveNode attaches every level-0
        // category straight to the root.
        category.setParentId("0" + indicator.getClassId());

        category.setId(indicator.getClassId());
        category.setName(indicator.getClassName());
        category.setLevelIndex(0);
        if (isUniqueCategory(category, cateClass))
            cateClass.add(category);

        //Create subject

        Category subjectCategory = new Category();
        subjectCategory.setParentId(category.getId());

        subjectCategory.setId(indicator.getClassId()+":"+indicator.getSubjectId());
        subjectCategory.setName(indicator.getSubjectName());


        subjectCategory.setLevelIndex(1);
        if (isUniqueCategory(subjectCategory, cateSubject))
            cateSubject.add(subjectCategory);

        //Create knowledge

        Category knowledgeCategory = new Category();
        knowledgeCategory.setParentId(subjectCategory.getId());

        knowledgeCategory.setId(indicator.getClassId()+":"+indicator.getSubjectId()+":"+indicator.getStdKnowledgeId());
        knowledgeCategory.setName(indicator.getStdKnowledgeName());

        knowledgeCategory.setLevelIndex(2);
        if (isUniqueCategory(knowledgeCategory, cateKnowledge))
            cateKnowledge.add(knowledgeCategory);
        //Indicator
        Category indicatorCategory = new Category();
        indicatorCategory.setParentId(knowledgeCategory.getId());

        indicatorCategory.setId(indicator.getIndId());
        indicatorCategory.setName(indicator.getName());

        // Only the leaf keeps its class, subject and knowledge ids; createNode rebuilds the
        // ancestor keys from these to restore checked states.
        indicatorCategory.setClassId(indicator.getClassId());
        indicatorCategory.setSubjectId(indicator.getSubjectId());
        indicatorCategory.setKnowledgeId(indicator.getStdKnowledgeId());

        indicatorCategory.setLevelIndex(3);
            // Added without the uniqueness check, so each indicator row becomes its own leaf.
            cateIndicator.add(indicatorCategory);
    }

    private void initTreeView() {
        // A fresh root for each build, so nodes from an earlier tree are not reused.
        filter_root = TreeNode.root();


        recursiveNode(filter_root, 0, 0);

        // This local variable hides the field; the field receives only the produced view.
        AndroidTreeView treeView = new AndroidTreeView(activity, filter_root);
        treeView.collapseAll();
        // Opens the tree down to level 4, deep enough to cover the four category levels under the
        // root.
        treeView.expandLevel(4);
        this.treeView = treeView.getView();
        lltree.addView(this.treeView);


    }

    /**
     * position is the level being built and index is the parent's index in the level above. Each
     * category whose parent id matches that parent's id becomes a child node, and recursion passes
     * the child's own index i. The click handler is set after the recursion because setNodeOnClick
     * decides leaf or inner node by child count.
     */
    private void recursiveNode(TreeNode rootNode, int position, int index) {
        if (position < categoryTrees.size()) {
            for (int i = 0; i < categoryTrees.get(position).getCategories().size(); i++) {
                if (position!=0) {
                    if (categoryTrees.get(position).getCategories().get(i).getParentId().equals(categoryTrees.get(position-1).getCategories().get(index).getId())) {
                        Category category = categoryTrees.get(position).getCategories().get(i);
                        // Indent grows by 37 dp per level: 15 dp at level 1, 52 dp at level 2, 89
                        // dp at level 3, each converted to pixels.
                        TreeNode classTreeNode = createNode(rootNode, category, getPixelFromDp((position-1) * 37 + 15), position);
                        recursiveNode(classTreeNode, position + 1, i);
                        setNodeOnClick(classTreeNode);
                    }
                }else {
                    // Level 0 has no parent filter, so every class becomes a child of the root.
                    Category category = categoryTrees.get(position).getCategories().get(i);
                    TreeNode classTreeNode = createNode(rootNode, category, getPixelFromDp((position-1) * 37 + 15), position);
                    recursiveNode(classTreeNode, position + 1, i);
                    setNodeOnClick(classTreeNode);
                }
            }
        }

    }

    /**
     * The node starts checked when any saved selection matches at this level: the leaf id itself,
     * or a composite key built from the selection's stored ids.
     */
    private TreeNode createNode(TreeNode rootNode, Category category, float paddingLeft, int position) {
        boolean isChecked = false;
        String compareId = category.getId();

        for (int i = 0; i < selectedCategories.size(); i++) {
            boolean isEquals = false;
            Category selectedCategory = selectedCategories.get(i);
            // Example: a selection with class "1", subject "5", knowledge "9" checks the nodes
            // "1", "1:5" and "1:5:9".
            if (position == 0){
                if (compareId.equals(selectedCategory.getClassId()))
                    isEquals =true;
            }else if (position ==1){
                if (compareId.equals(selectedCategory.getClassId()+":"+selectedCategory.getSubjectId()))
                    isEquals =true;
            }else if (position ==2){
                if (compareId.equals(selectedCategory.getClassId()+":"+selectedCategory.getSubjectId()+":"+selectedCategory.getKnowledgeId()))
                    isEquals =true;
            }
            else if (position==3){
                if (compareId.equals(selectedCategory.getId()))
                    isEquals = true;
            }


            if (isEquals) {
                isChecked = true;
                break;
            }
        }

        // Level-0 holders get type 0 and a true final flag, deeper ones type 1 and false; both get
        // the check-icon handler and start expanded.
        if (position == 0) {
            TreeNode classTreeNode = new TreeNode(category).setViewHolder(new MyFilterNodeHolder(activity, 0, paddingLeft, activity.getResources().getDimension(R.dimen.txt_padding_l),
                    activity.getResources().getDimension(R.dimen.field_margin_ms),
                    activity.getResources().getDimension(R.dimen.txt_padding_l),
                    ContextCompat.getColor(activity, R.color.white), isChecked, true));
            setCheckOnClick(classTreeNode);
            classTreeNode.setExpanded(true);
            rootNode.addChild(classTreeNode);
            return classTreeNode;
        }
        else {
            TreeNode classTreeNode = new TreeNode(category).setViewHolder(new MyFilterNodeHolder(activity, 1, paddingLeft, activity.getResources().getDimension(R.dimen.txt_padding_l),
                    activity.getResources().getDimension(R.dimen.field_margin_ms),
                    activity.getResources().getDimension(R.dimen.txt_padding_l),
                    ContextCompat.getColor(activity, R.color.white), isChecked, false));
            setCheckOnClick(classTreeNode);
            classTreeNode.setExpanded(true);
            rootNode.addChild(classTreeNode);
            return classTreeNode;
        }
    }

    /**
     * A leaf hides the drop indicator, and a click on its row toggles it like the check icon; an
     * inner node shows the indicator and its row click only calls setDrop.
     */
    private void setNodeOnClick(final TreeNode treeNode) {
        if (treeNode.getChildren().size() == 0) {
            ((MyFilterNodeHolder) treeNode.getViewHolder()).setDropVisible(false);
            treeNode.setClickListener(new TreeNode.TreeNodeClickListener() {
                @Override
                public void onClick(TreeNode node, Object value) {
                    boolean isCheck = ((MyFilterNodeHolder) treeNode.getViewHolder()).isCheck();
                    // Recursive check self and check child
                    recursiveCheckSelfNChild(treeNode, isCheck);
                    // Recursive check parent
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

    private void setCheckOnClick(final TreeNode treeNode) {
        ImageView imgCheck = treeNode.getViewHolder().getView().findViewById(R.id.img_check);
        imgCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the state before the toggle; both recursions take this old value and
                // invert it.
                boolean isCheck = ((MyFilterNodeHolder) treeNode.getViewHolder()).isCheck();
                // Recursive check self and check child
                recursiveCheckSelfNChild(treeNode, isCheck);
                // Recursive check parent
                recursiveCheckParent(treeNode.getParent(), isCheck);
            }
        });
    }

    /**
     * Gives the whole subtree the same new state, so checking a class checks every indicator below
     * it.
     */
    private void recursiveCheckSelfNChild(TreeNode treeNode, boolean isCheck) {
        setCheck(treeNode, isCheck);
        if (treeNode.getChildren().size() == 0)
            return;
        else for (int i = 0; i < treeNode.getChildren().size(); i++)
            recursiveCheckSelfNChild(treeNode.getChildren().get(i), isCheck);

    }

    /**
     * isCheck is the state before the click: true unchecks, false checks. Only leaves edit
     * selectedCategories: removal matches by id, and adding is skipped if contains() already finds
     * the value. Each leaf change pushes a fresh copy to SearchChoose, so unchecking a class with
     * three leaves pushes three times.
     */
    private void setCheck(TreeNode treeNode, boolean isCheck) {
        if (isCheck) {
            ((MyFilterNodeHolder) treeNode.getViewHolder()).unCheck();
            if (treeNode.getChildren().size() == 0) {
                String categoryId = ((Category) treeNode.getValue()).getId();
                for (int i = 0; i < selectedCategories.size(); i++)
                    if (selectedCategories.get(i).getId().equals(categoryId)) {
                        selectedCategories.remove(i);
                        break;
                    }
                addRemoveChooseCate();
            }
        }else {
            ((MyFilterNodeHolder) treeNode.getViewHolder()).setCheck();
            if (treeNode.getChildren().size() == 0) {
                if(!selectedCategories.contains((Category) treeNode.getValue()))
                    selectedCategories.add((Category) treeNode.getValue());
                addRemoveChooseCate();
            }
        }
    }

    /**
     * Walks up to the root, stopping at null.
     */
    private void recursiveCheckParent(TreeNode treeNode, boolean isCheck) {
        if (treeNode == null)
            return;
        setCheckParent(treeNode, isCheck);
        recursiveCheckParent(treeNode.getParent(), isCheck);
    }

    /**
     * Unchecking clears a parent only when every child is unchecked; checking a child always
     * checks all ancestors. Example: a knowledge node with leaves A and B both checked; unchecking
     * A leaves one of two children checked, so the knowledge node stays checked.
     */
    private void setCheckParent(TreeNode treeNode, boolean isCheck) {
        if (treeNode.isRoot())
            return;
        if (isCheck) {
            int count = 0;
            for (int i = 0; i < treeNode.getChildren().size(); i++) {
                TreeNode child = treeNode.getChildren().get(i);
                if (!((MyFilterNodeHolder) child.getViewHolder()).isCheck())
                    count++;
            }
            if (count == treeNode.getChildren().size()) {
                ((MyFilterNodeHolder) treeNode.getViewHolder()).unCheck();

            }
        } else {
            ((MyFilterNodeHolder) treeNode.getViewHolder()).setCheck();
        }
    }


    /**
     * Converts dp to pixels with the screen density, adding 0.5; e.g. 15 dp at density 2.0 gives
     * 30.5.
     */
    private float getPixelFromDp(int dp) {
        final float s = activity.getResources().getDisplayMetrics().density;
        return dp * s +0.5f;
    }

    private void addRemoveChooseCate(){
        SearchChoose searchChoose;

        if (getActivity() instanceof SearchResultActivity){
            searchChoose = ((SearchResultActivity)getActivity()).getSearchChoose();
        }
        else searchChoose = ((MainActivity)getActivity()).getSearchChoose();
        // A copy is passed, so later edits to selectedCategories reach SearchChoose only through
        // the next call.
        searchChoose.setSelectedIndicatorList(new ArrayList<Category>(selectedCategories));

    }
}

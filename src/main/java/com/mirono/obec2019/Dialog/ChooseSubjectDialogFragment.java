/*
 * Shows a full-screen dialog that fetches categories of type 2 from the API, sorts them by depth
 * and lets the user tick them in a collapsible tree, writing the ticked set straight into the
 * host's SearchChoose. Control runs from clear to loadCategories, whose response fills categories.
 * groupLevel then uses findLevelDeep and findParent to tag each category with its depth and bucket
 * it into categoryTrees. initTreeView rebuilds the tree from those buckets through recursiveNode
 * and createNode. Ticking a node cascades down to its descendants and up to its ancestors, and
 * each change rewrites the joined names and ids and prunes indicators; dismissal posts
 * EventChooseSubject on the bus.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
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

public class ChooseSubjectDialogFragment extends BaseBusDialogFragment {

    /**
     * Title of the dialog and also the selector for what gets written: the search_cate1 string
     * targets classes, search_cate2 targets subjects, and search_cate5 makes groupLevel build a
     * flat list keyed by each category's getPubId value.
     */
    String keyword = "";

    /**
     * onCreate overwrites this value from the arguments whenever they are present, so a value set
     * here only lasts on an instance without arguments.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Only the bundle is filled here; the field gets its value later, when onCreate copies it
     * back.
     */
    public static ChooseSubjectDialogFragment newInstance(String keyword) {
        ChooseSubjectDialogFragment f = new ChooseSubjectDialogFragment();
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        f.setArguments(args);
        return f;
    }

    @BindView(R.id.lltree)
    FrameLayout lltree;

    /**
     * Root of the tree now on screen, replaced on every rebuild; setCheckParent stops at it
     * because it carries no Category.
     */
    TreeNode filter_root;

    @BindView(R.id.progressBar)
    RelativeLayout progressBar;

    Activity activity;

    @BindView(R.id.txt_title)
    MyTextViewBold txt_title;

    ScreenUtils screenUtils;

    Context context;

    /**
     * Kept so initTreeView can remove the previous tree before adding the next one; without that,
     * each reload would stack another tree inside lltree.
     */
    View treeView;

    /**
     * One entry per depth, where the index equals the depth: entry i holds every category whose
     * levelIndex is i, in API order. recursiveNode depends on that order, since it finds a parent
     * by its position in the previous entry.
     */
    private ArrayList<CategoryTree> categoryTrees = new ArrayList<>();
    /**
     * Last list loaded from the API; findLevelDeep stamps each item with its depth, and in the
     * search_cate5 case the ids are overwritten in place.
     */
    ArrayList<Category> categories = new ArrayList<>();
    /**
     * Ticked categories in the order they were ticked, which is also the order of the joined names
     * and ids; adds are guarded by contains so an entry appears at most once.
     */
    ArrayList<Category> selectedCategories = new ArrayList<>();
    /**
     * Greatest depth found. It is not reset before a non-search_cate5 scan, so after reloads it
     * holds the deepest value of any load, and an extra level just yields an empty bucket.
     */
    int levelDeep = 0;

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
        // The feature is requested here, before the dialog gets its content view, because
        // Window.requestFeature must come before content is added.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        //no title for dialog
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // click otside to close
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
        // Every time the dialog opens, it starts with an empty selection and loads the categories
        // again.
        clear();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs each time the dialog becomes visible: the window is stretched to fill the screen
        // and the transparent background from onCreateDialog is replaced with white. getDialog()
        // is null when the fragment is not shown as a dialog.
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = LinearLayout.LayoutParams.MATCH_PARENT;
            int height = LinearLayout.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
    }

    /**
     * Carries no data, so subscribers must read the selection from SearchChoose; as a non-static
     * inner class, each instance holds a reference to the dialog that made it.
     */
    public class EventChooseSubject {
        public EventChooseSubject() {

        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Posted on every dismissal, whether by the search button, a touch outside or back, so
        // subscribers get the same signal however the dialog closes.
        getBus().post(new EventChooseSubject());
    }


    @OnClick(R.id.btn_search)
    public void searchContent() {
        // Each tick already writes to SearchChoose, so searching only needs to close the dialog
        // and let onDismiss notify.
        dismiss();
    }

    @OnClick(R.id.btn_clear)
    public void clear() {
        // Writing the empty selection resets only the fields of this dialog's keyword (for
        // classes and subjects, also the indicators tied to them). This throws
        // ClassCastException if the host is not MainActivity.
        selectedCategories.clear();
        // The empty selection is written before the reload so it reaches SearchChoose even if the
        // request then fails.
        addRemoveChooseCate();
        loadCategories(2);
    }


    public void loadCategories(int categoryType) {
        ObecApi apiService = ApplicationConfig.getApiService();
        // Shows the spinner and sends the request asynchronously; the callback runs later, when
        // the dialog may already be gone.
        progressBar.setVisibility(View.VISIBLE);
        final Call<ResponseCategories> call = apiService.getCategories(categoryType);
        call.enqueue(new Callback<ResponseCategories>() {
            @Override
            public void onResponse(Call<ResponseCategories> call, Response<ResponseCategories> response) {
                // getResources and the bound views need an attached fragment, so a reply that
                // arrives after the dialog closed is dropped.
                if (isAdded()) {
                    progressBar.setVisibility(View.GONE);
                    // Retrofit leaves the body null for non-2xx replies, which go to
                    // handleErrorApi; a 2xx other than 200, or a body whose own code is not "200",
                    // gets a toast. Only the full success path replaces categories, so on any
                    // error the previous tree stays.
                    if (response.body() != null) {
                        if (response.code() == 200) {
                            if (response.body().getCode().equals("200")) {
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
                        AppUtils.handleErrorApi(getActivity(), response.errorBody());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseCategories> call, Throwable t) {
                // Network or parsing failure: hide the spinner, show a toast and keep the current
                // tree.
                if (isAdded()) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void groupLevel() {

        // Must run first, because the bucketing below reads the levelIndex it stamps on each
        // category.
        findLevelDeep();

        // Cleared so a reload does not append to the previous load's buckets.
        categoryTrees.clear();
        // Flat mode: level 0 stays empty and every category goes to level 1 with parent "pub" and
        // its id replaced by getPubId, so each becomes a top item with no children. The replaced
        // id is also what addRemoveChooseCate joins into the id string.
        if (keyword.equals(getResources().getString(R.string.search_cate5))) {
            CategoryTree categoryTree = new CategoryTree();
            categoryTree.setLevelIndex(0);
            Category category = new Category();
            category.setId("pub");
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
            // Inclusive bound, so levelDeep 2 gives three buckets: with A a root, B under A and C
            // under B, they hold [A], [B], [C]. Each pass scans the whole list, keeping API order
            // inside a bucket.
            for (int i = 0; i <= levelDeep; i++) {
                CategoryTree categoryTree = new CategoryTree();
                categoryTree.setLevelIndex(i);
                ArrayList<Category> categoryList = new ArrayList<>();
                for (int j = 0; j < categories.size(); j++) {
                    if (categories.get(j).getLevelIndex() == i) {
                        categoryList.add(categories.get(j));
                    }
                }
                categoryTree.setCategories(categoryList);
                categoryTrees.add(categoryTree);
            }
        }


        initTreeView();
    }

    private void findLevelDeep() {
        if (keyword.equals(getResources().getString(R.string.search_cate5))) {
            levelDeep = 0;
        } else {
            for (int i = 0; i < categories.size(); i++) {
                // A category whose parent id matches no id in the list gets 0; a child of such a
                // root gets 1.
                int levelIndex = findParent(categories.get(i).getParentId(), 0);
                categories.get(i).setLevelIndex(levelIndex);
                levelDeep = Math.max(levelDeep, levelIndex);
            }
        }

    }

    /**
     * Counts how many steps up the parent chain stay inside the loaded list. Each call looks for a
     * category whose id equals the current parent id, moves to that category's parent id and
     * recurses with the count raised by one, stopping when nothing matches. For root, B under root
     * and C under B, findParent(C's parent, 0) finds B, then root, then nothing, and returns 2.
     */
    private int findParent(String parentId, int levelIndex) {
        boolean isExist = false;
        String _parentId = parentId;
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getId().equals(_parentId)) {
                _parentId = categories.get(i).getParentId();
                isExist = true;
            }
        }

        if (isExist) {
            levelIndex = levelIndex + 1;
            levelIndex = findParent(_parentId, levelIndex);
        }

        return levelIndex;
    }

    private void initTreeView() {
        if (treeView != null) {
            lltree.removeView(treeView);
        }
        // A fresh root each time; the old nodes and their listeners go away with the removed view.
        filter_root = TreeNode.root();
        // Starts at level 1 with no parent filter, so each level-1 category becomes a top item and
        // level-0 categories get no node of their own; pos 0 is not read at that level.
        recursiveNode(filter_root, 1, 0);
        AndroidTreeView tView = new AndroidTreeView(activity, filter_root);
        // collapseAll overrides the setExpanded(true) applied in createNode, and expandLevel(1)
        // then reopens only the first level.
        tView.collapseAll();
        tView.expandLevel(1);
        treeView = tView.getView();
        lltree.addView(treeView);
    }

    /**
     * Depth-first build: it walks the bucket for levelIndex, attaches each category whose parentId
     * equals the id at index pos of the previous bucket, and recurses with that child's own index
     * as the next pos. Recursion ends once levelIndex reaches the number of buckets.
     */
    private void recursiveNode(TreeNode node, int levelIndex, int pos) {
        if (levelIndex < categoryTrees.size()) {
            for (int i = 0; i < categoryTrees.get(levelIndex).getCategories().size(); i++) {
                if (levelIndex != 1) {
                    if (categoryTrees.get(levelIndex).getCategories().get(i).getParentId().equals(
                            categoryTrees.get(levelIndex - 1).getCategories().get(pos).getId()
                    )) {
                        TreeNode node1 = createNode(node, categoryTrees.get(levelIndex).getCategories().get(i),
                                getPixelFromDp(15 + 37 * (levelIndex - 1)), levelIndex);
                        recursiveNode(node1, levelIndex + 1, i);
                        // Called after the recursion so the child's own children are already
                        // attached, which is how setNodeOnClick tells a leaf from a branch.
                        setNodeOnClick(node1);
                    }
                } else {
                    TreeNode node1 = createNode(node, categoryTrees.get(levelIndex).getCategories().get(i),
                            getPixelFromDp(15 + 37 * ((levelIndex - 1))), levelIndex);
                    recursiveNode(node1, levelIndex + 1, i);
                    setNodeOnClick(node1);
                }
            }
        }
    }

    /**
     * Both branches differ only in the holder's second argument (0 or 1) and its last flag; each
     * wires the checkbox, marks the node expanded and attaches it to parentNode, returning it so
     * children can be added.
     */
    private TreeNode createNode(TreeNode parentNode, Category category, float marginLeft, int levelIndex) {
        if (levelIndex == 0) {
            TreeNode node = new TreeNode(category).setViewHolder(new MyFilterNodeHolder(activity, 0, marginLeft,
                    activity.getResources().getDimension(R.dimen.txt_padding_l),
                    activity.getResources().getDimension(R.dimen.field_margin_ms),
                    activity.getResources().getDimension(R.dimen.txt_padding_l),
                    ContextCompat.getColor(activity, R.color.white),
                    false, true));
            setCheckOnClick(node);
            node.setExpanded(true);
            parentNode.addChild(node);
            return node;
        } else {
            TreeNode node = new TreeNode(category).setViewHolder(new MyFilterNodeHolder(activity, 1, marginLeft,
                    activity.getResources().getDimension(R.dimen.txt_padding_l),
                    activity.getResources().getDimension(R.dimen.field_margin_ms),
                    activity.getResources().getDimension(R.dimen.txt_padding_l),
                    ContextCompat.getColor(activity, R.color.white),
                    false, false));
            setCheckOnClick(node);
            node.setExpanded(true);
            parentNode.addChild(node);
            return node;
        }
    }

    /**
     * A leaf hides its drop indicator and a row tap toggles it just like the checkbox; a branch
     * shows the indicator and a row tap calls setDrop on its holder, leaving ticking to the
     * checkbox.
     */
    private void setNodeOnClick(TreeNode node) {
        if (node.getChildren().size() == 0) {
            ((MyFilterNodeHolder) node.getViewHolder()).setDropVisible(false);
            node.setClickListener(new TreeNode.TreeNodeClickListener() {
                @Override
                public void onClick(TreeNode clickedNode, Object value) {
                    boolean isCheck = ((MyFilterNodeHolder) node.getViewHolder()).isCheck();
                    recursiveCheckSelfNChild(node, isCheck);
                    recursiveCheckParent(node.getParent(), isCheck);
                }
            });
        } else {
            ((MyFilterNodeHolder) node.getViewHolder()).setDropVisible(true);
            node.setClickListener(new TreeNode.TreeNodeClickListener() {
                @Override
                public void onClick(TreeNode node, Object value) {
                    ((MyFilterNodeHolder) node.getViewHolder()).setDrop();
                }
            });
        }
    }

    private void setCheckOnClick(TreeNode node) {
        // If the holder's view lacks R.id.img_check, findViewById returns null and the listener
        // call below fails.
        ImageView img_check = node.getViewHolder().getView().findViewById(R.id.img_check);

        img_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isCheck is read before anything changes, so it is the old state: true means this
                // tap unticks the node and its subtree, false ticks them.
                boolean isCheck = ((MyFilterNodeHolder) node.getViewHolder()).isCheck();
                recursiveCheckSelfNChild(node, isCheck);
                recursiveCheckParent(node.getParent(), isCheck);
            }
        });
    }

    /**
     * Applies the same old state to the node and every descendant, so a whole subtree ends up
     * ticked or unticked together, whatever each child showed before.
     */
    private void recursiveCheckSelfNChild(TreeNode node, boolean isCheck) {
        setCheck(node, isCheck);

        if (node.getChildren().size() == 0)
            return;

        for (int i = 0; i < node.getChildren().size(); i++) {
            recursiveCheckSelfNChild(node.getChildren().get(i), isCheck);
        }
    }

    /**
     * Each call rewrites SearchChoose, so ticking a subtree of n nodes rewrites it n times plus
     * once per ancestor; only the last write remains.
     */
    private void setCheck(TreeNode node, boolean isCheck) {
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

    /**
     * The walk ends when getParent yields null above the root; setCheckParent itself skips the
     * root.
     */
    private void recursiveCheckParent(TreeNode node, boolean isCheck) {
        if (node == null)
            return;
        setCheckParent(node, isCheck);
        recursiveCheckParent(node.getParent(), isCheck);
    }

    /**
     * Ticking a child ticks every ancestor below the root. Unticking unticks an ancestor only when
     * none of its children stays ticked: with three children of which two were ticked, unticking
     * one leaves countUncheck at 2 of 3, so the parent stays ticked. The walk still goes on
     * upward, judging each ancestor by its own children.
     */
    private void setCheckParent(TreeNode node, boolean isCheck) {
        if (node.isRoot())
            return;

        if (isCheck) {
            int countUncheck = 0;
            for (int i = 0; i < node.getChildren().size(); i++) {
                if (!((MyFilterNodeHolder) node.getChildren().get(i).getViewHolder()).isCheck()) {
                    countUncheck++;
                }
            }

            if (countUncheck == node.getChildren().size()) {
                ((MyFilterNodeHolder) node.getViewHolder()).unCheck();
                selectedCategories.remove((Category) node.getValue());
                addRemoveChooseCate();
            }
        } else {
            ((MyFilterNodeHolder) node.getViewHolder()).setCheck();

            if (!selectedCategories.contains((Category) node.getValue())) {
                selectedCategories.add((Category) node.getValue());
            }

            addRemoveChooseCate();
        }
    }

    /**
     * Scales dp by screen density; the 0.5 offset stays in the float result, so 52dp at density
     * 2.0 gives 104.5.
     */
    private float getPixelFromDp(int dp) {
        final float scale = activity.getResources().getDisplayMetrics().density;
        float marginLeft = dp * scale + 0.5f;
        return marginLeft;
    }

    private void addRemoveChooseCate() {
        SearchChoose searchChoose = ((MainActivity) getActivity()).getSearchChooseSearch();
        // Joins the selection with commas in tick order: ticking A with id 7 and then B with id 9
        // gives "A,B" and "7,9"; an empty selection gives two empty strings.
        String textName = "";
        String textId = "";
        for (int i = 0; i < selectedCategories.size(); i++) {
            if (i == 0) {
                textName = selectedCategories.get(i).getName();
                textId = selectedCategories.get(i).getId();
            } else {
                textName += "," + selectedCategories.get(i).getName();
                textId += "," + selectedCategories.get(i).getId();
            }
        }

        // Keywords other than search_cate1 and search_cate2 build the strings but write nothing.
        if (keyword.equals(getResources().getString(R.string.search_cate1))) {
            searchChoose.setClasseNames(textName);
            searchChoose.setClasses(textId);
            checkRemoveIndicator(searchChoose.getSelectedIndicatorList());
        } else if (keyword.equals(getResources().getString(R.string.search_cate2))) {
            searchChoose.setSubjectNames(textName);
            searchChoose.setSubjectIds(textId);
            checkRemoveIndicator(searchChoose.getSelectedIndicatorList());
        }
    }

    /**
     * Removes every indicator whose class id (search_cate1) or subject id (otherwise) matches no
     * selected id, so an empty selection removes them all. The loop runs from the end so removing
     * index i does not shift entries not yet visited.
     */
    private void checkRemoveIndicator(ArrayList<Category> selectedIndicators) {
        for (int i = selectedIndicators.size() - 1; i >= 0; i--) {
            String id = "";
            if (keyword.equals(getResources().getString(R.string.search_cate1))) {
                id = selectedIndicators.get(i).getClassId();
            } else {
                id = selectedIndicators.get(i).getSubjectId();
            }

            boolean isDelete = true;
            for (int j = 0; j < selectedCategories.size(); j++) {
                if (id.equals(selectedCategories.get(j).getId())) {
                    isDelete = false;
                }
            }

            if (isDelete) {
                selectedIndicators.remove(i);
            }
        }
    }
}

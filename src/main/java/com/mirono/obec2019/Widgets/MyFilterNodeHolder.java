package com.mirono.obec2019.Widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.mirono.obec2019.Model.Category;
import com.mirono.obec2019.R;
import com.unnamed.b.atv.model.TreeNode;

/**
 * A row of the category trees (layout item_filter_node): a tick (img_check) that the dialogs
 * toggle, the category name, and an arrow on branches that points up while the branch is open.
 */
public class MyFilterNodeHolder extends TreeNode.BaseNodeViewHolder<Category> {

    ImageView img_check;
    ImageView img_drop;
    MyTextView txt_name;

    private final int kind;
    private final float indent;
    private final float textPaddingLeft;
    private final float rowPadding;
    private final float textPaddingRight;
    private final int color;
    private boolean check;
    private final boolean isHeader;

    /**
     * @param kind             0 for a top row, drawn at the left edge; 1 for a row indented by indent
     * @param indent           left indent of the row in px
     * @param textPaddingLeft  space between the tick and the name in px
     * @param rowPadding       space above and below the row in px
     * @param textPaddingRight space between the name and the arrow in px
     * @param color            background colour of the row
     * @param check            whether the row starts ticked
     * @param isHeader         whether the name is bold
     */
    public MyFilterNodeHolder(Context context, int kind, float indent, float textPaddingLeft, float rowPadding,
                              float textPaddingRight, int color, boolean check, boolean isHeader) {
        super(context);
        this.kind = kind;
        this.indent = indent;
        this.textPaddingLeft = textPaddingLeft;
        this.rowPadding = rowPadding;
        this.textPaddingRight = textPaddingRight;
        this.color = color;
        this.check = check;
        this.isHeader = isHeader;
    }

    @Override
    public View createNodeView(TreeNode node, Category value) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_filter_node, null, false);
        view.setPadding(kind == 0 ? 0 : (int) indent, (int) rowPadding, 0, (int) rowPadding);
        view.setBackgroundColor(color);
        img_check = view.findViewById(R.id.img_check);
        img_drop = view.findViewById(R.id.img_drop);
        txt_name = view.findViewById(R.id.txt_name);
        txt_name.setPadding((int) textPaddingLeft, 0, (int) textPaddingRight, 0);
        txt_name.setText(value.getName());
        if (isHeader) {
            txt_name.setTypeface(txt_name.getTypeface(), Typeface.BOLD);
        }
        showCheck();
        toggle(node.isExpanded());
        return view;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck() {
        check = true;
        showCheck();
    }

    public void unCheck() {
        check = false;
        showCheck();
    }

    private void showCheck() {
        if (img_check != null) {
            img_check.setImageResource(check ? R.mipmap.checked_cc : R.mipmap.check_blank);
        }
    }

    /**
     * Called on a branch click, before the tree view opens or closes the branch: the arrow shows
     * the state the branch is about to take.
     */
    public void setDrop() {
        toggle(!mNode.isExpanded());
    }

    public void setDropVisible(boolean visible) {
        img_drop.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Called by the tree view whenever it opens or closes this node.
     */
    @Override
    public void toggle(boolean active) {
        if (img_drop != null) {
            img_drop.setRotation(active ? 180 : 0);
        }
    }
}

/*
 * Looks up the nine views of ContentInfoFragment inside a given root view, casts each to its
 * expected class and stores it in the matching fragment field; unbind nulls those fields again. No
 * listener is set, so unbinding only clears references.
 */
package com.mirono.obec2019.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirono.obec2019.R;
import com.mirono.obec2019.Widgets.MyTextView;

public class ContentInfoFragment_ViewBinding implements Unbinder {
    private ContentInfoFragment target;

    /**
     * Every lookup runs at once and throws, naming the field from its description, if source lacks
     * the id or holds a view of another class.
     */
    public ContentInfoFragment_ViewBinding(ContentInfoFragment target, View source) {
        this.target = target;
        target.text_author = Utils.findRequiredViewAsType(source, R.id.text_author, "field 'text_author'", MyTextView.class);
        target.text_publisher = Utils.findRequiredViewAsType(source, R.id.text_publisher, "field 'text_publisher'", MyTextView.class);
        target.text_category = Utils.findRequiredViewAsType(source, R.id.text_category, "field 'text_category'", MyTextView.class);
        target.text_detail = Utils.findRequiredViewAsType(source, R.id.text_detail, "field 'text_detail'", MyTextView.class);
        target.image_license = Utils.findRequiredViewAsType(source, R.id.image_license, "field 'image_license'", ImageView.class);
        target.recyclerView_attribute = Utils.findRequiredViewAsType(source, R.id.recyclerView_attribute, "field 'recyclerView_attribute'", RecyclerView.class);
        target.text_license = Utils.findRequiredViewAsType(source, R.id.text_license, "field 'text_license'", MyTextView.class);
        target.recyclerView_tag = Utils.findRequiredViewAsType(source, R.id.recyclerView_tag, "field 'recyclerView_tag'", RecyclerView.class);
        target.linear_tag = Utils.findRequiredViewAsType(source, R.id.linear_tag, "field 'linear_tag'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ContentInfoFragment target = this.target;
        // The target field is nulled on the first call, so a repeated unbind throws instead of
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.text_author = null;
        target.text_publisher = null;
        target.text_category = null;
        target.text_detail = null;
        target.image_license = null;
        target.recyclerView_attribute = null;
        target.text_license = null;
        target.recyclerView_tag = null;
        target.linear_tag = null;
    }
}

/*
 * Connects the advanced-search screen's seven MyEditText fields and its search button to a
 * SearchAdvActivity, and undoes that link on request. The constructor finds each view by id under
 * the given source view. It casts the text fields into the activity and gives the button a
 * debounced click that calls gotoSearchResult. unbind later nulls those fields and removes the
 * listener. Every lookup is required, so the layout must already be set and must contain each id.
 */
package com.mirono.obec2019.Activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirono.obec2019.R;
import com.mirono.obec2019.Widgets.MyEditText;

public class SearchAdvActivity_ViewBinding implements Unbinder {
    /**
     * Set until the first unbind, and null after it, which is how a repeated unbind is caught.
     */
    private SearchAdvActivity target;

    /**
     * Kept only so unbind can detach the button's listener, since the activity has no field for
     * it.
     */
    private View viewBtnSearchAdv;

    public SearchAdvActivity_ViewBinding(SearchAdvActivity target) {
        // Searching from the window's decor view covers the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public SearchAdvActivity_ViewBinding(final SearchAdvActivity target, View source) {
        this.target = target;

        View view;
        target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", MyEditText.class);
        target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", MyEditText.class);
        target.txt_author = Utils.findRequiredViewAsType(source, R.id.txt_author, "field 'txt_author'", MyEditText.class);
        target.txt_publisher = Utils.findRequiredViewAsType(source, R.id.txt_publisher, "field 'txt_publisher'", MyEditText.class);
        target.txt_isbn = Utils.findRequiredViewAsType(source, R.id.txt_isbn, "field 'txt_isbn'", MyEditText.class);
        target.txt_keyword = Utils.findRequiredViewAsType(source, R.id.txt_keyword, "field 'txt_keyword'", MyEditText.class);
        target.txt_desc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txt_desc'", MyEditText.class);
        // Found without a cast because only the click is bound here, not a field.
        view = Utils.findRequiredView(source, R.id.btn_search_adv, "method 'gotoSearchResult'");
        viewBtnSearchAdv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoSearchResult();
            }
        });
    }

    @Override
    public void unbind() {
        SearchAdvActivity target = this.target;
        // A second unbind fails here instead of silently clearing the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_name = null;
        target.txt_title = null;
        target.txt_author = null;
        target.txt_publisher = null;
        target.txt_isbn = null;
        target.txt_keyword = null;
        target.txt_desc = null;

        viewBtnSearchAdv.setOnClickListener(null);
        viewBtnSearchAdv = null;
    }
}

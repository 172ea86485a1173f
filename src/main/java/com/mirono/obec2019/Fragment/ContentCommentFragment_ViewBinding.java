/*
 * Connects ContentCommentFragment's four view fields to views in the inflated layout and routes
 * taps on btn_send to sendComment. The constructor looks up each id with findRequiredView or
 * findRequiredViewAsType, which throw if a view is absent or has the wrong type. unbind reverses
 * this: it nulls the fields, removes the click listener and drops the target, so a second call
 * throws.
 */
package com.mirono.obec2019.Fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirono.obec2019.R;
import com.mirono.obec2019.Widgets.MyEditText;
import com.mirono.obec2019.Widgets.MyTextView;

public class ContentCommentFragment_ViewBinding implements Unbinder {
  private ContentCommentFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View btnSendView;

  public ContentCommentFragment_ViewBinding(final ContentCommentFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView_comment = Utils.findRequiredViewAsType(source, R.id.recyclerView_comment, "field 'recyclerView_comment'", RecyclerView.class);
    target.text_numComment = Utils.findRequiredViewAsType(source, R.id.text_numComment, "field 'text_numComment'", MyTextView.class);
    target.edit_comment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'edit_comment'", MyEditText.class);
    target.linear_commentBox = Utils.findRequiredViewAsType(source, R.id.linear_commentBox, "field 'linear_commentBox'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'sendComment'");
    btnSendView = view;
    // The debouncing listener passes a click on to sendComment only when no earlier debounced
    // click is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendComment();
      }
    });
  }

  @Override
  public void unbind() {
    ContentCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_comment = null;
    target.text_numComment = null;
    target.edit_comment = null;
    target.linear_commentBox = null;

    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}

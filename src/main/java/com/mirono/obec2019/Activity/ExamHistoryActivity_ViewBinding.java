/*
 * Binds ExamHistoryActivity's RecyclerView field from the window and clears it on unbind; the
 * lookup fails with an exception if the layout lacks that id.
 */
package com.mirono.obec2019.Activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirono.obec2019.R;

public class ExamHistoryActivity_ViewBinding implements Unbinder {
  private ExamHistoryActivity target;

  @UiThread
  public ExamHistoryActivity_ViewBinding(ExamHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamHistoryActivity_ViewBinding(ExamHistoryActivity target, View source) {
    this.target = target;

    target.recyclerView_examHistory = Utils.findRequiredViewAsType(source, R.id.recyclerView_examHistory, "field 'recyclerView_examHistory'", RecyclerView.class);
  }

  /**
   * Throws on a second call, and nulls target before the field so a repeat call is detected.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExamHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_examHistory = null;
  }
}

/*
 * Binds the edit-profile screen's views to fields of an EditProfileActivity and routes clicks on
 * nine views to its methods. The constructor looks up every view by id, casting to the field's
 * widget type, and keeps each clickable view so that unbind() can detach its listener later.
 * unbind() then nulls the activity's fields and those stored views, so the binding holds nothing
 * after the screen is gone. Views must exist when the constructor runs, since each lookup is
 * required and fails with an exception naming the field or method when an id is absent.
 */
package com.mirono.obec2019.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirono.obec2019.R;
import com.mirono.obec2019.Widgets.FrameLayoutDisable;
import com.mirono.obec2019.Widgets.MyEditText;
import com.mirono.obec2019.Widgets.MyTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditProfileActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; null after unbind(), which is how a second unbind() is
   * detected.
   */
  private EditProfileActivity target;

  /**
   * Each stored view below is kept only so unbind() can clear the click listener set on it.
   */
  private View view2131230965;

  private View view2131230950;

  private View view2131230867;

  private View view2131230870;

  private View view2131230882;

  private View view2131230876;

  private View view2131230868;

  private View view2131230905;

  private View view2131230818;

  /**
   * Searches the whole window's decor view, so it must run after the activity has set its content
   * view or every required lookup fails.
   */
  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    this.target = target;

    // Reused temporary for each view that needs both a field and a click listener.
    View view;
    target.image_header = Utils.findRequiredViewAsType(source, R.id.image_header, "field 'image_header'", ImageView.class);
    target.image_profile = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'image_profile'", CircleImageView.class);
    target.edit_email = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'edit_email'", MyEditText.class);
    // Looked up untyped first because the same view is both cast into a field and given a
    // listener; the description string is what the error message quotes if the id is missing.
    view = Utils.findRequiredView(source, R.id.edit_userType, "field 'edit_userType' and method 'setUserType'");
    target.edit_userType = Utils.castView(view, R.id.edit_userType, "field 'edit_userType'", MyEditText.class);
    view2131230965 = view;
    // The debouncing listener drops a second click that arrives before the main thread's next loop
    // pass, so a quick double tap runs setUserType() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setUserType();
      }
    });
    target.edit_firstName = Utils.findRequiredViewAsType(source, R.id.edit_firstName, "field 'edit_firstName'", MyEditText.class);
    target.edit_lastName = Utils.findRequiredViewAsType(source, R.id.edit_lastName, "field 'edit_lastName'", MyEditText.class);
    target.edit_tel = Utils.findRequiredViewAsType(source, R.id.edit_tel, "field 'edit_tel'", MyEditText.class);
    // Birth-date field opens chooseBirthDate() on click rather than taking typed input directly.
    view = Utils.findRequiredView(source, R.id.edit_birthdate, "field 'edit_birthdate' and method 'chooseBirthDate'");
    target.edit_birthdate = Utils.castView(view, R.id.edit_birthdate, "field 'edit_birthdate'", MyEditText.class);
    view2131230867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseBirthDate();
      }
    });
    target.edit_idCard = Utils.findRequiredViewAsType(source, R.id.edit_idCard, "field 'edit_idCard'", MyEditText.class);
    target.radio_woman = Utils.findRequiredViewAsType(source, R.id.radio_woman, "field 'radio_woman'", RadioButton.class);
    target.radio_man = Utils.findRequiredViewAsType(source, R.id.radio_man, "field 'radio_man'", RadioButton.class);
    target.edit_caption = Utils.findRequiredViewAsType(source, R.id.edit_caption, "field 'edit_caption'", MyEditText.class);
    // Camera icon both fills a field and triggers chooseImage().
    view = Utils.findRequiredView(source, R.id.btn_camera, "field 'btn_camera' and method 'chooseImage'");
    target.btn_camera = Utils.castView(view, R.id.btn_camera, "field 'btn_camera'", ImageView.class);
    view2131230818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseImage();
      }
    });
    // Province, district and sub-district are each wired to their own spinner method in the same
    // pattern.
    view = Utils.findRequiredView(source, R.id.edit_province, "field 'edit_province' and method 'setSpinnerProvince'");
    target.edit_province = Utils.castView(view, R.id.edit_province, "field 'edit_province'", MyEditText.class);
    view2131230882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSpinnerProvince();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_changePassword, "field 'btn_changePassword' and method 'changePassword'");
    target.btn_changePassword = Utils.castView(view, R.id.btn_changePassword, "field 'btn_changePassword'", MyTextView.class);
    view2131230876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_district, "field 'edit_district' and method 'setSpinnerDistrict'");
    target.edit_district = Utils.castView(view, R.id.edit_district, "field 'edit_district'", MyEditText.class);
    view2131230870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSpinnerDistrict();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_subDistrict, "field 'edit_subDistrict' and method 'setSpinnerSubDistrict'");
    target.edit_subDistrict = Utils.castView(view, R.id.edit_subDistrict, "field 'edit_subDistrict'", MyEditText.class);
    view2131230868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSpinnerSubDistrict();
      }
    });
    target.edit_zipcode = Utils.findRequiredViewAsType(source, R.id.edit_zipcode, "field 'edit_zipcode'", MyEditText.class);
    target.edit_prefix = Utils.findRequiredViewAsType(source, R.id.edit_prefix, "field 'edit_prefix'", MyEditText.class);
    target.edit_address = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'edit_address'", MyEditText.class);
    // Remaining plain fields are bound with no click handling, so unbind() only nulls them.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", FrameLayoutDisable.class);
    target.llemail = Utils.findRequiredViewAsType(source, R.id.llemail, "field 'llemail'", LinearLayout.class);
    target.llfbgg = Utils.findRequiredViewAsType(source, R.id.llfbgg, "field 'llfbgg'", LinearLayout.class);
    target.txt_fb_gg_id = Utils.findRequiredViewAsType(source, R.id.txt_fb_gg_id, "field 'txt_fb_gg_id'", MyTextView.class);
    target.edit_fb_gg_id = Utils.findRequiredViewAsType(source, R.id.edit_fb_gg_id, "field 'edit_fb_gg_id'", MyEditText.class);
    target.star_pid = Utils.findRequiredViewAsType(source, R.id.star_pid, "field 'star_pid'", MyTextView.class);
    // Save button gets a listener but no field, so unbind() only clears its listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'updateProfile'");
    view2131230905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateProfile();
      }
    });
    // Close button calls onBackPressed(), giving it the same effect as the system back action.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onBackPressed'");
    view2131230950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  /**
   * Subclasses overriding this must call it, because it is the only place the listeners and fields
   * are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditProfileActivity target = this.target;
    // A repeat call fails here instead of dereferencing already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below so that even a partial unbind counts as done.
    this.target = null;

    // Nulling the fields stops the activity from holding on to its inflated views.
    target.image_header = null;
    target.image_profile = null;
    target.edit_email = null;
    target.edit_userType = null;
    target.edit_firstName = null;
    target.edit_lastName = null;
    target.edit_tel = null;
    target.edit_birthdate = null;
    target.edit_idCard = null;
    target.radio_woman = null;
    target.radio_man = null;
    target.edit_caption = null;
    target.btn_camera = null;
    target.edit_province = null;
    target.btn_changePassword = null;
    target.edit_district = null;
    target.edit_subDistrict = null;
    target.edit_zipcode = null;
    target.edit_prefix = null;
    target.edit_address = null;
    target.progressBar = null;
    target.llemail = null;
    target.llfbgg = null;
    target.txt_fb_gg_id = null;
    target.edit_fb_gg_id = null;
    target.star_pid = null;

    // Removing each listener breaks the reference from the view to the anonymous listener, which
    // captures target.
    view2131230965.setOnClickListener(null);
    view2131230965 = null;
    view2131230867.setOnClickListener(null);
    view2131230867 = null;
    view2131230818.setOnClickListener(null);
    view2131230818 = null;
    view2131230882.setOnClickListener(null);
    view2131230882 = null;
    view2131230876.setOnClickListener(null);
    view2131230876 = null;
    view2131230870.setOnClickListener(null);
    view2131230870 = null;
    view2131230868.setOnClickListener(null);
    view2131230868 = null;
    view2131230905.setOnClickListener(null);
    view2131230905 = null;
    view2131230950.setOnClickListener(null);
    view2131230950 = null;
  }
}

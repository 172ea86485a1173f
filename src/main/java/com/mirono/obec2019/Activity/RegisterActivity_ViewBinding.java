/*
 * Wires the registration screen's views into a RegisterActivity and sends taps to its handlers.
 * The constructor looks up each required view under a root view and assigns it to a field on the
 * activity. For the seven clickable views it also stores the view in a private field here and
 * attaches a debouncing listener that calls the matching activity method. unbind undoes this by
 * nulling the activity's view fields and removing every listener, and it can succeed only once per
 * binding because it clears target and throws if called again.
 */
package com.mirono.obec2019.Activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirono.obec2019.R;
import com.mirono.obec2019.Widgets.FrameLayoutDisable;
import com.mirono.obec2019.Widgets.MyEditText;
import com.mirono.obec2019.Widgets.MyTextView;

/**
 * Holds the bound activity until unbind. The seven View fields keep the clickable views so their
 * listeners can be removed later, and two of those views, the register and close buttons, are held
 * nowhere else.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is the guard against a second unbind.
   */
  private RegisterActivity target;

  /**
   * The birth-date field, kept only so unbind can remove its click listener.
   */
  private View view2131230933;

  private View view2131230900;

  private View view2131230817;

  private View view2131230915;

  private View view2131230939;

  private View view2131230821;

  /**
   * The close button's view, held here alone because the activity has no field for it.
   */
  private View view2131230880;

  /**
   * Searches the window's decor view, so the activity's content view must already be set, or the
   * required lookups below fail.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every findRequired call throws an IllegalStateException whose message uses the description
   * string when the id is missing from the layout, and castView throws when the view has another
   * type. The layout must therefore contain every id used here with the expected class.
   */
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.edit_email = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'edit_email'", MyEditText.class);
    target.edit_password = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'edit_password'", MyEditText.class);
    target.edit_cfPassword = Utils.findRequiredViewAsType(source, R.id.edit_cfPassword, "field 'edit_cfPassword'", MyEditText.class);
    target.edit_prefix = Utils.findRequiredViewAsType(source, R.id.edit_prefix, "field 'edit_prefix'", MyEditText.class);
    target.edit_firstName = Utils.findRequiredViewAsType(source, R.id.edit_firstName, "field 'edit_firstName'", MyEditText.class);
    target.edit_lastName = Utils.findRequiredViewAsType(source, R.id.edit_lastName, "field 'edit_lastName'", MyEditText.class);
    target.radio_woman = Utils.findRequiredViewAsType(source, R.id.radio_woman, "field 'radio_woman'", RadioButton.class);
    target.radio_man = Utils.findRequiredViewAsType(source, R.id.radio_man, "field 'radio_man'", RadioButton.class);
    target.edit_tel = Utils.findRequiredViewAsType(source, R.id.edit_tel, "field 'edit_tel'", MyEditText.class);
    // The birth-date field is both a bound field and a click target, so it is found once as a
    // plain View, cast for the activity field, and kept for removing the listener.
    view = Utils.findRequiredView(source, R.id.edit_birthdate, "field 'edit_birthdate' and method 'chooseBirthDate'");
    target.edit_birthdate = Utils.castView(view, R.id.edit_birthdate, "field 'edit_birthdate'", MyEditText.class);
    view2131230933 = view;
    // The debouncing wrapper ignores a second click that arrives before the first has been
    // handled, so a quick double tap opens the birth-date chooser only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseBirthDate();
      }
    });
    target.edit_idCard = Utils.findRequiredViewAsType(source, R.id.edit_idCard, "field 'edit_idCard'", MyEditText.class);
    target.check_condition = Utils.findRequiredViewAsType(source, R.id.check_condition, "field 'check_condition'", CheckBox.class);
    // The terms text is both shown as a field and made clickable so that tapping it calls
    // openCondition.
    view = Utils.findRequiredView(source, R.id.text_condition, "field 'text_condition' and method 'openCondition'");
    target.text_condition = Utils.castView(view, R.id.text_condition, "field 'text_condition'", MyTextView.class);
    view2131230900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCondition();
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    // The province, district and sub-district fields each send a tap to their own setSpinner
    // method on the activity, in the same find, cast, store and listen pattern as the birth-date
    // field.
    view = Utils.findRequiredView(source, R.id.edit_province, "field 'edit_province' and method 'setSpinnerProvince'");
    target.edit_province = Utils.castView(view, R.id.edit_province, "field 'edit_province'", MyEditText.class);
    view2131230817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSpinnerProvince();
      }
    });
    target.image_header = Utils.findRequiredViewAsType(source, R.id.image_header, "field 'image_header'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.edit_district, "field 'edit_district' and method 'setSpinnerDistrict'");
    target.edit_district = Utils.castView(view, R.id.edit_district, "field 'edit_district'", MyEditText.class);
    view2131230915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSpinnerDistrict();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_subDistrict, "field 'edit_subDistrict' and method 'setSpinnerSubDistrict'");
    target.edit_subDistrict = Utils.castView(view, R.id.edit_subDistrict, "field 'edit_subDistrict'", MyEditText.class);
    view2131230939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSpinnerSubDistrict();
      }
    });
    target.edit_zipcode = Utils.findRequiredViewAsType(source, R.id.edit_zipcode, "field 'edit_zipcode'", MyEditText.class);
    target.text_type = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'text_type'", MyTextView.class);
    target.edit_address = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'edit_address'", MyEditText.class);
    target.star_pid = Utils.findRequiredViewAsType(source, R.id.star_pid, "field 'star_pid'", MyTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", FrameLayoutDisable.class);
    // The register and close buttons have no field on the activity, so only the click handler is
    // bound and the description string names just the method.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'register'");
    view2131230821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'closeActivity'");
    view2131230880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the nulling below still reaches the
    // activity while any later unbind sees null.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_email = null;
    target.edit_password = null;
    target.edit_cfPassword = null;
    target.edit_prefix = null;
    target.edit_firstName = null;
    target.edit_lastName = null;
    target.radio_woman = null;
    target.radio_man = null;
    target.edit_tel = null;
    target.edit_birthdate = null;
    target.edit_idCard = null;
    target.check_condition = null;
    target.text_condition = null;
    target.rootLayout = null;
    target.edit_province = null;
    target.image_header = null;
    target.edit_district = null;
    target.edit_subDistrict = null;
    target.edit_zipcode = null;
    target.text_type = null;
    target.edit_address = null;
    target.star_pid = null;
    target.progressBar = null;

    // Each listener's anonymous class captures the activity, so removing it means a click after
    // unbind calls nothing on that activity.
    view2131230933.setOnClickListener(null);
    view2131230933 = null;
    view2131230900.setOnClickListener(null);
    view2131230900 = null;
    view2131230817.setOnClickListener(null);
    view2131230817 = null;
    view2131230915.setOnClickListener(null);
    view2131230915 = null;
    view2131230939.setOnClickListener(null);
    view2131230939 = null;
    view2131230821.setOnClickListener(null);
    view2131230821 = null;
    view2131230880.setOnClickListener(null);
    view2131230880 = null;
  }
}

/*
 * Connects a LoginActivity to its layout. The constructor finds the text, edit, layout and loading
 * views and stores them on the activity. It also gives ten clickable views debounced listeners
 * that forward to the activity's language, server, login, guest, register, social-login,
 * password-reset and LCS methods. Each clickable view is also kept in a field of this binding, so
 * unbind can detach every listener after clearing the activity's view fields. unbind may run only
 * once.
 */
package com.mirono.obec2019.Activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirono.obec2019.R;
import com.mirono.obec2019.Widgets.FrameLayoutDisable;
import com.mirono.obec2019.Widgets.MyEditText;
import com.mirono.obec2019.Widgets.MyTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131230779;

  private View view2131230813;

  private View view2131230811;

  private View view2131230808;

  private View view2131230820;

  private View view2131230805;

  private View view2131230814;

  private View view2131230809;

  private View view2131230810;

  private View view2131230812;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the search root, so the activity's content view must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.edit_username = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'edit_username'", MyEditText.class);
    target.edit_password = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'edit_password'", MyEditText.class);
    // The toggle is both a field and a click target, so it is found once as a plain View. castView
    // then checks its type before assigning it to the activity.
    view = Utils.findRequiredView(source, R.id.toggle_language, "field 'toggle_language' and method 'changeLanguage'");
    target.toggle_language = Utils.castView(view, R.id.toggle_language, "field 'toggle_language'", ToggleButton.class);
    // Kept so unbind can remove the listener even after the activity's field is nulled.
    view2131230779 = view;
    // Debouncing drops a second click that arrives in quick succession, so a double tap does not
    // run changeLanguage twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeLanguage();
      }
    });
    target.text_version = Utils.findRequiredViewAsType(source, R.id.text_version, "field 'text_version'", MyTextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    // The server toggle follows the same find-then-cast pattern as the language toggle.
    view = Utils.findRequiredView(source, R.id.toggle_server, "field 'toggle_server' and method 'changeServer'");
    target.toggle_server = Utils.castView(view, R.id.toggle_server, "field 'toggle_server'", ToggleButton.class);
    view2131230813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeServer();
      }
    });
    // These views have no click handler, so the activity field is the only reference and nothing
    // is stored in this binding.
    target.text_connectServer = Utils.findRequiredViewAsType(source, R.id.text_connectServer, "field 'text_connectServer'", MyTextView.class);
    target.background_lcs = Utils.findRequiredViewAsType(source, R.id.background_lcs, "field 'background_lcs'", RelativeLayout.class);
    target.edit_server = Utils.findRequiredViewAsType(source, R.id.edit_server, "field 'edit_server'", MyEditText.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayoutDisable.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", FrameLayoutDisable.class);
    // Buttons bound only to methods are not exposed on the activity; the lookup still throws if
    // the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.btn_forgetPassword, "method 'forgetPassword'");
    view2131230811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancelLcs, "method 'cancelLcs'");
    view2131230808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelLcs();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_connectLcs, "method 'connectLcs'");
    view2131230820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.connectLcs();
      }
    });
    // gologin runs only through this debounced listener, which limits quick double taps on the
    // login button.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'gologin'");
    view2131230805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gologin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_guest, "method 'loginGuest'");
    view2131230814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginGuest();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'goRegister'");
    view2131230809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goRegister();
      }
    });
    // Each social-login button forwards to its own activity method and does no work here.
    view = Utils.findRequiredView(source, R.id.btn_facebook, "method 'loginFacebook'");
    view2131230810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_google, "method 'loginGoogle'");
    view2131230812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginGoogle();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a second unbind, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the views be collected after the activity no longer
    // needs them.
    target.edit_username = null;
    target.edit_password = null;
    target.toggle_language = null;
    target.text_version = null;
    target.rootLayout = null;
    target.toggle_server = null;
    target.text_connectServer = null;
    target.background_lcs = null;
    target.edit_server = null;
    target.frameLayout = null;
    target.loading = null;

    // Each anonymous listener captured target, so removing it breaks the view's link to the
    // activity. This runs for all ten stored views in the order they were bound.
    view2131230779.setOnClickListener(null);
    view2131230779 = null;
    view2131230813.setOnClickListener(null);
    view2131230813 = null;
    view2131230811.setOnClickListener(null);
    view2131230811 = null;
    view2131230808.setOnClickListener(null);
    view2131230808 = null;
    view2131230820.setOnClickListener(null);
    view2131230820 = null;
    view2131230805.setOnClickListener(null);
    view2131230805 = null;
    view2131230814.setOnClickListener(null);
    view2131230814 = null;
    view2131230809.setOnClickListener(null);
    view2131230809 = null;
    view2131230810.setOnClickListener(null);
    view2131230810 = null;
    view2131230812.setOnClickListener(null);
    view2131230812 = null;
  }
}

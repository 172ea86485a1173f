/*
 * Every sign-in path ends in login(). Username and password, the guest account and the Facebook or
 * Google callbacks each build a Retrofit Call<ResponseProfile> and pass it in. login then shows
 * the loading overlay, saves the profile and opens MainActivity when the reply code is "200". The
 * server choice is global state in ApplicationConfig, mirrored in the preference manager: onCreate
 * restores a stored LCS, connectLcs probes a typed address and stores it only if it answers, and
 * cancelLcs clears it and falls back to the default URL. ButterKnife.bind in onCreate must run
 * before any view field is touched.
 */
package com.mirono.obec2019.Activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.mirono.obec2019.Config.ApplicationConfig;
import com.mirono.obec2019.Manager.MyPreferenceManager;
import com.mirono.obec2019.Model.Login3rdParty;
import com.mirono.obec2019.Model.Response.ResponseBanner;
import com.mirono.obec2019.Model.Response.ResponseProfile;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.AppUtils;
import com.mirono.obec2019.Widgets.FrameLayoutDisable;
import com.mirono.obec2019.Widgets.MyEditText;
import com.mirono.obec2019.Widgets.MyTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs in by username and password, as a guest or through Facebook / Google, and sets the language
 * and the local content server (LCS) the app talks to.
 */
public class LoginActivity extends BaseBusActivity {

    /**
     * The view fields below are null until ButterKnife.bind runs in onCreate, so nothing may read
     * them earlier.
     */
    @BindView(R.id.edit_username)
    MyEditText edit_username;

    @BindView(R.id.edit_password)
    MyEditText edit_password;

    @BindView(R.id.edit_server)
    MyEditText edit_server;

    @BindView(R.id.toggle_language)
    ToggleButton toggle_language;

    @BindView(R.id.toggle_server)
    ToggleButton toggle_server;

    @BindView(R.id.text_version)
    MyTextView text_version;

    @BindView(R.id.text_connectServer)
    MyTextView text_connectServer;

    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;

    @BindView(R.id.background_lcs)
    RelativeLayout background_lcs;

    @BindView(R.id.frameLayout)
    FrameLayoutDisable frameLayout;

    /**
     * Covers the screen while a request runs; every callback, on success and on failure, hides it
     * again.
     */
    @BindView(R.id.loading)
    FrameLayoutDisable loading;

    /**
     * Created in onCreate and read for the stored LCS, the language and the GCM token.
     */
    MyPreferenceManager myPreferenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding needs the layout that setContentView sets, and it must come before
        // toggle_language and text_version are used.
        ButterKnife.bind(this);
        myPreferenceManager = new MyPreferenceManager(this);

        // Checked means English, the same mapping changeLanguage writes, so the toggle stays in
        // step after recreate.
        toggle_language.setChecked(AppUtils.isEn(this));
        try {
            text_version.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // Only reached if the app's own package can't be found; the version label is then left
            // blank.
            text_version.setText("");
        }

        // A stored LCS server is used again, unless the screen was opened from within the app
        // (logout, change server, session end), which is still connected to it.
        String lcs = myPreferenceManager.getLcs();
        // The extra defaults to true, so a launch without it reconnects. An empty stored LCS means
        // none is set, and the URL already in ApplicationConfig is kept.
        if (!lcs.equals("") && getIntent().getBooleanExtra("shouldReconnectServer", true)) {
            ApplicationConfig.setServerUrl(lcs);
        }
        showServer();
    }

    private void showServer() {
        String lcs = myPreferenceManager.getLcs();
        // The toggle is checked exactly when an LCS is stored, and the label is empty otherwise.
        toggle_server.setChecked(!lcs.equals(""));
        text_connectServer.setText(lcs.equals("") ? "" : getString(R.string.user_connect_server) + " LCS IP : " + AppUtils.getLCSServerIP(lcs));
    }

    @OnClick(R.id.toggle_language)
    public void changeLanguage() {
        String language = toggle_language.isChecked() ? "en" : "th";
        myPreferenceManager.setLanguage(language);
        AppUtils.updateBaseContextLocale(this, language);
        // recreate rebuilds the screen with the new locale; onCreate then reads the toggle state
        // back through AppUtils.isEn.
        recreate();
    }

    @OnClick(R.id.toggle_server)
    public void changeServer() {
        // Turning the toggle on only opens the panel, filled with the stored address, and nothing
        // is saved until connectLcs succeeds; turning it off clears the LCS at once.
        if (toggle_server.isChecked()) {
            edit_server.setText(myPreferenceManager.getLcs());
            background_lcs.setVisibility(View.VISIBLE);
        } else {
            cancelLcs();
        }
    }

    @OnClick(R.id.btn_cancelLcs)
    public void cancelLcs() {
        background_lcs.setVisibility(View.GONE);
        // Storing "" marks "no LCS", the value onCreate and showServer test for.
        myPreferenceManager.setLcs("");
        ApplicationConfig.setServerUrl(ApplicationConfig.getServerUrlObec());
        showServer();
    }

    /**
     * Takes "host:port", "http://host:port" or a whole base URL, and keeps it once the server
     * answers there.
     */
    @OnClick(R.id.btn_connectLcs)
    public void connectLcs() {
        String url = edit_server.getText().toString().trim();
        if (url.equals("")) {
            Toast.makeText(this, R.string.alert_fill_info, Toast.LENGTH_SHORT).show();
            return;
        }
        // Any scheme already present is kept, so an https address is not rewritten.
        if (!url.contains("://")) {
            url = "http://" + url;
        }
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        if (!url.endsWith("cc-api/")) {
            url = url + "cc-api/";
        }
        // A final copy, because the anonymous callback can only capture effectively final locals.
        final String lcs = url;
        loading.setVisibility(View.VISIBLE);
        // The probe goes through a service built for the candidate URL, so the global server URL
        // stays unchanged if the address does not answer.
        ApplicationConfig.getApiTestService(lcs).getBanner().enqueue(new Callback<ResponseBanner>() {
            @Override
            public void onResponse(Call<ResponseBanner> call, Response<ResponseBanner> response) {
                loading.setVisibility(View.GONE);
                // body() is null for non-2xx replies; the server's code is a string and must equal
                // "200" for the server to be accepted.
                if (response.body() != null && response.body().getCode().equals("200")) {
                    myPreferenceManager.setLcs(lcs);
                    ApplicationConfig.setServerUrl(lcs);
                    background_lcs.setVisibility(View.GONE);
                    showServer();
                } else {
                    Toast.makeText(LoginActivity.this, R.string.alert_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBanner> call, Throwable t) {
                loading.setVisibility(View.GONE);
                Toast.makeText(LoginActivity.this, R.string.alert_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.btn_login)
    public void gologin() {
        String username = edit_username.getText().toString().trim();
        // The password is not trimmed, so leading or trailing spaces stay part of it.
        String password = edit_password.getText().toString();
        if (username.equals("") || password.equals("")) {
            Toast.makeText(this, R.string.alert_fill_info, Toast.LENGTH_SHORT).show();
            return;
        }
        login(ApplicationConfig.getApiService().login(username, password));
    }

    @OnClick(R.id.btn_guest)
    public void loginGuest() {
        // The guest account signs in with an empty password and skips the field check in gologin.
        login(ApplicationConfig.getApiService().login(ApplicationConfig.GUEST, ""));
    }

    @OnClick(R.id.btn_register)
    public void goRegister() {
        startActivity(new Intent(this, Register1Activity.class));
    }

    @OnClick(R.id.btn_forgetPassword)
    public void forgetPassword() {
        startActivity(new Intent(this, ForgetPasswordActivity.class));
    }

    @OnClick(R.id.btn_facebook)
    public void loginFacebook() {
        // The flag tells SignInCallback which id field the returned account id goes into.
        LoginManager.getInstance().logIn(this, new SignInCallback(true));
    }

    @OnClick(R.id.btn_google)
    public void loginGoogle() {
        GoogleSignIn.signIn(this, new SignInCallback(false));
    }

    /**
     * Logs in through login3rdParty with the account the sign-in hands back.
     */
    private class SignInCallback implements LoginManager.Callback, GoogleSignIn.Callback {
        private final boolean facebook;

        SignInCallback(boolean facebook) {
            this.facebook = facebook;
        }

        @Override
        public void onSuccess(String id, String email, String firstname, String lastname) {
            Login3rdParty login3rdParty = new Login3rdParty();
            // Only one of the two ids is set; the other stays null in the request.
            if (facebook) {
                login3rdParty.setFacebookId(id);
            } else {
                login3rdParty.setGmailId(id);
            }
            login3rdParty.setEmail(email);
            login3rdParty.setFirstname(firstname);
            login3rdParty.setLastname(lastname);
            // The stored GCM token is sent along with the third-party login.
            login(ApplicationConfig.getApiService().login3rdParty(myPreferenceManager.getGcmToken(), login3rdParty));
        }

        @Override
        public void onError(String message) {
            // Sign-in errors are shown the same way as server messages, and no request is made.
            AppUtils.printApiMessage(LoginActivity.this, message);
        }
    }

    /**
     * Stores the profile the server answers, with its token, and opens the main screen.
     */
    private void login(Call<ResponseProfile> call) {
        loading.setVisibility(View.VISIBLE);
        call.enqueue(new Callback<ResponseProfile>() {
            @Override
            public void onResponse(Call<ResponseProfile> call, Response<ResponseProfile> response) {
                loading.setVisibility(View.GONE);
                // A null body means a non-2xx reply, and AppUtils reads the message from its error
                // body.
                if (response.body() == null) {
                    AppUtils.handleErrorApi(LoginActivity.this, response.errorBody());
                } else if (response.body().getCode().equals("200")) {
                    AppUtils.setUserProfile(response.body().getResult(), myPreferenceManager);
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    // finish drops this screen, so Back from the main screen does not return to
                    // login.
                    finish();
                } else {
                    // Other codes carry a message written by the server, which is shown as it is.
                    AppUtils.printApiMessage(LoginActivity.this, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseProfile> call, Throwable t) {
                loading.setVisibility(View.GONE);
                Toast.makeText(LoginActivity.this, R.string.alert_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}

/*
 * Lets the user request a password reset by email. The save button sends the typed address to the
 * API. A reply with code "215" shows the server's message and closes the screen, while any other
 * code only shows the message. An empty box sends nothing, HTTP errors go to the shared handler,
 * and network failures show the generic error.
 */
package com.mirono.obec2019.Activity;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirono.obec2019.Config.ApplicationConfig;
import com.mirono.obec2019.Model.Response.ResponseBase;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.AppUtils;
import com.mirono.obec2019.Widgets.MyEditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPasswordActivity extends BaseBusActivity {

    @BindView(R.id.edit_email)
    MyEditText edit_email;

    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);



        // The strict greater-than leaves KitKat itself out. The window is laid out under the
        // status bar, and the root is padded by that bar's height to keep the content below it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            rootLayout.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0);
        }
    }

    /**
     * The on-screen back view calls this same method, so it and the system back key both close the
     * screen.
     */
    @OnClick(R.id.back)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @OnClick(R.id.btn_save)
    public void forgetPassword() {
        // An empty address sends no request and gives no feedback.
        if (edit_email.getText().length() > 0) {
            ApplicationConfig.getApiService().forgetPassword(edit_email.getText().toString())
                    .enqueue(new Callback<ResponseBase>() {
                        @Override
                        public void onResponse(Call<ResponseBase> call, Response<ResponseBase> response) {
                            if (response.body() != null) {
                                // Only code "215" counts as success and closes the screen; the
                                // server's message is shown either way.
                                if (response.body().getCode().equals("215")) {
                                    Toast.makeText(ForgetPasswordActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    Toast.makeText(ForgetPasswordActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                AppUtils.handleErrorApi(ForgetPasswordActivity.this, response.errorBody());
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBase> call, Throwable t) {
                            Toast.makeText(ForgetPasswordActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }
}

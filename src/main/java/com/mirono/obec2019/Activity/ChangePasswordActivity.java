/*
 * Collects the old password, the new one and its confirmation, checks them locally, and only then
 * sends the change request to the API with the stored token. ButterKnife.bind in onCreate fills
 * the view fields and wires the submit and close buttons, so the click handlers depend on it
 * having run first. The server's reply is routed by the body's code string. Success closes the
 * screen, "516" goes to the session-expiry helper, and any other code shows a generic error toast.
 */
package com.mirono.obec2019.Activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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

public class ChangePasswordActivity extends AppCompatActivity {

    @BindView(R.id.edit_oldPassword) MyEditText edit_oldPassword;
    @BindView(R.id.edit_newPassword) MyEditText edit_newPassword;
    @BindView(R.id.edit_cfNewPassword) MyEditText edit_cfNewPassword;

    /**
     * Snapshots of the input text, taken again on every submit and read only inside submitChange.
     */
    String oldPassword;
    String newPassword;
    String cfNewPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Must follow setContentView, because binding looks the views up in the layout just
        // inflated and fails if a required id is missing.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_submit)
    public void submitChange(){
        oldPassword = edit_oldPassword.getText().toString();
        newPassword = edit_newPassword.getText().toString();
        cfNewPassword = edit_cfNewPassword.getText().toString();
        // The checks run in order and stop at the first failure. An empty field is reported before
        // the length or match rules, so a blank confirmation shows alert_fill_info even when the
        // new password is also too short.
        if(oldPassword.length() == 0 || newPassword.length() == 0 || cfNewPassword.length() ==0){
            Toast.makeText(this, R.string.alert_fill_info, Toast.LENGTH_SHORT).show();
            return;
        }
        // Counts chars of the raw text. "abcdefg" (7) is rejected and "abcdefgh" (8) passes.
        if(newPassword.length() < 8){
            Toast.makeText(this, R.string.password8, Toast.LENGTH_SHORT).show();
            return;
        }
        // Compared with equals, so case and whitespace must match exactly.
        if(!newPassword.equals(cfNewPassword)){
            Toast.makeText(this, R.string.alert_password, Toast.LENGTH_SHORT).show();
            return;
        }
        // The call is asynchronous. This method returns at once, and the outcome arrives later in
        // one of the two callbacks below.
        Call<ResponseBase> call = ApplicationConfig.getApiService().changePassword(AppUtils.getToken(this),oldPassword,newPassword);
        call.enqueue(new Callback<ResponseBase>() {
            @Override
            public void onResponse(Call<ResponseBase> call, Response<ResponseBase> response) {
                // Retrofit gives a null body for a non-2xx status, so those replies go to the
                // error-body handler instead of the code switch.
                if(response.body() != null){
                    // The code is matched as text, so success needs the exact string "200".
                    switch (response.body().getCode()){
                        case "200":
                            Toast.makeText(ChangePasswordActivity.this, R.string.change_password_success, Toast.LENGTH_SHORT).show();
                            // The screen closes only on success, so on any other outcome the
                            // fields stay filled for another try.
                            finish();
                            break;
                        case "516":
                            AppUtils.sessionExpired(ChangePasswordActivity.this);
                            break;
                        default:
                            Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                            break;
                    }
                }else{
                    AppUtils.handleErrorApi(ChangePasswordActivity.this, response.errorBody());
                }

            }

            @Override
            public void onFailure(Call<ResponseBase> call, Throwable t) {
                // Network or conversion failures arrive here with no response at all, and the user
                // sees the same generic error as for an unknown code.
                Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    @OnClick(R.id.btn_close)
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}

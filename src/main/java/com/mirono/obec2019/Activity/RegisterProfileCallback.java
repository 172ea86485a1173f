/*
 * Retrofit callback for a ResponseProfile request tied to a RegisterActivity. A body with code
 * "200" shows a toast and opens LoginActivity with CLEAR_TOP; any other code reports the body's
 * message, a missing body goes to the error handler, and a transport failure shows a toast.
 */
package com.mirono.obec2019.Activity;

import android.content.Intent;
import android.widget.Toast;

import com.mirono.obec2019.Model.Response.ResponseProfile;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RegisterProfileCallback implements Callback<ResponseProfile> {
    final RegisterActivity activity;

    RegisterProfileCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseProfile> call, Response<ResponseProfile> response) {
        // Retrofit gives a null body for non-2xx HTTP responses, so that case is handled through
        // the error body instead.
        if (response.body() != null) {
            if(response.body().getCode().equals("200")){
                Toast.makeText(activity, R.string.alert_password, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }else {
                AppUtils.printApiMessage(activity,response.body().getMessage());
            }
        }else {
            AppUtils.handleErrorApi(activity,response.errorBody());
        }
    }

    @Override
    public void onFailure(Call<ResponseProfile> call, Throwable t) {
        Toast.makeText(activity, activity.getResources().getString(R.string.alert_condition), Toast.LENGTH_SHORT).show();
    }
}

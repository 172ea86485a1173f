/*
 * On code "200", shows a toast, saves the returned profile with the activity's token, sets
 * RESULT_OK and finishes the activity. Any other code, a null body or a network failure only shows
 * the alert_condition toast, and there is no branch for code "516".
 */
package com.mirono.obec2019.Activity;

import android.content.Intent;
import android.widget.Toast;

import com.mirono.obec2019.Model.Profile;
import com.mirono.obec2019.Model.Response.ResponseProfile;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProfileUpdateCallback implements Callback<ResponseProfile> {
	final EditProfileActivity activity;

	ProfileUpdateCallback(final EditProfileActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResponse(final Call<ResponseProfile> call, final Response<ResponseProfile> response) {
		if (response.body() != null) {
			if (response.body().getCode().equals("200")) {
				Toast.makeText(activity, R.string.alert_turn_off_data, Toast.LENGTH_SHORT).show();
				Profile profile = new Profile();
				profile = response.body().getResult();
				// Relies on the package-private activity fields token and myPreferenceManager, so
				// this class must share the activity's package.
				profile.setToken(activity.token);
				AppUtils.setUserProfile(profile, activity.myPreferenceManager);

				final Intent intent = new Intent();
				activity.setResult(EditProfileActivity.RESULT_OK, intent);
				activity.finish();
			} else {
				Toast.makeText(activity, activity.getResources().getString(R.string.alert_condition), Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity, activity.getResources().getString(R.string.alert_condition), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(final Call<ResponseProfile> call, final Throwable t) {
		Toast.makeText(activity, activity.getResources().getString(R.string.alert_condition), Toast.LENGTH_SHORT).show();
	}
}

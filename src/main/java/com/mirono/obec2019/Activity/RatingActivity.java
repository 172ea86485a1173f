/*
 * Lets the user pick a rating of one to five stars for a content item and sends it to the server.
 * The content id comes from the "cId" extra and the blurred background from the file named by
 * "bg". Each star handler repaints all five stars and labels and stores the choice in rate.
 * sendRating refuses to send while rate is 0; on success it returns RESULT_OK and closes. Other
 * server codes lead to session handling or to a dialog that logs the user out.
 */
package com.mirono.obec2019.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mirono.obec2019.Config.ApplicationConfig;
import com.mirono.obec2019.Manager.MyPreferenceManager;
import com.mirono.obec2019.Model.Response.ResponseBase;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.AppUtils;
import com.mirono.obec2019.Widgets.MyTextView;

import java.io.FileInputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RatingActivity extends BaseBusActivity {

    @BindView(R.id.bg) RelativeLayout relativeLayout_bg;
    @BindView(R.id.star1) ImageView star1;
    @BindView(R.id.star2) ImageView star2;
    @BindView(R.id.star3) ImageView star3;
    @BindView(R.id.star4) ImageView star4;
    @BindView(R.id.star5) ImageView star5;
    @BindView(R.id.text_rate1) MyTextView text_rate1;
    @BindView(R.id.text_rate2) MyTextView text_rate2;
    @BindView(R.id.text_rate3) MyTextView text_rate3;
    @BindView(R.id.text_rate4) MyTextView text_rate4;
    @BindView(R.id.text_rate5) MyTextView text_rate5;
    MyPreferenceManager myPreferenceManager;
    /**
     * rate is the chosen star count, from 1 to 5, or 0 until a star is tapped; id is the content
     * id and stays 0 when the extra is missing.
     */
    int rate = 0, id = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating);
        ButterKnife.bind(this);

        myPreferenceManager = new MyPreferenceManager(this);
        id = getIntent().getIntExtra("cId", 0);
        String bgName = getIntent().getStringExtra("bg");


        // Opening, decoding and blurring share one try block; any exception is only logged, and
        // the layout's own background stays.
        try {
            FileInputStream in = openFileInput(bgName);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            Bitmap blurImage = AppUtils.fastblur(bitmap, 60);
            BitmapDrawable background = new BitmapDrawable(getResources(), blurImage);
            relativeLayout_bg.setBackground(background);
        }catch (Exception e){
            e.printStackTrace();
        }

        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            // Top padding equal to the status bar height keeps the content clear of the bar, which
            // the flag above lets the window draw under.
            relativeLayout_bg.setPadding(0, AppUtils.getStatusBarHeight(this),0,0);
        }

    }


    /**
     * All five handlers follow one rule: tapping star n marks stars 1 to n active with labels in
     * R.color.text, marks the rest inactive with R.color.text_light, and sets rate to n. Example:
     * tapping rate3 after rate5 turns stars 4 and 5 back to inactive. Each handler sets every
     * star, so taps in any order leave a consistent display.
     */
    @OnClick(R.id.rate1)
    public void rate1(){
        star1.setImageResource(R.mipmap.rate_active);
        star2.setImageResource(R.mipmap.rate);
        star3.setImageResource(R.mipmap.rate);
        star4.setImageResource(R.mipmap.rate);
        star5.setImageResource(R.mipmap.rate);
        text_rate1.setTextColor(getResources().getColor(R.color.text));
        text_rate2.setTextColor(getResources().getColor(R.color.text_light));
        text_rate3.setTextColor(getResources().getColor(R.color.text_light));
        text_rate4.setTextColor(getResources().getColor(R.color.text_light));
        text_rate5.setTextColor(getResources().getColor(R.color.text_light));
        rate = 1;
    }
    @OnClick(R.id.rate2)
    public void rate2(){
        star1.setImageResource(R.mipmap.rate_active);
        star2.setImageResource(R.mipmap.rate_active);
        star3.setImageResource(R.mipmap.rate);
        star4.setImageResource(R.mipmap.rate);
        star5.setImageResource(R.mipmap.rate);
        text_rate1.setTextColor(getResources().getColor(R.color.text));
        text_rate2.setTextColor(getResources().getColor(R.color.text));
        text_rate3.setTextColor(getResources().getColor(R.color.text_light));
        text_rate4.setTextColor(getResources().getColor(R.color.text_light));
        text_rate5.setTextColor(getResources().getColor(R.color.text_light));
        rate = 2;
    }
    @OnClick(R.id.rate3)
    public void rate3(){
        star1.setImageResource(R.mipmap.rate_active);
        star2.setImageResource(R.mipmap.rate_active);
        star3.setImageResource(R.mipmap.rate_active);
        star4.setImageResource(R.mipmap.rate);
        star5.setImageResource(R.mipmap.rate);
        text_rate1.setTextColor(getResources().getColor(R.color.text));
        text_rate2.setTextColor(getResources().getColor(R.color.text));
        text_rate3.setTextColor(getResources().getColor(R.color.text));
        text_rate4.setTextColor(getResources().getColor(R.color.text_light));
        text_rate5.setTextColor(getResources().getColor(R.color.text_light));
        rate = 3;
    }
    @OnClick(R.id.rate4)
    public void rate4(){
        star1.setImageResource(R.mipmap.rate_active);
        star2.setImageResource(R.mipmap.rate_active);
        star3.setImageResource(R.mipmap.rate_active);
        star4.setImageResource(R.mipmap.rate_active);
        star5.setImageResource(R.mipmap.rate);
        text_rate1.setTextColor(getResources().getColor(R.color.text));
        text_rate2.setTextColor(getResources().getColor(R.color.text));
        text_rate3.setTextColor(getResources().getColor(R.color.text));
        text_rate4.setTextColor(getResources().getColor(R.color.text));
        text_rate5.setTextColor(getResources().getColor(R.color.text_light));
        rate = 4;
    }
    @OnClick(R.id.rate5)
    public void rate5(){
        star1.setImageResource(R.mipmap.rate_active);
        star2.setImageResource(R.mipmap.rate_active);
        star3.setImageResource(R.mipmap.rate_active);
        star4.setImageResource(R.mipmap.rate_active);
        star5.setImageResource(R.mipmap.rate_active);
        text_rate1.setTextColor(getResources().getColor(R.color.text));
        text_rate2.setTextColor(getResources().getColor(R.color.text));
        text_rate3.setTextColor(getResources().getColor(R.color.text));
        text_rate4.setTextColor(getResources().getColor(R.color.text));
        text_rate5.setTextColor(getResources().getColor(R.color.text));
        rate = 5;
    }

    /**
     * Bound to btn_ok. With no star chosen it only shows the please_rate toast. Otherwise it sends
     * the token, content id and rate, and the reply is handled asynchronously.
     */
    @OnClick(R.id.btn_ok)
    public void sendRating(){
        if(rate!=0) {
            // Retrofit delivers this callback on the main thread, so it may show toasts and finish
            // the activity directly.
            ApplicationConfig.getApiService().ratingContent(AppUtils.getToken(this), id, rate).enqueue(new Callback<ResponseBase>() {
                @Override
                public void onResponse(Call<ResponseBase> call, Response<ResponseBase> response) {
                    if (response.body() != null) {
                        // On "200" the result is RESULT_OK with an empty Intent, the same as
                        // closing without rating, and the screen closes with no animation.
                        if (response.body().getCode().equals("200")) {
                            Toast.makeText(RatingActivity.this, getResources().getString(R.string.rating_success), Toast.LENGTH_SHORT).show();
                            Intent data = new Intent();
                            setResult(RESULT_OK, data);
                            finish();
                            overridePendingTransition(0, 0);
                        } else if (response.body().getCode().equals("516")) {
                            AppUtils.sessionExpired(RatingActivity.this);
                        } else {

                            // The dialog shows the alert_token_expire message. Only the positive
                            // button has a callback, so cancel just dismisses the dialog and
                            // leaves the screen open.
                            new MaterialDialog.Builder(RatingActivity.this)
                                    .title(R.string.alert)
                                    .content(R.string.alert_token_expire)
                                    .positiveText(R.string.ok)
                                    .negativeText(R.string.cancel)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            // The stored profile and user data are cleared first.
                                            // finishAffinity then closes this activity and those
                                            // below it in the task with the same affinity before
                                            // LoginActivity starts, so back cannot return to them.
                                            AppUtils.setUserProfile(null, myPreferenceManager);
                                            AppUtils.clearUserData(RatingActivity.this);

                                            finishAffinity();

                                            Intent intent = new Intent(RatingActivity.this, LoginActivity.class);
                                            intent.putExtra("shouldReconnectServer", false);
                                            startActivity(intent);
                                        }
                                    }).show();

                        }
                    } else {
                        // A null body means an unsuccessful HTTP response; its error body goes to
                        // AppUtils.handleErrorApi and the screen stays open.
                        AppUtils.handleErrorApi(RatingActivity.this, response.errorBody());
                    }
                }

                @Override
                public void onFailure(Call<ResponseBase> call, Throwable t) {
                    // On a network failure the screen and the chosen rate stay, so the user can
                    // tap OK again.
                    Toast.makeText(RatingActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                    // Log.e refuses a null message, and a failure need not carry one.
                    Log.e("RatingContent", String.valueOf(t.getMessage()));
                }
            });
        }else {
            Toast.makeText(this, getResources().getString(R.string.please_rate), Toast.LENGTH_SHORT).show();
        }

    }

    @OnClick(R.id.btn_close)
    @Override
    public void onBackPressed() {
        // Closing without rating also returns RESULT_OK, so the result code does not tell the
        // caller whether a rating was sent. It is set before super finishes the screen.
        Intent data = new Intent();
        setResult(RESULT_OK, data);
        super.onBackPressed();
        finish();
        overridePendingTransition(0, 0);
    }
}

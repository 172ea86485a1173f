/*
 * Lets a user report a piece of content under one of a list of violation categories. On creation
 * it fetches the categories from the API, adds a radio button for each, and a change listener maps
 * the checked button back to that category's id. Sending posts the content id from the launching
 * intent, the typed comment, the chosen category and the user id together with the stored token.
 * On success it shows a blurred screenshot behind the alert layout.
 */
package com.mirono.obec2019.Activity;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirono.obec2019.Config.ApplicationConfig;
import com.mirono.obec2019.Manager.MyPreferenceManager;
import com.mirono.obec2019.Model.Content.ReportContent;
import com.mirono.obec2019.Model.Illegal;
import com.mirono.obec2019.Model.Response.ResponseBase;
import com.mirono.obec2019.Model.Response.ResponseIllegals;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.AppUtils;
import com.mirono.obec2019.Widgets.MyEditText;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportActivity extends BaseBusActivity {

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.edit_comment)
    MyEditText edit_comment;

    MyPreferenceManager myPreferenceManager;
    @BindView(R.id.background_alert)
    RelativeLayout background_alert;

    /**
     * illId stays 0 until a radio button is checked, and sendReport treats 0 as no choice. cId
     * holds the reported content's id and is 0 when the cId extra is absent.
     */
    int illId = 0, cId;
    /**
     * Replaced by the API result, so its positions line up with the radio buttons added from that
     * same list.
     */
    ArrayList<Illegal> illegals = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        myPreferenceManager = new MyPreferenceManager(this);
        cId = getIntent().getIntExtra("cId", 0);
        // Loaded once and captured by the callback, so every generated radio button uses this
        // font.
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/Pridi-Light.ttf");

        ApplicationConfig.getApiService().getIllegal().enqueue(new Callback<ResponseIllegals>() {
            @Override
            public void onResponse(Call<ResponseIllegals> call, Response<ResponseIllegals> response) {
                // With Retrofit a null body means a non-success HTTP status, so the error body
                // goes to the shared handler. A body whose code is not "200" only shows a toast,
                // and no buttons are added.
                if (response.body() != null)
                    if (response.body().getCode().equals("200")) {
                        illegals = response.body().getResult();
                        // The buttons get no explicit ids, so the group assigns ids to them
                        // itself. For that reason the listener finds the list entry by child
                        // position rather than by id.
                        RadioButton[] rb = new RadioButton[response.body().getResult().size()];
                        for (int i = 0; i < response.body().getResult().size(); i++) {
                            rb[i] = new RadioButton(ReportActivity.this);
                            rb[i].setButtonDrawable(getDrawable(R.drawable.radio_button));
                            rb[i].setText(response.body().getResult().get(i).getName());
                            rb[i].setPadding(20, 20, 0, 0);
                            rb[i].setTypeface(face);
                            rb[i].setTextColor(getResources().getColor(R.color.text));
                            rb[i].setTextSize(16);
                            rb[i].setGravity(Gravity.CENTER);
                            radioGroup.addView(rb[i]);
                        }

                    } else {
                        Toast.makeText(ReportActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                    }
                else {
                    AppUtils.handleErrorApi(ReportActivity.this, response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<ResponseIllegals> call, Throwable t) {
                Toast.makeText(ReportActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // This will get the radiobutton that has changed in its check state
                RadioButton checkedRadioButton = (RadioButton) group.findViewById(checkedId);
                // The button's position matches its entry in the illegal list
                int index = group.indexOfChild(checkedRadioButton);
                // For example, checking the third button gives index 2, so illId becomes the id of
                // illegals entry 2.
                illId = illegals.get(index).getIllId();
            }
        });
    }

    /**
     * Bound to the close button as well as the system back key, so both run the default back
     * handling and then finish.
     */
    @OnClick(R.id.btn_close)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @OnClick(R.id.btn_send)
    public void sendReport() {
        // 0 is the unselected value, so the report is refused with an alert until a category is
        // checked.
        if (illId == 0) {
            Toast.makeText(ReportActivity.this, getResources().getString(R.string.alert_illegal), Toast.LENGTH_SHORT).show();
        } else {
            ReportContent reportContent = new ReportContent();
            reportContent.setCId(cId);
            reportContent.setDescription(edit_comment.getText().toString());
            reportContent.setIllId(illId);
            // The user id comes from the profile stored through AppUtils. The content id is passed
            // both as a separate call argument and inside the body.
            reportContent.setUserId(AppUtils.getUserProfile(this).getuId());
            ApplicationConfig.getApiService().reportIllegalContent(AppUtils.getToken(this), cId, reportContent).enqueue(new Callback<ResponseBase>() {
                @Override
                public void onResponse(Call<ResponseBase> call, Response<ResponseBase> response) {
                    if (response.body() != null) {
                        // Code "200" means success, "516" an expired session handled by
                        // AppUtils.sessionExpired, and any other code a generic error toast.
                        if (response.body().getCode().equals("200")) {
                            // The current screen is captured and blurred with radius 60 to form
                            // the alert's background. If blurring or setting the drawable throws,
                            // the trace is printed and the visibility change is skipped.
                            Bitmap bitmap = AppUtils.takeScreenShot(ReportActivity.this);
                            final int radius = 60;

                            try {
                                bitmap = AppUtils.fastblur(bitmap, radius);
                                Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                                background_alert.setBackground(drawable);
                                background_alert.setVisibility(View.VISIBLE);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else if (response.body().getCode().equals("516")) {
                            AppUtils.sessionExpired(ReportActivity.this);
                        } else {
                            Toast.makeText(ReportActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        AppUtils.handleErrorApi(ReportActivity.this, response.errorBody());
                    }
                }

                @Override
                public void onFailure(Call<ResponseBase> call, Throwable t) {
                    // Network or conversion failures show the same generic error toast as an
                    // unexpected code.
                    Toast.makeText(ReportActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

}

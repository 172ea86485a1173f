/*
 * Shows one notification in full. onCreate reads the id and date passed by the list screen and
 * fetches that notification's detail with the stored token. On a "200" reply it fills in the
 * thumbnail, title, date and linked HTML description. Code "516" starts the session-expired flow,
 * and other failures end in error handling or a toast. The close button and the system back key
 * both go through onBackPressed.
 */
package com.mirono.obec2019.Activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.mirono.obec2019.Config.ApplicationConfig;
import com.mirono.obec2019.Model.Response.ResponseNotificationDetail;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.AppUtils;
import com.mirono.obec2019.Util.ScreenUtils;
import com.mirono.obec2019.Widgets.LimitSizeTransformation;
import com.mirono.obec2019.Widgets.MyTextView;
import com.mirono.obec2019.Widgets.MyTextViewBold;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationDetailActivity extends BaseBusActivity{

    @BindView(R.id.image_thumbnail)ImageView image_thumbnail;
    @BindView(R.id.text_title)MyTextViewBold text_title;
    @BindView(R.id.text_date)MyTextView text_date;
    @BindView(R.id.text_detail)MyTextView text_detail;

    /**
     * id defaults to 0 when the intent has no "id" extra, and that 0 is then sent to the server.
     */
    int id;
    String date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail);
        ButterKnife.bind(this);
        id = getIntent().getIntExtra("id",0);
        // The date shown comes from the list item, not from the detail reply.
        date= getIntent().getStringExtra("date");
        ScreenUtils screenUtils = new ScreenUtils(this);
        int size = screenUtils.getScreenWidth();

        // Lets the window draw under the status bar; unlike the list screen, this one adds no top
        // padding.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        Call<ResponseNotificationDetail> responseCall = ApplicationConfig.getApiService().getNotificationDetail(AppUtils.getToken(this),id);
        responseCall.enqueue(new Callback<ResponseNotificationDetail>() {
            @Override
            public void onResponse(Call<ResponseNotificationDetail> call, Response<ResponseNotificationDetail> response) {
                // A null body means a non-2xx HTTP reply, which is handled from its error body.
                if (response.body() != null) {
                    if (response.body().getCode().equals("200")) {
                        // bind data; Picasso refuses an empty path, so an empty image URL shows no picture
                        if (!"".equals(response.body().getResult().getImgUrl())) {
                            Picasso.get().load(response.body().getResult().getImgUrl()).transform(new LimitSizeTransformation()).into(image_thumbnail);
                        }
                        text_title.setText(response.body().getResult().getName());
                        text_date.setText(date);
                        text_detail.setMovementMethod(BetterLinkMovementMethod.newInstance());
                        Linkify.addLinks(text_detail, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
                        // The description is HTML, so its tags become styled spans, and anchor
                        // tags become clickable URL spans.
                        text_detail.setText(Html.fromHtml(response.body().getResult().getDescription()));
                        // Set after the text, so LinkMovementMethod is the method in effect and
                        // taps on link spans open them.
                        text_detail.setMovementMethod(LinkMovementMethod.getInstance());

                    } else if (response.body().getCode().equals("516")) {
                        //Session Expired
                        AppUtils.sessionExpired(NotificationDetailActivity.this);
                    } else {
                        Toast.makeText(NotificationDetailActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    AppUtils.handleErrorApi(NotificationDetailActivity.this, response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<ResponseNotificationDetail> call, Throwable t) {
                // Network or parsing failures get the same generic error toast as an unexpected
                // code.
                Toast.makeText(NotificationDetailActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Also bound to the close button, so the button and the back key leave the screen the same
     * way.
     */
    @Override
    @OnClick(R.id.btn_close)
    public void onBackPressed(){
        super.onBackPressed();
        finish();
    }
}

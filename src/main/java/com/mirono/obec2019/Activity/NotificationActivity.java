/*
 * Shows the first page of the user's notifications in a vertical list and opens a detail screen
 * when one is tapped. onCreate requests up to 10 notifications for page 0 with the stored token.
 * On a "200" reply it stores the result in the shared notifications field and attaches an
 * AdapterNotification, which reads that same field for its count and rows. Tapping an unread row
 * marks it read locally, lowers the stored badge count by one and sets RESULT_OK before starting
 * NotificationDetailActivity with the item's id and date. Other reply codes lead to the
 * session-expired flow, a toast or API error handling.
 */
package com.mirono.obec2019.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.mirono.obec2019.Config.ApplicationConfig;
import com.mirono.obec2019.Manager.MyPreferenceManager;
import com.mirono.obec2019.Model.Notification;
import com.mirono.obec2019.Model.Response.ResponseNotifications;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.AppUtils;
import com.mirono.obec2019.Widgets.MyTextView;
import com.mirono.obec2019.Widgets.MyTextViewBold;

import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationActivity extends BaseBusActivity{

    /**
     * Holds the row views from adapter_notification so that binding a reused row needs no new
     * findViewById lookups.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * badge_noti is the unread marker, and image_noti shows the notification picture or the
         * app logo.
         */
        ImageView image_noti,badge_noti;
        MyTextViewBold text_title;
        MyTextView text_description,text_date;
        LinearLayout linear;

        public ViewHolder(View itemView) {
            super(itemView);
            image_noti = itemView.findViewById(R.id.image_noti);
            text_title = itemView.findViewById(R.id.text_title);
            text_description = itemView.findViewById(R.id.text_description);
            text_date = itemView.findViewById(R.id.text_date);
            linear = itemView.findViewById(R.id.linear);
            badge_noti = itemView.findViewById(R.id.badge_noti);
        }
    }

    /**
     * Reads the activity's notifications field directly rather than a copy, so it must be created
     * after that field holds the server's list, as onResponse does.
     */
    public class AdapterNotification extends RecyclerView.Adapter<ViewHolder> {



        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot set to false because RecyclerView adds the row to the
            // parent itself.
            View v = LayoutInflater.from(NotificationActivity.this)
                    .inflate(R.layout.adapter_notification, parent, false);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
            // A null or empty image URL falls back to the round logo. Otherwise Picasso shows the
            // logo until the picture loads, then crops the picture to a circle.
            if(notifications.get(position).getImgUrl() != null && !notifications.get(position).getImgUrl().equals("")) {
                Picasso.get().load(notifications.get(position).getImgUrl()).placeholder(R.mipmap.cclogo_round).transform(new CropCircleTransformation()).into(viewHolder.image_noti);
            }else {
                // Rows are recycled, so the image is reset here as well, or a reused row could
                // keep an earlier item's picture.
                viewHolder.image_noti.setImageResource(R.mipmap.cclogo_round);
            }

            // Only "y" hides the unread badge, and any other value, including "n", shows it.
            // getFlgRead must not be null here, or the equals call throws.
            if(notifications.get(position).getFlgRead().equals("y")) {
                viewHolder.badge_noti.setVisibility(View.GONE);
            }else {
                viewHolder.badge_noti.setVisibility(View.VISIBLE);
            }

            viewHolder.text_title.setText(notifications.get(position).getName());
            // The description arrives as HTML and is shown with its markup turned into styled
            // text.
            viewHolder.text_description.setText(Html.fromHtml(notifications.get(position).getDescription()));
            viewHolder.text_date.setText(notifications.get(position).getCreateDateStr());
            viewHolder.linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only an item flagged "n" is cleared, so tapping a row that is already read
                    // doesn't lower the badge count again. For example, with a badge count of 3,
                    // the first tap on an unread row stores 2, and a second tap on it leaves 2.
                    if (notifications.get(position).getFlgRead().equals("n")) {
                        viewHolder.badge_noti.setVisibility(View.GONE);
                        notifications.get(position).setFlgRead("y");
                        myPreferenceManager.setBadgeNum(myPreferenceManager.getBadgeNum()-1);
                        Intent returnIntent = new Intent();
                        // RESULT_OK with an empty intent tells the calling screen that at least
                        // one notification was marked read here.
                        setResult(Activity.RESULT_OK, returnIntent);
                    }

                    // The detail screen gets the id to fetch its content and the date string to
                    // show unchanged.
                    Intent i = new Intent(NotificationActivity.this, NotificationDetailActivity.class);
                    i.putExtra("id",notifications.get(position).getNotiId());
                    i.putExtra("date",notifications.get(position).getCreateDateStr());
                    startActivity(i);
                }
            });
        }

        @Override
        public int getItemCount() {
            return notifications.size();
        }
    }
    /**
     * Created in onCreate, and holds the stored badge count that taps decrease.
     */
    MyPreferenceManager myPreferenceManager;
    /**
     * Page index sent with the request; nothing in this class changes it, so the request is for
     * page 0.
     */
    int page = 0;
    /**
     * Starts empty so the list has no rows before a reply, then is replaced as a whole by the
     * server result.
     */
    ArrayList<Notification> notifications = new ArrayList<>();

    @BindView(R.id.recyclerView_noti)RecyclerView recyclerView_noti;
    @BindView(R.id.rootLayout)RelativeLayout rootLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);
        myPreferenceManager = new MyPreferenceManager(this);

        // Above KitKat the window draws behind the status bar, so the root gets top padding equal
        // to the bar's height to keep content below it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)
        {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            rootLayout.setPadding(0,AppUtils.getStatusBarHeight(this), 0, 0);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView_noti.setLayoutManager(linearLayoutManager);
        // enqueue runs asynchronously and Retrofit delivers the callback later on the main thread,
        // so the list stays empty until the reply arrives.
        Call<ResponseNotifications> responseCall = ApplicationConfig.getApiService().getNotifications(AppUtils.getToken(this), 10, page);
        responseCall.enqueue(new Callback<ResponseNotifications>() {
            @Override
            public void onResponse(Call<ResponseNotifications> call, Response<ResponseNotifications> response) {
                // Retrofit leaves the body null for non-2xx HTTP responses, and those go to the
                // error-body handler below.
                if (response.body() != null) {
                    // The code field in the body decides the outcome, not the HTTP status: "200"
                    // shows the list and "516" means the session ended.
                    if (response.body().getCode().equals("200")) {
                        notifications = response.body().getResult();

                        AdapterNotification adapter = new AdapterNotification();
                        recyclerView_noti.setAdapter(adapter);
                    } else if (response.body().getCode().equals("516")) {
                        //Session Expired
                        AppUtils.sessionExpired(NotificationActivity.this);
                    } else {
                        Toast.makeText(NotificationActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    AppUtils.handleErrorApi(NotificationActivity.this, response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<ResponseNotifications> call, Throwable t) {
                // Network or parsing failures get the same generic error toast as an unexpected
                // code.
                Toast.makeText(NotificationActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
            }
        });

    }


}

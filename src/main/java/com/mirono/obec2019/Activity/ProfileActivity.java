/*
 * Shows another user's profile: the avatar and name come from the launching Intent, and a line
 * chart compares that user's count for each content type with a second "top" series fetched from
 * the server. onCreate binds the views and fills two parallel lists, cTypeIndex ids and xData
 * labels, whose positions become the chart's x values. It then enqueues getOtherStat for uId. The
 * Retrofit callback turns the reply into userGraph and topGraph entries and configures the chart,
 * so xAxis, yAxis and the chart data are set only after a reply with code "200". The close button
 * and the system back key share onBackPressed.
 */
package com.mirono.obec2019.Activity;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.mirono.obec2019.Config.ApplicationConfig;
import com.mirono.obec2019.Manager.MyPreferenceManager;
import com.mirono.obec2019.Model.Profile;
import com.mirono.obec2019.Model.Response.ResponseUserStat;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.AppUtils;
import com.mirono.obec2019.Widgets.MyTextViewBold;

import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileActivity extends BaseBusActivity {


    /**
     * ButterKnife.bind in onCreate fills these fields through ProfileActivity_ViewBinding, which
     * assigns them directly, so they cannot be private and are null before that call.
     */
    @BindView(R.id.lineChart) LineChart lineChart;
    @BindView(R.id.text_name) MyTextViewBold text_name;
    @BindView(R.id.image_profile) ImageView image_profile;

    /**
     * Assigned only inside the success branch of the stats callback; null until then.
     */
    XAxis xAxis;
    YAxis yAxis;
    /**
     * Chart points keyed by x position. userGraph gets one entry per cTypeIndex position, while
     * topGraph gets entries only for types the server reported.
     */
    ArrayList<Entry> userGraph = new ArrayList<>();
    ArrayList<Entry> topGraph = new ArrayList<>();
    /**
     * Index i of xData labels the type at index i of cTypeIndex, so both lists must keep the same
     * order and length.
     */
    ArrayList<String> xData =  new ArrayList<>();
    ArrayList<Profile> ranks =  new ArrayList<>();
    ArrayList<Integer> cTypeIndex =  new ArrayList<>();


    MyPreferenceManager myPreferenceManager;
    /**
     * Identity of the shown profile, read from the extras "uId", "fullName" and "imgUrl"; uId is 0
     * when the extra is absent.
     */
    int uId;
    String fullName, imgUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);


        myPreferenceManager = new MyPreferenceManager(this);


        // Above KITKAT the window may draw under the system bars; unlike the QR and rating
        // screens, no status-bar padding is added here.
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        uId = getIntent().getIntExtra("uId", 0);
        fullName = getIntent().getStringExtra("fullName");
        imgUrl = getIntent().getStringExtra("imgUrl");

        // A non-empty URL is fetched without reading Picasso's disk or memory cache and is cropped
        // to a circle, with the avatar mipmap shown while it loads; an empty URL shows the avatar
        // directly.
        if(!imgUrl.equals("")) {
            Picasso.get().load(imgUrl)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .transform(new CropCircleTransformation())
                    .placeholder(R.mipmap.avatar)
                    .into(image_profile);
        }else{
            image_profile.setImageResource(R.mipmap.avatar);
        }
        text_name.setText(fullName);
        //x-axis
        cTypeIndex.add(1);
        cTypeIndex.add(3);
        cTypeIndex.add(4);
        cTypeIndex.add(5);
        cTypeIndex.add(8);
        cTypeIndex.add(2);
        cTypeIndex.add(6);
        cTypeIndex.add(11);
        // Labels are added in the same order as the ids above, so position 4 pairs id 8 with
        // R.string.exam and position 1 pairs id 3 with R.string.video.
        xData.add(getResources().getString(R.string.book));
        xData.add(getResources().getString(R.string.video));
        xData.add(getResources().getString(R.string.picture));
        xData.add(getResources().getString(R.string.sound));
        xData.add(getResources().getString(R.string.exam));
        xData.add(getResources().getString(R.string.app));
        xData.add(getResources().getString(R.string.flash));
        xData.add(getResources().getString(R.string.template));

        // Retrofit on Android delivers this callback on the main thread, so it can update the
        // chart directly.
        ApplicationConfig.getApiService().getOtherStat(AppUtils.getToken(this), uId).enqueue(new Callback<ResponseUserStat>() {
            @Override
            public void onResponse(Call<ResponseUserStat> call, Response<ResponseUserStat> response) {
                // A null body means an unsuccessful HTTP response, and its error body goes to
                // AppUtils.handleErrorApi.
                if(response.body()!=null) {
                    if(response.body().getCode().equals("200")) {

                        // Each position first gets a zero placeholder, so a type missing from the
                        // user's stats still plots as 0. A matching row replaces it: the
                        // placeholder is the last element, at index i, so remove(i) drops it and
                        // the real count is appended at the same x. Example: at i=4 the id is 8,
                        // and a row {ctypeId 8, cnt 12} turns Entry(4,0) into Entry(4,12).
                        for(int i=0; i<cTypeIndex.size(); i++){
                            float cIndex = i;
                            userGraph.add(new Entry(cIndex, 0));
                            for(int w=0; w<response.body().getResult().getUserGraphs().size(); w++){
                                if(cTypeIndex.get(i)==response.body().getResult().getUserGraphs().get(w).getCtypeId()){
                                    userGraph.remove(i);
                                    userGraph.add(new Entry(cIndex, response.body().getResult().getUserGraphs().get(w).getCnt()));
                                }
                            }
                            // Top counts get no placeholder, so a type absent from getTopGraphs
                            // leaves a gap and topGraph can hold fewer entries than cTypeIndex.
                            for(int w=0; w<response.body().getResult().getTopGraphs().size(); w++){
                                if(cTypeIndex.get(i)==response.body().getResult().getTopGraphs().get(w).getCtypeId()){
                                    topGraph.add(new Entry(cIndex, response.body().getResult().getTopGraphs().get(w).getCnt()));
                                }
                            }
                        }

                        String[] xAxisLabel = xData.toArray(new String[xData.size()]);
                        xAxis = lineChart.getXAxis();
                        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                        xAxis.setLabelRotationAngle(45);
                        // IndexAxisValueFormatter maps x value i to xAxisLabel[i], which is why
                        // entries use the loop index as x rather than the type id.
                        xAxis.setValueFormatter(new IndexAxisValueFormatter(xAxisLabel));
                        lineChart.getAxisRight().setEnabled(false);
                        yAxis = lineChart.getAxisLeft();

                        //User
                        LineDataSet userDataSet = new LineDataSet(userGraph,"");
                        userDataSet.setColor(getResources().getColor(R.color.blue3));
                        userDataSet.setCircleColor(getResources().getColor(R.color.blue3));
                        userDataSet.setLineWidth(3);
                        //Top
                        LineDataSet topDataSet = new LineDataSet(topGraph,"");
                        topDataSet.setColor(getResources().getColor(R.color.orange_dark));
                        topDataSet.setCircleColor(getResources().getColor(R.color.orange_dark));
                        topDataSet.setLineWidth(3);


                        // The top set is listed first and the user set second, so the user line is
                        // drawn over the top line where they overlap.
                        ArrayList<ILineDataSet> iLineDataSets = new ArrayList<>();
                        iLineDataSets.add(topDataSet);
                        iLineDataSets.add(userDataSet);


                        LineData lineData = new LineData(iLineDataSets);
                        lineChart.setData(lineData);
                        lineChart.invalidate();
                        lineChart.getDescription().setEnabled(false);

                    }else if(response.body().getCode().equals("516")){
                        // Code "516" hands off to AppUtils.sessionExpired; any other code leaves
                        // the chart without data.
                        AppUtils.sessionExpired(ProfileActivity.this);
                    }
                }else {
                    AppUtils.handleErrorApi(ProfileActivity.this, response.errorBody());
                }
            }

            // A network failure shows no message, and the chart stays empty.
            @Override
            public void onFailure(Call<ResponseUserStat> call, Throwable t) {

            }
        });

    }

    /**
     * Bound to btn_close, so the close button and the back key end the screen the same way.
     */
    @OnClick(R.id.btn_close)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}

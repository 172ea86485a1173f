/*
 * Shows the signed-in user's profile screen, made of four parts: a header with the photo, name,
 * role and level; a line chart that compares the user's counts per content type with the top
 * user's; a ranking list of up to five users; and settings and navigation actions. onCreate starts
 * the statistics request, and its callback fills the chart and the four counters. onViewCreated
 * creates the preference manager and calls setData, which loads the ranking and the server label.
 * onResume redraws the header from the stored profile. The fields ranks, userGraph, topGraph,
 * xData and cTypeIndex are shared between these methods, their callbacks and the nested adapter.
 */
package com.mirono.obec2019.Fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.google.firebase.messaging.FirebaseMessaging;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.mirono.obec2019.Activity.ContactActivity;
import com.mirono.obec2019.Activity.EditProfileActivity;
import com.mirono.obec2019.Activity.ExamHistoryActivity;
import com.mirono.obec2019.Activity.FavoriteActivity;
import com.mirono.obec2019.Activity.GuideActivity;
import com.mirono.obec2019.Activity.LoginActivity;
import com.mirono.obec2019.Activity.ProfileActivity;
import com.mirono.obec2019.Config.ApplicationConfig;
import com.mirono.obec2019.Manager.MyPreferenceManager;
import com.mirono.obec2019.Model.Profile;
import com.mirono.obec2019.Model.Response.ResponseRanking;
import com.mirono.obec2019.Model.Response.ResponseUserStat;
import com.mirono.obec2019.Model.Stats;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.AppUtils;
import com.mirono.obec2019.Widgets.LimitSizeTransformation;
import com.mirono.obec2019.Widgets.MyTextView;
import com.mirono.obec2019.Widgets.MyTextViewBold;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment behind the user tab. Its network callbacks write into views that ButterKnife binds in
 * onCreateView, so those views must exist when the answers arrive.
 */
public class UserFragment extends BaseBusFragment {

    @BindView(R.id.image_profile)
    ImageView image_profile;
    @BindView(R.id.text_name)
    MyTextViewBold text_name;
    @BindView(R.id.text_caption)
    MyTextView text_caption;
    @BindView(R.id.text_role)
    MyTextView text_role;
    @BindView(R.id.btn_record)
    MyTextView btn_record;
    @BindView(R.id.btn_random)
    MyTextView btn_random;
    @BindView(R.id.recyclerView_rank)
    RecyclerView recyclerView_rank;
    @BindView(R.id.toggle_notification)
    ToggleButton toggle_notification;
    @BindView(R.id.text_connectServer)
    MyTextView text_connectServer;
    @BindView(R.id.lineChart)
    LineChart lineChart;
    /**
     * The chart axes are taken from lineChart only inside the statistics callback, so these fields
     * stay null until a successful answer comes.
     */
    XAxis xAxis;
    YAxis yAxis;
    @BindView(R.id.text_countDownload)
    MyTextViewBold text_countDownload;
    @BindView(R.id.text_countContent)
    MyTextViewBold text_countContent;
    @BindView(R.id.text_countPoint)
    MyTextViewBold text_countPoint;
    @BindView(R.id.text_countComment)
    MyTextViewBold text_countComment;
    @BindView(R.id.text_level)
    MyTextView text_level;

    /**
     * Created in onViewCreated, so it is null during onCreate and before the view exists.
     */
    MyPreferenceManager myPreferenceManager;
    /**
     * The user's chart points, with one entry per position of cTypeIndex; the x value is that
     * position, not the content type id.
     */
    ArrayList<Entry> userGraph = new ArrayList<>();
    /**
     * The top user's chart points, with entries only for the content types that the server
     * returned.
     */
    ArrayList<Entry> topGraph = new ArrayList<>();
    /**
     * Axis labels in the same order as cTypeIndex, so label i names the type whose id is
     * cTypeIndex.get(i).
     */
    ArrayList<String> xData = new ArrayList<>();
    Profile profile;
    /**
     * Current ranking list. RankingAdapter reads this field each time it binds, and getRanking
     * replaces it on every request.
     */
    ArrayList<Profile> ranks = new ArrayList<>();
    ArrayList<Stats.itemStat> userGraphs = new ArrayList<>();
    ArrayList<Stats.itemStat> topGraphs = new ArrayList<>();
    /**
     * Content type ids in chart order. The position of an id in this list is the x value of its
     * point.
     */
    ArrayList<Integer> cTypeIndex = new ArrayList<>();

    /**
     * Factory that returns a fragment with no arguments; everything shown is loaded from stored
     * data and the API.
     */
    public static UserFragment newInstance() {
        return new UserFragment();
    }

    public UserFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_user, container, false);
        // Binds the annotated view fields and click handlers to the inflated layout. Every later
        // access to those views depends on this call.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before setData, because setData reads the stored server setting through this
        // manager.
        myPreferenceManager = new MyPreferenceManager(getActivity());
        setData();

        // Restores the toggle from the stored choice that setToggle_notification saves.
        if (myPreferenceManager.isNotification()) {
            toggle_notification.setChecked(true);
        } else {
            toggle_notification.setChecked(false);
        }
        AppUtils.checkRequireUserInfo(getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once per fragment instance. Each call appends eight ids and eight labels to the
        // lists, so a second call would double them.
        getUserStat();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so profile changes made in EditProfileActivity show up when the
        // user returns.
        updateUserProfile();
    }

    private void updateUserProfile() {
        // If no stored profile exists, the header keeps whatever it showed before.
        if(AppUtils.getUserProfile(getActivity()) != null) {
            profile = AppUtils.getUserProfile(getActivity());
            if(profile.getImgUrl() != null && !profile.getImgUrl().equals("")) {
                // Both caches are skipped, so the photo is downloaded again on every resume; a new
                // image stored under the same URL therefore still appears.
                Picasso.get()
                        .load(profile.getImgUrl())
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .transform(new CropCircleTransformation())
                        .placeholder(R.mipmap.avatar)
                        .into(image_profile);
            } else {
                image_profile.setImageResource(R.mipmap.avatar);
            }
            text_caption.setText(profile.getCaption());
            text_name.setText(profile.getFirstname() + " " + profile.getLastname());
            if(profile.getUserRole() != null) {
                text_role.setText(profile.getUserRole().getName());
            } else {
                text_role.setText("");
            }
            // An empty level name shows the level label followed by "-".
            if(!profile.getLevelName().equals("")) {
                text_level.setText(profile.getLevelName());
            } else {
                text_level.setText(getResources().getString(R.string.level) + "-");
            }
        }
    }

    private void setData() {
        if(AppUtils.getUserProfile(getActivity()) != null) {
            // The ranking list gets its layout manager only when a stored profile exists.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
            recyclerView_rank.setLayoutManager(layoutManager);
            recyclerView_rank.setHasFixedSize(true);
        }

        // Every call starts on sort type 1 through recordRank, which also resets the random button.
        recordRank();

        // An empty stored server value means the default server, labelled OBEC. Otherwise the
        // label shows the IP that AppUtils derives from the stored value.
        if(myPreferenceManager.getLcs().equals("")) {
            String name = getResources().getString(R.string.user_connect_server) + " : " + "OBEC";
            text_connectServer.setText(name);
        } else {
            String name = getResources().getString(R.string.user_connect_server) + " LCS IP : " + AppUtils.getLCSServerIP(myPreferenceManager.getLcs());
            text_connectServer.setText(name);
        }
    }

    private void getUserStat() {
        // The order of these adds sets the x positions. For example, video (id 3) is the second
        // add, so it is drawn at x = 1.
        cTypeIndex.add(1); // Book
        cTypeIndex.add(3); // Video
        cTypeIndex.add(4); // Picture
        cTypeIndex.add(5); // Sound
        cTypeIndex.add(8); // Exam
        cTypeIndex.add(2); // App
        cTypeIndex.add(6); // Flash
        cTypeIndex.add(11); // Template

        // These labels are added in the same order as the ids above, so IndexAxisValueFormatter
        // prints label i under x = i.
        xData.add(getResources().getString(R.string.book));
        xData.add(getResources().getString(R.string.video));
        xData.add(getResources().getString(R.string.picture));
        xData.add(getResources().getString(R.string.sound));
        xData.add(getResources().getString(R.string.exam));
        xData.add(getResources().getString(R.string.app));
        xData.add(getResources().getString(R.string.flash));
        xData.add(getResources().getString(R.string.template));

        // Sends the stored token and waits for the answer on a Retrofit callback. Nothing below
        // runs until that answer arrives.
        ApplicationConfig.getApiService().getUserStat(AppUtils.getToken(getActivity())).enqueue(new Callback<ResponseUserStat>() {
            @Override
            public void onResponse(Call<ResponseUserStat> call, Response<ResponseUserStat> response) {
                // Skips all UI work once the fragment is no longer attached, because getResources
                // and the views are not usable then.
                if(isAdded()) {
                    if(response.body() != null) {
                        // Code "200" builds the chart and counters, and "516" ends the session.
                        // Any other code is ignored and leaves the chart empty.
                        if(response.body().getCode().equals("200")) {
                            // For each chart position, a zero point is added first, so every
                            // content type has a user point even when the server sends none for
                            // it.
                            for(int i = 0; i < cTypeIndex.size(); i++) {
                                float index = i;
                                userGraph.add(new Entry(index, 0));
                                for(int k = 0; k < response.body().getResult().getUserGraphs().size(); k++) {
                                    if(response.body().getResult().getUserGraphs() != null) {
                                        if(response.body().getResult().getUserGraphs().get(k) != null) {
                                            if(cTypeIndex.get(i) == response.body().getResult().getUserGraphs().get(k).getCtypeId()) {
                                                // Removes the point at position i, which is the one
                                                // just added for this type, and appends the server
                                                // count in its place. Example: for i = 1 (id 3) and
                                                // a record {ctypeId 3, cnt 7}, the point (1, 0)
                                                // becomes (1, 7). If a later record has the same id,
                                                // it replaces this one in the same way.
                                                userGraph.remove(i);
                                                userGraph.add(new Entry(index, response.body().getResult().getUserGraphs().get(k).getCnt()));
                                            }
                                        }
                                    }
                                }

                                // The top user's line gets no zero placeholders. A content type
                                // missing from topGraphs has no point, and the line joins its
                                // neighbours across that gap.
                                for(int j = 0; j < response.body().getResult().getTopGraphs().size(); j++) {
                                    if(response.body().getResult().getTopGraphs() != null) {
                                        if(response.body().getResult().getTopGraphs().get(j) != null) {
                                            if(cTypeIndex.get(i) == response.body().getResult().getTopGraphs().get(j).getCtypeId()) {
                                                topGraph.add(new Entry(index, response.body().getResult().getTopGraphs().get(j).getCnt()));
                                            }
                                        }
                                    }
                                }
                            }

                            // Converts the labels to the array form that IndexAxisValueFormatter
                            // takes; it maps each x value to the label at that index.
                            String[] xDataArr = new String[xData.size()];
                            xDataArr = xData.toArray(xDataArr);

                            xAxis = lineChart.getXAxis();
                            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                            xAxis.setLabelRotationAngle(45);
                            xAxis.setValueFormatter(new IndexAxisValueFormatter(xDataArr));

                            // Only the left axis is kept, so one value scale is drawn.
                            YAxis yAxisRight = lineChart.getAxisRight();
                            yAxisRight.setEnabled(false);
                            yAxis = lineChart.getAxisLeft();

                            // Both data sets have empty labels and are told apart only by colour:
                            // blue for the user, dark orange for the top user.
                            LineDataSet userDataSet = new LineDataSet(userGraph, "");
                            userDataSet.setColor(getResources().getColor(R.color.blue3));
                            userDataSet.setCircleColor(getResources().getColor(R.color.blue3));
                            userDataSet.setLineWidth(3f);

                            LineDataSet topDataSet = new LineDataSet(topGraph, "");
                            topDataSet.setColor(getResources().getColor(R.color.orange_dark));
                            topDataSet.setCircleColor(getResources().getColor(R.color.orange_dark));
                            topDataSet.setLineWidth(3f);

                            ArrayList<ILineDataSet> iLineDataSets = new ArrayList<>();
                            iLineDataSets.add(topDataSet);
                            iLineDataSets.add(userDataSet);
                            LineData lineData = new LineData(iLineDataSets);
                            lineChart.setData(lineData);
                            lineChart.invalidate();

                            lineChart.getDescription().setEnabled(false);

                            // Fills the four counters from the user's totals: downloads, views,
                            // ratings and comments.
                            text_countDownload.setText(String.valueOf(response.body().getResult().getUserStats().getCntDl()));
                            text_countContent.setText(String.valueOf(response.body().getResult().getUserStats().getCntView()));
                            text_countPoint.setText(String.valueOf(response.body().getResult().getUserStats().getCntRating()));
                            text_countComment.setText(String.valueOf(response.body().getResult().getUserStats().getCntComment()));
                        } else if(response.body().getCode().equals("516")) {
                            AppUtils.sessionExpired(getActivity());
                        }
                    } else {
                        // A null body means the call returned an error status, and its error body
                        // is passed to the shared API error handler.
                        AppUtils.handleErrorApi(getActivity(), response.errorBody());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseUserStat> call, Throwable t) {
                if(isAdded()) {
                    // A network failure only shows a toast, and the chart stays empty.
                    Toast.makeText(getContext(), getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Loads the ranking for sortType (1 from recordRank, 2 from randomRank). Each call empties the
     * list first.
     */
    private void getRanking(int sortType) {
        ranks = new ArrayList<>();
        // The shown adapter reads the ranks field, so it is replaced by one over the emptied field
        // until the answer comes.
        recyclerView_rank.setAdapter(new RankingAdapter());
        // Asks for five entries. RankingAdapter assumes this count when it hides the divider on
        // the fifth row.
        ApplicationConfig.getApiService().getRanking(AppUtils.getToken(getActivity()), sortType, 5).enqueue(new Callback<ResponseRanking>() {
            @Override
            public void onResponse(Call<ResponseRanking> call, Response<ResponseRanking> response) {
                if(response.body() != null) {
                    if(response.body().getCode().equals("200")) {
                        // The received list replaces the field, and a new adapter is set so the
                        // whole list is drawn again from it.
                        ranks = response.body().getResult();
                        RankingAdapter rankingAdapter = new RankingAdapter();
                        recyclerView_rank.setAdapter(rankingAdapter);
                    } else if(response.body().getCode().equals("516")) {
                        AppUtils.sessionExpired(getActivity());
                    }
                } else {
                    AppUtils.handleErrorApi(getActivity(), response.errorBody());
                }
            }

            // On failure the list stays as the empty adapter set before the request.
            @Override
            public void onFailure(Call<ResponseRanking> call, Throwable t) {

            }
        });
    }

    /**
     * Also called from setData, so the screen opens on sort type 1. Besides loading, it highlights
     * this button and clears the other one's style.
     */
    @OnClick(R.id.btn_record)
    public void recordRank() {
        getRanking(1);
        btn_record.setTextColor(getResources().getColor(R.color.theme_green));
        btn_record.setBackgroundResource(R.drawable.btn_rank);

        btn_random.setTextColor(getResources().getColor(R.color.text_light));
        btn_random.setBackgroundResource(0);
    }

    /**
     * Mirror of recordRank for sort type 2; it highlights the random button and clears the record
     * button.
     */
    @OnClick(R.id.btn_random)
    public void randomRank() {
        getRanking(2);
        btn_record.setTextColor(getResources().getColor(R.color.text_light));
        btn_record.setBackgroundResource(0);

        btn_random.setTextColor(getResources().getColor(R.color.theme_green));
        btn_random.setBackgroundResource(R.drawable.btn_rank);
    }

    /**
     * Request code 1 is the value onActivityResult checks to reload the screen data.
     */
    @OnClick(R.id.linear_editProfile)
    public void goEditProfile() {
        startActivityForResult(new Intent(getActivity(), EditProfileActivity.class), 1);
    }

    /**
     * A ToggleButton flips its checked state before this handler runs, so isChecked already holds
     * the new choice. The topic subscription and the stored flag follow that choice, and
     * onViewCreated reads the flag back.
     */
    @OnClick(R.id.toggle_notification)
    public void setToggle_notification() {
        if (toggle_notification.isChecked()) {
            toggle_notification.setChecked(true);
            FirebaseMessaging.getInstance().subscribeToTopic("obeccc");
            myPreferenceManager.setIsNotification(true);
        } else {
            toggle_notification.setChecked(false);
            FirebaseMessaging.getInstance().unsubscribeFromTopic("obeccc");
            myPreferenceManager.setIsNotification(false);
        }
    }

    /**
     * After the user confirms, the profile and user data are cleared, the host activity is
     * finished, and LoginActivity is started with shouldReconnectServer set to false. Cancel only
     * closes the dialog.
     */
    @OnClick(R.id.linear_logout)
    public void logout() {
        new AlertDialog.Builder(getActivity())
                .setTitle(getResources().getString(R.string.alert))
                .setMessage(getResources().getString(R.string.alert_logout))
                .setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        AppUtils.setUserProfile(null, myPreferenceManager);
                        AppUtils.clearUserData(getActivity());
                        getActivity().finish();
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("shouldReconnectServer", false);
                        startActivity(intent);
                    }})
                .setNegativeButton(getResources().getString(R.string.cancel), null).setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    /**
     * Runs the same confirmed sign-out as logout, with its own dialog message; it also passes
     * shouldReconnectServer as false to LoginActivity.
     */
    @OnClick(R.id.linear_changeServer)
    public void changeServer() {
        new AlertDialog.Builder(getActivity())
                .setTitle(getResources().getString(R.string.alert))
                .setMessage(getResources().getString(R.string.alert_logout_change_server))
                .setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        AppUtils.setUserProfile(null, myPreferenceManager);
                        AppUtils.clearUserData(getActivity());
                        getActivity().finish();
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("shouldReconnectServer", false);
                        startActivity(intent);
                    }})
                .setNegativeButton(getResources().getString(R.string.cancel), null).setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    @OnClick(R.id.linear_exam_history)
    public void goExamHistory() {
        startActivity(new Intent(getActivity(), ExamHistoryActivity.class));
    }

    @OnClick(R.id.linear_favorite)
    public void goFavorite() {
        startActivity(new Intent(getActivity(), FavoriteActivity.class));
    }

    @OnClick(R.id.btn_guide)
    public void goGuide() {
        startActivity(new Intent(getActivity(), GuideActivity.class));
    }

    @OnClick(R.id.btn_contact)
    public void goContact() {
        startActivity(new Intent(getActivity(), ContactActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 1 calls setData again, whatever the result code. This
        // reloads the ranking on sort type 1 and redraws the server label; onResume refreshes the
        // profile header separately.
        if(requestCode == 1) setData();
    }

    /**
     * An inner class, so it can read the fragment's ranks field at bind time. It shows whichever
     * list that field held when it was bound.
     */
    public class RankingAdapter extends RecyclerView.Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ranking, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
            // Ranks are shown counting from 1, so position 0 is labelled "1".
            viewHolder.text_index.setText(String.valueOf(position+1));

            // An empty image URL shows the default avatar instead of making a request.
            if(!ranks.get(position).getImgUrl().equals("")) {
                Picasso.get()
                        .load(ranks.get(position).getImgUrl())
                        .transform(new LimitSizeTransformation())
                        .placeholder(R.mipmap.avatar)
                        .into(viewHolder.image_profile);
            } else {
                viewHolder.image_profile.setImageResource(R.mipmap.avatar);
            }

            viewHolder.text_name.setText(ranks.get(position).getFirstname() + " " + ranks.get(position).getLastname());
            // A null caption leaves the caption view's text as it already was.
            if(ranks.get(position).getCaption() != null) {
                viewHolder.text_caption.setText(ranks.get(position).getCaption());
            }

            // Position 4 is the fifth and last of the five entries requested, so its divider line
            // is hidden.
            if(position == 4) {
                viewHolder.line.setVisibility(View.GONE);
            }

            viewHolder.linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The name and image URL are sent along with the id, so ProfileActivity gets
                    // them directly from the intent.
                    String fullName = ranks.get(position).getFirstname() + " " + ranks.get(position).getLastname();
                    Intent intent = new Intent(getActivity(), ProfileActivity.class);
                    // The id comes as a string and is parsed to an int for the extra.
                    intent.putExtra("uId", Integer.parseInt(ranks.get(position).getuId()));
                    intent.putExtra("fullName", fullName);
                    intent.putExtra("imgUrl", ranks.get(position).getImgUrl());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count follows the current ranks field, so the empty list set by getRanking
            // shows no rows.
            return ranks.size();
        }
    }

    /**
     * Holds the views of one item_ranking row, looked up once when the row is created so binding
     * can reuse them.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        MyTextViewBold text_index;
        CircleImageView image_profile;
        MyTextViewBold text_name;
        MyTextView text_caption;
        View line;
        LinearLayout linear;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            text_index = itemView.findViewById(R.id.text_index);
            image_profile = itemView.findViewById(R.id.image_profile);
            text_name = itemView.findViewById(R.id.text_name);
            text_caption = itemView.findViewById(R.id.text_caption);
            line = itemView.findViewById(R.id.line);
            linear = itemView.findViewById(R.id.linear);
        }
    }
}

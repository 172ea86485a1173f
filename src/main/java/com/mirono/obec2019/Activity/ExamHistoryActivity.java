/*
 * Shows the user's exam history as a vertical list. onCreate binds the RecyclerView, then sends
 * one asynchronous request for the history with the stored token and fixed arguments. On a "200"
 * result it replaces examHistories and attaches a new AdapterExamHistory, which reads that shared
 * field for its count and rows. A "516" code ends the session, other codes or a transport failure
 * show an error toast, and a missing body is passed to the app's API-error handler.
 */
package com.mirono.obec2019.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.mirono.obec2019.Config.ApplicationConfig;
import com.mirono.obec2019.Model.ExamHistory;
import com.mirono.obec2019.Model.Response.ResponseExamHistory;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.AppUtils;
import com.mirono.obec2019.Widgets.MyTextView;
import com.mirono.obec2019.Widgets.MyTextViewBold;

import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamHistoryActivity extends BaseBusActivity {

    @BindView(R.id.recyclerView_examHistory) RecyclerView recyclerView_examHistory;
    /**
     * Starts empty and is replaced wholesale by the response list; the adapter reads it directly
     * rather than holding its own copy.
     */
    ArrayList<ExamHistory> examHistories = new ArrayList<ExamHistory>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_history);
        // Must follow setContentView so the bound RecyclerView exists.
        ButterKnife.bind(this);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView_examHistory.setLayoutManager(layoutManager);
        // enqueue runs the request off the main thread; Retrofit on Android delivers the callbacks
        // back on the main thread, so they may touch views.
        Call<ResponseExamHistory> call = ApplicationConfig.getApiService().getExamHistory(AppUtils.getToken(this), 10, 0, false, 1);
        call.enqueue(new Callback<ResponseExamHistory>() {
            @Override
            public void onResponse(Call<ResponseExamHistory> call, Response<ResponseExamHistory> response) {
                // Retrofit leaves the body null for non-2xx HTTP responses, so that case goes to
                // the error-body handler.
                if(response.body() != null){
                    // The API's status is a string code inside a successful HTTP body, compared by
                    // equals, not an HTTP status.
                    if(response.body().getCode().equals("200")){
                        examHistories = response.body().getResult(); //เก็บL รายชื่อข้อสอบ
                        // No adapter is attached until data arrives, so the list stays blank while
                        // loading or on failure.
                        AdapterExamHistory adapter_exam_history = new AdapterExamHistory();
                        recyclerView_examHistory.setAdapter(adapter_exam_history);
                    }else if(response.body().getCode().equals("516")){
                        AppUtils.sessionExpired(ExamHistoryActivity.this);
                    }else{
                        Toast.makeText(ExamHistoryActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                    }
                }else{
                    AppUtils.handleErrorApi(ExamHistoryActivity.this, response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<ResponseExamHistory> call, Throwable t) {
                Toast.makeText(ExamHistoryActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public class AdapterExamHistory extends RecyclerView.Adapter<ViewHolder>{
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ExamHistoryActivity.this).inflate(R.layout.adapter_exam_history, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Picasso crops each exam image to a circle and cancels any earlier load on the
            // recycled ImageView.
            Picasso.get().load(examHistories.get(position).getImgUrl()).transform(new CropCircleTransformation()).into(holder.image_exam); // รูป
            holder.text_name.setText(examHistories.get(position).getName()); // ชื่อ
             holder.text_subject.setText(examHistories.get(position).getSubjects()); // วิชาที่สอบ
             holder.text_level.setText(examHistories.get(position).getClasses()); //ระดับชั้น
             // Shown beside text_score, so a score of 7 out of 10 reads as "7" and "/10".
             holder.text_fullScore.setText("/" + String.valueOf(examHistories.get(position).getTotalScore()) ); //คะแนนเต็ม
             holder.text_score.setText(String.valueOf(examHistories.get(position).getScore()));//ได้กี่คะแนน
        }

        @Override
        public int getItemCount() {
            // Zero before a successful response, so nothing is bound until data arrives.
            return examHistories.size();
        }
    }
    private class ViewHolder extends RecyclerView.ViewHolder{
        ImageView image_exam;
        MyTextView text_name;
        MyTextView text_date;
        MyTextView text_subject;
        MyTextView text_level;
        MyTextView text_fullScore;
        MyTextViewBold text_score;

        /**
         * Looks up each row's views once per inflated row so onBindViewHolder can reuse them.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            image_exam = itemView.findViewById(R.id.image_exam);
            text_name = itemView.findViewById(R.id.text_name);
            text_date = itemView.findViewById(R.id.text_date);
            text_subject = itemView.findViewById(R.id.text_subject);
            text_level = itemView.findViewById(R.id.text_level);
            text_fullScore = itemView.findViewById(R.id.text_fullScore);
            text_score = itemView.findViewById(R.id.text_score);

        }
    }
}

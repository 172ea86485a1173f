/*
 * Shows the reviews for one item, identified by id, and lets a non-guest user add a comment.
 * onViewCreated sets up the list and calls getReview, which fetches reviews for id and page into
 * the shared reviews field. It then installs a new CommentAdapter that reads that field.
 * sendComment posts the text in edit_comment and, on success, clears the box and calls getReview
 * again so the new entry appears. Both network callbacks return early when the fragment is no
 * longer attached, because they use its resources and views.
 */
package com.mirono.obec2019.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.mirono.obec2019.Activity.ProfileActivity;
import com.mirono.obec2019.Config.ApplicationConfig;
import com.mirono.obec2019.Manager.MyPreferenceManager;
import com.mirono.obec2019.Model.Content.Comment;
import com.mirono.obec2019.Model.Content.Review;
import com.mirono.obec2019.Model.Response.ResponseBase;
import com.mirono.obec2019.Model.Response.ResponseReview;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.AppUtils;
import com.mirono.obec2019.Widgets.MyEditText;
import com.mirono.obec2019.Widgets.MyTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.CropCircleTransformation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContentCommentFragment extends Fragment {

    /**
     * Sent with every review request; it starts at 0.
     */
    int page = 0;
    MyPreferenceManager myPreferenceManager;
    /**
     * The item whose reviews are listed and to which new comments are posted.
     */
    int id;
    /**
     * Set by each successful getReview and read by CommentAdapter at bind time. It stays null
     * until the first successful load.
     */
    ArrayList<Review> reviews;

    @BindView(R.id.recyclerView_comment)
    RecyclerView recyclerView_comment;
    @BindView(R.id.text_numComment)
    MyTextView text_numComment;
    @BindView(R.id.edit_comment)
    MyEditText edit_comment;
    @BindView(R.id.linear_commentBox)
    LinearLayout linear_commentBox;

    public static ContentCommentFragment newInstance(int id){
        ContentCommentFragment fragment = new ContentCommentFragment();
        fragment.setId(id);
        // Kept in the arguments too, so a fragment the framework re-creates loads the same reviews.
        Bundle args = new Bundle();
        args.putInt("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content_comment, container, false);
        ButterKnife.bind(this, view);
        // If arguments exist but lack "id", getInt yields 0, which replaces any id set through
        // setId.
        if (getArguments() != null) {
            id = getArguments().getInt("id");
        }
        myPreferenceManager = new MyPreferenceManager(getActivity());
        // The comment box is hidden for the guest account, while the review list still loads.
        if (AppUtils.getUserProfile(getActivity()).getUsername().equals(ApplicationConfig.GUEST)){
            linear_commentBox.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView_comment.setLayoutManager(manager);
        // Tells RecyclerView its own size does not depend on the adapter's contents, so a new
        // adapter does not force the list to be measured again.
        recyclerView_comment.setHasFixedSize(true);
        getReview();
    }

    public void getReview(){
        // The request runs asynchronously, and the result arrives in one of the two callbacks
        // below.
        ApplicationConfig.getApiService().getReview(id, page, 10, false, 1)
                .enqueue(new Callback<ResponseReview>() {
                    @Override
                    public void onResponse(Call<ResponseReview> call, Response<ResponseReview> response) {
                        // The reply can arrive after the fragment has left its activity. getString
                        // and the views would then fail, so the result is dropped.
                        if (!isAdded()){
                            return;
                        }
                        if (response.body()!=null) {
                            // Only code "200" updates the list; a body with any other code leaves
                            // the current list and count unchanged.
                            if(response.body().getCode().equals("200")) {
                                reviews = response.body().getResult();
                                // The count covers only the reviews in this response; for example,
                                // three reviews give "3 " followed by the comment string.
                                text_numComment.setText(String.valueOf(reviews.size()) + " " +getString(R.string.comment));
                                // A new adapter is set on each load rather than the old one being
                                // notified; it reads reviews, which now holds the new list.
                                CommentAdapter adapter = new CommentAdapter();
                                recyclerView_comment.setAdapter(adapter);
                            }
                        }else {
                            // A null body, as Retrofit returns for non-2xx HTTP replies, is handed
                            // to handleErrorApi together with the error body.
                            AppUtils.handleErrorApi(getActivity(),response.errorBody());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseReview> call, Throwable t) {
                        // On a network or parsing failure, a short toast is shown, but only while
                        // attached, since getResources needs an attached fragment.
                        if (isAdded()) {
                            Toast.makeText(getContext(), getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @OnClick(R.id.btn_send)
    public void sendComment(){
        // An empty box shows an alert dialog instead of sending. Text made only of spaces has a
        // non-zero length and is sent.
        if (edit_comment.getText().length()!=0){
            Comment comment = new Comment();
            comment.setcId(id);
            comment.setDescription(edit_comment.getText().toString());
            // The author id comes from the stored user profile, and the token from AppUtils is
            // sent with the request.
            comment.setuId(AppUtils.getUserProfile(getActivity()).getuId());
            ApplicationConfig.getApiService().postReview(AppUtils.getToken(getActivity()),id,comment)
                    .enqueue(new Callback<ResponseBase>() {
                        @Override
                        public void onResponse(Call<ResponseBase> call, Response<ResponseBase> response) {
                            if (!isAdded()){
                                return;
                            }
                            if (response.body()!=null){
                                // On success the box is cleared and the list reloaded, so the new
                                // comment appears once the next response arrives.
                                if (response.body().getCode().equals("200")){
                                    Toast.makeText(getActivity(), getResources().getString(R.string.comment_success), Toast.LENGTH_LONG).show();
                                    edit_comment.setText("");
                                    getReview();
                                }else if(response.body().getCode().equals("516")){
                                    AppUtils.sessionExpired(getActivity());
                                }else{
                                    Toast.makeText(getActivity(), "Error", Toast.LENGTH_LONG).show();
                                }
                            }
                            else{
                                AppUtils.handleErrorApi(getActivity(), response.errorBody());
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBase> call, Throwable t) {
                            if(isAdded()){
                                Toast.makeText(getContext(),getResources().getString(R.string.alert_error),Toast.LENGTH_SHORT).show();
                                Log.e("SendComment",String.valueOf(t.getMessage()));
                            }
                        }
                    });
        }else{
            new MaterialDialog.Builder(getActivity())
                    .title(R.string.alert)
                    .content(R.string.alert_comment_empty)
                    .positiveText(R.string.ok)
                    .show();
        }
    }

    /**
     * Reads the fragment's reviews field directly. getItemCount needs reviews to be non-null, and
     * getReview attaches this adapter only after assigning it.
     */
    public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder>{

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_comment, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.text_name.setText(reviews.get(position).getFullName());
            holder.text_date.setText(reviews.get(position).getUpdateDateStr());
            holder.text_description.setText(reviews.get(position).getDescription());
            // An empty image URL shows the bundled avatar. Otherwise Picasso loads the URL without
            // using its memory or network caches, crops it to a circle, and shows the avatar until
            // the image arrives.
            if (!reviews.get(position).getImgUrl().equals("")){
                Picasso.get().load(reviews.get(position).getImgUrl())
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .transform(new CropCircleTransformation())
                        .placeholder(R.mipmap.avatar)
                        .into(holder.image_profile);
            }else{
                // Setting the avatar here also replaces any picture left over from a recycled row.
                holder.image_profile.setImageResource(R.mipmap.avatar);
            }
            // Tapping a review opens ProfileActivity with the reviewer's uId, name and image URL,
            // read from reviews at this position when the tap happens.
            holder.linear_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ProfileActivity.class);
                    intent.putExtra("uId", reviews.get(position).getuId());
                    intent.putExtra("fullName", reviews.get(position).getFullName());
                    intent.putExtra("imgUrl", reviews.get(position).getImgUrl());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return reviews.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder{

            CircleImageView image_profile;
            MyTextView text_name, text_date, text_description;
            LinearLayout linear_comment;

            public ViewHolder(View itemView) {
                super(itemView);
                image_profile = itemView.findViewById(R.id.image_profile);
                text_name = itemView.findViewById(R.id.text_name);
                text_date = itemView.findViewById(R.id.text_date);
                text_description = itemView.findViewById(R.id.text_description);
                linear_comment = itemView.findViewById(R.id.linear_comment);
            }
        }
    }
}

/*
 * Shows one image full-screen in a zoomable view. The Intent extras give a path and a mode. In
 * "online" mode the path is loaded as a URL through a private Picasso instance whose HTTP client
 * adds a token header to each request, and onDestroy shuts that instance down. Any other mode
 * loads the path as a local file through the shared Picasso. Both paths pass the image through
 * LimitSizeTransformation before display.
 */
package com.mirono.obec2019.Activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.AppUtils;
import com.mirono.obec2019.Widgets.LimitSizeTransformation;
import com.mirono.obec2019.Widgets.TouchImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImagePreviewActivity extends BaseBusActivity {

    @BindView(R.id.img)
    TouchImageView img;

    Context context;
    String filePath;
    String mode;
    ArrayList<Uri> listPicture = new ArrayList<>();
    // The online mode's own Picasso, shut down with the screen.
    Picasso picasso;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_image);
        ButterKnife.bind(this);
        this.context = this;

        final Bundle extras = getIntent().getExtras();
        // The Intent must carry extras and a non-null "mode"; otherwise getString or the equals
        // call below throws.
        filePath = extras.getString("filePath");
        mode = extras.getString("mode");

        // The match is exact and case-sensitive: "Online" or any other value takes the local-file
        // branch.
        if (mode.equals("online")){
            OkHttpClient okClient = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request newRequest = chain.request().newBuilder()
                                    .addHeader("token", AppUtils.getToken(ImagePreviewActivity.this)).build();
                            return chain.proceed(newRequest);
                        }
                    })
                    .build();
            // A separate instance is built because the token interceptor must sit on this
            // downloader, leaving the shared Picasso without the header.
            picasso = new Picasso.Builder(this).downloader(new OkHttp3Downloader(okClient)).build();
            picasso.load(filePath).transform(new LimitSizeTransformation()).into(img);
        }else{
            File file = new File(filePath);
            // The shared Picasso is used here and is not shut down, since other screens may rely
            // on it.
            Picasso.get().load(file).transform(new LimitSizeTransformation()).into(img);
        }
    }

    @Override
    protected void onDestroy() {
        // Only the online branch assigns picasso, so in local mode there is nothing to shut down.
        if (picasso != null) {
            picasso.shutdown();
        }
        super.onDestroy();
    }
}

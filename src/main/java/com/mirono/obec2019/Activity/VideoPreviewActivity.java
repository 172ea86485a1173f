/*
 * Plays one video full screen with ExoPlayer, taking the path and a mode from the intent extras.
 * In online mode the media is fetched over HTTP with a token header; any other mode reads a local
 * file. The player is built in onResume and released in onPause on API 23 and below, or in onStop
 * above it. Release saves the window, position and play-when-ready flag, and the next build
 * restores them with a seek. Tapping the player view toggles immersive system UI.
 */
package com.mirono.obec2019.Activity;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.util.Util;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.AppUtils;

public class VideoPreviewActivity extends BaseBusActivity {

    /**
     * These three values outlive each player instance: releasePlayer writes them and
     * initializePlayer reads them back.
     */
    private int currentWindow;
    private long playbackPosition;
    private boolean playWhenReady = true;
    Context context;
    boolean isShowSystemUI = true;
    String filePath;
    String mode;
    String userAgent = "obec2019";
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();

    SimpleExoPlayer player;

    @BindView(R.id.videoView)
    PlayerView vw_video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_video);
        ButterKnife.bind(this);
        context = this;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            filePath = bundle.getString("filePath");
            mode = bundle.getString("mode");
        }

        // Each tap switches between the immersive flags and a visible system UI, with
        // isShowSystemUI tracking which is shown.
        vw_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowSystemUI) {
                    hideSystemUi();
                    isShowSystemUI = false;
                } else {
                    showSystemUi();
                    isShowSystemUI = true;
                }

            }
        });
    }

    private void initializePlayer() {
        // A player is built only when none exists, but the media source below is rebuilt and
        // prepared on every call.
        if (player == null) {
            player = ExoPlayerFactory.newSimpleInstance(context);
            vw_video.setPlayer(player);
            player.setPlayWhenReady(playWhenReady);
            // Restores the state saved by releasePlayer; on the first build this is window 0,
            // position 0.
            player.seekTo(currentWindow, playbackPosition);
        }

        ExtractorMediaSource videoSource;
        // Any mode other than "online" takes the local-file branch.
        if (mode.equals("online")) {
            DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory(userAgent, null);
            String token = AppUtils.getToken(context);
            // Sends the token as a header on every HTTP request made by this factory's data
            // sources.
            dataSourceFactory.getDefaultRequestProperties().set("token", token);
            // Wrapping the HTTP factory lets file, asset and content URIs still open, while http
            // and https go through the token-bearing factory.
            DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(
                    getApplicationContext(), null, dataSourceFactory);

            videoSource = new ExtractorMediaSource.Factory(defaultDataSourceFactory).createMediaSource(Uri.parse(filePath));

        } else {
            DataSpec dataSpec = new DataSpec(Uri.parse(filePath));
            final FileDataSource fileDataSource = new FileDataSource();
            try {
                // A trial open of the file; a failure is only printed and setup continues.
                fileDataSource.open(dataSpec);
                // Closed again, as the player opens the source itself.
                fileDataSource.close();
            } catch (FileDataSource.FileDataSourceException e) {
                e.printStackTrace();
            }

            // Hands out the same FileDataSource instance on every call rather than a new one.
            DataSource.Factory factory = new DataSource.Factory() {
                @Override
                public DataSource createDataSource() {
                    return fileDataSource;
                }
            };
            videoSource = new ExtractorMediaSource.Factory(factory).createMediaSource(Uri.parse(filePath));
        }

        // The position is kept, so a rebuilt player resumes at the seek above.
        player.prepare(videoSource, false, false);
    }

    private  void releasePlayer() {
        if (player != null) {
            // Read before release so the next initializePlayer can seek back to this point.
            playbackPosition = player.getCurrentPosition();
            currentWindow = player.getCurrentWindowIndex();
            playWhenReady = player.getPlayWhenReady();
            player.release();
            player = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        hideSystemUi();
        // Above API 23 the player lives until onStop, so onResume builds one only when none
        // exists, for example after returning from the background.
        if (Util.SDK_INT <= 23 || player == null) {
            initializePlayer();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // API 23 and below release on pause; above that, release waits for onStop, matching the
        // split in onResume.
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    private void hideSystemUi() {
        // Sticky immersive mode hides the status and navigation bars; the stable layout flags stop
        // the player from resizing when the bars reappear.
        vw_video.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private void showSystemUi() {
        vw_video.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }
}

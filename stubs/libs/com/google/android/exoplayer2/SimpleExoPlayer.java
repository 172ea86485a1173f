// Stand-in for ExoPlayer 2.x's com.google.android.exoplayer2.SimpleExoPlayer: holds the media
// source, play/pause intent, window and position it is given and reports them. Preparing opens the
// media once (ready, or idle when it can't be read); nothing decodes, so the position moves only
// by seeking.
package com.google.android.exoplayer2;

import android.util.Log;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;

public class SimpleExoPlayer implements Player {
    private MediaSource mediaSource;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private int windowIndex;
    private long positionMs;

    SimpleExoPlayer() {
    }

    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        if (resetPosition) {
            windowIndex = 0;
            positionMs = 0;
        }
        this.mediaSource = mediaSource;
        try {
            mediaSource.prepareSource();
            playbackState = STATE_READY;
        } catch (IOException e) {
            Log.e("ExoPlayerImplInternal", "Source error.", e);
            playbackState = STATE_IDLE;
        }
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void seekTo(int windowIndex, long positionMs) {
        this.windowIndex = windowIndex;
        this.positionMs = positionMs;
    }

    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    public long getCurrentPosition() {
        return positionMs;
    }

    public void release() {
        mediaSource = null;
        playbackState = STATE_IDLE;
    }
}

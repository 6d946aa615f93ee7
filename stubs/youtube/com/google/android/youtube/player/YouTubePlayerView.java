/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no package
 * registry serves. It plays nothing: the player view shows which video it was asked to play.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The player's view. initialize() hands the listener a player at once; loading a video shows
 * "Playing video: <id>" and keeps the id (getVideoId()).
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private final TextView textView;
    private final Player player = new Player();
    private String videoId;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, player, false);
    }

    /**
     * The id of the last video the player was asked to play, or null before any.
     */
    public String getVideoId() {
        return videoId;
    }

    private class Player implements YouTubePlayer {

        @Override
        public void loadVideo(String id) {
            videoId = id;
            textView.setText("Playing video: " + id);
        }

        @Override
        public void setPlayerStyle(PlayerStyle style) {
            // Nothing to style: no video is really shown.
        }
    }
}

/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no package
 * registry serves. It plays nothing: the player view shows which video it was asked to play.
 */
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Base activity for screens holding a YouTubePlayerView; a plain Activity here.
 */
public class YouTubeBaseActivity extends Activity {
}

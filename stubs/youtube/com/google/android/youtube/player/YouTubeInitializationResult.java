/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no package
 * registry serves. It plays nothing: the player view shows which video it was asked to play.
 */
package com.google.android.youtube.player;

/**
 * Why a player could not be initialized. The stand-in always initializes.
 */
public enum YouTubeInitializationResult {
    SUCCESS,
    INTERNAL_ERROR
}

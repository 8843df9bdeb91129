package com.zenvatra.musicplayer;

/**
 * @file Enum that represents two possible states of the media player.
 */
public enum PlaybackStatus {
    PLAYING,
    PAUSED
}

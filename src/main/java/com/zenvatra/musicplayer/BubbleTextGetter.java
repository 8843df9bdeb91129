/*
 * Single-method callback that maps an int position to bubble text.
 */
package com.zenvatra.musicplayer;

public interface BubbleTextGetter {
    String getTextToShowInBubble(int i);
}

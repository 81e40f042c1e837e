package com.renrirex.youxuan.widget.like;

/**
 * Receives the button whose liked state changed, along with its new state.
 */
public interface OnLikeListener {

    /**
     * @param isLiked if toggle off, value is false, otherwise is true
     */
    void onLikeChanged(LikeButton likeButton, boolean isLiked);
}

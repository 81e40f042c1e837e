/*
 * Holds an image address plus an optional thumbnail address, and is annotated for Parceler so it
 * can be put in Intents and saved state; the create factories fill either the url alone or both
 * fields.
 */
package com.renrirex.youxuan.ui.photo;

import android.text.TextUtils;

import org.parceler.Parcel;

@Parcel
public class PhotoUrl {
    String url;
    String thumbnailUrl;

    public String getUrl() {
        return url;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public static PhotoUrl create(String url) {
        PhotoUrl photoUrl = new PhotoUrl();
        photoUrl.url = url;
        return photoUrl;
    }

    public static PhotoUrl create(String url, String thumbnailUrl) {
        PhotoUrl photoUrl = new PhotoUrl();
        photoUrl.url = url;
        photoUrl.thumbnailUrl = thumbnailUrl;
        return photoUrl;
    }

    /**
     * Only a non-empty url that starts with "/" counts as local, so "/sdcard/a.jpg" is local while
     * a null url or one starting with "http" is not.
     */
    public boolean isLocalFile() {
        return !TextUtils.isEmpty(url) && url.startsWith("/");
    }
}

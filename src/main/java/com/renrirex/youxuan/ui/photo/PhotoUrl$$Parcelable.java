/*
 * Lets a PhotoUrl travel through an Android Parcel by writing and reading its url and thumbnailUrl
 * strings, with an IdentityCollection tracking instances already handled. write puts an int key
 * first, and only the first occurrence of an object is followed by its two strings. read follows
 * the same order: a known key returns the stored instance, and an unknown one builds a new object.
 * writeToParcel and CREATOR each start a top-level pass with a fresh IdentityCollection.
 */
package com.renrirex.youxuan.ui.photo;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PhotoUrl$$Parcelable implements Parcelable, ParcelWrapper<com.renrirex.youxuan.ui.photo.PhotoUrl> {

  private com.renrirex.youxuan.ui.photo.PhotoUrl photoUrl;

  public PhotoUrl$$Parcelable(com.renrirex.youxuan.ui.photo.PhotoUrl photoUrl$$2) {
    this.photoUrl = photoUrl$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(photoUrl, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.renrirex.youxuan.ui.photo.PhotoUrl photoUrl$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // A key other than -1 means this instance was already written in the current pass, so only its
    // key is written and the strings are not repeated.
    int identity$$0 = identityMap$$0.getKey(photoUrl$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // The order here (key, url, thumbnailUrl) must match the reads in read, or the fields would
      // swap or the parcel would be misread.
      parcel$$1.writeInt(identityMap$$0.put(photoUrl$$1));
      parcel$$1.writeString(photoUrl$$1.url);
      parcel$$1.writeString(photoUrl$$1.thumbnailUrl);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.renrirex.youxuan.ui.photo.PhotoUrl getParcel() {
    return photoUrl;
  }

  public static com.renrirex.youxuan.ui.photo.PhotoUrl read(Parcel parcel$$1, IdentityCollection identityMap$$0) {
    int key$$0 = parcel$$1.readInt();
    if (identityMap$$0.containsKey(key$$0)) {
      // A key that is still marked reserved stops deserialization with ParcelerRuntimeException
      // instead of returning a half-built object.
      if (identityMap$$0.isReserved(key$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.renrirex.youxuan.ui.photo.PhotoUrl) identityMap$$0.get(key$$0);
    } else {
      com.renrirex.youxuan.ui.photo.PhotoUrl photoUrl$$0 = null;
      // The empty instance is registered under a newly reserved key before its strings are read.
      int key$$1 = identityMap$$0.reserve();
      photoUrl$$0 = new com.renrirex.youxuan.ui.photo.PhotoUrl();
      identityMap$$0.put(key$$1, photoUrl$$0);
      photoUrl$$0.url = parcel$$1.readString();
      photoUrl$$0.thumbnailUrl = parcel$$1.readString();
      com.renrirex.youxuan.ui.photo.PhotoUrl photoUrl$$1 = photoUrl$$0;
      // Storing the instance under the key read from the parcel as well means a later occurrence
      // of that key resolves to this same object.
      identityMap$$0.put(key$$0, photoUrl$$1);
      return photoUrl$$1;
    }
  }

  public static final Parcelable.Creator<PhotoUrl$$Parcelable> CREATOR = new Parcelable.Creator<PhotoUrl$$Parcelable>() {
    @SuppressWarnings({
        "unchecked"
    })
    @Override
    public PhotoUrl$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new PhotoUrl$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public PhotoUrl$$Parcelable[] newArray(int size) {
      return new PhotoUrl$$Parcelable[size];
    }
  };

}

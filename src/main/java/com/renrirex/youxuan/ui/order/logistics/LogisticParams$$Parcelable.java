/*
 * Lets LogisticParams cross Android Parcel boundaries for the intent and saved state.
 * writeToParcel and CREATOR both go through the static write and read methods. These store the
 * three fields in a fixed order and use an IdentityCollection, so an instance already written is
 * stored again only as its key. read must consume values in exactly the order write produces them.
 */
package com.renrirex.youxuan.ui.order.logistics;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class LogisticParams$$Parcelable implements Parcelable, ParcelWrapper<com.renrirex.youxuan.ui.order.logistics.LogisticParams> {

    public static final Parcelable.Creator<LogisticParams$$Parcelable> CREATOR = new Creator<LogisticParams$$Parcelable>() {

        public LogisticParams$$Parcelable createFromParcel(Parcel parcel) {
            return new LogisticParams$$Parcelable(LogisticParams$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public LogisticParams$$Parcelable[] newArray(int size) {
            return new LogisticParams$$Parcelable[size];
        }
    };
    private LogisticParams logisticParams$$0;

    public LogisticParams$$Parcelable(LogisticParams logisticParams) {
        logisticParams$$0 = logisticParams;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(logisticParams$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(LogisticParams logisticParams, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A result of -1 means this instance has not been written into this parcel yet.
        int key = identityMap.getKey(logisticParams);
        if (key != -1) {
            // Already written: store only the back-reference key
            parcel.writeInt(key);
        } else {
            // For a new instance the key comes first, then the image URL, id and title; read takes
            // them back in this same order.
            parcel.writeInt(identityMap.put(logisticParams));
            parcel.writeString(logisticParams.orderImageUrl);
            parcel.writeLong(logisticParams.logisticsId);
            parcel.writeString(logisticParams.orderTitle);
        }
    }

    public LogisticParams getParcel() {
        return logisticParams$$0;
    }

    public static LogisticParams read(Parcel parcel, IdentityCollection identities) {
        // This key was written first by write, either alone as a back-reference or followed by the
        // fields.
        int key = parcel.readInt();
        if (identities.containsKey(key)) {
            // A reserved key belongs to an instance that is still being read, so the data points
            // back into itself and cannot be built.
            if (identities.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (LogisticParams) identities.get(key);
        } else {
            LogisticParams logisticParams = new LogisticParams();
            // The new object is registered under a reserved identity before its fields are read.
            int identity = identities.reserve();
            identities.put(identity, logisticParams);
            logisticParams.orderImageUrl = parcel.readString();
            logisticParams.logisticsId = parcel.readLong();
            logisticParams.orderTitle = parcel.readString();
            // The object is also stored under the key from the parcel, so later back-references
            // with that key return it.
            identities.put(key, logisticParams);
            return logisticParams;

        }
    }
}

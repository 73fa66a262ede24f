// Stand-in for Play services' Status (com.google.android.gms.common.api.Status): the outcome
// code of a call, c_4, with an optional message. Codes used by the stand-ins: 0 success (g),
// 8 internal error (i), 4 sign-in required, 12501 sign-in cancelled.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public final class Status implements Parcelable {
    /** Success (code 0). */
    public static final Status g = new Status(0, "Success");
    /** Internal error (code 8). */
    public static final Status i = new Status(8, "Internal error");

    public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            return new Status(in.readInt(), in.readString());
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };

    /** The status code; 0 or below means success. */
    public final int c_4;
    public final String message;

    public Status(int code, String message) {
        this.c_4 = code;
        this.message = message;
    }

    /** Whether the status is a success. */
    public boolean X() {
        return c_4 <= 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(c_4);
        out.writeString(message);
    }
}

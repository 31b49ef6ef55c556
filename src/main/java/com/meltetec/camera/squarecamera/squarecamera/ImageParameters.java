package com.meltetec.camera.squarecamera.squarecamera;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How the picture was framed on screen, handed with it to EditSavePhotoFragment: the orientation,
 * and the size of the cover that sits above the square picture (its height in portrait, its width
 * in landscape).
 */
public class ImageParameters implements Parcelable {

    public boolean mIsPortrait;
    public int mCoverHeight, mCoverWidth;

    public ImageParameters() {
    }

    private ImageParameters(Parcel in) {
        mIsPortrait = in.readByte() == 1;
        mCoverHeight = in.readInt();
        mCoverWidth = in.readInt();
    }

    public static final Creator<ImageParameters> CREATOR = new Creator<ImageParameters>() {
        @Override
        public ImageParameters createFromParcel(Parcel in) {
            return new ImageParameters(in);
        }

        @Override
        public ImageParameters[] newArray(int size) {
            return new ImageParameters[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (mIsPortrait ? 1 : 0));
        dest.writeInt(mCoverHeight);
        dest.writeInt(mCoverWidth);
    }
}

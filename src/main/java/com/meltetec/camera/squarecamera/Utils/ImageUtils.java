package com.meltetec.camera.squarecamera.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageUtils {

    /** Decodes a compressed picture (JPEG, PNG, ...) into a bitmap; null if the bytes are no picture. */
    public static Bitmap bytes2Bitmap(byte[] bytes) {
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}

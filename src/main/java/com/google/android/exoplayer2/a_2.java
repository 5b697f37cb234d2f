package com.google.android.exoplayer2;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import garvidor.companyapp.training.BaseModel.Obj_Data;

/**
 * Small helpers of the file list.
 */
public final class a_2 {

    /**
     * The file's size in bytes, 0 when it has none.
     */
    public static long e(Obj_Data data) {
        try {
            return Long.parseLong(data.getFile().getSize());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The image request with its corners rounded by radius pixels.
     */
    public static RequestBuilder<?> g(int radius, RequestBuilder<?> request) {
        return request.transform(new RoundedCorners(radius));
    }

    /**
     * Colours the text with a colour resource.
     */
    public static void z(Context context, int color, TextView textView) {
        textView.setTextColor(ContextCompat.getColor(context, color));
    }
}

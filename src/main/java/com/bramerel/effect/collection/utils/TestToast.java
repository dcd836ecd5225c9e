/*
 * Keeps a context and a text, and shows them as a short toast when show() is called.
 */
package com.bramerel.effect.collection.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows its text as a short toast.
 */
public class TestToast {
    private Context mContext;
    private String mText;

    public TestToast(Context context, String text) {
        mContext = context;
        mText = text;
    }

    public void show() {
        Toast.makeText(mContext, mText, Toast.LENGTH_SHORT).show();
    }
}

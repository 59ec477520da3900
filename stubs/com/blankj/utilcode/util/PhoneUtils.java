package com.blankj.utilcode.util;

import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for utilcode's PhoneUtils: dial opens the dialer (ACTION_DIAL) with the number filled
 * in; the user places the call.
 */
public final class PhoneUtils {

    private PhoneUtils() {
    }

    public static void dial(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }
}

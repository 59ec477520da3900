package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for lib_zxing's CaptureActivity (the QR scanner, not served): there is no camera, so
 * the "scanned" text comes from the system property {@code threeti.qr.text}. The activity shows
 * nothing and finishes at once with RESULT_OK and the extras the callers read:
 * "result_type" 1 and "result_string" the text when the property is set and not empty,
 * otherwise "result_type" 2 (the scan could not be decoded).
 */
public class CaptureActivity extends Activity {

    /** The system property holding the text the stand-in scanner returns. */
    public static final String PROPERTY_TEXT = "threeti.qr.text";

    private static final String RESULT_TYPE = "result_type";
    private static final String RESULT_STRING = "result_string";
    private static final int RESULT_SUCCESS = 1;
    private static final int RESULT_FAILED = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = System.getProperty(PROPERTY_TEXT);
        Bundle bundle = new Bundle();
        if (text != null && !text.isEmpty()) {
            bundle.putInt(RESULT_TYPE, RESULT_SUCCESS);
            bundle.putString(RESULT_STRING, text);
        } else {
            bundle.putInt(RESULT_TYPE, RESULT_FAILED);
            bundle.putString(RESULT_STRING, "");
        }
        Intent data = new Intent();
        data.putExtras(bundle);
        setResult(RESULT_OK, data);
        finish();
    }
}

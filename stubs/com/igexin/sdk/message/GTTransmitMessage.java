package com.igexin.sdk.message;

/**
 * Stand-in for the Getui push SDK's GTTransmitMessage (not served): a pass-through message, its
 * payload bytes as the sender gave them and the package it was sent to.
 */
public class GTTransmitMessage {

    private final byte[] mPayload;
    private final String mPkgName;

    public GTTransmitMessage(byte[] payload, String pkgName) {
        mPayload = payload;
        mPkgName = pkgName;
    }

    public byte[] getPayload() {
        return mPayload;
    }

    public String getPkgName() {
        return mPkgName;
    }
}

package com.naman14.androidlame;

/**
 * Stand-in for androidlame's LameBuilder (not served): the settings of an AndroidLame. Of them only
 * the output channel count matters to the stand-in, which does not encode.
 */
public class LameBuilder {

    int inSampleRate;
    int outChannels = 1;
    int outBitrate;
    int outSampleRate;

    public LameBuilder setInSampleRate(int inSampleRate) {
        this.inSampleRate = inSampleRate;
        return this;
    }

    public LameBuilder setOutChannels(int outChannels) {
        this.outChannels = outChannels;
        return this;
    }

    public LameBuilder setOutBitrate(int outBitrate) {
        this.outBitrate = outBitrate;
        return this;
    }

    public LameBuilder setOutSampleRate(int outSampleRate) {
        this.outSampleRate = outSampleRate;
        return this;
    }

    public AndroidLame build() {
        return new AndroidLame(this);
    }
}

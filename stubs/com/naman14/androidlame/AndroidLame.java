package com.naman14.androidlame;

/**
 * Stand-in for androidlame's AndroidLame (not served; a native MP3 encoder). No encoder is served,
 * so encode() writes the PCM samples it is given unencoded into the output buffer: 16-bit little
 * endian, the left channel only for one output channel, left and right interleaved for two. It
 * returns the byte count. flush() has nothing left over and returns 0.
 */
public class AndroidLame {

    private final int mOutChannels;

    AndroidLame(LameBuilder builder) {
        mOutChannels = builder.outChannels;
    }

    public int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        int n = 0;
        for (int i = 0; i < samples; i++) {
            n = put(mp3buf, n, bufferLeft[i]);
            if (mOutChannels == 2) {
                n = put(mp3buf, n, bufferRight[i]);
            }
        }
        return n;
    }

    public int flush(byte[] mp3buf) {
        return 0;
    }

    public void close() {
    }

    private static int put(byte[] buffer, int offset, short sample) {
        buffer[offset] = (byte) sample;
        buffer[offset + 1] = (byte) (sample >> 8);
        return offset + 2;
    }
}

package com.hyphenate.chat;

import java.io.File;

/**
 * Stand-in for the IM service SDK: a body carrying a voice recording and its length in seconds.
 */
public class EMVoiceMessageBody extends EMFileMessageBody {
    private final int length;

    public EMVoiceMessageBody(File voiceFile, int length) {
        super(voiceFile.getAbsolutePath());
        this.length = length;
    }

    public int getLength() {
        return length;
    }

    @Override
    EMMessageBody copy() {
        return copyFiles(new EMVoiceMessageBody(new File(localUrl), length));
    }
}

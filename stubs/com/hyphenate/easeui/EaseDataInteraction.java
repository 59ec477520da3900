package com.hyphenate.easeui;

import com.hyphenate.chat.EMFileMessageBody;

import java.io.File;

/**
 * Stand-in for the app's modified chat UI kit: the hook through which the kit hands file messages
 * to the app (download a file, where chat files go, a file copied there). The kit's message rows
 * use it when a file bubble is tapped.
 */
public class EaseDataInteraction {
    private static EaseDataInteraction instance;
    private OnDataInteraction onDataInteraction;

    public static synchronized EaseDataInteraction getInstance() {
        if (instance == null) {
            instance = new EaseDataInteraction();
        }
        return instance;
    }

    public void setOnDataInteraction(OnDataInteraction onDataInteraction) {
        this.onDataInteraction = onDataInteraction;
    }

    public OnDataInteraction getOnDataInteraction() {
        return onDataInteraction;
    }

    public interface OnDataInteraction {
        void onDownFileMessage(EMFileMessageBody fileMessageBody);

        String onFileRootDir();

        void onFileCopySucceed(File file);
    }
}

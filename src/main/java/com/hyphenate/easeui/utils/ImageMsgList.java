/*
 * Holds one list of image messages for the whole process, and the pager adapter reads that same
 * list. initData replaces its contents with only the IMAGE messages, kept in input order, and
 * getPosition maps a message back to its page index.
 */
package com.hyphenate.easeui.utils;

import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片消息列表单例
 */

public class ImageMsgList {
    private static ImageMsgList mImageMsgList;

    /**
     * The instance is created lazily, and the lock is taken only while it is still null.
     */
    public static ImageMsgList getInstance() {
        if (mImageMsgList == null) {
            synchronized (ImageMsgList.class) {
                if (mImageMsgList == null) {
                    mImageMsgList = new ImageMsgList();
                }
            }
        }
        return mImageMsgList;
    }

    private List<EMMessage> imgList = new ArrayList<>();

    private ImageMsgList() {
    }


    public void initData(EMMessage[] dataList) {
        imgList.clear();
        for (EMMessage data : dataList) {
            if (data.getType() == EMMessage.Type.IMAGE) {
                add(data);
            }
        }
    }

    public void add(EMMessage message) {
        imgList.add(message);
    }

    // 获取消息所在的position
    public int getPosition(EMMessage msg) {
        // A message that is not in the list maps to 0, the first image. For example, with three
        // images and an unknown message, the pager opens on page 0.
        return imgList != null && imgList.indexOf(msg) != -1 ? imgList.indexOf(msg) : 0;
    }

    public List<EMMessage> getData() {
        return imgList;
    }


}

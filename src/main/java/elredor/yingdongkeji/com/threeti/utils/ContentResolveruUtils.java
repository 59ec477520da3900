/*
 * Turns the content URI in a picker result Intent into a one-element VideoEntity list. Both the
 * video path and the image path of the entity are set from the DATA column of the first row. The
 * cursor is closed before the entity is filled.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.choosefile.VideoEntity;

/**
 * @Description: 数据访问
 */
public class ContentResolveruUtils {

    public static List<VideoEntity> getVideoPath(Context context, Intent data) {
        List<VideoEntity> videoEntityslist = new ArrayList<>();
        VideoEntity list = new VideoEntity();
        videoEntityslist.clear();
        ContentResolver cr = context.getContentResolver();
        Uri uri = data.getData();
        String[] cursor_cols = {
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.ARTIST,
                MediaStore.Video.Media.DATA
        };
        Cursor cursor = cr.query(uri, cursor_cols, null, null, null);
        // Expects the URI to resolve to at least one row. Only the first row is read, and only
        // DATA is used from the requested columns.
        cursor.moveToFirst();
        String videoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
        String imagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
        cursor.close();
        list.setImagePath(imagePath);
        list.setVideoPath(videoPath);
        videoEntityslist.add(list);
        return videoEntityslist;
    }
}

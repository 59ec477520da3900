/*
 * Creates vertical RecyclerView dividers that draw a given drawable resource between items; the
 * named getters only pick the drawable.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DividerItemDecoration;

import elredor.yingdongkeji.com.threeti.R;

/**
 * 设置rv的分割线
 */
public class RvLineUtils {
    /**
     * Overwritten by each getLine call; callers use the returned object.
     */
    private static DividerItemDecoration divider;
    //透明分割线
    public static DividerItemDecoration getTransparent10(Context context){
        return getLine(context, R.drawable.line_transparent10);
    }
    //一般的1像素分割线
    public static DividerItemDecoration get1pxLine(Context context){
        return getLine(context, R.drawable.line_1px);
    }
    //消息分割线
    public static DividerItemDecoration getMsgLine(Context context){
        return getLine(context, R.drawable.line_msg_5dp);
    }

    //泡泡消息分割线
    public static DividerItemDecoration getBubbleLine(Context context){
        return getLine(context, R.drawable.line_bubble_1px);
    }


    public static DividerItemDecoration getLine(Context context,int res){
        // A new decoration is built on every call, so two lists never share one; the given
        // drawable replaces the default divider.
        divider= new DividerItemDecoration(context,DividerItemDecoration.VERTICAL);
        Drawable drawable = context.getResources().getDrawable(res);
        divider.setDrawable(drawable);
        return divider;
    }

}

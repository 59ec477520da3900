/*
 * Sets the icons, text colour and background of the six tool tabs. getInstance returns one shared
 * instance, created lazily under a class lock. setImg changes two tabs in one call: the first is
 * drawn with its unselected icon and black text, and the second with its selected icon, white text
 * and a dark background. Tab indexes 0 to 5 pick entries from the two icon arrays, which list
 * their drawables in the same order.
 */
package elredor.yingdongkeji.com.threeti.newlog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import elredor.yingdongkeji.com.threeti.R;

public class LogTabManager {

    private static LogTabManager instance=null;
    private LogTabManager(){}

    /**
     * Checks null once without the lock and again inside it, so only the first callers pay for
     * synchronisation and only one instance is created.
     */
    public static LogTabManager getInstance(){
        if(instance==null){
            synchronized (LogTabManager.class){
                if(instance==null){
                    instance=new LogTabManager();
                }
            }
        }
        return instance;
    }

    //功能按钮图片（选择）
    private final int[] selectDrawable={
        R.drawable.img_txt_y,
        R.drawable.img_pic_y,
        R.drawable.img_video_y,
        R.drawable.img_audio_y,
        R.drawable.img_position_y,
        R.drawable.img_fujian_y
    };

    //功能按钮图片（未选择）
    private final int[] unSelectDrawable={
        R.drawable.img_txt_n,
        R.drawable.img_pic_n,
        R.drawable.img_video_n,
        R.drawable.img_audio_n,
        R.drawable.img_position_n,
        R.drawable.img_fujian_n
    };
    /**
     * Both indexes must be 0 to 5, or the array lookups throw ArrayIndexOutOfBoundsException;
     * view1 is drawn as the one losing selection and view2 as the one gaining it.
     */
    public void setImg(Context mContext, TextView view1, int position1, TextView view2, int position2) {
        //第一个未选中
        Drawable nomal_one = mContext.getResources().getDrawable(unSelectDrawable[position1]);
        // setCompoundDrawables uses the drawable's existing bounds, so without this setBounds the
        // top icon would have zero size and not show.
        nomal_one.setBounds(0, 0, nomal_one.getMinimumWidth(), nomal_one.getMinimumHeight());
        view1.setCompoundDrawables(null, nomal_one, null, null);
        view1.setTextColor(mContext.getResources().getColor(R.color.black));
        // The end tabs, indexes 0 and 5, lose their background when unselected, while the middle
        // tabs fall back to color_edf8fd.
        if (position1 == 0) {
            view1.setBackground(null);
        } else if(position1 == 5) {
            view1.setBackground(null);
        } else {
            view1.setBackgroundResource(R.color.color_edf8fd);
        }
        //第二个选中
        Drawable nomal_two = mContext.getResources().getDrawable(selectDrawable[position2]);
        nomal_two.setBounds(0, 0, nomal_two.getMinimumWidth(), nomal_two.getMinimumHeight());
        view2.setCompoundDrawables(null, nomal_two, null, null);
        view2.setTextColor(mContext.getResources().getColor(R.color.white));
        // A selected end tab uses a drawable with one rounded corner, right for index 5 and left
        // for index 0, while the middle tabs get the flat color_69686d.
        if (position2 == 5) {
            view2.setBackgroundResource(R.drawable.bg_corner_right_69686d);
        } else if(position2 == 0) {
            view2.setBackgroundResource(R.drawable.bg_corner_left_69686d);
        } else {
            view2.setBackgroundResource(R.color.color_69686d);
        }
    }
}

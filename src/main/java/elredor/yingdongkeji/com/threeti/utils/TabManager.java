/*
 * Keeps one lazily created, shared record of the bottom tab bar: five icon views, five title
 * views, and matching selected and unselected icon resources. Callers register views with addIcon
 * and addTitle, then call selectTab with the ImageView to highlight. The position in each list
 * pairs an icon with its title and its resource, so icons and titles must be registered in the
 * same order (home, chat, manage, log, profile), and at least as many titles as icons. The
 * singleton holds view references until the views are registered again.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import elredor.yingdongkeji.com.threeti.R;

public class TabManager {
    private static TabManager mTabManager;
    /**
     * Text colours applied by selectTab: blue for the selected tab, dark grey for the others.
     */
    private int textSelectColor = Color.parseColor("#009cff");
    private int textUnSelectColor = Color.parseColor("#2b2c32");
    private ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
    private ArrayList<TextView> textViews = new ArrayList<TextView>();
    private int[] imgResSelect = new int[5];
    private int[] imgResUnSelect;
    
    private TabManager(){
        imgResSelect[0] = R.mipmap.tab_home_s;
        imgResSelect[1] = R.mipmap.tab_chat_s;
        imgResSelect[2] = R.mipmap.icon_tab_manag_blue;
        imgResSelect[3] = R.mipmap.tab_log_s;
        imgResSelect[4] = R.mipmap.tab_p_s;
        imgResUnSelect = new int[5];
        imgResUnSelect[0] = R.mipmap.tab_home_u;
        imgResUnSelect[1] = R.mipmap.tab_chat_u;
        imgResUnSelect[2] = R.mipmap.icon_tab_manag_gray;
        imgResUnSelect[3] = R.mipmap.tab_log_u;
        imgResUnSelect[4] = R.mipmap.tab_p_u;
    }

    /**
     * Builds the instance on the first call; the second check inside the lock stops two threads
     * that both saw null from each constructing one.
     */
    public static TabManager getInstance(){
        if (mTabManager == null) {
            synchronized (TabManager.class) {
                if (mTabManager == null) {
                    mTabManager = new TabManager();
                }
            }
        }
        return mTabManager;
    }
    
    /**
     * Appends without clearing, unlike the five-view overload, so repeated calls keep growing the
     * list.
     */
    public void addIcon(ImageView imageView){
        imageViews.add(imageView);
    }

    public void addIcon(ImageView tabHomeIv, ImageView tabMsgIv, ImageView tabManagerIv, ImageView tabLogIv, ImageView tabPIv) {
        // Clearing first means registering again after the views are recreated replaces the old
        // views instead of appending after them.
        imageViews.clear();
        addIcon(tabHomeIv);
        addIcon(tabMsgIv);
        addIcon(tabManagerIv);
        addIcon(tabLogIv);
        addIcon(tabPIv);
    }

    public void addTitle(TextView textView){
        textViews.add(textView);
    }

    public void addTitle(TextView tabHomeTv, TextView tabMsgTv, TextView tabManagerTv, TextView tabLogTv, TextView tabPTv) {
        textViews.clear();
        addTitle(tabHomeTv);
        addTitle(tabMsgTv);
        addTitle(tabManagerTv);
        addTitle(tabLogTv);
        addTitle(tabPTv);
    }

    /**
     * Matches by reference, not equality. Every registered tab gets either its selected icon and
     * blue text or its unselected icon and grey text, so exactly one tab is highlighted when
     * selectIv is registered and none when it is not. The i % 5 wraps indices past 4 back onto the
     * five resources.
     */
    public void selectTab(ImageView selectIv){
        for (int i = 0; i < imageViews.size(); i ++){
            ImageView iv = imageViews.get(i);
            TextView tv = textViews.get(i);
            if (iv == selectIv) {
                iv.setImageResource(imgResSelect[i%5]);
                tv.setTextColor(textSelectColor);
            } else {
                iv.setImageResource(imgResUnSelect[i%5]);
                tv.setTextColor(textUnSelectColor);
            }
        }
    }
}

/*
 * Sizes three stacked panels once the container has been laid out, and lets one button toggle an
 * expanded layout. setViewHeige gives the first two panels two thirds of the container height each
 * and the third panel the rest. onViewClicked then alternates between two states. One grows the
 * first panel to the full container height and halves the third. The other restores both.
 * IS_OPNE_VIEW and chatHeight carry the state between taps.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.R;

/**
 * 项目聊天的三栏布局（与 ChatActivity 相同）：img_shousuo 展开或收起第一栏
 */
public class ProjectChatAvtivity extends BaseActivity {
    @BindView(R.id.chat_list_one)
    RelativeLayout chatOne;
    @BindView(R.id.chat_list_two)
    RelativeLayout chatTwo;
    @BindView(R.id.chat_list_three)
    RelativeLayout chatMy;
    @BindView(R.id.img_shousuo)
    ImageView shenSuo;
    @BindView(R.id.relative_chat_list)
    RelativeLayout chatView;
    /**
     * The first panel's height, saved just before expanding and restored on the next tap.
     */
    private int chatHeight;
    private boolean IS_OPNE_VIEW = false;//是否打开状态

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_chat_avtivity;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setViewHeige();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }

    /**
     * 针对view进行占比  分配空间
     */
    private void setViewHeige() {
        // The heights are read in a global layout callback because getHeight returns 0 until the
        // container has been measured.
        chatView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // 只分配一次，之后的高度由 onViewClicked 改变
                chatView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Integer division happens before the multiplication. A 1000 px container gives
                // 1000 / 3 = 333, then 333 * 2 = 666, and the third panel gets 1000 - 666 = 334.
                int chatOneheight = chatView.getHeight() / 3 * 2;
                ViewGroup.LayoutParams para1 = chatOne.getLayoutParams();
                para1.height = chatOneheight;
                chatOne.setLayoutParams(para1);
                ViewGroup.LayoutParams para2 = chatTwo.getLayoutParams();
                para2.height = chatOneheight;
                chatTwo.setLayoutParams(para2);
                ViewGroup.LayoutParams para3 = chatMy.getLayoutParams();
                para3.height = chatView.getHeight() - chatOneheight;
                chatMy.setLayoutParams(para3);
            }
        });
    }

    @OnClick(R.id.img_shousuo)
    public void onViewClicked(View view) {
        if (!IS_OPNE_VIEW) {
            // 第三栏缩到一半宽，靠右；第一栏占满整个高度
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(chatMy.getWidth() / 2, chatMy.getHeight());
            // New LayoutParams replace the old ones, so the BELOW rule must be added again, or the
            // third panel loses its place under the second.
            params.addRule(RelativeLayout.BELOW, R.id.chat_list_two);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            chatMy.setLayoutParams(params);
            chatHeight = chatOne.getHeight();
            ViewGroup.LayoutParams para1 = chatOne.getLayoutParams();
            para1.height = chatView.getHeight();
            chatOne.setLayoutParams(para1);
            IS_OPNE_VIEW = true;
        } else {
            // Full width comes back with only the BELOW rule, which also drops ALIGN_PARENT_RIGHT.
            // The height keeps the panel's current value.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, chatMy.getHeight());
            params.addRule(RelativeLayout.BELOW, R.id.chat_list_two);
            chatMy.setLayoutParams(params);
            ViewGroup.LayoutParams para1 = chatOne.getLayoutParams();
            para1.height = chatHeight;
            chatOne.setLayoutParams(para1);
            IS_OPNE_VIEW = false;
        }
    }
}

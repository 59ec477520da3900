/*
 * Shows two tab labels and marks the active one with the line background. After the labels are
 * found, initClick gives each label a page index and initViewPager highlights the first label.
 * Switching pages, building the page list and updating the highlight on a page change all need
 * mViewpager; when it is null, label taps do nothing and setup ends after the highlight.
 */
package elredor.yingdongkeji.com.threeti.Fragment.approval;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.adapter.MyFragmentAdapter;

/**
 * 我发起的
 */
public class MyStartedFragmet extends Fragment {


    TextView mInterNal;

    TextView mExternal;

    ViewPager mViewpager;


    private List<Fragment> list;

    private Approvel_fragmentShow fragmentInside;
    private Approvel_fragmentShow fragmentExternal;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // initClick and initViewPager use mInterNal and mExternal, so those must be set before
        // these calls. fragment_three holds no ViewPager, so mViewpager stays null.
        View inflate = inflater.inflate(R.layout.fragment_three, null);
        mInterNal = (TextView) inflate.findViewById(R.id.tv_internal);
        mExternal = (TextView) inflate.findViewById(R.id.tv_external);
        initData();
        initClick();
        initViewPager();
        return inflate;
    }

    /**
     * Index 0 belongs to the first label and 1 to the second, the same numbers as the pager pages.
     */
    private void initClick() {
        mInterNal.setOnClickListener(new txtListener(0));
        mExternal.setOnClickListener(new txtListener(1));
    }

    private CompanyApprovalFragment mConpanyApproval;


    /**
     * Highlights the first label before the pager check, so the first tab starts marked either
     * way.
     */
    private void initViewPager() {

        mInterNal.setBackground(getResources().getDrawable(R.drawable.shape_edittext_line));
        mExternal.setBackground(null);
        // The rest needs a pager: it builds two list pages managed by the child manager and
        // listens for page changes.
        if (mViewpager == null) {
            return;
        }


        fragments = new ArrayList<>();
        fragments.clear();
        fragmentInside = new Approvel_fragmentShow();
        fragmentExternal = new Approvel_fragmentShow();



        fragments.add(fragmentInside);
        fragments.add(fragmentExternal);



        fragmentInside.getView();
        LogUtils.e(""+fragmentInside.isVisible());

        // The pages are managed by this fragment's child manager.
        mViewpager.setAdapter(new MyFragmentAdapter(getChildFragmentManager(), fragments));
        mViewpager.setCurrentItem(0);
        // The page listener keeps the label highlight in step with the selected page.
        mViewpager.setOnPageChangeListener(new myOnPageChangeListener());

    }


    private void initData() {


    }

    private void addFragment(Fragment fragment) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_approval_type, fragment);
        fragmentTransaction.commit();
    }

    private static int offset = 0;// 动画图片偏移量
    private static int bmpW; // 动画图片宽度

    /**
     * Index of the last selected page, used as the start of the next slide.
     */
    private int currIndex; // 当前页卡编号
    private ArrayList<Fragment> fragments; // Tab页面列表

    @OnClick({R.id.tv_internal, R.id.tv_external})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            default:
                break;
        }
    }

    /**
     * Moves the pager to its stored index when a pager exists.
     */
    public class txtListener implements View.OnClickListener {
        private int index = 0;

        public txtListener(int i) {
            index = i;
        }

        public void onClick(View v) {
            if (mViewpager != null) {
                mViewpager.setCurrentItem(index);
            }
        }
    }

    public class myOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Computed once, when the listener is built, from the static fields. With offset and bmpW
         * still at 0 it is 0, so every slide distance is 0.
         */
        int one = offset * 2 + bmpW;// 页卡偏移量


        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // Page 0 highlights the first label, and any other page highlights the second.
            if(arg0 == 0){
                mInterNal.setBackground(getResources().getDrawable(R.drawable.shape_edittext_line));
                mExternal.setBackground(null);
            }else{
                mInterNal.setBackground(null);
                mExternal.setBackground(getResources().getDrawable(R.drawable.shape_edittext_line));
            }
            // Slides from the old page's x to the new one's, e.g. with one at 100, going from page
            // 0 to page 1 moves from 0 to 100. currIndex must be read here before it is updated.
            Animation animation = new TranslateAnimation(one * currIndex, one * arg0, 0, 0);
            currIndex = arg0;
            animation.setFillAfter(true);// True:图片停在动画结束位置
            animation.setDuration(200);
        }

    }

}

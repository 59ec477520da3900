/*
 * Shows two tabs for creating approvals, in-firm and out-firm, as two pages of a ViewPager. Both
 * pages are CreatFragmentFirm instances that differ only in their "isFirm" argument, 0 or 1.
 * Tapping a tab label moves the pager. Each page selection restyles the labels, records the
 * matching isFirm value and reports it to the host BussinessApprovalActivity. The ButterKnife
 * binding made in onCreateView is released in onDestroyView.
 */
package elredor.yingdongkeji.com.threeti.Fragment.approval;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;

import elredor.yingdongkeji.com.threeti.Activity.BussinessApprovalActivity;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.adapter.MyFragmentAdapter;

public class CreatFragment extends Fragment implements View.OnClickListener {
    private int titleIndex = 0;
    /**
     * 0 while the in-firm page (index 0) is selected, 1 for any other page.
     */
    private int isFirm = 0;
    private int offset = 0;
    @BindView(R.id.tv_creat_infirm)
    TextView tvCreatInfirm;
    @BindView(R.id.tv_creat_outfirm)
    TextView tvCreatOutfirm;
    @BindView(R.id.viewpager_creat)
    ViewPager viewpagerCreat;
    Unbinder unbinder;
    private BussinessApprovalActivity activity;
    private int bmpW;
    private int currIndex;
    private CreatFragmentFirm creatFragmentFirm;
    private CreatFragmentFirm creatFragmentOutFirm;
    private ArrayList<Fragment> fragments;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_create, null);
        // Binding happens before initViewPager, because that method uses the bound labels and
        // pager.
        unbinder = ButterKnife.bind(this,inflate);

        initViewPager();
        initData();
        return inflate;
    }

    private void initData() {

    }

    private void initViewPager() {
        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        activity = (BussinessApprovalActivity) getActivity();
        // Sets the first label's underline by hand. The page listener is only added after the
        // initial page is set, so it does not style the starting page.
        tvCreatInfirm.setBackground(getResources().getDrawable(R.drawable.shape_edittext_line));
        tvCreatOutfirm.setBackground(null);
        tvCreatInfirm.setOnClickListener(new txtListener(0));
        tvCreatOutfirm.setOnClickListener(new txtListener(1));
        fragments = new ArrayList<Fragment>();
        fragments.clear();
        creatFragmentFirm = new CreatFragmentFirm();
        // The child page reads this argument to tell the two variants apart: 0 means in-firm and 1
        // means out-firm.
        Bundle in = new Bundle();
        in.putInt("isFirm", 0);
        creatFragmentFirm.setArguments(in);
        creatFragmentOutFirm = new CreatFragmentFirm();
        Bundle out = new Bundle();
        out.putInt("isFirm", 1);
        creatFragmentOutFirm.setArguments(out);
        // The order in which pages are added fixes their indexes: 0 is in-firm and 1 is out-firm.
        // These match the txtListener indexes and the branch in onPageSelected.
        fragments.add(creatFragmentFirm);
        fragments.add(creatFragmentOutFirm);
        // The child fragment manager makes the two pages children of this fragment, so their
        // lifecycle follows it.
        viewpagerCreat.setAdapter(new MyFragmentAdapter(getChildFragmentManager(), fragments));
        viewpagerCreat.setCurrentItem(0);
        viewpagerCreat.addOnPageChangeListener(new myOnPageChangeListener());
    }

    @Override
    public void onClick(View v) {

    }

    public class myOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Computed once, when the listener is constructed; later changes to offset or bmpW do not
         * affect it.
         */
        private int one = offset * 2 + bmpW;

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // Only index 0 counts as in-firm. Every other index takes the out-firm styling.
            if (arg0 == 0) {
                tvCreatInfirm.setBackground(getResources().getDrawable(R.drawable.shape_edittext_line));
                tvCreatOutfirm.setBackground(null);
                tvCreatInfirm.setTextColor(Color.parseColor("#333333"));
                tvCreatOutfirm.setTextColor(Color.parseColor("#999999"));
                isFirm = 0;
            } else {
                tvCreatInfirm.setBackground(null);
                tvCreatOutfirm.setBackground(getResources().getDrawable(R.drawable.shape_edittext_line));
                tvCreatOutfirm.setTextColor(Color.parseColor("#333333"));
                tvCreatInfirm.setTextColor(Color.parseColor("#999999"));
                isFirm = 1;
            }
            // The host is told after isFirm is updated, so it receives the value for the page just
            // selected.
            activity.setSelectFileCallBackValue(isFirm);
            // The start offset uses the previous page and the end offset the new one. Going from
            // page 0 to page 1 gives a translation from 0 to one.
            Animation animation = new TranslateAnimation(one * currIndex, one * arg0, 0,
                    0);
            // Updated after the animation is built so that the start offset above still uses the
            // page that was selected before.
            currIndex = arg0;
            animation.setFillAfter(true);
            animation.setDuration(200);
        }
    }

    /**
     * A label click only changes the pager's page. The restyling and the host notification then
     * come from onPageSelected.
     */
    public class txtListener implements View.OnClickListener {
        private int index = 0;
        public txtListener(int i) {
            index = i;
        }
        @Override
        public void onClick(View v) {
            viewpagerCreat.setCurrentItem(index);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the fragment's views are destroyed; calling it twice
        // throws IllegalStateException.
        unbinder.unbind();
    }
}

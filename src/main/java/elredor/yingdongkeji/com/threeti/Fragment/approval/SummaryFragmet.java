/*
 * Shows a summary page whose content area holds a company-approval list fragment. onCreateView
 * inflates the layout and calls initData, which creates one CompanyApprovalFragment, records it in
 * list and places it in the approval-type container with a replace transaction.
 */
package elredor.yingdongkeji.com.threeti.Fragment.approval;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.R;

public class SummaryFragmet extends Fragment {

    @BindView(R.id.tv_internal)
    TextView mInterNal;
    @BindView(R.id.tv_external)
    TextView mExternal;
    /**
     * Fragments that can fill the approval-type container; initData puts only the company-approval
     * fragment here.
     */
    private List<Fragment> list;
    private CompanyApprovalFragment mConpanyApproval; //内部审批列表
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_summary, null);
        initData();
        return view;
    }

    /**
     * 默认赛选的审批类型
     */
    private void initData() {
        mConpanyApproval = new CompanyApprovalFragment(); //公司内部审批
        list = new ArrayList<>();
        list.add(mConpanyApproval);
        // Must run after the fragment exists so getFragmentManager returns the host's manager.
        addFragment(mConpanyApproval);
    }


    /**
     * 添加fragment
     */
    private void addFragment(Fragment fragment) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace removes whatever already sits in the container, so a second onCreateView swaps
        // the fragment in place instead of stacking a copy.
        ft.replace(R.id.fragment_approval_type,fragment);
        ft.commit();
    }

}

/*
 * Hosts the approval list by placing an Approvel_fragmentShow in its fragment_approval_type
 * container through the child fragment manager. Two list instances are created and kept in list,
 * but only the first is added. Neither gets arguments, so each one loads the untyped full list
 * with isInOrg 0.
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

/**
 * 审批管理fragment
 */
public class MyApprovalFragmet extends Fragment {


    @BindView(R.id.tv_internal)
    TextView mInterNal;

    @BindView(R.id.tv_external)
    TextView mExternal;


    private List<Fragment> list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_my_approval, null);

        // initData commits a transaction, which only schedules it. By the time it runs, the
        // container from the inflated layout is in place.
        initData();
        return inflate;
    }

    private Approvel_fragmentShow inFirmFragment;
    private Approvel_fragmentShow outFirmFragment;


    private void initData() {

        inFirmFragment = new Approvel_fragmentShow();
        outFirmFragment = new Approvel_fragmentShow();

        list = new ArrayList<>();
        list.add(inFirmFragment);
        list.add(outFirmFragment);

        addFragment(inFirmFragment);
    }

    private void addFragment(Fragment fragment) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment already sits in the container before adding this one.
        fragmentTransaction.replace(R.id.fragment_approval_type, fragment);
        fragmentTransaction.commit();
    }
}

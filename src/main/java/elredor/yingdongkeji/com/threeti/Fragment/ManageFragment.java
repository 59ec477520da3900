/*
 * Shows approval counts for the current user and project in four labels, and opens
 * NewApprovalActivity with a jump_type chosen by the tapped entry. getApprovalNumber fetches the
 * counts when the view is created, on every resume, and whenever the fragment is shown again after
 * being hidden. The JSON reply is parsed into ApprovalNumber and its nested DataBean. onCreate
 * subscribes to unread-count updates, which redraw a badge on the approval icon, and to a bus
 * event that re-requests all mail counts. Those subscriptions are released in onDestroy, while
 * view bindings are released earlier, in onDestroyView.
 */
package elredor.yingdongkeji.com.threeti.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.yanzhenjie.nohttp.rest.Response;

import rx.Subscription;
import rx.functions.Action1;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Custon.BadgeView;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.RxInstance;
import elredor.yingdongkeji.com.threeti.approval.NewApprovalActivity;
import elredor.yingdongkeji.com.threeti.http.HttpListener;
import elredor.yingdongkeji.com.threeti.http.HttpRequest;
import elredor.yingdongkeji.com.threeti.presenter.BaseActivityPresenter;
import elredor.yingdongkeji.com.threeti.utils.MailCountRequest;
import elredor.yingdongkeji.com.threeti.utils.RxBus;

/**
 * 线下管理
 *
 */
public class ManageFragment extends Fragment {
    @BindView(R.id.img_my_approval)
    ImageView img_my_approval;
    @BindView(R.id.tv_my_approval_text)
    TextView tvMyApproval;
    @BindView(R.id.tv_approval_my_apply)
    TextView tvApprovalMyApply;
    @BindView(R.id.tv_copy_to_me)
    TextView tvCopyToMe;
    @BindView(R.id.tv_approval_all)
    TextView tvApprovalAll;

    Unbinder unbinder;
    private String mUserId;
    /**
     * Holds the badge returned by the last MailCountRequest call and passes it back in on the next
     * one.
     */
    private BadgeView approveBadgeView;
    /**
     * Kept so that onDestroy can cancel the bus subscription.
     */
    private Subscription refreshSubscription;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fg_manager, null);
        unbinder = ButterKnife.bind(this, inflate);
        mUserId = LocalDataPackage.getInstance().getUserId();

        getApprovalNumber();
        return inflate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RxInstance.getInstance().register(this, new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Draws the badge from the project-approve count held by MailCountRequest.
                approveBadgeView = MailCountRequest.getInstance().BadgeView(getActivity(), approveBadgeView, img_my_approval, MailCountRequest.getInstance().getMainCountBean().getProjectApprove(), "point", 111);
            }
        });

        // A refresh event only triggers a full re-request of mail counts; the badge itself is
        // redrawn by the RxInstance callback above.
        refreshSubscription = RxBus.getInstance().register("refresh_unlook_projectapprove").subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                MailCountRequest.getInstance().getAllMailCount();
            }
        });
    }


    /**
     * Requests project info for the project id currently stored in LocalDataPackage.
     */
    public void onRefresh() {
        BaseActivityPresenter.getProjectInfo(getActivity(), LocalDataPackage.getInstance().getProjectId());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        RxInstance.getInstance().unregister(this);
        if (refreshSubscription != null) {
            refreshSubscription.unsubscribe();
        }
    }

    /**
     * Fragments switched by show and hide do not get onResume, so counts are re-fetched here when
     * the fragment becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getApprovalNumber();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        getApprovalNumber();
    }

    /**
     * Posts user id and project id with request code 210. If the reply or its data is missing, it
     * returns and leaves the labels as they were. Otherwise each label becomes a title, a newline
     * and the count, e.g. listMyApprove 5 gives the apply label "我发起的\n(5)". listForMeApprove
     * fills the my-approval label, listLookApprove the copy-to-me label, and approveList the
     * summary label.
     */
    private void getApprovalNumber() {
        HttpRequest request = HttpRequest.createdPost("approve/getApproveCountByType");
        request.put("userId", LocalDataPackage.getInstance().getUserId());
        request.put("projectId", LocalDataPackage.getInstance().getProjectId());
        request.request(210, new HttpListener() {
            @Override
            public void onSucceed(int what, Response<String> strData) {
                super.onSucceed(what, strData);
                ApprovalNumber bean =
                        JSON.parseObject(strData.get(), new TypeReference<ApprovalNumber>() {
                        });
                if (bean == null || bean.getData() == null) {
                    return;
                }

                tvApprovalMyApply.setText("我发起的\n" + "(" + bean.getData().getListMyApprove() + ")");
                tvMyApproval.setText("我审批的\n" + "(" + bean.getData().getListForMeApprove() + ")");
                tvCopyToMe.setText("抄送给我的\n" + "(" + bean.getData().getListLookApprove() + ")");
                tvApprovalAll.setText("汇总\n" + "(" + bean.getData().getApproveList() + ")");
            }
        });
    }


    /**
     * Every entry first checks checkInfo on the host cast to BaseActivity, so this fragment needs
     * such a host. jump_type is 0 for new approval, 1 for my applications, 2 for my approvals, 3
     * for copied-to-me and 4 for the summary.
     */
    @OnClick({2131690917, 2131690918, 2131690919, 2131689895, 2131690922, 2131690923})
    public void onViewClicked(View view) {

        Intent approvalIntent = new Intent(getActivity(), NewApprovalActivity.class);
        switch (view.getId()) {
            case R.id.tv_my_approval:
                if (((BaseActivity) getActivity()).checkInfo()) {
                    approvalIntent.putExtra("jump_type", 2);
                    startActivity(approvalIntent);
                }
                break;
            case R.id.tv_new_add_approval:
                if (((BaseActivity) getActivity()).checkInfo()) {
                    approvalIntent.putExtra("jump_type", 0);
                    startActivity(approvalIntent);
                }
                break;
            case R.id.tv_approval_my_apply:
                if (((BaseActivity) getActivity()).checkInfo()) {
                    approvalIntent.putExtra("jump_type", 1);
                    startActivity(approvalIntent);
                }
                break;
            case R.id.tv_copy_to_me:
                if (((BaseActivity) getActivity()).checkInfo()) {
                    approvalIntent.putExtra("jump_type", 3);
                    startActivity(approvalIntent);
                }
                break;
            case R.id.tv_approval_all:
                if (((BaseActivity) getActivity()).checkInfo()) {
                    approvalIntent.putExtra("jump_type", 4);
                    startActivity(approvalIntent);
                }
                break;

        }
    }


    /**
     * Counts for the four approval lists. fastjson fills them through these setters, so the
     * property names must match the keys in the reply's data object.
     */
    public static class DataBean {

        private int listMyApprove;
        private int listForMeApprove;
        private int listLookApprove;
        private int approveList;

        public int getListForMeApprove() {
            return listForMeApprove;
        }

        public void setListForMeApprove(int listForMeApprove) {
            this.listForMeApprove = listForMeApprove;
        }

        public int getApproveList() {
            return approveList;
        }

        public void setApproveList(int approveList) {
            this.approveList = approveList;
        }

        public int getListMyApprove() {
            return listMyApprove;
        }

        public void setListMyApprove(int listMyApprove) {
            this.listMyApprove = listMyApprove;
        }

        public int getListLookApprove() {
            return listLookApprove;
        }

        public void setListLookApprove(int listLookApprove) {
            this.listLookApprove = listLookApprove;
        }
    }


    /**
     * Reply envelope with code, msg, data and conditions; only data is read by getApprovalNumber,
     * and a null data makes it skip updating the labels.
     */
    private static class ApprovalNumber {

        private int code;
        private String msg;
        private DataBean data;
        private String conditions;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public String getConditions() {
            return conditions;
        }

        public void setConditions(String conditions) {
            this.conditions = conditions;
        }
    }


}

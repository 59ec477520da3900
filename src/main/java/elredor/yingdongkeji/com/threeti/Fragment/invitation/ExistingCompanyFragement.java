/*
 * Shows the organisations of a project the user is joining, in a ListView. When the view is
 * created, it reads the hosting activity's intent extras. A JSON "joinproject" string is parsed
 * directly. Otherwise a mail id and a mobile number are sent in an invite request, and the
 * returned data map is turned back into JSON and parsed the same way. The parsed project id drives
 * the organisation-list request, whose results are appended to mData and shown through a new
 * adapter.
 */
package elredor.yingdongkeji.com.threeti.Fragment.invitation;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Base.LocationApplication;
import elredor.yingdongkeji.com.threeti.Bean.response.BaseResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.JoinProjetResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.OrgListResponse;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.adapter.CompanyInfoAdapter;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.utils.JsonUtil;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;

/**
 * 加入项目的已有单位页面
 */
public class ExistingCompanyFragement extends Fragment {

    /**
     * Parsed from the join-info JSON; only its project id is used, to fetch the organisation list.
     */
    private JoinProjetResponse.DataBean dataBean;
    private ListView mistView;
    /**
     * Backing list handed to the adapter; each successful response appends its entries here.
     */
    private List<OrgListResponse.DataBean> mData = new ArrayList<>();
    /**
     * mailId and mobile are set only when no non-empty "joinproject" extra is present.
     */
    private String mailId;
    private String mobile;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_existing_company, null);
        mistView = (ListView) inflate.findViewById(R.id.listview_compant_info);
        // Any exception during loading, such as from JSON parsing, is printed and swallowed, so
        // the inflated view is still returned.
        try {
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return inflate;
    }

    private void initData() {
        // With null extras nothing is requested and the list stays empty.
        Bundle extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            String joinproject = extras.getString("joinproject");
            // A non-empty joinproject string takes priority; the invite request is used only
            // otherwise.
            if (!TextUtils.isEmpty(joinproject)) {
                initDataToView(joinproject);
            } else {
                mailId = extras.getString("oin_project_mailid");
                mobile = extras.getString("join_project_mobile");
                getInfoData();
            }
        }
    }

    private void initDataToView(String info) {
        if (!TextUtils.isEmpty(info)) {
            dataBean = JsonUtil.parseJsonToBean(info, JoinProjetResponse.DataBean.class);
            // The callback runs asynchronously, so the list is filled only after the response
            // arrives.
            RequestMethods.getInstance().getOrgList(getActivity(), dataBean.getProjectId(), new Callback<OrgListResponse>() {
                @Override
                public void onResponse(Call<OrgListResponse> call, Response<OrgListResponse> response) {
                    // Success needs a body with code 200; anything else shows a short "request
                    // failed" toast.
                    if (response.body() != null && response.body().getCode() == 200) {
                        List<OrgListResponse.DataBean> data = response.body().getData();
                        for (int i = 0; i < data.size(); i++) {
                            OrgListResponse.DataBean dataBean = data.get(i);
                            mData.add(dataBean);
                        }
                        // A fresh adapter is built on every success instead of refreshing an
                        // existing one.
                        CompanyInfoAdapter companyInfoAdapter = new CompanyInfoAdapter(getActivity(), mData);
                        mistView.setAdapter(companyInfoAdapter);
                    } else {
                        ToastUitl.showShort("请求失败");
                    }
                }

                @Override
                public void onFailure(Call<OrgListResponse> call, Throwable t) {
                    // Transport errors show the app's network-error string.
                    ToastUitl.showShort(LocationApplication.getAppContext().getString(R.string.error_net_string));
                }
            });
        }
    }

    private void getInfoData() {
        // Both the mail id and the mobile must be non-empty, or no request is made.
        if (!TextUtils.isEmpty(mailId) && !TextUtils.isEmpty(mobile)) {
            RequestMethods.getInstance().inviteJoinProject(getActivity(), mailId, mobile, new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    if (response != null && response.body() != null && response.body().getCode() == 200) {
                        // The data map is serialised to JSON so initDataToView can parse it into a
                        // DataBean; a non-200 code or null data leaves the list empty without a
                        // message.
                        if (response.body().getData() != null) {
                            LogUtils.i("被邀请加入项目：创建单位：" + JsonUtil.parseMapToJson(response.body().getData()));
                            initDataToView(JsonUtil.parseMapToJson(response.body().getData()));
                        }
                    }
                }

                // Failures of the invite request are ignored, with no toast.
                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {

                }
            });
        }
    }

}

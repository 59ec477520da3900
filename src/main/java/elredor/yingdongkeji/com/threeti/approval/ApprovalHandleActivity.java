/*
 * Screen where the signed-in user approves or rejects one approval request. initView reads the
 * approval id, approver avatar URL and approver info text from the launching intent and finds the
 * views; initData then shows the avatar and the info text. Each button click builds one form map
 * and sends it asynchronously through Retrofit. The map holds the user, project, approval id,
 * decision and typed reason. A reply with code 200 broadcasts a refresh event, sets result code
 * 500 and closes the screen.
 */
package elredor.yingdongkeji.com.threeti.approval;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.response.BaseResponse;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.RCImageView;
import elredor.yingdongkeji.com.threeti.requestinterface.ApiService;
import elredor.yingdongkeji.com.threeti.utils.RetrofitUtils;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;
import elredor.yingdongkeji.com.threeti.utils.imageloader.ImageLoaderUtil;

/**
 * 处理审批
 */
public class ApprovalHandleActivity extends BaseActivity {

    /**
     * Reason text. It is required to reject, optional to approve, and is sent trimmed as the
     * content field.
     */
    EditText creatfirmEtcontent;
    //审批人头像
    RCImageView rcivHead;
    //审批人信息
    TextView tvPeopleInfo;
    //审批id
    String approvalId = "";
    //审批人头像
    String approval_person_head = "";
    //审批人信息
    String approval_person_info = "";

    @Override
    protected int getLayoutId() {
        return R.layout.ac_approval_handle;
    }

    @Override
    protected void initView() {
        // All three extras come from the same bundle, so the launcher must supply one. A missing
        // key leaves the field null instead of the empty default.
        approvalId = getIntent().getExtras().getString("approvalId");
        approval_person_head = getIntent().getExtras().getString("approval_person_head");
        approval_person_info = getIntent().getExtras().getString("approval_person_info");

        tvPeopleInfo = (TextView) findViewById(R.id.tv_people_info);
        rcivHead = (RCImageView) findViewById(R.id.rciv_head);
        creatfirmEtcontent = (EditText) findViewById(R.id.creatfirm_etcontent);
    }

    @Override
    protected void initData() {
        // Needs initView to have run first, so that approval_person_head and rcivHead are filled.
        ImageLoaderUtil.getInstance().loadImage(approval_person_head, rcivHead);
        tvPeopleInfo.setText(approval_person_info);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }

    private String saveToNumber(String... text) {
        StringBuilder builder = new StringBuilder();
        //组织名称
        if (TextUtils.isEmpty(text[0])) {
            builder.append("");
        } else if (text[0].length() <= 5) {
            builder.append(text[0]).append("-");
        } else {
            builder.append(text[0].substring(0, 5)).append("..-");
        }
        //部门名称
        if (TextUtils.isEmpty(text[1])) {
            builder.append("");
        } else if (text[1].length() <= 3) {
            builder.append(text[1]).append("-");
        } else {
            builder.append(text[1].substring(0, 3)).append("..-");
        }
        //用户名称
        if (TextUtils.isEmpty(text[2])) {
            builder.append("");
        } else if (text[2].length() <= 3) {
            builder.append(text[2]);
        } else {
            builder.append(text[2].substring(0, 3)).append("");
        }
        return builder.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hooks btn_disagree and btn_agree to the click methods below. Both buttons must already
        // be in the activity's layout at this point, or the lookup throws.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_disagree)
    public void onBtnDisagreeClicked() {
        // Whitespace-only input counts as empty, so a rejection needs at least one visible
        // character.
        if (TextUtils.isEmpty(creatfirmEtcontent.getText().toString().trim())) {
            ToastUitl.showShort("请给出一个拒绝的理由");
            return;
        }
        // Rejection sends agree N with status 2. Approval sends Y with status 1.
        approvePeopleApprove("N", "2");
    }

    @OnClick(R.id.btn_agree)
    public void onBtnAgreeClicked() {
        approvePeopleApprove("Y", "1");
    }

    /**
     * 提交审批结果
     * status审批状态： "1"：通过 "2"：驳回
     */
    private void approvePeopleApprove(String agree, String status) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);

        // Every field is sent as a string. isEnd is fixed to Y for both decisions, and content may
        // be empty when approving.
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", LocalDataPackage.getInstance().getUserId());
        map.put("projectId", LocalDataPackage.getInstance().getProjectId());
        map.put("approveId", approvalId);
        map.put("agree", agree);
        map.put("status", status);
        map.put("isEnd", "Y");
        map.put("content", creatfirmEtcontent.getText().toString().trim());

        Call<BaseResponse> responseCall = apiService.approvePeopleApprove(map);
        responseCall.enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response != null && response.body() != null) {
                    // Any code other than 200 is ignored: no message is shown and the screen stays
                    // open for another try.
                    if (response.body().getCode() == 200) {
                        ToastUitl.showShort("审批成功");
                        //发送刷新标签
                        RxBus.getInstance().post("refresh_unlook_projectapprove", "1");
                        // Result code 500 lets the launching screen tell, in onActivityResult,
                        // that a decision was completed.
                        setResult(500);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Network or parsing failures only show the generic error string, and the screen
                // stays open.
                ToastUitl.showShort(getResources().getString(R.string.error_net_string));
            }
        });
    }
}

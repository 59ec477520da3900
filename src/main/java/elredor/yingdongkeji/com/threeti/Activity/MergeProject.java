/*
 * Collects the people to invite into a project and sends all their mobile numbers in one merge
 * request. The add-friend dialog offers three routes. A contact picker and a QR scanner return
 * through onActivityResult. A typed number is accepted only if RegexUtils judges it an exact
 * mobile number. Each route appends to beanData, the list that the InviterAdapter shows in the
 * GridView. The adapter is created on the first addition and only notified after that. Submitting
 * joins the mobiles with commas. This activity is the Retrofit callback, so it toasts the outcome
 * and finishes on code 200.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.InviterBean;
import elredor.yingdongkeji.com.threeti.Bean.response.BaseResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.ProjectDeatilResponse;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.adapter.InviterAdapter;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.utils.DialogUtils;
import elredor.yingdongkeji.com.threeti.utils.JsonUtil;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;

/**
 * The activity listens for clicks on the dialog views it inflates, and it is also the callback for
 * the merge request.
 */
public class MergeProject extends BaseActivity implements View.OnClickListener, Callback<BaseResponse> {

    @BindView(R.id.tv_add_friend)
    TextView mAddFriend;
    @BindView(R.id.tv_mergeproject_company_name)
    TextView mComanyPage;
    @BindView(R.id.tv_mergeproject_role)
    TextView mName;
    @BindView(R.id.listview_merage)
    GridView mListView;
    @BindView(R.id.img_merage_project)
    ImageView mSubmitInfo;
    /**
     * Assigned only when the phone-number dialog is shown, so tv_input_ok reads it only after
     * tv_add_phonenum has run.
     */
    private EditText mPhoneNum;
    /**
     * Created on the first added invitee and keeps beanData itself, so notifyDataSetChanged picks
     * up later additions.
     */
    private InviterAdapter inviterAdapter;
    /**
     * Supplies the project id sent with the merge request.
     */
    private ProjectDeatilResponse.DataBean.DetailBean mProjectInfo;
    private InviterBean bean;
    /**
     * Invitees in the order added; the same mobile can be added more than once.
     */
    private List<InviterBean> beanData;
    /**
     * Request code for the QR scanner, kept apart from the contact picker's request code 1.
     */
    private final int SACN_QR = 100;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merge_project;
    }

    @Override
    protected void initView() {
        // Binding must come before initData, which writes into the bound text views.
        ButterKnife.bind(this);
        beanData = new ArrayList<>();
    }

    @Override
    protected void initData() {
        // The project comes nested: a Bundle under "fromWhere" holding a Serializable under
        // "projectInfo".
        Bundle extras = getIntent().getBundleExtra("fromWhere");
        if (extras != null) {
            mProjectInfo = (ProjectDeatilResponse.DataBean.DetailBean) extras.getSerializable("projectInfo");
            mComanyPage.setText(mProjectInfo.getOrgName() + "单位");

            // An empty isMyProject gives the creator label; otherwise the label depends on level,
            // and only level 1 sets a text.
            if (TextUtils.isEmpty(mProjectInfo.getIsMyProject())) {
                mName.setText(mProjectInfo.getUserName() + "项目创建创建人");
            } else {
                switch (mProjectInfo.getLevel()) {
                    case 1:
                        mName.setText(mProjectInfo.getUserName() + "(单位代表) ");
                        break;
                }
            }
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.tv_add_friend, R.id.img_merage_project})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_friend:
                // The options dialog comes from the shared DialogUtils instance, and its three
                // entries route back into onClick.
                AlertDialog alertDialog = DialogUtils.getInstance().showDialog(this, R.layout.dialog_add_friend);
                alertDialog.findViewById(R.id.tv_add_contact).setOnClickListener(this);
                alertDialog.findViewById(R.id.tv_add_phonenum).setOnClickListener(this);
                alertDialog.findViewById(R.id.tv_add_qr).setOnClickListener(this);
                break;
            case R.id.img_merage_project:
                // For mobiles A, B and C this builds "A,B,C", because index 0 gets no leading
                // comma.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < beanData.size(); i++) {
                    sb.append((i == 0 ? "" : ",") + beanData.get(i).getMobile());
                }
                // nothing to submit until an invitee has been added
                if (beanData.isEmpty()) {
                    break;
                }
                // The reply arrives at onResponse or onFailure below.
                RequestMethods.getInstance().merageProject(this, sb.toString(),
                        "mergeproject", mProjectInfo.getProjectId(), this);

                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The close icon and the cancel button of the phone dialog both only dismiss it.
            case R.id.iv_close_dialog:
            case R.id.tv_input_cancle:
                DialogUtils.getInstance().closeDialog();
                break;
            case R.id.tv_add_contact:
                //通讯录
                DialogUtils.getInstance().closeDialog();
                Intent intent = new Intent(this, ContactPersonActivity.class);
                intent.putExtra("fromSearch", "addfriend");
                // Request code 1 matches the first case in onActivityResult, which reads the "num"
                // and "nAmE" extras.
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_add_qr:
                DialogUtils.getInstance().closeDialog();
                Intent intentQr = new Intent(this, CaptureActivity.class);
                startActivityForResult(intentQr, SACN_QR);
                break;
            case R.id.tv_input_ok:
                DialogUtils.getInstance().closeDialog();
                String phoneNum = mPhoneNum.getText().toString();
                // The dialog is already closed, so a number that fails the check is dropped
                // without any message.
                if (RegexUtils.isMobileExact(phoneNum)) {
                    InviterBean inviterBean = new InviterBean();
                    inviterBean.setMobile(phoneNum);
                    beanData.add(inviterBean);
                    if (inviterAdapter == null) {
                        inviterAdapter = new InviterAdapter(this, beanData);
                        mListView.setAdapter(inviterAdapter);
                    } else {
                        inviterAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.tv_add_phonenum:
                DialogUtils.getInstance().closeDialog();
                // Swaps the options dialog for the input dialog and points its buttons back at
                // this activity.
                AlertDialog alertDialog = DialogUtils.getInstance().showDialog(this, R.layout.dialog_input_phonenum);
                alertDialog.findViewById(R.id.tv_input_cancle).setOnClickListener(this);
                alertDialog.findViewById(R.id.iv_close_dialog).setOnClickListener(this);
                alertDialog.findViewById(R.id.tv_input_ok).setOnClickListener(this);
                mPhoneNum = (EditText) alertDialog.findViewById(R.id.edit_addfriend_phonenum);


                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent mJoinData) {
        // resultCode is never checked; each case keys only on the request code and on whether data
        // came back.
        switch (requestCode) {
            case 1:
                // no data when the contact picker was left without a choice
                if (mJoinData == null) {
                    break;
                }
                String phone = mJoinData.getStringExtra("num");
                String name = mJoinData.getStringExtra("nAmE");
                // The bean field keeps the last contact added, which is also in beanData.
                bean = new InviterBean();
                bean.setName(name);
                bean.setMobile(phone);
                beanData.add(bean);

                if (inviterAdapter == null) {
                    inviterAdapter = new InviterAdapter(this, beanData);
                    mListView.setAdapter(inviterAdapter);
                } else {
                    inviterAdapter.notifyDataSetChanged();
                }

                break;
            case SACN_QR:
                if (null != mJoinData) {
                    Bundle bundle = mJoinData.getExtras();
                    if (bundle == null) {
                        return;
                    }
                    // result_type: 1 = decoded, 2 = decoding failed
                    if (bundle.getInt("result_type") == 1) {
                        String result = bundle.getString("result_string");
                        // The scanned text is parsed as JSON into an InviterBean, so the mobile is
                        // whatever that JSON carried.
                        InviterBean inviterBean = JsonUtil.parseJsonToBean(result, InviterBean.class);
                        inviterBean.setMobile(inviterBean.getMobile());
                        beanData.add(inviterBean);
                        if (inviterAdapter == null) {
                            inviterAdapter = new InviterAdapter(this, beanData);
                            mListView.setAdapter(inviterAdapter);
                        } else {
                            inviterAdapter.notifyDataSetChanged();
                        }

                    } else if (bundle.getInt("result_type") == 2) {
                        Toast.makeText(MergeProject.this, "解析二维码失败", Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }

    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        // Retrofit gives a null body for unsuccessful HTTP statuses, and then nothing is shown.
        BaseResponse baseResponse = response.body();
        if (baseResponse != null) {
            if (baseResponse.getCode() == 200) {
                // The server's data text is preferred; the fixed success text is used only when it
                // is empty.
                String data = (String) baseResponse.getData();
                if (!TextUtils.isEmpty(data)) {
                    ToastUitl.showToastWithImg(data, ToastUitl.ImgType.SUCCESS);
                } else {
                    ToastUitl.showToastWithImg("邀请成功", ToastUitl.ImgType.SUCCESS);
                }

                // The activity finishes only on success, so after an error the list stays and the
                // user can submit again.
                finish();
            } else {
                ToastUitl.showToastWithImg(baseResponse.getMsg(), ToastUitl.ImgType.ERROR);
            }
        }
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        // Every transport failure shows the same generic error.
        ToastUitl.showToastWithImg("网络错误，邀请失败", ToastUitl.ImgType.ERROR);
    }
}

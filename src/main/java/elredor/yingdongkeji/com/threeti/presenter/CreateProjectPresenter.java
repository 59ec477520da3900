/*
 * Validates and submits the create-project and create-unit forms, fills the project form from
 * detail or unfinished-project responses, locks its fields read-only, and deletes projects. The
 * class keeps no state. Each method reads text from the views passed in, trims it, and hands the
 * values to the RequestMethods singleton together with the caller's Retrofit callback, so results
 * arrive in that callback and are not returned. Problems found before sending are shown as a short
 * toast, and no request is made. Deletion alone wraps the network callback and turns the reply
 * into success or failure calls on a ResponseCallBack.
 */
package elredor.yingdongkeji.com.threeti.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Bean.CreateProjectMessageBean;
import elredor.yingdongkeji.com.threeti.Bean.response.CreateCompantResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.DeleteProectResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.IsAgreenIntiteRequest;
import elredor.yingdongkeji.com.threeti.Bean.response.ProjectDeatilResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.UnfinsgedProjectResponse;
import elredor.yingdongkeji.com.threeti.callback.ResponseCallBack;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.utils.JsonUtil;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;

/**
 * <P>类描述：    创建项目页面业务处理</P >
 */

public class CreateProjectPresenter {
    /**
     * 验证输入的数据是否合法
     */
    public void verifyInput(Activity mActivity, EditText mProjectTitleName,
                            EditText mQuancheng, EditText mJiancheng, EditText mPeopleNum,
                            String beginTime, String endTime,
                            EditText mProjectOne, EditText mGuimo,
                            EditText mProjecTwo, EditText mZaojia,
                            EditText mCreateProjectThree, EditText mDizhi,
                            EditText mMiaoshuneirong, String submitType, String id,
                            String serverImg, Callback<CreateProjectMessageBean> createProject) {
        // Every field is trimmed, so input made only of spaces counts as empty in the checks below
        // and is sent without its surrounding whitespace.
        String mNodeName = mProjectTitleName.getText().toString().trim();
        String projectName = mQuancheng.getText().toString().trim();
        String shortName = mJiancheng.getText().toString().trim();
        String peopleNum = mPeopleNum.getText().toString().trim();
        String peojectOne = mProjectOne.getText().toString().trim();
        String scale = mGuimo.getText().toString().trim();
        String projectTwo = mProjecTwo.getText().toString().trim();
        String cost = mZaojia.getText().toString().trim();
        String projectThree = mCreateProjectThree.getText().toString().trim();
        String address = mDizhi.getText().toString().trim();
        String info = mMiaoshuneirong.getText().toString().trim();

        // Short name is the only field checked. Every other value, including an empty full name or
        // an empty start or end time, is sent as it is.
        if (TextUtils.isEmpty(shortName)) {
            //  项目简称不能为空
            ToastUtils.showShort("项目简称称不能为空");
        } else {
            //  人数为空时默认为 1
            if (TextUtils.isEmpty(peopleNum)) {
                // A blank participant count is sent as the string "1", so the request always
                // carries a count. A non-numeric entry such as "abc" is not checked and goes
                // through unchanged.
                peopleNum = "1";
            }

            // Argument order must match submitProjectInfo's parameter list exactly. Nearly every
            // value is a String, so a swapped pair would still compile. submitType and id are
            // passed through untouched, and the outcome comes back only through createProject.
            RequestMethods.getInstance().submitProjectInfo(mActivity,
                    mNodeName,
                    projectName,
                    shortName,
                    peopleNum,
                    beginTime,
                    endTime,
                    peojectOne,
                    scale,
                    projectTwo,
                    cost,
                    projectThree,
                    address,
                    info,
                    submitType,
                    id,
                    serverImg,
                    createProject);
        }

    }

    /**
     * 验证输入的数据是否合法
     */
    public void verifyInputCompantinfo(Activity mActivity,
                                       EditText companyName,  //单位名称
                                       EditText edShortName,   //单位简称
                                       EditText edPitch,
                                       EditText edCreator, //创建人姓名
                                       String projectId,
                                       String classifyId,
                                       String orgid,
                                       int submitType,//  提交类型
                                       Callback<CreateCompantResponse> createCpmpant) {
        // The unit name is read but not checked, so an empty unit name is still submitted once the
        // other fields pass.
        String comapnyName = companyName.getText().toString().trim();
        String shortNmae = edShortName.getText().toString().trim();
        String pitch = edPitch.getText().toString().trim();
        String creator = edCreator.getText().toString().trim();


        // Checks run in order and stop at the first failure: short name, then creator name, then
        // pitch. With both short name and creator empty, only the short-name toast appears. A
        // blank pitch sends nothing and shows no toast.
        if (TextUtils.isEmpty(shortNmae)) {
            //   单位简称不能为空
            ToastUtils.showShort("单位简称不能为空");
        } else if (TextUtils.isEmpty(creator)) {
            //   创建人姓名不能为空
            ToastUtils.showShort("创建人姓名不能为空");
        } else if (TextUtils.isEmpty(pitch)) {
            //   未填写时不提交
        } else {
            // The fifth argument is fixed to "N" for calls made from here. projectId, classifyId,
            // orgid and the integer submitType are forwarded unchanged.
            RequestMethods.getInstance().submitCompanyInfo(mActivity,
                    comapnyName,
                    shortNmae,
                    pitch,
                    creator,
                    "N",
                    projectId,
                    classifyId,
                    orgid,
                    submitType,
                    createCpmpant);
        }


    }

    /**
     * 同意创建单位
     */
    public void agreenCreateCompanty(Activity activity, int isAgreen, String mailId, String typeId,
                                     String creator, String comapnyName, String mShortNmae,
                                     String projectId, Map<String, String> isAgrreen, String typeName,
                                     Callback<IsAgreenIntiteRequest> comapnyCallBack) {
        // Pure pass-through with no checks. The isAgreen flag and the isAgrreen map go to the
        // request exactly as given.
        RequestMethods.getInstance().agreenCreateCompany(activity, isAgreen, mailId, typeId,
                creator, comapnyName, mShortNmae, projectId,
                isAgrreen, typeName, comapnyCallBack);
    }

    /**
     * Copies a project detail into the form for display. Unlike setUnFinshedprojectInfo, every
     * listed view is written even when the value is empty, so earlier text is replaced.
     */
    public void setInfo(ProjectDeatilResponse.DataBean.DetailBean datail,
                        EditText mProjectTitleName, EditText mProjectNodeType,
                        EditText mQuancheng, EditText mJiancheng,
                        TextView mQishishijian, TextView mZhongzhishijian,
                        EditText mProjectOne, EditText mGuimo,
                        EditText mProjecTwo, EditText mZaojia,
                        EditText mCreateProjectThree, EditText mDizhi,
                        EditText mMiaoshuneirong) {

        mProjectNodeType.setText(datail.getNodePromtp());
        mQuancheng.setText(datail.getTotalName());
        mJiancheng.setText(datail.getShortName());
        mQishishijian.setText(datail.getBeginTime());
        mZhongzhishijian.setText(datail.getEndTime());

        // Values come in name-value pairs. Each propertyXName goes to one field and propertyX to
        // the field after it, for example propertyOneName to mProjectOne and propertyOne to
        // mGuimo.
        mProjectOne.setText(datail.getPropertyOneName());
        mGuimo.setText(datail.getPropertyOne());
        mProjecTwo.setText(datail.getPropertyTwoName());
        mZaojia.setText(datail.getPropertyTwo());
        mCreateProjectThree.setText(datail.getPropertyThreeName());
        mDizhi.setText(datail.getPropertyThree());
        mMiaoshuneirong.setText(datail.getInfo());

    }

    /**
     * 默认点击事件不能点击
     *
     * @param mView
     */
    public void setCliakable(List<EditText> mView) {
        // Each view loses focusability and its background, so it can no longer be edited and reads
        // as plain text. An empty list does nothing.
        for (int i = 0; i < mView.size(); i++) {
            mView.get(i).setFocusable(false);
            mView.get(i).setBackground(null);
        }
    }

    /**
     * 默认点击事件不能点击
     */
    public void setCliakable(EditText mProjectTitleName, EditText mProjectNodeType, EditText mQuancheng,
                             EditText mJiancheng, EditText mPeopleNum, LinearLayout mTime,
                             EditText mProjectOne, EditText mGuimo,
                             EditText mProjecTwo, EditText mZaojia,
                             EditText mCreateProjectThree, EditText mDizhi,
                             EditText mMiaoshuneirong) {
        // Locks the twelve EditText fields one at a time through setFoucusa, the same two steps
        // the list overload applies to each item.
        setFoucusa(mProjectTitleName);
        setFoucusa(mProjectNodeType);
        setFoucusa(mQuancheng);
        setFoucusa(mJiancheng);
        setFoucusa(mPeopleNum);
        setFoucusa(mProjectOne);
        setFoucusa(mGuimo);
        setFoucusa(mProjecTwo);
        setFoucusa(mZaojia);
        setFoucusa(mCreateProjectThree);
        setFoucusa(mDizhi);
        setFoucusa(mMiaoshuneirong);

    }

    /**
     * A non-focusable view takes no cursor or keyboard input. Clearing the background removes the
     * edit-box drawable.
     */
    public void setFoucusa(EditText editText) {
        editText.setFocusable(false);
        editText.setBackground(null);
    }

    /**
     * 设置未完成项目的信息
     */
    public void setUnFinshedprojectInfo(UnfinsgedProjectResponse.DataBean info,
                                        EditText mProjectTitleName, EditText mProjectNodeType,
                                        EditText mQuancheng, EditText mJiancheng,
                                        TextView mQishishijian, TextView mZhongzhishijian,
                                        EditText mProjectOne, EditText mGuimo,
                                        EditText mProjecTwo, EditText mZaojia,
                                        EditText mCreateProjectThree, EditText mDizhi,
                                        EditText mMiaoshuneirong) {
        // A null response leaves every view unchanged.
        if (info != null) {
            // Logs the whole bean as JSON at error level before filling the views.
            LogUtils.e(JsonUtil.parseMapToJson(info));
            // The private setInfo skips empty and null values, so text already in a view is kept,
            // not cleared.
            setInfo(info.getTotalName(), mQuancheng);
            setInfo(info.getShortName(), mJiancheng);

            // isDigitsOnly returns true for an empty string, so an empty time is skipped. Any
            // value made only of digits, such as 12345, is also skipped. A value containing other
            // characters, such as dashes, is shown.
            if (!TextUtils.isDigitsOnly(info.getBeginTime())) {
                mQishishijian.setText(info.getBeginTime());
            }
            if (!TextUtils.isDigitsOnly(info.getEndTime())) {
                mZhongzhishijian.setText(info.getEndTime());
            }

            setInfo(info.getPropertyOneName(), mProjectOne);
            setInfo(info.getPropertyOne(), mGuimo);
            setInfo(info.getPropertyTwoName(), mProjecTwo);
            setInfo(info.getPropertyTwo(), mZaojia);
            setInfo(info.getPropertyThreeName(), mCreateProjectThree);
            setInfo(info.getPropertyThree(), mDizhi);
            setInfo(info.getInfo(), mMiaoshuneirong);

        }

    }

    /**
     * Writes info into the given view only when it is non-empty, so null and "" leave the existing
     * text in place.
     */
    private void setInfo(String info, EditText mProjectNodeType) {
        if (!TextUtils.isEmpty(info)) {
            mProjectNodeType.setText(info);
        }

    }

    /**
     * An empty or null projectId sends no request and never calls callBack, so the caller gets
     * neither success nor failure.
     */
    public void delProject(Activity activity, String projectId, ResponseCallBack callBack) {
        if (!TextUtils.isEmpty(projectId)) {
            RequestMethods.getInstance().deleteProject(activity, projectId, new Callback<DeleteProectResponse>() {
                @Override
                public void onResponse(Call<DeleteProectResponse> call, Response<DeleteProectResponse> response) {
                    // Success needs a non-null body whose code is 200. Any other code, or a
                    // missing body, reports the fixed failure message instead.
                    if (response != null && response.body() != null && response.body().getCode() == 200) {
                        if (callBack != null) {
                            callBack.onSuccess();
                        }
                    } else {
                        if (callBack != null) {
                            callBack.onfailure("删除失败");
                        }
                    }

                }

                @Override
                public void onFailure(Call<DeleteProectResponse> call, Throwable t) {
                    // On a transport failure the user sees a network toast, and callBack receives
                    // the throwable's text in place of the fixed message.
                    ToastUitl.showShort("无法连接到服务器，请检查手机网络设置");
                    if (callBack != null) {
                        callBack.onfailure(t.toString());
                    }
                }
            });
        }


    }


}

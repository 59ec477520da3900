/*
 * Moves a user's profile between Android form widgets and the server. One path reads the check
 * boxes and text fields into a string map and hands it, with the stored user id, to RequestMethods
 * for submission. Two other paths fill the same kinds of widgets from a fetched profile bean.
 * Secrecy flags travel as "Y"/"N" strings and sex as "1"/"0", converted by small private helpers
 * in each direction. When isEdit is false, the fill methods make the text fields unfocusable, the
 * photo unclickable and each secrecy check box disabled, giving a read-only view.
 */
package elredor.yingdongkeji.com.threeti.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Callback;

import elredor.yingdongkeji.com.threeti.Bean.GetPersonalInformationListBean;
import elredor.yingdongkeji.com.threeti.Bean.PersonalEditorInformationBean;
import elredor.yingdongkeji.com.threeti.Bean.PersonalInformationBean;
import elredor.yingdongkeji.com.threeti.Fragment.MyFragmentlist.PersonageAvtivity;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;
import elredor.yingdongkeji.com.threeti.utils.imageloader.ImageLoaderUtil;

/**
 * Holds no fields, so one instance can serve any number of calls; every method works only on the
 * widgets and beans passed in.
 */
public class PersonalInfoPersenter {
    /*
     *提交个人信息
     * */

    public void submitPersionInfo(Activity activity,
                                  CheckBox mZhanghaobaomiBox,
                                  EditText mXingming,
                                  CheckBox mXingmingBox,
                                  CheckBox mNanBox,
                                  CheckBox mNvBox,
                                  CheckBox mXingbieBaomiBox,
                                  CheckBox mLianxifangshiBox,
                                  EditText mYouxiangEdit,
                                  CheckBox mYouxiangBaomi,
                                  EditText mLevelName,
                                  CheckBox mJinengbiaoqianBox,
                                  EditText mDizhi,
                                  CheckBox mDizhibaomiBox,
                                  EditText mInfo,
                                  CheckBox mZhicheBox, String mainPic, Callback<PersonalEditorInformationBean> callback) {
        // Keys are the server's form field names and every value is a string, so booleans become
        // "Y"/"N" and sex becomes "1"/"0" before being put.
        Map<String, String> map = new HashMap<>();
        map.put("mobileSecrecy", judgeYN(mZhanghaobaomiBox.isChecked()));
        map.put("nameSecrecy", judgeYN(mXingmingBox.isChecked()));
        // Only the male box decides sex: checked gives "1" and unchecked gives "0", whatever the
        // female box shows.
        map.put("sex", judegMG(mNanBox.isChecked()));
        map.put("sexSecrecy", judgeYN(mXingbieBaomiBox.isChecked()));
        map.put("emailSecrecy", judgeYN(mYouxiangBaomi.isChecked()));
        map.put("topicSecrecy", judgeYN(mJinengbiaoqianBox.isChecked()));
        map.put("positionSecrecy", judgeYN(mDizhibaomiBox.isChecked()));
        map.put("technicalSecrecy", judgeYN(mZhicheBox.isChecked()));
        // The user id comes from shared preferences and defaults to the empty string when none was
        // saved.
        map.put("userId", SharedPrefUtil.getString(activity, "userId", ""));
        map.put("email", mYouxiangEdit.getText().toString());
        map.put("technical", mLevelName.getText().toString());
        map.put("positionDesc", mDizhi.getText().toString());
        // mainPic is only sent when it is neither null nor empty, so a missing photo leaves the
        // key out of the map instead of sending an empty value.
        if (!TextUtils.isEmpty(mainPic)) {
            map.put("mainPic", mainPic);
        }
        // When the name field is empty, a short toast asks for a name, but execution continues and
        // the request is still sent without a "name" key.
        if (!TextUtils.isEmpty(mXingming.getText().toString())) {
            map.put("name", mXingming.getText().toString());
        } else {
            ToastUtils.showShort("请输入姓名");
        }
        // The response arrives later through the caller's Retrofit callback; this method returns
        // before it does.
        RequestMethods.getInstance().submitPersonalInfo(activity, map, callback);
    }

    /**
     * Maps checked to "Y" and unchecked to "N", the same coding that isChoose reads back.
     */
    private String judgeYN(boolean b) {
        if (b) {
            return "Y";
        } else {
            return "N";
        }
    }

    /**
     * Maps true to "1" and false to "0", the value the fill methods compare getSex against.
     */
    private String judegMG(boolean b) {
        if (b) {
            return "1";
        } else {
            return "0";
        }
    }


    /**
     * Checks the box only for exactly "Y"; any other value, such as "N", unchecks it. A null value
     * throws, because equals is called on it. When isEdit is false the box is also disabled; when
     * it is true, the enabled state is left untouched.
     */
    private void isChoose(CheckBox checkBox, String isChoose, boolean isEdit) {
        if (isChoose.equals("Y")) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        if (!isEdit) {
            checkBox.setEnabled(false);
        }
    }

    public void setPersionInfo(Activity activity, PersonalInformationBean.DataBean body,
                               boolean isEdit,
                               TextView mUserNmae,
                               TextView zhanghao,
                               CheckBox mZhanghaobaomiBox,
                               EditText mXingming,
                               CheckBox mXingmingBox,
                               CheckBox mNanBox,
                               CheckBox mNvBox,
                               CheckBox mXingbieBaomiBox,
                               CheckBox mLianxifangshiBox,
                               EditText mYouxiangEdit,
                               CheckBox mYouxiangBaomi,
                               EditText mLevelName,
                               CheckBox mJinengbiaoqianBox,
                               EditText mDizhi,
                               CheckBox mDizhibaomiBox,
                               EditText mInfo,
                               CheckBox mZhicheBox,
                               ImageView mPersonalInformationPhoto, TextView contactWay) {

        // In read-only mode the text fields cannot take focus, so they cannot be typed into, and
        // the photo no longer reacts to clicks.
        if (!isEdit) {
            mXingming.setFocusable(false);
            mYouxiangEdit.setFocusable(false);
            mLevelName.setFocusable(false);
            mDizhi.setFocusable(false);
            mInfo.setFocusable(false);
            mPersonalInformationPhoto.setClickable(false);
        }

        // getName and getSex are dereferenced without a null check, so the bean must carry both,
        // while email, technical and position may be null.
        mUserNmae.setText(body.getName().toString());
        zhanghao.setText("账号 : " + body.getMobile());
        contactWay.setText("联系方式 : " + body.getMobile());
        isChoose(mZhanghaobaomiBox, body.getMobileSecrecy(), isEdit);

        mXingming.setText(body.getName().toString());
        isChoose(mXingmingBox, body.getNameSecrecy(), isEdit);

        // Sex "1" checks the male box and any other value checks the female box; neither box is
        // unchecked here, so a box that was already checked stays checked.
        if (body.getSex().equals("1")) {
            mNanBox.setChecked(true);
        } else {
            mNvBox.setChecked(true);
        }

        isChoose(mXingbieBaomiBox, body.getSexSecrecy(), isEdit);

        // The contact-way box is driven by the same mobileSecrecy flag as the account box above.
        isChoose(mLianxifangshiBox, body.getMobileSecrecy(), isEdit);

        if (body.getEmail() != null) {
            mYouxiangEdit.setText(body.getEmail().toString());
        }

        isChoose(mYouxiangBaomi, body.getEmailSecrecy(), isEdit);

        if (body.getTechnical() != null) {
            mLevelName.setText(body.getTechnical().toString());
        }
        isChoose(mJinengbiaoqianBox, body.getTopicSecrecy(), isEdit);

        isChoose(mZhicheBox, body.getTechnicalSecrecy(), isEdit);

        if (body.getPositionDesc() != null) {
            mDizhi.setText(body.getPositionDesc().toString());
        }

        isChoose(mDizhibaomiBox, body.getPositionSecrecy(), isEdit);

        // A null photo yields an empty URL, and the default avatar drawable is passed to the
        // loader as its placeholder.
        String url = "";
        if (body.getMainPic() != null) {
            url = body.getMainPic().toString();
        }
        ImageLoaderUtil.getInstance().loadImage(url, R.drawable.pic_nantx_normal,
                mPersonalInformationPhoto);
    }

    /**
     * Fills the widgets from the list-response bean. Unlike setPersionInfo, it also shows the
     * organisation name and reads getUserName and getLevelName in place of getName and
     * getTechnical.
     */
    public void setPersionInfoTwo(PersonageAvtivity personageAvtivity,GetPersonalInformationListBean.DataBean dataBean,
                                  TextView account,
                                  boolean isEdit,
                                  TextView mUserNmae,
                                  CheckBox mZhanghaobaomiBox,
                                  EditText mXingming,
                                  CheckBox mXingmingBox,
                                  CheckBox mNanBox,
                                  CheckBox mNvBox,
                                  CheckBox mXingbieBaomiBox,
                                  CheckBox mLianxifangshiBox,
                                  EditText mYouxiangEdit, CheckBox mYouxiangBaomi, EditText mLevelName, CheckBox mJinengbiaoqianBox, EditText mDizhi, CheckBox mDizhibaomiBox, EditText mInfo, CheckBox mZhicheBox, ImageView mPersonalInformationPhoto, TextView mComapanyInfo, TextView contactWay) {

        if (!isEdit) {
            mXingming.setFocusable(false);
            mYouxiangEdit.setFocusable(false);
            mLevelName.setFocusable(false);
            mDizhi.setFocusable(false);
            mInfo.setFocusable(false);
            mPersonalInformationPhoto.setClickable(false);
        }
        contactWay.setText("联系方式 : " + dataBean.getMobile());
        account.setText("账号 : " + dataBean.getMobile());
        mUserNmae.setText(dataBean.getUserName());

        isChoose(mZhanghaobaomiBox, dataBean.getMobileSecrecy(), isEdit);

        mXingming.setText(dataBean.getUserName());
        isChoose(mXingmingBox, dataBean.getMobileSecrecy(), isEdit);

        if (dataBean.getSex().equals("1")) {
            mNanBox.setChecked(true);
        } else {
            mNvBox.setChecked(true);
        }

        isChoose(mXingbieBaomiBox, dataBean.getSexSecrecy(), isEdit);

        isChoose(mLianxifangshiBox, dataBean.getMobileSecrecy(), isEdit);


            // Email is dereferenced with toString without a null check, so the bean must carry it.
            mYouxiangEdit.setText(dataBean.getEmail().toString());


        isChoose(mYouxiangBaomi, dataBean.getEmailSecrecy(), isEdit);

            mLevelName.setText(dataBean.getLevelName());

        isChoose(mJinengbiaoqianBox, dataBean.getTopicSecrecy(), isEdit);

        // The professional-title box takes its state from positionSecrecy, the same flag later
        // applied to the address box.
        isChoose(mZhicheBox, dataBean.getPositionSecrecy(), isEdit);

            // Position description is also dereferenced unguarded, so a null value throws here.
            mDizhi.setText(dataBean.getPositionDesc().toString());


        isChoose(mDizhibaomiBox, dataBean.getPositionSecrecy(), isEdit);
        // The organisation name is concatenated directly, so a null name would be displayed as the
        // text "null".
        mComapanyInfo.setText("公司(团队或组织):  " + dataBean.getOrgName());
        String url = "";
        if (dataBean.getMainPic() != null) {
            url = dataBean.getMainPic().toString();
        }
        ImageLoaderUtil.getInstance().loadImage(url, R.drawable.pic_nantx_normal,
                mPersonalInformationPhoto);
    }
}

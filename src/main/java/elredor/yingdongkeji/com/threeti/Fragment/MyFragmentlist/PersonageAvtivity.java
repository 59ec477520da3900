/*
 * Shows one user's profile with a privacy checkbox beside each field, plus a company list, a map
 * location, a role label and a head image. initData picks a mode from the "fromWhere" extra.
 * "myPage" fills the form from a passed bean and loads the organisation list, while
 * "createcompany", "projectSetting" and "otherinfo" fetch a record through quesyMyInfo. That
 * record is kept in the shared field data, which the role dialog and the head image upload read
 * later. A photo comes either from the TakePhoto album or from a camera activity, and both paths
 * end in submitHeadImg. The URL that upload returns is stored in mainPic and sent with the form on
 * submit.
 */
package elredor.yingdongkeji.com.threeti.Fragment.MyFragmentlist;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.TextureMapView;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.PermissionManager.TPermissionType;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Activity.AlternativesActivity;
import elredor.yingdongkeji.com.threeti.Activity.GetPhotoFromCameraActivity;
import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.GetCompanyListBean;
import elredor.yingdongkeji.com.threeti.Bean.GetPersonalInformationListBean;
import elredor.yingdongkeji.com.threeti.Bean.GetPersonalInformationSkillTagBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.PersonalEditorInformationBean;
import elredor.yingdongkeji.com.threeti.Bean.PersonalInformationBean;
import elredor.yingdongkeji.com.threeti.Bean.PersonalPhotoUploadBean;
import elredor.yingdongkeji.com.threeti.Bean.response.OrgListResponse;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.adapter.AddCompanyAdapter;
import elredor.yingdongkeji.com.threeti.adapter.SkillTagAdapter;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.presenter.PersonalInfoPersenter;
import elredor.yingdongkeji.com.threeti.utils.AppManager;
import elredor.yingdongkeji.com.threeti.utils.DialogUtils;
import elredor.yingdongkeji.com.threeti.utils.DrawableUtil;
import elredor.yingdongkeji.com.threeti.utils.MapUtils;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;
import elredor.yingdongkeji.com.threeti.utils.ToolUtils;

/**
 * Acts as its own TakePhoto result listener (takeSuccess, takeFail, takeCancel), as the TakePhoto
 * permission InvokeListener (invoke), and as the click listener for the role dialog's two buttons
 * (onClick).
 */
public class PersonageAvtivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener, View.OnClickListener, View.OnTouchListener {
    /**
     * Created lazily by getTakePhoto and reused by every lifecycle forwarder, so the pick request
     * and its result reach the same instance.
     */
    private TakePhoto takePhoto;
    /**
     * Set only when a permission check answers WAIT, then handed back to PermissionManager in
     * onRequestPermissionsResult so the pending photo action can continue.
     */
    private InvokeParam invokeParam;
    private String projectId;
    /**
     * Read from shared preferences in initData, but replaced by the "otherId" extra in "otherinfo"
     * mode; quesyMyInfo and querySkills use whichever value is left.
     */
    private String userId;
    private ListView mListview;
    private AddCompanyAdapter addCompanyAdapter;
    private List<GetCompanyListBean.DataBean> companyList = new ArrayList<>();
    private String mData;
    private AddCompanyAdapter.ViewHolder tag;
    private PopupWindow popupWindow;
    private String mId;
    /**
     * Record loaded by quesyMyInfo; it stays null in "myPage" mode and until the request answers,
     * which is why the role dialog checks it before use.
     */
    private GetPersonalInformationListBean.DataBean data;
    private PersonalInfoPersenter persente;
    private SkillTagAdapter mSkillTagAdapter;
    private GetPersonalInformationSkillTagBean.DataBean dataBean = new GetPersonalInformationSkillTagBean.DataBean();
    private boolean IS_SHOW_POPWINDOW = false;
    /**
     * Company rows keyed by position 0..n-1; the org list fills keys from 0 and add_company
     * appends at key list.size(), so the keys stay contiguous for the adapter.
     */
    private SparseArray<OrgListResponse.DataBean> list = new SparseArray<>();
    private TextView mCompantType;
    private AlertDialog alertDialog;
    /**
     * True by default and set to false only in "otherinfo" mode; while false, every privacy and
     * gender row ignores taps, and the presenter receives the flag when filling the form.
     */
    private boolean isEdit = true;
    @BindView(R.id.textView)
    TextView mTextView;
    @BindView(R.id.zhanghaobaomi_box)
    CheckBox mZhanghaobaomiBox;
    @BindView(R.id.xingming)
    EditText mXingming;
    @BindView(R.id.xingming_box)
    CheckBox mXingmingBox;
    @BindView(R.id.nan)
    TextView mNan;
    @BindView(R.id.nan_box)
    CheckBox mNanBox;
    @BindView(R.id.lianxifangshi)
    TextView mLianxifangshi;
    @BindView(R.id.lianxifangshi_box)
    CheckBox mLianxifangshiBox;
    @BindView(R.id.youxiang_edit)
    EditText mYouxiangEdit;
    @BindView(R.id.youxiang_baomi)
    CheckBox mYouxiangBaomi;
    @BindView(R.id.nv_box)
    CheckBox mNvBox;
    @BindView(R.id.nv)
    TextView mNv;
    @BindView(R.id.xingbie_baomi_box)
    CheckBox mXingbieBaomiBox;
    @BindView(R.id.xingbie_baomi)
    LinearLayout mXingbieBaomi;
    @BindView(R.id.et_position_myinfo)
    EditText mDizhi;
    @BindView(R.id.dizhibaomi_box)
    CheckBox mDizhibaomiBox;
    @BindView(R.id.dizhibaomi)
    LinearLayout mDizhibaomi;
    @BindView(R.id.tv_company_name_my_info)
    TextView mComapanyInfo;
    @BindView(R.id.add_company)
    TextView mAddCompany;
    @BindView(R.id.et_level_name)
    EditText mLevelName;
    @BindView(R.id.jinengbiaoqian_box)
    CheckBox mJinengbiaoqianBox;
    @BindView(R.id.jinengbiaoqian)
    LinearLayout mJinengbiaoqian;
    @BindView(R.id.youxiangbaomi)
    LinearLayout mYouxiangbaomi;
    @BindView(R.id.editText_introduce)
    EditText mInfo;
    @BindView(R.id.tv_role)
    TextView mRole;
    @BindView(R.id.xingmingbaomi)
    LinearLayout mXingmingbaomi;
    @BindView(R.id.zhanghaobaomi)
    LinearLayout mZhanghaobaomi;
    @BindView(R.id.personal_information_photo)
    ImageView mPersonalInformationPhoto;
    @BindView(R.id.zhicheng_box)
    CheckBox mZhicheBox;
    @BindView(R.id.ll_zhicheng_baomi)
    LinearLayout mZhicheg;
    @BindView(R.id.tv_role_transmation)
    TextView mRoleTrancmation;
    @BindView(R.id.tv_username)
    TextView mUserNmae;
    @BindView(R.id.ll_skills)
    LinearLayout mSkills;
    @BindView(R.id.ll_role_transfromation)
    LinearLayout mRoleTransfromation;
    @BindView(R.id.zhanghao)
    TextView mZhanghao;
    @BindView(R.id.youxiang)
    TextView mYouxiang;
    @BindView(R.id.img_submit_personal)
    TextView mSubmitInfo;
    @BindView(R.id.bianji_jineng_biaoqian_list)
    RecyclerView mBianjiJinengBiaoqianList;
    @BindView(R.id.tv_belong_department_name)
    TextView mDepartmentName;
    @BindView(R.id.ll_choose_man)
    LinearLayout mllChooseMan;
    @BindView(R.id.ll_choose_woman)
    LinearLayout mllChooseWoMan;
    @BindView(R.id.map_myinf)
    TextureMapView mMapView;
    /**
     * Local path of the image file being uploaded, chosen in submitHeadImg.
     */
    private String mCompressPath;
    private ArrayList<TImage> mTImages;
    /**
     * Mode taken from the "fromWhere" intent extra; it decides what initData loads and whether
     * submitHeadImg sends a record id.
     */
    private String mFromwhere;
    private String mUserId;
    /**
     * URL of the head image returned by a successful upload; submitPersionInfo receives it, and it
     * stays null if no photo was uploaded on this screen.
     */
    private String mainPic;
    private String mobile;
    /**
     * Number dialled by the phone row, taken from whichever source filled the form.
     */
    private String mobilePhone;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_personage_avtivity;
    }

    @Override
    protected void initView() {
        // Views must be bound before anything below touches them, including the presenter calls
        // made later with these fields.
        ButterKnife.bind(this);
        persente = new PersonalInfoPersenter();
        mMapView = findViewById(R.id.map_myinf);
        persente = new PersonalInfoPersenter();
        MapUtils.getInstance().initMap(mMapView,this,null);
        // Gives the submit button a drawable that DrawableUtil builds from the blue text colour
        // and 25.
        Drawable drawable = DrawableUtil.generateDrawable(getResources().getColor(R.color.textcolor_blue), 25);
        mSubmitInfo.setBackground(drawable);
    }
    @OnClick({R.id.ll_adress, R.id.ll_choose_woman, R.id.ll_choose_man, R.id.rl_phone,R.id.personal_information_photo, R.id.zhanghaobaomi, R.id.xingmingbaomi, R.id.tv_role_transmation,
            R.id.youxiangbaomi, R.id.lianxifangshibaomi, R.id.add_company, R.id.xingbie_baomi,
            R.id.ll_zhicheng_baomi, R.id.jinengbiaoqian, R.id.dizhibaomi, R.id.img_submit_personal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personal_information_photo:
                upLoadDiaLog();
                break;
            case R.id.zhanghaobaomi:
                if(isEdit){
                    if (mZhanghaobaomiBox.isChecked()) {
                        mZhanghaobaomiBox.setChecked(false);
                    } else {
                        mZhanghaobaomiBox.setChecked(true);
                    }
                }
                break;
            case R.id.xingmingbaomi:
                if(isEdit){
                    if (mXingmingBox.isChecked()) {
                        mXingmingBox.setChecked(false);
                    } else {
                        mXingmingBox.setChecked(true);
                    }
                }
                break;
            // The man and woman rows act as one switch: a tap on either flips both boxes, so after
            // any tap exactly one of the two is checked. For example, tapping the man row while
            // man is checked moves the check to woman.
            case R.id.ll_choose_man :
                if(isEdit){
                    if (mNanBox.isChecked()) {
                        mNanBox.setChecked(false);
                        mNvBox.setChecked(true);
                    } else {
                        mNanBox.setChecked(true);
                        mNvBox.setChecked(false);
                    }
                }
                break;
            case R.id.ll_choose_woman:
                if(isEdit){
                    if (mNvBox.isChecked()) {
                        mNanBox.setChecked(true);
                        mNvBox.setChecked(false);
                    } else {
                        mNanBox.setChecked(false);
                        mNvBox.setChecked(true);
                    }
                }
                break;
            case R.id.xingbie_baomi:
                if(isEdit){
                    if (mXingbieBaomiBox.isChecked()) {
                        mXingbieBaomiBox.setChecked(false);
                    } else {
                        mXingbieBaomiBox.setChecked(true);
                    }
                }
                break;
            case R.id.lianxifangshibaomi:
                if(isEdit){
                    if (mLianxifangshiBox.isChecked()) {
                        mLianxifangshiBox.setChecked(false);
                    } else {
                        mLianxifangshiBox.setChecked(true);
                    }
                }
                break;
            case R.id.youxiangbaomi:
                if(isEdit){
                    if (mYouxiangBaomi.isChecked()) {
                        mYouxiangBaomi.setChecked(false);
                    } else {
                        mYouxiangBaomi.setChecked(true);
                    }
                }
                break;
            case R.id.ll_zhicheng_baomi:
                if(isEdit){
                    if (mZhicheBox.isChecked()) {
                        mZhicheBox.setChecked(false);
                    } else {
                        mZhicheBox.setChecked(true);
                    }
                }
                break;
            case R.id.add_company:

                // A new company row starts with an empty short name and secrecy "Y"; the adapter
                // is created on the first add and only notified afterwards.
                OrgListResponse.DataBean bean = new OrgListResponse.DataBean();

                bean.setShortName("");
                bean.setSecrecy("Y");
                list.put(list.size(), bean);
                if(addCompanyAdapter==null) {
                    addCompanyAdapter = new AddCompanyAdapter(this, list);
                    mListview.setAdapter(addCompanyAdapter);
                }else {
                    addCompanyAdapter.notifyDataSetChanged();
                }

                // The list sits inside a scrolling layout, so its height is recomputed after every
                // add to show all rows.
                PersonageAvtivity.setListViewHeightBasedOnChildren(mListview);
                break;
            case R.id.tv_role_transmation:
                // The dialog text comes from the loaded record, so nothing opens until quesyMyInfo
                // has answered.
                if (data == null) {
                    break;
                }
                AlertDialog alertDialog = DialogUtils.getInstance().showDialog(this, R.layout.dialog_role_transfrommation);
                // Both dialog buttons are handled by this activity's onClick(View).
                alertDialog.findViewById(R.id.btn_supersede).setOnClickListener(this);
                alertDialog.findViewById(R.id.btn_role_cancle).setOnClickListener(this);
                TextView dialogTitle = (TextView) alertDialog.findViewById(R.id.tv_diaalog_title);

                EditText projectName = (EditText) alertDialog.findViewById(R.id.edit_dialog_project_name);
                EditText projectNameTwo = (EditText) alertDialog.findViewById(R.id.edit_role_project_name_two);

                String shortName = data.getShortName();
                String departmentName = data.getDepartmentName();
                int level = data.getLevel();
                // Level 1 shows the project-creator text and level 3 the department-head text; for
                // any other level both fields stay empty.
                if (level == 1) {
                    projectName.setText(shortName + "-" + "项目创建人");
                    projectNameTwo.setText(shortName + "-" + "项目创建人");
                } else if (level == 3) {
                    projectName.setText(shortName + departmentName + "部门负责人");
                    projectNameTwo.setText(shortName + departmentName + "部门负责人");
                }
                // touching the right tenth of the title closes the dialog
                dialogTitle.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // With a title width of 300 px, widthCount is 270, so a touch at x = 270
                        // or more closes the dialog.
                        int width = dialogTitle.getWidth();
                        double v1 = width * 0.9;
                        int widthCount = (int) v1;
                        if (event.getX() >= widthCount) {
                            DialogUtils.getInstance().closeDialog();
                        }
                        // Returning false lets the touch go on to the view's normal handling.
                        return false;
                    }
                });
                break;
            case R.id.jinengbiaoqian:
                if(isEdit){
                    if (mJinengbiaoqianBox.isChecked()) {
                        mJinengbiaoqianBox.setChecked(false);
                    } else {
                        mJinengbiaoqianBox.setChecked(true);
                    }
                }
                break;
            case R.id.dizhibaomi:
                if(isEdit){
                    if (mDizhibaomiBox.isChecked()) {
                        mDizhibaomiBox.setChecked(false);
                    } else {
                        mDizhibaomiBox.setChecked(true);
                    }
                }
                break;
            case R.id.img_submit_personal:
                // The presenter reads every field and checkbox directly from the views, along with
                // mainPic.
                persente.submitPersionInfo(this, mZhanghaobaomiBox, mXingming, mXingmingBox, mNanBox, mNvBox, mXingbieBaomiBox, mLianxifangshiBox, mYouxiangEdit, mYouxiangBaomi, mLevelName,
                        mJinengbiaoqianBox, mDizhi, mDizhibaomiBox, mInfo, mZhicheBox, mainPic,  new Callback<PersonalEditorInformationBean>() {
                            @Override
                            public void onResponse(Call<PersonalEditorInformationBean> call, Response<PersonalEditorInformationBean> response) {
                                // Code 200 returns the app to its home screen through AppManager;
                                // any other code shows the server message as a toast. Network
                                // failures are ignored.
                                if (response.body().getCode() == 200) {
                                    if (mFromwhere != null && mFromwhere == "createcompany") {
                                        AppManager.getAppManager().backHome();
                                    } else
                                     {
                                        AppManager.getAppManager().backHome();
                                    }
                                } else {

                                    ToastUtils.showShort( "" + response.body().getMsg().toString());
                                }
                            }
                            @Override
                            public void onFailure(Call<PersonalEditorInformationBean> call, Throwable t) {
                            }
                        });
                break;
            case R.id.ll_adress:
                DialogUtils.getInstance().bingoShow(this);
                break;
            case R.id.rl_phone:
               String phoneNum = LocalDataPackage.getInstance().getPhoneNum();
               // mobilePhone is the shown user's number: the passed bean's in "myPage" mode, the
               // loaded record's otherwise. Tapping your own number shows a warning instead of
               // dialing.
               if(phoneNum.equals(mobilePhone)) {
                   DialogUtils.getInstance().bingoShow(this,R.mipmap.warning,"这是您本人的电话,无法给自己打电话");
               }else {
                   ToolUtils.callPhone(this,mobilePhone);
               }

                break;
        }
    }
    private void upLoadDiaLog() {
        // Offers two sources for the head image. The album path goes through TakePhoto and ends in
        // takeSuccess. The camera path starts a separate activity and ends in onActivityResult
        // with request code 108.
        AlertDialog alertDialog = DialogUtils.getInstance().showDialog(this, R.layout.photoitem);
        TextView xiangce = (TextView) alertDialog.findViewById(R.id.photo_album);
        TextView paise = (TextView) alertDialog.findViewById(R.id.photo_photograph);
        xiangce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogUtils.getInstance().closeDialog();
                // Compression and options must be set on the TakePhoto instance before the pick
                // call, which asks for at most one image.
                configCompress(getTakePhoto());
                configTakePhotoOption(getTakePhoto());
                getTakePhoto().onPickMultiple(1);

            }
        });
        paise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.getInstance().closeDialog();
                Intent intent = new Intent(PersonageAvtivity.this, GetPhotoFromCameraActivity.class);
                startActivityForResult(intent, 108);
            }
        });
    }
    @Override
    protected void initData() {
        // Project and user ids come from shared preferences; a missing key yields an empty string.
        projectId = SharedPrefUtil.getString(this, "projectId", "");
        userId = SharedPrefUtil.getString(this, "userId", "");
        mFromwhere = getIntent().getStringExtra("fromWhere");
        // A missing or empty "fromWhere" leaves the form empty, with no request sent.
        if (!TextUtils.isEmpty(mFromwhere)) {
            switch (mFromwhere) {
                case "createcompany":
                    mSkills.setVisibility(View.GONE);
                    mRoleTransfromation.setVisibility(View.VISIBLE);
                    quesyMyInfoTryCatch();
                    break;
                case "myPage":
                    // The "userInfo" bundle carries a serialized PersonalInformationBean.DataBean
                    // under the same key; the form is filled from it, and this mode never loads
                    // data.
                    Bundle userInfo = getIntent().getBundleExtra("userInfo");
                    if (userInfo != null) {
                        PersonalInformationBean.DataBean serializable = (PersonalInformationBean.DataBean) userInfo.getSerializable("userInfo");
                        // Any exception while filling the form from the bean is swallowed, so the
                        // org list request below still runs.
                        try{
                            mobilePhone = serializable.getMobile();
                            persente.setPersionInfo(this, serializable, isEdit, mUserNmae, mZhanghao, mZhanghaobaomiBox,
                                    mXingming, mXingmingBox, mNanBox, mNvBox, mXingbieBaomiBox, mLianxifangshiBox, mYouxiangEdit,
                                    mYouxiangBaomi, mLevelName, mJinengbiaoqianBox, mDizhi, mDizhibaomiBox, mInfo, mZhicheBox,
                                    mPersonalInformationPhoto,mLianxifangshi);
                            if (serializable.getPositionDesc()!=null) {
                                MapUtils.getInstance().souSuo(serializable.getPositionDesc().toString());
                            }
                        }catch (Exception e){

                        }
                        // Organisations are loaded for the project id held in LocalDataPackage,
                        // not the one from shared preferences. Row i of the response goes to key
                        // i, and the adapter is rebuilt before the list is resized.
                        RequestMethods.getInstance().getOrgList(PersonageAvtivity.this, LocalDataPackage.getInstance().getProjectId(), new Callback<OrgListResponse>() {
                            @Override
                            public void onResponse(Call<OrgListResponse> call, Response<OrgListResponse> response) {
                                if (response.body().getCode() == 200) {
                                    List<OrgListResponse.DataBean> data = response.body().getData();
                                    for (int i = 0; i < data.size(); i++) {
                                        OrgListResponse.DataBean dataBean = data.get(i);
                                        list.put(i, dataBean);
                                    }
                                    addCompanyAdapter = new AddCompanyAdapter(PersonageAvtivity.this, list);
                                    mListview.setAdapter(addCompanyAdapter);
                                    PersonageAvtivity.setListViewHeightBasedOnChildren(mListview);
                                }
                                // Skills are requested after any response, whether or not the code
                                // is 200.
                                querySkills(userId);
                            }

                            @Override
                            public void onFailure(Call<OrgListResponse> call, Throwable t) {

                            }
                        });
                    }
                    mSkills.setVisibility(View.VISIBLE);
                    mRoleTransfromation.setVisibility(View.GONE);
                    break;
                case "projectSetting":
                    mSkills.setVisibility(View.GONE);
                    mRoleTransfromation.setVisibility(View.VISIBLE);
                    quesyMyInfoTryCatch();
                    break;
                case "otherinfo"://他人信息跳转过来的
                    // Another user's profile opens read-only: the id comes from "otherId", a null
                    // id becomes "", and the submit and add-company controls are hidden.
                    String otherId = getIntent().getStringExtra("otherId");
                    userId = otherId;
                    isEdit = false;
                    if(userId ==null){
                        userId="";
                    }
                    mSubmitInfo.setVisibility(View.GONE);
                    mAddCompany.setVisibility(View.GONE);
                    quesyMyInfoTryCatch();
                    break;

            }
        }
    }

    private void quesyMyInfoTryCatch() {

            quesyMyInfo();

    }

    private void quesyMyInfo() {

        // The current userId is passed as both user arguments. On code 200 with data, the record
        // is stored in data and becomes the source for the phone number, the map search, the form
        // fields and the role text.
        RequestMethods.getInstance().getProjectListRole(projectId, userId, userId, new Callback<GetPersonalInformationListBean>() {
            @Override
            public void onResponse(Call<GetPersonalInformationListBean> call, Response<GetPersonalInformationListBean> response) {
                if (response.body().getCode() == 200) {
                    if (response.body().getData() != null) {
                        data = response.body().getData();
                        mobilePhone = data.getMobile();
                        if (data.getPositionDesc()!=null) {
                            MapUtils.getInstance().souSuo(data.getPositionDesc().toString());
                        }
                        persente.setPersionInfoTwo(PersonageAvtivity.this, data, mZhanghao, isEdit, mUserNmae, mZhanghaobaomiBox, mXingming, mXingmingBox,
                                mNanBox, mNvBox, mXingbieBaomiBox, mLianxifangshiBox, mYouxiangEdit, mYouxiangBaomi, mLevelName,
                                mJinengbiaoqianBox, mDizhi, mDizhibaomiBox, mInfo, mZhicheBox,
                                mPersonalInformationPhoto,mComapanyInfo,mLianxifangshi);

                        // Sex "1" additionally checks the man box after the presenter has filled
                        // the form.
                        if(data.getSex().equals("1")){
                            mNanBox.setChecked(true);
                        }

                        // A non-null isMyProject marks the user as project creator whatever the
                        // level. Otherwise level 1 is company representative, 3 is department head
                        // and 4 is department member, and only levels 3 and 4 show a department
                        // name.
                        if (data.getIsMyProject() != null) {
                            mRole.setText("角色: " + "项目创建人");
                        } else {
                            switch (data.getLevel()) {
                                case 1:
                                    mRole.setText("角色: " + "公司代表");
                                    break;
                                case 3:
                                    mDepartmentName.setText("部门:" + data.getDepartmentName());
                                    mRole.setText("角色: " + "部门负责人");
                                    break;
                                case 4:
                                    mDepartmentName.setText("部门:" + data.getDepartmentName());
                                    mRole.setText("角色: " + "部门成员");
                                    // Department members get no role-transfer link.
                                    mRoleTrancmation.setVisibility(View.INVISIBLE);
                                    break;

                            }
                        }
                    }
                }
                // Skills are requested even when the record request returns a non-200 code.
                querySkills(userId);
            }

            @Override
            public void onFailure(Call<GetPersonalInformationListBean> call, Throwable t) {

            }
        });

    }


    private void querySkills(String userId) {
        RequestMethods.getInstance().querySkills(PersonageAvtivity.this, userId, new Callback<GetPersonalInformationSkillTagBean>() {

            @Override
            public void onResponse(Call<GetPersonalInformationSkillTagBean> call, Response<GetPersonalInformationSkillTagBean> response) {
                if (response.body().getCode() == 200) {
                    if (response.body().getData() != null) {
                    }
                }
            }

            @Override
            public void onFailure(Call<GetPersonalInformationSkillTagBean> call, Throwable t) {

            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TakePhoto restores its own saved state from the same bundle as the activity.
        getTakePhoto().onCreate(savedInstanceState);
        mUserId = getIntent().getStringExtra("userId");
        // The company list view is looked up here; the resize call returns early until an adapter
        // has been set.
        mListview = (ListView) findViewById(R.id.listview_myinfo);

        setListViewHeightBasedOnChildren(mListview);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_supersede:
                DialogUtils.getInstance().closeDialog();
                Bundle bundle = new Bundle();
                // The replacement screen gets the loaded record as "projectInfo" inside a bundle
                // stored under the extra of the same name, with fromWhere "personageInfo".
                bundle.putSerializable("projectInfo", data);
                bundle.putString("fromWhere", "personageInfo");
                Intent intent = new Intent(PersonageAvtivity.this, AlternativesActivity.class);
                intent.putExtra("projectInfo", bundle);
                startActivity(intent);
                break;
            case R.id.btn_role_cancle:
                DialogUtils.getInstance().closeDialog();

                break;

        }

    }
    @Override
    public TPermissionType invoke(InvokeParam invokeParam) {
        // Answers permission checks for the TakePhoto proxy. WAIT means a system request is
        // pending, so the call is stored for onRequestPermissionsResult.
        TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }
    private void configCompress(TakePhoto takePhoto) {
        // 50 * 1024 gives a size limit of 51200, with 200 as the pixel limit; enableReserveRaw
        // keeps the original file beside the compressed one.
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(50 * 1024)
                .setMaxPixel(200)
                .enableReserveRaw(true)
                .create();
        takePhoto.onEnableCompress(config, true);
    }
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Makes TakePhoto pick from its own gallery screen instead of the system picker.
        builder.setWithOwnGallery(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The implementation is wrapped by TakePhotoInvocationHandler, so its calls pass
            // through the invoke permission check first.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto sees every result first and reports album picks through takeSuccess. Only
        // request code 108 with RESULT_OK is the camera activity, which returns its images in the
        // "images" extra.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 108:
                    ArrayList<TImage> TImages = (ArrayList<TImage>) data.getSerializableExtra("images");
                    submitHeadImg(TImages);
                    break;
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The library turns the system answer into a permission type and resumes or drops the
        // stored invokeParam.
        TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }
    @Override
    public void takeSuccess(TResult result) {
        // The picked images are kept in mTImages and uploaded at once.
        mTImages = result.getImages();
        submitHeadImg(mTImages);
    }
    private void submitHeadImg(ArrayList<TImage> mTImages) {
        // Only the first image is used. When it has no compressed copy, the original path is
        // uploaded instead.
        if (mTImages.get(0).getCompressPath() == null) {
            mCompressPath = mTImages.get(0).getOriginalPath();
        } else {
            mCompressPath = mTImages.get(0).getCompressPath();
        }

        MultipartBody.Part part = null;
        // The file goes out as form field "uploaded_file" with its own file name; if building the
        // part throws, the stack trace is printed and part stays null.
        try {
            File file = new File(mCompressPath);
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
            part = MultipartBody.Part.createFormData("uploaded_file", file.getName(), requestFile);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The upload is keyed by the id of the record loaded by quesyMyInfo. "myPage" loads no
        // such record, and uploads the user's own head image.
        RequestMethods.getInstance().submitHeadImg(this, TextUtils.equals("myPage", mFromwhere) ? null : data.getId(), part, new Callback<PersonalPhotoUploadBean>() {
            @Override
            public void onResponse(Call<PersonalPhotoUploadBean> call, Response<PersonalPhotoUploadBean> response) {
                // On code 200 the returned URL becomes mainPic and is shown right away, skipping
                // Glide's memory cache so a cached copy is not shown in its place.
                if (response.body().getCode() == 200) {
                    mainPic = response.body().getData();

                    Glide.with(PersonageAvtivity.this).
                            load(mainPic).
                            apply(RequestOptions.skipMemoryCacheOf(true)).
                            into(mPersonalInformationPhoto);
                }
            }

            @Override
            public void onFailure(Call<PersonalPhotoUploadBean> call, Throwable t) {

            }
        });

    }
    @Override
    public void takeFail(TResult result, String msg) {
    }
    @Override
    public void takeCancel() {
    }

    /**
     * Makes a list view inside a scrolling parent tall enough to show every row at once. Each row
     * is measured with an unspecified size and the heights are added together. When headers or
     * footers wrap the adapter, only the inner AddCompanyAdapter rows are counted.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        if (listView == null) return;

        AddCompanyAdapter listAdapter;
        if (listView.getAdapter() instanceof HeaderViewListAdapter) {
            HeaderViewListAdapter adapter = (HeaderViewListAdapter) listView.getAdapter();
            listAdapter = (AddCompanyAdapter) adapter.getWrappedAdapter();
        } else {
            listAdapter = (AddCompanyAdapter) listView.getAdapter();
        }
        // With no adapter yet there is nothing to measure, so the height is left unchanged.
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows. For example, three rows of 100 px with 2 px dividers
        // give 300 + 2 * 2 = 304 px, and an empty adapter gives 0.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));
        listView.setLayoutParams(params);
    }
}

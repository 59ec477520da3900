/*
 * Drives one project form through several entry routes, chosen by the "fromWhere" string in the
 * launching intent's bundle: creating a new project, finishing an unfinished one, and viewing or
 * editing an existing project, either from project settings (as creator or as a member) or from
 * the current-project editor. initData reads the route, sets PROJECT_TYPE, creates the presenters
 * and starts the loads. Presenter callbacks fill the form through setDataToView, which flips
 * isEdit in changeEditState, and setViewStatus/setViewIsEdit then enable or lock the fields. Each
 * date is held twice: as a display string (beginTime/endTime) that gets submitted, and as a
 * numeric stamp (startTime/stopTime) used only for the start-before-end checks. The Done button
 * packs the fields into a 16-slot array in subMitCreateData and hands it to the presenter for the
 * route; the submit callbacks then open the company page or close the screen.
 */
package elredor.yingdongkeji.com.threeti.Fragment.HomePageActivity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Activity.CreateCompanyPage;
import elredor.yingdongkeji.com.threeti.Activity.ProjectImageActivity;
import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.CreateProjectMessageBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.SelfMotionCarouselPicture;
import elredor.yingdongkeji.com.threeti.Bean.response.ProjectDeatilResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.UnfinsgedProjectResponse;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.callback.ResponseCallBack;
import elredor.yingdongkeji.com.threeti.http.HttpListener;
import elredor.yingdongkeji.com.threeti.http.HttpRequest;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.manager.ProjectManager;
import elredor.yingdongkeji.com.threeti.newlog.AddTitleDialog;
import elredor.yingdongkeji.com.threeti.presenter.BaseActivityPresenter;
import elredor.yingdongkeji.com.threeti.presenter.CreateProjectPresenter;
import elredor.yingdongkeji.com.threeti.project.CreateNewProjectPresenter;
import elredor.yingdongkeji.com.threeti.project.CreateProjectContract;
import elredor.yingdongkeji.com.threeti.project.EditProjectContract;
import elredor.yingdongkeji.com.threeti.project.EditProjectPresenter;
import elredor.yingdongkeji.com.threeti.utils.Commonutils;
import elredor.yingdongkeji.com.threeti.utils.DialogUtils;
import elredor.yingdongkeji.com.threeti.utils.DrawableUtil;
import elredor.yingdongkeji.com.threeti.utils.GlideImageLoader;
import elredor.yingdongkeji.com.threeti.utils.JsonUtil;
import elredor.yingdongkeji.com.threeti.utils.SoftKeyBoardListener;
import elredor.yingdongkeji.com.threeti.utils.StringUtils;
import elredor.yingdongkeji.com.threeti.utils.TimeUtils;
import elredor.yingdongkeji.com.threeti.utils.ViewUtils;

/**
 * The activity is its own click listener for the dialog buttons and popup items (onClick), the
 * view for both presenter contracts, the TextWatcher on the short-name field (registered only in
 * the createproject route), and the soft-keyboard listener registered in initView.
 */
public class CreateActivity extends BaseActivity implements View.OnClickListener,
        EditProjectContract.View, CreateProjectContract.View,
        TextWatcher, SoftKeyBoardListener.OnSoftKeyBoardChangeListener {

    /**
     * Carousel for the project images; it starts with the empty imgList and is refreshed with
     * creatBanner.update whenever a new list arrives.
     */
    @BindView(R.id.creat_banner)
    Banner creatBanner;
    @BindView(R.id.tv_custom_title)
    TextView mTitle;
    @BindView(R.id.tv_del_one)
    TextView tv_del_one;
    @BindView(R.id.ll_project_one)
    LinearLayout ll_project_one;
    @BindView(R.id.tv_del_two)
    TextView tv_del_two;
    @BindView(R.id.ll_project_two)
    LinearLayout ll_project_two;
    @BindView(R.id.tv_del_three)
    TextView tv_del_three;
    @BindView(R.id.ll_project_three)
    LinearLayout ll_project_three;
    @BindView(R.id.ll_remarks)
    LinearLayout ll_remarks;
    @BindView(R.id.tv_remarks_name)
    TextView tv_remarks_name;

    @BindView(R.id.img_title_right)
    ImageView titleRightImg;//标题栏右边的编辑按钮

    @BindView(R.id.add_photo)
    RelativeLayout mAddPhoto;//添加项目图片

    @BindView(R.id.tv_project_type)
    TextView mProjectType;//项目类型

    @BindView(R.id.tv_project_hint)
    TextView mPeijectHint;//节点提示

    @BindView(R.id.ll_node_name)
    LinearLayout mLlNodeName;//节点提示（编辑完成时候用）

    @BindView(R.id.ll_project_title)
    LinearLayout mLlProectTitle;// 项目名称(编辑完成时候用）

    @BindView(R.id.quancheng)
    EditText mQuancheng;//项目全称

    @BindView(R.id.jiancheng)
    EditText mJiancheng;//项目简称

    @BindView(R.id.wancheng)
    TextView mWancheng;//完成

    @BindView(R.id.qishiriqi)
    TextView mQishiriqi;//起始日期

    @BindView(R.id.qishiriqi_group)
    LinearLayout mQishiriqiGroup;//起始日期

    @BindView(R.id.zhongzhiriqi)
    TextView mZhongzhiriqi;//结束日期

    @BindView(R.id.zhongzhiriqi_group)
    LinearLayout mZhongzhiriqiGroup;//结束日期


    @BindView(R.id.create_project_one)
    EditText mProjectOne;//项目属性1

    @BindView(R.id.project_two)
    EditText mProjecTwo;//项目属性2


    @BindView(R.id.guimo)
    EditText mGuimo;//规模

    @BindView(R.id.zaojia)
    EditText mZaojia;//造价

    @BindView(R.id.create_project_three)
    EditText mCreateProjectThree;//项目属性3

    @BindView(R.id.dizhi)
    EditText mDizhi;//地址

    @BindView(R.id.edit_people_num)
    EditText mPeopleNum;//参与人数

    @BindView(R.id.miaoshuneirong)
    EditText mMiaoshuneirong;//项目描述

    @BindView(R.id.img_start_time_left)
    RelativeLayout mStartTimeLeft;//开始时间左反选择

    @BindView(R.id.img_start_time_right)
    RelativeLayout mStartTimeRight;//开始时间你右反选择

    @BindView(R.id.img_end_time_left)
    RelativeLayout mEndTimeLeft;//结束时间左反选择

    @BindView(R.id.img_end_time_right)
    RelativeLayout mEndTimeRight;//结束时间你右反选择

    @BindView(R.id.project_start_tie)
    TextView mQishishijian;//开始时间

    @BindView(R.id.projrct_end_time)
    TextView mZhongzhishijian;//结束时间


    @BindView(R.id.et_node_type)
    EditText mProjectNodeType;//节点提示

    @BindView(R.id.et_project_title_name)
    EditText mProjectTitleName;//项目类型


    @BindView(R.id.ll_create_project)
    LinearLayout mCreateProject;

    @BindView(R.id.tv_lnclue_time)
    LinearLayout mTime;

    @BindView(R.id.create_project_add)
    ImageView mCreateProjectAdd;


    @BindView(R.id.create_project_txt1)
    TextView mCreateProjectTxt1;

    /**
     * Holds the popup currently shown by showPop; dismissPopupWindow and the dismiss listener set
     * it back to null, so a non-null value means a popup may still be on screen.
     */
    private PopupWindow popupWindow;
    /**
     * Written only by showDataDialog; month is stored 1-based there, after adding 1 to the
     * picker's 0-based month.
     */
    private int years, month, day;
    /**
     * Supplies the initial year, month and day shown by showDataDialog.
     */
    private Calendar c;
    private String beginTime;//起始日期
    private String endTime;//终止日期
    /**
     * Numeric stamp of the start date, from TimeUtils.dateToStampLong; the date arrow and picker
     * handlers compare it with stopTime before accepting a new date.
     */
    private long startTime;
    /**
     * Numeric stamp of the end date; the start-date picker treats a value of 1000 or less as no
     * end date and skips its order check.
     */
    private long stopTime;

    /**
     * Image paths shown in the banner; replaced as a whole by onActivityResult or
     * onGetImageListResult, and passed to ProjectImageActivity when the banner is tapped in edit
     * mode.
     */
    private ArrayList<String> imgList = new ArrayList<>();


    private CreateNewProjectPresenter newProjectPresenter;//创建新的项目处理器
    /**
     * Not created in the projectUnfinshed route until the dialog's edit button is tapped; until
     * then the unfinished-route submit in subMitCreateData sends nothing.
     */
    private EditProjectPresenter editProjectPresenter;

    /**
     * Set per route in initData, forced to 1 when the unfinished project's edit button is tapped
     * or after a successful create; it decides whether the short name is editable and whether it
     * is required on submit.
     */
    private int PROJECT_TYPE = 0;//1.项目创建者 2.成员 0：创建新的项目

    //以下为编辑项目需要的参数
    private String projectId;
    /**
     * In the settings routes an empty value is replaced with mUserId, but only after the check
     * that sets PROJECT_TYPE, so an empty creator id still makes the user a member (type 2).
     */
    private String creatorId;//项目创建者的userID
    /**
     * Current user's id, read once from LocalDataPackage in initData and compared with creatorId
     * to choose between creator and member.
     */
    private String mUserId;
    /**
     * True while the form is editable; toggled by changeEditState and also gating the banner click
     * that opens the image editor.
     */
    private boolean isEdit = false;
    /**
     * Filled from the loaded project detail's id in setDataToView and submitted as params[15];
     * stays empty until that detail arrives, and an empty value is sent as "".
     */
    private String projectUserId = "";
    private ProjectDeatilResponse.DataBean.DetailBean mEditProjectInfo;//编辑项目中需要

    private CreateProjectPresenter projectPresenter;//用于删除未完成的项目
    /**
     * Submitted as params[0]; a null value, meaning no image was chosen, is sent as an empty
     * string.
     */
    private String mServerProjectImg;//服务器返回的图片地址


    /**
     * Supplies the layout resource for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_create;
    }

    @Override
    protected void initView() {
        // The ButterKnife binding must run before any @BindView field is touched; every later line
        // in initView relies on it.
        ButterKnife.bind(this);
        // Builds a blue background drawable for the Done button from the colour resource and the
        // value 25.0F.
        Drawable drawable = DrawableUtil.generateDrawable(getResources().getColor(R.color.textcolor_blue),
                25.0F);
        mWancheng.setBackground(drawable);

        ViewUtils.setEditCanScroll(mQuancheng);
        ViewUtils.setEditCanScroll(mJiancheng);
        ViewUtils.setEditCanScroll(mDizhi);
        ViewUtils.setEditCanScroll(mGuimo);

        // The participant count is display-only: disabling it and removing its background makes it
        // read as plain text, and its value is written by initData or setDataToView.
        mPeopleNum.setEnabled(false);
        mPeopleNum.setBackground(null);

        // Registers for keyboard show and hide events; keyBoardHide uses this to warn when the
        // short name is still empty.
        SoftKeyBoardListener.setListener(this,this);

    }

    /**
     * Route key from the launch bundle; it stays null when the bundle is missing, in which case no
     * route branch runs and only the default dates are set. After a successful create it is
     * switched to "projectUnfinshed".
     */
    private String fromWhere;

    /**
     * Runs once per screen: it picks the route, starts the loads for that route, then sets both
     * dates to today and colours the photo hint.
     */
    @Override
    protected void initData() {
        // Created on every route, but used only by the delete button of the unfinished-project
        // dialog.
        projectPresenter = new CreateProjectPresenter();

        mUserId = LocalDataPackage.getInstance().getUserId();
        // The banner is configured before any route starts loading, because the image callbacks
        // call creatBanner.update on it.
        initBanner();

        //这里进行了复用，分别判断
        Bundle bundleExtra = getIntent().getBundleExtra("fromWhere");
        if (bundleExtra != null) {
            fromWhere = bundleExtra.getString("fromWhere");
            // Unfinished route: the detail is fetched directly through RequestMethods instead of a
            // presenter, and on success a dialog shows the project's short name with edit, delete
            // and cancel buttons. PROJECT_TYPE stays 0 until edit is tapped.
            if ("projectUnfinshed".equals(fromWhere)) {
                //从底部弹出的Dialog跳转过来----未完成项目
                projectId = bundleExtra.getString("projectId");
                RequestMethods.getInstance().unfinshedPprojectDetail(this, projectId, new retrofit2.Callback<UnfinsgedProjectResponse>() {
                    @Override
                    public void onResponse(Call<UnfinsgedProjectResponse> call, Response<UnfinsgedProjectResponse> response) {
                        // Only code 200 opens the dialog; any other code leaves the form empty
                        // with no message.
                        int code = response.body().getCode();
                        if (code == 200) {
                            UnfinsgedProjectResponse.DataBean data = response.body().getData();
                            //dialog展示
                            AlertDialog alertDialog = DialogUtils.getInstance().showDialog(CreateActivity.this, R.layout.dialog_unfinsh_project);
                            TextView projectName = (TextView) alertDialog.findViewById(R.id.tv_unfinsh_proect_name);
                            TextView delProject = (TextView) alertDialog.findViewById(R.id.tv_delete_project);

                            // All three dialog buttons report to this activity's onClick, which
                            // tells them apart by view id.
                            projectName.setText(data.getShortName());
                            alertDialog.findViewById(R.id.tv_edit_project).setOnClickListener(CreateActivity.this);
                            alertDialog.findViewById(R.id.tv_editt_cancle).setOnClickListener(CreateActivity.this);
                            delProject.setOnClickListener(CreateActivity.this);
                        }

                    }

                    @Override
                    public void onFailure(Call<UnfinsgedProjectResponse> call, Throwable t) {

                    }
                });
                // Shown until real project data replaces it, because no member count has been
                // loaded at this point.
                mPeopleNum.setText("1人");
            } else if ("createproject".equals(fromWhere)) {
                //底部的创建新项目-----新建项目
                newProjectPresenter = new CreateNewProjectPresenter(this);
                // Both presenters are created here: the first submit goes through
                // newProjectPresenter, and editProjectPresenter is used once a successful create
                // has switched fromWhere to "projectUnfinshed".
                editProjectPresenter = new EditProjectPresenter(this);
                // Type 0 marks a brand-new project, which subMitCreateData routes to
                // submitCreateData.
                PROJECT_TYPE = 0;
                mPeopleNum.setText("1人");
                // From here on, every edit of the short name is copied into the full-name field
                // through afterTextChanged.
                mJiancheng.addTextChangedListener(this);
            } else if ("projectSetting_creator".equals(fromWhere) || "projectSetting_personal".equals(fromWhere)) {
                //设置项目-创建者和编辑 或者个人 --编辑项目
                mWancheng.setText("编辑完成");
                // The project comes from LocalDataPackage, not from the bundle, so this screen
                // edits whatever project is currently stored there; only the creator id comes from
                // the bundle.
                projectId = LocalDataPackage.getInstance().getProjectId();
                creatorId = bundleExtra.getString("projectsetting_creatorid");
                LogUtils.i("设置项目：" + mUserId + "---" + creatorId + "---" + fromWhere);
                editProjectPresenter = new EditProjectPresenter(this);

                SpannableStringBuilder spanBuilder;
                // Creator only when the creator id is present and equals the current user. For
                // example, creatorId "u1" with mUserId "u1" gives type 1, while an empty creatorId
                // gives type 2.
                if (!TextUtils.isEmpty(creatorId) && TextUtils.equals(creatorId, mUserId)) {
                    //创建者
                    PROJECT_TYPE = 1;
                    spanBuilder = new SpannableStringBuilder("项目概况");
                } else {
                    PROJECT_TYPE = 2;
                    //个人
                    if (TextUtils.equals("projectSetting_creator", fromWhere)) {
                        spanBuilder = new SpannableStringBuilder("项目概况");
                    } else {
                        spanBuilder = new SpannableStringBuilder("项目概况");
                    }
                }
                // The image list is requested with creatorId before the empty-value fallback
                // below, so an empty id is passed as it is; the from_edit_current_project branch
                // applies the fallback first.
                editProjectPresenter.getImageList(projectId, creatorId);
                if (TextUtils.isEmpty(creatorId)) {
                    //creatorId为空时使用当前用户
                    creatorId = mUserId;
                }

                // The detail request uses the current user's id; its result arrives in
                // onProjectInfoFinishResult, which fills the form and flips it into edit mode.
                editProjectPresenter.getProjectInfoFinish(projectId, mUserId);

                // The title icon stays hidden, but its selected state is still the toggle that
                // changeEditState reads to switch between viewing and editing.
                titleRightImg.setVisibility(View.GONE);
                titleRightImg.setImageResource(R.drawable.selector_edit_project);

                // Starting with isEdit false makes setViewStatus below lock every field until the
                // detail arrives.
                isEdit = false;
                // The grey span starts at index 4. With the four-character title the range is 4 to
                // 4 and colours nothing; only characters after the fourth would be greyed.
                spanBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.project_gray)),
                        4, spanBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTitle.setText(spanBuilder);//设置标题

                // At this point it resolves to setViewIsEdit with isEdit false, so the form is
                // read-only while loading.
                setViewStatus();
            } else if (TextUtils.equals("from_edit_current_project", fromWhere)) {
                // Current-project route: same setup as the settings routes, except that the
                // creator id fallback runs before the image request and the title icon is made
                // visible and then hidden again.
                mWancheng.setText("编辑完成");
                creatorId = bundleExtra.getString("projectsetting_creatorid");

                LogUtils.i("设置项目：" + creatorId + "---" + fromWhere);
                projectId = LocalDataPackage.getInstance().getProjectId();
                editProjectPresenter = new EditProjectPresenter(this);

                SpannableStringBuilder spanBuilder;
                if (!TextUtils.isEmpty(creatorId) && TextUtils.equals(creatorId, mUserId)) {
                    //创建者
                    PROJECT_TYPE = 1;
                    spanBuilder = new SpannableStringBuilder("项目概况");
                } else {
                    PROJECT_TYPE = 2;
                    //个人
                    if (TextUtils.equals("projectSetting_creator", fromWhere)) {
                        spanBuilder = new SpannableStringBuilder("项目概况");
                    } else {
                        spanBuilder = new SpannableStringBuilder("项目概况");
                    }
                }
                // An empty creator id is replaced by the current user before both requests below,
                // unlike the settings branch.
                if (TextUtils.isEmpty(creatorId)) {
                    //creatorId为空时使用当前用户
                    creatorId = mUserId;
                }
                editProjectPresenter.getImageList(projectId, creatorId);
                editProjectPresenter.getProjectInfoFinish(projectId, mUserId);

                titleRightImg.setVisibility(View.VISIBLE);
                titleRightImg.setImageResource(R.drawable.selector_edit_project);
                titleRightImg.setVisibility(View.GONE);
                isEdit = false;
                // Math.min keeps the span start within the text length: with four characters the
                // start is min(5, 4) = 4, giving an empty range and no exception.
                spanBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.project_gray)),
                        Math.min(5, spanBuilder.length()), spanBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTitle.setText(spanBuilder);//设置标题


                setViewStatus();
            }
        }

        // Both dates default to today's date string, and their stamps are derived from the same
        // strings, so the ordering checks start out equal; the edit routes overwrite the labels
        // and stamps later in setDataToView.
        beginTime = TimeUtils.getCurrentNyr();
        endTime = TimeUtils.getCurrentNyr();
        mQishishijian.setText(beginTime);
        mZhongzhishijian.setText(endTime);
        startTime = TimeUtils.dateToStampLong(beginTime);
        stopTime = TimeUtils.dateToStampLong(endTime);


        // The first three characters of the photo hint are coloured red. The layout text must be
        // at least three characters long, or setSpan throws.
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(mCreateProjectTxt1.getText().toString());
        spanBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_colo_red_light)),
                0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mCreateProjectTxt1.setText(spanBuilder);
    }

    /**
     * Configures the carousel once with the current, still empty, image list; later lists are
     * shown through creatBanner.update, not through setImages.
     */
    private void initBanner() {
        //设置banner样式
        creatBanner.setBannerStyle(1);
        //设置图片加载器
        creatBanner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        creatBanner.setImages(imgList);
        //设置banner动画效果
        creatBanner.setBannerAnimation(Transformer.Default);

        //设置自动轮播
        creatBanner.isAutoPlay(true);
        //设置轮播时间
        creatBanner.setDelayTime(2000);
        //设置指示器位置（当banner模式中有指示器时）
        creatBanner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        creatBanner.start();
        //添加点击事件
        creatBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                // Tapping the banner opens the image editor only in edit mode. It sends the
                // current list in a bundle under "img" together with the route, and the reply
                // comes back to onActivityResult with request code 2.
                if (isEdit) {
                    //如果有图片
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("img", imgList);

                    Intent inten = new Intent(CreateActivity.this, ProjectImageActivity.class);
                    inten.putExtra("fromWhere", fromWhere);
                    inten.putExtra("img", bundle);
                    startActivityForResult(inten, 2);
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }

    /**
     * Runs on every resume, so the header text and search icon are reset again after returning
     * from the image picker or the company page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //修改项目名称
        if (!TextUtils.isEmpty(fromWhere) && "createproject".equals(fromWhere)) {
            // projectNameTv and searchImg are not declared in this class and come from the base
            // activity; the null checks cover layouts that lack them.
            if (projectNameTv != null) {
                projectNameTv.setText("创建项目中");
            }
            if (searchImg != null) {
                searchImg.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * Single ButterKnife handler for all form buttons; popup items and dialog buttons go to
     * onClick instead.
     */
    @OnClick({R.id.add_photo, R.id.tv_project_type, R.id.tv_project_hint, R.id.wancheng, R.id.tv_remarks_name,
            R.id.img_start_time_left, R.id.project_start_tie, R.id.img_start_time_right,
            R.id.img_end_time_left, R.id.projrct_end_time, R.id.img_end_time_right, R.id.tv_modify_remark,
            R.id.tv_del_one, R.id.tv_del_two, R.id.tv_del_three
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_photo:
                //选择图片的页面
                Intent inten = new Intent(this, ProjectImageActivity.class);
                // The route sent to the image picker is always "createproject" here, whatever
                // route this screen is in; the banner click sends the real route instead.
                inten.putExtra("fromWhere", "createproject");
                startActivityForResult(inten, 2);
                break;
            case R.id.tv_modify_remark:
            case R.id.tv_remarks_name:
                //创建项目的备注
                String s;
                // The edit dialog is pre-filled with the current remark, except for the "暂无"
                // placeholder that setDataToView shows when there is no remark, which is turned
                // into an empty string.
                if (!TextUtils.isEmpty(tv_remarks_name.getText().toString()) &&
                        !TextUtils.equals("暂无", tv_remarks_name.getText().toString())) {
                    s = tv_remarks_name.getText().toString();
                } else {
                    s = "";
                }
                AddTitleDialog addTitleDialog = new AddTitleDialog(this, s, 1);
                addTitleDialog.setOnInputListener(new AddTitleDialog.OnInputListener() {
                    @Override
                    public void onInputTitleOk(String titleName) {
                        // The entered remark goes to the server first; the label changes only when
                        // that request succeeds.
                        addProjectRemark(titleName);
                    }
                });
                addTitleDialog.show();
                break;
            case R.id.tv_del_one:
                //编辑项目删除属性1
                ll_project_one.setVisibility(View.GONE);
                break;
            case R.id.tv_del_two:
                //编辑项目删除属性2
                ll_project_two.setVisibility(View.GONE);
                break;
            case R.id.tv_del_three:
                //编辑项目删除属性3
                ll_project_three.setVisibility(View.GONE);
                break;
            case R.id.tv_project_type:
                //项目类型选择
                showPopWindow();
                break;
            case R.id.tv_project_hint:
                // Opens the five-choice node list under the node field; a choice goes through
                // onClick, which writes it into mProjectNodeType.
                showPopWindowpProjectHint(mPeijectHint, mProjectNodeType, R.layout.popwindow_project_node);
                break;
            case R.id.wancheng:
                subMitCreateData();
                break;
            case R.id.img_start_time_left:
                // Moves the start one day earlier. An earlier start cannot pass the end, so no
                // order check is needed here.
                String time = TimeUtils.getLastDay(mQishishijian.getText().toString(), 0, 0, -1);
                startTime = TimeUtils.dateToStampLong(time);
                mQishishijian.setText(time);
                beginTime = mQishishijian.getText().toString().trim();
                break;

            case R.id.project_start_tie:
                TimeUtils.showDataPicker(this, new TimeUtils.onDatasetCallBack() {
                    @Override
                    public void onDataSelect(String data) {
                        startTime = TimeUtils.dateToStampLong(data);
                        // The check is skipped when stopTime is 1000 or less, which is treated as
                        // no end date; otherwise a start later than the end is refused with a
                        // toast.
                        if (stopTime > 1000 && startTime > stopTime) {
                            ToastUtils.showShort("项目开始的时间应比结束的时间早");
                        } else {
                            mQishishijian.setText(data);
                            beginTime = mQishishijian.getText().toString();
                        }
                    }
                });
                break;


            case R.id.img_start_time_right:
                String slastDay = TimeUtils.getLastDay(mQishishijian.getText().toString(), 0, 0, 1);
                long stime = TimeUtils.dateToStampLong(slastDay);
                // A step forward is refused when it would pass the end: if both dates are the same
                // day, the next day's stamp exceeds stopTime and the toast appears. A start equal
                // to the end is allowed.
                if (stime > stopTime) {
                    ToastUtils.showShort("开始的时间应早于结束时间");

                } else {
                    startTime = stime;
                    mQishishijian.setText(slastDay);
                    beginTime = mQishishijian.getText().toString().trim();
                }
                break;

            case R.id.img_end_time_left:
                String lastDay = TimeUtils.getLastDay(mZhongzhishijian.getText().toString(), 0, 0, -1);
                long etime = TimeUtils.dateToStampLong(lastDay);
                // The end may move back only while it stays on or after the start; equal stamps
                // are accepted.
                if (etime < startTime) {
                    ToastUtils.showShort("开始的时间应早于结束时间");
                } else {
                    stopTime = etime;
                    mZhongzhishijian.setText(lastDay);
                    endTime = mZhongzhishijian.getText().toString().trim();
                }
                break;
            case R.id.projrct_end_time:
                TimeUtils.showDataPicker(this, new TimeUtils.onDatasetCallBack() {
                    @Override
                    public void onDataSelect(String data) {

                        stopTime = TimeUtils.dateToStampLong(data);
                        // A picked end date earlier than the start is refused and the label keeps
                        // its old value.
                        if (startTime > stopTime) {
                            ToastUtils.showShort("项目结束的时间应比开始时间晚");
                        } else {
                            mZhongzhishijian.setText(data);
                            endTime = data;
                        }
                    }
                });

                break;
            case R.id.img_end_time_right:
                String ettime = TimeUtils.getLastDay(mZhongzhishijian.getText().toString(), 0, 0, 1);
                // Moving the end one day later cannot put it before the start, so it is applied
                // without a check.
                stopTime = TimeUtils.dateToStampLong(ettime);
                mZhongzhishijian.setText(ettime);
                endTime = mZhongzhishijian.getText().toString().trim();
                break;
        }
    }

    /**
     * Saves the project remark for the project held in LocalDataPackage, not for the projectId
     * field. On success it updates the remark label and tells ProjectManager, so other screens
     * showing the current project can follow the change.
     */
    private void addProjectRemark(final String beizhu) {
        HttpRequest request = HttpRequest.createdPost("project/projectBeizhu");
        request.put("projectdId", LocalDataPackage.getInstance().getProjectId());
        request.put("userId", LocalDataPackage.getInstance().getUserId());
        request.put("beizhu", beizhu);
        // Only onSucceed is overridden, so a failed request leaves the label unchanged.
        request.request(1234, new HttpListener() {
            @Override
            public void onSucceed(int what, com.yanzhenjie.nohttp.rest.Response<String> strData) {
                super.onSucceed(what, strData);
                tv_remarks_name.setText(beizhu);
                ProjectManager.getInstance().currentProjectRemarkChanged(beizhu);
            }
        });
    }

    /**
     * 展现节点提示popwindow
     */
    private void showPopWindowpProjectHint(TextView textView, EditText editText, int layout) {
        // The popup is always built from the node-hint views and layout.
        View mPopView = showPop(mPeijectHint, mProjectNodeType, R.layout.popwindow_project_node);
        mPopView.findViewById(R.id.tc_pop_start_project).setOnClickListener(this);
        mPopView.findViewById(R.id.tc_pop_design).setOnClickListener(this);
        mPopView.findViewById(R.id.tc_pop_buy).setOnClickListener(this);
        mPopView.findViewById(R.id.tc_pop_construction).setOnClickListener(this);
        mPopView.findViewById(R.id.tc_pop_adminnister).setOnClickListener(this);
    }


    /**
     * dismiss卡片弹出框
     */
    private void dismissPopupWindow(TextView textView) {
        // Does nothing unless a popup is showing. Otherwise it closes it, clears the field and
        // undoes what showPop changed: the arrow icon, the window alpha and the dim flag.
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;

            Drawable drawable = getResources().getDrawable(R.mipmap.triangle_blue);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1.0f;
            getWindow().setAttributes(lp);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }


    /**
     * 展现项目类型popwindow
     */
    private void showPopWindow() {
        // Anchored under the project-type field; each of the four choices goes through onClick,
        // which writes a fixed label into mProjectTitleName.
        View mPopView = showPop(mProjectType, mProjectTitleName, R.layout.popwindow_project_type);
        mPopView.findViewById(R.id.tc_pop_matters).setOnClickListener(this);
        mPopView.findViewById(R.id.tc_pop_subject).setOnClickListener(this);
        mPopView.findViewById(R.id.tc_pop_training).setOnClickListener(this);
        mPopView.findViewById(R.id.tc_pop_planning).setOnClickListener(this);
    }

    /**
     * Shared popup builder: it flips the text view's icon to the down arrow, inflates the given
     * layout, shows it under the EditText and dims the window. It returns the content view so the
     * caller can attach the item listeners.
     */
    private View showPop(TextView textView, EditText editText, int layout) {

        Drawable drawable = getResources().getDrawable(R.mipmap.arrow_blue_down);
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 180f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
        View mPopView = LayoutInflater.from(this).inflate(layout, null);
        // The last argument makes the popup focusable, so it takes key input, including the back
        // key, while open.
        popupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_border));
        popupWindow.setContentView(mPopView);


        // 设置好参数之后再show
        popupWindow.showAsDropDown(editText);
        // Window alpha 0.9 plus the dim flag darken the screen behind the popup; both are reset to
        // 1.0 and cleared when it is dismissed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.9f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Runs on every dismissal, including taps outside the popup: it clears the field, sets the
        // right-pointing arrow and restores the window.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
                popupWindow = null;

                Drawable drawable = getResources().getDrawable(R.mipmap.arrow_blue_right);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(null, null, drawable, null);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
        return mPopView;
    }


    /**
     * 展现时间dialog
     */
    private void showDataDialog(final TextView txt, final boolean t) {
        // Date dialog that writes a Chinese-style label into txt and an unpadded year-month-day
        // string into beginTime when t is true, or endTime when false. It does not touch startTime
        // or stopTime.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,

                                  int dayOfMonth) {
                years = year;
                // The picker reports months starting at 0, so 1 is added: a monthOfYear of 0 is
                // stored as month 1, and the strings use no zero padding, giving "-1-" rather than
                // "-01-".
                month = monthOfYear + 1;
                day = dayOfMonth;

                txt.setText(years + "年" + month + "月" + day + "日");
                // The flag picks which submitted string is changed; only the one for the tapped
                // field is updated.
                if (t) {
                    beginTime = years + "-" + month + "-" + day;
                    LogUtils.d("创建项目开始时间", beginTime);
                } else {
                    endTime = years + "-" + month + "-" + day;
                    LogUtils.d("创建项目结束时间", endTime);
                }
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();
    }


    //底部Dialog中的删除和编辑已经创建好的项目，以及弹出框中的选项
    @Override
    public void onClick(View view) {
        // Handles the unfinished-project dialog buttons and every popup item, told apart by view
        // id.
        switch (view.getId()) {
            case R.id.tv_delete_project:
                // Deletion needs both the presenter and a project id; on success the screen closes
                // after a toast, and a failure does nothing.
                if (projectPresenter != null && !TextUtils.isEmpty(projectId)) {
                    projectPresenter.delProject(this, projectId, new ResponseCallBack() {
                        @Override
                        public void onSuccess() {
                            ToastUtils.showShort("项目已删除");
                            finish();
                        }

                        @Override
                        public void onfailure(String err) {

                        }
                    });
                }
                break;
            case R.id.tv_edit_project:
                //编辑项目
                DialogUtils.getInstance().closeDialog();
                // Editing an unfinished project: it loads the project through the presenter, marks
                // the user as creator so a successful submit opens the company page, and reloads
                // the images without a creator id.
                editProjectPresenter = new EditProjectPresenter(this);
                editProjectPresenter.onLoadData(projectId);
                PROJECT_TYPE = 1;
                editProjectPresenter.getImageList(projectId, null);
                break;
            case R.id.tv_editt_cancle:
                //取消
                DialogUtils.getInstance().closeDialog();
                // Cancelling the dialog also leaves the screen, since there is no form to edit
                // without a choice.
                finish();
                break;
            // Node choices: each one closes the popup and writes a fixed label, which
            // subMitCreateData later sends as params[2].
            case R.id.tc_pop_start_project:
                dismissPopupWindow(mPeijectHint);
                mProjectNodeType.setText("立项");
                break;
            case R.id.tc_pop_design:
                dismissPopupWindow(mPeijectHint);
                mProjectNodeType.setText("规划设计");
                break;
            case R.id.tc_pop_buy:
                dismissPopupWindow(mPeijectHint);
                mProjectNodeType.setText("采购");
                break;
            case R.id.tc_pop_construction:
                dismissPopupWindow(mPeijectHint);
                mProjectNodeType.setText("施工");
                break;
            case R.id.tc_pop_adminnister:
                dismissPopupWindow(mPeijectHint);
                mProjectNodeType.setText("运营管理");
                break;
            // Type choices: each one closes the popup and writes a fixed label, sent as params[1].
            case R.id.tc_pop_matters:
                dismissPopupWindow(mProjectType);
                mProjectTitleName.setText("事项");
                break;
            case R.id.tc_pop_subject:
                dismissPopupWindow(mProjectType);
                mProjectTitleName.setText("课题");
                break;
            case R.id.tc_pop_training:
                dismissPopupWindow(mProjectType);
                mProjectTitleName.setText("培训");
                break;
            case R.id.tc_pop_planning:
                dismissPopupWindow(mProjectType);
                mProjectTitleName.setText("规划");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the image picker's reply counts: request code 2 with result code 100 and a non-null
        // intent.
        if (requestCode == 2 && resultCode == 100 && data != null) {
            //选择新建图片活动界面中获取到的图片List
            Bundle img = data.getBundleExtra("img");
            if (img != null) {
                imgList = img.getStringArrayList("img");
                // The returned bundle holds the local paths under "img" and the server's image
                // address string under "serverur"; the address is what gets submitted.
                mServerProjectImg = img.getString("serverur");//服务器端返回的图片地址列表
                // Once images exist, the add-photo placeholder and its hint are hidden and the
                // banner takes their place.
                mCreateProjectAdd.setVisibility(View.GONE);
                mCreateProjectTxt1.setVisibility(View.GONE);
                creatBanner.setVisibility(View.VISIBLE);
                creatBanner.update(imgList);
            }
        }
    }

    private void subMitCreateData() {
        // Fixed slot layout the presenters expect: 0 image address, 1 type, 2 node, 3 full name, 4
        // short name, 5 and 6 dates, 7/9/11 property names, 8/10/12 their values, 13 description,
        // 14 project id, 15 detail id. Slots 14 and 15 stay null for a new project.
        String[] params = new String[16];
        LogUtils.i("编辑图片", "提交参数预处理：" + mServerProjectImg);
        params[0] = mServerProjectImg == null ? "" : mServerProjectImg;//该参数为项目图片，如果没有项目图片，该参数为""
        // Every text is trimmed, so a field holding only spaces is sent as an empty string.
        params[1] = mProjectTitleName.getText().toString().trim();
        params[2] = mProjectNodeType.getText().toString().trim();
        params[3] = mQuancheng.getText().toString().trim();
        params[4] = mJiancheng.getText().toString().trim();
        params[5] = beginTime;
        params[6] = endTime;
        params[7] = mProjectOne.getText().toString().trim();
        //规模
        params[8] = mGuimo.getText().toString().trim();
        //存放属性2
        params[9] = mProjecTwo.getText().toString().trim();
        //造价
        params[10] = mZaojia.getText().toString().trim();
        //存放第三个属性
        params[11] = mCreateProjectThree.getText().toString().trim();
        //地址
        params[12] = mDizhi.getText().toString().trim();
        //描述内容
        params[13] = mMiaoshuneirong.getText().toString().trim();
        // Unfinished route: a short name is required, and the data goes to onSubmitData only if
        // the edit button has already created the presenter; no loading dialog is shown here.
        if ("projectUnfinshed".equals(fromWhere)) {
            params[14] = projectId;
            // The check uses the trimmed short name, so "  " counts as empty.
            if (TextUtils.isEmpty(mJiancheng.getText().toString().trim())) {
                ToastUtils.showShort("请填写项目名称");
            } else {
                if (editProjectPresenter != null) {
                    editProjectPresenter.onSubmitData(params);
                }
            }
        } else {
            if ("createproject".equals(fromWhere)) {
                // New project: a short name is required; the loading dialog opened below is closed
                // by onSubmitDataOk(String) or onSubmitDataErr.
                if (TextUtils.isEmpty(mJiancheng.getText().toString().trim())) {
                    ToastUtils.showShort("请填写项目名称");
                } else {
                    if (newProjectPresenter != null) {
                        DialogUtils.getInstance().showloadviewdailog(this);
                        newProjectPresenter.submitCreateData(params);
                    }
                }
            } else if ("projectSetting_creator".equals(fromWhere) || "projectSetting_personal".equals(fromWhere)) {
                // The settings routes send the project id and the detail id; an id that was never
                // loaded is sent as "".
                params[14] = projectId;
                params[15] = TextUtils.isEmpty(projectUserId) ? "" : projectUserId;
                // The name is required only from a creator, because setViewIsEdit locks the short
                // name for members.
                if (PROJECT_TYPE == 1 && TextUtils.isEmpty(mJiancheng.getText().toString().trim())) {
                    ToastUtils.showShort("请填写项目名称");
                } else {
                    if (editProjectPresenter != null) {
                        DialogUtils.getInstance().showloadviewdailog(this);
                        editProjectPresenter.submitProjectInfoFinish(params);
                    }
                }
            } else {
                // Covers from_edit_current_project and a null route, and submits without a name
                // check; with a null route no presenter exists, so nothing is sent.
                params[14] = projectId;
                params[15] = TextUtils.isEmpty(projectUserId) ? "" : projectUserId;
                if (editProjectPresenter != null) {
                    DialogUtils.getInstance().showloadviewdailog(this);
                    editProjectPresenter.submitProjectInfoFinish(params);
                }
            }
        }

    }


    //获取未完成项目信息的回调
    @Override
    public void onGetProjectInfoOk(UnfinsgedProjectResponse.DataBean data) {
        // Fills the form from unfinished-project data; setViewStatus does nothing for the
        // unfinished route, so the form keeps its default editable layout.
        if (data != null) {
            setDataToView(data, null);
            setViewStatus();
        }

    }

    @Override
    public void onGetProjectInfoErr(String error) {

    }

    @Override
    public void onSubmitDataOk(Response response) {
        DialogUtils.getInstance().closeloadViewDilog();
        // After saving an unfinished project, only a creator (type 1) goes on to the company page,
        // and this screen stays open behind it; a member stays here without feedback.
        if (!TextUtils.isEmpty(fromWhere) && TextUtils.equals("projectUnfinshed", fromWhere)) {
            // Type 1 is set either by the dialog's edit button or by a successful create, so both
            // paths reach the company page.
            if (PROJECT_TYPE == 1) {
                //未完成项目的创建者
                Intent intent = new Intent(this, CreateCompanyPage.class);
                intent.putExtra("projectId", projectId);
                intent.putExtra("fromWhere", "agreenCreateProject");
                startActivity(intent);
            }
        } else {
            //设置项目中编辑完成
            ToastUtils.showShort("编辑成功");
            finish();
        }

    }

    @Override
    public void onSubmitDataOk(String response) {
        DialogUtils.getInstance().closeloadViewDilog();
        // The response is the new project's id; an empty response only closes the loading dialog.
        if (!TextUtils.isEmpty(response)) {
            Intent intent = new Intent(CreateActivity.this, CreateCompanyPage.class);
            //发起公司创建
            intent.putExtra("fromWhere", "agreenCreateProject");
            intent.putExtra("projectId", response);
            intent.putExtra("goCreateCompany", response);

            // Switching to the unfinished route with type 1 means a second tap on Done updates
            // this project through the edit presenter instead of creating another one.
            projectId = response;
            PROJECT_TYPE = 1;
            fromWhere = "projectUnfinshed";
            startActivity(intent);
        }
    }

    @Override
    public void onSubmitDataErr(String error) {
        // Closes the loading dialog opened in subMitCreateData before showing the failure toast.
        DialogUtils.getInstance().closeloadViewDilog();
        ToastUtils.showShort("数据提交失败，请检查网络并请重试");
    }

    @Override
    public void onGetImageListResult(int type, SelfMotionCarouselPicture.DataBean result, String error) {
        // The type and error arguments are ignored; only a non-empty address string replaces the
        // images.
        if (result != null && !TextUtils.isEmpty(result.getUrl())) {
            // Commonutils.stringToList turns the single address string into the banner's list.
            imgList = Commonutils.stringToList(result.getUrl());
            if (imgList != null) {
                mCreateProjectAdd.setVisibility(View.GONE);
                mCreateProjectTxt1.setVisibility(View.GONE);
                creatBanner.setVisibility(View.VISIBLE);
                creatBanner.update(imgList);
            }
        }
    }

    @Override
    public void onProjectInfoFinishResult(int type, ProjectDeatilResponse.DataBean result, String error) {
        // Only type 1 fills the form; any other type, and a null result, leave it as it is.
        if (type == 1) {
            if (result != null) {
                LogUtils.i("设置项目：" + JsonUtil.parseMapToJson(result));
                setDataToView(null, result);
                setViewStatus();
            }
        }
    }

    //编辑已创建的项目的返回的结果
    @Override
    public void onSubmitProjectFinishResult(int type, CreateProjectMessageBean result, String error) {
        if (type == 1) {

            // The short name is compared with the cached current-project name; a change is
            // reported together with the remark, with the "暂无" placeholder sent as "".
            String currentName = mJiancheng.getText().toString().trim();
            //项目名称改变时通知
            if (!currentName.equals(LocalDataPackage.getInstance().getProjectShortName())) {
                String s;
                if (!TextUtils.isEmpty(tv_remarks_name.getText().toString()) &&
                        !TextUtils.equals("暂无", tv_remarks_name.getText().toString())) {
                    s = tv_remarks_name.getText().toString();
                } else {
                    s = "";
                }
                ProjectManager.getInstance().currentProjectNameHasChanged(currentName, s);
            }

            // After a successful edit, the project list and the current project's info are
            // requested again so other screens reflect it, then this screen closes.
            super.initProjectList(false);
            BaseActivityPresenter.getProjectInfo(CreateActivity.this, projectId);
            finish();
        }
    }

    /**
     * 编辑完成的页面。根据不同的情况加载不同的界面
     */
    private void setViewStatus() {
        // Create and unfinished routes keep the default editable layout; the three view-and-edit
        // routes defer to setViewIsEdit. A null route changes nothing.
        if (TextUtils.equals("createproject", fromWhere)) {
            //创建项目-保持默认状态
        } else if (TextUtils.equals("projectUnfinshed", fromWhere)) {
            //未完成项目-保持默认状态
        } else if (TextUtils.equals("projectSetting_creator", fromWhere)) {
            //创建者-先浏览，才编辑状态
            setViewIsEdit();
        } else if (TextUtils.equals("projectSetting_personal", fromWhere)) {
            //个人-先浏览，才编辑状态
            setViewIsEdit();
        } else if (TextUtils.equals("from_edit_current_project", fromWhere)) {
            //当前项目编辑状态
            setViewIsEdit();
        }
    }

    /**
     * 编辑状态中，根据用户的类型隐藏或者显示控件
     */
    private void setViewIsEdit() {
        // Both branches hide the type and node pickers and lock those two fields, so type and node
        // cannot be changed here. The branches differ in the other inputs, the Done button, the
        // date controls, the delete buttons and the remark row.
        if (isEdit) {
            //设置编辑状态。编辑状态默认显示添加照片按钮，删除按钮，可编辑的文本Edittext
            mAddPhoto.setEnabled(true);
            // INVISIBLE rather than GONE keeps the pickers' space in the layout.
            mProjectType.setVisibility(View.INVISIBLE);
            mPeijectHint.setVisibility(View.INVISIBLE);

            mLlProectTitle.setVisibility(View.GONE);
            mLlNodeName.setVisibility(View.GONE);
            mProjectNodeType.setEnabled(false);
            mProjectNodeType.setBackground(null);
            mProjectNodeType.setTextColor(getResources().getColor(R.color.textcolo_black));

            mProjectTitleName.setEnabled(false);
            mProjectTitleName.setBackground(null);
            mProjectTitleName.setTextColor(getResources().getColor(R.color.textcolo_black));

            mQuancheng.setEnabled(true);
            mQuancheng.setBackgroundResource(R.drawable.shape_gray_allborder);

            // Only a creator may rename the project; for a member the short name stays read-only
            // even in edit mode.
            if (PROJECT_TYPE == 1) {
                mJiancheng.setEnabled(true);
                mJiancheng.setClickable(true);
                mJiancheng.setFocusable(true);
                mJiancheng.setBackgroundResource(R.drawable.shape_gray_allborder);
            } else {
                mJiancheng.setEnabled(false);
                mJiancheng.setBackground(null);
            }

            mProjectOne.setEnabled(true);
            mProjecTwo.setEnabled(true);
            mGuimo.setEnabled(true);
            mGuimo.setBackgroundResource(R.drawable.shape_gray_allborder);
            mZaojia.setEnabled(true);
            mZaojia.setBackgroundResource(R.drawable.shape_gray_allborder);
            mDizhi.setEnabled(true);
            mDizhi.setBackgroundResource(R.drawable.shape_gray_allborder);
            mCreateProjectThree.setEnabled(true);
            mMiaoshuneirong.setEnabled(true);

            //可编辑状态下显示完成按钮
            mWancheng.setVisibility(View.VISIBLE);
            mQuancheng.setTextColor(getResources().getColor(R.color.textcolo_black));

            //设置日期的layout边框
            mQishiriqiGroup.setBackgroundResource(R.drawable.shape_edittext_line);//起始日期
            mZhongzhiriqiGroup.setBackgroundResource(R.drawable.shape_edittext_line);//结束日期

            mStartTimeLeft.setClickable(true);           //开始时间左反选择
            mEndTimeLeft.setClickable(true);         //结束时间左反选择
            mQishishijian.setClickable(true);         //开始时间
            mZhongzhishijian.setClickable(true);     //结束时间
            mStartTimeRight.setClickable(true);           //开始时间你右反选择
            mEndTimeRight.setClickable(true);         //结束时间你右反选择
            //允许删除属性
            tv_del_one.setVisibility(View.VISIBLE);
            tv_del_two.setVisibility(View.VISIBLE);
            tv_del_three.setVisibility(View.VISIBLE);

            // The remark row is hidden while editing and shown while viewing, since the remark has
            // its own dialog.
            ll_remarks.setVisibility(View.GONE);

        } else {
            //不可编辑状态下，禁用添加照片按钮，隐藏删除按钮，文本不可编辑
            mAddPhoto.setEnabled(false);
            // View mode: every input is locked and stripped of its border, and the Done button
            // disappears, so nothing can be submitted.
            mProjectType.setVisibility(View.INVISIBLE);
            mPeijectHint.setVisibility(View.INVISIBLE);

            mLlProectTitle.setVisibility(View.GONE);
            mLlNodeName.setVisibility(View.GONE);
            mProjectNodeType.setEnabled(false);
            mProjectNodeType.setBackground(null);
            mProjectNodeType.setTextColor(getResources().getColor(R.color.textcolo_black));

            mProjectTitleName.setEnabled(false);
            mProjectTitleName.setBackground(null);
            mProjectTitleName.setTextColor(getResources().getColor(R.color.textcolo_black));

            mQuancheng.setEnabled(false);
            mQuancheng.setBackground(null);
            mJiancheng.setEnabled(false);
            mJiancheng.setBackground(null);

            mProjectOne.setEnabled(false);
            mProjecTwo.setEnabled(false);
            mGuimo.setEnabled(false);
            mGuimo.setBackground(null);
            mZaojia.setEnabled(false);
            mZaojia.setBackground(null);
            mDizhi.setEnabled(false);
            mDizhi.setBackground(null);
            mCreateProjectThree.setBackground(null);
            mCreateProjectThree.setEnabled(false);
            mMiaoshuneirong.setEnabled(false);
            mMiaoshuneirong.setBackground(null);

            //不可编辑状态下不显示完成按钮
            mWancheng.setVisibility(View.GONE);
            mQuancheng.setTextColor(getResources().getColor(R.color.textcolo_black));

            //设置日期的layout边框
            mQishiriqiGroup.setBackground(null);       //起始日期
            mZhongzhiriqiGroup.setBackground(null);   //结束日期

            // Clearing clickable makes the date arrows and labels ignore taps in view mode, even
            // though their click handlers stay bound.
            mStartTimeLeft.setClickable(false);           //开始时间左反选择
            mEndTimeLeft.setClickable(false);         //结束时间左反选择
            mQishishijian.setClickable(false);         //开始时间
            mZhongzhishijian.setClickable(false);     //结束时间
            mStartTimeRight.setClickable(false);           //开始时间你右反选择
            mEndTimeRight.setClickable(false);         //结束时间你右反选择

            tv_del_one.setVisibility(View.GONE);
            tv_del_two.setVisibility(View.GONE);
            tv_del_three.setVisibility(View.GONE);

            // In view mode the remark row is shown so the remark can still be changed through its
            // dialog.
            ll_remarks.setVisibility(View.VISIBLE);

        }
    }


    /**
     * 设置需要显示到页面的数据
     */
    private void setDataToView(UnfinsgedProjectResponse.DataBean data, ProjectDeatilResponse.DataBean result) {
        // Exactly one source is used: unfinished-project data takes priority, otherwise the
        // project detail. Each property name goes into mProjectOne, mProjecTwo or
        // mCreateProjectThree, and its value into mGuimo, mZaojia or mDizhi.
        if (data != null) {
            mProjectTitleName.setText(StringUtils.getText(data.getTitle()));
            mProjectNodeType.setText(StringUtils.getText(data.getNodePromtp()));

            mQuancheng.setText(StringUtils.getText(data.getTotalName()));
            mJiancheng.setText(StringUtils.getText(data.getShortName()));
            mQishishijian.setText(StringUtils.getText(data.getBeginTime()));
            // Stamps are recomputed from the label text just set, so the date arrow and picker
            // checks compare against the loaded dates.
            startTime = TimeUtils.dateToStampLong(mQishishijian.getText().toString().trim());

            mZhongzhishijian.setText(StringUtils.getText(data.getEndTime()));
            stopTime = TimeUtils.dateToStampLong(mZhongzhishijian.getText().toString().trim());

            mProjectOne.setText(StringUtils.getText(data.getPropertyOneName()));
            mGuimo.setText(StringUtils.getText(data.getPropertyOne()));

            mProjecTwo.setText(StringUtils.getText(data.getPropertyTwoName()));
            mZaojia.setText(StringUtils.getText(data.getPropertyTwo()));

            mCreateProjectThree.setText(StringUtils.getText(data.getPropertyThreeName()));
            mDizhi.setText(StringUtils.getText(data.getPropertyThree()));

            mMiaoshuneirong.setText(StringUtils.getText(data.getInfo()));
            // Unfinished data shows the bare count, for example 3 shows "3", and a count of 0 or
            // less shows "1人".
            mPeopleNum.setText(data.getPeopleNum() > 0 ? data.getPeopleNum() + "" : "1人");
            // An empty remark is shown as "暂无", which the remark dialog and the rename report
            // treat as no remark.
            tv_remarks_name.setText(TextUtils.isEmpty(data.getBeizhu()) ? "暂无" : data.getBeizhu());
        } else if (result != null) {
            // Without a detail object the method returns before changeEditState, so the form keeps
            // its current, read-only, state.
            if (result.getDetail() == null) {
                return;
            }

            // This id is submitted later as params[15].
            projectUserId = result.getDetail().getId();

            mProjectTitleName.setText(StringUtils.getText(result.getDetail().getTitle()));
            mProjectNodeType.setText(StringUtils.getText(result.getDetail().getNodePromtp()));

            mQuancheng.setText(StringUtils.getText(result.getDetail().getTotalName()));
            mJiancheng.setText(StringUtils.getText(result.getDetail().getShortName()));
            mQishishijian.setText(StringUtils.getText(result.getDetail().getBeginTime()));
            startTime = TimeUtils.dateToStampLong(mQishishijian.getText().toString().trim());

            mZhongzhishijian.setText(StringUtils.getText(result.getDetail().getEndTime()));
            stopTime = TimeUtils.dateToStampLong(mZhongzhishijian.getText().toString().trim());


            mProjectOne.setText(StringUtils.getText(result.getDetail().getPropertyOneName()));
            mGuimo.setText(StringUtils.getText(result.getDetail().getPropertyOne()));


            mProjecTwo.setText(StringUtils.getText(result.getDetail().getPropertyTwoName()));
            mZaojia.setText(StringUtils.getText(result.getDetail().getPropertyTwo()));

            mCreateProjectThree.setText(StringUtils.getText(result.getDetail().getPropertyThreeName()));
            mDizhi.setText(StringUtils.getText(result.getDetail().getPropertyThree()));

            mMiaoshuneirong.setText(StringUtils.getText(result.getDetail().getInfo()));
            // The detail count gets the "人" suffix: 3 shows "3人", and a count of 0 or less shows
            // "1人".
            mPeopleNum.setText(result.getCount() > 0 ? result.getCount() + "人" : "1人");

            tv_remarks_name.setText(TextUtils.isEmpty(result.getDetail().getBeizhu()) ? "暂无" : result.getDetail().getBeizhu());
        }

        // Every fill ends by toggling the edit state, so the first load in the view-and-edit
        // routes opens the form for editing.
        changeEditState();
    }

    /**
     * 切换页面的编辑状态
     */
    private void changeEditState() {
        // Toggles isEdit through the hidden title icon's selected state, then redraws. In the
        // creator route only a creator toggles; a member gets isEdit false without a redraw, which
        // keeps the locked view set up in initData.
        if (TextUtils.equals("projectSetting_creator", fromWhere)) {
            //创建者可切换编辑状态
            if (PROJECT_TYPE == 1) {
                // Worked case: the icon starts unselected, so the first call selects it and sets
                // isEdit true; a second fill would flip it back to read-only.
                if (titleRightImg.isSelected()) {
                    titleRightImg.setSelected(false);
                    isEdit = false;
                } else {
                    titleRightImg.setSelected(true);
                    isEdit = true;
                }

                //改变页面的状态
                setViewStatus();
            } else {
                // Members in the creator route stay read-only, and the banner click stays disabled
                // too.
                isEdit = false;
            }

        } else if (TextUtils.equals("projectSetting_personal", fromWhere)
                || TextUtils.equals("from_edit_current_project", fromWhere)) {
            //个人改变状态
            if (titleRightImg.isSelected()) {
                // The personal and current-project routes toggle for any user type; setViewIsEdit
                // still keeps the short name locked for members.
                titleRightImg.setSelected(false);
                isEdit = false;
            } else {
                titleRightImg.setSelected(true);
                isEdit = true;
            }

            //改变页面的状态
            setViewStatus();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit of the short name replaces the full name with a copy of it, so typing "AB" in
        // the short name leaves "AB" in the full name. This does not loop, because the watcher is
        // attached only to the short-name field.
        mQuancheng.setText(s);
    }


    @Override
    public void keyBoardShow(int height) {

    }

    @Override
    public void keyBoardHide(int height) {
        // Runs on every keyboard hide, in every route, and warns whenever the trimmed short name
        // is empty.
        String shortName = mJiancheng.getText().toString().trim();
        if(TextUtils.isEmpty(shortName)){
            ToastUtils.showShort("请填写项目名称");
        }
    }
}

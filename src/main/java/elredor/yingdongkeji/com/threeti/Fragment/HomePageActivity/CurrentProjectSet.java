/*
 * Shows the settings screen for the current project and routes taps to related pages, or through
 * the archive and delete flows. Each time the screen starts it fetches the project detail and
 * stores it in mProjectInfo. It then enables or greys out the creator, member, schedule and merge
 * items based on whether the detail marks the project as the user's own, and on its level. Quit
 * and delete open confirmation dialogs whose buttons call back into onClick, which sends the
 * request. A 2002 reply opens a role-transfer dialog that launches ChooseContactActivity with a
 * tag. The RxBus channels registered under those same tags in initListener receive a user id
 * string and submit it through subTransRoleResult.
 */
package elredor.yingdongkeji.com.threeti.Fragment.HomePageActivity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;

import retrofit2.Call;
import retrofit2.Response;

import rx.functions.Action1;

import elredor.yingdongkeji.com.threeti.Activity.AlternativesActivity;
import elredor.yingdongkeji.com.threeti.Activity.ChooseContactActivity;
import elredor.yingdongkeji.com.threeti.Activity.CreateCompanyPage;
import elredor.yingdongkeji.com.threeti.Activity.ProjectFileActivity;
import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.response.BaseResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.DeleteProectResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.OutProectResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.ProjectDeatilResponse;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.presenter.BaseActivityPresenter;
import elredor.yingdongkeji.com.threeti.project.NewPersonInfoActivity;
import elredor.yingdongkeji.com.threeti.utils.AppManager;
import elredor.yingdongkeji.com.threeti.utils.DialogUtils;
import elredor.yingdongkeji.com.threeti.utils.JsonUtil;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;

/**
 * The OnClickListener implementation serves the buttons inside the dialogs this screen inflates,
 * because ButterKnife only binds views of the activity layout.
 */
public class CurrentProjectSet extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
    /**
     * Tapping this field does not run a search: onViewClicked shows the DialogUtils bingoShow
     * dialog, the same one the merge item shows.
     */
    @BindView(R.id.project_edit_search)
    EditText mProjectSearch;
    @BindView(R.id.image_edit_search_back)
    ImageView ivBack;
    @BindView(R.id.rl_serch_current_page)
    RelativeLayout searchTitle;


    @BindView(R.id.current_project_set_founder_item)
    TextView mCurrentProjectSetFounderItem;
    @BindView(R.id.current_project_set_personage_item)
    TextView mCurrentProjectSetPersonageItem;
    @BindView(R.id.current_project_set_schedule_item)
    TextView mCurrentProjectSetScheduleItem;
    @BindView(R.id.current_project_set_personage_data_item)
    TextView mCurrentProjectSetPersonageDataItem;
    @BindView(R.id.current_project_set_file_item)
    TextView mCurrentProjectSetFileItem;
    @BindView(R.id.current_project_set_merge_item)
    TextView mCurrentProjectSetMergeItem;
    @BindView(R.id.current_project_set_print_item)
    TextView mCurrentProjectSetPrintItem;
    @BindView(R.id.current_project_set_quit_item)
    TextView mCurrentProjectSetQuitItem;
    @BindView(R.id.current_project_set_delete_item)
    TextView mCurrentProjectSetDeleteItem;
    @BindView(R.id.chongxinshengqingjiaru)
    TextView mChongxinshengqingjiaru;
    /*
    退出项目丶删除项目
     */
    private String status;
    private int exitProjectType = 0; // 0 = 初始值,1 = 退出项目, 2 = 删除项目
    /**
     * Both ids are read from LocalDataPackage in initData. mProjectId is the id that the detail,
     * delete, archive and role-conversion requests send.
     */
    private String mUserId;
    private String mProjectId;
    /**
     * Stays null until the first detail response with code 200 and a non-null detail. The file
     * item, the quit and delete name highlighting, and transRole all do nothing while it is null.
     * The creator and schedule items just leave out their detail-based extras.
     */
    public ProjectDeatilResponse.DataBean.DetailBean mProjectInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_current_project_set;
    }

    @Override
    protected void initView() {
        // Must run before any bound field is used, including the widgets styled inside the
        // asynchronous detail callback.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Read once here. lookProjectDetail re-reads the project id only if it is still empty when
        // a request is about to go out.
        mUserId = LocalDataPackage.getInstance().getUserId();
        mProjectId = LocalDataPackage.getInstance().getProjectId();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetching in onStart rather than once means that returning from any page launched here
        // refetches the detail and restyles every item.
        lookProjectDetail();
    }

    private void lookProjectDetail() {
        // Covers the case where LocalDataPackage had no project id yet when initData ran, so the
        // request is not sent with an empty id if one has since been stored.
        if (TextUtils.isEmpty(mProjectId)) {
            mProjectId = LocalDataPackage.getInstance().getProjectId();
        }
        RequestMethods.getInstance().projectDetail(this, mProjectId, new retrofit2.Callback<ProjectDeatilResponse>() {
            @Override
            public void onResponse(Call<ProjectDeatilResponse> call, Response<ProjectDeatilResponse> response) {
                // Only code 200 replaces mProjectInfo and restyles the items. Any other code, or a
                // failed call (onFailure is empty), leaves the previous detail and styling in
                // place.
                if (response.body().getCode() == 200) {
                    mProjectInfo = response.body().getData().getDetail();
                    if (mProjectInfo != null) {
                        // Logs the whole detail as JSON, which helps when checking the role fields
                        // that the branches below depend on.
                        LogUtils.i("\u9879\u76ee\u95f2\u60c5\uff1a" + JsonUtil.parseMapToJson(mProjectInfo));
                        /*
                        获取项目详情成功,判定角色
                         */
                        Drawable leftDrawable;
                        // Anything but the exact string Y counts as not the creator. For example
                        // null, empty, N or a lowercase y all take this branch.
                        if (TextUtils.isEmpty(mProjectInfo.getIsMyProject()) || !TextUtils.equals("Y", mProjectInfo.getIsMyProject())) {
                            /*
                            非创建者
                             */
                            mCurrentProjectSetFounderItem.setTextColor(getResources().getColor(R.color.black));
                            leftDrawable = getResources().getDrawable(R.drawable.icon_cjrb_normal);
                            // setCompoundDrawables draws with the drawable's own bounds, so each
                            // icon is given its intrinsic size first. Without setBounds it would
                            // have zero size.
                            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                            mCurrentProjectSetFounderItem.setCompoundDrawables(leftDrawable, null, null, null);
                            Drawable leftgeDrawable = getResources().getDrawable(R.drawable.icon_grb_normal);
                            leftgeDrawable.setBounds(0, 0, leftgeDrawable.getMinimumWidth(), leftgeDrawable.getMinimumHeight());
                            mCurrentProjectSetPersonageItem.setCompoundDrawables(leftgeDrawable, null, null, null);

                            // 项目合并禁止
                            mCurrentProjectSetMergeItem.setTextColor(getResources().getColor(R.color.project_gray));
                            // ButterKnife's setOnClickListener makes the view clickable, so this
                            // call is what actually stops taps on the merge item for non-creators.
                            mCurrentProjectSetMergeItem.setClickable(false);
                            Drawable mergeleftDrawable;
                            mergeleftDrawable = getResources().getDrawable(R.drawable.icon_yqhbbxm_disabled);
                            mergeleftDrawable.setBounds(0, 0, mergeleftDrawable.getMinimumWidth(), mergeleftDrawable.getMinimumHeight());
                            mCurrentProjectSetMergeItem.setCompoundDrawables(mergeleftDrawable, null, null, null);

                        } else {
                            // 创建者蓝色
                            mCurrentProjectSetFounderItem.setTextColor(getResources().getColor(R.color.project_blue));
                            // For the creator the member item is greyed out, given its disabled
                            // icon, and made non-clickable. This is the mirror image of the merge
                            // item in the other branch.
                            mCurrentProjectSetPersonageItem.setTextColor(getResources().getColor(R.color.project_gray));
                            mCurrentProjectSetPersonageItem.setClickable(false);
                            leftDrawable = getResources().getDrawable(R.drawable.icon_cjrb_normal);
                            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                            mCurrentProjectSetFounderItem.setCompoundDrawables(leftDrawable, null, null, null);
                            leftDrawable = getResources().getDrawable(R.drawable.icon_grb_disabled);
                            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                            mCurrentProjectSetPersonageItem.setCompoundDrawables(leftDrawable, null, null, null);
                            Drawable mergeleftDrawable;
                            mergeleftDrawable = getResources().getDrawable(R.drawable.icon_yqhbbxm_normal);
                            mergeleftDrawable.setBounds(0, 0, mergeleftDrawable.getMinimumWidth(), mergeleftDrawable.getMinimumHeight());
                            mCurrentProjectSetMergeItem.setCompoundDrawables(mergeleftDrawable, null, null, null);
                            // 项目合并显示
                            mCurrentProjectSetMergeItem.setTextColor(getResources().getColor(R.color.project_blue));

                        }
                        // 单位代表蓝色可以点击
                        if (1 == mProjectInfo.getLevel()) {
                            mCurrentProjectSetScheduleItem.setTextColor(getResources().getColor(R.color.project_blue));
                            leftDrawable = getResources().getDrawable(R.drawable.icon_grszgssz_normal);
                            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                            mCurrentProjectSetScheduleItem.setCompoundDrawables(leftDrawable, null, null, null);
                            // Set back to clickable explicitly, because an earlier onStart with a
                            // different level may have turned clicking off.
                            mCurrentProjectSetScheduleItem.setClickable(true);

                        } else {// 其余灰色丶禁止点击
                            leftDrawable = getResources().getDrawable(R.drawable.icon_grszgssz_disabled);
                            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                            mCurrentProjectSetScheduleItem.setCompoundDrawables(leftDrawable, null, null, null);
                            mCurrentProjectSetScheduleItem.setTextColor(getResources().getColor(R.color.project_gray));
                            mCurrentProjectSetScheduleItem.setClickable(false);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ProjectDeatilResponse> call, Throwable t) {
            }
        });
    }

    /**
     * The channel names must match the tags that transRole passes to ChooseContactActivity. The
     * event is cast to String and, if it is non-empty, submitted as a role-transfer request: type
     * 1 on the archive channel, type 2 on the delete channel.
     */
    @Override
    protected void initListener() {
        /*
        退出项目接收,删除
         */
        RxBus.getInstance().register("project_finish").subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                String selectUserId = (String) o;
                if (!TextUtils.isEmpty(selectUserId)) {
                    // Uses mProjectId as it stands when the event arrives, not a value captured
                    // when the dialog opened.
                    subTransRoleResult(selectUserId, mProjectId, 1);
                }
            }
        });
        RxBus.getInstance().register("project_exitdelete").subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                String selectUserId = (String) o;
                if (!TextUtils.isEmpty(selectUserId)) {
                    // Same request as the archive channel. Only the type differs, and
                    // subTransRoleResult currently shows the same toast for both types.
                    subTransRoleResult(selectUserId, mProjectId, 2);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        /*
        退出项目接收,删除
         */
        RxBus.getInstance().unregister("project_finish");
        RxBus.getInstance().unregister("project_exitdelete");
    }

    @Override
    protected void loadData() {

    }


    /**
     * ButterKnife sends taps on every listed id here. The chongxinshengqingjiaru id has no case in
     * the switch below.
     */
    @OnClick({R.id.image_edit_search_back, R.id.project_edit_search,
            R.id.current_project_set_founder_item, R.id.current_project_set_personage_item, R.id.current_project_set_schedule_item,
            R.id.current_project_set_personage_data_item, R.id.current_project_set_file_item, R.id.current_project_set_merge_item,
            R.id.current_project_set_print_item, R.id.current_project_set_quit_item, R.id.current_project_set_delete_item,
            R.id.chongxinshengqingjiaru})
    public void onViewClicked(View view) {
        Intent intent;
        Bundle bundle;
        switch (view.getId()) {
            case R.id.image_edit_search_back:
                // Closes the screen through AppManager rather than finish(), so AppManager's own
                // activity tracking handles the removal.
                AppManager.getAppManager().finishActivity(CurrentProjectSet.this);
                break;
            case R.id.project_edit_search:
                DialogUtils.getInstance().bingoShow(this);

                break;
            case R.id.current_project_set_founder_item:
                // 创建者详情
                bundle = new Bundle();
                // The Bundle travels under the intent extra fromWhere. Its own inner fromWhere
                // string is what tells the creator view apart from the member view in the next
                // case.
                bundle.putString("fromWhere", "projectSetting_creator");
                if (mProjectInfo != null) {
                    // The creator id is added only once the detail has loaded. A tap before then
                    // opens the page without it.
                    bundle.putString("projectsetting_creatorid", mProjectInfo.getCreatePerson());
                }
                intent = new Intent(this, CreateActivity.class);
                intent.putExtra("fromWhere", bundle);
                startActivity(intent);
                break;
            case R.id.current_project_set_personage_item:
                // 项目成员详情
                Bundle bundlep = new Bundle();
                bundlep.putString("fromWhere", "projectSetting_personal");
                Intent intentp = new Intent(this, CreateActivity.class);
                intentp.putExtra("fromWhere", bundlep);
                startActivity(intentp);
                break;
            case R.id.current_project_set_schedule_item:
                // The detail-based org id, creator name and mobile are attached only when
                // mProjectInfo is loaded. The project id and fromWhere are always sent.
                intent = new Intent(this, CreateCompanyPage.class);
                //跳转到创建者也获取参数，如果能获取则有，不能则不进行设置
                if (mProjectInfo != null) {
                    intent.putExtra("project_orgid", mProjectInfo.getOrgId());
                    intent.putExtra("project_creatorname", mProjectInfo.getUserName());
                    intent.putExtra("project_creatormobile", mProjectInfo.getMobile());
                }
                intent.putExtra("projectId", mProjectId);
                intent.putExtra("fromWhere", "projectSetting");
                startActivity(intent);
                break;
            case R.id.current_project_set_personage_data_item:
                //个人项目资料
                intent = new Intent(this, NewPersonInfoActivity.class);
                // Uses the field mProjectId. The file item below instead uses the ids carried in
                // the detail.
                intent.putExtra("projectId", mProjectId);
                intent.putExtra("fromWhere", "projectSetting");
                startActivity(intent);

                break;
            case R.id.current_project_set_file_item:
                // A tap does nothing until the detail has loaded, because both extras come from
                // mProjectInfo.
                if (mProjectInfo != null) {
                    intent = new Intent(this, ProjectFileActivity.class);
                    intent.putExtra("projectId", mProjectInfo.getProjectId());
                    intent.putExtra("userId", mProjectInfo.getUserId());
                    startActivity(intent);
                }
                break;
            case R.id.current_project_set_merge_item:
                DialogUtils.getInstance().bingoShow(this);
                break;
            case R.id.current_project_set_quit_item:
                // Records the archive choice in exitProjectType. The requests themselves are
                // chosen by which dialog button is pressed, not by this field.
                exitProjectType = 1;
                // The cancel, confirm and close buttons are routed to this activity's onClick.
                // There, tv_out_project sends the archive request.
                AlertDialog alertDialog = DialogUtils.getInstance().showDialog(this, R.layout.dialog_out_project);
                alertDialog.findViewById(R.id.tv_out_project_cancle).setOnClickListener(this);
                alertDialog.findViewById(R.id.tv_out_project).setOnClickListener(this);
                alertDialog.findViewById(R.id.dialog_outproject_close).setOnClickListener(this);
                TextView projectName = (TextView) alertDialog.findViewById(R.id.tv_dialog_detail_1);
                if (mProjectInfo != null && !TextUtils.isEmpty(mProjectInfo.getShortName())) {
                    String jueseType = "\u8be5\u9879\u76ee\u2014" + mProjectInfo.getShortName() + "\u4f9d\u7136\u5b58\u5728\u4e8e\u60a8\u7684\u9879\u76ee\u5217\u8868\u4e2d\u3002\u5b57\u4f53\u989c\u8272\u2014\u7070\u8272";
                    SpannableString spannableString = new SpannableString(jueseType);
                    // The short name is concatenated after four escaped characters, so indexOf
                    // normally returns 4. For a three-character name the red span covers indexes 4
                    // to 7. The clamp only turns a -1 into 0.
                    int startIndex = jueseType.indexOf(mProjectInfo.getShortName());
                    startIndex = startIndex > 0 ? startIndex : 0;
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_colo_red_light2)), startIndex, startIndex + mProjectInfo.getShortName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    projectName.setText(spannableString);
                }


                break;
            case R.id.current_project_set_delete_item:
                // Records the delete choice, mirroring the quit case above.
                exitProjectType = 2;

                // This dialog's confirm button, tv_del_project, leads to deleteProject through
                // onClick.
                AlertDialog deleteProject = DialogUtils.getInstance().showDialog(this, R.layout.dialog_delete_project);
                deleteProject.findViewById(R.id.tv_del_project_cancle).setOnClickListener(this);
                deleteProject.findViewById(R.id.tv_del_project).setOnClickListener(this);
                deleteProject.findViewById(R.id.dialog_delproject_close).setOnClickListener(this);
                TextView deleteProjectName = (TextView) deleteProject.findViewById(R.id.tv_dialog_detail_1);
                if (mProjectInfo != null && !TextUtils.isEmpty(mProjectInfo.getShortName())) {
                    String jueseType = "\u4f46\u8be5\u9879\u76ee\u2014" + mProjectInfo.getShortName() + "\u4f9d\u7136\u5b58\u5728\u4e8e\u60a8\u7684\u9879\u76ee\u5217\u8868\u4e2d\u3002\u5b57\u4f53\u989c\u8272\u2014\u7070\u8272\u52a0\u7ea2\u8272\u5220\u9664\u7ebf";
                    SpannableString spannableString = new SpannableString(jueseType);
                    // The delete text has five escaped characters before the name, so a
                    // three-character name is coloured from index 5 to 8.
                    int startIndex = jueseType.indexOf(mProjectInfo.getShortName());
                    startIndex = startIndex > 0 ? startIndex : 0;
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_colo_red_light2)), startIndex, startIndex + mProjectInfo.getShortName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    deleteProjectName.setText(spannableString);
                }


                break;
        }
    }

    /*
    打开传入的页面并带上项目信息
     */
    private void enterRelevabrPage(Class cla) {
        // Wraps fromWhere and the serialized detail in a Bundle under the intent extra fromWhere,
        // the same nesting the creator case uses. mProjectInfo may still be null here.
        Bundle bundle = new Bundle();
        bundle.putString("fromWhere", "projectSetting");
        bundle.putSerializable("projectInfo", mProjectInfo);
        Intent intent = new Intent(this, cla);
        intent.putExtra("fromWhere", bundle);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Each branch first closes the current DialogUtils dialog. Only tv_del_project,
        // tv_out_project and the two find-people buttons then do more.
        switch (v.getId()) {
            case R.id.dialog_delproject_close:
                DialogUtils.getInstance().closeDialog();
                break;
            case R.id.tv_del_project:
                DialogUtils.getInstance().closeDialog();

                // Sends the delete request. Its reply decides between success, the role-transfer
                // dialog, or an error toast.
                deleteProject();

                break;
            case R.id.tv_del_project_cancle:
                DialogUtils.getInstance().closeDialog();
                break;
            case R.id.tv_find_people:
                DialogUtils.getInstance().closeDialog();
                startActivity(new Intent(CurrentProjectSet.this, AlternativesActivity.class));
                break;
            case R.id.tv_find_people_cancle:
                DialogUtils.getInstance().closeDialog();
                break;
            case R.id.dialog_outproject_close:
                DialogUtils.getInstance().closeDialog();
                break;
            case R.id.tv_out_project:
                DialogUtils.getInstance().closeDialog();


                // Sends the archive request through finishProject. A 2002 reply leads to
                // transRole(1).
                finishProject();
                break;
            case R.id.tv_out_project_cancle:
                DialogUtils.getInstance().closeDialog();
                break;
            case R.id.tv_find_people_out:
                DialogUtils.getInstance().closeDialog();
                // Unlike enterRelevabrPage, this Bundle goes under the extra key projectInfo, with
                // fromWhere set to toCreateProectPage.
                Bundle bundle = new Bundle();
                bundle.putSerializable("projectInfo", mProjectInfo);
                bundle.putString("fromWhere", "toCreateProectPage");
                Intent intent = new Intent(CurrentProjectSet.this, AlternativesActivity.class);
                intent.putExtra("projectInfo", bundle);
                startActivity(intent);
                break;
            case R.id.tv_find_people_cancle_out:
                DialogUtils.getInstance().closeDialog();
                break;
            case R.id.tv_send_success:
                DialogUtils.getInstance().closeDialog();
                break;
        }
    }

    private void deleteProject() {
        // Code 200 with data true shows a success toast, reloads the project list and returns
        // home. Code 2002 starts the role-transfer dialog for the delete flow. Anything else shows
        // the server message.
        RequestMethods.getInstance().deleteProject(this, mProjectId, new retrofit2.Callback<DeleteProectResponse>() {
            @Override
            public void onResponse(Call<DeleteProectResponse> call, Response<DeleteProectResponse> response) {
                // Both checks must pass. A reply with code 200 but data false falls through to the
                // error toast in the last branch.
                if (response.body().getCode() == 200 && response.body().isData()) {
                    ToastUitl.showToastWithImg("\u9879\u76ee\u5df2\u5220\u9664", ToastUitl.ImgType.SUCCESS);
                    // The project list is reloaded before AppManager.backHome, so the home page no
                    // longer shows the deleted project.
                    BaseActivityPresenter.getProjectList();
                    // 跳转到首页，清除其他界面
                    AppManager.getAppManager().backHome();
                } else if (response.body().getCode() == 2002) {
                    // 先进行角色转换逻辑
                    if (mProjectInfo != null) {
                        // Type 2 makes the dialog's confirm button use the project_exitdelete tag,
                        // which initListener turns into a type 2 request.
                        transRole(2);
                    }
                } else {
                    // Concatenating an empty string makes a null message display as the text null
                    // rather than failing on a null argument.
                    ToastUitl.showToastWithImg(response.body().getMsg() + "", ToastUitl.ImgType.ERROR);
                }
            }

            @Override
            public void onFailure(Call<DeleteProectResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Builds the role-transfer dialog from mProjectInfo. It highlights the current role and the
     * target roles in red, and wires close, cancel and confirm. Confirm picks the
     * ChooseContactActivity tag from exitType.
     */
    private void transRole(int exitType) {
        if (mProjectInfo != null) {
            final AlertDialog alertDialog = DialogUtils.getInstance().showDialog(this, R.layout.dialog_roletrans_project);
            TextView view = (TextView) alertDialog.findViewById(R.id.project_roleTrans_title_tv);
            ImageView dialogClose = (ImageView) alertDialog.findViewById(R.id.project_roleTrans_close_iv);
            TextView projectName = (TextView) alertDialog.findViewById(R.id.project_roleTrans_name_tv);
            TextView projectNameTwo = (TextView) alertDialog.findViewById(R.id.project_roleTrans_trans_tv);
            int level = mProjectInfo.getLevel();
            // The default label covers every level other than 1 and 3.
            String levelName = "\u6210\u5458";
            if (level == 1) {
                // 单位代表
                levelName = "\u5355\u4f4d\u4ee3\u8868";
            } else if (level == 3) {
                // 部门负责人
                levelName = "\u90e8\u95e8\u8d1f\u8d23\u4eba";
            }
            // Creator status overrides the level. For example, level 1 with isMyProject Y shows
            // the creator label, not the level 1 label.
            if (TextUtils.equals("Y", mProjectInfo.getIsMyProject())) {
                // 创建人
                levelName = "\u9879\u76ee\u521b\u5efa\u4eba";
            }
            String jueseType = "\u60a8\u5f53\u524d\u7684\u89d2\u8272\u662f\u2014" + levelName;
            SpannableString spannableString = new SpannableString(jueseType);
            // The prefix is eight escaped characters, so the label starts at index 8. The span
            // runs from there to the end of the string, covering exactly the label.
            int startIndex = jueseType.indexOf(levelName);
            startIndex = startIndex > 0 ? startIndex : 0;
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_colo_red_light2)), startIndex, jueseType.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            projectName.setText(spannableString);

            String trans = "\u5982\u9700\u5f52\u6863\u8be5\u9879\u76ee\uff0c\u8bf7\u5148\u5c06\u60a8\u7684\u89d2\u8272\u8f6c\u6362\u7ed9\u2014\u5355\u4f4d\u4e00\u7ea7\u6210\u5458\u6216\u90e8\u95e8\u6210\u5458";
            SpannableString stringString = new SpannableString(trans);
            String danweiName = "\u5355\u4f4d\u4e00\u7ea7\u6210\u5458";
            // Each target-role label is looked up separately and coloured for its own length. A -1
            // from indexOf would be clamped to 0 and colour the start of the text instead.
            int startIndex2 = trans.indexOf(danweiName);
            startIndex2 = startIndex2 > 0 ? startIndex2 : 0;
            String bumenName = "\u90e8\u95e8\u6210\u5458";
            int startIndex3 = trans.indexOf(bumenName);
            startIndex3 = startIndex3 > 0 ? startIndex3 : 0;

            stringString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_colo_red_light2)), startIndex2, danweiName.length() + startIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_colo_red_light2)), startIndex3, bumenName.length() + startIndex3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            projectNameTwo.setText(stringString);

            dialogClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.getInstance().closeDialog();
                }
            });
            // Values of exitType other than 1 or 2 only close the dialog. The tag string doubles
            // as the RxBus channel name that initListener listens on.
            alertDialog.findViewById(R.id.project_roleTrans_transOk_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.getInstance().closeDialog();
                    if (exitType == 1) {
                        ChooseContactActivity.startAction(CurrentProjectSet.this, "project_finish", 1, "project_finish");
                    } else if (exitType == 2) {
                        ChooseContactActivity.startAction(CurrentProjectSet.this, "project_exitdelete", 1, "project_exitdelete");
                    }
                }
            });
            alertDialog.findViewById(R.id.project_roleTrans_transCanacl_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.getInstance().closeDialog();
                }
            });
        }
    }

    private void finishProject() {
        // Code 200 shows a success toast and calls finish(), which returns to the previous screen
        // rather than going home as delete does. Code 2002 starts the role-transfer dialog for the
        // archive flow.
        RequestMethods.getInstance().outProject(this, mProjectId, new retrofit2.Callback<OutProectResponse>() {
            @Override
            public void onResponse(Call<OutProectResponse> call, Response<OutProectResponse> response) {
                if (response.body().getCode() == 200) {
                    ToastUitl.showToastWithImg("\u9879\u76ee\u5f52\u6863\u6210\u529f", ToastUitl.ImgType.SUCCESS);
                    finish();
                } else if (response.body().getCode() == 2002) {
                    // 先进行角色转换逻辑
                    if (mProjectInfo != null) {
                        // Type 1 makes the dialog's confirm button use the project_finish tag,
                        // which initListener turns into a type 1 request.
                        transRole(1);
                    }
                } else {
                    ToastUitl.showToastWithImg(response.body().getMsg() + "", ToastUitl.ImgType.ERROR);
                }
            }

            @Override
            public void onFailure(Call<OutProectResponse> call, Throwable t) {
            }
        });
    }

    /*
    转换角色审核提交
     */
    private void subTransRoleResult(String userId, String projectId, final int type) {
        // The first two arguments are passed as null. Codes 200 and 2002 both show the same
        // success toast for either type. Any other code shows nothing, and only a failed call
        // shows the error toast.
        RequestMethods.getInstance().roleConversion(null, null, userId, projectId, new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body().getCode() == 200) {
                    if (type == 1) {
                        ToastUitl.showToastWithImg("\u89d2\u8272\u8f6c\u6362\u7533\u8bf7\u5df2\u53d1\u9001\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85\u76f8\u5173\u4eba\u5458\u5904\u7406", ToastUitl.ImgType.SUCCESS);
                    } else if (type == 2) {
                        ToastUitl.showToastWithImg("\u89d2\u8272\u8f6c\u6362\u7533\u8bf7\u5df2\u53d1\u9001\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85\u76f8\u5173\u4eba\u5458\u5904\u7406", ToastUitl.ImgType.SUCCESS);
                    }
                } else if (response.body().getCode() == 2002) {
                    if (type == 1) {
                        ToastUitl.showToastWithImg("\u89d2\u8272\u8f6c\u6362\u7533\u8bf7\u5df2\u53d1\u9001\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85\u76f8\u5173\u4eba\u5458\u5904\u7406", ToastUitl.ImgType.SUCCESS);
                    } else if (type == 2) {
                        ToastUitl.showToastWithImg("\u89d2\u8272\u8f6c\u6362\u7533\u8bf7\u5df2\u53d1\u9001\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85\u76f8\u5173\u4eba\u5458\u5904\u7406", ToastUitl.ImgType.SUCCESS);
                    }
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // The only feedback for a failed call. Other server codes in onResponse leave the
                // user with no message.
                ToastUitl.showToastWithImg("\u89d2\u8272\u8f6c\u6362\u5931\u8d25\u8bf7\u7a0d\u540e\u91cd\u8bd5", ToastUitl.ImgType.ERROR);
            }
        });
    }
}

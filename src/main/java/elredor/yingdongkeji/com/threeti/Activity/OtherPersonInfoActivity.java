/*
 * Shows another project member's profile, fetched once through RequestMethods.getProjectListRole
 * using the project id, the current user's id and the viewed user's id. The response's data object
 * is kept in bean1, and setDataToView spreads it over the bound views. For each secrecy flag of
 * "Y", it ticks the matching checkbox and shows the value as "***". The same bean1 gates the
 * phone, chat and map handlers, so those actions do nothing or show a notice until data has
 * arrived. A remark for the viewed user can be edited through a dialog and posted to the server,
 * after which an RxBus event asks the contact list to refresh.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.BookMemberBean;
import elredor.yingdongkeji.com.threeti.Bean.GetPersonalInformationListBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.adapter.MySkillTagAdapter;
import elredor.yingdongkeji.com.threeti.adapter.SkillTagAdapter;
import elredor.yingdongkeji.com.threeti.http.HttpListener;
import elredor.yingdongkeji.com.threeti.http.HttpRequest;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.newlog.AddTitleDialog;
import elredor.yingdongkeji.com.threeti.presenter.BooksPresenter;
import elredor.yingdongkeji.com.threeti.utils.DialogUtils;
import elredor.yingdongkeji.com.threeti.utils.ImageLoader;
import elredor.yingdongkeji.com.threeti.utils.MapUtils;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;
import elredor.yingdongkeji.com.threeti.utils.ToolUtils;

/**
 * 他人个人信息页面
 */

public class OtherPersonInfoActivity extends BaseActivity implements SkillTagAdapter.OnMTagClickCallBack {
    /**
     * Row that opens the viewed user's log list; initView attaches its click listener.
     */
    @BindView(R.id.personInfo_myLog_rl)
    RelativeLayout myLogRl;
    @BindView(R.id.tv_company_name_my_info)
    TextView tvCompanyNameMyInfo;
    //项目id
    private String projectId;
    /**
     * Id of the logged-in user, read from LocalDataPackage in initData; onClick compares it with
     * lookUserId to stop a user chatting with themself.
     */
    private String userId;
    @BindView(R.id.img_mylog)
    ImageView imgMylog;
    @BindView(R.id.xingming)
    TextView xingming;

    @BindView(R.id.zhanghao)
    TextView zhanghao;
    @BindView(R.id.lianxifangshi)
    TextView lianxifangshi;
    @BindView(R.id.youxiang)
    TextView youxiang;
    @BindView(R.id.tv_remarks_name)
    TextView tv_remarks_name;
    /**
     * These checkboxes mirror the viewed user's secrecy flags; setDataToView sets them through
     * isChoose and nothing in this class reads them back.
     */
    @BindView(R.id.xingming_box)
    CheckBox xingmingBox;
    @BindView(R.id.zhicheng_box)
    CheckBox zhichengBox;
    @BindView(R.id.zhanghaobaomi_box)
    CheckBox zhanghaobaomiBox;
    @BindView(R.id.youxiang_baomi)
    CheckBox youxiangBaomi;
    @BindView(R.id.dizhibaomi_box)
    CheckBox dizhibaomiBox;
    @BindView(R.id.xingbie_baomi_box)
    CheckBox xingbieBaomiBox;
    @BindView(R.id.lianxifangshi_box)
    CheckBox lianxifangshiBox;
    @BindView(R.id.jinengbiaoqian_box)
    CheckBox jinengbiaoqianBox;
    @BindView(R.id.personal_information_photo)
    ImageView mAvatar;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.youxiang_edit)
    TextView youxiangEdit;
    @BindView(R.id.lianxifangshibaomi)
    LinearLayout lianxifangshibaomi;
    @BindView(R.id.xingbie_baomi)
    LinearLayout xingbieBaomi;
    @BindView(R.id.xingmingbaomi)
    LinearLayout xingmingbaomi;
    @BindView(R.id.dizhibaomi)
    LinearLayout dizhibaomi;
    @BindView(R.id.zhanghaobaomi)
    LinearLayout zhanghaobaomi;
    @BindView(R.id.youxiangbaomi)
    LinearLayout youxiangbaomi;
    @BindView(R.id.jinengbiaoqian)
    LinearLayout jinengbiaoqian;
    @BindView(R.id.tv_point)
    ImageView tvPoint;
    @BindView(R.id.psersondetail_chat_tv)
    TextView mTvChat;
    @BindView(R.id.img_address_personal)
    ImageView imgAddressPersonal;
    @BindView(R.id.tv_address_personal)
    TextView tvAddressPersonal;
    @BindView(R.id.ll_zhicheng_baomi)
    LinearLayout llZhichengBaomi;
    @BindView(R.id.et_level_name)
    TextView etLevelName;
    @BindView(R.id.editText_introduce)
    TextView mIntroduce;
    @BindView(R.id.ll_skills)
    LinearLayout llSkills;
    @BindView(R.id.bianji_jineng_biaoqian_list)
    RecyclerView tabList;
    @BindView(R.id.titleBar)
    LinearLayout titleBar;
    @BindView(R.id.tv_role)
    TextView tvRole;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.et_position_myinfo)
    TextView etPositionMyinfo;
    @BindView(R.id.ll_adress)
    RelativeLayout llAdress;
    @BindView(R.id.ll_role_transfromation)
    LinearLayout llRoleTransfromation;
    @BindView(R.id.tv_belong_department_name)
    TextView tvBelongDepartmentName;
    @BindView(R.id.ll_newPerson_mapContainer)
    FrameLayout llNewPersonMapContainer;
    @BindView(R.id.add_company)
    TextView addCompany;
    @BindView(R.id.ll_fase)
    LinearLayout llFase;
    @BindView(R.id.other_sex_tv)
    TextView sex_tv;
    @BindView(R.id.tv_personal)
    TextView tvPersonal;
    @BindView(R.id.listview_myinfo)
    ListView listviewMyinfo;
    @BindView(R.id.img_phone)
    ImageView imgPhone;
    @BindView(R.id.img_chat)
    ImageView imgChat;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.rl_tochat)
    RelativeLayout rlTochat;
    @BindView(R.id.et_supplement_address)
    TextView et_supplement_address;
    /**
     * Skill tags shown in the grid; initData creates it empty, so initData must run before
     * setDataToView copies topics into it.
     */
    private List<GetPersonalInformationListBean.DataBean.TopicsBean> mytopicList;
    private BaiduMap mBaiduMap;
    @BindView(R.id.map_myinf)
    TextureMapView mapMyinf;
    @BindView(R.id.img_search_button)
    ImageView imgSearchButton;
    @BindView(R.id.rl_fujin)
    RelativeLayout rlFujin;
    @BindView(R.id.tv_project_list)
    RelativeLayout tvProjectList;
    @BindView(R.id.rl_sousuo_base)
    RelativeLayout rlSousuoBase;
    @BindView(R.id.tv_used_address)
    TextView tvUsedAddress;
    @BindView(R.id.rl_xgdir)
    RelativeLayout rlXgdir;
    @BindView(R.id.tv_project_name_menu)
    TextView tvProjectNameMenu;
    //技能标签适配器
    private SkillTagAdapter mSkillTagAdapter;
    /**
     * Profile data from the last successful load; it stays null until the response arrives, which
     * is why every click handler and the map listener check it first.
     */
    private GetPersonalInformationListBean.DataBean bean1;
    private MySkillTagAdapter mYSkillTagAdapter;
    /**
     * Filled from the "lookUserId" extra that startAction puts on the intent.
     */
    private String lookUserId;//被查看人ID

    /**
     * The extra keys "projectId" and "lookUserId" must match the ones initView reads; the userId
     * argument is the person to view, not the current user.
     */
    public static void startAction(Context activity, String projectId, String userId) {
        Intent intent = new Intent(activity, OtherPersonInfoActivity.class);
        intent.putExtra("projectId", projectId);
        intent.putExtra("lookUserId", userId);
        activity.startActivity(intent);
    }

    /**
     * Layout handed to BaseActivity; every id bound above must exist in it.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_person_info;
    }


    /**
     * Forwards resume to the map view so it restarts rendering; the null check covers a map view
     * that was never bound.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mapMyinf != null) {
            mapMyinf.onResume();
        }
    }

    /**
     * Pause is forwarded the same way so the map stops rendering while the screen is hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mapMyinf != null) {
            mapMyinf.onPause();
        }
    }

    @Override
    protected void initView() {
        // Binding has to happen before mapMyinf is read below, otherwise getMap would be called on
        // null.
        ButterKnife.bind(this);
        projectId = getIntent().getStringExtra("projectId");
        lookUserId = getIntent().getStringExtra("lookUserId");
        // The BaiduMap handle is kept for initListener and setAddressTomap, so initView must run
        // before either of them.
        mBaiduMap = mapMyinf.getMap();
        llAdress.setOnClickListener(this);
        myLogRl.setOnClickListener(this);
        rlPhone.setOnClickListener(this);
        rlTochat.setOnClickListener(this);
        tv_remarks_name.setOnClickListener(this);
        // The modify-remark view is not a bound field, so it is looked up here; it shares the
        // remark branch of onClick with tv_remarks_name.
        findViewById(R.id.tv_modify_remark).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // projectId falls back to the stored project only when the launching intent carried none
        // or an empty string.
        userId = LocalDataPackage.getInstance().getUserId();
        if (TextUtils.isEmpty(projectId)) {
            projectId = LocalDataPackage.getInstance().getProjectId();
        }
        mytopicList = new ArrayList<>();
    }

    @Override
    protected void initListener() {
        // A tap anywhere on the map opens position details only when the description and both
        // coordinates are present; otherwise a toast says the other person set no location.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) { //点击了地图
                if (bean1 != null && bean1.getPositionDesc() != null&&bean1.getPositionBdLongitude() != null&&bean1.getPositionBdLatitude() != null) {
                    Intent intent = new Intent(OtherPersonInfoActivity.this, LogPositionDetailsActivity.class);
                    intent.putExtra("log_filename", bean1.getPositionDesc().toString());
                    //返回 纬度+','+经度
                    intent.putExtra("longitude", bean1.getPositionBdLatitude()
                            + "," + bean1.getPositionBdLongitude());
                    startActivity(intent);
                } else {
                    ToastUitl.showShort("对方没有设置位置信息");
                }
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // POI taps are not handled here, and returning false reports that.
                return false;

            }
        });
    }

    @Override
    public void onClick(View view) {
        // super.onClick runs first so any click handling in BaseActivity still applies before this
        // switch.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_remarks_name:
            case R.id.tv_modify_remark:
                // Prefill for the remark dialog: the current label is reused unless it is empty or
                // the placeholder "暂无", in which case editing starts blank.
                String msg = "";
                if (!TextUtils.isEmpty(tv_remarks_name.getText().toString())
                        && !TextUtils.equals("暂无", tv_remarks_name.getText().toString())) {
                    msg = tv_remarks_name.getText().toString();
                }
                AddTitleDialog addTitleDialog = new AddTitleDialog(this, msg, 1);
                addTitleDialog.setOnInputListener(new AddTitleDialog.OnInputListener() {
                    @Override
                    public void onInputTitleOk(String titleName) {
                        // Confirming the dialog posts the new remark; the label changes only after
                        // the server reports success.
                        setUserRemark(titleName);
                    }
                });
                addTitleDialog.show();
                break;
            case R.id.ll_adress:
                // The address row only shows a DialogUtils dialog; it does not open the map.
                DialogUtils.getInstance().bingoShow(this);
                break;
            case R.id.personInfo_myLog_rl:
                // Opens the log list for the viewed user and passes along the name currently shown
                // in xingming.
                OthersLogListActivity.startAction(this, lookUserId, xingming.getText().toString().trim(), projectId);
                break;
            case R.id.rl_phone:
                // A tap does nothing when no data has loaded yet or when there is no mobile
                // number.
                if (bean1 == null || TextUtils.isEmpty(bean1.getMobile())) { //是否有电话号码
                } else {
                    if (TextUtils.equals("Y", bean1.getMobileSecrecy())) { //电话是否保密
                        DialogUtils.
                                getInstance().
                                bingoShow(this, R.mipmap.warning, "由于对方将电话设置成保密状态,暂时不能和他联系");

                    } else {
                        // Reached only when the mobile secrecy flag is not "Y"; for example, both
                        // "N" and null dial the number.
                        ToolUtils.callPhone(this, bean1.getMobile());
                    }
                }
                break;
            case R.id.rl_tochat:
                if (bean1 == null || TextUtils.isEmpty(lookUserId)) { //是否有对方ID
                } else {
                    // Comparing the logged-in id with the viewed id stops a user from opening a
                    // chat with themself.
                    if (TextUtils.equals(userId, lookUserId)) {
                        DialogUtils.
                                getInstance().
                                bingoShow(this, R.mipmap.warning, "这是您自己,自己不能和自己聊天");
                    } else {
                        //去聊天
                        BookMemberBean userChatTo = new BookMemberBean();
                        // The chat target is built from lookUserId and the displayed name, then
                        // handed to BooksPresenter.onChatIconClick.
                        userChatTo.setUserId(lookUserId);
                        userChatTo.setUserName(xingming.getText().toString().trim());
                        BooksPresenter.onChatIconClick(this, userChatTo);
                    }
                }
                break;
            default:
                break;
        }
    }


    private void setUserRemark(String remark) {
        // Sends the remark to projectUserRef/editProjectUser with the project, the current user
        // and the viewed user's id; 666 is the request tag passed to the listener.
        HttpRequest request = HttpRequest.createdPost("projectUserRef/editProjectUser");
        request.put("projectId", projectId);
        request.put("userId", LocalDataPackage.getInstance().getUserId());
        //设置备注
        request.put("unameInProject", remark);
        request.put("userdId", lookUserId);
        request.request(666, new HttpListener() {
            @Override
            public void onSucceed(int what, Response<String> strData) {
                super.onSucceed(what, strData);
                // Only onSucceed is overridden, so a failed request leaves the label unchanged. On
                // success the label shows the remark at once, and a "refreshContact" event goes
                // out for subscribers to reload contacts.
                tv_remarks_name.setText(remark);
                RxBus.getInstance().post("refreshContact", "刷新"); //刷新通信录
            }
        });
    }

    @Override
    protected void loadData() {

        // bean1 is replaced and the views refilled only when a body exists with code 200. Other
        // codes are ignored without notice, and a network failure shows the error toast.
        RequestMethods.getInstance().getProjectListRole(projectId, userId, lookUserId, new retrofit2.Callback<GetPersonalInformationListBean>() {
            @Override
            public void onResponse(Call<GetPersonalInformationListBean> call, retrofit2.Response<GetPersonalInformationListBean> response) {
                if (response != null && response.body() != null && response.body().getCode() == 200) {
                    bean1 = response.body().getData();
                    setDataToView();
                }
            }

            @Override
            public void onFailure(Call<GetPersonalInformationListBean> call, Throwable t) {
                ToastUtils.showShort(getResources().getString(R.string.error_net_string));
            }
        });
    }


    /**
     * Fills the views from bean1 in a fixed order, so later steps can overwrite earlier ones; for
     * example, the sex text written by isChoose is replaced by the sex block that follows it.
     */
    private void setDataToView() {

        if (bean1 != null) {
            //搜索地址
            if (bean1.getPositionDesc() != null) {
                // The address text goes to MapUtils' search; the map marker itself is placed
                // further down from the stored coordinates.
                MapUtils.getInstance().souSuo(bean1.getPositionDesc().toString());
            }

            // The account is shown plainly only when its flag is exactly "N"; any other value,
            // including null, ticks the box and masks it, so flag "Y" gives "账号：***".
            if (!TextUtils.isEmpty(bean1.getAccount())) { //账号
                if (TextUtils.equals("N", bean1.getAccountSecrecy())) {
                    zhanghaobaomiBox.setChecked(false);
                    zhanghao.setText("账号：" + bean1.getAccount());
                } else {
                    zhanghaobaomiBox.setChecked(true);
                    zhanghao.setText("账号：***");
                }
            }

            if (!TextUtils.isEmpty(bean1.getMobile())) {
                // A secret mobile number greys the call label and changes the phone icon
                // background, matching the notice shown when rl_phone is tapped.
                if (TextUtils.equals("Y", bean1.getMobileSecrecy())) {
                    imgPhone.setBackgroundResource(R.drawable.call_phone_normal);
                    textView2.setTextColor(getResources().getColor(R.color.textcolo_gray_light));
                    textView2.setSelected(false);
                }
                isChoose(lianxifangshiBox, bean1.getMobileSecrecy(), lianxifangshi, bean1.getMobile());//联系方式
            }

            if (!TextUtils.isEmpty(bean1.getUserName())) {
                xingming.setText(bean1.getUserName());
                tvUsername.setText(bean1.getUserName());
            }

            if (!TextUtils.isEmpty(bean1.getSex())) { //性别
                // With a null value, isChoose only sets the checkbox and, for "Y", the mask; the
                // readable sex text is written by the next block.
                isChoose(xingbieBaomiBox, bean1.getSexSecrecy(), sex_tv, null);
            }

            // Runs only when both sex and its flag are non-empty: flag "Y" keeps "***", sex code
            // "1" shows 男, and any other code shows 女.
            if (!TextUtils.isEmpty(bean1.getSex()) && !TextUtils.isEmpty(bean1.getSexSecrecy())) {
                if (TextUtils.equals("Y", bean1.getSexSecrecy())) {
                    sex_tv.setText("***");
                } else {
                    if (TextUtils.equals("1", bean1.getSex())) {
                        sex_tv.setText("男");
                    } else {
                        sex_tv.setText("女");
                    }

                }
            }

            if (!TextUtils.isEmpty(bean1.getOrgName())) { //单位
                tvCompanyNameMyInfo.setText("TA的单位:  " + bean1.getOrgName());
            }

            if (!TextUtils.isEmpty(bean1.getEmail())) {
                isChoose(youxiangBaomi, bean1.getEmailSecrecy(), youxiangEdit, bean1.getEmail());//邮箱

            }

            if (!TextUtils.isEmpty(bean1.getLevelName())) { //管理层级
                etLevelName.setText(bean1.getLevelName());
            }
            // An empty introduction or empty supplementary remarks fall back to the same
            // placeholder text.
            if (!TextUtils.isEmpty(bean1.getContent())) {
                mIntroduce.setText(bean1.getContent());
            } else {
                mIntroduce.setText("TA很懒，什么都没有留下");
            }

            if (TextUtils.isEmpty(bean1.getUserRemarks())) {
                et_supplement_address.setText("TA很懒，什么都没有留下");
            } else {
                et_supplement_address.setText(bean1.getUserRemarks());
            }

            if (!TextUtils.isEmpty(bean1.getTopicSecrecy())) { //技能标签
                // A throwaway TextView receives the mask, so for skill tags only the checkbox
                // state matters.
                isChoose(jinengbiaoqianBox, bean1.getTopicSecrecy(), new TextView(this), null);
            }

            // The position is written first; isChoose may then replace it with "***" when the
            // position flag is "Y".
            if (bean1.getPositionDesc() != null) { //选择的地址
                etPositionMyinfo.setText(bean1.getPositionDesc().toString());
            }

            if (!TextUtils.isEmpty(bean1.getPositionSecrecy()) && bean1.getPositionDesc() != null) {
                isChoose(dizhibaomiBox, bean1.getPositionSecrecy(), etPositionMyinfo, bean1.getPositionDesc().toString());//地址
            }

            // A null main picture becomes an empty string, so ImageLoader never receives null.
            String res = "";
            if (bean1.getMainPic() != null) {
                res = bean1.getMainPic().toString();
            }

            ImageLoader.loadUploadRoundedAvatar(this, res, 8, mAvatar);

            //添加技能标签到标签适配器中
            if (bean1.getTopicList() != null) {
                if (bean1.getTopicList().size() >= 0) {
                    // Copies at most the first nine topics; with 12 topics, indices 0 through 8
                    // are added. Items are appended to mytopicList, which this method does not
                    // clear.
                    for (int p = 0; p < bean1.getTopicList().size() && p < 9; p++) {
                        mytopicList.add(bean1.getTopicList().get(p));
                    }
                }

                // Tags are treated as secret only when the flag is exactly "Y"; that result is
                // passed to the adapter together with the list.
                boolean isSerecy = false;
                if (!TextUtils.isEmpty(bean1.getTopicSecrecy())) {
                    if (TextUtils.equals("Y", bean1.getTopicSecrecy())) {
                        isSerecy = true;
                    }
                }
                //技能标签展示
                tabList.setLayoutManager(new GridLayoutManager(this, 3));
                // Shows the tags in a three-column grid; this activity registers for the tag
                // callbacks, whose handlers are empty.
                mSkillTagAdapter = new SkillTagAdapter(this, mytopicList, false, isSerecy, 2);
                tabList.setAdapter(mSkillTagAdapter);
                mSkillTagAdapter.setOnMTagClickCallBack(this);

            }


            // The marker is placed only when both coordinate strings are non-empty; they are
            // parsed with Double.parseDouble, latitude first, as LatLng takes them.
            if (!TextUtils.isEmpty(bean1.getPositionBdLatitude()) && !TextUtils.isEmpty(bean1.getPositionBdLongitude())) {
                LatLng latLng = new LatLng(Double.parseDouble(bean1.getPositionBdLatitude()), Double.parseDouble(bean1.getPositionBdLongitude()));
                String addressName = "";
                if (bean1.getPositionDesc() != null) {
                    addressName = bean1.getPositionDesc().toString();
                }

                setAddressTomap(latLng, addressName);
            }
            // Role labels are set after everything else, and the remark label is set last from the
            // project nickname in the response.
            getUserLevel();
            tv_remarks_name.setText(bean1.getUnameInProject());
        }
    }

    private void getUserLevel() {
        // Level 1 and level 6 set their role labels and hide the department line. Levels 3 and 4
        // show the department name and their role labels. Level 5 and any other value only hide
        // the department line, leaving the role text as it was.
        switch (bean1.getLevel()) {
            case 1: //单位代表
                tvRole.setText("TA的角色: 单位代表");
                tvBelongDepartmentName.setVisibility(View.GONE);
                break;

            case 3: //部门负责人
                tvBelongDepartmentName.setText("TA的部门: " + bean1.getDepartmentName());
                tvBelongDepartmentName.setVisibility(View.VISIBLE);
                tvRole.setText("TA的角色: 部门负责人");
                break;
            case 4: //部门成员
                tvBelongDepartmentName.setText("TA的部门: " + bean1.getDepartmentName());
                tvBelongDepartmentName.setVisibility(View.VISIBLE);
                tvRole.setText("TA的角色: 部门成员");
                break;

            case 5:
                tvBelongDepartmentName.setVisibility(View.GONE);
                break;

            case 6: //单位成员

                tvRole.setText("TA的角色: 单位成员");
                tvBelongDepartmentName.setVisibility(View.GONE);
                break;
            default:
                tvBelongDepartmentName.setVisibility(View.GONE);
                break;

        }
        if (!TextUtils.isEmpty(bean1.getIsMyProject())) { //是否是创建人
            // A creator flag of "Y" overrides whatever role the switch set; for example, level 4
            // with flag "Y" ends as 项目创建人.
            if (TextUtils.equals("Y", bean1.getIsMyProject())) {
                tvRole.setText("TA的角色: 项目创建人");
            }
        }

    }

    /**
     * 在地图上添加标记和地址信息窗
     *
     * @param mCenterLatLng
     * @param mAddress
     */
    private void setAddressTomap(LatLng mCenterLatLng, String mAddress) {
        try {
            // Clearing old overlays first means repeated loads leave one marker and one info
            // window.
            mBaiduMap.clear();
            // The bounds are built from the same point twice, so their center is that point, and
            // the map is recentred on it below.
            LatLngBounds bounds = new LatLngBounds.Builder().include(mCenterLatLng).include(mCenterLatLng).build();
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.drawable.icon_red_location);
            OverlayOptions option = new MarkerOptions()
                    .position(mCenterLatLng)
                    .icon(bitmap);
            // 在地图上添加Marker，并显示
            mBaiduMap.addOverlay(option);

            // The info window view is inflated without a parent and shows the address text; the
            // InfoWindow offset is passed exactly as written.
            View infoMap = LayoutInflater.from(this).inflate(R.layout.view_baidumap_info, null);

            TextView button = (TextView) infoMap.findViewById(R.id.tv_map_info);
            button.setText(mAddress);
            //创建InfoWindow
            InfoWindow mInfoWindow = new InfoWindow(infoMap, mCenterLatLng, -55);
            //显示InfoWindow
            mBaiduMap.showInfoWindow(mInfoWindow);
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(bounds.getCenter());
            mBaiduMap.setMapStatus(u);
        } catch (Exception e) {
            // Any exception from the map calls is logged and swallowed, so the rest of
            // setDataToView still runs.
            LogUtils.i(e.toString());
        }
    }

    private void isChoose(CheckBox checkBox, String SecrecyState, TextView text, String string) {

        if (TextUtils.equals("Y", SecrecyState)) {
            checkBox.setChecked(true);
            text.setText("***");
        } else {
            checkBox.setChecked(false);
            if (!TextUtils.isEmpty(string)) {
                text.setText(string);
            }
        }
    }

    /**
     * Required by SkillTagAdapter.OnMTagClickCallBack; item taps have no effect on this screen.
     */
    @Override
    public void onMItemClick(int postino) {

    }

    /**
     * Add taps on tags are ignored as well.
     */
    @Override
    public void onItemAddClik(int position) { //点击添加


    }

    /**
     * Delete taps are ignored too, so the viewed user's tags cannot change from here.
     */
    @Override
    public void onItemDelClick(int position) { //点击删除按钮


    }
}

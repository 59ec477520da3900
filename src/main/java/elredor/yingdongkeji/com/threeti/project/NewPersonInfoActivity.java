/*
 * Edits the current user's profile in one of two modes, chosen by the fromWhere extra. In project
 * mode the member record is loaded with presenter.searchProjectUser and saved with
 * editeProjectPeople. In personal mode the record comes from the intent bundle or
 * presenter.loadPersonInfo and is saved with editeUserPeople. Loading fills one shared form
 * through setProjectInfo or setUserInfo, and submit packs the form into a 23-slot String array
 * plus the added and deleted skill tags. The presenter answers through the
 * NewPersonInfoContract.View callbacks, which re-enable the submit view and then finish or show a
 * failure toast.
 */
package elredor.yingdongkeji.com.threeti.project;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.TextureMapView;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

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
import elredor.yingdongkeji.com.threeti.Activity.MapActivity;
import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.GetPersonalInformationListBean;
import elredor.yingdongkeji.com.threeti.Bean.GetPersonalInformationSkillTagBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.PersonalInformationBean;
import elredor.yingdongkeji.com.threeti.Bean.PersonalPhotoUploadBean;
import elredor.yingdongkeji.com.threeti.Custon.CustomTitle;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.MyLogListActivity;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.adapter.SkillTagAdapter;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.utils.AppManager;
import elredor.yingdongkeji.com.threeti.utils.DialogUtils;
import elredor.yingdongkeji.com.threeti.utils.MapUtils;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;
import elredor.yingdongkeji.com.threeti.utils.imageloader.ImageLoaderUtil;

/**
 * 我的资料。extra "fromWhere"：
 * "projectSetting" / "createcompany"：我在项目 "projectId" 中的资料（角色、单位、部门，可转让角色），
 * 保存到 projectUserRef/editeProjectPeople；"createcompany" 保存后回到首页。
 * "myPage"：个人资料（bundle "userInfo" 里的 PersonalInformationBean.DataBean，没有则向服务器取），保存到 user/edit。
 */
public class NewPersonInfoActivity extends BaseActivity implements NewPersonInfoContract.View,
        SkillTagAdapter.OnMTagClickCallBack, TakePhoto.TakeResultListener, InvokeListener, View.OnClickListener {

    /**
     * Request code for the map picker opened from img_address_personal; onActivityResult reads the
     * chosen position only for this code.
     */
    private static final int REQUEST_MAP = 104;

    /**
     * View fields; nothing in this class assigns them except ButterKnife.bind in initView, so they
     * are null before that call.
     */
    RelativeLayout tvProjectList;
    TextView tvProjectNameMenu;
    ImageView imgSearchButton;
    RelativeLayout rlSousuoBase;
    RelativeLayout rlFujin;
    LinearLayout titleBar;
    TextView tvUsername;
    ImageView informationPhoto;
    TextView zhanghao;
    CheckBox zhanghaobaomiBox;
    LinearLayout zhanghaobaomi;
    EditText xingming;
    CheckBox xingmingBox;
    LinearLayout xingmingbaomi;
    CheckBox nanBox;
    TextView nan;
    LinearLayout llChooseMan;
    CheckBox nvBox;
    TextView nv;
    LinearLayout llChooseWoman;
    CheckBox xingbieBaomiBox;
    LinearLayout xingbieBaomi;
    TextView lianxifangshi;
    CheckBox lianxifangshiBox;
    LinearLayout lianxifangshibaomi;
    TextView youxiang;
    EditText youxiangEdit;
    CheckBox youxiangBaomi;
    TextView textView;
    LinearLayout youxiangbaomi;
    EditText etLevelName;
    CheckBox zhichengBox;
    LinearLayout llZhichengBaomi;
    ListView listviewMyinfo;
    TextView addCompany;
    LinearLayout llSkills;
    TextView tvCompanyNameMyInfo;
    TextView tvBelongDepartmentName;
    TextView tvRole;
    TextView tvRoleTransmation;
    LinearLayout llRoleTransfromation;
    CheckBox jinengbiaoqianBox;
    LinearLayout jinengbiaoqian;
    RecyclerView tabList;
    TextView tvUsedAddress;
    EditText etPositionMyinfo;
    CheckBox dizhibaomiBox;
    LinearLayout dizhibaomi;
    TextureMapView mapMyinf;
    EditText editTextIntroduce;
    TextView imgSubmitPersonal;
    ImageView imgAddressPersonal;
    RelativeLayout llAdress;
    ImageView imgMylog;
    ImageView imgPhone;
    TextView textView2;
    RelativeLayout rlPhone;
    ImageView imgChat;
    RelativeLayout rlTochat;
    LinearLayout llFase;
    RelativeLayout rlMyLogs;
    TextView tv_address;
    FrameLayout ll_mapContainer;
    TextView tv_chat;
    EditText contact_et;
    CustomTitle custom_title;
    EditText et_supplement_address;

    private NewPersonInfoPresenter presenter;
    private String fromWhere;
    private String projectId;
    private String userId;
    /**
     * true：项目中的资料；false：个人资料
     */
    private boolean isProject = true;
    /**
     * Set by setProjectInfo and null until the project record loads; while it is null, submit and
     * role transfer do nothing in project mode.
     */
    private GetPersonalInformationListBean.DataBean projectInfo;
    /**
     * Set by setUserInfo and null until personal data arrives; while it is null, submit does
     * nothing in personal mode.
     */
    private PersonalInformationBean.DataBean userInfo;
    /**
     * mainPic, latitude and longitude are never null, because setHead and setPosition turn null
     * into "", and submit sends them as they are.
     */
    private String mainPic = "";
    private String latitude = "";
    private String longitude = "";
    /**
     * 显示的技能标签；removedTags 为删掉的已有标签，保存时以 operation "delete" 发出
     */
    private List<GetPersonalInformationListBean.DataBean.TopicsBean> tags = new ArrayList<>();
    private List<GetPersonalInformationListBean.DataBean.TopicsBean> removedTags = new ArrayList<>();
    private SkillTagAdapter skillTagAdapter;
    /**
     * Read through getTakePhoto, which creates it on first use, so every lifecycle forward hits
     * the same instance.
     */
    private TakePhoto takePhoto;
    /**
     * Holds a TakePhoto call that is waiting for a permission answer, from invoke until
     * onRequestPermissionsResult.
     */
    private InvokeParam invokeParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TakePhoto restores its own state from the bundle saved in onSaveInstanceState.
        getTakePhoto().onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_person_info_edit;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The layout's own title bar is hidden; custom_title, named in initData, is the visible
        // title.
        titleBar.setVisibility(View.GONE);
        // 自己的资料：不给自己打电话、发消息
        rlPhone.setVisibility(View.GONE);
        rlTochat.setVisibility(View.GONE);
        // The multi-unit list and its add link are hidden; tvCompanyNameMyInfo shows the single
        // unit instead.
        listviewMyinfo.setVisibility(View.GONE);
        addCompany.setVisibility(View.GONE);
        MapUtils.getInstance().initMap(mapMyinf, this, null);
        // Skill tags are laid out three per row.
        tabList.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter is given the tags list itself; every later tag change edits that same list
        // in place and then calls notifyDataSetChanged.
        skillTagAdapter = new SkillTagAdapter(this, tags, true, false, 1);
        skillTagAdapter.setOnMTagClickCallBack(this);
        tabList.setAdapter(skillTagAdapter);
    }

    @Override
    protected void initData() {
        presenter = new NewPersonInfoPresenter(this);
        userId = LocalDataPackage.getInstance().getUserId();
        // fromWhere decides the mode; projectId falls back to the locally stored project when the
        // extra is missing or empty.
        fromWhere = getIntent().getStringExtra("fromWhere");
        projectId = getIntent().getStringExtra("projectId");
        if (TextUtils.isEmpty(projectId)) {
            projectId = LocalDataPackage.getInstance().getProjectId();
        }
        // Anything other than exactly "myPage" means project mode, including a missing extra; for
        // example "createcompany" or null both give isProject true.
        isProject = !TextUtils.equals("myPage", fromWhere);
        llRoleTransfromation.setVisibility(isProject ? View.VISIBLE : View.GONE);
        tvCompanyNameMyInfo.setVisibility(isProject ? View.VISIBLE : View.GONE);
        // Hidden until setProjectInfo sees a level that has a department (3 or 4).
        tvBelongDepartmentName.setVisibility(View.GONE);
        custom_title.setTitleName(isProject ? "我的项目资料" : "个人资料");
    }

    @Override
    protected void initListener() {
        custom_title.setmLeftImgOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // All sixteen views share this activity's onClick, which dispatches on the view id; an
        // unbound view here makes this loop throw NullPointerException.
        View[] clickViews = {informationPhoto, zhanghaobaomi, xingmingbaomi, llChooseMan, llChooseWoman, xingbieBaomi,
                lianxifangshibaomi, youxiangbaomi, llZhichengBaomi, jinengbiaoqian, dizhibaomi, tvRoleTransmation,
                imgAddressPersonal, llAdress, rlMyLogs, imgSubmitPersonal};
        for (View view : clickViews) {
            view.setOnClickListener(this);
        }
    }

    @Override
    protected void loadData() {
        // Project mode always asks the server, and the answer comes back in
        // onsearchProjectUserResult.
        if (isProject) {
            presenter.searchProjectUser(userId, projectId);
        } else {
            // Personal mode first tries the DataBean stored under "userInfo" inside the "userInfo"
            // bundle and asks the server only when it is absent; the server's answer comes back in
            // onLoadPersonInfoResult.
            Bundle bundle = getIntent().getBundleExtra("userInfo");
            PersonalInformationBean.DataBean data = null;
            if (bundle != null) {
                data = (PersonalInformationBean.DataBean) bundle.getSerializable("userInfo");
            }
            if (data != null) {
                setUserInfo(data);
            } else {
                presenter.loadPersonInfo();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view needs the activity's resume, pause and destroy calls forwarded to it; the
        // null checks skip a view that was never bound.
        if (mapMyinf != null) {
            mapMyinf.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapMyinf != null) {
            mapMyinf.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        if (mapMyinf != null) {
            mapMyinf.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first for every click, before the switch handles this screen's ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.personal_information_photo:
                // Both choices close the dialog before starting TakePhoto, and the picked or
                // captured image comes back through takeSuccess.
                DialogUtils.upLoadDiaLog(this, new DialogUtils.DialogCallback() {
                    @Override
                    public void openAlbum() {
                        DialogUtils.getInstance().closeDialog();
                        // The album pick is capped at one image, and takeSuccess uses only the
                        // first one in any case.
                        getTakePhoto().onPickMultiple(1);
                    }

                    @Override
                    public void openCamera() {
                        DialogUtils.getInstance().closeDialog();
                        // The capture target gets a millisecond time-stamped name in the external
                        // cache directory, so repeated captures do not overwrite one another.
                        File file = new File(getExternalCacheDir(), System.currentTimeMillis() + "_head.jpg");
                        getTakePhoto().onPickFromCapture(Uri.fromFile(file));
                    }
                }, false);
                break;
            // 整行点击切换保密
            case R.id.zhanghaobaomi:
                toggle(zhanghaobaomiBox);
                break;
            case R.id.xingmingbaomi:
                toggle(xingmingBox);
                break;
            case R.id.ll_choose_man:
                // The two sex boxes are kept mutually exclusive here; setSex can still leave both
                // unchecked, and submit then sends "".
                nanBox.setChecked(true);
                nvBox.setChecked(false);
                break;
            case R.id.ll_choose_woman:
                nanBox.setChecked(false);
                nvBox.setChecked(true);
                break;
            case R.id.xingbie_baomi:
                toggle(xingbieBaomiBox);
                break;
            case R.id.lianxifangshibaomi:
                toggle(lianxifangshiBox);
                break;
            case R.id.youxiangbaomi:
                toggle(youxiangBaomi);
                break;
            case R.id.ll_zhicheng_baomi:
                toggle(zhichengBox);
                break;
            case R.id.jinengbiaoqian:
                toggle(jinengbiaoqianBox);
                break;
            case R.id.dizhibaomi:
                toggle(dizhibaomiBox);
                break;
            case R.id.tv_role_transmation:
                // Role transfer opens only after the project record has loaded.
                // AlternativesActivity receives that record serialized inside the "projectInfo"
                // bundle, with fromWhere set to "personageInfo".
                if (projectInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projectInfo", projectInfo);
                    bundle.putString("fromWhere", "personageInfo");
                    Intent intent = new Intent(this, AlternativesActivity.class);
                    intent.putExtra("projectInfo", bundle);
                    startActivity(intent);
                }
                break;
            case R.id.img_address_personal:
                // The chosen point comes back in onActivityResult under REQUEST_MAP.
                startActivityForResult(new Intent(this, MapActivity.class), REQUEST_MAP);
                break;
            case R.id.ll_adress:
                DialogUtils.getInstance().bingoShow(this);
                break;
            case R.id.personInfo_myLog_rl:
                MyLogListActivity.startAction(this);
                break;
            case R.id.img_submit_personal:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * toggle flips a box when its whole row is clicked; check and yn convert between the secrecy
     * flags and the boxes.
     */
    private void toggle(CheckBox checkBox) {
        checkBox.setChecked(!checkBox.isChecked());
    }

    private void check(CheckBox checkBox, String secrecy) {
        // Only "Y" checks the box; "N", null or any other value leaves it unchecked, so yn later
        // sends "N" for it.
        checkBox.setChecked(TextUtils.equals("Y", secrecy));
    }

    private String yn(CheckBox checkBox) {
        return checkBox.isChecked() ? "Y" : "N";
    }

    private String text(TextView textView) {
        // The text is trimmed, so text made only of spaces counts as empty, as in the name check
        // in submit.
        return textView.getText().toString().trim();
    }

    private void setSex(String sex) {
        // nanBox stands for "1" and nvBox for "2"; any other value, null included, clears both.
        nanBox.setChecked(TextUtils.equals("1", sex));
        nvBox.setChecked(TextUtils.equals("2", sex));
    }

    private void setPosition(String positionDesc, String lat, String lng) {
        // The coordinates are always replaced, with null becoming "". The text and the map change
        // only for a non-empty description, so an empty one keeps the old address text alongside
        // the new coordinates.
        latitude = lat == null ? "" : lat;
        longitude = lng == null ? "" : lng;
        if (!TextUtils.isEmpty(positionDesc)) {
            etPositionMyinfo.setText(positionDesc);
            // souSuo is given the description text, not the stored latitude and longitude.
            MapUtils.getInstance().souSuo(positionDesc);
        }
    }

    private void setHead(String url) {
        // mainPic is what submit sends and what editeUserResult caches, so it has to follow the
        // picture shown here.
        mainPic = url == null ? "" : url;
        ImageLoaderUtil.getInstance().loadImage(mainPic, R.drawable.pic_nantx_normal, informationPhoto);
    }

    /**
     * 项目中的资料
     */
    private void setProjectInfo(GetPersonalInformationListBean.DataBean data) {
        // Kept for submit, for role transfer and for the head-upload id.
        projectInfo = data;
        tvUsername.setText(data.getUserName());
        xingming.setText(data.getUserName());
        // Shows the account, or the mobile number when the account is empty.
        zhanghao.setText("账号：" + (TextUtils.isEmpty(data.getAccount()) ? data.getMobile() : data.getAccount()));
        check(zhanghaobaomiBox, data.getAccountSecrecy());
        // 姓名保密与联系方式保密同一标志
        check(xingmingBox, data.getMobileSecrecy());
        setSex(data.getSex());
        check(xingbieBaomiBox, data.getSexSecrecy());
        contact_et.setText(data.getMobile());
        check(lianxifangshiBox, data.getMobileSecrecy());
        youxiangEdit.setText(data.getEmail());
        check(youxiangBaomi, data.getEmailSecrecy());
        // zhichengBox is never set in this mode, so params[14] sends whatever state the box has at
        // save time.
        etLevelName.setText(data.getLevelName());
        check(jinengbiaoqianBox, data.getTopicSecrecy());
        check(dizhibaomiBox, data.getPositionSecrecy());
        // Project records carry coordinates, so they replace latitude and longitude even when the
        // description is empty.
        setPosition(data.getPositionDesc(), data.getPositionBdLatitude(), data.getPositionBdLongitude());
        editTextIntroduce.setText(data.getContent());
        et_supplement_address.setText(data.getUserRemarks());
        setHead(data.getMainPic());
        tvCompanyNameMyInfo.setText("我的单位:  " + (data.getOrgName() == null ? "" : data.getOrgName()));
        // Levels 1, 3, 4 and 6 set the role text. Levels 3 and 4 also show the department, and
        // levels 4 and 6 make the transfer link INVISIBLE, which keeps its space. Any other level
        // leaves the role text and the link as they were.
        switch (data.getLevel()) {
            case 1:
                tvRole.setText("我的角色: 单位代表");
                break;
            case 3:
                tvBelongDepartmentName.setText("我的部门: " + data.getDepartmentName());
                tvBelongDepartmentName.setVisibility(View.VISIBLE);
                tvRole.setText("我的角色: 部门负责人");
                break;
            case 4:
                tvBelongDepartmentName.setText("我的部门: " + data.getDepartmentName());
                tvBelongDepartmentName.setVisibility(View.VISIBLE);
                tvRole.setText("我的角色: 部门成员");
                tvRoleTransmation.setVisibility(View.INVISIBLE);
                break;
            case 6:
                tvRole.setText("我的角色: 单位成员");
                tvRoleTransmation.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
        // The project-creator flag overrides whatever role the level gave.
        if (TextUtils.equals("Y", data.getIsMyProject())) {
            tvRole.setText("我的角色: 项目创建人");
        }
        // A reload discards unsent adds and deletes, because both lists restart from the loaded
        // topics.
        tags.clear();
        removedTags.clear();
        if (data.getTopicList() != null) {
            tags.addAll(data.getTopicList());
        }
        skillTagAdapter.notifyDataSetChanged();
    }

    /**
     * 个人资料
     */
    private void setUserInfo(PersonalInformationBean.DataBean data) {
        userInfo = data;
        // getName() is turned into text with toString, and a null name becomes "".
        String name = data.getName() == null ? "" : data.getName().toString();
        tvUsername.setText(name);
        xingming.setText(name);
        // Personal data has no separate account here, so the mobile number is shown in its place.
        zhanghao.setText("账号：" + data.getMobile());
        // 个人资料里账号的保密与联系方式保密同一标志
        check(zhanghaobaomiBox, data.getMobileSecrecy());
        check(xingmingBox, data.getNameSecrecy());
        setSex(data.getSex());
        check(xingbieBaomiBox, data.getSexSecrecy());
        contact_et.setText(data.getMobile());
        check(lianxifangshiBox, data.getMobileSecrecy());
        youxiangEdit.setText(data.getEmail());
        check(youxiangBaomi, data.getEmailSecrecy());
        etLevelName.setText(data.getTechnical());
        check(zhichengBox, data.getTechnicalSecrecy());
        check(jinengbiaoqianBox, data.getTopicSecrecy());
        check(dizhibaomiBox, data.getPositionSecrecy());
        // Personal data supplies no coordinates, so latitude and longitude are reset to "" until
        // the map picker sets them.
        setPosition(data.getPositionDesc(), "", "");
        setHead(data.getMainPic());
        tags.clear();
        removedTags.clear();
        if (data.getTopics() != null) {
            for (PersonalInformationBean.DataBean.TopicsBean topic : data.getTopics()) {
                // Only id and name are copied into the project tag type, so one list and adapter
                // serve both modes; because they carry an id, submit treats them as existing tags.
                GetPersonalInformationListBean.DataBean.TopicsBean tag = new GetPersonalInformationListBean.DataBean.TopicsBean();
                tag.setId(topic.getId());
                tag.setName(topic.getName());
                tags.add(tag);
            }
        }
        skillTagAdapter.notifyDataSetChanged();
    }

    /**
     * 按 NewPersonInfoPresenter 的 23 个位置填参数；只发新增（add）和删掉（delete）的标签
     */
    private void submit() {
        // An empty or blank name stops the save with a toast.
        if (TextUtils.isEmpty(text(xingming))) {
            ToastUitl.showShort("请输入姓名");
            return;
        }
        // && binds tighter than ||, so this stops the save when the record for the current mode
        // has not loaded yet; no message is shown.
        if (isProject && projectInfo == null || !isProject && userInfo == null) {
            return;
        }
        // The slot order must match what NewPersonInfoPresenter reads. For example, slot 6 is sex,
        // slots 16 and 17 are the coordinates, and slot 22 is the account secrecy flag.
        String[] params = new String[23];
        // 个人资料按 userId 修改，不带 id
        params[0] = isProject ? projectInfo.getId() : "";
        params[1] = isProject ? projectId : "";
        params[2] = userId;
        params[3] = text(xingming);
        params[4] = mainPic;
        params[5] = yn(xingmingBox);
        // "1" when nanBox is checked, else "2" when nvBox is checked, else "".
        params[6] = nanBox.isChecked() ? "1" : (nvBox.isChecked() ? "2" : "");
        params[7] = yn(xingbieBaomiBox);
        params[8] = text(contact_et);
        params[9] = yn(lianxifangshiBox);
        params[10] = text(youxiangEdit);
        params[11] = yn(youxiangBaomi);
        params[12] = text(etLevelName);
        params[13] = yn(jinengbiaoqianBox);
        params[14] = yn(zhichengBox);
        params[15] = text(etPositionMyinfo);
        params[16] = latitude;
        params[17] = longitude;
        // Slot 18 is always sent empty.
        params[18] = "";
        params[19] = yn(dizhibaomiBox);
        params[20] = text(editTextIntroduce);
        params[21] = text(et_supplement_address);
        params[22] = yn(zhanghaobaomiBox);
        // Only changes are sent: tags without an id are new ("add"), followed by removedTags
        // ("delete"). For example, load A (id 5) and B (id 7), then delete B and add C. tags
        // becomes [A, C], removedTags becomes [B], and changed becomes [C add, B delete]; A is not
        // sent.
        List<GetPersonalInformationListBean.DataBean.TopicsBean> changed = new ArrayList<>();
        for (GetPersonalInformationListBean.DataBean.TopicsBean tag : tags) {
            if (TextUtils.isEmpty(tag.getId())) {
                changed.add(tag);
            }
        }
        changed.addAll(removedTags);
        // Blocks a second submit until editeProjectResult or editeUserResult makes the view
        // clickable again.
        imgSubmitPersonal.setClickable(false);
        if (isProject) {
            presenter.editeProjectPeople(params, changed);
        } else {
            // The personal save takes PersonalInformationBean topics, so each changed tag is
            // copied with its id, name and operation.
            List<PersonalInformationBean.DataBean.TopicsBean> topics = new ArrayList<>();
            for (GetPersonalInformationListBean.DataBean.TopicsBean tag : changed) {
                PersonalInformationBean.DataBean.TopicsBean topic = new PersonalInformationBean.DataBean.TopicsBean();
                topic.setId(tag.getId());
                topic.setName(tag.getName());
                topic.setOperation(tag.getOperation());
                topics.add(topic);
            }
            presenter.editeUserPeople(params, topics);
        }
    }

    /**
     * Joins tag names with commas for the local cache: ["Java", "UI"] gives "Java,UI", and no tags
     * give "". onItemAddClik strips commas from new names, so a name cannot add a separator of its
     * own.
     */
    private String getSkillsString() {
        StringBuilder builder = new StringBuilder();
        for (GetPersonalInformationListBean.DataBean.TopicsBean tag : tags) {
            builder.append(builder.length() > 0 ? "," : "").append(tag.getName());
        }
        return builder.toString();
    }

    /*********************** NewPersonInfoContract.View ***********************/

    @Override
    public void loadTagListResult(int code, List<GetPersonalInformationSkillTagBean.DataBean> tagList, String msg) {

    }

    @Override
    public void ontransRoleResult(int code, Object obj, String msg) {

    }

    @Override
    public void onLoadPersonInfoResult(int code, PersonalInformationBean obj, String msg) {
        // Code 1 means success; any other code, or missing data, leaves the form unfilled with no
        // message.
        if (code == 1 && obj != null && obj.getData() != null) {
            setUserInfo(obj.getData());
        }
    }

    @Override
    public void editeUserResult(int code, Object obj, String msg) {
        // Re-enabled first, whatever the result, so a failed save can be retried.
        imgSubmitPersonal.setClickable(true);
        if (code == 1) {
            // The local cache is updated from the form as saved, not from a server reply; latitude
            // goes to LocationX and longitude to LocationY.
            LocalDataPackage local = LocalDataPackage.getInstance();
            local.setUserName(text(xingming));
            local.setMainPic(mainPic);
            local.setSex(nanBox.isChecked() ? "1" : (nvBox.isChecked() ? "2" : ""));
            local.setLocation(text(etPositionMyinfo));
            local.setLocationX(latitude);
            local.setLocationY(longitude);
            local.setSkills(getSkillsString());
            ToastUitl.showShort("保存成功");
            finish();
        } else {
            ToastUitl.showShort("保存失败");
        }
    }

    @Override
    public void onsearchProjectUserResult(int code, GetPersonalInformationListBean.DataBean obj, String msg) {
        // Only code 1 with a record fills the form; anything else leaves it as it is.
        if (code == 1 && obj != null) {
            setProjectInfo(obj);
        }
    }

    @Override
    public void projectTransRoleResult(int code, Object obj, String msg) {

    }

    @Override
    public void editeProjectResult(int code, Object obj, String msg) {
        // A project save leaves the local cache alone; when coming from "createcompany" the user
        // is sent home instead of back to the previous screen.
        imgSubmitPersonal.setClickable(true);
        if (code == 1) {
            ToastUitl.showShort("保存成功");
            if (TextUtils.equals("createcompany", fromWhere)) {
                AppManager.getAppManager().backHome();
            } else {
                finish();
            }
        } else {
            ToastUitl.showShort("保存失败");
        }
    }

    /*********************** SkillTagAdapter.OnMTagClickCallBack ***********************/

    @Override
    public void onMItemClick(int position) {

    }

    @Override
    public void onItemAddClik(int position) {
        // A new tag gets a name and operation "add" but no id, and the missing id is how submit
        // recognises it as new.
        final EditText editText = new EditText(this);
        editText.setHint("请输入技能标签");
        new AlertDialog.Builder(this)
                .setTitle("添加标签")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is trimmed and its commas removed, and an empty result adds
                        // nothing. There is no duplicate check, so the same name can be added more
                        // than once.
                        String name = editText.getText().toString().trim().replace(",", "");
                        if (TextUtils.isEmpty(name)) {
                            return;
                        }
                        GetPersonalInformationListBean.DataBean.TopicsBean tag = new GetPersonalInformationListBean.DataBean.TopicsBean();
                        tag.setName(name);
                        tag.setOperation("add");
                        tags.add(tag);
                        skillTagAdapter.notifyDataSetChanged();
                    }
                })
                .show();
    }

    @Override
    public void onItemDelClick(int position) {
        // Positions outside tags are ignored.
        if (position < 0 || position >= tags.size()) {
            return;
        }
        GetPersonalInformationListBean.DataBean.TopicsBean tag = tags.remove(position);
        // A tag with no id was never saved, so it is simply dropped; a saved tag is marked
        // "delete" and kept for submit.
        if (!TextUtils.isEmpty(tag.getId())) {
            tag.setOperation("delete");
            removedTags.add(tag);
        }
        skillTagAdapter.notifyDataSetChanged();
    }

    /*********************** 位置与头像 ***********************/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto sees every result first, so album and camera returns reach takeSuccess; the
        // map result is handled afterwards.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MAP && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            String position = data.getExtras().getString("position");
            // The key "posutionName" is read exactly as spelled.
            String positionName = data.getExtras().getString("posutionName");
            String lat = latitude;
            String lng = longitude;
            // position is expected in the form "first,second". For example, "31.2,121.4" gives
            // latitude "31.2" and longitude "121.4"; any other shape keeps the current
            // coordinates.
            if (!TextUtils.isEmpty(position) && position.contains(",")) {
                String[] split = position.split(",");
                if (split.length == 2) {
                    lat = split[0];
                    lng = split[1];
                }
            }
            // A null positionName keeps the old address text but still applies the coordinates.
            setPosition(positionName, lat, lng);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves TakePhoto's state for the restore in onCreate.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The implementation is wrapped by TakePhotoInvocationHandler bound to this activity,
            // which routes permission checks through invoke; it is created once and then reused.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        ArrayList<TImage> images = result.getImages();
        if (images == null || images.size() == 0) {
            return;
        }
        // Only the first image is used, and its compressed file is preferred, with the original
        // used when there is no compressed path.
        String path = TextUtils.isEmpty(images.get(0).getCompressPath()) ? images.get(0).getOriginalPath() : images.get(0).getCompressPath();
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // Sent as the multipart form field "uploaded_file", under the file's own name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("uploaded_file", file.getName(), requestFile);
        // 项目资料的头像按项目成员记录（id）上传
        String refId = isProject && projectInfo != null ? projectInfo.getId() : null;
        // In personal mode, or before the project record has loaded, refId is null.
        RequestMethods.getInstance().submitHeadImg(this, refId, part, new Callback<PersonalPhotoUploadBean>() {
            @Override
            public void onResponse(Call<PersonalPhotoUploadBean> call, Response<PersonalPhotoUploadBean> response) {
                // Success here is code 200, unlike the code 1 used by the presenter callbacks. The
                // returned data becomes mainPic and the shown head, and it goes to the server with
                // the next submit.
                if (response.body() != null && response.body().getCode() == 200) {
                    setHead(response.body().getData());
                } else {
                    ToastUitl.showShort("头像上传失败");
                }
            }

            @Override
            public void onFailure(Call<PersonalPhotoUploadBean> call, Throwable t) {
                ToastUitl.showShort(getResources().getString(R.string.error_net_string));
            }
        });
    }

    /**
     * A failed or cancelled pick changes nothing, so the current head stays.
     */
    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // Only a WAIT answer is remembered, so that onRequestPermissionsResult can resume that
        // call once the user replies.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The saved invokeParam is handed back to TakePhoto together with the user's answer.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }
}

package elredor.yingdongkeji.com.threeti.fillpersoninfo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Activity.MapActivity;
import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.PersonalPhotoUploadBean;
import elredor.yingdongkeji.com.threeti.Bean.response.BaseResponse;
import elredor.yingdongkeji.com.threeti.Custon.CustomTitle;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.utils.DialogUtils;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;

/**
 * 完善个人信息：头像、昵称、性别、方位、技能标签。保存后写入 LocalDataPackage（isInfoComplete 据此判断），
 * 再到 PreviewInfosActivity 预览
 */
public class FillPersonInfoActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    private static final int REQUEST_MAP = 104;

    @BindView(R.id.fillinfo_address_tv)
    TextView mAddressTv;
    @BindView(R.id.fillinfo_tabs_tv)
    TextView mTabsTv;
    @BindView(R.id.fillinfo_avatat_iv)
    ImageView mAvatatIv;
    @BindView(R.id.fillinfo_sex_man)
    RadioButton fmSexMan;
    @BindView(R.id.fillinfo_sex_woman)
    RadioButton fmSexWoman;
    @BindView(R.id.fillinfo_sex_rg)
    RadioGroup mSexRg;
    @BindView(R.id.fillinfo_ok_btn)
    Button mOkBtn;
    @BindView(R.id.fillinfo_nickName_et)
    EditText mNickName;
    @BindView(R.id.customtitile)
    CustomTitle customTitle;

    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    /**
     * 上传后的头像地址
     */
    private String mainPic = "";
    private String location = "";
    private String latitude = "";
    private String longitude = "";
    private List<TabsBean> tabsList = new ArrayList<>();
    private FillInfoTabListAdapter tabAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTakePhoto().onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fill_person_info_form;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // 已有的信息先填上
        LocalDataPackage local = LocalDataPackage.getInstance();
        mainPic = local.getMainPic();
        if (!TextUtils.isEmpty(mainPic)) {
            Glide.with(this).load(mainPic).into(mAvatatIv);
        }
        if (!TextUtils.isEmpty(local.getUserName())) {
            mNickName.setText(local.getUserName());
        }
        if (TextUtils.equals("1", local.getSex())) {
            fmSexMan.setChecked(true);
        } else if (TextUtils.equals("2", local.getSex())) {
            fmSexWoman.setChecked(true);
        }
        location = local.getLocation();
        latitude = local.getLocationX();
        longitude = local.getLocationY();
        if (!TextUtils.isEmpty(location)) {
            mAddressTv.setText(location);
        }
        String skills = local.getSkills();
        if (!TextUtils.isEmpty(skills)) {
            for (String name : skills.split(",")) {
                if (!TextUtils.isEmpty(name)) {
                    TabsBean bean = new TabsBean();
                    bean.setName(name);
                    tabsList.add(bean);
                }
            }
            mTabsTv.setText(getTabsString());
        }
    }

    @Override
    protected void initListener() {
        customTitle.setmLeftImgOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.fillinfo_address_tv, R.id.fillinfo_tabs_tv, R.id.fillinfo_avatat_iv, R.id.fillinfo_ok_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fillinfo_address_tv:
                startActivityForResult(new Intent(this, MapActivity.class), REQUEST_MAP);
                break;
            case R.id.fillinfo_tabs_tv:
                showTabsDialog();
                break;
            case R.id.fillinfo_avatat_iv:
                DialogUtils.upLoadDiaLog(this, new DialogUtils.DialogCallback() {
                    @Override
                    public void openAlbum() {
                        DialogUtils.getInstance().closeDialog();
                        getTakePhoto().onPickMultiple(1);
                    }

                    @Override
                    public void openCamera() {
                        DialogUtils.getInstance().closeDialog();
                        File file = new File(getExternalCacheDir(), System.currentTimeMillis() + "_head.jpg");
                        getTakePhoto().onPickFromCapture(Uri.fromFile(file));
                    }
                }, false);
                break;
            case R.id.fillinfo_ok_btn:
                submitInfo();
                break;
        }
    }

    private String getSex() {
        if (fmSexMan.isChecked()) {
            return "1";
        }
        if (fmSexWoman.isChecked()) {
            return "2";
        }
        return "";
    }

    private String getTabsString() {
        StringBuilder builder = new StringBuilder();
        for (TabsBean bean : tabsList) {
            builder.append(builder.length() > 0 ? "," : "").append(bean.getName());
        }
        return builder.toString();
    }

    /**
     * 技能标签：最多 9 个，点末尾的加号新增，长按显示删除
     */
    private void showTabsDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_fill_info_tabs, null);
        GridView gridView = (GridView) view.findViewById(R.id.fill_info_tabs_gv);
        final List<TabsBean> editList = new ArrayList<>(tabsList);
        tabAdapter = new FillInfoTabListAdapter(this, new FillInfoTabListAdapter.OnBtnClickCallBack() {
            @Override
            public void onBtnClick(View v, View deleteView, int position) {
                if (v.getId() == R.id.item_tab_del_iv) {
                    if (position < editList.size()) {
                        editList.remove(position);
                        deleteView.setVisibility(View.GONE);
                        tabAdapter.setmList(editList);
                    }
                } else if (position == editList.size()) {
                    showAddTabDialog(editList);
                }
            }

            @Override
            public void onTabsLongClick(View v, View deleteView, int position) {
                if (position < editList.size()) {
                    deleteView.setVisibility(View.VISIBLE);
                }
            }
        });
        gridView.setAdapter(tabAdapter);
        tabAdapter.setmList(editList);
        new AlertDialog.Builder(this)
                .setTitle("技能标签")
                .setView(view)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tabsList = editList;
                        mTabsTv.setText(getTabsString());
                    }
                })
                .show();
    }

    private void showAddTabDialog(final List<TabsBean> editList) {
        final EditText editText = new EditText(this);
        editText.setHint("请输入技能标签");
        new AlertDialog.Builder(this)
                .setTitle("添加标签")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = editText.getText().toString().trim().replace(",", "");
                        if (TextUtils.isEmpty(name)) {
                            return;
                        }
                        TabsBean bean = new TabsBean();
                        bean.setName(name);
                        editList.add(bean);
                        tabAdapter.setmList(editList);
                    }
                })
                .show();
    }

    private void submitInfo() {
        final String name = mNickName.getText().toString().trim();
        final String sex = getSex();
        final String tabs = getTabsString();
        if (TextUtils.isEmpty(mainPic)) {
            ToastUitl.showShort("请上传头像");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUitl.showShort("请填写昵称");
            return;
        }
        if (TextUtils.isEmpty(sex)) {
            ToastUitl.showShort("请选择性别");
            return;
        }
        if (TextUtils.isEmpty(location)) {
            ToastUitl.showShort("请选择方位");
            return;
        }
        if (TextUtils.isEmpty(tabs)) {
            ToastUitl.showShort("请添加技能标签");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", LocalDataPackage.getInstance().getUserId());
        map.put("name", name);
        map.put("sex", sex);
        map.put("mainPic", mainPic);
        map.put("positionDesc", location);
        if (!TextUtils.isEmpty(latitude)) {
            map.put("positionBdLatitude", latitude);
        }
        if (!TextUtils.isEmpty(longitude)) {
            map.put("positionBdLongitude", longitude);
        }
        for (int i = 0; i < tabsList.size(); i++) {
            map.put("topics[" + i + "].name", tabsList.get(i).getName());
            map.put("topics[" + i + "].operation", "add");
        }
        mOkBtn.setClickable(false);
        RequestMethods.getInstance().addUserInfo(this, map, new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                mOkBtn.setClickable(true);
                if (response.body() == null || response.body().getCode() != 200) {
                    ToastUitl.showShort("保存失败");
                    return;
                }
                LocalDataPackage local = LocalDataPackage.getInstance();
                local.setMainPic(mainPic);
                local.setUserName(name);
                local.setSex(sex);
                local.setLocation(location);
                local.setLocationX(latitude);
                local.setLocationY(longitude);
                local.setSkills(tabs);
                PreviewInfosActivity.startAction(FillPersonInfoActivity.this, mainPic, name,
                        LocalDataPackage.getInstance().getPhoneNum(), true, location, sex, tabs);
                finish();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                mOkBtn.setClickable(true);
                ToastUitl.showShort(getResources().getString(R.string.error_net_string));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MAP && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            String position = data.getExtras().getString("position");
            String positionName = data.getExtras().getString("posutionName");
            if (!TextUtils.isEmpty(position) && position.contains(",")) {
                String[] split = position.split(",");
                if (split.length == 2) {
                    latitude = split[0];
                    longitude = split[1];
                }
            }
            if (!TextUtils.isEmpty(positionName)) {
                location = positionName;
                mAddressTv.setText(positionName);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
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
        String path = TextUtils.isEmpty(images.get(0).getCompressPath()) ? images.get(0).getOriginalPath() : images.get(0).getCompressPath();
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("uploaded_file", file.getName(), requestFile);
        RequestMethods.getInstance().submitHeadImg(this, null, part, new Callback<PersonalPhotoUploadBean>() {
            @Override
            public void onResponse(Call<PersonalPhotoUploadBean> call, Response<PersonalPhotoUploadBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    mainPic = response.body().getData();
                    Glide.with(FillPersonInfoActivity.this).load(mainPic).into(mAvatatIv);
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

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }
}

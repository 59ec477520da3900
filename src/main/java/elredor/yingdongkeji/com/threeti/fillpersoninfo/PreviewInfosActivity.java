/*
 * Read-only preview of profile data passed in the launching intent: avatar URL, nickname, mobile,
 * location, a sex code and comma-separated tags. initView binds the fields that initData then
 * fills. Confirming opens HomeActivity and closes this screen; when isLogin is false, it also
 * re-registers the push alias for the stored user id.
 */
package elredor.yingdongkeji.com.threeti.fillpersoninfo;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;
import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Custon.CustomTitle;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.tagView.SingleTagView;
import elredor.yingdongkeji.com.threeti.utils.GlideImgManager;
import elredor.yingdongkeji.com.threeti.utils.StatusBarUtil;

public class PreviewInfosActivity extends BaseActivity {

    @BindView(R.id.preViewInfo_avatar_iv)
    ImageView mAvatarIv;
    @BindView(R.id.preview_location_tv)
    TextView mLocationTv;
    @BindView(R.id.preview_username_tv)
    TextView mUsernameTv;
    @BindView(R.id.preview_nikeName_tv)
    TextView mNikeNameTv;
    @BindView(R.id.preview_ok_btn)
    Button mOkBtn;
    @BindView(R.id.customtitile)
    CustomTitle customtitile;
    @BindView(R.id.preview_tabs)
    SingleTagView mTabs;
    @BindView(R.id.preview_sex_tv)
    TextView mSexTv;

    private String mainPic, nickname, mobile, location, sex, tabs;
    private boolean isLogin;


    /**
     * Each extra goes under the key that initData reads back, so keys must change in both places
     * together; a missing isLogin reads as false.
     */
    public static void startAction(Activity activity, String url, String nikeName,
                                   String iphone, boolean isLogin,
                                   String location, String sex, String tabs) {
        Intent intent = new Intent(activity, PreviewInfosActivity.class);
        intent.putExtra("mainPic", url);
        intent.putExtra("nickname", nikeName);
        intent.putExtra("mobile", iphone);
        intent.putExtra("isLogin", isLogin);
        intent.putExtra("location", location);
        intent.putExtra("sex", sex);
        intent.putExtra("tabs", tabs);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_previewinfos;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.white));
        StatusBarUtil.setLightMode(this);
    }

    @Override
    protected void initData() {
        mainPic = getIntent().getStringExtra("mainPic");
        nickname = getIntent().getStringExtra("nickname");
        mobile = getIntent().getStringExtra("mobile");
        isLogin = getIntent().getBooleanExtra("isLogin", false);
        location = getIntent().getStringExtra("location");
        sex = getIntent().getStringExtra("sex");
        tabs = getIntent().getStringExtra("tabs");

        // A field is written only when its extra is non-empty, so null or empty values leave the
        // layout's default text.
        if (!TextUtils.isEmpty(nickname)) {
            mNikeNameTv.setText(nickname);
        }
        if (!TextUtils.isEmpty(mobile)) {
            mUsernameTv.setText(mobile);
        }
        if (!TextUtils.isEmpty(location)) {
            mLocationTv.setText("  " + location);
        }
        if (!TextUtils.isEmpty(sex)) {
            // Sex is a code: "1" shows 男 and "2" shows 女, while any other non-empty value leaves
            // the view unchanged.
            if (TextUtils.equals("1", sex)) {
                mSexTv.setText("男");
            } else if (TextUtils.equals("2", sex)) {
                mSexTv.setText("女");
            }
        }
        if (!TextUtils.isEmpty(mainPic)) {
            GlideImgManager.glideLoader(PreviewInfosActivity.this, mainPic, R.mipmap.man_head, R.mipmap.man_head, mAvatarIv, 1);
        }
        if (!TextUtils.isEmpty(tabs)) {
            setTabs(tabs);
        }

    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void loadData() {
    }

    @OnClick({R.id.preview_ok_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.preview_ok_btn:
                // A false isLogin unbinds the alias now and rebinds it on a background thread
                // after the wait in setGETUITag.
                if (!isLogin) {
                    setGETUITag(true);
                }
                // The preview finishes after starting HomeActivity, so Back does not return here.
                startActivity(new Intent(PreviewInfosActivity.this, HomeActivity.class));
                finish();
                break;
        }
    }

    /**
     * 设置个推标识
     */
    private void setGETUITag(boolean isLoginNow) {
        // The alias is unbound first, then a new thread sleeps 5100 ms before binding the user id
        // again, so the rebind runs well after the unbind. An interrupted sleep is only printed,
        // and the bind still runs.
        if (isLoginNow) {
            PushManager.getInstance().unBindAlias(this,
                    LocalDataPackage.getInstance().getUserId(), false);
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(5100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    PushManager.getInstance().bindAlias(PreviewInfosActivity.this,
                            LocalDataPackage.getInstance().getUserId());
                    LogUtils.i("pushManager：isLoginNow：" + LocalDataPackage.getInstance().getUserId());
                }
            }.start();
        } else {
            // This path binds at once on the calling thread with no prior unbind.
            PushManager.getInstance().bindAlias(this,
                    LocalDataPackage.getInstance().getUserId());
            LogUtils.i("pushManager：" + LocalDataPackage.getInstance().getUserId());
        }
    }

    /**
     * 设置个人标签
     */
    private void setTabs(String user_shengao) {
        List<Tag> list = new ArrayList<>();
        // Each comma-separated piece becomes one Tag used as both name and title, so "a,b,c" gives
        // three tags; text without a comma becomes a single tag. split drops trailing empties, so
        // "a,b," gives two tags, while "a,,b" keeps an empty middle tag.
        if (user_shengao.contains(",")) {
            String[] split = user_shengao.split(",");
            // The length check matters, because "," splits to an empty array and leaves the list
            // empty.
            if (split != null && split.length > 0) {
                for (String str : split) {
                    Tag tag = new Tag();
                    tag.setName(str);
                    tag.setTitle(str);
                    list.add(tag);
                }
            }
        } else {
            Tag tag = new Tag();
            tag.setName(user_shengao);
            tag.setTitle(user_shengao);
            list.add(tag);
        }
        mTabs.setTags(list);
    }
}

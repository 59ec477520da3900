/*
 * Fetches the current user's activity figures once when the screen is created and writes four of
 * the returned fields as text into four labels. Views are bound in onCreate after the base class
 * has run, and the request is queued only after that, so the callback finds the label fields set.
 */
package elredor.yingdongkeji.com.threeti.Fragment.MyFragmentlist;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.MessageInfoBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.requestinterface.ApiService;
import elredor.yingdongkeji.com.threeti.utils.JsonUtil;
import elredor.yingdongkeji.com.threeti.utils.RetrofitUtils;

public class MyFootMarkActivity extends BaseActivity {


    @BindView(R.id.shijian)
    TextView mShijian;
    @BindView(R.id.xiazaiwenjian)
    TextView mXiazaiwenjian;
    @BindView(R.id.xiangmugehsu)
    TextView mXiangmugehsu;
    @BindView(R.id.huoyuedu)
    TextView mHuoyuedu;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_foot_mark;
    }

    @Override
    protected void initView() {
        // Only sets the title; view binding and the request happen in onCreate.
        super.setMenuTitleStatus("通用设置", false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        requestmyVitality();

    }

    @OnClick({R.id.shijian, R.id.xiazaiwenjian, R.id.xiangmugehsu, R.id.huoyuedu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shijian:

                break;
            case R.id.xiazaiwenjian:

                break;
            case R.id.xiangmugehsu:

                break;
            case R.id.huoyuedu:

                break;
        }
    }

    /**
     * 请求接口，获取数据
     */
    private void requestmyVitality() {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        // The user id is passed directly rather than in a parameter map.
        Call<MessageInfoBean> call = apiService.myVitality(LocalDataPackage.getInstance().getUserId());
        call.enqueue(new Callback<MessageInfoBean>() {
            @Override
            public void onResponse(Call<MessageInfoBean> call, Response<MessageInfoBean> response) {
                try {
                    // Only an HTTP 200 is handled; any other status leaves the labels as the
                    // layout defined them.
                    if (200 == response.code()) {
                            // A null body at status 200 throws here and is caught below, like a
                            // JSON error.
                            JSONObject jsonObject = new JSONObject(JsonUtil.parseMapToJson(response.body().getData()));
                            if (jsonObject != null) {
                                // getString throws on a missing key, so the labels set before that
                                // key keep their new text and the rest stay unchanged.
                                mShijian.setText(jsonObject.getString("softTime"));
                                mXiazaiwenjian.setText(jsonObject.getString("fileUploadNum"));
                                mXiangmugehsu.setText(jsonObject.getString("projectNum"));
                                mHuoyuedu.setText(jsonObject.getString("vitality"));
                            }
                    }
                } catch (Exception e) {
                    // Any error is only logged; the screen shows whatever labels were already set.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<MessageInfoBean> call, Throwable t) {

            }
        });
    }
}

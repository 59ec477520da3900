/*
 * Details screen for another user, opened through startAction with that user's id. initView reads
 * the id from the Intent, and loadData passes it to RequestMethods.getOtherPersonalInfo, which
 * returns a PersonalInformationBean through an asynchronous Retrofit callback.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.app.Activity;
import android.content.Intent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.PersonalInformationBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;

public class PersonDetailsActivity extends BaseActivity {

    private String userId;

    /**
     * Preferred entry point: it stores the id under the "userId" key that initView reads back.
     */
    public static void startAction(Activity activity, String userid) {
        Intent intent = new Intent(activity, PersonDetailsActivity.class);
        intent.putExtra("userId",userid);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_persondetails;
    }

    @Override
    protected void initView() {
        // getStringExtra returns null when the activity is started without the extra, and that
        // null is then sent with the request.
        userId = getIntent().getStringExtra("userId");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {
        loadPersonData();
    }

    /**
     * 加载详情
     */
    private void loadPersonData() {
        // The request runs asynchronously; its result arrives only through onResponse or
        // onFailure, and the activity passes itself as context.
        RequestMethods.getInstance()
                .getOtherPersonalInfo(this, userId, new Callback<PersonalInformationBean>() {
                    @Override
                    public void onResponse(Call<PersonalInformationBean> call, Response<PersonalInformationBean> response) {

                    }

                    @Override
                    public void onFailure(Call<PersonalInformationBean> call, Throwable t) {

                    }
                });


    }
}

/*
 * Shows the signed-in user's profile page and sends each menu row to its own screen. onStart
 * requests personal info with the fragment itself as the Retrofit callback. A successful
 * onResponse stores the result in data and fills in the name, avatar and account text. The click
 * handler then reads data for the profile screen, the QR popup, and the phone number passed to
 * account transfer and password change. Until that response arrives data is null, so those
 * branches depend on the try blocks around them. The QR popup dims the host window and restores
 * full opacity when it is dismissed.
 */
package elredor.yingdongkeji.com.threeti.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.PersonalInformationBean;
import elredor.yingdongkeji.com.threeti.Fragment.MyFragmentlist.AmendActivity;
import elredor.yingdongkeji.com.threeti.Fragment.MyFragmentlist.BanbenActivity;
import elredor.yingdongkeji.com.threeti.Fragment.MyFragmentlist.FeedBackActivity;
import elredor.yingdongkeji.com.threeti.Fragment.MyFragmentlist.IdshiftActivity;
import elredor.yingdongkeji.com.threeti.Fragment.MyFragmentlist.MessageTextActivity;
import elredor.yingdongkeji.com.threeti.Fragment.MyFragmentlist.MessageinformActivity;
import elredor.yingdongkeji.com.threeti.Fragment.MyFragmentlist.MyFootMarkActivity;
import elredor.yingdongkeji.com.threeti.Fragment.MyFragmentlist.WuRaoActivity;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.project.NewPersonInfoActivity;
import elredor.yingdongkeji.com.threeti.utils.AnimationUtils;
import elredor.yingdongkeji.com.threeti.utils.DialogUtils;
import elredor.yingdongkeji.com.threeti.utils.FileUtils;
import elredor.yingdongkeji.com.threeti.utils.GlideImgManager;
import elredor.yingdongkeji.com.threeti.utils.ImageLoader;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;

/**
 * Retrofit calls onResponse and onFailure on this fragment for the personal-info request made in
 * onStart.
 */
public class MyFragmentpage extends Fragment  implements Callback<PersonalInformationBean> {

    @BindView(R.id.ll_exit)
    TextView llExit;
    Unbinder unbinder;
    @BindView(R.id.touxiang)
    ImageView mTouxiang;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.shoujihao)
    TextView mShoujihao;
    @BindView(R.id.erweima)
    ImageView mErweima;
    @BindView(R.id.zhanghaozhuanyi)
    TextView mZhanghaozhuanyi;
    @BindView(R.id.xiugaimima)
    TextView mXiugaimima;
    @BindView(R.id.xiaopxitongzhi)
    TextView mXiaopxitongzhi;
    @BindView(R.id.wuraomoshi)
    TextView mWuraomoshi;
    @BindView(R.id.wodezuji)
    TextView mWodezuji;
    @BindView(R.id.gerenxinxi)
    RelativeLayout mGerenxinxi;
    @BindView(R.id.et_sdcardsize)
    EditText et_sdcardsize;
    @BindView(R.id.xinxijiwenben)
    TextView mXinxijiwenben;
    @BindView(R.id.yijianfankui)
    TextView mYijianfankui;
    @BindView(R.id.banbenxinxi)
    TextView mBanbenxinxi;

    private String mUserId;
    private Intent mIntent;
    private ImageView mImage_gere;
    private ImageView mImages_erweima;
    private TextView mName_geren;
    private TextView mMoble_geren;
    private String mMobile;
    /**
     * Set only by an onResponse with code 200; null before that, and read by the profile, QR,
     * account-transfer and password branches.
     */
    private PersonalInformationBean.DataBean data;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.mypage,null);
        unbinder = ButterKnife.bind(this,inflate);

        // Read once from LocalDataPackage when the view is created.
        mUserId = LocalDataPackage.getInstance().getUserId();
        Log.d("mUserId", mUserId);

        // The hint shows the SD card's usable size as FileUtils formats it, so the field is blank
        // except for that hint.
        et_sdcardsize.setHint(FileUtils.getSDCardCanUseSize());


        return inflate;
    }

    public void onRefresh() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so the profile is fetched again each time the user comes back to
        // this page from another screen.
        RequestMethods.getInstance().getPersonalInfo(getActivity(),this);

        // Press animations are set on the menu rows and the exit button; the profile row and QR
        // icon do not get one. They are applied again on each onStart.
        AnimationUtils.viewSetClickAnimation(mZhanghaozhuanyi);
        AnimationUtils.viewSetClickAnimation(mXiugaimima);
        AnimationUtils.viewSetClickAnimation(mXiaopxitongzhi);
        AnimationUtils.viewSetClickAnimation(mWuraomoshi);
        AnimationUtils.viewSetClickAnimation(mWodezuji);
        AnimationUtils.viewSetClickAnimation(et_sdcardsize);
        AnimationUtils.viewSetClickAnimation(mXinxijiwenben);
        AnimationUtils.viewSetClickAnimation(mYijianfankui);
        AnimationUtils.viewSetClickAnimation(mBanbenxinxi);
        AnimationUtils.viewSetClickAnimation(llExit);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * One handler serves all twelve bound ids, and the switch on view.getId() picks the target
     * screen.
     */
    @OnClick({R.id.wuraomoshi, R.id.gerenxinxi, R.id.erweima, R.id.zhanghaozhuanyi, R.id.xiugaimima, R.id.xiaopxitongzhi, R.id.wodezuji, R.id.et_sdcardsize, R.id.xinxijiwenben, R.id.yijianfankui, R.id.banbenxinxi, R.id.ll_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wuraomoshi:
                mIntent = new Intent(getActivity(), WuRaoActivity.class);
                startActivity(mIntent);
                break;
            case R.id.gerenxinxi:

                // Each data-dependent branch is wrapped in a try block, so an exception becomes the
                // "数据有误" toast instead of a crash. While data is still null the screen opens
                // with a null "userInfo" and loads the profile from the server itself.
                try {
                    mIntent = new Intent(getActivity(), NewPersonInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("userInfo",data);
                    mIntent.putExtra("userInfo",bundle);
                    mIntent.putExtra("fromWhere","myPage");
                    startActivity(mIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUitl.showShort("数据有误");
                }

                break;
            case R.id.erweima:

                try {
                    PopupWindows();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUitl.showShort("数据有误");
                }

                break;
            case R.id.zhanghaozhuanyi:
                try {
                    mIntent = new Intent(getActivity(), IdshiftActivity.class);

                    // Prefers the mobile number from the fetched profile and falls back to the
                    // locally stored phone number when that is empty.
                    if (!TextUtils.isEmpty(data.getMobile())) {
                        mIntent.putExtra("phonenum", data.getMobile());
                    }else{
                        mIntent.putExtra("phonenum", LocalDataPackage.getInstance().getPhoneNum());
                    }

                    startActivity(mIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUitl.showShort("数据有误");
                }

                break;
            case R.id.xiugaimima:
                try {
                    mIntent = new Intent(getActivity(), AmendActivity.class);
                    // Same phone-number choice as account transfer, so both screens start from the
                    // same number.
                    if (!TextUtils.isEmpty(data.getMobile())) {
                        mIntent.putExtra("phonenum", data.getMobile());
                    }else{
                        mIntent.putExtra("phonenum", LocalDataPackage.getInstance().getPhoneNum());
                    }

                    startActivity(mIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUitl.showShort("数据有误");
                }

                break;
            case R.id.xiaopxitongzhi:
                mIntent = new Intent(getActivity(), MessageinformActivity.class);
                startActivity(mIntent);
                break;
            case R.id.wodezuji:
                mIntent = new Intent(getActivity(), MyFootMarkActivity.class);
                startActivity(mIntent);
                break;
            case R.id.xinxijiwenben:
                mIntent = new Intent(getActivity(), MessageTextActivity.class);
                startActivity(mIntent);
                break;
            case R.id.yijianfankui:
                mIntent = new Intent(getActivity(), FeedBackActivity.class);
                startActivity(mIntent);
                break;
            case R.id.banbenxinxi:
                mIntent = new Intent(getActivity(), BanbenActivity.class);
                startActivity(mIntent);
                break;
            case R.id.ll_exit:
                // Exit goes through a dialog from DialogUtils instead of finishing anything here.
                DialogUtils.getInstance().showExitDialog(getActivity());

                break;
        }
    }

    /**
     * Reads data throughout, so it throws while the profile is not loaded; the caller's try block
     * turns that into a toast.
     */
    private void PopupWindows() {
        PopupWindow popupWindow = new PopupWindow(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        View inflate = View.inflate(getActivity(), R.layout.erweima, null);
        mImage_gere = (ImageView) inflate.findViewById(R.id.image_geren);
        mImages_erweima = (ImageView) inflate.findViewById(R.id.images_erweima);

        mName_geren = (TextView) inflate.findViewById(R.id.name_geren);
        mMoble_geren = (TextView) inflate.findViewById(R.id.moble_geren);

        // The QR image comes from the profile's QR code value, and the avatar below falls back to
        // R.mipmap.man_head.
        ImageLoader.load(getActivity(),data.getQrCode(),mImages_erweima);

        // getName().toString() throws if the name is null, which also ends in the caller's toast.
        mName_geren.setText(data.getName().toString().trim());
        mMoble_geren.setText(data.getMobile());


        GlideImgManager.glideLoaderSingle(getContext(),data.getMainPic(),R.mipmap.man_head,mImage_gere);

        popupWindow.setContentView(inflate);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_border));

        // Outside touch together with focus lets a tap outside the popup or the back key dismiss
        // it, which fires the dismiss listener below.
        popupWindow.setOutsideTouchable(true);
        /**设置可以获取焦点 */
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(inflate, Gravity.CENTER, 0, 0);

        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // Alpha 0.6 dims the activity window while the popup shows.
        lp.alpha = 0.6f;
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity of the host window when the popup closes, undoing the 0.6
                // set above.
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onResponse(Call<PersonalInformationBean> call, Response<PersonalInformationBean> response) {
        // Only code 200 updates the page. Errors while filling views are printed and dropped,
        // leaving what was already shown.
        if (response.body().getCode()==200){
            try {
                data = response.body().getData();
                // The name label is left unchanged when the server sends no name.
                if(data.getName()!= null){
                    mName.setText(data.getName().toString());
                }
                ImageLoader.loadAvatar(getContext(), data.getMainPic(), mTouxiang);
                // The account line is the mobile number with a 账号: prefix.
                mShoujihao.setText("账号:" + data.getMobile());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onFailure(Call<PersonalInformationBean> call, Throwable t) {

    }
}

/*
 * Shows one of two documents in a WebView, chosen by an integer type extra: 0 for the service
 * agreement and 1 for the privacy policy. initView reads the type, sets the title and resolves the
 * URL through ConstantsUrl.at. initData then configures the WebView and loads whatever URL is
 * stored in the url field.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Custon.CustomTitle;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.ProgressWebView;
import elredor.yingdongkeji.com.threeti.utils.StatusBarUtil;
import elredor.yingdongkeji.com.threeti.Base.ConstantsUrl;

/**
 * 服务协议、隐私政策
 */

public class ActivityUserRules extends BaseActivity {

    @BindView(R.id.custom_title)
    CustomTitle custom_title;

    @BindView(R.id.webView)
    ProgressWebView webView;

    /**
     * type should be 0 or 1; any other value matches no case, so the url keeps its initial value
     * and the title is not set.
     */
    public static void startAction(Activity activity,int type){
        Intent intent = new Intent(activity,ActivityUserRules.class);
        intent.putExtra("type",type);
        activity.startActivity(intent);
    }


    private ProgressDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userrules;
    }

    @Override
    protected void initView() {

        ButterKnife.bind(this);

        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.darkgray));
        StatusBarUtil.setLightMode(this);



        // Defaults to 0 when the extra is missing, so the service agreement is shown.
        type = getIntent().getIntExtra("type",0);

        switch (type){
            case 0://服务协议
                url = ConstantsUrl.at(" http://203.0.113.10:81/app/terms/service.html");
                custom_title.setTitleName("服务协议");
                break;
            case 1://隐私政策
                url = ConstantsUrl.at("http://203.0.113.10:81/app/terms/protocol.html");
                custom_title.setTitleName("隐私政策");
                break;
        }
    }

    private int type = 0;
    /**
     * Stays at this initial value when type matches neither case in initView.
     */
    private String url = "";

    @Override
    protected void initData() {





        // Every link the user follows is loaded in this same WebView; returning true tells the
        // WebView the app has handled the navigation.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Together with overview mode, this fits the page width to the screen instead of showing
        // it at desktop width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // A cached copy is used whenever one exists, even if it is stale; the network is used only
        // when no cached copy is present.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);


        webView.loadUrl(url);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }
}

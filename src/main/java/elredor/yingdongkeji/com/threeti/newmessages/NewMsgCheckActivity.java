/*
 * Shows the notice-review message list split into pending and reviewed entries, both fetched in
 * one request. The same response fills two NewMsgCheckAdapter lists and a ViewPager of
 * NewMsgCheckFragment pages. The tabs and the pager are kept in step by tag-matched selection and
 * by a page listener that clicks the tab at the selected index. Opening a pending entry starts the
 * detail screen for a result; when that result is 10101, the list reloads and the same code is
 * passed back to this screen's caller on exit.
 */
package elredor.yingdongkeji.com.threeti.newmessages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.loading.VaryViewHelper;
import elredor.yingdongkeji.com.threeti.adapter.ViewPagerAdapter;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.utils.JsonUtil;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;

/*
* 审核公示 消息列表
* */


public class NewMsgCheckActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.titleBar)
    LinearLayout titleBar;
    @BindView(R.id.newMsgCheck_unread_head_iv)
    ImageView mUnreadHeadIv;
    @BindView(R.id.newMsgCheck_unread_head_rl)
    RelativeLayout mUnreadHeadRl;
    @BindView(R.id.newMsgCheck_unread_rv)
    RecyclerView mUnreadRv;
    @BindView(R.id.newMsgCheck_isread_head_iv)
    ImageView mIsreadHeadIv;
    @BindView(R.id.newMsgCheck_isread_head_rl)
    RelativeLayout mIsreadHeadRl;
    @BindView(R.id.newMsgCheck_isread_rv)
    RecyclerView mIsreadRv;
    @BindView(R.id.newMsg_checkDetails_root)
    NestedScrollView mRootLL;


    /**
     * The latest lists from the server, replaced on each successful response; the item click
     * callbacks read them to map a row position to mail and notice ids.
     */
    private List<MsgCheckBean> unReadMailList;
    private List<MsgCheckBean> consentList;

    private NewMsgCheckAdapter unreadListAdapter;
    private NewMsgCheckAdapter readListAdapter;
    /**
     * Wraps the root scroll view so the screen can switch between the data view and the empty
     * view.
     */
    private VaryViewHelper helper;
    /**
     * Launches without asking for a result, so the 10101 refresh code set in setResult only
     * reaches callers that started this screen for a result.
     */
    public static void startAction(Context activity) {
        Intent intent = new Intent(activity, NewMsgCheckActivity.class);
        activity.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_msg_check;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        tvTitle.setText("公告审核消息列表");
        imgMore.setVisibility(View.GONE);
        // The helper must exist before the first response arrives, because onResponse calls it
        // unconditionally.
        helper = new VaryViewHelper(mRootLL);
        //列表
        mUnreadRv.setLayoutManager(new LinearLayoutManager(this));
        unreadListAdapter = new NewMsgCheckAdapter(this,new NewMsgCheckAdapter.OnBtnClickCallBack() {
            @Override
            public void onmItemClick(int position) {
                // Ignores a click for a position past the current list, for example after a reload
                // has shrunk it.
                if(unReadMailList != null && unReadMailList.size()>position){
                    //跳转--详情
                    Intent intent = new Intent(NewMsgCheckActivity.this,NewMsgCheckDetailsActivity.class);
                    intent.putExtra("mailId",unReadMailList.get(position).getId());
                    // The notice id comes from the entry's nested ProjectNotice.
                    intent.putExtra("noticeId",unReadMailList.get(position).getProjectNotice().getId());
                    // Type "1" marks a pending entry; request code 1000 is the one
                    // onActivityResult checks.
                    intent.putExtra("type","1");
                    NewMsgCheckActivity.this.startActivityForResult(intent,1000);
                }
            }
        });
        mUnreadRv.setAdapter(unreadListAdapter);

        mIsreadRv.setLayoutManager(new LinearLayoutManager(this));
        readListAdapter = new NewMsgCheckAdapter(this,new NewMsgCheckAdapter.OnBtnClickCallBack() {
            @Override
            public void onmItemClick(int position) {
                //跳转 --公告详情
                if(consentList != null && consentList.size()>position){
                    // Reviewed entries open the same detail screen with type "2".
                    NewMsgCheckDetailsActivity.startAction(NewMsgCheckActivity.this,consentList.get(position).getId(),consentList.get(position).getProjectNotice().getId(),"2");
                }
            }
        });
        mIsreadRv.setAdapter(readListAdapter);
    }

    @Override
    protected void initData() {
        getMsgListData();
    }

    @Override
    protected void initListener() {
        imgBack.setOnClickListener(this);
        // Each tab carries its own view id as its tag so changeTextViewBackground can match by
        // tag; that method casts the tag to int, so these tags must be set before any selection
        // change.
        tvWait.setTag(R.id.tv_wait);
        tvPass.setTag(R.id.tv_pass);
        tvReject.setTag(R.id.tv_reject);
        // The order in textViewList (wait, pass, reject) is the page index order, because
        // onPageSelected clicks the tab by position.
        textViewList.add(tvWait);
        textViewList.add(tvPass);
        textViewList.add(tvReject);
    }

    @Override
    protected void loadData() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.img_back:
                // The back icon goes through setResult so the refresh flag is reported the same
                // way as with the system back key.
                setResult();
                break;
            default:
                break;
        }
    }

    private List<Fragment> list = new ArrayList<>();
    //切换文案改变颜色用
    private List<TextView> textViewList = new ArrayList<>();
    NewMsgCheckFragment fgWait;
    NewMsgCheckFragment fgPass;
    NewMsgCheckFragment fgReject;
    private void getMsgListData() {
        RequestMethods.getInstance().getMsgCheckList(this, null, null, new retrofit2.Callback<NewMsgCheckListResponse>() {
            @Override
            public void onResponse(Call<NewMsgCheckListResponse> call, Response<NewMsgCheckListResponse> response) {
                // Only a non-null body with code 200 updates the screen; any other response
                // changes nothing and shows no message, while transport failures show a toast.
                if (response != null && response.body() != null && response.body().getCode() == 200) {
                    //待审核
                    unReadMailList = response.body().getData().getUnReadMailList();
                    LogUtils.i("审核列表：un:" + JsonUtil.parseMapToJson(unReadMailList));


                    // The data view is shown first and is replaced by the empty view below when
                    // both lists are empty.
                    helper.showDataView();

                    // A fresh fragment list per response; a null list adds no page, so the
                    // positions shift. For example, if unReadMailList is null, the reviewed
                    // fragment ends up at index 0.
                    list = new ArrayList<>();
                    if (unReadMailList != null ) {
                        unreadListAdapter.setmList(unReadMailList);
                        fgWait = NewMsgCheckFragment.getInstance(unReadMailList, "1");
                        list.add(fgWait);
                    }
                    //已审核
                    consentList = response.body().getData().getConsentList();
                    LogUtils.i("审核列表：is:" + JsonUtil.parseMapToJson(consentList));
                    if (consentList != null ) {
                        readListAdapter.setmList(consentList);
                        fgPass = NewMsgCheckFragment.getInstance(consentList, "2");
                        list.add(fgPass);
                    }
                    //数据为空
                    if ((unReadMailList == null || unReadMailList.size() <= 0) && (consentList == null || consentList.size() <= 0)) {
                        // Retrying from the empty view repeats the same request.
                        helper.showEmptyView("暂无公告审核消息", R.drawable.ic_log_empty, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getMsgListData();
                            }
                        });
                    }
                    //初始选中
                    changeTextViewBackground(R.id.tv_wait);

                    viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), list);
                    viewPager.setAdapter(viewPagerAdapter);
                    // A limit of 3 keeps every page alive, since at most two pages are added here.
                    viewPager.setOffscreenPageLimit(3);

                    // Drops the listener added by an earlier load, so each reload leaves only one
                    // listener registered.
                    viewPager.clearOnPageChangeListeners();
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // performClick runs onViewClicked, which highlights the tab and sets
                            // the same page again; ViewPager does not reselect a page that is
                            // already current, so this does not loop.
                            textViewList.get(position).performClick();
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });


                }
            }

            @Override
            public void onFailure(Call<NewMsgCheckListResponse> call, Throwable t) {
                ToastUitl.showShort(getResources().getString(R.string.error_net_string));
            }
        });
    }

    /**
     * Set once a detail screen reports a change and stays true for the life of this screen.
     */
    private boolean  isNeedFresh = false;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10101 is the code the detail screen returns for a change; any other result code is
        // ignored.
        if(requestCode == 1000 && resultCode == 10101){
            getMsgListData();
            isNeedFresh = true;
        }
    }

    @Override
    public void onBackPressed() {
        setResult();
        super.onBackPressed();
    }
    private void setResult(){
        // With no change, the screen finishes without setting a result, so the caller gets the
        // default RESULT_CANCELED.
        if(isNeedFresh){
            Intent result = new Intent();
            setResult(10101,result);
        }
        finish();
    }

    @BindView(R.id.tv_wait)
    TextView tvWait;
    @BindView(R.id.tv_pass)
    TextView tvPass;
    @BindView(R.id.tv_reject)
    TextView tvReject;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    ViewPagerAdapter viewPagerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * A click on the reject tab does nothing; only the first two tabs move the pager.
     */
    @OnClick({R.id.tv_wait, R.id.tv_pass, R.id.tv_reject})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_wait:
                //待审核
                changeTextViewBackground(view.getId());
                // Smooth-scrolls to page 0; the resulting onPageSelected clicks this tab again,
                // which ends the cycle as described there.
                viewPager.setCurrentItem(0,true);
                break;
            case R.id.tv_pass:
                //已审核
                changeTextViewBackground(view.getId());
                viewPager.setCurrentItem(1,true);
                break;
            case R.id.tv_reject:
                break;
        }

    }
    /**
     * Selects only the tab whose tag equals id and deselects the rest; the tab's selector
     * drawables then change its look.
     */
    private void changeTextViewBackground(int id) {
        for (TextView tv : textViewList) {
            int tvTag = (int) tv.getTag();
            if (tvTag == id) {
                tv.setSelected(true);
            } else {
                tv.setSelected(false);
            }
        }
    }
}

/*
 * Shows a project's messages in three sections (notices, version messages and change events), each
 * a RecyclerView filled from one server response. initView binds the views and builds the adapters
 * and presenter, and initData reads the intent extras and sets up the pager. loadData, or a pull
 * to refresh, asks the presenter; its loadDataResult callback stores the response in alldata and
 * fills each section with the unread and read items merged. The "more" buttons swap a section
 * between two lists rebuilt from alldata. Child screens started with request code 1000 can return
 * result 10101, which reloads the pager fragments and is passed on to the caller when this screen
 * closes.
 */
package elredor.yingdongkeji.com.threeti.newmessages;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.response.NewIndexMessagesResponse;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.RxInstance;
import elredor.yingdongkeji.com.threeti.utils.DividerListItemDecoration;
import elredor.yingdongkeji.com.threeti.utils.MailCountRequest;

/**
 * 消息列表页面
 */
public class IndexMessageListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, NewMessageListContract.View, NewMessageListAdapter.OnBtnClickCallBack {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.noticeList_title_one)
    TextView titleNotice;
    @BindView(R.id.noticeList_title_two)
    TextView titleSysMsg;
    @BindView(R.id.noticeList_title_three)
    TextView titleUpdataLog;

    @BindView(R.id.noticeList_img_back)
    ImageView mBack;
    @BindView(R.id.newMsgList_publish_btn)
    Button mPublish;

    @BindView(R.id.messagesList_notice_more_iv)
    ImageView mNoticeMoreArrw;
    @BindView(R.id.messagesList_sysMsg_more_iv)
    ImageView mSysMsgMoreArrw;
    @BindView(R.id.messagesList_changeEvent_more_iv)
    ImageView mChangeEventMoreArrw;

    @BindView(R.id.noticeList_pager)
    ViewPager viewPager;

    /**
     * 上层传递的状态数据
     */
    private int level;
    /**
     * Pager page to open first, from the "position" extra.
     */
    private int position;

    /**
     * Pager titles indexed by page; onPageScrolled and the title clicks rely on index 0, 1 and 2
     * matching noticeList_title_one, two and three.
     */
    private TextView[] titleArr = new TextView[3];

    /**
     * 上一个被选中的标题
     * 用于标题滑动时的变化
     */
    private int preIndexTitle = 0;

    private NoticeListFragment noticeListFragment;
    private SysMsgFragment sysMsgFragment;
    private UpdataLogFragment updataLogFragment;
    /**
     * Pages handed to NewMsgTitleAdapter; initView adds only updataLogFragment to it.
     */
    private List<Fragment> fragments;


    @BindView(R.id.messagesList_notice_rv)
    RecyclerView mNoticeRv;
    @BindView(R.id.messagesList_notice_more_fl)
    FrameLayout mNoticeMore;

    @BindView(R.id.messagesList_sysMsg_rv)
    RecyclerView mSysMessageRv;
    @BindView(R.id.messagesList_sysMsg_more_fl)
    FrameLayout mSysMessageMore;

    // 这个是变更事件
    @BindView(R.id.messagesList_changeEvent_rv)
    RecyclerView mChangeEventRv;
    @BindView(R.id.messagesList_changeEvent_more_fl)
    FrameLayout mChangeEventMore;

    @BindView(R.id.newIndex_check)
    ImageView mMsgCheciv;

    @BindView(R.id.newMsgList_unread_iv)
    ImageView mMsgCheckUnread;

    // 是否展开
    // 通知部分，是否更多展开
    private boolean isNoticeShhow;
    // 系统消息是否展开
    private boolean isSysMsgShow;
    // 变更事件是否展开
    private boolean isChangeEventShhow;

    /**
     * Each section has its own adapter, and all three report taps back to this activity through
     * onChildBtnClick and onmItemClick.
     */
    private NewMessageListAdapter mSysMsgListAdapter;
    private NewMessageListAdapter mChangeEventListAdapter;
    private List<TBAdvert> mNoticeList;
    private List<TBAdvert> mSysMsgList;
    private List<TBAdvert> mChangeEventList;

    /**
     * Last response accepted with type 1. The more toggles rebuild their lists from it and do
     * nothing while it is null, that is before the first load succeeds.
     */
    private NewIndexMessagesResponse.DataBean alldata;
    private NewMessageListAdapter newMessageListAdapter;
    /**
     * Null until initView runs; loadData, onRefresh and onLoadMore send no request while it is
     * null.
     */
    private NewMessageListPresenter presenter;
    private NewMsgUtils newMsgUtils;
    private Action1<Object> action;

    /**
     * Set once a child screen returns 10101; it makes setResult report 10101 to the caller.
     */
    private boolean isNeedFresh = false;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_index_message_list;
    }

    @Override
    protected void initView() {
        // Must run before any view is touched: every @BindView field is null until the binding
        // fills it.
        ButterKnife.bind(this);
        // The menu title uses the project remark, falling back to the short name when the remark
        // is null or empty.
        super.setMenuTitleStatus(TextUtils.isEmpty(LocalDataPackage.getInstance().getProjectRemark()) ? LocalDataPackage.getInstance().getProjectShortName() : LocalDataPackage.getInstance().getProjectRemark(), false);
        tvTitle.setText("系统通知");
        imgMore.setVisibility(View.INVISIBLE);

        titleArr[0] = titleNotice;
        titleArr[1] = titleSysMsg;
        titleArr[2] = titleUpdataLog;
        // Page 0 starts highlighted, matching the initial preIndexTitle of 0.
        titleArr[0].setSelected(true);

        fragments = new ArrayList<>();
        noticeListFragment = new NoticeListFragment();
        sysMsgFragment = new SysMsgFragment();
        updataLogFragment = new UpdataLogFragment();

        fragments.add(updataLogFragment);

        // 新初始化
        mNoticeRv.setLayoutManager(new LinearLayoutManager(this));
        newMessageListAdapter = new NewMessageListAdapter(this, this);

        mNoticeRv.addItemDecoration(new DividerListItemDecoration(this, LinearLayout.VERTICAL, R.drawable.rv_divider_line));

        mNoticeRv.setAdapter(newMessageListAdapter);

        mSysMessageRv.setLayoutManager(new LinearLayoutManager(this));
        mSysMsgListAdapter = new NewMessageListAdapter(this, this);
        mSysMessageRv.addItemDecoration(new DividerListItemDecoration(this, LinearLayout.VERTICAL, R.drawable.rv_divider_line));
        mSysMessageRv.setAdapter(mSysMsgListAdapter);


        mChangeEventRv.setLayoutManager(new LinearLayoutManager(this));
        mChangeEventListAdapter = new NewMessageListAdapter(this, this);
        mChangeEventRv.addItemDecoration(new DividerListItemDecoration(this, LinearLayout.VERTICAL, R.drawable.rv_divider_line));
        mChangeEventRv.setAdapter(mChangeEventListAdapter);

        // The presenter gets this activity as its view and answers through loadDataResult.
        presenter = new NewMessageListPresenter(this);
    }

    @Override
    protected void initData() {
        // Without extras, level is 6 and the page is 0. Level is forwarded to the pager adapter
        // and to every child screen.
        level = getIntent().getIntExtra("level", 6);
        position = getIntent().getIntExtra("position", 0);
        viewPager.setAdapter(new NewMsgTitleAdapter(getSupportFragmentManager(), fragments, level));
        // A negative position leaves the pager on its first page.
        if (position >= 0) {
            viewPager.setCurrentItem(position);
        }
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Moves the highlight to the reported page and clears the previous title. For
                // example, when the reported position changes from 0 to 1, titleArr[0] is cleared
                // and titleArr[1] is selected.
                if (!titleArr[position].isSelected()) {
                    titleArr[preIndexTitle].setSelected(false);
                    titleArr[position].setSelected(true);
                }
                preIndexTitle = position;
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        newMsgUtils = new NewMsgUtils();

        mNoticeList = new ArrayList<>();
        mSysMsgList = new ArrayList<>();
        mChangeEventList = new ArrayList<>();
        // Sets the check icon from the current counts once at start.
        setMsgCheckUnread();

    }

    @Override
    protected void initListener() {
        // All clicks go through this activity's onClick.
        imgBack.setOnClickListener(this);
        mPublish.setOnClickListener(this);

        // 三个查看更多的监听
        mNoticeMore.setOnClickListener(this);
        mSysMessageMore.setOnClickListener(this);
        mChangeEventMore.setOnClickListener(this);
        titleNotice.setOnClickListener(this);
        titleSysMsg.setOnClickListener(this);
        titleUpdataLog.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mMsgCheciv.setOnClickListener(this);
        // Any object posted on the RxInstance bus makes the activity re-read the count and update
        // the check icon; the payload is ignored.
        RxInstance.getInstance().register(this, new Action1<Object>() {
            @Override
            public void call(Object o) {
                setMsgCheckUnread();

            }
        });

    }

    @Override
    public void onClick(View v) {
        // Base-class handling runs first for every click.
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            case R.id.img_back:
            case R.id.noticeList_img_back:
                // setResult also finishes the activity.
                setResult();
                break;
            case R.id.img_more:
                intent = new Intent(this, PublishMessageActivity.class);
                intent.putExtra("level", level);
                intent.putExtra("fromWhere", "publish_form_Publish");
                startActivityForResult(intent, 1000);
                break;


            // Title taps only move the pager; onPageScrolled then updates the highlight.
            case R.id.noticeList_title_one:
                viewPager.setCurrentItem(0);
                break;
            case R.id.noticeList_title_two:
                viewPager.setCurrentItem(1);
                break;
            case R.id.noticeList_title_three:
                viewPager.setCurrentItem(2);
                break;

            case R.id.newIndex_check:
                // Child screens use request code 1000 so that onActivityResult can pick up their
                // 10101 result.
                intent = new Intent(this, NewMsgCheckActivity.class);
                startActivityForResult(intent, 1000);

                break;
            case R.id.newMsgList_publish_btn:
                intent = new Intent(this, PublishMessageActivity.class);
                intent.putExtra("level", level);
                intent.putExtra("fromWhere", "publish_form_Publish");
                startActivityForResult(intent, 1000);
                break;
            case R.id.messagesList_notice_more_fl:
                if (alldata != null) {
                    // While collapsed, a tap switches to the list from getMoreListFrom2List and
                    // selects the arrow. While expanded, a tap returns to getListFrom2List, the
                    // same list that setDatafromNet shows.
                    if (!isNoticeShhow) {
                        // 获取更多列表
                        List<TBAdvert> updateLogList = newMsgUtils.getMoreListFrom2List( alldata.getProjectNoticeUnRead(), alldata.getProjectNoticeRead());
                        if (updateLogList != null) {
                            newMessageListAdapter.setmList(updateLogList);
                            mNoticeMoreArrw.setSelected(true);
                        }
                    } else {
                        List<TBAdvert> listFrom2List = newMsgUtils.getListFrom2List(alldata.getProjectNoticeUnRead(), alldata.getProjectNoticeRead());
                        if (listFrom2List != null) {
                            newMessageListAdapter.setmList(listFrom2List);
                            mNoticeMoreArrw.setSelected(false);
                        }
                    }
                    // 更改状态
                    isNoticeShhow = (!isNoticeShhow);
                }
                break;
            case R.id.messagesList_sysMsg_more_fl:
                // Same toggle as the notice section, applied to the version lists.
                if (alldata != null) {
                    if (!isSysMsgShow) {
                        // 获取更多列表
                        List<TBAdvert> updateLogList = newMsgUtils.getMoreListFrom2List(alldata.getVersionUnRead(), alldata.getVersionRead());
                        if (updateLogList != null) {
                            mSysMsgListAdapter.setmList(updateLogList);
                            mSysMsgMoreArrw.setSelected(true);
                        }
                    } else {
                        List<TBAdvert> listFrom2List = newMsgUtils.getListFrom2List(alldata.getVersionUnRead(), alldata.getVersionRead());
                        if (listFrom2List != null) {
                            mSysMsgListAdapter.setmList(listFrom2List);
                            mSysMsgMoreArrw.setSelected(false);
                        }
                    }
                    // 更改状态
                    isSysMsgShow = (!isSysMsgShow);
                }
                break;
            case R.id.messagesList_changeEvent_more_fl:
                // Same toggle again, applied to the change-event lists.
                if (alldata != null) {
                    if (!isChangeEventShhow) {
                        // 获取更多列表
                        List<TBAdvert> updateLogList = newMsgUtils.getMoreListFrom2List(alldata.getProjectUpdateLogUnReadList(), alldata.getProjectUpdateLogReadList());
                        if (updateLogList != null) {
                            mChangeEventListAdapter.setmList(updateLogList);
                            mChangeEventMoreArrw.setSelected(true);
                        }
                    } else {
                        List<TBAdvert> listFrom2List = newMsgUtils.getListFrom2List(alldata.getProjectUpdateLogUnReadList(), alldata.getProjectUpdateLogReadList());
                        if (listFrom2List != null) {
                            mChangeEventListAdapter.setmList(listFrom2List);
                            mChangeEventMoreArrw.setSelected(false);
                        }
                    }
                    // 更改状态
                    isChangeEventShhow = (!isChangeEventShhow);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void loadData() {
        if (presenter != null) {
            // The first load sends "1". onRefresh sends the same request, and onLoadMore sends
            // "loadMore" instead.
            presenter.loadAllData(LocalDataPackage.getInstance().getProjectId(), LocalDataPackage.getInstance().getUserId(), "1", null);
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        if (presenter != null) {
            presenter.loadAllData(LocalDataPackage.getInstance().getProjectId(), LocalDataPackage.getInstance().getUserId(), "1", null);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        if (presenter != null) {
            presenter.loadAllData(LocalDataPackage.getInstance().getProjectId(), LocalDataPackage.getInstance().getUserId(), "loadMore", null);
        }

    }

    /***
     * 此处的数据分为未读和已读两个数据列表
     * 需要合并成新的列表后再放入适配器
     */
    @Override
    public void loadDataResult(int type, NewIndexMessagesResponse.DataBean data, String errMsg) {
        // Only type 1 with non-null data is applied; other types and errMsg leave the lists
        // unchanged.
        if (type == 1) {
            if (data != null) {
                // Kept so the more toggles can rebuild lists later without a new request.
                alldata = data;
                setDatafromNet(data);
            }

        }
    }

    @Override
    public void onChildBtnClick(View v, int position, TBAdvert data) {
        switch (v.getId()) {
            // An avatar tap opens the messages of that item's creator and style; null items are
            // ignored.
            case R.id.item_newMsg_avatar:
                if (data != null) {
                    Intent intent = new Intent(this, OtherMessageListActivity.class);
                    intent.putExtra("type", data.getStyle());
                    intent.putExtra("createPersonId", data.getCreatePerson());
                    intent.putExtra("level", level);
                    startActivityForResult(intent, 1000);
                }
                break;
        }
    }

    @Override
    public void onmItemClick(int position, TBAdvert data) {
        if (data != null) {
            // A row tap opens the details screen for the item's id and style.
            Intent intent = new Intent(this, NewMsgDetailsActivity.class);
            intent.putExtra("noticeId", data.getId());
            intent.putExtra("type", data.getStyle());
            intent.putExtra("level", level);
            startActivityForResult(intent, 1000);
        }
    }

    private void setDatafromNet(NewIndexMessagesResponse.DataBean data) {
        // Each section merges its unread and read lists the same way, and a null result leaves
        // that adapter's current list in place. The more flags and arrows are not reset here.
        List<TBAdvert> listFrom2List = newMsgUtils.getListFrom2List(data.getProjectNoticeUnRead(), data.getProjectNoticeRead());
        if (listFrom2List != null) {
            newMessageListAdapter.setmList(listFrom2List);
        }
        List<TBAdvert> versionList = newMsgUtils.getListFrom2List(data.getVersionUnRead(), data.getVersionRead());
        if (versionList != null) {
            mSysMsgListAdapter.setmList(versionList);
        }
        List<TBAdvert> updateLogList = newMsgUtils.getListFrom2List(data.getProjectUpdateLogUnReadList(), data.getProjectUpdateLogReadList());
        if (updateLogList != null) {
            mChangeEventListAdapter.setmList(updateLogList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload happens only for result 10101 from a child started with code 1000.
        if (requestCode == 1000 && resultCode == 10101) {
            LogUtils.i("回调刷洗：" + requestCode);
            // Each fragment reloads only if it exists, is not detached and reports that it has
            // been created.
            if (noticeListFragment != null && !noticeListFragment.isDetached() && noticeListFragment.isHasCreated()) {
                noticeListFragment.loadMsgList();
            }
            if (sysMsgFragment != null && !sysMsgFragment.isDetached() && sysMsgFragment.isHasCreated()) {
                sysMsgFragment.loadMsgList();
            }
            if (updataLogFragment != null && !updataLogFragment.isDetached() && updataLogFragment.isHasCreated()) {
                updataLogFragment.loadMsgList();
            }
            // Remembered so the caller also learns of the change when this screen closes.
            isNeedFresh = true;
        }

    }

    /**
     * 将消息查阅的图标进行设置
     */
    private void setMsgCheckUnread() {

        // Skipped while mMsgCheckUnread is null, which is the case before binding or after the
        // binding's unbind clears it.
        if (mMsgCheckUnread != null) {
            int findMsgProjectNotice =  MailCountRequest.getInstance().getMainCountBean().getFindMsgProjectNotice();
            // A positive notice count shows ic_msg_check_large and the unread mark. Zero or below
            // shows the gray icon and hides the mark; INVISIBLE keeps its space in the layout.
            if (findMsgProjectNotice>0){
                mMsgCheciv.setImageResource ( R.drawable.ic_msg_check_large);
                mMsgCheckUnread.setVisibility(View.VISIBLE);
            }else {
                mMsgCheciv.setImageResource ( R.drawable.ic_msgcheck_gray_large);
                mMsgCheckUnread.setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    public void onBackPressed() {
        // setResult already calls finish before the default back handling runs.
        setResult();
        super.onBackPressed();
    }

    private void setResult() {

        // Reports 10101 if this screen or updataLogFragment saw a change; otherwise no result is
        // set, so the caller receives RESULT_CANCELED.
        if (isNeedFresh || updataLogFragment.isNeedFresh) {
            Intent result = new Intent();
            setResult(10101, result);
        }
        finish();

    }
}

/*
 * Shows a panel of four notice slots and hosts a ConversationFragment in a child container.
 * onCreateView binds the views and subscribes to three event sources: a project-detail bus event,
 * a conversation-refresh bus event, and unread-count updates from RxInstance. It then builds the
 * notice adapter, adds the child fragment and requests project details. Notices are shown from a
 * local cache first and then refreshed from the server. mProjectInfo is shared state: either the
 * bus event or the details request sets it, and it is read when opening the message list or the
 * publish screen. All three subscriptions are released in onDestroyView.
 */
package elredor.yingdongkeji.com.threeti.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.yanzhenjie.nohttp.rest.Response;

import rx.functions.Action1;

import elredor.yingdongkeji.com.threeti.Bean.HomeDetailBean;
import elredor.yingdongkeji.com.threeti.Bean.ProjectNoticeReadBean;
import elredor.yingdongkeji.com.threeti.Bean.ProjectUpdateLogReadBean;
import elredor.yingdongkeji.com.threeti.Bean.VersionReadBean;
import elredor.yingdongkeji.com.threeti.ProjectChat.ConversationFragment;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.RxInstance;
import elredor.yingdongkeji.com.threeti.adapter.HomeNoticeAdapter;
import elredor.yingdongkeji.com.threeti.http.HttpData;
import elredor.yingdongkeji.com.threeti.http.HttpListener;
import elredor.yingdongkeji.com.threeti.newmessages.IndexMessageListActivity;
import elredor.yingdongkeji.com.threeti.newmessages.NewMsgCheckActivity;
import elredor.yingdongkeji.com.threeti.newmessages.PublishMessageActivity;
import elredor.yingdongkeji.com.threeti.presenter.HomePresenter;
import elredor.yingdongkeji.com.threeti.utils.MailCountRequest;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.utils.SQLiteCacheHelp;

/**
 * 蓝圈-日志
 */
public class LogPageFragment extends Fragment {

    /**
     * Container that holds the child ConversationFragment added by setFragment.
     */
    @BindView(R.id.news_fragments)
    FrameLayout mNewsFragments;

    /**
     * Reused to hold whichever screen intent was launched last.
     */
    private Intent intent;

    /**
     * 标识
     */
    private final static int PUBLISH_MESSAGE = 103;

    @BindView(R.id.noticeLayout1)
    RelativeLayout noticeLayout1;

    @BindView(R.id.noticeLayout2)
    RelativeLayout noticeLayout2;

    @BindView(R.id.noticeLayout3)
    RelativeLayout noticeLayout3;

    @BindView(R.id.noticeLayout4)
    RelativeLayout noticeLayout4;

    Unbinder unbinder;

    @BindView(R.id.noticeAudit)
    TextView noticeAudit;

    @BindView(R.id.noticeAdd)
    TextView noticeAdd;


    private SQLiteCacheHelp cacheHelp;

    private HomeNoticeAdapter mHomeNoticeAdapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.logpage, null);
        unbinder = ButterKnife.bind(this, inflate);
        cacheHelp = new SQLiteCacheHelp(getContext());

        // A project-detail event replaces mProjectInfo with the converted payload, then reloads
        // the notices.
        RxBus.getInstance().register("projectDetailInfo").subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                mProjectInfo = HomePresenter.transformProjectInfo(o);
                initProjectNoticeData();
            }
        });

        // Exceptions from resetting the conversation view are printed and swallowed, so one
        // failure does not end this subscriber.
        RxBus.getInstance().register("refresh_conversation_fragment").subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (conversationFragment != null)
                    try {
                        conversationFragment.resetConversationShow();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        });

        // Unread-count updates toggle the audit entry: a count of 0 sets it GONE, and a count of 3
        // makes it VISIBLE. Either way, notices are reloaded afterwards.
        RxInstance.getInstance().register(this, new Action1<Object>() {
            @Override
            public void call(Object o) {
                int unReadCount = MailCountRequest.getInstance().getMainCountBean().getFindMsgProjectNotice();

                noticeAudit.setVisibility(unReadCount > 0 ? View.VISIBLE : View.GONE);
                initProjectNoticeData();
            }
        });

        // initView must run before any notice load, because initProjectNoticeData calls into
        // mHomeNoticeAdapter.
        initView();
        setFragment();
        initProjectDetails();
        return inflate;
    }

    ConversationFragment conversationFragment;

    /**
     * On the first call the field is null, so hide does nothing and a new fragment is added. On
     * later calls the same instance is hidden and then shown in one transaction.
     */
    private void setFragment() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        hide(transaction);
        if (conversationFragment == null) {
            conversationFragment = new ConversationFragment();
            transaction.add(R.id.news_fragments, conversationFragment);
        } else {
            transaction.show(conversationFragment);
        }
        transaction.commit();
    }

    private void initProjectDetails() {
        // Only the success callback stores anything; the finish callback is empty, so a failed
        // request leaves mProjectInfo unchanged.
        HomePresenter.getProjectDetails(new HttpData<HomeDetailBean>() {
            @Override
            public void initData(HomeDetailBean data) {
                mProjectInfo = data;
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Binds adapter slots 1 to 4 to the four layouts. Notice, version and log clicks open the
     * message list at positions 0, 1 and 2 with request code 1000. The push-notice click goes
     * through publishMessage.
     */
    private void initView() {
        mHomeNoticeAdapter = new HomeNoticeAdapter(getContext());
        mHomeNoticeAdapter.addParentLayout(1, noticeLayout1);
        mHomeNoticeAdapter.addParentLayout(2, noticeLayout2);
        mHomeNoticeAdapter.addParentLayout(3, noticeLayout3);
        mHomeNoticeAdapter.addParentLayout(4, noticeLayout4);
        mHomeNoticeAdapter.setOnItemClickListener(new HomeNoticeAdapter.OnItemClickListener() {
            @Override
            public void onNoticeClick(ProjectNoticeReadBean bean) {
                toIndexMessageListActivity("Y", 0, 1000);
            }

            @Override
            public void onVersionClick(VersionReadBean bean) {
                toIndexMessageListActivity("Y", 1, 1000);
            }

            @Override
            public void onLogClick(ProjectUpdateLogReadBean bean) {
                toIndexMessageListActivity("Y", 2, 1000);
            }

            @Override
            public void onPushNoticeClick() {
                publishMessage();
            }
        });
    }


    /**
     * Cache first, then network. A non-empty cached string is drawn immediately. The server
     * response rewrites the cache and redraws only when it differs from the cached string; if the
     * cache was empty or null, any response counts as different.
     */
    private void initProjectNoticeData() {
        String data = cacheHelp.readable().query("index/newIndexNotice");
        if (!TextUtils.isEmpty(data)) {
            mHomeNoticeAdapter.initData(data);
            mHomeNoticeAdapter.notifyDataSetChanged();
        }

        HomePresenter.getIndexNotice(null, null, new HttpListener() {
            @Override
            public void onSucceed(int what, Response<String> response) {

                if (!response.get().equals(data)) {
                    cacheHelp.writable().insert("index/newIndexNotice", response.get()).commit();

                    mHomeNoticeAdapter.initData(response.get());
                    mHomeNoticeAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    private HomeDetailBean mProjectInfo;

    /**
     * Works out the level passed to the list screen. It defaults to 6 when no details are loaded
     * yet; otherwise it uses the project's level, or 1 when the isMyProject flag matches. For
     * example, level 3 with flag "Y" and callers passing "Y" gives 1.
     */
    private void toIndexMessageListActivity(String isMyProject, int value, int requestCode) {
        int level = 6;
        if (mProjectInfo != null) {
            level = mProjectInfo.getLevel();
            if (TextUtils.equals(isMyProject, mProjectInfo.getIsMyProject())) {
                level = 1;
            }
        }

        intent = new Intent(getContext(), IndexMessageListActivity.class);
        intent.putExtra("level", level);
        intent.putExtra("position", value);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onRefresh() {
    }

    @Override
    public void onDestroyView() {
        // Views are unbound, and the bus subscriptions are dropped by their keys; RxInstance drops
        // the one registered with this fragment as owner.
        super.onDestroyView();
        unbinder.unbind();
        RxBus.getInstance().unregister("refresh_conversation_fragment");
        RxBus.getInstance().unregister("projectDetailInfo");
        RxInstance.getInstance().unregister(this);
    }


    /**
     * Hides the child fragment only once it exists; the first transaction has nothing to hide.
     */
    private void hide(FragmentTransaction fragmentTransaction) {
        if (conversationFragment != null) {
            fragmentTransaction.hide(conversationFragment);
        }
    }


    /**
     * The audit entry uses request code 1000, which onActivityResult does not match, so returning
     * from it does not reload notices.
     */
    @OnClick({R.id.noticeAudit, R.id.noticeAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.noticeAudit:
                Intent i = new Intent(getContext(), NewMsgCheckActivity.class);
                startActivityForResult(i, 1000);
                break;
            case R.id.noticeAdd:
                publishMessage();
                break;
        }
    }

    /**
     * With no project details loaded, this only starts a details request and opens nothing; a
     * later tap succeeds once mProjectInfo is set.
     */
    private void publishMessage() {
        if (mProjectInfo == null) {
            initProjectDetails();
        } else {
            intent = new Intent(getContext(), PublishMessageActivity.class);
            intent.putExtra("level", mProjectInfo.getLevel());
            intent.putExtra("fromWhere", "publish_form_Publish");
            startActivityForResult(intent, PUBLISH_MESSAGE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PUBLISH_MESSAGE && data != null) {
            initProjectNoticeData();
        }
    }
}

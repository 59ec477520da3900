/*
 * Drives the notice header of the home message screen. The constructor finds its views, wires
 * click handling and subscribes to the RxInstance event bus. On any event that is not a chat
 * message, it hides the audit entry, shows the red dot when the shared notice count is above zero,
 * and reloads the notices. initProjectNoticeData first shows the notice JSON cached in SQLite,
 * then requests fresh data and caches and shows it when it differs. The project set through
 * setProjectInfo decides the level passed to opened screens. Without a project, publishing asks
 * msgFragment to load project details instead of opening a screen.
 */
package elredor.yingdongkeji.com.threeti.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.yanzhenjie.nohttp.rest.Response;

import rx.functions.Action1;

import elredor.yingdongkeji.com.threeti.Activity.ChooseContactActivity;
import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.HomeDetailBean;
import elredor.yingdongkeji.com.threeti.Bean.ProjectNoticeReadBean;
import elredor.yingdongkeji.com.threeti.Bean.ProjectUpdateLogReadBean;
import elredor.yingdongkeji.com.threeti.Bean.VersionReadBean;
import elredor.yingdongkeji.com.threeti.Fragment.MessageFragment;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.RxInstance;
import elredor.yingdongkeji.com.threeti.adapter.HomeNoticeAdapter;
import elredor.yingdongkeji.com.threeti.http.HttpListener;
import elredor.yingdongkeji.com.threeti.newmessages.IndexMessageListActivity;
import elredor.yingdongkeji.com.threeti.newmessages.NewMsgCheckActivity;
import elredor.yingdongkeji.com.threeti.newmessages.PublishMessageActivity;
import elredor.yingdongkeji.com.threeti.utils.MailCountRequest;
import elredor.yingdongkeji.com.threeti.utils.SQLiteCacheHelp;

public class HomeHeaderManager {
    /**
     * One request code serves the list and check screens opened here, so the host's
     * onActivityResult sees the same code for both.
     */
    private static final int REQUEST_CODE_MESSAGE = 1000;

    private Context context;

    private TextView noticeAudit;
    private TextView noticeAdd;
    private RelativeLayout noticeLayout1;
    private RelativeLayout noticeLayout2;
    private RelativeLayout noticeLayout3;
    private RelativeLayout noticeLayout4;
    private RelativeLayout rl_noticeAudit;
    private ImageView iv_red_dot;
    private HomeNoticeAdapter mHomeNoticeAdapter;
    private Intent intent;

    public static final int PUBLISH_MESSAGE = 103;
    private HomeDetailBean mProjectInfo;
    private MessageFragment msgFragment;
    private View view;
    private SQLiteCacheHelp cacheHelp;
    /**
     * The context must be an Activity that is also a BaseActivity, because click handling casts it
     * to both.
     */
    public HomeHeaderManager(Context context, MessageFragment msgFragment, View view) {
        this.context = context;
        this.msgFragment = msgFragment;
        this.view = view;
        // initView must run before setOnClickListener, which attaches the listener to the
        // noticeAudit and noticeAdd views that initView assigns.
        initView();
        setOnClickListener();

        // Created before the bus registration below, because the event handler calls
        // initProjectNoticeData, which reads from this cache.
        cacheHelp = new SQLiteCacheHelp(context);

        //  添加全局事件处理
        RxInstance.getInstance().register(this, new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof EMMessage) return;

                // The count comes from the shared MailCountRequest state, not from the event. For
                // example, a count of 2 shows the red dot, while 0 makes it INVISIBLE, so it still
                // keeps its space.
                int mCount = MailCountRequest.getInstance().getMainCountBean().getFindMsgProjectNotice();

                noticeAudit.setVisibility(View.GONE);
                rl_noticeAudit.setVisibility(View.GONE);
                iv_red_dot.setVisibility(mCount > 0 ? View.VISIBLE : View.INVISIBLE);

                initProjectNoticeData();
            }
        });
    }

    private void setOnClickListener() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.startChat://选择通讯录
                        // Every action except the header notice link first needs checkInfo on the
                        // hosting BaseActivity to pass. When it fails, nothing opens.
                        if (((BaseActivity) context).checkInfo()) {
                            ChooseContactActivity.startAction((Activity) context, "chatperson", 2, "chatperson");
                        }
                        break;
                    case R.id.tv_header_notice:
                        toIndexMessageListActivity("Y", 0, REQUEST_CODE_MESSAGE);
                        break;
                    case R.id.noticeAudit:
                        if (((BaseActivity) context).checkInfo()) {
                            Intent msgCheck = new Intent(context, NewMsgCheckActivity.class);
                            ((Activity) context).startActivityForResult(msgCheck, REQUEST_CODE_MESSAGE);
                        }
                        break;
                    case R.id.noticeAdd:
                        if (((BaseActivity) context).checkInfo()) {
                            publishMessage();
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        view.findViewById(R.id.startChat).setOnClickListener(onClickListener);
        view.findViewById(R.id.tv_header_notice).setOnClickListener(onClickListener);
        noticeAudit.setOnClickListener(onClickListener);
        noticeAdd.setOnClickListener(onClickListener);
    }

    private void initView() {
        noticeAudit = (TextView) view.findViewById(R.id.noticeAudit);
        noticeAdd = (TextView) view.findViewById(R.id.noticeAdd);
        noticeLayout1 = (RelativeLayout) view.findViewById(R.id.noticeLayout1);
        noticeLayout2 = (RelativeLayout) view.findViewById(R.id.noticeLayout2);
        noticeLayout3 = (RelativeLayout) view.findViewById(R.id.noticeLayout3);
        noticeLayout4 = (RelativeLayout) view.findViewById(R.id.noticeLayout4);
        rl_noticeAudit = (RelativeLayout) view.findViewById(R.id.rl_noticeAudit);
        iv_red_dot = (ImageView) view.findViewById(R.id.iv_red_dot);

        mHomeNoticeAdapter = new HomeNoticeAdapter(context);
        // The numbers 1 to 4 tell the adapter which of the four notice rows each layout is.
        mHomeNoticeAdapter.addParentLayout(1, noticeLayout1);
        mHomeNoticeAdapter.addParentLayout(2, noticeLayout2);
        mHomeNoticeAdapter.addParentLayout(3, noticeLayout3);
        mHomeNoticeAdapter.addParentLayout(4, noticeLayout4);
        // Notice, version and log clicks open the same list screen at positions 0, 1 and 2. The
        // clicked bean is not passed on.
        mHomeNoticeAdapter.setOnItemClickListener(new HomeNoticeAdapter.OnItemClickListener() {
            @Override
            public void onNoticeClick(ProjectNoticeReadBean bean) {
                toIndexMessageListActivity("Y", 0, REQUEST_CODE_MESSAGE);
            }

            @Override
            public void onVersionClick(VersionReadBean bean) {
                toIndexMessageListActivity("Y", 1, REQUEST_CODE_MESSAGE);
            }

            @Override
            public void onLogClick(ProjectUpdateLogReadBean bean) {
                toIndexMessageListActivity("Y", 2, REQUEST_CODE_MESSAGE);
            }

            @Override
            public void onPushNoticeClick() {
                publishMessage();
            }
        });

    }

    private void toIndexMessageListActivity(String isMyProject, int value, int requestCode) {
        int level;
        // Level defaults to 6 when no project is set. With a project, a match between isMyProject
        // and getIsMyProject forces level 1; otherwise the project's own level is used. For
        // example, "Y" against "Y" gives 1, and "Y" against "N" with level 3 gives 3.
        level = 6;
        if (mProjectInfo != null) {
            level = mProjectInfo.getLevel();
            //判断项目是不是我创建的
            if (isMyProject.equals(mProjectInfo.getIsMyProject())) {
                level = 1;
            } else {
                level = mProjectInfo.getLevel();
            }
        }
        intent = new Intent(context, IndexMessageListActivity.class);
        intent.putExtra("level", level);
        //跳转请求type列表类型
        intent.putExtra("position", value);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public void initProjectNoticeData() {
        // Cached JSON from the last differing reply, stored under the key index/newIndexNotice. It
        // is shown first so the rows fill before the network replies.
        final String data = cacheHelp.readable().query("index/newIndexNotice");
        // Reloads the adapter only when the cache is non-empty and the adapter is empty or holds
        // text that differs from the cache, ignoring case.
        if (!mHomeNoticeAdapter.isHaveData() || !mHomeNoticeAdapter.getCurrentData().equalsIgnoreCase(data)) {
            if (!TextUtils.isEmpty(data)) {
                mHomeNoticeAdapter.initData(data);
                mHomeNoticeAdapter.notifyDataSetChanged();
            }
        }

        /** 请求数据 */
        HomePresenter.getIndexNotice(null, null, new HttpListener() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // Compares against the cache read at the start of this call, so an unchanged reply
                // causes no write and no redraw.
                if (response.get().equalsIgnoreCase(data)) return;

                // The cache is written before the adapter refreshes, so the next call's first step
                // shows this reply.
                cacheHelp.writable().insert("index/newIndexNotice", response.get()).commit();
                mHomeNoticeAdapter.initData(response.get());
                mHomeNoticeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 发布消息
     */
    private void publishMessage() {

        // With no project set, this only asks the fragment to load project details; no screen
        // opens.
        if (mProjectInfo == null) {
            msgFragment.initProjectDetails();
        } else {
            intent = new Intent(context, PublishMessageActivity.class);
            intent.putExtra("level", mProjectInfo.getLevel());

            // The result comes back under PUBLISH_MESSAGE, not REQUEST_CODE_MESSAGE, so the host
            // can tell publishing apart from the list and check screens.
            intent.putExtra("fromWhere", "publish_form_Publish");
            ((Activity) context).startActivityForResult(intent, PUBLISH_MESSAGE);
        }

    }


    /**
     * Until this is set, list screens open with level 6 and publishing only calls
     * msgFragment.initProjectDetails.
     */
    public void setProjectInfo(HomeDetailBean projectInfo) {
        this.mProjectInfo = projectInfo;
    }

    public HomeDetailBean getProjectInfo() {
        return mProjectInfo;
    }
}

/*
 * Shows the details of one diary log and lets the user add people who may view it. initView reads
 * the log id, project id, creator name, log kind and list index from the launching Intent.
 * setMessageRead adjusts the header for the log kind and then requests the log detail. Its
 * callback rebuilds the creator name, loads the avatar, reloads the viewer grid and fills the
 * type-specific views through setViewStatusOfType. Picking contacts returns through
 * onActivityResult to addLookUsre, which shares the log and reloads the viewers. The fields logId,
 * projectId, mlogType, mCreator, mLookUser and resourceList are shared by these callbacks.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.request.ContactInfoEntity;
import elredor.yingdongkeji.com.threeti.Bean.response.BaseResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.LookUserListResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.QueryHistoryResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.ResourceDetailResponse;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.LogLookUserListBean;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.LogResourceBean;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.LogdatailsImagesActivity;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.adapter.MyLogDeatilAdapter;
import elredor.yingdongkeji.com.threeti.adapter.MyLogLookUserAdapter;
import elredor.yingdongkeji.com.threeti.adapter.NickedrecordAdapter;
import elredor.yingdongkeji.com.threeti.http.HttpListener;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.newmessages.NewMsgLookHistoryAdapter;
import elredor.yingdongkeji.com.threeti.presenter.LogPresenter;
import elredor.yingdongkeji.com.threeti.utils.GlideImgManager;
import elredor.yingdongkeji.com.threeti.utils.HorizontalRecycleDivide;
import elredor.yingdongkeji.com.threeti.utils.JsonUtil;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.utils.TimeUtils;
import elredor.yingdongkeji.com.threeti.utils.UserUtils;

/**
 * Implements the item click callback so the attachment adapters built in setViewStatusOfType
 * report a position, which onItemClick uses as an index into resourceList.
 */
public class MylogDetailActivity extends BaseActivity implements MyLogDeatilAdapter.MyItemClickListener {

    private static final String TAG = "MylogDetailActivity";
    @BindView(R.id.tv_log_type)
    TextView tv_mLogType;
    @BindView(R.id.tv_log_create_time)
    TextView mLogCreateTime;
    @BindView(R.id.tv_log_upload_time)
    TextView mLogUploadTime;
    @BindView(R.id.girdview_log_detail)
    GridView mLookUserGrideView;
    @BindView(R.id.tv_is_public)
    TextView mIsPublic;
    @BindView(R.id.tv_add_look_user_log_detail)
    TextView mAddPeople;
    @BindView(R.id.tv_custom_title)
    TextView mTitle;
    @BindView(R.id.tv_log_text)
    TextView mText;
    @BindView(R.id.recycle_log_deatil)
    RecyclerView mRecycleViewLogDeatil;
    @BindView(R.id.tv_share_log_user_name)
    TextView tvShareLogUserName;
    @BindView(R.id.listview_history_text)
    ListView mHistoryListView;
    @BindView(R.id.text_history)
    TextView mTvHistory;
    @BindView(R.id.img_my_log_head)
    ImageView mIvAvatar;
    @BindView(R.id.tv_point)
    ImageView tv_point;

    /**
     * Starts as the "creeator" extra. The detail callback overwrites it with a name built from the
     * organisation, department and user name, and setViewStatusOfType uses it for
     * tvShareLogUserName when it is not empty.
     */
    private String mCreator;
    private String projectId;
    /**
     * Resource id used for the detail, viewer list, nicked record and share requests.
     */
    private String logId;
    /**
     * Compared against "mylog", "otherlog" and "otherlog_push". Any other value leaves the
     * add-viewer button as laid out and takes the else branch in reLoadLookUsers.
     */
    private String mlogType;
    /**
     * Set from the detail bean, then cleared and refilled each time reLoadLookUsers gets a code
     * 200 reply that has data or finds a non-empty list.
     */
    private List<LogLookUserListBean> mLookUser;
    /**
     * Stays null until the detail arrives. onItemClick indexes it with the adapter position, so
     * the adapter must be built from this same list.
     */
    private List<LogResourceBean> resourceList;
    /**
     * Holds the last contact pick minus the current user. It is cleared and refilled on each pick,
     * and addLookUsre reads it.
     */
    private ArrayList<ContactInfoEntity> contactList;
    private Bundle bundleExtra;
    private NewMsgLookHistoryAdapter lookHistoryAdapter;
    /**
     * Position of this log in the caller's list. reLoadLookUsers posts it on RxBus so only that
     * row's viewers refresh. It stays 0 when the extra is absent.
     */
    private int logindexOfList=0;

    /**
     * The extra keys written here ("creeator", "logid", "myorother", "projectId") must match the
     * keys initView reads. This variant sends no list index, so logindexOfList stays 0.
     */
    public static void startAction(Activity activity,String creatorName, String logId,String mlogType,String projectId){
        Intent intent = new Intent(activity,MylogDetailActivity.class);
        intent.putExtra("creeator",creatorName);
        intent.putExtra("projectId",projectId);
        intent.putExtra("logid",logId);
        intent.putExtra("myorother",mlogType);
        activity.startActivity(intent);
    }


    /**
     * Takes a Context so it can be started from outside an Activity. It sends no creator extra, so
     * mCreator is null until the detail reply fills it.
     */
    public static void startAction(Context activity,String resourceId,String mlogType,String projectId){
        Intent intent = new Intent(activity, MylogDetailActivity.class);
        intent.putExtra("projectId", projectId);
        intent.putExtra("logid", resourceId);
        intent.putExtra("myorother",mlogType);
        activity.startActivity(intent);
    }

    /**
     * Same as the first variant, but it also sends the list index that reLoadLookUsers posts back.
     */
    public static void startAction(Activity activity,String creatorName,String logId,String mlogType,String projectId,int logindexOfList){
        Intent intent = new Intent(activity,MylogDetailActivity.class);
        intent.putExtra("creeator",creatorName);
        intent.putExtra("projectId", projectId);
        intent.putExtra("logid",logId);
        intent.putExtra("myorother",mlogType);
        intent.putExtra("logindexoflist",logindexOfList);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mylog_detail;
    }

    @Override
    protected void initView() {
        // Views must be bound before setMessageRead touches mTitle and mAddPeople.
        ButterKnife.bind(this);
        mCreator = getIntent().getStringExtra("creeator");
        projectId = getIntent().getStringExtra("projectId");
        logId = getIntent().getStringExtra("logid");
        mlogType = getIntent().getStringExtra("myorother");
        logindexOfList = getIntent().getIntExtra("logindexoflist",0);
        setMessageRead();
    }

    /**
     * Sets the title and the add-viewer button by log kind, then starts the detail request. For
     * "mylog", the title is left as laid out.
     */
    private  void setMessageRead() {
        if (TextUtils.equals("otherlog", mlogType)) {    //别人的日志
            // Here mCreator is still the raw Intent extra, because the detail reply has not
            // arrived yet.
            mTitle.setText(mCreator+"的日志");
            mAddPeople.setVisibility(View.GONE);
        } else if (TextUtils.equals("mylog", mlogType)) { //我的日志
            mAddPeople.setVisibility(View.VISIBLE);

        }else if(TextUtils.equals("otherlog_push",mlogType)){
            mAddPeople.setVisibility(View.GONE);

        }
        // Runs after the header setup, so the detail callback can later override the title and
        // name.
        getMessageIsRead();

    }
    @Override
    protected void initData() {
        mTitle.setFocusable(true);
        mTitle.setFocusableInTouchMode(true);
        mTitle.requestFocus();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }

    /**
     * Requests the resource detail. Only a code 200 reply with data updates the page. Other codes
     * and failures leave the header from setMessageRead unchanged.
     */
    private void getMessageIsRead(){
        RequestMethods.getInstance().getReouurceDetail(this, logId,projectId, new Callback<ResourceDetailResponse>() {
            @Override
            public void onResponse(Call<ResourceDetailResponse> call, Response<ResourceDetailResponse> response) {
                LogUtils.i("数据获取："+ JsonUtil.parseMapToJson(response.body().getData()));
                if (response.body().getCode()==200&&response.body().getData()!=null){
                    mCreator=new UserUtils().setUserName(response.body().getData().getOrgName(), response.body().getData().getDepartmentName(), response.body().getData().getUserName());
                    // The reply can arrive after the user has left. Skipping Glide for a destroyed
                    // Activity avoids loading into a dead context.
                    if(MylogDetailActivity.this!=null&&!MylogDetailActivity.this.isDestroyed()) {
                        GlideImgManager.glideLoader(MylogDetailActivity.this, response.body().getData().getMainPic(),
                                R.mipmap.man_head, R.mipmap.man_head, mIvAvatar,0);
                    }
                    // The viewer reload starts here, and setViewStatusOfType then assigns
                    // mLookUser from the bean. Whichever writes last decides the list that the
                    // next reload clears.
                    reLoadLookUsers();
                    setViewStatusOfType(response.body().getData());


                }
            }
            @Override
            public void onFailure(Call<ResourceDetailResponse> call, Throwable t) {

            }
        });
    }
    //根据日志资源 ID 获取留痕记录
    private void detailForResource(String diaryResourceId) {

        LogPresenter.getNickedRecord(logId, diaryResourceId, new HttpListener() {
            @Override
            public void onSucceed(int what, com.yanzhenjie.nohttp.rest.Response<String> strData) {
                Log.d(TAG, "onSucceed: 留痕记录 \n" + strData);
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);

            }
        });

    }

    /**
     * The only bound click. Request code 107 must match the case in onActivityResult.
     */
    @OnClick({R.id.tv_add_look_user_log_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_look_user_log_detail:
                Intent intent1=new Intent(this, ChooseContactActivity.class);
                intent1.putExtra("fromWhere","editlogPage");
                startActivityForResult(intent1,107);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("logInfo", resourceList.get(position));
            bundle.putString("creeator", mCreator);
            bundle.putString("projectId",projectId);
            bundle.putString("myorother", mlogType);
            bundle.putString("resourcedetail_fromwhere", "diary");
            Intent intent = new Intent(this,LogdatailsImagesActivity.class);
            intent.putExtra("logfileinfo",bundle);
            startActivity(intent);
    }
    /*阅读人员 列表高度重新计算*/
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        if (listView == null) return;
        NickedrecordAdapter listAdapter = null;
        if (listView.getAdapter() instanceof HeaderViewListAdapter) {
            HeaderViewListAdapter adapter = (HeaderViewListAdapter) listView.getAdapter();
            listAdapter = (NickedrecordAdapter) adapter.getWrappedAdapter();
        } else {
            listAdapter = (NickedrecordAdapter) listView.getAdapter();
        }
        if (listAdapter == null) {
            return;
        }
        // 仅限垂直 ListView
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // Both specs 0 mean UNSPECIFIED, so each row reports its natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        // Changes the existing params object, then sets it back, which requests a new layout.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + listView.getDividerHeight() * (listAdapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
    /**
     * 接收选择联系人的回调
     * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 107:
                if (data!=null&&data.getExtras()!=null){
                    ArrayList<ContactInfoEntity> mcontactList = (ArrayList<ContactInfoEntity>) data.getSerializableExtra("contactpeople");
                    if (mcontactList!=null&&mcontactList.size()>0){
                        // A new pick replaces the previous selection rather than adding to it.
                        if (contactList!=null) contactList.clear();
                        else if (contactList==null) contactList=new ArrayList<>();
                        for (int i=0;i<mcontactList.size();i++){
                            // Skips contacts without an id and the current user, so sharing never
                            // targets the viewer themselves.
                            if (mcontactList.get(i).getUeeId()!=null&&!TextUtils.equals(LocalDataPackage.getInstance().getUserId(),mcontactList.get(i).getUeeId())){
                                contactList.add(mcontactList.get(i));
                            }
                        }
                        // If the filter removed every contact, addLookUsre sees an empty list and
                        // sends nothing.
                        addLookUsre(logId);
                    }
                }
                break;
            default:
                break;
        }
    }
    /**
     * Joins the contact ids with a trailing comma, so ids a and b become "a,b,". It then shares
     * the log as "diary". Code 200 shows a toast and reloads. Code 1001 reloads without a toast.
     * Any other code shows the server message if there is one.
     */
    private void addLookUsre(String resourceid){
        StringBuilder sb=new StringBuilder();
        sb.delete(0,sb.length());
        if (contactList!=null&&contactList.size()>0){
            for (ContactInfoEntity contactInfoEntity:contactList){
                sb.append(contactInfoEntity.getUeeId()+",");
            }
            if (!TextUtils.isEmpty(sb.toString().trim())){
                RequestMethods.getInstance().sharelog(this, sb.toString(), resourceid,"diary",new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (response.body().getCode()==200){
                            ToastUtils.showShort("分享成功");
                            reLoadLookUsers();
                        }else if (response.body().getCode()==1001){
                            reLoadLookUsers();
                        }else if (response.body().getMsg()!=null){
                            ToastUtils.showShort(response.body().getMsg().toString());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {

                    }
                });
            }
        }
    }

    /*刷新可见人列表*/
    private void reLoadLookUsers(){
        // Fetches the viewers, then notifies other screens on RxBus. For "mylog" it refreshes the
        // user's own log list. Otherwise it posts this log's list index and a refresh of unread
        // logs.
        RequestMethods.getInstance().loadLogLookUsers(this, logId, projectId, "diary", new Callback<LookUserListResponse>() {
            @Override
            public void onResponse(Call<LookUserListResponse> call, Response<LookUserListResponse> response) {
                if (response.body()!=null&&response.body().getCode()==200){
                    if (!TextUtils.isEmpty(mlogType)&&TextUtils.equals("mylog",mlogType)){
                        RxBus.getInstance().post("logrefreshfromdetails_addlookuser","");        //刷新我的日志列表页面
                    }else {
                        RxBus.getInstance().post("logrefresh_refreshlookuser",logindexOfList);         //刷新列表中对应日志的可见人
                        RxBus.getInstance().post("refresh_unlook_logorschudel","");            //发送通知更新未看日志
                    }
                    boolean hasNewUsers=response.body().getData()!=null&&!response.body().getData().isEmpty();
                    // Rebuilds the grid only when there was a previous list or new data. If both
                    // are empty, the label and grid stay as they are. If 2 viewers were shown and
                    // the reply is empty, the list is cleared and the grid gets an empty adapter.
                    if ((mLookUser!=null&&mLookUser.size()>0)||hasNewUsers){
                        if (mLookUser==null) mLookUser=new ArrayList<>();
                        mLookUser.clear();
                        if (response.body().getData()!=null){
                            mLookUser.addAll(response.body().getData());
                        }
                        mIsPublic.setText("可见人:");
                        // A new adapter is built over the shared mLookUser list each time.
                        mLookUserGrideView.setAdapter(new MyLogLookUserAdapter(MylogDetailActivity.this, mLookUser));
                    }
                }
            }

            @Override
            public void onFailure(Call<LookUserListResponse> call, Throwable t) {

            }
        });
    }


    //设置日志 类型 以及对应的数据内容
    private void setViewStatusOfType(ResourceDetailResponse.DataBean dataBean) {
        if (dataBean==null)return;
        // Any exception, such as get(0) on an empty resourceList or a createTime that Long.valueOf
        // cannot parse, is only logged. Views set before the throw keep their values.
        try {
            if (!TextUtils.isEmpty(dataBean.getShortName()))super.setMenuTitleStatus(dataBean.getShortName(),false);
            String type = dataBean.getDiaryType();
            resourceList = dataBean.getResourceList();
            // Replaces the list object that reLoadLookUsers clears and refills.
            mLookUser = dataBean.getLookUserList();
            //初始化 文本日志 留痕信息
            if (TextUtils.equals("text", type)) {

                // Text logs show the content of the first resource, its nicked record and its view
                // history.
                tv_mLogType.setText("文字类型日志");
                tv_point.setVisibility(View.VISIBLE);///提示切换
                mText.setVisibility(View.VISIBLE);

                mTvHistory.setVisibility(View.VISIBLE);
                mHistoryListView.setVisibility(View.VISIBLE);
                mText.setText(resourceList.get(0).getContent());
                // The first resource's id keys both the nicked record and the history query.
                String diaryResourceId = resourceList.get(0).getDiaryResourceId();

                LogUtils.i("可见人列表：id:"+diaryResourceId+"---"+logId);
                detailForResource(diaryResourceId );
                // Requests the first page of history for this resource with a size of "10". The
                // list is filled only when the reply reports a size above 0.
                RequestMethods.getInstance().historyLookUser(this,1,projectId,diaryResourceId,"diary","10", new Callback<QueryHistoryResponse>() {
                    @Override
                    public void onResponse(Call<QueryHistoryResponse> call, Response<QueryHistoryResponse> response) {
                        LogUtils.i("可见人列表："+response.body().getSize());
                        if(response.body().getData()!=null&&response.body().getSize()>0){
                            NickedrecordAdapter adapter = new NickedrecordAdapter(MylogDetailActivity.this, response.body().getData());
                            mHistoryListView.setAdapter(adapter);
                            // Must run after setAdapter, because the height is computed from the
                            // adapter's rows.
                            setListViewHeightBasedOnChildren(mHistoryListView);

                        }
                    }

                    @Override
                    public void onFailure(Call<QueryHistoryResponse> call, Throwable t) {

                    }
                });
            } else if (TextUtils.equals("file", type)) {
                // File logs show resourceList as a horizontal strip, and clicks go to onItemClick.
                tv_mLogType.setText("附件类日志");
                tv_point.setVisibility(View.GONE);
                mRecycleViewLogDeatil.setVisibility(View.VISIBLE);

                mRecycleViewLogDeatil.setVisibility(View.VISIBLE);
                mRecycleViewLogDeatil.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                // Each call adds another 10-unit divider. This branch runs once per detail load.
                mRecycleViewLogDeatil.addItemDecoration(new HorizontalRecycleDivide(10));

                MyLogDeatilAdapter myLogDeatilAdapter = new MyLogDeatilAdapter(this, resourceList);
                mRecycleViewLogDeatil.setAdapter(myLogDeatilAdapter);
                myLogDeatilAdapter.setItemClickListener(this);
            } else if (TextUtils.equals("multimedia", type)) {
                // Multimedia logs use the same horizontal strip and click handling as file logs.
                tv_point.setVisibility(View.GONE);
                tv_mLogType.setText("图片,视频,语音,位置类日志");
                mRecycleViewLogDeatil.setVisibility(View.VISIBLE);
                mRecycleViewLogDeatil.setVisibility(View.VISIBLE);
                mRecycleViewLogDeatil.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                MyLogDeatilAdapter myLogDeatilAdapter = new MyLogDeatilAdapter(this, resourceList);
                mRecycleViewLogDeatil.addItemDecoration(new HorizontalRecycleDivide(10));
                mRecycleViewLogDeatil.setAdapter(myLogDeatilAdapter);
                myLogDeatilAdapter.setItemClickListener(this);
            }


            // When mCreator is empty, the name is rebuilt from the bean and cut to 11 characters
            // for both the title and the name label. For example, a 15-character name keeps its
            // first 11.
            if (!TextUtils.isEmpty(mCreator)) {
                tvShareLogUserName.setText(mCreator);
            } else {
                String s = new UserUtils().setUserName(dataBean.getOrgName(), dataBean.getDepartmentName(), dataBean.getUserName());
                if (!TextUtils.isEmpty(s)) {
                    if (s.length() > 11) {
                        s = s.substring(0, 11);
                        mTitle.setText(s + "的日志");
                    } else {
                        mTitle.setText(s + "的日志");
                    }
                    tvShareLogUserName.setText(s);
                }
            }
            // createTime is parsed with Long.valueOf. A null or non-numeric value throws, and the
            // catch below only logs it.
            mLogCreateTime.setText("创建时间 :" + TimeUtils.transferLongToDate(Long.valueOf(dataBean.getCreateTime())));
            mLogUploadTime.setText("上传时间 :" + TimeUtils.transferLongToDate(Long.valueOf(dataBean.getCreateTime())));
        }catch (Exception e){
            LogUtils.i("logdetails："+e.toString());
        }
    }


}

/*
 * Shows one announcement that is waiting for, or has already had, the reviewer's decision, and
 * lets the reviewer approve or reject it. The launch extras carry a mail id, a notice id and a
 * type; type "2" hides the decision buttons and shows the reviewed marker. The notice details are
 * fetched by notice id and spread over the header, a picture list and an attachment list. A
 * decision is sent with the mail id, and a 200 reply then marks the notice read. Any server answer
 * to a decision posts a refresh event on RxBus, sets isNeedFresh and closes through setResult(),
 * which returns code 10101 only when isNeedFresh is true.
 */
package elredor.yingdongkeji.com.threeti.newmessages;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.response.BaseResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.NewMsgDetailsResponse;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.LogResourceBean;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.LogdatailsImagesActivity;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.EaseImageView;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.utils.DialogUtils;
import elredor.yingdongkeji.com.threeti.utils.DividerListItemDecoration;
import elredor.yingdongkeji.com.threeti.utils.GlideImgManager;
import elredor.yingdongkeji.com.threeti.utils.JsonUtil;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.utils.TimeUtils;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;
import elredor.yingdongkeji.com.threeti.utils.UserUtils;
import elredor.yingdongkeji.com.threeti.utils.showpicture.ShowImagesActivity;

/**
 * 消息详情（公告详情)
 */

public class NewMsgCheckDetailsActivity extends BaseActivity implements NewMsgHorFilesAdapter.OnBtnClickCallback, NewMsgDetailsImsgAdapter.OnImagesCallBack {
    /**
     * These view fields are filled by ButterKnife.bind in initView, and any use of them before
     * that call finds null.
     */
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.newMsgDetails_avatar)
    EaseImageView mAvatar;
    @BindView(R.id.msgCheckDetails_title_tv)
    TextView mTitleTv;
    @BindView(R.id.msgCheckDetails_subtitle_tv)
    TextView mSubtitleTv;
    @BindView(R.id.msgCheckDetails_time_tv)
    TextView mTimeTv;

    @BindView(R.id.msgCheckDetails_content_ll)
    LinearLayout mContentLl;
    @BindView(R.id.msgCheckDetails_top_ll)
    LinearLayout mTopLl;
    @BindView(R.id.msgCheckDetails_textContent_tv)
    TextView mContentTv;
    @BindView(R.id.msgCheckDetails_imgs_rv)
    RecyclerView mImgsRv;
    @BindView(R.id.msgCheckDetails_files_rv)
    RecyclerView mFilesRv;
    @BindView(R.id.titleBar)
    LinearLayout titleBar;
    @BindView(R.id.newMsg_checkDetails_refused)
    Button mRefusedBtn;
    @BindView(R.id.newMsg_checkDetails_agree)
    Button mAgreeBtn;
    @BindView(R.id.newMsgdetails_files_hint_fl)
    FrameLayout mFilesHint;
    @BindView(R.id.newMsg_checkDetails_bottom_ll)
    LinearLayout mBottom_ll;
    @BindView(R.id.newMsg_checkDetails_isChecked)
    FrameLayout mIschecked_fl;

    /**
     * Holds the notice's attachments; tapping a row arrives in onMItemClick(int, NewMsgFilesBean).
     */
    private NewMsgHorFilesAdapter filesAdapter;
    /**
     * Holds the notice's pictures; tapping one arrives in onMItemClick(int, List) with the whole
     * list.
     */
    private NewMsgDetailsImsgAdapter imsgAdapter;
    /**
     * Replaced by the launch extra in initData. Only "2" is tested, so any other value, including
     * a missing extra (null), gives the undecided layout with its buttons.
     */
    private String type = "1";    //1.待审批  2.已审批
    /**
     * Sent both with the details request and with the mark-read request.
     */
    private String noticeId;            //发布公告id
    /**
     * Sent only with the approve or reject decision, not with the details request.
     */
    private String mailId;              //邮件id
    /**
     * Null until the details load. onMItemClick for files reads the creator name from it, which
     * can only happen after the file list was filled from this same object.
     */
    private NoticeDetailsBean noticeDetails;
    private UserUtils userUtils ;
    /**
     * True once a decision exists, either from type "2" at launch or from a 200 reply in
     * submitData. While it is false, Back and the back icon show the confirm dialog instead of
     * closing.
     */
    private   boolean isAgreeOrRefused = false;
    /**
     * Read only by setResult(). The dialog's OK button clears it, so leaving without a decision
     * returns no result.
     */
    private boolean isNeedFresh = false;        //同意、驳回后为true，退出时通知刷新未审批列表

    /**
     * Pass type "2" for a notice that is already reviewed. The extra keys must match the ones read
     * in initData.
     */
    public static void startAction(Context activity, String mailId,String noticeId, String type) {
        Intent intent = new Intent(activity, NewMsgCheckDetailsActivity.class);
        intent.putExtra("mailId", mailId);
        intent.putExtra("noticeId",noticeId);
        intent.putExtra("type",type);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_msg_check_details;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        imgMore.setVisibility(View.INVISIBLE);
        tvTitle.setText("公告详情");
        // Both lists stack rows vertically with a white divider. They start empty and receive data
        // in setDetailsData.
        imsgAdapter = new NewMsgDetailsImsgAdapter(this, NewMsgCheckDetailsActivity.this);
        mImgsRv.setLayoutManager(new LinearLayoutManager(this));
        mImgsRv.addItemDecoration(new DividerListItemDecoration(this, 1, R.drawable.rvdivider_white));
        mImgsRv.setAdapter(imsgAdapter);

        filesAdapter = new NewMsgHorFilesAdapter(this, "3",NewMsgCheckDetailsActivity.this);
        mFilesRv.setLayoutManager(new LinearLayoutManager(this));
        mFilesRv.addItemDecoration(new DividerListItemDecoration(this, 1, R.drawable.rvdivider_white));
        mFilesRv.setAdapter(filesAdapter);
    }

    @Override
    protected void initData() {
        mailId = getIntent().getStringExtra("mailId");
        noticeId = getIntent().getStringExtra("noticeId");
        type = getIntent().getStringExtra("type");
        // INVISIBLE, unlike GONE, hides the button bar but keeps its space. Presetting
        // isAgreeOrRefused lets a reviewed notice close without the confirm dialog.
        if (TextUtils.equals("2",type)){      //已审批才显示
            mBottom_ll.setVisibility(View.INVISIBLE);
            mIschecked_fl.setVisibility(View.VISIBLE);
            isAgreeOrRefused = true;
        }else{
            mBottom_ll.setVisibility(View.VISIBLE);
            mIschecked_fl.setVisibility(View.GONE);
        }
        userUtils = new UserUtils();
    }

    @Override
    protected void initListener() {
        imgBack.setOnClickListener(this);
        mRefusedBtn.setOnClickListener(this);
        mAgreeBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Lets the base class handle the click first; the switch adds cases only for the three
        // views registered in initListener.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.img_back:
                // The back icon follows the same rule as onBackPressed: an undecided notice asks
                // first, and a decided one closes through setResult().
                if (!isAgreeOrRefused){
                    backUnread();
                }else{
                    setResult();
                }
                break;
            case R.id.newMsg_checkDetails_refused:        //拒绝
                submitData("2");
                break;
            case R.id.newMsg_checkDetails_agree:       //同意
                submitData("1");
                break;
        }

    }
    @Override
    protected void loadData() {
        getMsgDetailsData();
    }

    /**
     * 提交数据
     */
    private void submitData(String agree){
        String projectId = null;
        // agree is "1" to approve and "2" to reject, as passed from onClick, and the request names
        // the notice by mailId. projectId is sent as null.
        RequestMethods.getInstance().authorityProjectNotice(NewMsgCheckDetailsActivity.this, agree, mailId, projectId, new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Only code 200 counts as success. After that, messageRead does the closing, so
                // the screen stays open until the second call ends.
                if (response!= null && response.body() != null && response.body().getCode() == 200 ){
                    isAgreeOrRefused = true;
                    messageRead(agree);
                }else{
                    // A refusal (the notice is gone or was decided by another reviewer) shows
                    // the server's message and closes the screen with a refresh.
                    RxBus.getInstance().post("refresh_unlook_logorschudel", "");       //获取公告未审核 变更数量
                    // When the body is null, the network-error string is shown in place of the
                    // server message.
                    ToastUitl.showShort(response.body() != null ? response.body().getMsg() : getResources().getString(R.string.error_net_string));
                    isNeedFresh = true;
                    setResult();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // A transport failure leaves isAgreeOrRefused false and the screen open, so the
                // reviewer can press a button again.
                ToastUitl.showShort(getResources().getString(R.string.error_net_string));
            }
        });
    }

    private void getMsgDetailsData() {
        // A non-200 code, a null body or null data is dropped without a message. Only a transport
        // failure shows a toast.
        RequestMethods.getInstance().getNoticeDetails(this, noticeId, "notice", null, null, new Callback<NewMsgDetailsResponse>() {
            @Override
            public void onResponse(Call<NewMsgDetailsResponse> call, Response<NewMsgDetailsResponse> response) {
                if (response != null && response.body() != null){
                    if(response.body().getCode() == 200){
                        if (response.body().getData() == null)
                            return;
                        // Logs the notice map as JSON before it is displayed.
                        LogUtils.i("公告详情："+JsonUtil.parseMapToJson(response.body().getData().getNoticeDetails()));
                        setDetailsData(response.body().getData());
                    }
                }
            }

            @Override
            public void onFailure(Call<NewMsgDetailsResponse> call, Throwable t) {
                ToastUitl.showShort(getResources().getString(R.string.error_net_string));
            }
        });
    }

    private void setDetailsData(NewMsgDetailsResponse.DataBean mDatas){
        if ( mDatas != null){
            // Nothing is shown unless both the data and its noticeDetails are non-null. Only then
            // does the content area become visible.
            noticeDetails = mDatas.getNoticeDetails();
            if (noticeDetails != null) {
                mContentLl.setVisibility(View.VISIBLE);

                mTitleTv.setMaxLines(1);    //公告标题只显示一行
                // The reply can arrive after the activity is destroyed, and Glide will not load
                // into a destroyed activity, so the avatar is skipped then. man_head serves as
                // both placeholder and error image.
                if (this != null && !isDestroyed()) {
                    GlideImgManager.glideLoaderCrop(this, noticeDetails.getMainPic(), R.mipmap.man_head, R.mipmap.man_head, mAvatar);
                }
                // An empty title falls back to the notice text. For example, no title and the text
                // "X" shows "X" on the one-line title and again in the body.
                if (!TextUtils.isEmpty(noticeDetails.getTitle())){
                    mTitleTv.setText(noticeDetails.getTitle());
                }else if (!TextUtils.isEmpty(noticeDetails.getProjectNotice())){
                    mTitleTv.setText(noticeDetails.getProjectNotice());
                }

                // The body text view is made visible only when there is text; otherwise it keeps
                // its layout default.
                if (!TextUtils.isEmpty(noticeDetails.getProjectNotice())){
                    mContentTv.setVisibility(View.VISIBLE);
                    mContentTv.setText(noticeDetails.getProjectNotice());
                }

                // The name is composed from organisation, department and user by UserUtils, with
                // two spaces appended.
                mSubtitleTv.setText(userUtils.setUserName(noticeDetails.getOrgName(),noticeDetails.getDepartmentName(),noticeDetails.getUserName())+ "  ");
                mTimeTv.setText(TimeUtils.getDateToString(noticeDetails.getCreateTime(), null));
                setImgsLsit(noticeDetails.getUrl());
                // With no attachments the hint is hidden, but the adapter keeps whatever list it
                // already had.
                if (noticeDetails.getProjectNoticeResource() != null && noticeDetails.getProjectNoticeResource().size() > 0) {
                    mFilesHint.setVisibility(View.VISIBLE);
                    filesAdapter.setmList(noticeDetails.getProjectNoticeResource());
                } else {
                    mFilesHint.setVisibility(View.GONE);
                }

            }
        }
    }

    /**
     * Turns a comma-separated URL string into the picture list. "a.jpg,b.jpg" gives two entries, a
     * string without a comma gives one, and an empty or null string clears the adapter.
     */
    private void setImgsLsit(String imgUrls){
        if (TextUtils.isEmpty(imgUrls)){
            imsgAdapter.setmList(null);
            return;
        }else{
            List<String> imgs = new ArrayList<>();
            if (imgUrls.contains(",")){
                String[] split = imgUrls.split(",");
                // Pieces are added only when the split yields more than one of them.
                if (split != null && split.length > 1) {
                    for (String str : split) {
                        imgs.add(str);
                    }
                }
            }else{
                imgs.add(imgUrls);
            }

            imsgAdapter.setmList(imgs);
        }
    }

    /**
     * Warns that the notice stays unreviewed. Cancel and the close view only dismiss the dialog;
     * OK closes the screen with no result.
     */
    private void backUnread(){
        AlertDialog deleteProject = DialogUtils.getInstance().showDialog(this, R.layout.dialog_newmsg_checkhint);
        TextView content = (TextView) deleteProject.findViewById(R.id.dialog_hintContent_tv);
        Button cancanl =(Button) deleteProject.findViewById(R.id.dialog_cancal_btn);
        Button okBtn =(Button) deleteProject.findViewById(R.id.dialog_edit_btn);
        String jueseType = "还未审核，退出后此公告将依然存在于您的未审核列表中等待您的审核";
        SpannableString spannableString = new SpannableString(jueseType);
        // The first "未审核" starts at index 1, right after "还", so the red span covers indices 1 to
        // 4. The clamp keeps a -1 from indexOf from producing an invalid span start.
        int startIndex = jueseType.indexOf("未审核");
        if (startIndex <= 0)
            startIndex = 0;
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_colo_red_light2)), startIndex, startIndex + "未审核".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(spannableString);

        cancanl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.getInstance().closeDialog();
            }
        });
        deleteProject.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.getInstance().closeDialog();
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.getInstance().closeDialog();
                // Clearing isNeedFresh means the caller gets no 10101 result when the reviewer
                // leaves without deciding.
                isNeedFresh = false;
                setResult();
            }
        });
    }



    @Override
    public void onMBtnClick(int id, int position, NewMsgFilesBean bean) {

    }

    @Override
    public void onMItemClick(int position, NewMsgFilesBean bean) {
        // Attachments with no URL are ignored, so nothing opens for them.
        if (bean == null || TextUtils.isEmpty(bean.getUrl()))
            return;

        // Copies the attachment into the bean that the resource viewer reads, with the notice id
        // placed in the diary-id slot.
        LogResourceBean resourceBean = new LogResourceBean();
        resourceBean.setCreateTime(bean.getCreateTime());
        resourceBean.setDiaryId(bean.getProjectNoticeId());
        resourceBean.setDiaryResourceId(bean.getId());
        resourceBean.setSize(bean.getSize());
        resourceBean.setStatus(bean.getStatus());
        resourceBean.setUrl(bean.getUrl());
        resourceBean.setSize(bean.getSize());
        resourceBean.setName(bean.getName());

        Bundle bundle = new Bundle();
        bundle.putSerializable("logInfo", resourceBean);
        // noticeDetails is non-null here because attachments are listed only after it has loaded.
        bundle.putString("creeator", new UserUtils().setUserName(noticeDetails.getOrgName(), noticeDetails.getDepartmentName(), noticeDetails.getUserName()));
        bundle.putString("projectId", bean.getProjectId());
        bundle.putString("resourcedetail_fromwhere", "notice");
        Intent intent = new Intent(this, LogdatailsImagesActivity.class);
        intent.putExtra("logfileinfo", bundle);
        startActivity(intent);
    }

    @Override
    public void onMyFileLongClick(View view, int position, NewMsgFilesBean bean) {

    }

    @Override
    public void onMItemClick(int position, List<String> list) {
        // Opens the picture viewer on the tapped picture. The whole list is passed, with the
        // position under "id"; tapping the third picture passes 2.
        Intent intent = new Intent(this, ShowImagesActivity.class);
        intent.putExtra("imageList", (Serializable) list);
        intent.putExtra("id", position);
        startActivity(intent);
    }

    @Override
    public void onMItemLongClick(int position) {

    }

    // 标记消息已读
    private void messageRead(final String agree) {
        Activity activity = null;
        String companyId = null;
        // Every outcome (200, any other code, or a transport failure) posts the refresh event,
        // sets isNeedFresh and closes. Only a server reply shows the approve or reject toast,
        // which is chosen by agree.
        RequestMethods.getInstance().projectNoticeHaveRead(activity, noticeId, null, companyId, new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response != null && response.body() !=null && response.body().getCode() == 200) {
                    RxBus.getInstance().post("refresh_unlook_logorschudel", "");       //获取公告未审核 变更数量
                    if (TextUtils.equals("1",agree)) {
                        ToastUitl.showToastWithImg("已同意该公告审批", ToastUitl.ImgType.SUCCESS);
                        isNeedFresh = true;
                        setResult();//刷新数据
                    }else{
                        ToastUitl.showToastWithImg("已驳回该公告审批", ToastUitl.ImgType.SUCCESS);
                        isNeedFresh = true;
                        setResult();// 刷新数据
                    }
                }else{
                    RxBus.getInstance().post("refresh_unlook_logorschudel", "");       //获取公告未审核 变更数量
                    if (TextUtils.equals("1",agree)) {
                        ToastUitl.showToastWithImg("已同意该公告审批", ToastUitl.ImgType.SUCCESS);
                        isNeedFresh = true;
                        setResult();
                    }else{
                        ToastUitl.showToastWithImg("已驳回该公告审批", ToastUitl.ImgType.SUCCESS);
                        isNeedFresh = true;
                        setResult();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                RxBus.getInstance().post("refresh_unlook_logorschudel", "");       //获取公告未审核 变更数量
                if (TextUtils.equals("1",agree)) {
                    isNeedFresh = true;
                    setResult();//刷新数据
                }else{
                    isNeedFresh = true;
                    setResult();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Before a decision, Back opens the dialog and returns without calling super, so the
        // activity stays until the dialog's OK is pressed.
        if (!isAgreeOrRefused){
            backUnread();
            return;
        }
        // Records the result through setResult() before the default back handling runs.
        setResult();
        super.onBackPressed();

    }

    /**
     * Overloads Activity.setResult(int, Intent). The caller receives 10101 with an empty intent
     * only when isNeedFresh is true; otherwise no result is set here. The activity finishes in
     * both cases.
     */
    private void setResult(){
        if (isNeedFresh) {
            Intent  resultIntent = new Intent();
            setResult(10101, resultIntent);
        }
        finish();
    }
}

/*
 * Shows the details of one message chosen by the "noticeId" and "type" intent extras, handling the
 * types "notice", "systemNotice" and "updateLogs". initView wires the bound views to their
 * adapters, initData reads the extras and sets the title and edit/delete visibility, and loadData
 * starts the details request and the mark-as-read request in parallel. The details callback fills
 * the header, body, image grid, attachments, comments and view history through setDetailsData and
 * the set*Lsit helpers. User actions (like, comment through CommentDialogFragment, edit, delete,
 * file taps and long presses) call RequestMethods and then either patch the views in place or
 * refetch everything. isNeedFresh records whether the caller should reload, and setResult reports
 * it as result code 10101 when the screen closes.
 */
package elredor.yingdongkeji.com.threeti.newmessages;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

import elredor.yingdongkeji.com.threeti.Activity.WorkChainFolderActivity;
import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.FileBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.response.BaseResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.NewMsgDetailsResponse;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.LogResourceBean;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.LogdatailsImagesActivity;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.EaseImageView;
import elredor.yingdongkeji.com.threeti.http.DownLoad;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.newlog.LongPressDialog;
import elredor.yingdongkeji.com.threeti.newlog.NewLogMultiBean;
import elredor.yingdongkeji.com.threeti.utils.DividerListItemDecoration;
import elredor.yingdongkeji.com.threeti.utils.GlideImgManager;
import elredor.yingdongkeji.com.threeti.utils.TimeUtils;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;
import elredor.yingdongkeji.com.threeti.utils.UiUtils;
import elredor.yingdongkeji.com.threeti.utils.UserUtils;
import elredor.yingdongkeji.com.threeti.utils.showpicture.ShowImagesActivity;

/**
 * des:消息详情页面
 */

public class NewMsgDetailsActivity extends BaseActivity implements
        NewMsgCommentAdapter.OnBtnClickCallBack, DialogFragmentDataCallback, NewMsgHorFilesAdapter.OnBtnClickCallback, NewMsgDetailsImsgAdapter.OnImagesCallBack, LongPressDialog.HandleCallback {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.newMsgDetails_root)
    LinearLayout mRoot;
    @BindView(R.id.newMsgDetails_top_ll)
    LinearLayout mTopLl;
    @BindView(R.id.newMsgDetails_avatar)
    EaseImageView mAvatar;
    @BindView(R.id.newMsgDetails_title_tv)
    TextView mTitleTv;
    @BindView(R.id.newMsgDetails_subtitle_tv)
    TextView mSubtitleTv;
    @BindView(R.id.newMsgDetails_time_tv)
    TextView mTimeTv;
    /**
     * Container for the event-change rows. Only setdataFromType makes it visible, so it appears
     * only for the "updateLogs" type.
     */
    @BindView(R.id.newMsgDetails_upLog_infos_ll)
    LinearLayout mUpDataLogLl;
    /**
     * Event row for "updateLogs". setdataFromType fills it from getOperationDesc, or from
     * updateDesc when that is empty.
     */
    @BindView(R.id.newMsgDetails_upLog_event_tv)
    TextView mUpdataLogEventTv1;
    /**
     * Second event row. Depending on the branch it holds the operator, the creator/applicant or
     * the applicant, all from getOperationDescTwo.
     */
    @BindView(R.id.newMsgDetails_updataLog_creater_tv)
    TextView mUpdataLogEventTv2;
    /**
     * Inviter row, filled from getInvitePeople in the create and become branches and hidden in the
     * delete, rename and archive branches.
     */
    @BindView(R.id.newMsgDetails_updataLog_inviter_tv)
    TextView mUpdataLogEventTv3;
    /**
     * Approver row, filled from getAgreePeople. Its visibility follows the same rules as the
     * inviter row.
     */
    @BindView(R.id.newMsgDetails_updataLog_checker_tv)
    TextView mUpdataLogEventTv4;
    /**
     * Time row. Every non-empty updateDesc branch writes to it, with a label that depends on the
     * event kind (operation, creation or join time).
     */
    @BindView(R.id.newMsgDetails_updataLog_joinTime_tv)
    TextView mUpdataJionTimeTv5;

    @BindView(R.id.newMsgDetails_content_ll)
    LinearLayout mContentLl;
    @BindView(R.id.newMsgDetails_textContent_fl)
    LinearLayout mSubContentRootFl;
    @BindView(R.id.newMsgDetails_textContent_tv)
    TextView mTextContentTv;
    @BindView(R.id.newMsgDetails_imgs_rv)
    RecyclerView mImgsRv;
    @BindView(R.id.newMsgDetails_files_rv)
    RecyclerView mFilesRv;
    /**
     * Attachment header. It is shown and hidden together with mFilesRv, and the non-notice
     * branches of setDetailsData also hide it.
     */
    @BindView(R.id.newMsgdetails_files_hint_fl)
    FrameLayout mFilesHint;
    @BindView(R.id.newMsgDetails_commentList_ll)
    LinearLayout mCommentRoot;
    /**
     * Tap target that toggles the comment list between the full list and the shortened list. The
     * selected state of mCommentMoreIv shows which of the two is displayed.
     */
    @BindView(R.id.messagesList_comment_more_fl)
    FrameLayout mCommentMoreFl;
    @BindView(R.id.messagesList_comment_more_iv)
    ImageView mCommentMoreIv;
    @BindView(R.id.newMsgDetails_historyList_rv)
    RecyclerView mHistoryListRv;
    /**
     * Tap target for the matching toggle on the view-history list. mHistoryMoreIv is selected
     * while the full list is shown.
     */
    @BindView(R.id.messagesList_history_more_fl)
    FrameLayout mHistoryMoreFl;
    @BindView(R.id.messagesList_history_more_iv)
    ImageView mHistoryMoreIv;
    @BindView(R.id.newMsgDetails_publishCmt_ll)
    LinearLayout mPublishCmtRoot;
    @BindView(R.id.newMsgDetails_like_iv)
    ImageView mLikeIv;
    @BindView(R.id.newMsgDetails_likeNum_tv)
    TextView mLikeNumTv;
    @BindView(R.id.newMsgDetails_commentNum_tv)
    TextView mCommentNumTv;
    @BindView(R.id.newMsgDetails_commentPublish_btn)
    Button mCommentPublishBtn;
    @BindView(R.id.newMsgDetails_commentContnet_et)
    EditText mCommentContnetEt;
    /**
     * The selected state of this icon, and of mDelMsgIcon, acts as the permission flag.
     * setDetailsData selects both only when the current user created the notice today, and onClick
     * checks them before allowing an edit or delete.
     */
    @BindView(R.id.msgDetails_Edit_iv)
    ImageView mEditMsgIcon;
    @BindView(R.id.mewMsgDetails_edit_ll)
    LinearLayout mEditMsgLl;
    @BindView(R.id.msgDetails_del_iv)
    ImageView mDelMsgIcon;
    @BindView(R.id.newMsgDetails_del_ll)
    LinearLayout mDelMsgLl;
    @BindView(R.id.newMsgDetails_likeNum_ll)
    LinearLayout mLikeNumLl;
    @BindView(R.id.newMsgDetails_commentNum_ll)
    LinearLayout mCommentNumLl;
    @BindView(R.id.newMsgDetails_commentList_rv)
    RecyclerView mCommentListRv;
    @BindView(R.id.newMsgDetails_comment_noData)
    TextView mCommentNodata;
    /**
     * Wrapper around the image grid. setImgsLsit shows it only when the notice carries at least
     * one image URL.
     */
    @BindView(R.id.fl_msg_detail_has_pic)
    FrameLayout fl_msg_detail_has_pic;
    /**
     * Type indicators for text, picture and attachment. They are looked up with findViewById in
     * initView rather than bound, and switch between blue and gray drawables depending on whether
     * the notice has that kind of content.
     */
    ImageView img_type_txt;
    ImageView img_type_pic;
    ImageView img_type_attachment;
    private NewMsgDetailsImsgAdapter imsgAdapter;
    private NewMsgHorFilesAdapter filesAdapter;
    private NewMsgCommentAdapter commentAdapter;
    private NewMsgLookHistoryAdapter lookHistoryAdapter;
    /**
     * Expansion flags for the comment and history lists. Each "more" tap flips its flag, even when
     * the list shown does not change.
     */
    private boolean isCommentsShow = false;
    private boolean isLookUsersShow = false;
    /**
     * Full comment list from the latest details response. It is kept so the comment toggle can
     * rebuild either the full or the shortened list from it.
     */
    private List<NewMsgCommentBean> allCommentList;
    /**
     * Full view-history list from the latest response. The history toggle uses it in the same way
     * as the comment list.
     */
    private List<LookHistoryBean> mLookuserList;
    /**
     * Both values come from the launching intent and are sent with the details, like, comment,
     * delete and read requests.
     */
    private String noticeId;
    private String type;
    /**
     * Filled only for the "notice" type. Edit, delete and seeDetail read fields from it, so for
     * the other types it stays null.
     */
    private NoticeDetailsBean noticeDetails;
    private String myUserId;
    /**
     * Either "comment" or "reply". It is set just before the comment dialog opens, sendComment
     * reads it to pick the recipient, and it is also sent to the server as the comment kind.
     */
    private String commentType = "comment";
    /**
     * Creator of the message, taken from the notice or the update log. It is the recipient of
     * top-level comments, and onMyFileLongClick compares it with the current user to choose the
     * dialog mode.
     */
    private String createrId = "";
    /**
     * Author of the comment the user tapped. sendComment uses it as the recipient when commentType
     * is "reply".
     */
    private String replayId = "";
    /**
     * Like state as the server codes it: "0" means liked and "1" means not liked. It is kept in
     * step with the selected state of mLikeIv.
     */
    private String isLiked = "1";
    private NewMsgUtils msgUtils;
    private UserUtils userUtils;
    /**
     * Passed through unchanged to PublishMessageActivity when editing. It defaults to 6 when the
     * extra is absent.
     */
    private int level;
    /**
     * Set once a read receipt, an edit or a delete succeeds. setResult then returns code 10101 so
     * the caller knows to reload.
     */
    private boolean isNeedFresh;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_msg_details;
    }


    @Override
    protected void initView() {
        // Binding must happen before any @BindView field is used. Every setup step below
        // dereferences those fields.
        ButterKnife.bind(this);
        userUtils = new UserUtils();
        msgUtils = new NewMsgUtils();


        imsgAdapter = new NewMsgDetailsImsgAdapter(this, this);
        // Images are laid out three per row.
        mImgsRv.setLayoutManager(new GridLayoutManager(this, 3));
        mImgsRv.addItemDecoration(new DividerListItemDecoration(this, 1, R.drawable
                .rvdivider_white));
        mImgsRv.setAdapter(imsgAdapter);

        // Attachments are listed vertically, and this activity receives their tap, button and
        // long-press callbacks.
        filesAdapter = new NewMsgHorFilesAdapter(this, "1", this);
        mFilesRv.setLayoutManager(new LinearLayoutManager(this));
        mFilesRv.addItemDecoration(new DividerListItemDecoration(this, 1, R.drawable
                .rvdivider_white));
        mFilesRv.setAdapter(filesAdapter);

        mCommentListRv.setLayoutManager(new LinearLayoutManager(this));
        // The comment adapter reports taps back through onmItemClick, which opens the comment or
        // reply dialog.
        commentAdapter = new NewMsgCommentAdapter(this, this);
        mCommentListRv.setAdapter(commentAdapter);

        mHistoryListRv.setLayoutManager(new LinearLayoutManager(this));
        lookHistoryAdapter = new NewMsgLookHistoryAdapter(this);
        mHistoryListRv.setAdapter(lookHistoryAdapter);

        // These three type icons are not bound by ButterKnife, so they are looked up by id here.
        img_type_txt = findViewById(R.id.img_type_txt);
        img_type_pic = findViewById(R.id.img_type_pic);
        img_type_attachment = findViewById(R.id.img_type_attachment);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        noticeId = intent.getStringExtra("noticeId");
        type = intent.getStringExtra("type");
        // Defaults to 6 when the caller supplies no level.
        level = intent.getIntExtra("level", 6);
        // For "notice" the edit/delete controls keep their layout visibility until setDetailsData
        // checks who created the notice. The other two types hide them with INVISIBLE, which keeps
        // their space in the layout. An unknown type leaves the title unchanged.
        if (TextUtils.equals("notice", type)) {
            tvTitle.setText("公告详情");

        } else if (TextUtils.equals("systemNotice", type)) {
            mEditMsgLl.setVisibility(View.INVISIBLE);
            mDelMsgLl.setVisibility(View.INVISIBLE);
            tvTitle.setText("智能推荐详情");
        } else if (TextUtils.equals("updateLogs", type)) {
            mEditMsgLl.setVisibility(View.INVISIBLE);
            mDelMsgLl.setVisibility(View.INVISIBLE);
            tvTitle.setText("事件变更详情");
        }
        // Compared with the notice creator to unlock edit and delete, and with a comment author to
        // choose between comment and reply.
        myUserId = LocalDataPackage.getInstance().getUserId();
    }


    @Override
    protected void initListener() {
        // Every listener here is the activity itself, so all of these taps go through onClick.
        imgBack.setOnClickListener(this);
        mCommentMoreFl.setOnClickListener(this);
        mHistoryMoreFl.setOnClickListener(this);
        mCommentPublishBtn.setOnClickListener(this);
        mEditMsgLl.setOnClickListener(this);
        mDelMsgLl.setOnClickListener(this);
        mRoot.setOnClickListener(this);
        mLikeNumLl.setOnClickListener(this);
        mCommentNumLl.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.img_back:
                // The back arrow goes through setResult so that a pending refresh flag reaches the
                // caller before the screen finishes.
                setResult();
                break;
            case R.id.messagesList_history_more_fl:
                //历史浏览全展开和部分展开

                if (!isLookUsersShow) {
                    // First tap shows the full history (flag false, then true). The next tap asks
                    // msgUtils for the shortened list. If that list is null or empty the adapter
                    // keeps the full list and the icon stays selected, but the flag still flips,
                    // so the following tap expands again.
                    lookHistoryAdapter.setmList(mLookuserList);
                    mHistoryMoreIv.setSelected(true);
                } else {
                    List<LookHistoryBean> userLooksListFrom2List = msgUtils.getUserLooksListFrom2List(mLookuserList);
                    if (userLooksListFrom2List != null && userLooksListFrom2List.size() > 0) {
                        lookHistoryAdapter.setmList(userLooksListFrom2List);
                        mHistoryMoreIv.setSelected(false);
                    }
                }
                isLookUsersShow = (!isLookUsersShow);
                break;
            case R.id.messagesList_comment_more_fl:
                //评论列表的全展开部分展开

                if (!isCommentsShow) {
                    // Expanding does nothing when no comments were loaded, yet the flag still
                    // flips below. The next tap then takes the collapse branch, which changes
                    // nothing if the shortened list is empty too.
                    if (allCommentList != null && allCommentList.size() > 0) {
                        commentAdapter.setmList(allCommentList);
                        mCommentMoreIv.setSelected(true);
                    }

                } else {
                    List<NewMsgCommentBean> commentsListFrom2List = msgUtils.getCommentsListFrom2List(allCommentList);

                    if (commentsListFrom2List != null && commentsListFrom2List.size() > 0) {
                        commentAdapter.setmList(commentsListFrom2List);
                        mCommentMoreIv.setSelected(false);

                    }
                }
                isCommentsShow = (!isCommentsShow);
                break;
            case R.id.newMsgDetails_commentPublish_btn:
                // Empty input shows a toast and returns before the break.
                if (TextUtils.isEmpty(mCommentContnetEt.getText())) {
                    ToastUitl.showShort("请先填写要评论的内容，再进行发布");
                    return;
                }

                break;
            case R.id.newMsgDetails_commentNum_ll:
                // Tapping the comment count always starts a top-level comment addressed to
                // createrId. The dialog sends the text back through sendComment.
                commentType = "comment";
                CommentDialogFragment commentDialogFragment = new CommentDialogFragment();
                commentDialogFragment.show(getFragmentManager(), "CommentDialogFragment");

                break;
            case R.id.newMsgDetails_likeNum_ll:
                // Selected with isLiked "0" sends an unlike (type "1"). Not selected sends a like
                // (type "0"). The icon and isLiked change at once, before the server replies, and
                // likeMsg only adjusts the count after a success. The second argument is the like
                // state from before the tap.
                if (mLikeIv.isSelected()) {//如果选中则取消点赞
                    if (TextUtils.equals("0", isLiked)) {
                        likeMsg("1", isLiked);
                        mLikeIv.setSelected(false);
                        isLiked = "1";
                    }
                } else {
                    likeMsg("0", isLiked);
                    mLikeIv.setSelected(true);
                    isLiked = "0";
                }
                break;
            case R.id.newMsgDetails_del_ll:
                //只有自己发的存在删除入口，并且当日公告可删除
                if (mDelMsgIcon.isSelected()) {
                    deleteMsg("1");
                } else {
                    ToastUitl.showToastWithImg("仅当日公告可删除", ToastUitl.ImgType.ERROR);
                }

                break;
            case R.id.mewMsgDetails_edit_ll:
                //只有自己发的存在编辑入口，并且当日公告可编辑
                if (mEditMsgIcon.isSelected()) {
                    // Nothing happens until the details have loaded. The edit screen is started
                    // with request code 1000, and onActivityResult refetches when it comes back
                    // with 10101.
                    if (noticeDetails != null) {
                        Intent intent = new Intent(NewMsgDetailsActivity.this, PublishMessageActivity.class);
                        intent.putExtra("level", level);
                        intent.putExtra("fromWhere", "publish_form_edit");
                        intent.putExtra("noticeDetails", noticeDetails);
                        startActivityForResult(intent, 1000);
                    }
                } else {
                    ToastUitl.showToastWithImg("仅当日公告可编辑", ToastUitl.ImgType.ERROR);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void loadData() {
        // The two requests run independently, and neither waits for the other's response.
        getMsgDetailsData();
        messageRead();
    }

    /**
     * 获取到消息详情数据
     */
    private void getMsgDetailsData() {
        // Only a 200 code with non-null data updates the screen. Any other response is ignored
        // without a message.
        RequestMethods.getInstance().getNoticeDetails(this, noticeId, type, null, null, new Callback<NewMsgDetailsResponse>() {
            @Override
            public void onResponse(Call<NewMsgDetailsResponse> call, Response<NewMsgDetailsResponse> response) {
                if (response != null && response.body() != null && response.body().getCode() == 200 && response.body().getData() != null) {
                    setDetailsData(response.body().getData());
                    // The comment section is shown for "notice" and "updateLogs" and hidden for
                    // "systemNotice". The view history is filled for every type.
                    if (TextUtils.equals("notice", type)) {
                        mCommentRoot.setVisibility(View.VISIBLE);
                        setCommentLsit(response.body().getData().getProjectNoticeCommentList());
                    } else if (TextUtils.equals("systemNotice", type)) {
                        mCommentRoot.setVisibility(View.GONE);
                    } else if (TextUtils.equals("updateLogs", type)) {
                        mCommentRoot.setVisibility(View.VISIBLE);
                        setCommentLsit(response.body().getData().getProjectNoticeCommentList());
                    }
                    setHistoryLsit(response.body().getData().getUserLogList());

                }
            }

            @Override
            public void onFailure(Call<NewMsgDetailsResponse> call, Throwable t) {
                // A network failure only shows a toast, so whatever was already displayed stays on
                // screen.
                ToastUitl.showShort(getResources().getString(R.string.error_net_string));
            }
        });
    }

    private void setDetailsData(NewMsgDetailsResponse.DataBean data) {
        if (data != null) {
            //公告数据
            if (TextUtils.equals("notice", type)) {
                // The notice is kept in a field because the edit, delete and seeDetail actions
                // read it later.
                noticeDetails = data.getNoticeDetails();

                if (noticeDetails != null) {
                    // Edit and delete appear only for the creator. TimeUtils.isToDay then selects
                    // the icons, and onClick treats the selected state as permission to proceed.
                    if (TextUtils.equals(myUserId, noticeDetails.getCreatePerson())) {
                        mDelMsgLl.setVisibility(View.VISIBLE);
                        mEditMsgLl.setVisibility(View.VISIBLE);
                        if (TimeUtils.isToDay(noticeDetails.getCreateTime())) {
                            mEditMsgIcon.setSelected(true);
                            mDelMsgIcon.setSelected(true);
                        } else {
                            mEditMsgIcon.setSelected(false);
                            mDelMsgIcon.setSelected(false);

                        }
                    } else {
                        mDelMsgLl.setVisibility(View.INVISIBLE);
                        mEditMsgLl.setVisibility(View.INVISIBLE);
                    }

                    createrId = noticeDetails.getCreatePerson();

                    mContentLl.setVisibility(View.VISIBLE);
                    // Sets the title height to 18 dp, converted to pixels for this device. The
                    // systemNotice branch does the same.
                    ViewGroup.LayoutParams layoutParams = mTitleTv.getLayoutParams();
                    layoutParams.height = UiUtils.dip2px(this, 18);
                    mTitleTv.setLayoutParams(layoutParams);
                    /**
                     头像加载
                     */
                    if (this != null && !this.isDestroyed()) {
                        if (TextUtils.equals(LocalDataPackage.getInstance().getUserId(), createrId)) {
                            mAvatar.setBorderWidth(UiUtils.dip2px(this, 1.2f));
                            mAvatar.setBorderColor(getResources().getColor(R.color.project_blue));
                            mAvatar.setBorderWidth(0);
                        }

                        // Loads the avatar from getMainPic and crops it, using man_head as both
                        // the placeholder and the error image.
                        GlideImgManager.glideLoaderCrop(this, noticeDetails.getMainPic(), R.mipmap.man_head, R.mipmap.man_head, mAvatar);

                    }
                    // The title falls back to the body text when the title is empty. If both are
                    // empty, the previous title text stays.
                    if (!TextUtils.isEmpty(noticeDetails.getTitle())) {
                        mTitleTv.setText(noticeDetails.getTitle());
                    } else if (!TextUtils.isEmpty(noticeDetails.getProjectNotice())) {
                        mTitleTv.setText(noticeDetails.getProjectNotice());
                    }
                    // Shows the body and turns the text-type icon blue when there is body text.
                    // Otherwise the icon is gray and the body container keeps its layout
                    // visibility.
                    if (!TextUtils.isEmpty(noticeDetails.getProjectNotice())) {
                        mSubContentRootFl.setVisibility(View.VISIBLE);
                        mTextContentTv.setText(noticeDetails.getProjectNotice());
                        img_type_txt.setImageResource(R.drawable.icon_small_txt_blue);
                    } else {
                        img_type_txt.setImageResource(R.drawable.icon_small_txt_gray);
                    }

                    // Combines organisation, department and user name through UserUtils, and
                    // appends two spaces.
                    mSubtitleTv.setText(userUtils.setUserName(noticeDetails.getOrgName(), noticeDetails.getDepartmentName(), noticeDetails.getUserName())
                            + "  ");
                    mTimeTv.setText(TimeUtils.getDateToString(noticeDetails.getCreateTime(), null));

                    setImgsLsit(noticeDetails.getUrl());
                    //判断是否点赞了
                    if (TextUtils.equals("0", noticeDetails.getWhetherLike())) {
                        mLikeIv.setSelected(true);
                        isLiked = "0";
                    } else {
                        isLiked = "1";
                        mLikeIv.setSelected(false);
                    }
                    //点赞数量
                    if (!TextUtils.isEmpty(noticeDetails.getLikeNumber())) {
                        mLikeNumTv.setText(noticeDetails.getLikeNumber());
                    }
                    //附件
                    if (noticeDetails.getProjectNoticeResource() != null && noticeDetails.getProjectNoticeResource().size() > 0) {
                        mFilesHint.setVisibility(View.VISIBLE);
                        mFilesRv.setVisibility(View.VISIBLE);
                        img_type_attachment.setImageResource(R.drawable.icon_small_attach_blue);
                        filesAdapter.setmList(noticeDetails.getProjectNoticeResource());
                    } else {
                        img_type_attachment.setImageResource(R.drawable.icon_small_attach_gray);
                        mFilesRv.setVisibility(View.GONE);
                        mFilesHint.setVisibility(View.GONE);
                    }

                }
            } else if (TextUtils.equals("updateLogs", type)) {
                // Update logs are laid out by setdataFromType. The attachment header and the text
                // content area are then hidden for this type.
                NewMsgDetailsResponse.DataBean.UpdateLogListBean updateLogList = data.getUpdateLogList();
                setdataFromType(updateLogList);


                mFilesHint.setVisibility(View.GONE);
                mContentLl.setVisibility(View.GONE);
            } else if (TextUtils.equals("systemNotice", type)) {
                // Hidden first, then shown again only when version info is present, so an empty
                // versionList leaves the content area hidden.
                mFilesHint.setVisibility(View.GONE);
                mContentLl.setVisibility(View.GONE);

                NewMsgDetailsResponse.DataBean.VersionList versionList = data.getVersionList();
                if (versionList != null) {
                    mContentLl.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = mTitleTv.getLayoutParams();
                    layoutParams.height = UiUtils.dip2px(this, 18);
                    mTitleTv.setLayoutParams(layoutParams);
                    if (!TextUtils.isEmpty(versionList.getVersionName())) {
                        // With a version name of "2.1", the title reads the fixed prefix, then
                        // "2.1", then the fixed suffix. Without one, a generic new-version
                        // sentence is used.
                        mTitleTv.setText("链工作" + versionList.getVersionName() + "新版本更新了，快来体验吧!");
                    } else {
                        mTitleTv.setText("链工作有新版本了，快来更新吧!");
                    }


                    String info = versionList.getDesc();
                    if (!TextUtils.isEmpty(info)) {
                        mSubContentRootFl.setVisibility(View.VISIBLE);

                        //加序号
                        if (info.contains("%")) {
                            String[] split = info.split("%");
                            String makeInfos = "";
                            if (split != null && split.length > 0) {
                                for (int i = 0; i < split.length; i++) {
                                    if (i == (split.length - 1)) {
                                        makeInfos = makeInfos + (i + 1) + ":" + split[i] + "。";
                                    } else {
                                        makeInfos = makeInfos + (i + 1) + ":" + split[i] + "。\n";
                                    }
                                }
                            }
                            mTextContentTv.setText(makeInfos);
                        } else {
                            mTextContentTv.setText(info);
                        }
                    }

                    if (this != null && !this.isDestroyed()) {
                        // The avatar uses the logo drawable as both the placeholder and the error
                        // image.
                        GlideImgManager.glideLoader(this, "", R.drawable.logo, R.drawable.logo, mAvatar);
                    }
                    mTimeTv.setText(TimeUtils.getDateToString(versionList.getCreateTime(), null));
                }

            }
        }
    }

    /**
     * 设置图片九宫格列表
     *
     * @param imgUrls
     */
    private void setImgsLsit(String imgUrls) {
        // Image URLs arrive as one comma-separated string. "u1,u2,u3" becomes three grid items,
        // and a string with no comma becomes one item. A string such as "u1," splits to a single
        // element, which becomes one item.
        if (TextUtils.isEmpty(imgUrls)) {
            // A null or empty string clears the grid, hides its wrapper and grays the picture
            // icon, then returns.
            imsgAdapter.setmList(null);
            fl_msg_detail_has_pic.setVisibility(View.GONE);
            img_type_pic.setImageResource(R.drawable.icon_small_pic_gray);
            return;
        }
        List<String> imgs = new ArrayList<>();
        if (imgUrls.contains(",")) {
            // Empty segments in the middle are kept. "a,,b" gives three items, the second of which
            // is an empty URL.
            String[] split = imgUrls.split(",");
            if (split != null && split.length > 0) {
                for (String imgUrl : split) {
                    imgs.add(imgUrl);
                }
            }
        } else {
            imgs.add(imgUrls);
        }

        fl_msg_detail_has_pic.setVisibility(View.VISIBLE);
        img_type_pic.setImageResource(R.drawable.icon_small_pic_blue);
        imsgAdapter.setmList(imgs);
    }

    /**
     * 设置评论到列表
     *
     * @param commentList
     */
    private void setCommentLsit(List<NewMsgCommentBean> commentList) {
        // Keeps the reference for the expand/collapse toggle. The count label shows the list size,
        // or 0 when the list is null.
        allCommentList = commentList;
        mCommentNumTv.setText((commentList == null ? 0 : commentList.size()) + "");
        // On a non-empty list the adapter always receives the full list, whatever isCommentsShow
        // currently says. On an empty or null list only the no-data label is shown, and the
        // adapter is left as it was.
        if (commentAdapter != null && commentList != null && commentList.size() > 0) {
            mCommentNodata.setVisibility(View.GONE);
            commentAdapter.setmList(commentList);
        } else {
            mCommentNodata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置浏览历史到列表
     *
     * @param list
     */
    private void setHistoryLsit(List<LookHistoryBean> list) {
        // Stores the full list for the history toggle and shows it in full, whether or not the
        // list is null.
        mLookuserList = list;
        lookHistoryAdapter.setmList(list);
    }


    @Override
    public void onmItemClick(int position, NewMsgCommentBean data) {
        //打开评论内容窗口
        if (data != null && commentAdapter != null) {

            // Tapping one of your own comments starts a new top-level comment to the creator.
            // Tapping someone else's starts a reply to that comment's author.
            if (TextUtils.equals(myUserId, data.getCommentFromUserId())) {
                commentType = "comment";
            } else {
                commentType = "reply";
            }
            CommentDialogFragment commentDialogFragment = new CommentDialogFragment();
            commentDialogFragment.show(getFragmentManager(), "CommentDialogFragment");
            // Assigned after show(), which is fine because sendComment only runs later, when the
            // dialog submits its text.
            replayId = data.getCommentFromUserId();

        }
    }

    /**
     * 获取commentaDialogFragment中临时评论文字内容，此应该是空
     */
    @Override
    public String getCommentText() {
        // The dialog always opens with empty text, because no draft is stored here.
        return "";
    }

    @Override
    public void setCommentText(String commentTextTemp) {

    }

    @Override
    public void sendComment(String commentText) {
        //发表评论
        if (TextUtils.equals("reply", commentType)) {
            submitCommentData(replayId, commentText);
        } else {
            submitCommentData(createrId, commentText);
        }
    }

    /**
     * 提交本人评论数据
     */
    private void submitCommentData(String toUserId, String content) {
        // Sends noticeId, the text, the recipient, commentType and the fixed value "0". On success
        // it clears the input field and refetches the whole details response, which rebuilds the
        // comment list and the count.
        RequestMethods.getInstance().submitCommentToMsg(this, noticeId, null, null, content, toUserId, commentType, "0",
                new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (response != null && response.body() != null) {
                            // The server's code and message are logged whenever there is a body,
                            // before the result is checked.
                            LogUtils.i("评论：" + response.body().getCode() + "===" + response.body().getMsg());
                        }
                        if (response != null && response.body() != null && response.body().getCode() == 200) {
                            ToastUitl.showToastWithImg("评论成功", ToastUitl.ImgType.SUCCESS);
                            //评论成功，则刷新本页面数据
                            mCommentContnetEt.setText("");
                            getMsgDetailsData();
                        } else {
                            // Any non-200 body, or a missing body, shows the failure toast.
                            ToastUitl.showToastWithImg("评论失败，请尝试重新进入此界面再次评论", ToastUitl.ImgType.ERROR);

                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        ToastUitl.showShort(getResources().getString(R.string.error_net_string));
                    }
                });
    }

    private void setdataFromType(NewMsgDetailsResponse.DataBean.UpdateLogListBean updateLogList) {
        if (updateLogList != null) {
            // Sets the recipient for comments on update logs, since noticeDetails stays null for
            // this type.
            createrId = updateLogList.getCreatePerson();
            //事件变更数据
            mContentLl.setVisibility(View.GONE);
            mUpDataLogLl.setVisibility(View.VISIBLE);

            // Update logs always show the project-change drawable as the avatar, passed as both
            // the placeholder and the error image.
            GlideImgManager.glideLoader(this, "", R.drawable.ic_newindex_projectchange, R.drawable.ic_newindex_projectchange, mAvatar);


            //判断是否点赞了
            if (TextUtils.equals("0", updateLogList.getWhetherLike())) {
                mLikeIv.setSelected(true);
                isLiked = "0";
            } else {
                isLiked = "1";
                mLikeIv.setSelected(false);
            }
            //点赞数量
            if (!TextUtils.isEmpty(updateLogList.getLikeNumber())) {
                mLikeNumTv.setText(updateLogList.getLikeNumber());
            }


            // Branches are tried in order and the first substring match wins. A description
            // containing both "拒绝" and "同意" takes the "拒绝" branch. Each branch makes only the rows
            // it needs visible, and rows it does not touch keep whatever visibility they had.
            String updateDesc = updateLogList.getUpdateDesc();
            // With an empty description only the generic title is set, and none of the event rows
            // are touched.
            if (TextUtils.isEmpty(updateDesc)) {
                mTitleTv.setText("项目事件变更");
            } else if (updateDesc.contains("删除并退出")) {
                //*删除并退出xxx项目“
                mUpdataLogEventTv1.setVisibility(View.VISIBLE);
                mUpdataLogEventTv3.setVisibility(View.GONE);
                mUpdataLogEventTv4.setVisibility(View.GONE);
                mUpdataLogEventTv1.setText("事件：删除并退出了本项目");
                if (!TextUtils.isEmpty(updateLogList.getOperationDescTwo())) {
                    mUpdataLogEventTv2.setVisibility(View.VISIBLE);
                    mUpdataLogEventTv2.setText("操作人：" + updateLogList.getOperationDescTwo());
                }
                mUpdataJionTimeTv5.setText("操作时间：" + TimeUtils.getDateToString(updateLogList.getCreateTime(), null));
                setLightText(updateDesc, "删除并退出项目", null, mTitleTv);
            } else if (updateDesc.contains("创建了新项目")) {
                //**创建了新项目“
                mUpdataLogEventTv1.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(updateLogList.getOperationDesc())) {
                    mUpdataLogEventTv1.setText("事件：" + updateLogList.getOperationDesc());
                } else {
                    mUpdataLogEventTv1.setText("事件：" + updateDesc);
                }
                if (!TextUtils.isEmpty(updateLogList.getOperationDescTwo())) {
                    mUpdataLogEventTv2.setVisibility(View.VISIBLE);
                    mUpdataLogEventTv2.setText("创建人（申请人）：" + updateLogList.getOperationDescTwo());
                }
                if (!TextUtils.isEmpty(updateLogList.getInvitePeople())) {
                    mUpdataLogEventTv3.setVisibility(View.VISIBLE);
                    mUpdataLogEventTv3.setText("邀请人：" + updateLogList.getInvitePeople());
                }
                if (!TextUtils.isEmpty(updateLogList.getAgreePeople())) {
                    mUpdataLogEventTv4.setVisibility(View.VISIBLE);
                    mUpdataLogEventTv4.setText("审批人：" + updateLogList.getAgreePeople());
                }
                mUpdataJionTimeTv5.setText("创建时间：" + TimeUtils.getDateToString(updateLogList.getCreateTime(), null));
                setLightText(updateDesc, "创建了新项目", null, mTitleTv);
            } else if (updateDesc.contains("创建了新单位")) {
                //**创建了新单位“
                mUpdataLogEventTv1.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(updateLogList.getOperationDesc())) {
                    mUpdataLogEventTv1.setText("事件：" + updateLogList.getOperationDesc());
                } else {
                    mUpdataLogEventTv1.setText("事件：" + updateDesc);
                }
                if (!TextUtils.isEmpty(updateLogList.getOperationDescTwo())) {
                    mUpdataLogEventTv2.setVisibility(View.VISIBLE);
                    mUpdataLogEventTv2.setText("创建人（申请人）：" + updateLogList.getOperationDescTwo());
                }
                if (!TextUtils.isEmpty(updateLogList.getInvitePeople())) {
                    mUpdataLogEventTv3.setVisibility(View.VISIBLE);
                    mUpdataLogEventTv3.setText("邀请人：" + updateLogList.getInvitePeople());
                }
                if (!TextUtils.isEmpty(updateLogList.getAgreePeople())) {
                    mUpdataLogEventTv4.setVisibility(View.VISIBLE);
                    mUpdataLogEventTv4.setText("审批人：" + updateLogList.getAgreePeople());
                }
                mUpdataJionTimeTv5.setText("创建时间：" + TimeUtils.getDateToString(updateLogList.getCreateTime(), null));
                setLightText(updateDesc, "创建了新单位", null, mTitleTv);
            } else if (updateDesc.contains("创建了新部门")) {
                //**创建了新部门“
                mUpdataLogEventTv1.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(updateLogList.getOperationDesc())) {
                    mUpdataLogEventTv1.setText("事件：" + updateLogList.getOperationDesc());
                } else {
                    mUpdataLogEventTv1.setText("事件：" + updateDesc);
                }
                if (!TextUtils.isEmpty(updateLogList.getOperationDescTwo())) {
                    mUpdataLogEventTv2.setVisibility(View.VISIBLE);
                    mUpdataLogEventTv2.setText("创建人（申请人）：" + updateLogList.getOperationDescTwo());
                }
                if (!TextUtils.isEmpty(updateLogList.getInvitePeople())) {
                    mUpdataLogEventTv3.setVisibility(View.VISIBLE);
                    mUpdataLogEventTv3.setText("邀请人：" + updateLogList.getInvitePeople());
                }
                if (!TextUtils.isEmpty(updateLogList.getAgreePeople())) {
                    mUpdataLogEventTv4.setVisibility(View.VISIBLE);
                    mUpdataLogEventTv4.setText("审批人：" + updateLogList.getAgreePeople());
                }
                mUpdataJionTimeTv5.setText("创建时间：" + TimeUtils.getDateToString(updateLogList.getCreateTime(), null));
                setLightText(updateDesc, "创建了新部门", null, mTitleTv);
            } else if (updateDesc.contains("成为")) {
                //**成为参与人
                //**成为xxx账号参与人
                //**成为xxx账号参与单位
                //**成为xxx部门负责人
                //**成为xxx账号部门负责人
                //**成为项目参与单位
                //**成为项目参与人
                String[] split = updateDesc.split("-");
                if (split != null && split.length > 1) {
                    setLightText(updateDesc, "成为", split[split.length - 1], mTitleTv);
                } else {
                    if (updateDesc.contains("单位成员")) {
                        setLightText(updateDesc, "成为", "单位成员", mTitleTv);
                    } else if (updateDesc.contains("部门负责人")) {
                        setLightText(updateDesc, "成为", "部门负责人", mTitleTv);
                    } else if (updateDesc.contains("成员")) {
                        setLightText(updateDesc, "成为", null, mTitleTv);
                    } else if (updateDesc.contains("单位代表")) {
                        setLightText(updateDesc, "成为", "单位代表", mTitleTv);
                    }
                }
                mUpdataLogEventTv1.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(updateLogList.getOperationDesc())) {
                    mUpdataLogEventTv1.setText("事件：" + updateLogList.getOperationDesc());
                } else {
                    mUpdataLogEventTv1.setText("事件：" + updateDesc);
                }
                if (!TextUtils.isEmpty(updateLogList.getOperationDescTwo())) {
                    mUpdataLogEventTv2.setVisibility(View.VISIBLE);
                    mUpdataLogEventTv2.setText("申请人：" + updateLogList.getOperationDescTwo());
                }
                if (!TextUtils.isEmpty(updateLogList.getInvitePeople())) {
                    mUpdataLogEventTv3.setVisibility(View.VISIBLE);
                    mUpdataLogEventTv3.setText("邀请人：" + updateLogList.getInvitePeople());
                }
                if (!TextUtils.isEmpty(updateLogList.getAgreePeople())) {
                    mUpdataLogEventTv4.setVisibility(View.VISIBLE);
                    mUpdataLogEventTv4.setText("审批人：" + updateLogList.getAgreePeople());
                }
                mUpdataJionTimeTv5.setText("加入时间：" + TimeUtils.getDateToString(updateLogList.getCreateTime(), null));

            } else if (updateDesc.contains("改名为")) {
                //**改名为xxx“
                mUpdataLogEventTv3.setVisibility(View.GONE);
                mUpdataLogEventTv4.setVisibility(View.GONE);
                setLightText(updateDesc, "改名为", null, mTitleTv);
                mUpdataLogEventTv1.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(updateLogList.getOperationDesc())) {
                    mUpdataLogEventTv1.setText("事件：" + updateLogList.getOperationDesc());
                } else {
                    mUpdataLogEventTv1.setText("事件：" + updateDesc);
                }
                if (!TextUtils.isEmpty(updateLogList.getOperationDescTwo())) {
                    mUpdataLogEventTv2.setVisibility(View.VISIBLE);
                    mUpdataLogEventTv2.setText("操作人：" + updateLogList.getOperationDescTwo());
                }
                mUpdataJionTimeTv5.setText("操作时间：" + TimeUtils.getDateToString(updateLogList.getCreateTime(), null));

            } else if (updateDesc.contains("归档")) {
                //**归档**
                mUpdataLogEventTv3.setVisibility(View.GONE);
                mUpdataLogEventTv4.setVisibility(View.GONE);
                // For "被归档" with a '-', only the last segment is highlighted. Without a '-',
                // partText is the whole description, so the entire title is coloured. Other
                // archive texts highlight "归档".
                if (updateDesc.contains("被归档")) {
                    String[] split = updateDesc.split("-");
                    if (split != null && split.length > 1) {
                        setLightText(updateDesc, null, split[split.length - 1], mTitleTv);
                    } else {
                        setLightText(updateDesc, updateDesc, null, mTitleTv);
                    }
                } else {
                    setLightText(updateDesc, "归档", null, mTitleTv);
                }
                // The event row is made visible only when getOperationDesc is present. The
                // fallback text is still written, but the row keeps whatever visibility it had.
                if (!TextUtils.isEmpty(updateLogList.getOperationDesc())) {
                    mUpdataLogEventTv1.setVisibility(View.VISIBLE);
                    mUpdataLogEventTv1.setText("事件：" + updateLogList.getOperationDesc());
                } else {
                    mUpdataLogEventTv1.setText("事件：" + updateDesc);
                }
                if (!TextUtils.isEmpty(updateLogList.getOperationDescTwo())) {
                    mUpdataLogEventTv2.setVisibility(View.VISIBLE);
                    mUpdataLogEventTv2.setText("操作人：" + updateLogList.getOperationDescTwo());
                }
                mUpdataJionTimeTv5.setText("加入时间：" + TimeUtils.getDateToString(updateLogList.getCreateTime(), null));

            } else if (updateDesc.contains("修改昵称为")) {
                //**修改了昵称
                mUpdataLogEventTv1.setVisibility(View.VISIBLE);
                mUpdataJionTimeTv5.setText("操作时间：" + TimeUtils.getDateToString(updateLogList.getCreateTime(), null));

                mUpdataLogEventTv1.setText("事件：" + updateLogList.getUpdateDesc());
                setLightText(updateDesc, "修改昵称为", null, mTitleTv);
            } else if (updateDesc.contains("被删除")) {
                //**被删除**
                mUpdataLogEventTv1.setVisibility(View.VISIBLE);
                // The operator row is shown unconditionally in the deletion branch and in the
                // default branch.
                mUpdataLogEventTv2.setVisibility(View.VISIBLE);
                mUpdataLogEventTv2.setText("操作人：" + updateLogList.getOperationDescTwo());
                mUpdataJionTimeTv5.setText("操作时间：" + TimeUtils.getDateToString(updateLogList.getCreateTime(), null));
                mUpdataLogEventTv1.setText("事件：" + updateLogList.getUpdateDesc());
                setLightText(updateDesc, "被删除", null, mTitleTv);
            } else if (updateDesc.contains("拒绝")) {
                //**拒绝**
                mUpdataLogEventTv1.setVisibility(View.VISIBLE);
                mUpdataJionTimeTv5.setText("操作时间：" + TimeUtils.getDateToString(updateLogList.getCreateTime(), null));

                mUpdataLogEventTv1.setText("事件：" + updateLogList.getUpdateDesc());
                setLightText(updateDesc, "拒绝", null, mTitleTv);
            } else if (updateDesc.contains("同意")) {
                //**同意
                mUpdataLogEventTv1.setVisibility(View.VISIBLE);
                mUpdataJionTimeTv5.setText("操作时间：" + TimeUtils.getDateToString(updateLogList.getCreateTime(), null));
                mUpdataLogEventTv1.setText("事件：" + updateLogList.getUpdateDesc());
                setLightText(updateDesc, "同意", null, mTitleTv);
            } else {
                // The default branch writes the description without any highlighting.
                mTitleTv.setText(updateDesc + "");
                //事件、操作人、操作时间
                mUpdataLogEventTv1.setVisibility(View.VISIBLE);
                mUpdataLogEventTv1.setText("事件：" + updateLogList.getUpdateDesc());
                mUpdataLogEventTv2.setVisibility(View.VISIBLE);
                mUpdataLogEventTv2.setText("操作人：" + updateLogList.getOperationDescTwo());

                mUpdataJionTimeTv5.setText("操作时间：" + TimeUtils.getDateToString(updateLogList.getCreateTime(), null));
            }
        }
    }

    /**
     * Maps a description to a highlighted title using the same keyword order as setdataFromType,
     * but with broader keywords. "创建" covers every create variant, "修改" covers any change, and
     * every "成为" path highlights only "成为". It touches no event rows.
     */
    private void settitleColor(String updateDesc, TextView mTitleTv) {
        if (TextUtils.isEmpty(updateDesc)) {
            mTitleTv.setText("项目事件变更");
        } else if (updateDesc.contains("删除并退出")) {
            //*删除并退出xxx项目“
            setLightText(updateDesc, "删除并退出项目", null, mTitleTv);
        } else if (updateDesc.contains("创建")) {
            //**创建了新项目“
            //**创建了新单位“
            //**创建了新部门“
            setLightText(updateDesc, "创建", null, mTitleTv);
        } else if (updateDesc.contains("成为")) {
            //**成为参与人
            //**成为xxx账号参与人
            //**成为xxx账号参与单位
            //**成为xxx部门负责人
            //**成为xxx账号部门负责人
            //**成为项目参与单位
            //**成为项目参与人
            String[] split = updateDesc.split("-");
            // Every "成为" sub-case here makes the same call, so the '-' and keyword checks do not
            // change the result.
            if (split != null && split.length > 1) {
                setLightText(updateDesc, "成为", null, mTitleTv);
            } else {
                if (updateDesc.contains("单位成员")) {
                    setLightText(updateDesc, "成为", null, mTitleTv);
                } else if (updateDesc.contains("部门负责人")) {
                    setLightText(updateDesc, "成为", null, mTitleTv);
                } else if (updateDesc.contains("成员")) {
                    setLightText(updateDesc, "成为", null, mTitleTv);
                } else if (updateDesc.contains("单位代表")) {
                    setLightText(updateDesc, "成为", null, mTitleTv);
                } else {
                    setLightText(updateDesc, "成为", null, mTitleTv);
                }
            }
        } else if (updateDesc.contains("改名为")) {
            //**改名为xxx“
            setLightText(updateDesc, "改名为", null, mTitleTv);
        } else if (updateDesc.contains("归档")) {
            //**归档**
            if (updateDesc.contains("被归档")) {
                String[] split = updateDesc.split("-");
                if (split != null && split.length > 1) {
                    setLightText(updateDesc, null, split[split.length - 1], mTitleTv);
                } else {
                    setLightText(updateDesc, updateDesc, null, mTitleTv);
                }
            } else {
                setLightText(updateDesc, "归档", null, mTitleTv);

            }
        } else if (updateDesc.contains("修改")) {
            //**修改了昵称
            setLightText(updateDesc, "修改", null, mTitleTv);
        } else if (updateDesc.contains("被删除")) {
            //**被删除**
            setLightText(updateDesc, "被删除", null, mTitleTv);
        } else if (updateDesc.contains("拒绝")) {
            //**拒绝**
            setLightText(updateDesc, "拒绝", null, mTitleTv);
        } else if (updateDesc.contains("同意")) {
            //**同意
            setLightText(updateDesc, "同意", null, mTitleTv);
        } else {
            mTitleTv.setText(updateDesc + "");

        }
    }

    /**
     * 对消息点赞或取消点赞
     *
     * @param type   "0"点赞，其他为取消点赞
     * @param isLike 当前是否已点赞
     */
    private void likeMsg(String type, String isLike) {
        // type "0" likes and any other value unlikes. isLike carries the state from before the
        // tap. Success adjusts the displayed count, and a non-200 response is ignored.
        RequestMethods.getInstance().projectNoticeLike(this, type, noticeId, null, isLike,
                new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (response != null && response.body() != null && response.body().getCode() == 200) {
                            if (TextUtils.equals("0", type)) {
                                ToastUitl.showToastWithImg("点赞成功", ToastUitl.ImgType.SUCCESS);
                                //increase like num
                                if (!TextUtils.isEmpty(mLikeNumTv.getText())) {
                                    // The count is parsed from the label itself, so it must hold a
                                    // decimal integer. After a like "4" becomes "5", and after an
                                    // unlike it becomes "3".
                                    Integer nums = Integer.valueOf(mLikeNumTv.getText().toString());
                                    mLikeNumTv.setText(String.valueOf(nums + 1));
                                }
                            } else {
                                //decrease like num
                                if (!TextUtils.isEmpty(mLikeNumTv.getText())) {
                                    Integer nums = Integer.valueOf(mLikeNumTv.getText().toString());
                                    mLikeNumTv.setText(String.valueOf(nums - 1));
                                }
                                ToastUitl.showToastWithImg("取消点赞成功", ToastUitl.ImgType.SUCCESS);

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        ToastUitl.showShort(getResources().getString(R.string.error_net_string));
                    }
                });
    }

    /**
     * Colours the first occurrence of partText and of partText2 within allText, each with its own
     * span. For allText "A成为项目参与人" and partText "成为", indexOf returns 1 and the span covers [1,
     * 3). An empty allText leaves the TextView untouched, and an empty or missing part is skipped.
     */
    private void setLightText(String allText, String partText, String partText2, TextView textView) {
        if (!TextUtils.isEmpty(allText)) {

            SpannableString spannableString = new SpannableString(allText);

            if (!TextUtils.isEmpty(partText)) {
                //查找指定的字符串的索引位置
                int startIndex = allText.indexOf(partText);
                if (startIndex >= 0) {
                    //使用ForegroundColorSpan来改变字体颜色   指定位置之间的文字的前景色
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_colo_red_light2));
                    //SPAN_EXCLUSIVE_EXCLUSIVE表示在partText前后输入的字符不应用新样式。

                    spannableString.setSpan(colorSpan, startIndex, startIndex + partText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // The second span is found independently, so it may overlap the first.
            if (!TextUtils.isEmpty(partText2)) {
                //查找指定的字符串的索引位置
                int startIndex = allText.indexOf(partText2);
                if (startIndex >= 0) {
                    //使用ForegroundColorSpan来改变字体颜色   指定位置之间的文字的前景色
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_colo_red_light2));
                    //SPAN_EXCLUSIVE_EXCLUSIVE表示在partText前后输入的字符不应用新样式。
                    spannableString.setSpan(colorSpan, startIndex, startIndex + partText2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            textView.setText(spannableString);
        }
    }

    @Override
    public void onMBtnClick(int id, int position, NewMsgFilesBean bean) {
        // Both the button tap and the row tap download the file by its URL and name, ignoring id
        // and position. Entries without a URL do nothing.
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getUrl())) {
                //下载资料
                DownLoad.downLoadNoticeFile(bean.getUrl(), this, bean
                        .getName());
            }
        }
    }

    @Override
    public void onMItemClick(int position, NewMsgFilesBean bean) {
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getUrl())) {

                //下载资料
                DownLoad.downLoadNoticeFile(bean.getUrl(), this, bean
                        .getName());
            }
        }
    }

    @Override
    public void onMyFileLongClick(View view, int position, NewMsgFilesBean bean) {
        // Copies the attachment fields into the bean type that LongPressDialog takes. The bean
        // must be non-null, because it is dereferenced without a check.
        NewLogMultiBean logMultiBean = new NewLogMultiBean();
        logMultiBean.setUrl(bean.getUrl());
        logMultiBean.setName(bean.getName());
        logMultiBean.setStatus(bean.getStatus());
        logMultiBean.setCreateTime(bean.getCreateTime());
        logMultiBean.setUpdateTime(bean.getUpdateTime());
        logMultiBean.setSize(bean.getSize());
        logMultiBean.setType(bean.getResourceType());//img、position、voice、mv、file
        logMultiBean.setProjectId(bean.getProjectId());
        logMultiBean.setDiaryResourceId(bean.getId());
        logMultiBean.setDiaryId(bean.getProjectNoticeId());

        // Mode 0 is used when the current user created the message, and mode 1 otherwise. The
        // dialog reports the chosen action back through the HandleCallback methods below.
        if (TextUtils.equals(createrId, LocalDataPackage.getInstance().getUserId())) {
            //我发布的公告
            LongPressDialog longPressDialog = new LongPressDialog(NewMsgDetailsActivity.this,
                    0, logMultiBean,this);
            longPressDialog.showAtLocation(view.getRootView(), Gravity.CENTER, 0, 0);
        } else {
            LongPressDialog longPressDialog = new LongPressDialog(NewMsgDetailsActivity.this,
                     1, logMultiBean,this);
            longPressDialog.showAtLocation(view.getRootView(), Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void onMItemClick(int position, List<String> list) {
        //图片点击
        Intent intent = new Intent(this, ShowImagesActivity.class);

        // Passes the whole URL list and the tapped index, under the key "id", to the image viewer.
        intent.putExtra("imageList",(Serializable) list);
        intent.putExtra("id",position);
        startActivity(intent);
    }

    @Override
    public void onMItemLongClick(int position) {

    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 is the edit launch. Result 10101 makes this screen reload its own data and
        // also flag the caller to refresh.
        if(requestCode==1000&&resultCode==10101){
            getMsgDetailsData();
            isNeedFresh = true;

        }
    }

    @Override
    public void onBackPressed() {
        // Records the result before the default back handling runs.
        setResult();
        super.onBackPressed();
    }

    private void setResult(){
        // Without a pending refresh no result code is set here. In every case the activity
        // finishes.
        if(isNeedFresh){
            Intent intent = new Intent();
            setResult(10101,intent);

        }
        finish();
    }

    /**
     * 删除公告
     */
    private void deleteMsg(String status) {
        // Sends the current notice fields with the given status through the edit-or-delete
        // request. It does nothing until noticeDetails has loaded.
        if (noticeDetails != null) {
            RequestMethods.getInstance().editOrDeleteNewMsg(this, noticeId, null, noticeDetails.getProjectNotice(),
                    noticeDetails.getCreatePerson(), status, noticeDetails.getUrl(), type, noticeDetails.getTitle(), new
                            Callback<BaseResponse>() {
                                @Override
                                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                                    if (response != null && response.body() != null && response.body().getCode() == 200) {

                                        // A successful delete flags a refresh and closes the
                                        // screen, so the caller reloads without the deleted
                                        // notice.
                                        ToastUitl.showToastWithImg("删除成功", ToastUitl.ImgType.SUCCESS);
                                        isNeedFresh = true;

                                        setResult();
                                    }
                                }

                                @Override
                                public void onFailure(Call<BaseResponse> call, Throwable t) {
                                    ToastUitl.showShort(getResources().getString(R.string.error_net_string));
                                }
                            });
        }

    }
    /**
     * 消息由未读变已读
     *
     */
    private void  messageRead(){
        // Marks the message as read. Once the server confirms, isNeedFresh is set, so even just
        // opening the screen tells the caller to refresh.
        RequestMethods.getInstance().projectNoticeHaveRead(null,noticeId,null,null,new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                if (response != null && response.body() != null && response.body().getCode() == 200) {

                    isNeedFresh = true;
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ToastUitl.showShort(getResources().getString(R.string.error_net_string));
            }
        });

    }

    //浏览日志
    @Override
    public void seeDetail(LogResourceBean logMultiBean) {
        // Builds the creator label from noticeDetails, so this path expects the "notice" type, the
        // only one that fills that field.
        Bundle bundle = new Bundle();
        bundle.putSerializable("logInfo", logMultiBean);
        bundle.putString("creeator", new
                UserUtils().setUserName(noticeDetails.getOrgName(), noticeDetails.getDepartmentName(), noticeDetails.getUserName()));
        bundle.putString("projectId", logMultiBean.getProjectId());
        bundle.putString("resourcedetail_fromwhere", "notice");

        Intent intent = new Intent(this, LogdatailsImagesActivity.class);
        intent.putExtra("logfileinfo", bundle);
        startActivity(intent);
    }

    //转发
    @Override
    public void relay(LogResourceBean logMultiBean) {
        // Only images can be forwarded. They are downloaded first, then offered to an ACTION_SEND
        // chooser with the local path as the stream. The listed non-image types show a toast, and
        // any other type does nothing.
        if (TextUtils.equals("img", logMultiBean.getType())) {//转发圖片
            //下载图片，然后跳转
            DownLoad.downLoadImg(this, logMultiBean.getUrl(), logMultiBean.getName(), "share", new DownLoad
                    .DownLodSuccess() {

                @Override
                public void downLodSuccess(String downPath) {
                    // An exception while building or starting the share intent is caught and
                    // printed, so the screen stays open.
                    try {
                        Intent imageIntent = new Intent(Intent.ACTION_SEND);
                        imageIntent.setType("image/*");
                        imageIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(downPath));
                        startActivity(Intent.createChooser(imageIntent, "分享"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else if (TextUtils.equals("position", logMultiBean.getType())) {
            ToastUitl.showToastWithImg("资源格式受限，暂时不支持转发此资源文件", ToastUitl.ImgType.ERROR);
        } else if (TextUtils.equals("voice", logMultiBean.getType())) {
            ToastUitl.showToastWithImg("资源格式受限，暂时不支持转发此资源文件", ToastUitl.ImgType.ERROR);
        } else if (TextUtils.equals("mv", logMultiBean.getType())) {
            ToastUitl.showToastWithImg("资源格式受限，暂时不支持转发此资源文件", ToastUitl.ImgType.ERROR);
        } else if (TextUtils.equals("file", logMultiBean.getType())) {
            //其他类型暂时不支持转发
            ToastUitl.showToastWithImg("资源格式受限，暂时不支持转发此资源文件", ToastUitl.ImgType.ERROR);
        }
    }

    //保存到
    @Override
    public void saveAs(LogResourceBean logMultiBean) {
        // getType must be non-null here, since equals is called on it. Location entries are
        // refused, and everything else opens the folder picker with a FileBean built from the
        // resource.
        if (logMultiBean.getType().equals("position")) {
            ToastUitl.showToastWithImg("地址信息不支持保存", ToastUitl.ImgType.ERROR);
        } else {
            //其他文件选择路径保存
            Intent intent = new Intent(this, WorkChainFolderActivity.class);
            FileBean fileBean = new FileBean(logMultiBean);
            intent.putExtra("saveFile", fileBean);
            startActivity(intent);
        }
    }

    //链群分享
    @Override
    public void share(LogResourceBean logMultiBean) {
        //资源文件不支持在此界面转发
    }

    //重命名
    @Override
    public void reName(LogResourceBean logMultiBean) {
        // Notice attachments cannot be renamed, so this handler only shows an error toast.
        ToastUitl.showToastWithImg("公告文件 不支持修改名字", ToastUitl.ImgType.ERROR);
    }


}

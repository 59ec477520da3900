/*
 * Shows one diary entry fetched from the server and lets the viewer like, comment or reply, score,
 * title, edit, delete and share it, and open or share each attached resource. initData reads the
 * "diaryId" extra and posts the detail request; every server reply returns through the
 * HttpCallback methods with the integer code given when the request was sent, and a good detail
 * reply rebuilds the whole screen in reBuildUI. Commenting, renaming, re-editing and returning
 * from a resource page all fetch the detail again instead of patching single views. State shared
 * across calls: diaryId, createPersonId (owner or other), commentType with commentFromUserId (new
 * comment or reply), mLookUser (viewer list) and gonnaShare (the resource being sent to chat).
 */
package elredor.yingdongkeji.com.threeti.newlog;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowVoicePlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Activity.ChooseContactActivity;
import elredor.yingdongkeji.com.threeti.Activity.LogPositionDetailsActivity;
import elredor.yingdongkeji.com.threeti.Activity.WorkChainFolderActivity;
import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.FileBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.request.ContactInfoEntity;
import elredor.yingdongkeji.com.threeti.Bean.response.BaseResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.RenameResponse;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.LogResourceBean;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.LogdatailsImagesActivity;
import elredor.yingdongkeji.com.threeti.ProjectChat.ChatUtils;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.GreenDotTextView;
import elredor.yingdongkeji.com.threeti.View.RCImageView;
import elredor.yingdongkeji.com.threeti.adapter.NewSeePeopleAdapter;
import elredor.yingdongkeji.com.threeti.http.DownLoad;
import elredor.yingdongkeji.com.threeti.http.HttpCallback;
import elredor.yingdongkeji.com.threeti.http.HttpRequest;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.newmessages.CommentDialogFragment;
import elredor.yingdongkeji.com.threeti.newmessages.DialogFragmentDataCallback;
import elredor.yingdongkeji.com.threeti.newmessages.LookHistoryBean;
import elredor.yingdongkeji.com.threeti.newmessages.NewMsgLookHistoryAdapter;
import elredor.yingdongkeji.com.threeti.utils.Commonutils;
import elredor.yingdongkeji.com.threeti.utils.DataParseUtils;
import elredor.yingdongkeji.com.threeti.utils.DialogUtils;
import elredor.yingdongkeji.com.threeti.utils.FileUtils;
import elredor.yingdongkeji.com.threeti.utils.GlideImgManager;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.utils.TimeUtils;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;
import elredor.yingdongkeji.com.threeti.utils.showpicture.ShowImagesActivity;
import elredor.yingdongkeji.com.threeti.window.DeleteDraftDialog;
import elredor.yingdongkeji.com.threeti.window.WifiTipDialog;

/**
 * Serves as the listener for several roles at once: the comment dialog (sendComment), the delete
 * confirmation (onDelete), every HttpCallback reply, taps on comment rows (onItemClick) and the
 * long-press resource menu (seeDetail, relay, saveAs, share, reName). Because one HttpCallback
 * receives all replies, each request built here passes its own code (100 detail, 200 comment, 300
 * like, 400 delete, 500 score, 2000 title, 999 comment look), and onSucceed and onFinish switch on
 * it.
 */
public class NewLogDetailActivity extends BaseActivity implements DialogFragmentDataCallback, DeleteDraftDialog.DeleteCallBack, HttpCallback, BaseQuickAdapter.OnItemClickListener, LongPressDialog.HandleCallback {

    TextView tv_custom_title;
    GreenDotTextView tv_content;
    RecyclerView recyclerView_comment;
    RecyclerView recyclerView_mark;

    LinearLayout ll_log_edit;
    LinearLayout ll_log_delete;
    ImageView msgDetails_Edit_iv;
    ImageView msgDetails_del_iv;

    RCImageView rciv_people_head;
    TextView tv_people_name, tv_log_time;
    private TextView tv_people_org;
    LinearLayout ll_score_layout, ll_shangshangji_score;
    RatingBar ratingBar_score, ratingBar_ssj_score;


    TextView tv_dianzan;
    TextView tv_comment_copy;
    TextView tv_add_look_user_log;

    LinearLayout ll_something;
    LinearLayout ll_txt_type;

    TextView tv_add_title, tv_title_name;


    TextView msgDetails_edit_tv, msgDetails_del_tv;

    TextView tv_look_number, tv_share_number;
    EditText mEditFileName;

    TextView tv_see_people_number, tv_mark_people_number;
    RecyclerView recyclerView_see_people;
    ImageView img_type_txt, img_type_pic, img_type_video, img_type_audio, img_type_location, img_type_attachment;
    LinearLayout ll_new_score;
    ProgressBar progress_bar_loading;
    private TextView iconText;
    /**
     * Contacts chosen in the 1007 picker for sending gonnaShare through chat; cleared or created
     * on each such result and read by shareToUsersByChat.
     */
    private ArrayList<ContactInfoEntity> shareToUsers;//分享的用户
    private TextView tv_comment_number;
    private TextView tv_zan_number;

    private View ll_txt_type_line;
    View view_pingfen_line;

    LogCommentAdapter commentAdapter;
    NewSeePeopleAdapter newSeePeopleAdapter;
    NewMsgLookHistoryAdapter markAdapter;

    /**
     * lookHistory and commentLists are replaced wholesale by reBuildUI. mLookUser starts null and
     * is set only from a detail reply or created in onActivityResult, so any code reading it has
     * to allow for null.
     */
    List<LookHistoryBean> lookHistory = new ArrayList<>();
    List<NewLogCommentItem> commentLists = new ArrayList<>();
    List<LookUserListBean> mLookUser;


    /**
     * The resource picked in share(); it has to be stored before the 1007 contact picker returns,
     * because shareToUsersByChat and sendFileTo read its name and type.
     */
    LogResourceBean gonnaShare;

    /**
     * Replaced by the intent extra in initData and sent with almost every request below.
     */
    String diaryId = "";
    /**
     * Either "comment" or "reply". The click that opens the comment dialog sets it, and
     * sendComment reads it later to choose the recipient, so it has to be set before the dialog is
     * shown.
     */
    String commentType = "comment";
    /**
     * Creator of the loaded diary, taken from each detail reply. Comparing it with the local user
     * id decides the owner-only controls, the long-press menu mode and the "mylog"/"otherlog" flag
     * sent to the resource page.
     */
    String createPersonId = "";
    /**
     * Author of the comment row tapped last; it becomes the recipient when commentType is "reply".
     */
    String commentFromUserId = "";

    private EaseChatRowVoicePlayer voicePlayer;
    protected EaseChatFragment.EaseChatFragmentHelper chatFragmentHelper;
    /**
     * Title typed into AddTitleDialog, kept so the 2000 success branch can show it without another
     * fetch.
     */
    String titleNameInput = "";


    @Override
    protected int getLayoutId() {
        return R.layout.ac_new_log_detail;
    }

    @Override
    protected void initView() {
        tv_content = (GreenDotTextView) findViewById(R.id.tv_content);
        recyclerView_comment = (RecyclerView) findViewById(R.id.recyclerView_comment);
        recyclerView_mark = (RecyclerView) findViewById(R.id.recyclerView_mark);

        ll_log_edit = (LinearLayout) findViewById(R.id.ll_log_edit);
        ll_log_delete = (LinearLayout) findViewById(R.id.ll_log_delete);
        msgDetails_Edit_iv = (ImageView) findViewById(R.id.msgDetails_Edit_iv);
        msgDetails_del_iv = (ImageView) findViewById(R.id.msgDetails_del_iv);


        rciv_people_head = (RCImageView) findViewById(R.id.rciv_people_head);
        tv_people_name = (TextView) findViewById(R.id.tv_people_name);
        tv_people_org = (TextView) findViewById(R.id.tv_people_org);
        tv_log_time = (TextView) findViewById(R.id.tv_log_time);
        ll_score_layout = (LinearLayout) findViewById(R.id.ll_score_layout);
        ll_shangshangji_score = (LinearLayout) findViewById(R.id.ll_shangshangji_score);
        ratingBar_score = (RatingBar) findViewById(R.id.ratingBar_score);
        ratingBar_ssj_score = (RatingBar) findViewById(R.id.ratingBar_ssj_score);


        tv_dianzan = (TextView) findViewById(R.id.tv_dianzan);
        tv_comment_copy = (TextView) findViewById(R.id.tv_comment_copy);
        tv_add_look_user_log = (TextView) findViewById(R.id.tv_add_look_user_log);
        tv_custom_title = (TextView) findViewById(R.id.tv_custom_title);


        ll_something = (LinearLayout) findViewById(R.id.ll_something);
        ll_txt_type = (LinearLayout) findViewById(R.id.ll_txt_type);
        ll_txt_type_line = findViewById(R.id.ll_txt_type_line);

        tv_add_title = (TextView) findViewById(R.id.tv_add_title);
        tv_title_name = (TextView) findViewById(R.id.tv_title_name);

        msgDetails_edit_tv = (TextView) findViewById(R.id.msgDetails_edit_tv);
        msgDetails_del_tv = (TextView) findViewById(R.id.msgDetails_del_tv);
        tv_see_people_number = (TextView) findViewById(R.id.tv_see_people_number);
        tv_mark_people_number = (TextView) findViewById(R.id.tv_mark_people_number);
        recyclerView_see_people = (RecyclerView) findViewById(R.id.recyclerView_see_people);


        tv_share_number = (TextView) findViewById(R.id.tv_share_number);
        tv_zan_number = (TextView) findViewById(R.id.tv_zan_number);
        tv_comment_number = (TextView) findViewById(R.id.tv_comment_number);
        tv_look_number = (TextView) findViewById(R.id.tv_look_number);


        iconText = (TextView) findViewById(R.id.iconText);
        img_type_txt = (ImageView) findViewById(R.id.img_type_txt);
        img_type_pic = (ImageView) findViewById(R.id.img_type_pic);
        img_type_video = (ImageView) findViewById(R.id.img_type_video);
        img_type_audio = (ImageView) findViewById(R.id.img_type_audio);
        img_type_location = (ImageView) findViewById(R.id.img_type_location);
        img_type_attachment = (ImageView) findViewById(R.id.img_type_attachment);


        ll_new_score = (LinearLayout) findViewById(R.id.ll_new_score);
        progress_bar_loading = (ProgressBar) findViewById(R.id.progress_bar_loading);
        view_pingfen_line = findViewById(R.id.view_pingfen_line);
        // Integer.MAX_VALUE lifts any line limit, so the full diary text is shown.
        tv_content.setMaxLines(Integer.MAX_VALUE);
        recyclerView_comment.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new LogCommentAdapter();
        commentAdapter.setOnItemClickListener(this);
        // The adapter shows this view while it has no rows, for example before the first detail
        // reply or when the diary has no comments.
        View commentEmpty = LayoutInflater.from(this).inflate(R.layout.layout_empty_comment, recyclerView_comment, false);
        commentAdapter.setEmptyView(commentEmpty);
        recyclerView_comment.setAdapter(commentAdapter);
        recyclerView_mark.setLayoutManager(new LinearLayoutManager(this));
        markAdapter = new NewMsgLookHistoryAdapter(this);

        recyclerView_mark.setAdapter(markAdapter);


        // mLookUser is still null at this point; rows arrive later through setFirstTwoData in
        // reBuildUI and setNewData after a share.
        newSeePeopleAdapter = new NewSeePeopleAdapter(this, mLookUser);
        recyclerView_see_people.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_see_people.setAdapter(newSeePeopleAdapter);
        /**
         *初始化播放语音的控制类
         */
        voicePlayer = EaseChatRowVoicePlayer.getInstance(this);
    }

    /**
     * Redraws the screen from one detail reply. It runs for every good 100 reply, including
     * refetches after commenting, renaming, editing or viewing a resource, so each step sets both
     * its on and its off state rather than relying on the fresh layout.
     */
    private void reBuildUI(NewLogItemBean netData) {
        // Posted on every rebuild, refetches included, with an empty payload.
        RxBus.getInstance().post("refresh_unlook_logorschudel", "");//刷新未读数

        createPersonId = netData.getCreatePerson();

        //如果是自己的日志可以添加标题 如果是他人的则不能添加
        if (TextUtils.equals(createPersonId, LocalDataPackage.getInstance().getUserId())) {
            tv_custom_title.setText("我的记事详情");
            tv_add_look_user_log.setVisibility(View.VISIBLE);
            ll_log_delete.setVisibility(View.VISIBLE);
            ll_log_edit.setVisibility(View.VISIBLE);
            // For the owner, edit and delete are enabled (selected) when the diary was created
            // today, or on a later day only when its look-user list is null or empty;
            // onViewClicked reads these selected states. Example: created yesterday with two look
            // users, so both are off and a tap shows the same-day-only toast.
            if (TimeUtils.isToDay(netData.getCreateTime())) {
                msgDetails_Edit_iv.setSelected(true);
                msgDetails_del_iv.setSelected(true);
            } else {
                if (netData.getLookUserList() != null && netData.getLookUserList().size() > 0) {
                    msgDetails_Edit_iv.setSelected(false);
                    msgDetails_del_iv.setSelected(false);
                } else {
                    msgDetails_Edit_iv.setSelected(true);
                    // Only this branch rewrites the two button labels; the other branches keep
                    // whatever the layout or an earlier rebuild set.
                    msgDetails_edit_tv.setText(" 编辑 ");
                    msgDetails_del_tv.setText(" 删除 ");
                    msgDetails_del_iv.setSelected(true);


                }
            }
            //如果有标题 则显示
            if (TextUtils.isEmpty(netData.getTitle())) {
                tv_add_title.setVisibility(View.VISIBLE);
                tv_title_name.setVisibility(View.GONE);
            } else {
                tv_add_title.setVisibility(View.GONE);
                tv_title_name.setVisibility(View.VISIBLE);
                tv_title_name.setText(netData.getTitle());
                Commonutils.setEdittextImg(this, tv_title_name, R.drawable.icon_black_edit);
            }
        } else {
            tv_custom_title.setText("他人记事详情");
            // INVISIBLE keeps the space of the edit and delete blocks, while GONE removes the
            // add-viewer button entirely. The selected states are not touched for other users'
            // diaries, but invisible views do not receive taps.
            ll_log_delete.setVisibility(View.INVISIBLE);
            ll_log_edit.setVisibility(View.INVISIBLE);
            tv_add_look_user_log.setVisibility(View.GONE);


            //如果有标题 则显示
            if (TextUtils.isEmpty(netData.getTitle())) {
                tv_add_title.setVisibility(View.GONE);
                tv_title_name.setVisibility(View.GONE);
            } else {
                tv_add_title.setVisibility(View.GONE);
                tv_title_name.setVisibility(View.VISIBLE);
                tv_title_name.setText(netData.getTitle());
                // Removes the edit icon from the title; a tap on it still reaches onViewClicked,
                // which shows the not-allowed toast for non-owners.
                Commonutils.clearDrawable(tv_title_name);
            }


        }

        // Each type icon is blue when its list has at least one item and gray when the list is
        // null or empty; the same tests decide further down which content sections are added.
        if (netData.getResourceList() != null && netData.getResourceList().size() > 0) {
            img_type_txt.setImageResource(R.drawable.icon_small_txt_blue);

        } else {
            img_type_txt.setImageResource(R.drawable.icon_small_txt_gray);

        }
        if (netData.getImageList() != null && netData.getImageList().size() > 0) {
            img_type_pic.setImageResource(R.drawable.icon_small_pic_blue);
        } else {
            img_type_pic.setImageResource(R.drawable.icon_small_pic_gray);
        }

        if (netData.getVideoList() != null && netData.getVideoList().size() > 0) {
            img_type_video.setImageResource(R.drawable.icon_small_video_blue);
        } else {
            img_type_video.setImageResource(R.drawable.icon_small_video_gray);
        }
        if (netData.getVoiceList() != null && netData.getVoiceList().size() > 0) {
            img_type_audio.setImageResource(R.drawable.icon_small_audio_blue);
        } else {
            img_type_audio.setImageResource(R.drawable.icon_small_audio_gray);
        }

        if (netData.getLocationList() != null && netData.getLocationList().size() > 0) {
            img_type_location.setImageResource(R.drawable.icon_small_address_blue);
        } else {
            img_type_location.setImageResource(R.drawable.icon_small_address_gray);
        }
        if (netData.getAccessoryList() != null && netData.getAccessoryList().size() > 0) {
            img_type_attachment.setImageResource(R.drawable.icon_small_attach_blue);
        } else {
            img_type_attachment.setImageResource(R.drawable.icon_small_attach_gray);
        }

        // Detached while the reply fills the bars, so a refetch does not send a score.
        ratingBar_score.setOnRatingBarChangeListener(null);
        ratingBar_ssj_score.setOnRatingBarChangeListener(null);
        //显示打分设置
        switch (netData.getIsScore()){
            case "0":
                ll_new_score.setVisibility(View.GONE);
                view_pingfen_line.setVisibility(View.GONE);
                ll_score_layout.setVisibility(View.GONE);
                ll_shangshangji_score.setVisibility(View.GONE);
                break;
            case "1":
                ll_new_score.setVisibility(View.VISIBLE);
                view_pingfen_line.setVisibility(View.VISIBLE);
                ll_score_layout.setVisibility(View.VISIBLE);
                ll_shangshangji_score.setVisibility(View.GONE);
                String myScore="0";
                // An empty score becomes "0" so parseFloat receives a number; "4" fills four
                // stars. A score that is not numeric would throw NumberFormatException here.
                if (TextUtils.isEmpty(netData.getScore())) {
                    myScore = "0";
                } else {
                    myScore = netData.getScore();
                }
                ratingBar_score.setRating(Float.parseFloat(myScore));

                break;

            case "2":
                ll_new_score.setVisibility(View.VISIBLE);
                view_pingfen_line.setVisibility(View.VISIBLE);
                ll_shangshangji_score.setVisibility(View.VISIBLE);
                ll_score_layout.setVisibility(View.GONE);
                String ssjScore="0";
                if (TextUtils.isEmpty(netData.getScore())) {
                    ssjScore = "0";
                } else {
                    ssjScore = netData.getScore();
                }

                ratingBar_ssj_score.setRating(Float.parseFloat(ssjScore));
                break;
        }

        // The listeners are attached after setRating, so filling the bar on any load does
        // not send a score. The rating is cast to int, so 3.5 is sent as 3.
        ratingBar_score.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // fromUser is not checked, so any rating change while a listener is attached posts
                // request 500, whether the user or code made it.
                projectDiaryScore((int) rating);
            }
        });

        ratingBar_ssj_score.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                projectDiaryScore((int) rating);
            }
        });

        // Header block: avatar, name, organisation abbreviation built from org and department
        // names, and the creation time as a relative span from now.
        GlideImgManager.loadHead(this, netData.getMainPic(), rciv_people_head);
        tv_people_name.setText(netData.getUserName());
        tv_people_org.setText(DataParseUtils.getAbbreviationName(netData.getOrgName(), netData.getDepartmentName()));
        tv_log_time.setText(TimeUtils.getFriendlyTimeSpanByNow(netData.getCreateTime()));
        // Only the first entry of the resource list is shown as text, and iconText gets a label
        // built from that text's character count.
        if (netData.getResourceList() != null && netData.getResourceList().size() > 0) {
            ll_txt_type.setVisibility(View.VISIBLE);
            ll_txt_type_line.setVisibility(View.VISIBLE);
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(netData.getResourceList().get(0).getContent());
            // getContent must be non-null here, since length() is called on it directly.
            iconText.setText(DataParseUtils.getTextCount(netData.getResourceList().get(0).getContent().length()));

        } else {
            ll_txt_type.setVisibility(View.GONE);
            ll_txt_type_line.setVisibility(View.GONE);
            tv_content.setVisibility(View.GONE);
        }
        // Only "1" and "0" change the like state; null, empty or other values keep the current
        // selected state, which onViewClicked uses to refuse a second like.
        if (!TextUtils.isEmpty(netData.getIsDiaryLike())) {
            switch (netData.getIsDiaryLike()) {


                case "1":
                    tv_dianzan.setSelected(true);
                    break;
                case "0":
                    tv_dianzan.setSelected(false);
                    break;
            }
        }


        // Missing counts show "0". tv_dianzan's text has to stay a plain integer, because the like
        // success branch parses it and adds one.
        tv_dianzan.setText(TextUtils.isEmpty(netData.getProjectDiaryLikeCount()) ? "0" : netData.getProjectDiaryLikeCount());
        tv_comment_copy.setText("(" + (TextUtils.isEmpty(netData.getProjectDiaryCommentCount()) ? "0" : netData.getProjectDiaryCommentCount()) + "条评论)");


        tv_look_number.setText(TextUtils.isEmpty(netData.getLookCount()) ? "0" : netData.getLookCount());
        // Adds one to the look-user count: three entries show "4", and a missing list shows "1".
        tv_share_number.setText(netData.getLookUserList() != null ? (netData.getLookUserList().size() + 1) + "" : "1");
        tv_zan_number.setText(TextUtils.isEmpty(netData.getProjectDiaryLikeCount()) ? "0" : netData.getProjectDiaryLikeCount());
        tv_comment_number.setText(TextUtils.isEmpty(netData.getProjectDiaryCommentCount()) ? "0" : netData.getProjectDiaryCommentCount());
        // Shows how many user log entries exist, or zero when the list is missing.
        tv_mark_people_number.setText(netData.getUserLogList() != null ? "(" + netData.getUserLogList().size() + "次)" : "(" + "0" + "次)");

        // commentLists is replaced even when the reply has no list. onItemClick indexes this same
        // list by adapter position, so the adapter rows have to follow the list's order.
        commentLists = netData.getProjectDiaryCommentList();
        if (commentLists != null) {
            // setFirstTwoData runs only for a non-null list, so a missing list leaves the
            // adapter's previous rows on screen.
            commentAdapter.setFirstTwoData(commentLists);
        }
        int totalReadPeople = 0;
        if (netData.getLookUserList() != null) {
            // When the reply has no look-user list, mLookUser keeps its previous value and the
            // seen-people adapter is not updated.
            mLookUser = netData.getLookUserList();
            newSeePeopleAdapter.setFirstTwoData(mLookUser);
            // Counts entries whose operationStatus is exactly "look"; each entry needs a non-null
            // status or equals throws. Example: statuses look, unlook, look give totalReadPeople
            // 2, and the label below reads seen 3 of 4.
            for (LookUserListBean lookUserListBean : mLookUser) {
                if (lookUserListBean.getOperationStatus().equals("look")) {
                    totalReadPeople++;
                }
            }

        }


        // Both figures include one extra person beyond the list, so a missing list reads seen 1 of
        // 1.
        tv_see_people_number.setText(netData.getLookUserList() != null ? "(已见" + (totalReadPeople + 1) + "人/共" + (netData.getLookUserList().size() + 1) + "人)" : "(已见1人/共1人)");
        if (netData.getUserLogList() != null) {
            // lookHistory and the mark list change only when the reply carries a user log list.
            lookHistory = netData.getUserLogList();
            markAdapter.setmList(lookHistory);
        }


        // Clears the sections of the previous rebuild so a refetch does not stack duplicate
        // blocks; they are then added in a fixed order: pictures, videos, voice, locations,
        // attachments.
        ll_something.removeAllViews();

        if (netData.getImageList() != null && netData.getImageList().size() > 0) {
            ll_something.addView(getPicsRecycler(netData.getImageList()));
        }
        if (netData.getVideoList() != null && netData.getVideoList().size() > 0) {
            ll_something.addView(getVideosRecycler(netData.getVideoList()));
        }
        if (netData.getVoiceList() != null && netData.getVoiceList().size() > 0) {
            ll_something.addView(getAudiosRecycler(netData.getVoiceList()));
        }
        if (netData.getLocationList() != null && netData.getLocationList().size() > 0) {
            ll_something.addView(getAddressRecycler(netData.getLocationList()));
        }
        if (netData.getAccessoryList() != null && netData.getAccessoryList().size() > 0) {
            ll_something.addView(getAttachmentRecycler(netData.getAccessoryList()));
        }
    }

    //图片
    private View getPicsRecycler(List<NewLogMultiBean> picLists) {
        // picUrls is built in the same order as picLists, so one grid position picks the same item
        // in both; ItemClick depends on this.
        final List<String> picUrls = new ArrayList<>();
        for (NewLogMultiBean picList : picLists) {
            picUrls.add(picList.getUrl());
        }
        // Each content section inflates its own copy of recycler_view with a type icon and an item
        // count, so all five builders share one layout.
        View thingView = LayoutInflater.from(this).inflate(R.layout.recycler_view, null);
        RecyclerView recyclerView_pic = (RecyclerView) thingView.findViewById(R.id.recyclerView);
        ImageView image_log_type = (ImageView) thingView.findViewById(R.id.image_log_type);
        TextView tv_type_number = (TextView) thingView.findViewById(R.id.tv_type_number);
        tv_type_number.setVisibility(View.VISIBLE);
        tv_type_number.setText(picLists.size() + "");
        image_log_type.setImageResource(R.mipmap.icon_log_img);
        recyclerView_pic.setHasFixedSize(true);
        // Nested scrolling is off so the grid does not scroll on its own inside the page.
        recyclerView_pic.setNestedScrollingEnabled(false);
        recyclerView_pic.setItemAnimator(new DefaultItemAnimator());
        // Three columns: seven pictures make rows of 3, 3 and 1.
        recyclerView_pic.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView_pic.addItemDecoration(new RecyclerItemDecoration());
        // Each builder passes a different first argument to its adapter: 1 here, 2 for videos, and
        // 3, 4 and 5 for the voice, location and attachment lists.
        CurrencyAdapter adapter = new CurrencyAdapter(1, picLists, true,false);


        adapter.setOnItemClickListener(new ItemClick(picUrls, picLists));
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long press on any item opens the LongPressDialog through LongClick; returning
                // true consumes the event so no normal click follows.
                new LongClick(picLists.get(position), view).show();
                return true;
            }
        });
        recyclerView_pic.setAdapter(adapter);
        return thingView;
    }

    //视频
    private View getVideosRecycler(List<NewLogMultiBean> videosList) {
        View thingView = LayoutInflater.from(this).inflate(R.layout.recycler_view, null);
        RecyclerView recyclerView_video = (RecyclerView) thingView.findViewById(R.id.recyclerView);
        ImageView image_log_type = (ImageView) thingView.findViewById(R.id.image_log_type);
        image_log_type.setImageResource(R.mipmap.icon_log_video);

        TextView tv_type_number = (TextView) thingView.findViewById(R.id.tv_type_number);
        tv_type_number.setVisibility(View.VISIBLE);
        tv_type_number.setText(videosList.size() + "");
        recyclerView_video.setHasFixedSize(true);
        recyclerView_video.setNestedScrollingEnabled(false);
        recyclerView_video.setItemAnimator(new DefaultItemAnimator());
        recyclerView_video.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView_video.addItemDecoration(new RecyclerItemDecoration());
        final CurrencyAdapter adapter;
        // The third constructor argument is false on 4G and true on other networks; the same is4G
        // test in the click handler decides whether a tap can start a download.
        if (NetworkUtils.is4G()) {
            adapter = new CurrencyAdapter(2, videosList, false,false);
        } else {
            adapter = new CurrencyAdapter(2, videosList, true,false);
        }
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                new LongClick(videosList.get(position), view).show();
                return true;
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A video counts as downloaded only if a file with the item's name exists in the
                // log folder and its size, formatted by FileUtils.getPrintSize, equals the item's
                // size string exactly; anything else takes the download path.
                String filePath = FileUtils.getLogFile().getPath();
                File file = new File(filePath, videosList.get(position).getName());
                String size = videosList.get(position).getSize();
                if (file.exists() && FileUtils.getPrintSize(file.length()).equals(size)) {
                    // The view is reported before the player opens, and that report's reply is not
                    // read.
                    lookResource(videosList.get(position).getDiaryResourceId());

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    LogUtils.e(file.getAbsolutePath());
                    intent.setDataAndType(Uri.fromFile(file), "video/*");
                    startActivity(intent);

                } else {
                    // On 4G the tap asks through WifiTipDialog and starts this item's download
                    // only on confirm; on other networks it shows the "downloading, please wait"
                    // toast.
                    if (NetworkUtils.is4G()) {
                        WifiTipDialog wifiTipDialog = new WifiTipDialog(NewLogDetailActivity.this);
                        wifiTipDialog.setOnDownLoadCall(new WifiTipDialog.OnDownLoadCall() {
                            @Override
                            public void confirmDown() {
                                ((CurrencyAdapter) adapter).startDownload((BaseViewHolder) recyclerView_video.getChildViewHolder(view), position);
                            }

                            @Override
                            public void cancelDown() {
                            }
                        });
                        wifiTipDialog.show();
                    } else {
                        ToastUitl.showToastWithImg("文件下载中 请稍后", ToastUitl.ImgType.ERROR);
                    }
                }
            }
        });
        recyclerView_video.setAdapter(adapter);
        return thingView;
    }

    //语音
    private View getAudiosRecycler(final List<NewLogMultiBean> audioList) {
        // Voice items use a vertical list rather than a grid.
        final BaseQuickAdapter<NewLogMultiBean, BaseViewHolder> addressAdapter = new NewCurrencyAdapter(3, audioList, true,false);
        View thingView = LayoutInflater.from(this).inflate(R.layout.recycler_view, null);
        RecyclerView recyclerView_audio = (RecyclerView) thingView.findViewById(R.id.recyclerView);

        ImageView image_log_type = (ImageView) thingView.findViewById(R.id.image_log_type);
        image_log_type.setImageResource(R.mipmap.icon_log_voice);

        TextView tv_type_number = (TextView) thingView.findViewById(R.id.tv_type_number);
        tv_type_number.setVisibility(View.VISIBLE);
        tv_type_number.setText(audioList.size() + "");
        recyclerView_audio.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_audio.setAdapter(addressAdapter);
        recyclerView_audio.setHasFixedSize(true);
        recyclerView_audio.setNestedScrollingEnabled(false);
        recyclerView_audio.setItemAnimator(new DefaultItemAnimator());
        addressAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                new LongClick(audioList.get(position), view).show();
                return true;
            }
        });
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String filePath = FileUtils.getLogFile().getPath();
                File file = new File(filePath, audioList.get(position).getName());
                String size = audioList.get(position).getSize();
                // Same exists-and-size test as for videos, but no download is offered here, only
                // the toast.
                if (file.exists() && FileUtils.getPrintSize(file.length()).equals(size)) {
                    lookResource(audioList.get(position).getDiaryResourceId());

                    Intent mIntent = new Intent();
                    mIntent.setAction(android.content.Intent.ACTION_VIEW);
                    Uri uri = Uri.fromFile(file);
                    mIntent.setDataAndType(uri, "audio/*");
                    startActivity(mIntent);

                } else {
                    ToastUitl.showToastWithImg("文件下载中 请稍后", ToastUitl.ImgType.ERROR);
                }
            }
        });
        return thingView;
    }

    //地址
    private View getAddressRecycler(final List<NewLogMultiBean> addressList) {
        final BaseQuickAdapter<NewLogMultiBean, BaseViewHolder> addressAdapter = new NewCurrencyAdapter(4, addressList, true,false);
        View thingView = LayoutInflater.from(this).inflate(R.layout.recycler_view, null);
        RecyclerView recyclerView_position = (RecyclerView) thingView.findViewById(R.id.recyclerView);

        ImageView image_log_type = (ImageView) thingView.findViewById(R.id.image_log_type);
        image_log_type.setImageResource(R.mipmap.icon_log_location);

        TextView tv_type_number = (TextView) thingView.findViewById(R.id.tv_type_number);
        tv_type_number.setVisibility(View.VISIBLE);
        tv_type_number.setText(addressList.size() + "");

        recyclerView_position.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_position.setAdapter(addressAdapter);
        recyclerView_position.setHasFixedSize(true);
        recyclerView_position.setNestedScrollingEnabled(false);
        recyclerView_position.setItemAnimator(new DefaultItemAnimator());
        addressAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                new LongClick(addressList.get(position), view).show();
                return true;
            }
        });
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Location taps need no local file; the item's name and url go to
                // LogPositionDetailsActivity as "log_filename" and "longitude".
                lookResource(addressList.get(position).getDiaryResourceId());

                Intent positionIntent = new Intent(NewLogDetailActivity.this, LogPositionDetailsActivity.class);
                positionIntent.putExtra("log_filename", addressList.get(position).getName());
                positionIntent.putExtra("longitude", addressList.get(position).getUrl());
                startActivity(positionIntent);
            }
        });
        return thingView;
    }

    //附件
    private View getAttachmentRecycler(final List<NewLogMultiBean> attachments) {
        final BaseQuickAdapter<NewLogMultiBean, BaseViewHolder> addressAdapter = new NewCurrencyAdapter(5, attachments, true,false);
        View thingView = LayoutInflater.from(this).inflate(R.layout.recycler_view, null);
        RecyclerView recyclerView_position = (RecyclerView) thingView.findViewById(R.id.recyclerView);

        ImageView image_log_type = (ImageView) thingView.findViewById(R.id.image_log_type);
        image_log_type.setImageResource(R.mipmap.icon_log_attach);

        TextView tv_type_number = (TextView) thingView.findViewById(R.id.tv_type_number);
        tv_type_number.setVisibility(View.VISIBLE);
        tv_type_number.setText(attachments.size() + "");

        recyclerView_position.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_position.setAdapter(addressAdapter);
        recyclerView_position.setHasFixedSize(true);
        recyclerView_position.setNestedScrollingEnabled(false);
        recyclerView_position.setItemAnimator(new DefaultItemAnimator());
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String filePath = FileUtils.getLogFile().getPath();
                File file = new File(filePath, attachments.get(position).getName());
                // Attachments only need the file to exist; unlike videos and voice, its size is
                // not compared.
                if (file.exists()) {
                    lookResource(attachments.get(position).getDiaryResourceId());
                    FileUtils.openFile(NewLogDetailActivity.this, file);
                } else {
                    ToastUitl.showToastWithImg("文件下载中 请稍后", ToastUitl.ImgType.ERROR);
                }
            }
        });
        addressAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                new LongClick(attachments.get(position), view).show();
                return true;
            }
        });
        return thingView;
    }
    @Override
    public void seeDetail(LogResourceBean logMultiBean) {
        // "mylog" or "otherlog" tells the resource page whose diary this is, using the same owner
        // test as reBuildUI.
        String mlogType;
        if (TextUtils.equals(createPersonId, LocalDataPackage.getInstance().getUserId())) {
            mlogType = "mylog";
        } else {
            mlogType = "otherlog";
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("logInfo", logMultiBean);
        bundle.putString("creeator", tv_people_name.getText().toString());

        bundle.putString("projectId", LocalDataPackage.getInstance().getProjectId());
        bundle.putString("myorother", mlogType);
        bundle.putString("resourcedetail_fromwhere", "diary");

        Intent intent = new Intent(this, LogdatailsImagesActivity.class);
        intent.putExtra("logfileinfo", bundle);
        // Request 5005; onActivityResult refetches the detail only when this page returns result
        // code 1000.
        startActivityForResult(intent, 5005);
    }

    @Override
    public void relay(LogResourceBean logMultiBean) {
        // Only pictures are forwarded: the file is downloaded first, and the system share chooser
        // receives the downloaded path. The four other named types show the same unsupported
        // toast, and any unknown type does nothing.
        if (TextUtils.equals("img", logMultiBean.getType())) {
            DownLoad.downLoadImg(this, logMultiBean.getUrl(), logMultiBean.getName(), "share", new DownLoad.DownLodSuccess() {
                @Override
                public void downLodSuccess(String downPath) {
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
            ToastUitl.showToastWithImg("资源格式受限，暂时不支持转发此资源文件", ToastUitl.ImgType.ERROR);
        }
    }

    @Override
    public void saveAs(LogResourceBean logMultiBean) {
        // getType() must be non-null because equals is called on it. Only locations are refused;
        // every other type opens WorkChainFolderActivity with a FileBean built from the resource.
        if (logMultiBean.getType().equals("position")) {
            ToastUitl.showToastWithImg("地址信息不支持保存", ToastUitl.ImgType.ERROR);
        } else {
            Intent intent = new Intent(this, WorkChainFolderActivity.class);
            FileBean fileBean = new FileBean(logMultiBean);
            intent.putExtra("saveFile", fileBean);
            startActivity(intent);
        }
    }

    @Override
    public void share(LogResourceBean logMultiBean) {
        // Locations and voice are refused. Other types need the downloaded file, and gonnaShare is
        // stored before the contact picker opens so the 1007 result knows what to send.
        if (TextUtils.equals("position", logMultiBean.getType())) {
            ToastUitl.showToastWithImg("资源格式受限，暂时不支持分享项目好友", ToastUitl.ImgType.ERROR);
        } else if (TextUtils.equals("voice", logMultiBean.getType())) {
            ToastUitl.showToastWithImg("资源格式受限，暂时不支持分享项目好友", ToastUitl.ImgType.ERROR);
        } else {
            String filePath = FileUtils.getLogFile().getPath();
            File file = new File(filePath, logMultiBean.getName());
            if (file.exists()) {
                gonnaShare = logMultiBean;
                Intent intent = new Intent(this, ChooseContactActivity.class);
                intent.putExtra("fromWhere", "editlogPage");
                intent.putExtra("type", 1);
                startActivityForResult(intent, 1007);
            } else {
                ToastUitl.showToastWithImg("文件下载中 请稍后", ToastUitl.ImgType.ERROR);
            }
        }
    }

    @Override
    public void reName(LogResourceBean logMultiBean) {
        // The dialog's cancel and close buttons reach onClick below, while OK calls rename with
        // this resource's id. mEditFileName is reassigned on every call, so rename reads the
        // dialog opened last.
        AlertDialog alertDialog = DialogUtils.getInstance().showDialog(this, R.layout.dialog_fiel_rename);
        mEditFileName = (EditText) alertDialog.findViewById(R.id.edit_rename_file_name);
        mEditFileName.setText(logMultiBean.getName());
        alertDialog.findViewById(R.id.tv_rename_cancle).setOnClickListener(this);
        alertDialog.findViewById(R.id.iv_close_dialog).setOnClickListener(this);
        alertDialog.findViewById(R.id.tv_rename_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rename(logMultiBean.getDiaryResourceId());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Runs the base handler first; only the rename dialog's two dismiss buttons are handled
        // here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_close_dialog://关闭弹框
            case R.id.tv_rename_cancle:
                DialogUtils.getInstance().closeDialog();
                break;
        }
    }

    @Override
    protected void initData() {
        // Sends the detail request (100) and the comment-look request (999). onSucceed has no case
        // for 999, so that reply is not read.
        diaryId = getIntent().getStringExtra("diaryId");
        getLogDetail();
        projectDiaryCommentLook(diaryId);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind wires onViewClicked to the ids listed in its @OnClick; every other view
        // is found with findViewById in initView.
        ButterKnife.bind(this);

    }


    /**
     * Code 100 is the only request whose finish hides the loading bar, and the only one whose
     * reply rebuilds the screen.
     */
    private void getLogDetail() {
        HttpRequest request = HttpRequest.createdPost("projectDiary/detail");
        request.put("diaryId", diaryId);
        request.put("projectId", LocalDataPackage.getInstance().getProjectId());
        request.put("userId", LocalDataPackage.getInstance().getUserId());
        request.request(100, this);

    }

    /**
     * Reports that a resource was opened. Both callbacks are empty, so neither success nor failure
     * changes the screen.
     */
    private void lookResource(String diaryResourceId) {
        RequestMethods.getInstance().detailForResource(this, null, diaryId, diaryResourceId, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });


    }

    /**
     * commentToUserId is the diary creator for a new comment or the tapped author for a reply, as
     * chosen in sendComment. A 200 reply triggers a refetch so the list and counts update.
     */
    private void comment(String commentToUserId, String content) {
        HttpRequest request = HttpRequest.createdPost("projectDiary/addProjectDiaryComment");
        request.put("projectId", LocalDataPackage.getInstance().getProjectId());
        request.put("commentFromUserId", LocalDataPackage.getInstance().getUserId());
        request.put("commentToUserId", commentToUserId);
        request.put("projectDiaryId", diaryId);
        request.put("content", content);
        request.put("commentType", commentType);
        request.request(200, this);

    }

    /**
     * A good reply selects the like button and raises its count locally, with no refetch.
     */
    private void addZan() {
        HttpRequest request = HttpRequest.createdPost("projectDiary/projectDiaryLike");
        request.put("projectId", LocalDataPackage.getInstance().getProjectId());
        request.put("userId", LocalDataPackage.getInstance().getUserId());
        request.put("projectDiaryId", diaryId);
        request.put("type", "0");
        request.request(300, this);

    }

    /**
     * Code 500; a good reply only shows a toast, and the stars stay where the user left them.
     */
    private void projectDiaryScore(Integer score) {
        HttpRequest request = HttpRequest.createdPost("projectDiary/projectDiaryScore");
        request.put("projectId", LocalDataPackage.getInstance().getProjectId());
        request.put("userId", LocalDataPackage.getInstance().getUserId());
        request.put("diaryId", diaryId);
        request.put("score", score);
        request.request(500, this);

    }

    /**
     * Code 400; a good reply closes the screen.
     */
    private void deleteLog() {
        HttpRequest request = HttpRequest.createdPost("projectDiary/delete");
        request.put("diaryId", diaryId);
        request.put("userId", LocalDataPackage.getInstance().getUserId());
        request.request(400, this);

    }

    /**
     * The diaryId parameter hides the field; both callers pass the field itself. Code 2000.
     */
    private void addTitle(String title, String diaryId) {
        HttpRequest request = HttpRequest.createdPost("projectDiary/addDiaryTitle");
        request.put("userId", LocalDataPackage.getInstance().getUserId());
        request.put("diaryId", diaryId);
        request.put("title", title);
        request.request(2000, this);
    }

    /**
     * The diary id is sent under the key resourceId.
     */
    private void projectDiaryCommentLook(String resourceId) {
        HttpRequest request = HttpRequest.createdPost("projectDiary/projectDiaryCommentLook");
        request.put("userId", LocalDataPackage.getInstance().getUserId());
        request.put("projectId", LocalDataPackage.getInstance().getProjectId());
        request.put("resourceId", resourceId);
        request.request(999, this);

    }

    //重命名
    private void rename(String diaryResourceId) {
        // The dialog closes before the name is checked, so after an empty-name toast the user has
        // to open the menu again.
        DialogUtils.getInstance().closeDialog();
        String fileName = mEditFileName.getText().toString();
        if (TextUtils.isEmpty(fileName)) {
            ToastUtils.showShort("文件名不能为空");
        } else {
            RequestMethods.getInstance().fileName(this,
                    3,
                    diaryResourceId,
                    fileName,
                    new Callback<RenameResponse>() {
                        @Override
                        public void onResponse(Call<RenameResponse> call, Response<RenameResponse> response) {
                            // A body code of 200 refetches the detail so the new name shows. Other
                            // codes show the server message when present, and network failures are
                            // ignored.
                            if (response.body().getCode() == 200) {
                                ToastUtils.showShort("编辑成功");
                                getLogDetail();
                            } else {
                                if (response.body().getMsg() != null) {
                                    ToastUtils.showShort(response.body().getMsg().toString());
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<RenameResponse> call, Throwable t) {

                        }
                    }
            );
        }
    }


    /**
     * Bound through ButterKnife in onCreate rather than through onClick.
     */
    @OnClick({R.id.title_leftBack, R.id.ll_log_delete, R.id.tv_dianzan, R.id.tv_new_comment, R.id.ll_log_edit, R.id.tv_add_look_user_log, R.id.tv_add_title, R.id.tv_title_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_leftBack:
                finish();
                break;
            case R.id.ll_log_delete:
                // The selected state comes from reBuildUI: same-day diaries, or later ones with no
                // look users.
                if (msgDetails_del_iv.isSelected()) {
                    DeleteDraftDialog deleteDraftDialog = new DeleteDraftDialog(this);
                    deleteDraftDialog.setDeleteCallBack(this);
                    deleteDraftDialog.show();
                } else {
                    ToastUitl.showToastWithImg("仅当日日志可删除", ToastUitl.ImgType.ERROR);
                }

                break;
            case R.id.ll_log_edit:
                if (msgDetails_Edit_iv.isSelected()) {
                    // Request 10021; onActivityResult refetches only when the edit page returns
                    // result code 200.
                    Intent intent = new Intent(this, NetReEditActivity.class);
                    intent.putExtra("diaryId", diaryId);
                    startActivityForResult(intent, 10021);
                } else {
                    ToastUitl.showToastWithImg("仅当日日志可编辑", ToastUitl.ImgType.ERROR);
                }

                break;

            case R.id.tv_add_title:
                // The add-title dialog starts empty. The typed title is kept in titleNameInput
                // before the 2000 request so the success branch can show it.
                AddTitleDialog addTitleDialog = new AddTitleDialog(this, "");
                addTitleDialog.setOnInputListener(new AddTitleDialog.OnInputListener() {
                    @Override
                    public void onInputTitleOk(String titleName) {
                        titleNameInput = titleName;
                        addTitle(titleName, diaryId);
                    }
                });
                addTitleDialog.show();

                break;
            case R.id.tv_title_name:
                // Only the owner may change an existing title; the dialog opens pre-filled with
                // the current one.
                if (TextUtils.equals(createPersonId, LocalDataPackage.getInstance().getUserId())) {
                    AddTitleDialog addTitleDialog1 = new AddTitleDialog(this, tv_title_name.getText().toString());
                    addTitleDialog1.setOnInputListener(new AddTitleDialog.OnInputListener() {
                        @Override
                        public void onInputTitleOk(String titleName) {
                            titleNameInput = titleName;
                            addTitle(titleName, diaryId);
                        }
                    });
                    addTitleDialog1.show();
                } else {
                    ToastUitl.showToastWithImg("他人日志标题您不可以修改", ToastUitl.ImgType.ERROR);
                }

                break;
            case R.id.tv_dianzan:
                // Likes cannot be undone; a selected button only shows a toast.
                if (!tv_dianzan.isSelected()) {
                    addZan();
                } else {
                    ToastUitl.showToastWithImg("点赞无法取消", ToastUitl.ImgType.ERROR);
                }

                break;
            case R.id.tv_new_comment:
                // Resets commentType so an earlier reply target is not reused; dialog type 1 opens
                // it as a new comment on the diary.
                commentType = "comment";
                CommentDialogFragment commentDialogFragment = new CommentDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                commentDialogFragment.setArguments(bundle);
                commentDialogFragment.show(getFragmentManager(), "CommentDialogFragment");
                break;
            case R.id.tv_add_look_user_log:
                Intent intent1 = new Intent(this, ChooseContactActivity.class);
                intent1.putExtra("fromWhere", "editlogPage");
                // Picks users to add as viewers; the result comes back as request 107.
                startActivityForResult(intent1, 107);
                break;
        }
    }

    @Override
    public String getCommentText() {
        /**
         * 未实现
         */
        return "";
    }

    @Override
    public void setCommentText(String commentTextTemp) {
        /**
         * 未实现
         */
    }

    @Override
    public void sendComment(String commentText) {
        // Any value other than the two handled ones sends nothing.
        switch (commentType) {
            case "comment":
                comment(createPersonId, commentText);
                break;
            case "reply":
                comment(commentFromUserId, commentText);
                break;
        }
    }

    @Override
    public void onDelete() {
        // Runs after DeleteDraftDialog confirms and sends request 400.
        deleteLog();
    }


    @Override
    public void onStart(int what) {

    }

    @Override
    public void onSucceed(int what, com.yanzhenjie.nohttp.rest.Response<String> strData) {
        // Only HTTP 200 is parsed, and each branch then also checks the body code for 200; other
        // HTTP codes are dropped without a message.
        if (strData.responseCode() == 200) {
            switch (what) {
                case 100:
                    NewLogDetailBean bean = JSON.parseObject(strData.get(), new TypeReference<NewLogDetailBean>() {
                    });
                    // A null body or null data leaves the screen as it was.
                    if (bean != null && bean.getCode() == 200) {
                        if (bean.getData() != null) {
                            reBuildUI(bean.getData());
                        }
                    }
                    break;
                case 200:
                    BaseResponse response = JSON.parseObject(strData.get(), new TypeReference<BaseResponse>() {
                    });
                    if (response != null && response.getCode() == 200) {
                        getLogDetail();
                    }
                    break;
                case 300:
                    BaseResponse responseZan = JSON.parseObject(strData.get(), new TypeReference<BaseResponse>() {
                    });
                    if (responseZan != null && responseZan.getCode() == 200) {
                        tv_dianzan.setSelected(true);
                        // Adds one to the number on the button: "5" becomes "6".
                        tv_dianzan.setText((Integer.parseInt(tv_dianzan.getText().toString()) + 1) + "");
                    }
                    break;
                case 400:
                    BaseResponse responseDelete = JSON.parseObject(strData.get(), new TypeReference<BaseResponse>() {
                    });
                    if (responseDelete != null && responseDelete.getCode() == 200) {
                        ToastUitl.showToastWithImg("日志删除成功", ToastUitl.ImgType.SUCCESS);
                        finish();//返回了此处不刷新
                    }
                    break;
                case 500:
                    BaseResponse responseScore = JSON.parseObject(strData.get(), new TypeReference<BaseResponse>() {
                    });
                    if (responseScore != null && responseScore.getCode() == 200) {
                        ToastUitl.showToastWithImg("日志评分成功", ToastUitl.ImgType.SUCCESS);
                    }
                    break;
                case 1001:
                    // Reads mLookUser, which the 107 branch of onActivityResult extends with the
                    // picked contacts marked "unlook" before calling NewLogPresenter.shareLog with
                    // this callback. New entries raise the total but not the seen count: one seen
                    // of two, plus two new, reads seen 2 of 5.
                    BaseResponse baseResponse = JSON.parseObject(strData.get(), new TypeReference<BaseResponse>() {
                    });
                    if (baseResponse.getCode() == 200) {
                        ToastUitl.showToastWithImg("日志分享成功", ToastUitl.ImgType.SUCCESS);
                        newSeePeopleAdapter.setNewData(mLookUser);
                        int totalReadPeople = 0;
                        for (LookUserListBean lookUserListBean : mLookUser) {
                            if (lookUserListBean.getOperationStatus().equals("look")) {
                                totalReadPeople++;
                            }
                        }

                        tv_see_people_number.setText(mLookUser != null ? "(已见" + (totalReadPeople + 1) + "人/共" + (mLookUser.size() + 1) + "人)" : "(已见1人/共1人)");
                    } else {
                        ToastUitl.showToastWithImg("日志分享失败", ToastUitl.ImgType.SUCCESS);
                    }
                    break;
                case 2000:
                    BaseResponse baseResponseTitle = JSON.parseObject(strData.get(), new TypeReference<BaseResponse>() {
                    });
                    // The title replaces the add-title prompt and shows titleNameInput, without a
                    // refetch.
                    if (baseResponseTitle.getCode() == 200) {
                        tv_add_title.setVisibility(View.GONE);
                        tv_title_name.setVisibility(View.VISIBLE);
                        tv_title_name.setText(titleNameInput);
                    }
                    break;

            }
        }
    }

    @Override
    public void onFailed(int what, String msg) {
        // Every failure shows the same network-error toast, whatever the request code.
        ToastUtils.showShort(getResources().getString(R.string.error_net_string));
    }

    @Override
    public void onFinish(int what) {
        // Only the detail request hides the loading bar; other requests leave it as it is.
        if (what == 100) {
            progress_bar_loading.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择好友
        if (RESULT_OK == resultCode && requestCode == 107) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                ArrayList<ContactInfoEntity> mConatcntList = (ArrayList) data.getSerializableExtra("contactpeople");
                if (mConatcntList != null && mConatcntList.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    if (mLookUser == null) {
                        mLookUser = new ArrayList<>();
                    }
                    for (ContactInfoEntity contactInfoEntity : mConatcntList) {
                        if (!TextUtils.equals(LocalDataPackage.getInstance().getUserId(), contactInfoEntity.getUeeId())) {
                            sb.append(contactInfoEntity.getUeeId() + ",");
                            LookUserListBean lookUser = new LookUserListBean();
                            lookUser.setOrgName(contactInfoEntity.getOrgName());
                            lookUser.setDepartmentName(contactInfoEntity.getDepartmentName());
                            lookUser.setUserName(contactInfoEntity.getUserName());
                            lookUser.setOperationStatus("unlook");
                            lookUser.setMainPic(contactInfoEntity.getMainPic());
                            mLookUser.add(lookUser);
                        }
                    }
                    NewLogPresenter.shareLog(LocalDataPackage.getInstance().getUserId(), LocalDataPackage.getInstance().getProjectId(), sb.toString(), diaryId, this);
                }
            }
        }
        // Refetches after re-editing only when the edit page returns result code 200.
        if (requestCode == 10021 && 200 == resultCode) {
            getLogDetail();
        }
        //分享到聊天
        if (requestCode == 1007 && data != null && data.getExtras() != null) {
            ArrayList<ContactInfoEntity> mconatcntList = (ArrayList) data.getSerializableExtra("contactpeople");
            if (mconatcntList != null && mconatcntList.size() > 0) {
                //分享到好友 过滤自己
                if (shareToUsers == null) {
                    shareToUsers = new ArrayList<>();
                } else {
                    shareToUsers.clear();
                }
                for (int i = 0; i < mconatcntList.size(); i++) {
                    if (mconatcntList.get(i).getUeeId() != null && !TextUtils.equals(LocalDataPackage.getInstance().getUserId(), mconatcntList.get(i).getUeeId())) {
                        shareToUsers.add(mconatcntList.get(i));
                    }
                }

                // When not logged in, loginChat is called and sending starts straight after it in
                // the same call; sendFileTo repeats the login check for each contact.
                if (ChatUtils.getInstance().isLogin()) {
                    shareToUsersByChat();
                } else {
                    ChatUtils.getInstance().loginChat();
                    shareToUsersByChat();
                }
            }
        }
        // Refetches after the resource detail page only when it returns result code 1000.
        if (requestCode == 5005 && resultCode == 1000) {
            getLogDetail();
        }
    }

    //调用聊天分享到 聊天界面
    private void shareToUsersByChat() {
        // Each contact's id is lower-cased to form the chat user name; the file path, log folder
        // plus gonnaShare's name, is the same for every contact.
        if (null != shareToUsers) {
            for (ContactInfoEntity entity : shareToUsers) {
                if (!TextUtils.isEmpty(entity.getUeeId())) {
                    String s = entity.getUeeId().toLowerCase();
                    String filePath = FileUtils.getLogFile().getPath() + File.separator + gonnaShare.getName();
                    sendFileTo(filePath, entity.getUserName(), s);
                }
            }
        }
    }

    private void sendFileTo(String path, String toNickname, String toChatUsername) {
        if (!ChatUtils.getInstance().isLogin()) {
            ChatUtils.getInstance().loginChat();
        }
        // Pictures go as image messages, files as file messages and voice as voice messages; "mv"
        // and any other type send nothing. Each successful send shows its own toast, so sharing to
        // three contacts can show three.
        if (TextUtils.equals("img", gonnaShare.getType())) {
            ChatUtils.getInstance().setSingleChatNickName(toNickname).sendImageMessage(path, toChatUsername, chatFragmentHelper, 0, new ChatUtils.ChatDataCallBack() {
                @Override
                public void chatCallBack(Object o) {
                    ToastUtils.showShort("分享成功");
                }
            });
        } else if (TextUtils.equals("file", gonnaShare.getType())) {
            ChatUtils.getInstance().setSingleChatNickName(toNickname).sendFileMessage(path, chatFragmentHelper, 0, toChatUsername, new ChatUtils.ChatDataCallBack() {
                @Override
                public void chatCallBack(Object o) {
                    ToastUtils.showShort("分享成功");
                }
            });
        } else if (TextUtils.equals("mv", gonnaShare.getType())) {
            // 视频不通过聊天分享
        } else if (TextUtils.equals("voice", gonnaShare.getType())) {
            ChatUtils.getInstance().setSingleChatNickName(toNickname).sendVoiceMessage(path, 10, chatFragmentHelper, 0, toChatUsername, new ChatUtils.ChatDataCallBack() {
                @Override
                public void chatCallBack(Object o) {
                    ToastUtils.showShort("分享成功");
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any voice playback on the shared player when the screen is destroyed.
        if (voicePlayer != null) {
            voicePlayer.stop();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Switches the comment dialog to reply mode; commentFromUserId becomes the recipient that
        // sendComment uses. Dialog type 2 shows the author's name.
        commentType = "reply";
        commentFromUserId = commentLists.get(position).getCommentFromUserId();
        CommentDialogFragment commentDialogFragment = new CommentDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        bundle.putString("peopleName", commentLists.get(position).getCommentFromUserName());
        commentDialogFragment.setArguments(bundle);
        commentDialogFragment.show(getFragmentManager(), "CommentDialogFragment");

    }

    /**
     * Opens the image viewer at the tapped index with every picture url of the section, reporting
     * the view first.
     */
    class ItemClick implements BaseQuickAdapter.OnItemClickListener {
        List<String> picUrls;
        List<NewLogMultiBean> picLists;

        public ItemClick(List<String> picUrlsLo, List<NewLogMultiBean> picLists) {
            this.picUrls = picUrlsLo;
            this.picLists = picLists;
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            lookResource(picLists.get(position).getDiaryResourceId());

            Intent intent = new Intent(NewLogDetailActivity.this, ShowImagesActivity.class);
            // The cast holds because getPicsRecycler creates picUrls as an ArrayList.
            intent.putExtra("imageList", (ArrayList<String>) picUrls);
            intent.putExtra("id", position);
            startActivity(intent);
        }
    }

    /**
     * Chooses the LongPressDialog mode, 0 for the owner's diary and 1 otherwise, and centers the
     * dialog on the tapped view's root view.
     */
    private class LongClick {
        private NewLogMultiBean logMultiBean;
        private View view;

        public LongClick(NewLogMultiBean logMultiBean, View view) {
            this.logMultiBean = logMultiBean;
            this.view = view;
        }

        public void show() {
            if (TextUtils.equals(createPersonId, LocalDataPackage.getInstance().getUserId())) {
                LongPressDialog longPressDialog = new LongPressDialog(NewLogDetailActivity.this, 0, logMultiBean, NewLogDetailActivity.this);
                longPressDialog.showAtLocation(view.getRootView(), Gravity.CENTER, 0, 0);
            } else {
                LongPressDialog longPressDialog = new LongPressDialog(NewLogDetailActivity.this, 1, logMultiBean, NewLogDetailActivity.this);
                longPressDialog.showAtLocation(view.getRootView(), Gravity.CENTER, 0, 0);
            }
        }
    }
}

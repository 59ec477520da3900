/*
 * Shows the current project's contact list so the user can pick one or more people, then hands the
 * picks back to the screen that opened it. In initData, the caller's fromWhere extra decides three
 * things: whether a list is created to collect picks, whether the adapter uses single-select (type
 * 1) or multi-select, and which RxBus key carries the answer. Contacts are first drawn from the
 * SQLite cache, keyed by project id and endpoint name. They are then reloaded from the server,
 * which rewrites the cache and redraws the list. Pressing the select button converts the adapter's
 * picks and returns them by an RxBus post, an activity result or a share request, depending on
 * fromWhere.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.BookMemberBean;
import elredor.yingdongkeji.com.threeti.Bean.ChosedPeople;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.request.ContactInfoEntity;
import elredor.yingdongkeji.com.threeti.Bean.response.BaseResponse;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.adapter.ContactsAdapter;
import elredor.yingdongkeji.com.threeti.http.HttpListener;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.presenter.BooksPresenter;
import elredor.yingdongkeji.com.threeti.utils.AnimationUtils;
import elredor.yingdongkeji.com.threeti.utils.DialogUtils;
import elredor.yingdongkeji.com.threeti.utils.MailCountRequest;
import elredor.yingdongkeji.com.threeti.utils.PopWindowUtils;
import elredor.yingdongkeji.com.threeti.utils.RvLineUtils;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.utils.SQLiteCacheHelp;

/**
 * 选择联系人列表
 */

public class ChooseContactActivity extends BaseActivity {
    /**
     * Anchor view for the add-friend popup opened by showAddFriend; bound by ButterKnife as a
     * TextView.
     */
    @BindView(R.id.img_more)
    TextView imgMore;
    /**
     * Id of the item being shared, read from the "shareLog" extra for the shareLog and logdetail
     * cases and sent with the share request.
     */
    private String mLogId;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_select)
    TextView tvSelect;

    /**
     * fromWhere	String	目前包括：editlogPage:编辑日程、forwarding：转发（日程、我的审批、任务、案卷、文件）logdetail:分享日常、shareLog:分享日程
     */
    private String fromWhere;
    @BindView(R.id.rvContactList)
    RecyclerView rvContactList;
    /**
     * Holds the contact list and the current selection; initData, loadData and the select button
     * all read or fill it, so it must exist before they run.
     */
    private ContactsAdapter contactsAdapter;
    /**
     * Picks converted to ContactInfoEntity for sending back; stays null unless a case in
     * initData's switch creates it.
     */
    private ArrayList<ContactInfoEntity> contactInfo;
    private SQLiteCacheHelp cacheHelp;
    /**
     * A value of 1 selects single-pick mode; any other value, including the default 0, selects
     * multi-pick mode.
     */
    private int type;
    /**
     * Event key the caller listens on for the RxBus post that carries the result.
     */
    private String rxBusCallBackKey;

    /**
     * Short form that passes only fromWhere, so type reads as 0 (multi-select) and no RxBus key is
     * set.
     */
    public static void startAction(Activity startActivityContext, String fromWhere) {
        Intent intent = new Intent(startActivityContext, ChooseContactActivity.class);
        intent.putExtra("fromWhere", fromWhere);
        startActivityContext.startActivity(intent);
    }

    /**
     * Full form used when the result goes back through RxBus: type chooses single (1) or multi
     * selection, and rxBusCallBackKey names the event the caller subscribes to.
     */
    public static void startAction(Activity startActivityContext, String fromWhere, int type, String rxBusCallBackKey) {
        Intent intent = new Intent(startActivityContext, ChooseContactActivity.class);
        intent.putExtra("fromWhere", fromWhere);
        intent.putExtra("type", type);
        intent.putExtra("rxBusCallBackKey", rxBusCallBackKey);
        startActivityContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_contact;
    }

    @Override
    protected void initView() {
        // Bound views stay null until this call, so it has to come before any of them is used
        // below.
        ButterKnife.bind(this);
        rvContactList.setLayoutManager(new LinearLayoutManager(this));
        rvContactList.addItemDecoration(RvLineUtils.get1pxLine(this));
        rvContactList.setAdapter(contactsAdapter = new ContactsAdapter(this, false));
        tvTitle.setText("通讯录");
        AnimationUtils.viewSetClickAnimation(tvSelect);
    }

    @Override
    protected void initData() {
        // Without extras nothing in the switch runs, so fromWhere stays null and type stays 0.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            fromWhere = b.getString("fromWhere");
            // Each case reads type, plus the callback key where the result goes back over RxBus.
            // Only cases that create contactInfo can collect selections into it. project_finish
            // and project_exitdelete leave it null.
            switch (fromWhere) {
                case "editlogPage":
                    contactInfo = new ArrayList<>(); //初始化，用于add进数值
                    type = b.getInt("type", 0);
                    break;
                case "shareLog":
                    contactInfo = new ArrayList<>(); //初始化，用于add进数值
                    mLogId = b.getString("shareLog");
                    type = b.getInt("type", 0);
                    break;
                case "logdetail":
                    contactInfo = new ArrayList<>(); //初始化，用于add进数值
                    mLogId = b.getString("shareLog");
                    type = b.getInt("type", 0);
                    break;
                case "forwarding":
                    contactInfo = new ArrayList<>(); //初始化，用于add进数值
                    type = b.getInt("type", 0);
                    rxBusCallBackKey = b.getString("rxBusCallBackKey", "");
                    break;
                case "fileSharing":
                    contactInfo = new ArrayList<>(); //初始化，用于add进数值
                    type = b.getInt("type", 0);
                    rxBusCallBackKey = b.getString("rxBusCallBackKey", "");
                    break;
                case "approvelSelectPerson"://审批增加抄送人或审批人
                    contactInfo = new ArrayList<>(); //初始化，用于add进数值
                    type = b.getInt("type", 0);
                    rxBusCallBackKey = b.getString("rxBusCallBackKey", "");
                    break;
                case "chatperson":
                    contactInfo = new ArrayList<>(); //初始化，用于add进数值
                    type = b.getInt("type", 0);
                    rxBusCallBackKey = b.getString("rxBusCallBackKey", "");
                    break;
                case "chataddperson":
                    contactInfo = new ArrayList<>(); //初始化，用于add进数值
                    type = b.getInt("type", 0);
                    rxBusCallBackKey = b.getString("rxBusCallBackKey", "");
                    break;
                case "project_personal":
                    contactInfo = new ArrayList<>(); //初始化，用于add进数值
                    // The project_ cases read the same extras through getIntent(); getStringExtra
                    // has no default, so a missing key yields null here rather than an empty
                    // string.
                    type = getIntent().getIntExtra("type", 0);
                    rxBusCallBackKey = getIntent().getStringExtra("rxBusCallBackKey");
                    LogUtils.i("选择联系人：type：" + type);
                    break;
                case "project_finish":
                    type = getIntent().getIntExtra("type", 0);
                    rxBusCallBackKey = getIntent().getStringExtra("rxBusCallBackKey");
                    LogUtils.i("选择联系人：type：" + type);
                    break;
                case "project_exitdelete":
                    type = getIntent().getIntExtra("type", 0);
                    rxBusCallBackKey = getIntent().getStringExtra("rxBusCallBackKey");
                    LogUtils.i("选择联系人：type：" + type);
                    break;
                case "filter_friend":
                    contactInfo = new ArrayList<>(); //初始化，用于add进数值
                    type = b.getInt("type", 0);
                    rxBusCallBackKey = b.getString("rxBusCallBackKey", "");
                    break;
                default:
                    break;
            }
        }
        // The second flag of setSelectMode follows type: true for a single pick (type 1), false
        // for any other value.
        if (type == 1) {
            //单选
            contactsAdapter.setSelectMode(true, true);
        } else {
            contactsAdapter.setSelectMode(true, false);
        }
        // The cached list is drawn first so the screen fills before the server call in loadData
        // returns; a missing or empty cache entry skips that step.
        cacheHelp = new SQLiteCacheHelp(ChooseContactActivity.this);
        // The cache key is the current project id plus the endpoint name; loadData writes under
        // the same pair.
        String s = cacheHelp.readable().query(LocalDataPackage.getInstance().getProjectId(), "orgDepartment/searchLinkmanList");
        if (!TextUtils.isEmpty(s)) {
            initData(s);
        }
        loadData();
    }

    /**
     * Passes raw response text to the adapter; it is used for both the cached copy and the fresh
     * server copy.
     */
    private void initData(String s) {
        contactsAdapter.set(s);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void loadData() {
        // Fetches contacts for the current project; on success it stores the raw response under
        // the same cache key that initData reads, then redraws the list from it.
        BooksPresenter.initBooks(LocalDataPackage.getInstance().getProjectId(), new HttpListener() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                cacheHelp.writable().insert(LocalDataPackage.getInstance().getProjectId(), "orgDepartment/searchLinkmanList", response.get()).commit();
                initData(response.get());
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }


    /**
     * One handler for the five bound views, dispatched by view id.
     */
    @OnClick({R.id.img_back, R.id.img_more, R.id.tv_invitation_friend, R.id.tv_select, R.id.tv_invitation_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                ChooseContactActivity.this.finish();
                break;
            case R.id.img_more:
                //添加朋友
                showAddFriend();
                break;
            case R.id.tv_invitation_friend:
                //邀请好友界面
                startActivity(new Intent(this, NewInviteJoinProjectActivity.class));
                break;
            case R.id.tv_select:
                //单选
                if (type == 1) {
                    String userId;
                    //单选
                    if (contactsAdapter.getSelectUser() != null) {
                        userId = contactsAdapter.getSelectUser().getUserId();
                    } else {
                        userId = "";
                    }
                    // For the three project_ cases a selection is required and cannot be the
                    // logged-in user; the result is a ChosedPeople carrying id, level and
                    // department, posted under rxBusCallBackKey.
                    if (TextUtils.equals("project_personal", fromWhere) || TextUtils.equals("project_finish", fromWhere) || TextUtils.equals("project_exitdelete", fromWhere)) {
                        if (TextUtils.isEmpty(userId)) {
                            ToastUtils.showShort("请选指定人");
                            break;
                        }
                        if (TextUtils.equals(LocalDataPackage.getInstance().getUserId(), userId)) {
                            ToastUtils.showShort("指定人不能是自己");
                            break;
                        }
                        ChosedPeople chosedPeople = new ChosedPeople();
                        chosedPeople.setUserId(userId);
                        chosedPeople.setLevel(contactsAdapter.getSelectUser().getLevel());
                        chosedPeople.setDepartmentId(contactsAdapter.getSelectUser().getDepartmentId());
                        RxBus.getInstance().post(rxBusCallBackKey, chosedPeople);
                        finish();
                        break;
                    }
                    // Posts the list even when no user is selected, in which case the posted list
                    // is empty.
                    if (fromWhere.equals("approvelSelectPerson")) {
                        if (contactsAdapter.getSelectUser() != null) {
                            BookMemberBean bookMemberBean = contactsAdapter.getSelectUser();
                            ContactInfoEntity contactInfoEntity = bookMemberBean.createContactInfo();
                            contactInfo.add(contactInfoEntity);
                        }
                        RxBus.getInstance().post(rxBusCallBackKey, contactInfo);
                        finish();
                        break;
                    }
                    // Returns the picks to the caller as an activity result under "contactpeople"
                    // with RESULT_OK.
                    if (fromWhere.equals("editlogPage")) {
                        if (contactsAdapter.getSelectUser() != null) {
                            contactInfo.add(contactsAdapter.getSelectUser().createContactInfo());
                        }
                        Intent intent = new Intent();
                        intent.putExtra("contactpeople", contactInfo);
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    }
                } else {
                    //多选
                    List<BookMemberBean> bookMemberBeans = contactsAdapter.getSelectUserList();
                    for (BookMemberBean memberBean : bookMemberBeans) {
                        if (fromWhere.equals("editlogPage") || fromWhere.equals("approvelSelectPerson") || fromWhere.equals("chatperson") || fromWhere.equals("forwarding") || fromWhere.equals("fileSharing") || fromWhere.equals("chataddperson") || fromWhere.equals("filter_friend") || fromWhere.equals("shareLog") || fromWhere.equals("logdetail")) {
                            ContactInfoEntity contactInfoEntity = memberBean.createContactInfo();
                            contactInfo.add(contactInfoEntity);
                        }
                    }
                    // Builds a comma-joined string of distinct user ids: List.toString gives "[u1,
                    // u2]", the brackets are cut off and the spaces removed, so ids u1, u2, u1
                    // give "u1,u2". An empty string means nothing was picked and stops the handler
                    // here.
                    List<String> stringList = new ArrayList<>();
                    for (int i = 0; i < contactInfo.size(); i++) {
                        if (!stringList.contains(contactInfo.get(i).getUeeId())) {
                            stringList.add(contactInfo.get(i).getUeeId());
                        }
                    }
                    String s = stringList.toString();
                    String substring = s.substring(1, s.length() - 1);
                    String replace = substring.replace(" ", "");
                    if (TextUtils.isEmpty(replace)) {
                        ToastUtils.showShort("请选择联系人");
                        break;
                    }
                    // Same activity-result return as the single-select editlogPage case.
                    if (fromWhere.equals("editlogPage")) {
                        Intent intent = new Intent();
                        intent.putExtra("contactpeople", contactInfo);
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    }
                    if (fromWhere.equals("approvelSelectPerson")) {
                        // Type 1 posts only when exactly one contact was picked; type 2 needs at
                        // least one. Any other type does nothing, and the screen stays open.
                        switch (type) {
                            case 1:
                                //单选
                                if (contactInfo.size() > 1) {
                                    ToastUtils.showShort("只能选择一个联系人");
                                    break;
                                }
                                if (contactInfo.size() == 0) {
                                    ToastUtils.showShort("请选择联系人");
                                    break;
                                }

                                RxBus.getInstance().post(rxBusCallBackKey, contactInfo);
                                finish();
                                break;
                            case 2:
                                //多选
                                if (contactInfo.size() == 0) {
                                    ToastUtils.showShort("请选择联系人");
                                    break;
                                }
                                RxBus.getInstance().post(rxBusCallBackKey, contactInfo);
                                finish();
                                break;
                            default:

                                break;
                        }
                        break;
                    }
                    if (fromWhere.equals("filter_friend")) {
                        if (contactInfo.size() == 0) {
                            ToastUtils.showShort("请选择联系人");
                            break;
                        }
                        RxBus.getInstance().post(rxBusCallBackKey, contactInfo);
                        finish();
                        break;
                    }
                    if (fromWhere.equals("chatperson") || fromWhere.equals("chataddperson")) {
                        if (contactInfo.size() == 0) {
                            ToastUtils.showShort("请选择联系人");
                            break;
                        }
                        RxBus.getInstance().post(rxBusCallBackKey, contactInfo);
                        finish();
                        break;
                    }

                    // Posted under the fixed key "forwarding", not under rxBusCallBackKey.
                    if (fromWhere.equals("forwarding")) {
                        RxBus.getInstance().post("forwarding", contactInfo);
                        finish();
                        break;
                    }
                    // Returns an activity result with code 12345 instead of RESULT_OK, so the
                    // caller has to check for that code.
                    if (fromWhere.equals("fileSharing")) {
                        Intent intent = new Intent();
                        intent.putExtra("contactInfo", contactInfo);
                        setResult(12345, intent);
                        finish();
                        break;
                    }
                    // Rejects an empty list, and rejects a single pick that is the logged-in user;
                    // a pick of several people that includes the user passes.
                    if (TextUtils.equals("project_personal", fromWhere)) {
                        if (contactInfo.size() == 0) {
                            ToastUtils.showShort("请选指定人");
                            break;
                        }
                        if (contactInfo != null && contactInfo.size() == 1 && TextUtils.equals(LocalDataPackage.getInstance().getUserId(), contactInfo.get(0).getUeeId())) {
                            ToastUtils.showShort("指定人不能是自己");
                            break;
                        }
                        RxBus.getInstance().post(rxBusCallBackKey, contactInfo);
                        finish();
                        break;
                    }
                    // The remaining cases share the item with the picked ids: shareLog shares it
                    // as "schedule" and logdetail as "diary"; any other fromWhere that reaches
                    // here sends a null resourceType.
                    String resourceType = null;
                    if (fromWhere.equals("shareLog")) {
                        resourceType = "schedule";
                    } else if (fromWhere.equals("logdetail")) {
                        resourceType = "diary";
                    }
                    // Sends the comma-joined ids with mLogId. The screen closes only when the
                    // response code is 200; any other code, and any failure, leaves it open with
                    // no message.
                    RequestMethods.getInstance().sharelog(this, replace, mLogId, resourceType, new retrofit2.Callback<BaseResponse>() {
                        @Override
                        public void onResponse(Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                            if (response.body().getCode() == 200) {
                                ToastUtils.showShort("分享成功");
                                ChooseContactActivity.this.finish();
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResponse> call, Throwable t) {

                        }
                    });
                }
                break;
            case R.id.tv_invitation_rule:
                //邀请规则
                AlertDialog pointDatDialog_date = DialogUtils.getInstance().showDialog(this, R.layout.dialog_approver_rule);
                ImageView img_approver_rule = (ImageView) pointDatDialog_date.findViewById(R.id.img_approver_rule);
                img_approver_rule.setBackgroundResource(R.drawable.inviter_rule);
                img_approver_rule.setOnClickListener(this);
                break;
            default:
                break;
        }
    }

    /**
     * Receives clicks from views that were given this activity as their listener, here the rule
     * image; super.onClick runs first.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_approver_rule:
                DialogUtils.getInstance().closeDialog();
                break;
        }
    }

    /**
     * 添加朋友弹出框
     */
    private void showAddFriend() {
        // Inflates the add-contact popup anchored to imgMore; its two entries open the approval
        // screen and the role message screen.
        View pop_message = LayoutInflater.from(this).inflate(R.layout.pop_add_contact, null);
        PopWindowUtils.showPopWindow(this, pop_message, imgMore, 20, 20);
        TextView tv_friend_jduge = (TextView) pop_message.findViewById(R.id.tv_pop_friend_jduge);
        TextView tv_role = (TextView) pop_message.findViewById(R.id.tv_pop_role);

        // Without a count bean the two entries are shown without badges.
        if (MailCountRequest.getInstance().getMainCountBean() != null) {
            MailCountRequest.getInstance().BadgeView(this, tv_friend_jduge, MailCountRequest.getInstance().getMainCountBean().getAgreeJoinProject());
            MailCountRequest.getInstance().BadgeView(this, tv_role, MailCountRequest.getInstance().getMainCountBean().getAgreeRoleConver());
        }

        tv_friend_jduge.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChooseContactActivity.this, ApproverAvtivity.class));
            }
        });

        tv_role.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChooseContactActivity.this, RoleMessageListActivity.class));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

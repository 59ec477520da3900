/*
 * Loads one approval record by the id passed in the intent and fills a detail screen: a status
 * badge, the applicant, title, times, start and end positions, one row per resource, a grid of
 * look-people names and a horizontal chain of approver heads. Tapping a head enlarges it, fills
 * the bubble with that approver's result and times, and 200 ms later run() moves the bubble arrow
 * under it. While the chain is built, getOneApproval records lastAgree and lastDisagree, and
 * resetView then reads them to pick which head to click automatically. The handle and edit screens
 * are started for a result, and a result code of 500 from either one resets lastAgree and reloads.
 */
package elredor.yingdongkeji.com.threeti.approval;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Activity.LogPositionDetailsActivity;
import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.BubbleLayout;
import elredor.yingdongkeji.com.threeti.View.RCImageView;
import elredor.yingdongkeji.com.threeti.http.DownLoad;
import elredor.yingdongkeji.com.threeti.requestinterface.ApiService;
import elredor.yingdongkeji.com.threeti.utils.FormatUtils;
import elredor.yingdongkeji.com.threeti.utils.RetrofitUtils;
import elredor.yingdongkeji.com.threeti.utils.ScreenUtils;
import elredor.yingdongkeji.com.threeti.utils.TimeUtils;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;
import elredor.yingdongkeji.com.threeti.utils.imageloader.ImageLoaderUtil;

//审批详情
public class ApprovalProcessActivity extends BaseActivity implements Runnable {

    /**
     * Read from the "approvalId" intent extra in initView and sent as "approveId" by
     * getApprovalDetail, so it must be set before loadData runs.
     */
    String approvalId = "";
    LinearLayout ll_fujian_view, ll_approval_list, ll_chaosongren_info, ll_fujian_parent, ll_address_info;
    TextView tv_goto_approval, tv_next_shenpiren, tv_shenqingren_info,
            tv_shenqing_type, tv_shenpi_content, tv_shenqing_title, tv_fujian_number,
            tv_event_start_time, tv_event_end_time, tv_duration;
    RecyclerView recyclerView_approval_list;
    RCImageView rciv_people_head;

    /**
     * Recreated on every resetView over approvePeopleList; its onUpdate sizes each head by
     * isSelected and picks the stroke colour from colorIndex.
     */
    private CommonRecyclerAdapter<ApprovalBean.DataBean.ApprovePeopleListBean> approvePeopleAdapter;

    /**
     * Replaced by the server list in resetView, read by the adapter and by
     * getAllOrgIds/getSameIdList, and passed serialized to the edit screen.
     */
    private List<ApprovalBean.DataBean.ApprovePeopleListBean> approvePeopleList = new ArrayList<>();

    /**
     * Stroke colours chosen by an item's colorIndex in the adapter's onUpdate switch.
     */
    int[] randomColors = {Color.parseColor("#009cff"), Color.parseColor("#ea944c"), Color.parseColor("#5e5ff1"),
            Color.parseColor("#4f9861"), Color.parseColor("#e54c4f"), Color.parseColor("#ac46f2"),
            Color.parseColor("#5ba0f3"), Color.parseColor("#70d256"), Color.parseColor("#8469d5")
    };

    /**
     * Status text colours chosen in setPopInfo: index 0 for "Y", 1 when the viewed approver is the
     * current one and still "O", 2 for any other "O", 3 for "N".
     */
    private int[] colors = {Color.parseColor("#027535"), Color.parseColor("#fc3901"),
            Color.parseColor("#181818"), Color.parseColor("#ff0000")};

    String shenqingrenHead = "";
    String approveStatus = "";

    /**
     * Child index of the last chain entry whose agree is "N"; the default 0 means the first head
     * is clicked for status "2" when no entry is "N".
     */
    private int lastDisagree = 0;
    /**
     * Child index of the first chain entry whose agree is "O", with -1 meaning none seen yet;
     * getOneApproval only writes it while it is -1, so it must be reset to -1 before each reload
     * or the old index would stay.
     */
    private int lastAgree = -1;
    /**
     * Keeps the last chosen status colour, so an agree value matching no case in setPopInfo leaves
     * the previous colour on the status text.
     */
    int thisColor = colors[0];

    /**
     * Copied from the data in resetView; onClick opens the position screen only when the
     * description, longitude and latitude of that end are all non-empty.
     */
    private String latitude = "";
    private String longitude = "";
    private String location = "";
    private String endLatitude = "";
    private String endLongitude = "";
    private String endLocation = "";


    @Override
    protected int getLayoutId() {
        return R.layout.ac_approval_process;
    }

    NestedScrollView nestedScrollView;
    TextView tv_approval_address_start;
    TextView tv_approval_address_end;
    TextView tv_create_time;
    GridLayout gridLayout;
    ImageView img_approval_state;
    LinearLayout ll_approval_time_info;

    @Override
    protected void initView() {
        ll_fujian_view = (LinearLayout) findViewById(R.id.ll_fujian_view);
        ll_chaosongren_info = (LinearLayout) findViewById(R.id.ll_chaosongren_info);
        ll_fujian_parent = (LinearLayout) findViewById(R.id.ll_fujian_parent);
        ll_address_info = (LinearLayout) findViewById(R.id.ll_address_info);

        ll_approval_list = (LinearLayout) findViewById(R.id.ll_approval_list);
        recyclerView_approval_list = (RecyclerView) findViewById(R.id.recyclerView_approval_list);

        tv_goto_approval = (TextView) findViewById(R.id.tv_goto_approval);
        tv_next_shenpiren = (TextView) findViewById(R.id.tv_next_shenpiren);
        tv_shenqingren_info = (TextView) findViewById(R.id.tv_shenqingren_info);

        tv_shenqing_title = (TextView) findViewById(R.id.tv_shenqing_title);
        tv_fujian_number = (TextView) findViewById(R.id.tv_fujian_number);
        tv_shenqing_type = (TextView) findViewById(R.id.tv_shenqing_type);
        tv_shenpi_content = (TextView) findViewById(R.id.tv_shenpi_content);

        rciv_people_head = (RCImageView) findViewById(R.id.rciv_people_head);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nestedScrollView);

        tv_event_start_time = (TextView) findViewById(R.id.tv_event_start_time);
        tv_event_end_time = (TextView) findViewById(R.id.tv_event_end_time);
        tv_approval_address_start = (TextView) findViewById(R.id.tv_approval_address_start);
        tv_approval_address_end = (TextView) findViewById(R.id.tv_approval_address_end);

        tv_create_time = (TextView) findViewById(R.id.tv_create_time);
        tv_duration = (TextView) findViewById(R.id.tv_duration);

        gridLayout = (GridLayout) findViewById(R.id.gridLayout);
        img_approval_state = (ImageView) findViewById(R.id.img_approval_state);

        // The activity itself is the listener, and onClick dispatches on the view id.
        tv_goto_approval.setOnClickListener(this);
        tv_approval_address_start.setOnClickListener(this);
        tv_approval_address_end.setOnClickListener(this);
        findViewById(R.id.tv_edit_shenpiren).setOnClickListener(this);
        approvalId = getIntent().getStringExtra("approvalId");


        // The bubble views must be found here because setPopInfo and run() use them once the first
        // head is clicked.
        findBubbleInfo();

    }

    private BubbleLayout bubble_view;
    RCImageView pop_rciv_people_head;
    TextView tv_people_name;
    TextView tv_approval_status;
    TextView tv_receive_time;
    TextView tv_approval_time;
    TextView tv_approval_duration;
    TextView tv_pop_shenpi_content;

    /**
     * Looks up the bubble and the views inside it that setPopInfo fills for the selected approver.
     */
    private void findBubbleInfo() {
        bubble_view = (BubbleLayout) findViewById(R.id.bubble_view);
        pop_rciv_people_head = (RCImageView) findViewById(R.id.pop_rciv_people_head);
        tv_people_name = (TextView) findViewById(R.id.tv_people_name);
        tv_approval_status = (TextView) findViewById(R.id.tv_approval_status);
        tv_receive_time = (TextView) findViewById(R.id.tv_receive_time);
        tv_approval_time = (TextView) findViewById(R.id.tv_approval_time);
        tv_approval_duration = (TextView) findViewById(R.id.tv_approval_duration);
        tv_pop_shenpi_content = (TextView) findViewById(R.id.tv_pop_shenpi_content);
        ll_approval_time_info = (LinearLayout) findViewById(R.id.ll_approval_time_info);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    /**
     * Only starts the request; the screen is filled later, when the response arrives.
     */
    @Override
    protected void loadData() {
        getApprovalDetail();
    }

    /**
     * Creates a service, sends approveId and projectId, and enqueues the call, so resetView runs
     * from the Retrofit callback and not inside this method.
     */
    private void getApprovalDetail() {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Map<String, String> param = new HashMap<>();
        param.put("approveId", approvalId);
        param.put("projectId", LocalDataPackage.getInstance().getProjectId());
        Call<ApprovalBean> responseCall = apiService.getApproveInfoById(param);
        responseCall.enqueue(new Callback<ApprovalBean>() {
            @Override
            public void onResponse(Call<ApprovalBean> call, Response<ApprovalBean> response) {
                // Only an HTTP 200 with a body and non-null data counts as success; everything
                // else, like onFailure, shows the network error toast and leaves the screen as it
                // was.
                if (response != null && response.code() == 200 && response.body() != null && response.body().getData() != null) {
                    resetView(response.body().getData());
                } else {
                    ToastUitl.showShort(getResources().getString(R.string.error_net_string));
                }

            }

            @Override
            public void onFailure(Call<ApprovalBean> call, Throwable t) {
                ToastUitl.showShort(getResources().getString(R.string.error_net_string));
            }
        });
    }

    /**
     * Fills every section from one DataBean and can run again on reload, so the grid, the resource
     * rows and the chain are cleared before being rebuilt; the status badge switch is repeated at
     * the end, after the chain exists, so a head can be clicked.
     */
    private void resetView(ApprovalBean.DataBean dataBean) {
        approveStatus = dataBean.getApproveStatus();
        // "0" hides the badge, while "1" and "2" show the agree or disagree image; other values
        // leave the badge unchanged.
        switch (approveStatus) {
            case "0":
                img_approval_state.setVisibility(View.GONE);
                break;
            case "1":
                img_approval_state.setVisibility(View.VISIBLE);
                img_approval_state.setImageResource(R.drawable.icon_aooroval_agree);
                break;
            case "2":
                img_approval_state.setVisibility(View.VISIBLE);
                img_approval_state.setImageResource(R.drawable.icon_aooroval_disagree);
                break;
        }
        if (dataBean.getApprovePeoplePO() != null) {
            // Kept for getOneApproval and setPopInfo, which compare user ids against it, and for
            // the tv_goto_approval click.
            currentApprovalPeople = dataBean.getApprovePeoplePO();
            tv_next_shenpiren.setText(saveToNumber(true, dataBean.getApprovePeoplePO().getOrgName(),
                    dataBean.getApprovePeoplePO().getDepartmentName(), dataBean.getApprovePeoplePO().getTrueName()));
            // The button is shown only when the status is "0" and the current approver's user id
            // equals the logged-in user's id; each other path hides it.
            if (dataBean.getApprovePeoplePO() != null && approveStatus.equals("0")) {
                if (dataBean.getApprovePeoplePO().getUserId().equals(LocalDataPackage.getInstance().getUserId())) {
                    tv_goto_approval.setVisibility(View.VISIBLE);
                } else {
                    tv_goto_approval.setVisibility(View.GONE);
                }
            } else {
                tv_goto_approval.setVisibility(View.GONE);
            }
        } else {
            tv_goto_approval.setVisibility(View.GONE);
        }

        shenqingrenHead = dataBean.getApplyUserUrl();
        ImageLoaderUtil.getInstance().loadImage(dataBean.getApplyUserUrl(), rciv_people_head);
        tv_shenqingren_info.setText(saveToNumber(true, dataBean.getOrgShortName(),
                dataBean.getDepartmentName(), dataBean.getApplyUserName()));

        tv_shenqing_title.setText(dataBean.getTitle());
        tv_event_start_time.setText(dataBean.getBeginTime());
        tv_event_end_time.setText(dataBean.getEndTime());
        // createTime arrives as a string of a long timestamp and is parsed before formatting.
        tv_create_time.setText(TimeUtils.transferLongToYearMonthDay(Long.valueOf(dataBean.getCreateTime())));
        // Duration is shown with the unit suffix, so "3" becomes "3天".
        tv_duration.setText(dataBean.getDuration() + "天");

        // Visibility of the whole address row depends only on the start description; the end text
        // is filled either way.
        if (TextUtils.isEmpty(dataBean.getPositionDesc())) {
            ll_address_info.setVisibility(View.GONE);
        } else {
            ll_address_info.setVisibility(View.VISIBLE);
        }

        tv_approval_address_start.setText(dataBean.getPositionDesc());
        tv_approval_address_end.setText(dataBean.getPositionDescEnd());

        latitude = dataBean.getPositionBdLatitude();
        longitude = dataBean.getPositionBdLongitude();
        location = dataBean.getPositionDesc();
        endLatitude = dataBean.getPositionBdLatitudeEnd();
        endLongitude = dataBean.getPositionBdLongitudeEnd();
        endLocation = dataBean.getPositionDescEnd();

        if (dataBean.getResourceList() != null && dataBean.getResourceList().size() != 0) {
            tv_fujian_number.setText("" + dataBean.getResourceList().size());
            tv_fujian_number.setVisibility(View.GONE);
        } else {
            tv_fujian_number.setText("0");
            tv_fujian_number.setVisibility(View.GONE);
        }

        // Joins the type levels with "-", skipping an empty second or third level; for example
        // "A", "B" and "" give "A-B".
        StringBuilder builder = new StringBuilder();
        builder.append(dataBean.getLevelTypeOne());
        if (!TextUtils.isEmpty(dataBean.getLevelTypeTwo()))
            builder.append("-").append(dataBean.getLevelTypeTwo());
        if (!TextUtils.isEmpty(dataBean.getLevelTypeThree()))
            builder.append("-").append(dataBean.getLevelTypeThree());
        tv_shenqing_type.setText(builder.toString());
        tv_shenpi_content.setText(dataBean.getContent());

        // Cleared first so a reload does not append the names a second time.
        gridLayout.removeAllViews();

        if (dataBean.getLookPeopleList() != null && dataBean.getLookPeopleList().size() > 0) {
            ll_chaosongren_info.setVisibility(View.VISIBLE);
            setCopyPersonView(dataBean.getLookPeopleList());
        } else {
            ll_chaosongren_info.setVisibility(View.GONE);
        }

        // One row is inflated per resource, and clicking a row hands its url and name to
        // FuJianItemClick.
        ll_fujian_view.removeAllViews();
        if (dataBean.getResourceList() != null && dataBean.getResourceList().size() > 0) {
            ll_fujian_parent.setVisibility(View.VISIBLE);
            for (ApprovalBean.DataBean.ResourceListBean resourceListBean : dataBean.getResourceList()) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_newmsgdetails_fils, null);
                TextView mName = (TextView) view.findViewById(R.id.item_msgFile_name_tv);
                ImageView mIcon = (ImageView) view.findViewById(R.id.item_msgFile_icon_iv);
                //设置数据
                String fileName = resourceListBean.getName();
                // With an empty name the row keeps the layout's default icon and text but still
                // gets the click listener.
                if (!TextUtils.isEmpty(fileName)) {
                    //设置图标，
                    FormatUtils.initIcon(mIcon, fileName, resourceListBean.getUrl());
                    // A size is shown in full-width parentheses, for example "a.pdf" and "2MB"
                    // give "a.pdf（2MB）".
                    if (!TextUtils.isEmpty(resourceListBean.getSize()))
                        mName.setText(fileName + "（" + resourceListBean.getSize() + "）");
                    else
                        mName.setText(fileName);
                }
                view.setOnClickListener(new FuJianItemClick(resourceListBean));
                ll_fujian_view.addView(view);
            }
        } else {
            ll_fujian_parent.setVisibility(View.GONE);
        }

        // When the list is null, the earlier chain and list stay as they were, and the status
        // switch below clicks among the old children.
        if (dataBean.getApprovePeopleList() != null) {
            approvePeopleList = dataBean.getApprovePeopleList();
            approvePeopleAdapter = new CommonRecyclerAdapter<ApprovalBean.DataBean.ApprovePeopleListBean>(this, R.layout.item_new_approval_people, approvePeopleList) {
                @Override
                public void onUpdate(BaseAdapterHelper helper, ApprovalBean.DataBean.ApprovePeopleListBean item, int position) {
                    helper.setText(R.id.tv_name, item.getTrueName());
                    RCImageView head = (RCImageView) helper.getView(R.id.eiv_head);
                    ImageLoaderUtil.getInstance().loadImage(item.getMainPic(), head);

                    // The arrow after the last item is hidden because nothing follows it.
                    if (approvePeopleList.size() == position + 1) {
                        helper.setVisible(R.id.ll_arrow, false);
                    } else {
                        helper.setVisible(R.id.ll_arrow, true);
                    }

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    if (item.isSelected()) {
                        params.width = ScreenUtils.px(50);
                        params.height = ScreenUtils.px(50);
                    } else {
                        params.width = ScreenUtils.px(40);
                        params.height = ScreenUtils.px(40);
                    }

                    head.setLayoutParams(params);
                    // A pending "O" entry gets the gray stroke; otherwise colorIndex 0–5 map to
                    // the same entries, 7, 8 and 9 map to entries 6, 7 and 8, and 6 or any other
                    // value falls to the default, giving entry 0.
                    if (!TextUtils.isEmpty(item.getAgree()) && item.getAgree().equalsIgnoreCase("O")) {
                        head.setStrokeColor(getResources().getColor(R.color.textcolo_grayl_ight));
                    } else {
                        switch (item.getColorIndex()) {
                            case 0:
                                head.setStrokeColor(randomColors[0]);
                                break;
                            case 1:
                                head.setStrokeColor(randomColors[1]);
                                break;
                            case 2:
                                head.setStrokeColor(randomColors[2]);
                                break;
                            case 3:
                                head.setStrokeColor(randomColors[3]);
                                break;
                            case 4:
                                head.setStrokeColor(randomColors[4]);
                                break;
                            case 5:
                                head.setStrokeColor(randomColors[5]);
                                break;
                            case 7:
                                head.setStrokeColor(randomColors[6]);
                                break;
                            case 8:
                                head.setStrokeColor(randomColors[7]);
                                break;
                            case 9:
                                head.setStrokeColor(randomColors[8]);
                                break;
                            default:
                                head.setStrokeColor(randomColors[0]);
                                break;
                        }
                    }

                }
            };
            // Built in list order, so lastAgree ends as the first "O" index and lastDisagree as
            // the last "N" index when the switch below reads them.
            ll_approval_list.removeAllViews();
            for (int i = 0; i < approvePeopleList.size(); i++) {
                ApprovalBean.DataBean.ApprovePeopleListBean approvePeopleListBean = approvePeopleList.get(i);
                if (approvePeopleList.size() == i + 1) {
                    ll_approval_list.addView(getOneApproval(approvePeopleListBean, i, true));
                } else {
                    ll_approval_list.addView(getOneApproval(approvePeopleListBean, i, false));
                }
            }
        }

        // Clicks one head so the bubble starts filled: for "0" the head before the first pending
        // one, for example Y, Y, O, O gives lastAgree 2 and clicks index 1; for "1" the last head;
        // for "2" the last refusing head.
        switch (approveStatus) {
            case "0":
                img_approval_state.setVisibility(View.GONE);
                // lastAgree 0 (the first entry pending) or -1 (none pending) both fall to the
                // first head, if there is one.
                if (lastAgree > 0) {
                    ll_approval_list.getChildAt(lastAgree - 1).findViewById(R.id.eiv_head).performClick();
                } else {
                    if (ll_approval_list.getChildCount() > 0)
                        ll_approval_list.getChildAt(0).findViewById(R.id.eiv_head).performClick();
                }
                break;
            case "1":
                img_approval_state.setVisibility(View.VISIBLE);
                img_approval_state.setImageResource(R.drawable.icon_aooroval_agree);
                if (ll_approval_list != null)
                    ll_approval_list.getChildAt(ll_approval_list.getChildCount() - 1).findViewById(R.id.eiv_head).performClick();
                break;
            case "2":
                img_approval_state.setVisibility(View.VISIBLE);
                img_approval_state.setImageResource(R.drawable.icon_aooroval_disagree);
                if (ll_approval_list != null)
                    ll_approval_list.getChildAt(lastDisagree).findViewById(R.id.eiv_head).performClick();
                break;
        }
    }

    /**
     * Adds one text cell per person to gridLayout; the UNDEFINED start lets the grid place cells
     * in turn, and weight 1 shares the spare space among columns, which is why the weighted spec
     * overload tied to Lollipop is used.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setCopyPersonView(List<ApprovalBean.DataBean.LookPeopleListBean> persons) {
        for (int i = 0; i < persons.size(); i++) {
            ApprovalBean.DataBean.LookPeopleListBean infoEntity = persons.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.view_pure_text, null);
            GridLayout.LayoutParams mLayoutParams = new GridLayout.LayoutParams();
            mLayoutParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f);
            mLayoutParams.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f);
            // A small base width leaves column widths to be decided mostly by the weights instead
            // of by text length.
            mLayoutParams.width = 10;
            view.setLayoutParams(mLayoutParams);
            // A null department becomes "" before saveToNumber, which drops an empty part.
            String s = TextUtils.isEmpty(infoEntity.getDepartmentName()) ? "" : infoEntity.getDepartmentName();
            ((TextView) view.findViewById(R.id.tv_show)).setText(saveToNumber(true, infoEntity.getOrgName(), s, infoEntity.getUserName()));
            gridLayout.addView(view);
        }
    }

    /**
     * Builds one chain entry: the name falls back to userName when trueName is empty, and the
     * state icon follows agree, with "O" showing the wait icon only when the entry's user id
     * equals the current approver's. As side effects, it records lastAgree and lastDisagree by
     * childIndex.
     */
    private View getOneApproval(ApprovalBean.DataBean.ApprovePeopleListBean data, int childIndex, boolean isLast) {
        View itemView = LayoutInflater.from(this).inflate(R.layout.item_new_approval_people, null);
        TextView tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        if (TextUtils.isEmpty(data.getTrueName())) {
            tv_name.setText(data.getUserName());
        } else {
            tv_name.setText(data.getTrueName());
        }
        RCImageView head = (RCImageView) itemView.findViewById(R.id.eiv_head);
        ImageView imageViewState = (ImageView) itemView.findViewById(R.id.img_people_approval_state);
        ImageLoaderUtil.getInstance().loadImage(data.getMainPic(), head);
        if (isLast) {
            itemView.findViewById(R.id.ll_arrow).setVisibility(View.GONE);
        } else {
            itemView.findViewById(R.id.ll_arrow).setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(data.getAgree())) {
            imageViewState.setImageResource(R.drawable.ic_approval_not);
        } else {
            switch (data.getAgree()) {
                case "Y":
                    imageViewState.setImageResource(R.drawable.ic_approval_agree);
                    break;
                case "O":
                    // Compared by user id because the chain entries and the current approver are
                    // different bean types.
                    if (currentApprovalPeople != null) {
                        if (currentApprovalPeople.getUserId().equals(data.getUserId()))
                            imageViewState.setImageResource(R.drawable.ic_approval_wait);
                        else
                            imageViewState.setImageResource(R.drawable.ic_approval_not);
                    } else {
                        imageViewState.setImageResource(R.drawable.ic_approval_not);
                    }
                    // Only the first "O" is kept, so later pending entries do not move it.
                    if (lastAgree == -1) {
                        lastAgree = childIndex;
                    }
                    break;
                case "N":
                    imageViewState.setImageResource(R.drawable.ic_approval_refuse);
                    // Overwritten on each "N", so the last refusing entry wins.
                    lastDisagree = childIndex;
                    break;
                default:
                    imageViewState.setImageResource(R.drawable.ic_approval_not);
                    break;
            }
        }
        // Each head gets its own listener carrying its entry, so a click, whether real or from
        // performClick, fills the bubble for that approver.
        head.setOnClickListener(new ApprovalItemClick(data, head));
        return itemView;
    }

    /**
     * Collects every entry's orgId into a HashSet but takes only the first element its iterator
     * returns, so the result holds at most one id, and which one is not fixed by HashSet order;
     * getSameIdList then gives colorIndex 0 to every entry with that id.
     */
    private List<String> getAllOrgIds() {
        Map<Integer, String> ids = new HashMap<>();

        List<String> result = new ArrayList<>();

        for (int i = 0; i < approvePeopleList.size(); i++) {
            ApprovalBean.DataBean.ApprovePeopleListBean infoEntity = approvePeopleList.get(i);
            ids.put(i, infoEntity.getOrgId());
        }
        Set<String> set = new HashSet<>(ids.values());
        if (set.iterator().hasNext()) {
            result.add(set.iterator().next());
        }

        for (int i = 0; i < result.size(); i++) {
            getSameIdList(result.get(i), i);
        }
        return result;
    }



    /**
     * Sets colorIndex to index on every entry whose orgId equals s; s is the receiver of equals,
     * so it must not be null.
     */
    private void getSameIdList(String s, int index) {
        for (int i = 0; i < approvePeopleList.size(); i++) {
            ApprovalBean.DataBean.ApprovePeopleListBean infoEntity = approvePeopleList.get(i);
            if (s.equals(infoEntity.getOrgId())) {
                infoEntity.setColorIndex(index);
            }
        }
    }

    /**
     * Square params of ScreenUtils.px(width) per side, used to shrink the previous head to 40 and
     * enlarge the clicked one to 50.
     */
    private RelativeLayout.LayoutParams getParam(int width) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.width = ScreenUtils.px(width);
        params.height = ScreenUtils.px(width);
        return params;
    }

    int calculatePosition;//定义箭头所在的X点位置

    /**
     * Runs 200 ms after a head click, so the layout pass from the new LayoutParams has happened
     * and the head's width and screen position reflect its enlarged size.
     */
    @Override
    public void run() {
        int location[] = new int[2];
        currentImageView.getLocationOnScreen(location);
        // Centres the arrow under the head, less a 12 px inset; for example a left of 100, width
        // 50, arrow 20 and px(12) of 12 give 100 + 25 − 10 − 12 = 103, and the width is halved in
        // integer arithmetic.
        calculatePosition = (int) (location[0] + currentImageView.getWidth() / 2 - (float) bubble_view.getArrowWidth() / 2 - ScreenUtils.px(12));
        bubble_view.setArrowPosition(calculatePosition);
    }

    RCImageView currentImageView;


    /**
     * Used only to post run() with the activity itself as the Runnable.
     */
    private static Handler handler = new Handler();
    /**
     * Set in resetView and cleared after the handle screen returns 500, so tv_goto_approval shows
     * a toast until the reloaded data brings an approver again.
     */
    ApprovalBean.DataBean.ApprovePeoplePOEntity currentApprovalPeople;

    /**
     * Fills the bubble for one approver. agree, matched in either case, sets the result text and
     * colour, and the content falls back to that result text; when agree is empty, the status and
     * content keep the previous approver's values.
     */
    private void setPopInfo(ApprovalBean.DataBean.ApprovePeopleListBean approvePeople, ApprovalBean.DataBean.ApprovePeoplePOEntity currentApprovalPeople) {
        ImageLoaderUtil.getInstance().loadImage(approvePeople.getMainPic(), pop_rciv_people_head);
        tv_people_name.setText(saveToNumber(true, approvePeople.getOrgName(), approvePeople.getDepartmentName(), approvePeople.getUserName()));
        // createTime is parsed as a long before formatting, as in resetView.
        tv_receive_time.setText(TimeUtils.transferLongToYearMonthDay(Long.valueOf(approvePeople.getCreateTime())));
        tv_approval_duration.setText(approvePeople.getDuration() + "天");

        // An approver who has not acted has no operateTime, so "无" is shown in its place.
        if (TextUtils.isEmpty(approvePeople.getOperateTime())) {
            tv_approval_time.setText("无");
        } else {
            tv_approval_time.setText(TimeUtils.transferLongToYearMonthDay(Long.valueOf(Long.parseLong(approvePeople.getOperateTime()))));
        }
        String approvalResult = "";
        if (!TextUtils.isEmpty(approvePeople.getAgree())) {
            switch (approvePeople.getAgree()) {
                case "Y":
                case "y":
                    approvalResult = "通过";
                    thisColor = colors[0];
                    break;
                case "N":
                case "n":
                    approvalResult = "驳回";
                    thisColor = colors[3];
                    break;
                case "o":
                case "O":
                    // A pending entry counts as waiting only for the current approver; every other
                    // pending entry is not yet approved.
                    if (currentApprovalPeople != null) {
                        if (currentApprovalPeople.getUserId().equals(approvePeople.getUserId())) {
                            approvalResult = "待审批";
                            thisColor = colors[1];
                        } else {
                            approvalResult = "未审批";
                            thisColor = colors[2];
                        }
                    } else {
                        approvalResult = "未审批";
                        thisColor = colors[2];
                    }
                    break;
            }

            tv_approval_status.setText(approvalResult);
            tv_approval_status.setTextColor(thisColor);

            if (TextUtils.isEmpty(approvePeople.getContent())) {
                tv_pop_shenpi_content.setText(approvalResult);
            } else {
                tv_pop_shenpi_content.setText(approvePeople.getContent());
            }
            // setFlags replaces all paint flags with the underline alone, so anti-aliasing must be
            // turned back on after it, not before.
            tv_pop_shenpi_content.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_pop_shenpi_content.getPaint().setAntiAlias(true);
        }
    }

    /**
     * Joins organisation, department and name with "-", cutting them to 5, 3 and 3 characters when
     * isForce is set; for example "ABCDEFG", "Sales", "Li" give "ABCDE..-Sal..-Li", and an empty
     * part adds nothing, so "Org", "", "Wang" give "Org-Wan". It reads text[0] to text[2], so
     * callers pass at least three values.
     */
    private String saveToNumber(boolean isForce, String... text) {
        StringBuilder builder = new StringBuilder();
        if (TextUtils.isEmpty(text[0])) {
            builder.append("");
        } else {
            if (text[0].length() <= 5) builder.append(text[0]).append("-");
            else if (isForce) {
                builder.append(text[0].substring(0, 5)).append("..-");
            } else {
                builder.append(text[0]).append("-");
            }
        }

        if (TextUtils.isEmpty(text[1])) {
            builder.append("");
        } else {
            if (text[1].length() <= 3) builder.append(text[1]).append("-");
            else if (isForce)
                builder.append(text[1].substring(0, 3)).append("..-");
            else builder.append(text[1]).append("-");
        }

        if (TextUtils.isEmpty(text[2])) {
            builder.append("");
        } else {
            // The last part gets no trailing "-" and no ".." marker, even when cut.
            if (text[2].length() <= 3) builder.append(text[2]);
            else if (isForce)
                builder.append(text[2].substring(0, 3)).append("");
            else builder.append(text[2]);
        }
        return builder.toString();
    }

    /**
     * super.onClick runs first, then the ids registered in initView are handled here.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_approval_address_start:
                if (!TextUtils.isEmpty(location) && !TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
                    Intent mposition = new Intent(this, LogPositionDetailsActivity.class);
                    mposition.putExtra("log_filename", location);
                    // The "longitude" extra carries the pair as "latitude,longitude", latitude
                    // first.
                    mposition.putExtra("longitude", latitude + "," + longitude);
                    startActivity(mposition);
                } else {
                    ToastUitl.showShort("没有获取到地址信息 请重试");
                }
                break;
            case R.id.tv_approval_address_end:
                if (!TextUtils.isEmpty(endLocation) && !TextUtils.isEmpty(endLongitude) && !TextUtils.isEmpty(endLatitude)) {
                    Intent mposition = new Intent(this, LogPositionDetailsActivity.class);
                    mposition.putExtra("log_filename", endLocation);
                    mposition.putExtra("longitude", endLatitude + "," + endLongitude);
                    startActivity(mposition);
                } else {
                    ToastUitl.showShort("没有获取到地址信息 请重试");
                }
                break;
            // Needs an approver from the last load; request code 200 is matched in
            // onActivityResult.
            case R.id.tv_goto_approval:
                if (currentApprovalPeople != null) {
                    Intent intent = new Intent(this, ApprovalHandleActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("approvalId", approvalId);
                    bundle.putString("approval_person_head", shenqingrenHead);
                    bundle.putString("approval_person_info", tv_shenqingren_info.getText().toString());
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 200);
                } else {
                    ToastUitl.showShort("网络请求时可能出了点问题 请返回重试");
                }
                break;
            case R.id.tv_edit_shenpiren:
                // Sends the chain, the current approver (possibly null) and the status to the edit
                // screen under request code 500.
                Intent intent = new Intent(this, ApprovalPeopleNewEditActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("approvalId", approvalId);
                bundle.putSerializable("peoples", (Serializable) approvePeopleList);
                bundle.putSerializable("currentApprovalPeople", currentApprovalPeople);
                bundle.putSerializable("approveStatus", approveStatus);
                intent.putExtras(bundle);
                startActivityForResult(intent, 500);
                break;
        }
    }


    /**
     * A result code of 500 from either screen reloads the record; lastAgree is reset so
     * getOneApproval records the first pending entry afresh. For the handle screen,
     * currentApprovalPeople is also cleared until the new data arrives.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (500 == requestCode && 500 == resultCode) {
            lastAgree = -1;
            getApprovalDetail();
        }
        if (200 == requestCode && 500 == resultCode) {
            currentApprovalPeople = null;
            lastAgree = -1;
            getApprovalDetail();
        }
    }

    /**
     * Holds one resource row's bean; a click downloads it by url and name through DownLoad, and
     * does nothing when the url is empty.
     */
    class FuJianItemClick implements View.OnClickListener {
        private ApprovalBean.DataBean.ResourceListBean resource;

        public FuJianItemClick(ApprovalBean.DataBean.ResourceListBean resource) {
            this.resource = resource;
        }

        @Override
        public void onClick(View v) {
            if (resource != null && !TextUtils.isEmpty(resource.getUrl())) {
                DownLoad.downLoadAttrament(resource.getUrl(), ApprovalProcessActivity.this, resource.getName());
            }
        }
    }

    /**
     * Keeps the entry and its head view. currentApprovalPeople is read at click time, so a reload
     * that changes it also changes what the bubble shows.
     */
    class ApprovalItemClick implements View.OnClickListener {
        ApprovalBean.DataBean.ApprovePeopleListBean approvePeople;
        RCImageView head;

        public ApprovalItemClick(ApprovalBean.DataBean.ApprovePeopleListBean approvePeople, RCImageView head) {
            this.approvePeople = approvePeople;
            this.head = head;
        }

        @Override
        public void onClick(View v) {
            // Only the previously selected head is shrunk; on the first click there is none.
            if (currentImageView != null)
                currentImageView.setLayoutParams(getParam(40));
            head.setLayoutParams(getParam(50));
            currentImageView = head;
            setPopInfo(approvePeople, currentApprovalPeople);
            // The arrow is positioned only after the delay; see run().
            handler.postDelayed(ApprovalProcessActivity.this, 200);
        }
    }
}

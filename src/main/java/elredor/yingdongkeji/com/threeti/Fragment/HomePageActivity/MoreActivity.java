/*
 * Shows the user's project list, with pending join invitations listed first, and lets the user
 * pick, search and re-sort the projects. Sort code and order are restored from LocalDataPackage in
 * initData, and every reload goes through initNetwork, which first refreshes the invitation list
 * and then requests one page of projects. The sorted list returns to this class's onResponse,
 * while each search request has its own callback. Both paths rebuild the adapter over mProjectList
 * and mJoinProjectData. Picking a project row either switches the current project and posts
 * "swichproject" on RxBus, or opens another screen.
 */
package elredor.yingdongkeji.com.threeti.Fragment.HomePageActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Activity.AcceptApproverActivity;
import elredor.yingdongkeji.com.threeti.Activity.InviteMesageActivity;
import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.ProjectListMoreBean;
import elredor.yingdongkeji.com.threeti.Bean.response.JoinProjetResponse;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.RefreshListView;
import elredor.yingdongkeji.com.threeti.adapter.ProjectListMoreAdapter;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.presenter.BaseActivityPresenter;
import elredor.yingdongkeji.com.threeti.utils.Commonutils;
import elredor.yingdongkeji.com.threeti.utils.DialogUtils;
import elredor.yingdongkeji.com.threeti.utils.JsonUtil;
import elredor.yingdongkeji.com.threeti.utils.PopWindowUtils;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;

/**
 * Acts as its own Retrofit callback for sorted-list pages and as the click listener for the sort
 * popup options.
 */
public class MoreActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener, Callback<ProjectListMoreBean> {

    @BindView(R.id.project_list_more_back)
    ImageView mProjectListMoreBack;
    @BindView(R.id.project_list_more_search)
    EditText mProjectListMoreSearch;
    @BindView(R.id.tv_cancla_serach)
    TextView mCancleSreach;
    @BindView(R.id.img_sort)
    ImageView mSort;
    @BindView(R.id.img_sequencing)
    ImageView mSepuencinng;
    @BindView(R.id.project_list_more_list_view)
    RefreshListView mProjectListMoreListView;
    @BindView(R.id.img_project_rule)
    ImageView projectRile;
    @BindView(R.id.rl_serch)
    RelativeLayout mSearchTitle;
    private InputMethodManager mInputMethodManager;
    /**
     * Backing list for the adapter; sorted pages and non-empty search results are cleared or
     * appended here in place.
     */
    private List<ProjectListMoreBean.DataBean> mProjectList = new ArrayList<>();
    /**
     * When true, choosing a project opens CurrentProjectSet instead of switching the home project.
     */
    private boolean IS_CLICK_SETTING = false;
    private boolean IS_ASCENDING = false;
    /**
     * Order code sent to the server: 1 shows the descending_order icon and 2 the descending_up
     * icon.
     */
    private int mSorting = 1;
    /**
     * Last page requested; it starts at 1 and grows by one per load-more.
     */
    private int PAGE = 1;
    private int MAX_PAGE = 0;
    /**
     * Sort code sent with each list request; 7 is the default set when no saved choice applies.
     */
    private int SROT_TYPE = 7;
    /**
     * Row count per request: 10 normally, or PAGE * 10 for the single reload after onRestart.
     */
    private int DATA_SIZE = 10;
    /**
     * True while paging forward, so initNetwork skips refetching the invitation list.
     */
    private boolean IS_LOAD_MORE = false;
    /**
     * Set by onRestart so initNetwork keeps the enlarged DATA_SIZE for exactly one request.
     */
    private boolean IS_RESTART = false;
    /**
     * Cleared while a keyboard-triggered search is in flight, so text-change searches are skipped
     * until it returns.
     */
    private boolean IS_SEARCH = true;
    private List<ProjectListMoreBean.DataBean> data;
    /**
     * Gates load-more; the shown code only ever reads it as true.
     */
    private boolean HAS_DATA = true;
    /**
     * Invitation rows from the last successful join query; shared with every adapter built here,
     * and null until that query succeeds.
     */
    private List<JoinProjetResponse.DataBean> mJoinProjectData;
    private String mUserId;
    private View mNoRead;
    private View mCreateComplete;
    private View mCimplete;
    private View mJoinNum;
    private View mOverTime;
    private View mOut;
    private View mCreateTime;
    private PopupWindow popupWindow;
    private View mFrequency;

    @Override
    protected int getLayoutId() {
        // Layout inflated for this screen.
        return R.layout.activity_mor;

    }

    @Override
    protected void initView() {
        // Fills the @BindView fields; the listeners below use them, so this must come first.
        ButterKnife.bind(this);
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //下拉刷新和上拉加载
        mProjectListMoreListView.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            // Pull-down resets paging to the first page and also refetches invitations, because
            // IS_LOAD_MORE is cleared.
            @Override
            public void onPullDownRefresh() {
                IS_LOAD_MORE = false;
                PAGE = 1;
                initNetwork(PAGE, false);
            }

            @Override
            public void onLoadMore() {
                // Sort code 1 is not paged: load-more only stops the refresh spinner and shows the
                // footer.
                if (HAS_DATA) {
                    if (SROT_TYPE == 1) {
                        if (mProjectListMoreListView != null) {
                            //  停止下拉刷新
                            mProjectListMoreListView.completeRefresh();
                        }
                        mProjectListMoreListView.showFootView(true);
                        return;
                    }
                    // Marks load-more before incrementing PAGE so initNetwork skips the invitation
                    // query and onResponse appends rather than replaces.
                    IS_LOAD_MORE = true;
                    PAGE++;
                    initNetwork(PAGE, false);
                }
            }

            @Override
            public void itemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                // The row's ViewHolder carries the adapter's two lists and the invitation count
                // needed to map the clicked position.
                ProjectListMoreAdapter.ViewHolder tag = (ProjectListMoreAdapter.ViewHolder) view.getTag();
                if (tag == null) {
                    return;
                }
                //点击事件判断
                if (tag == null || tag.mJoinProjectData == null || position > tag.mJoinProjectData.size()) {
                    // Positions past the invitation rows, or any position when there are no
                    // invitations, are project rows.
                    List<ProjectListMoreBean.DataBean> mDdata = tag.mDdata;
                    // One is subtracted for the list's leading row and mJoinSize for the
                    // invitations above, e.g. 2 invitations and position 3 give project index 0.
                    ProjectListMoreBean.DataBean dataBean = mDdata.get(position - 1 - tag.mJoinSize);
                    String uStatus = dataBean.getUStatus().toString();
                    String status = dataBean.getStatus().toString();
                    // Rows with an isMyProject value are checked by project status first; other
                    // rows are judged only by the user's status.
                    if (!TextUtils.isEmpty(dataBean.getIsMyProject())){
                        if ("0".equals(status)) {
                            if ("0".equals(uStatus)) {
                                intoProectSet(dataBean);
                            } else if ("1".equals(uStatus)) {
                                //未通过
                            }
                        } else if ("4".equals(status)) {
                            // Status "4" reopens creation for this project, with the id and origin
                            // wrapped in a bundle under the "fromWhere" extra.
                            Bundle bundle = new Bundle();
                            bundle.putString("projectId", dataBean.getProjectId());
                            bundle.putString("fromWhere", "projectUnfinshed");
                            Intent intent1 = new Intent(MoreActivity.this, CreateActivity.class);
                            intent1.putExtra("fromWhere", bundle);
                            MoreActivity.this.startActivity(intent1);
                        }
                    }else {
                        // For other projects, user status "0" enters the project and "1" does
                        // nothing.
                        switch (uStatus) {
                            case "0":
                                intoProectSet(dataBean);
                                break;
                            case "1":
                                //未通过
                                break;
                        }
                    }

                } else {
                    // Invitation row: closes any open popup before leaving.
                    PopWindowUtils.closePopwindow(MoreActivity.this);
                    // Position 1 is the first invitation, so one is subtracted for the leading
                    // row.
                    JoinProjetResponse.DataBean dataBean = tag.mJoinProjectData.get(position - 1);
                    // Invitations of mail type "createorg" go to the approval screen and all
                    // others to the invite message screen.
                    if (dataBean.getMailType().equals("createorg")) {
                        intent = new Intent(MoreActivity.this, AcceptApproverActivity.class);
                    } else {
                        intent = new Intent(MoreActivity.this, InviteMesageActivity.class);
                    }

                    // The whole invitation is passed on as a JSON string under "joinproject".
                    intent.putExtra("joinproject", JsonUtil.parseMapToJson(dataBean)); //存入json串数据
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Makes the chosen project current: stores its id, shows its short name in the title and asks
     * the presenter to load its details. Then it either opens project settings or notifies
     * listeners and closes.
     */
    private void intoProectSet(ProjectListMoreBean.DataBean dataBean) {
        LocalDataPackage.getInstance().setShowSwichProject(true);
        LocalDataPackage.getInstance().setProjectId(dataBean.getProjectId(), false);
        projectNameTv.setText(dataBean.getShortName());
        BaseActivityPresenter baseActivityPresenter = new BaseActivityPresenter();
        baseActivityPresenter.getProjectInfo(this, dataBean.getProjectId());
        // Settings path: passes the project id in a bundle under "projectInfo" and keeps this
        // screen open.
        if (IS_CLICK_SETTING) {
            Bundle bundle = new Bundle();
            //携带项目id
            bundle.putString("projectInfo", dataBean.getProjectId());
            Intent intent = new Intent(MoreActivity.this, CurrentProjectSet.class);
            intent.putExtra("projectInfo", bundle);
            startActivity(intent);
        } else {
            //修改主页项目名称,设置ProjectId
            LocalDataPackage.getInstance().setProjectId(dataBean.getProjectId(), true);
            // Listeners on "swichproject" get the short name so the home title can update before
            // this screen finishes.
            RxBus.getInstance().post("swichproject", dataBean.getShortName());
            finish();
        }
    }


    /**
     * Restores the saved sort only if the saved sort-clicker id equals the current user id.
     * Otherwise it stores the defaults 7 and 1. It then loads page 1 with the loading view shown.
     */
    @Override
    protected void initData() {
        mUserId = SharedPrefUtil.getString(this, "userId", "");
        //请求网络显示
        int sortType = LocalDataPackage.getInstance().getSortType();
        LogUtils.e("get==" + LocalDataPackage.getInstance().getOrderType());
        // The saved order is read before the user check, but the else branch overwrites it with 1.
        mSorting = LocalDataPackage.getInstance().getOrderType();

        String clickSortUerId = LocalDataPackage.getInstance().getClickSortUerId();
        String userId = LocalDataPackage.getInstance().getUserId();
        // A sort saved by another user is not reused; defaults are written back to
        // LocalDataPackage instead.
        if (clickSortUerId.equals(userId)) {
            if (mSorting == 2) {
                mSepuencinng.setBackgroundResource(R.mipmap.descending_up);
            } else {
                mSepuencinng.setBackgroundResource(R.mipmap.descending_order);
            }
            LogUtils.e("mSorting==" + mSorting);

            // Only the codes 0 to 5, 7 and 8 are copied; any other saved value leaves SROT_TYPE at
            // its default 7.
            switch (sortType) {
                case 0:
                    //创建时间
                    SROT_TYPE = 0;
                    break;
                case 1:
                    SROT_TYPE = 1;
                    break;
                case 2:
                    SROT_TYPE = 2;
                    break;
                case 3:
                    SROT_TYPE = 3;
                    break;
                case 4:
                    SROT_TYPE = 4;
                    break;
                case 5:
                    SROT_TYPE = 5;
                    break;
                case 7:
                    SROT_TYPE = 7;
                    break;
                case 8:
                    SROT_TYPE = 8;
                    break;
            }
        } else {
            //默认排序
            LocalDataPackage.getInstance().setSortType(7);
            LocalDataPackage.getInstance().setOrderType(1);
            mSorting = 1;
        }

        // Always page 1, because PAGE starts at 1 on a fresh screen.
        initNetwork(1, true);
    }

    /**
     * Wires two search triggers: the keyboard search action and every text change. Both call
     * serachProject with the current text and the same two numeric arguments.
     */
    @Override
    protected void initListener() {
        mProjectListMoreSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Blocks the text watcher's searches until this request answers or fails.
                    IS_SEARCH = false;
                    RequestMethods.getInstance().serachProject(MoreActivity.this, mProjectListMoreSearch.getText().toString(), 1, 3, new Callback<ProjectListMoreBean>() {
                        @Override
                        public void onResponse(Call<ProjectListMoreBean> call, Response<ProjectListMoreBean> response) {
                            // Re-enables text-change searches as soon as this request returns.
                            IS_SEARCH = true;

                            if (response.body().getCode() == 200) {
                                data = response.body().getData();
                                if (data != null && data.size() > 0) {
                                    // Results replace the list only when the response has rows.
                                    // An empty result leaves the current list on screen.
                                    if (mProjectList != null) {
                                        mProjectList.clear();
                                        mProjectList.addAll(data);

                                        mProjectListMoreListView.setAdapter(new ProjectListMoreAdapter(MoreActivity.this, mProjectList, mJoinProjectData));
                                        mProjectListMoreListView.setSelection(mProjectList.size() - data.size());
                                    }
                                }
                            } else {
                                ToastUtils.showShort(response.body().getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Call<ProjectListMoreBean> call, Throwable t) {
                            // Also re-enabled on failure; otherwise the watcher would stay
                            // blocked.
                            IS_SEARCH = true;

                        }
                    });
                }
                // Hides the keyboard for every editor action, not only search; returning false
                // leaves the default handling in place.
                cancleSreach();
                return false;
            }
        });

        // Each edit to the search box sends a new request unless a keyboard search is pending.
        mProjectListMoreSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (IS_SEARCH) {
                    RequestMethods.getInstance().serachProject(MoreActivity.this, mProjectListMoreSearch.getText().toString(), 1, 3, new Callback<ProjectListMoreBean>() {
                        @Override
                        public void onResponse(Call<ProjectListMoreBean> call, Response<ProjectListMoreBean> response) {
                            if (response.body().getCode() == 200) {
                                data = response.body().getData();
                                if (data != null && data.size() > 0) {
                                    if (mProjectList != null) {
                                        mProjectList.clear();
                                        mProjectList.addAll(data);

                                        mProjectListMoreListView.setAdapter(new ProjectListMoreAdapter(MoreActivity.this, mProjectList, mJoinProjectData));
                                        // After a full replace, size minus data.size() is 0, so
                                        // the list scrolls to the top.
                                        mProjectListMoreListView.setSelection(mProjectList.size() - data.size());
                                    }
                                }
                            } else {
                                ToastUtils.showShort(response.body().getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Call<ProjectListMoreBean> call, Throwable t) {

                        }
                    });
                }
            }
        });
    }

    /**
     * Hides the soft keyboard only when the input method reports it is active.
     */
    private void cancleSreach() {
        //隐藏软键盘
        if (mInputMethodManager.isActive()) {
            mInputMethodManager.hideSoftInputFromWindow(mProjectListMoreSearch.getWindowToken(), 0);
        }
    }

    /**
     * Nothing is loaded here; loading starts in initData and initNetwork.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A touch that starts within the left tenth of the title bar closes the screen. For
        // example, at 1080 px wide the limit is 108 px.
        mSearchTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int widthPixels = ScreenUtils.getScreenWidth();
                int chunk = (int) (0.1 * widthPixels);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (event.getX() <= chunk) {
                        finish();
                    }
                }
                // Returns false so the touch still reaches the title's children.
                return false;
            }
        });
        // Also registers this activity as the list's item-click listener.
        mProjectListMoreListView.setOnItemClickListener(this);
    }

    /**
     * Refreshes the invitation list unless paging forward, saves the current sort code and order,
     * then requests one project page. The reply goes to this class's onResponse.
     */
    private void initNetwork(int pager, boolean isShowLodingView) {


        //查询我的加入
        if (!IS_LOAD_MORE) {

            RequestMethods.getInstance().joinMyProject(this, new Callback<JoinProjetResponse>() {
                @Override
                public void onResponse(Call<JoinProjetResponse> call, Response<JoinProjetResponse> response) {
                    // Requires both the HTTP status and the body code to be 200 before storing
                    // invitations.
                    if (response.code() == 200 && response.body().getCode() == 200) {
                        mJoinProjectData = response.body().getData();
                        try {
                            String joinInfo = JsonUtil.parseMapToJson(mJoinProjectData);
                            // Caches the invitations as serialized JSON under "joinProjecList"; a
                            // serialization error is only logged.
                            SharedPrefUtil.putString(MoreActivity.this, "joinProjecList", Commonutils.serialize(joinInfo));//序列化
                            LogUtils.e("join   " + joinInfo);

                        } catch (IOException e) {
                            LogUtils.e("yaoqing error");
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<JoinProjetResponse> call, Throwable t) {

                }
            });
        }

        // Saving sort and order here lets initData restore them next time this screen opens.
        LocalDataPackage.getInstance().setSortType(SROT_TYPE);
        LocalDataPackage.getInstance().setOrderType(mSorting);
        // Only the reload right after onRestart keeps its enlarged size; every other request asks
        // for 10 rows.
        if (!IS_RESTART) {
            DATA_SIZE = 10;
        }
        IS_RESTART = false;
        // The project request does not wait for the invitation query above, so pages can arrive
        // with the old mJoinProjectData.
        RequestMethods.getInstance().projectSort(this, pager, DATA_SIZE, SROT_TYPE, mSorting, isShowLodingView, this);
    }

    /**
     * Handles the back, search, cancel, sort, order and rules views bound by ButterKnife.
     */
    @OnClick({R.id.project_list_more_back, R.id.project_list_more_search, R.id.tv_cancla_serach, R.id.img_sort, R.id.img_sequencing, R.id.img_project_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.project_list_more_back:
                finish();
                break;
            // Tapping the search box forces focus and shows the keyboard.
            case R.id.project_list_more_search:
                //获取焦点，弹出软件盘
                mProjectListMoreSearch.setFocusable(true);
                mProjectListMoreSearch.setFocusableInTouchMode(true);
                mProjectListMoreSearch.requestFocus();
                mProjectListMoreSearch.findFocus();
                mInputMethodManager.showSoftInput(mProjectListMoreSearch, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.tv_cancla_serach:
                cancleSreach();
                break;
            case R.id.img_sort:
                // Records that the current user chose a sort, so initData restores it for this
                // user only.
                LocalDataPackage.getInstance().setClickSortUerId(LocalDataPackage.getInstance().getUserId());
                // The popup is anchored to the order icon. Its option views are looked up on every
                // open and routed to onClick.
                View mPopView = PopWindowUtils.showSortPopWindow(this, mSepuencinng);
                mNoRead = mPopView.findViewById(R.id.tc_pop_no_read);
                mCreateComplete = mPopView.findViewById(R.id.tc_pop_create_complete);
                mCimplete = mPopView.findViewById(R.id.tc_pop_complete);
                mJoinNum = mPopView.findViewById(R.id.tc_pop_join_number);
                mOverTime = mPopView.findViewById(R.id.tc_pop_over);
                mOut = mPopView.findViewById(R.id.tc_pop_out);
                mCreateTime = mPopView.findViewById(R.id.tc_pop_create_time);
                mFrequency = mPopView.findViewById(R.id.tv_pop_frequency);
                mCreateTime.setOnClickListener(this);
                mNoRead.setOnClickListener(this);
                mCreateComplete.setOnClickListener(this);
                mCimplete.setOnClickListener(this);
                mJoinNum.setOnClickListener(this);
                mOverTime.setOnClickListener(this);
                mOut.setOnClickListener(this);
                mFrequency.setOnClickListener(this);

                // Highlights the option matching the saved sort code. Codes 0 and 8 use rounded
                // top and bottom shapes, and the others a flat light blue.
                int sortType = LocalDataPackage.getInstance().getSortType();
                switch (sortType) {
                    case 0:
                        //创建时间
                        mCreateTime.setBackground(getResources().getDrawable(R.drawable.shape_corners_lighr_blue_top));
                        break;
                    case 1:
                        //未读
                        mNoRead.setBackgroundColor(getResources().getColor(R.color.light_blue));
                        break;
                    case 2:
                        //加入
                        mJoinNum.setBackgroundColor(getResources().getColor(R.color.light_blue));
                        break;
                    case 3:
                        //创建完成
                        mCreateComplete.setBackgroundColor(getResources().getColor(R.color.light_blue));
                        break;
                    case 4:
                        //完成
                        mCimplete.setBackgroundColor(getResources().getColor(R.color.light_blue));
                        break;
                    case 5:
                        //逾期
                        mOverTime.setBackgroundColor(getResources().getColor(R.color.light_blue));
                        break;
                    case 7:
                        //默认
                        mFrequency.setBackgroundColor(getResources().getColor(R.color.light_blue));
                        break;
                    case 8:
                        //完成未读
                        mOut.setBackground(getResources().getDrawable(R.drawable.shape_corners_lighr_blue_bottom));
                        break;
                }
                break;
            // Toggles the order between 1 and 2, swaps the icon to match, and reloads from page 1
            // with the loading view.
            case R.id.img_sequencing:
                //升降序
                if (mSorting == 1) {
                    mSorting = 2;
                    mSepuencinng.setBackgroundResource(R.mipmap.descending_up);
                } else {
                    mSorting = 1;
                    mSepuencinng.setBackgroundResource(R.mipmap.descending_order);
                }
                PAGE = 1;
                //重新调取数据
                initNetwork(PAGE, true);
                break;
            // Shows the project-type dialog; its close button dismisses it through the same
            // DialogUtils instance.
            case R.id.img_project_rule:
                //显示对话框
                DialogUtils.getInstance().showDialog(this, R.layout.dialog_project_type).findViewById(R.id.img_close_dialog).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.getInstance().closeDialog();
                    }
                });
                break;
        }
    }

    /**
     * On return to this screen, reloads every page seen so far in one request. For example, PAGE 3
     * gives DATA_SIZE 30 from page 1.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        IS_RESTART = true;
        DATA_SIZE = PAGE * 10;
        initNetwork(1, false);
    }

    /**
     * Maps each popup option to its sort code: create time 0, unread 1, join count 2,
     * create-complete 3, complete 4, overdue 5, frequency 7, and out 8.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tc_pop_create_time:
                sortType(0);
                break;
            case R.id.tc_pop_no_read:
                sortType(1);
                break;
            case R.id.tv_pop_frequency:
                sortType(7);
                break;
            case R.id.tc_pop_create_complete:
                sortType(3);
                break;
            case R.id.tc_pop_complete:
                sortType(4);
                break;
            case R.id.tc_pop_join_number:
                sortType(2);
                break;
            case R.id.tc_pop_over:
                sortType(5);
                break;
            case R.id.tc_pop_out:
                sortType(8);
                break;
        }
    }

    /**
     * Closes the popup and restarts paging from page 1 under the new sort code, with the loading
     * view shown.
     */
    private void sortType(int type) {
        PopWindowUtils.closePopwindow(this);
        PAGE = 1;
        SROT_TYPE = type;
        initNetwork(PAGE, true);
    }

    /**
     * Handles each sorted-list page: stops the refresh spinner, then replaces or extends
     * mProjectList and rebuilds the adapter.
     */
    @Override
    public void onResponse(Call<ProjectListMoreBean> call, Response<ProjectListMoreBean> response) {
        if (mProjectListMoreListView != null) {
            //  停止下拉刷新
            mProjectListMoreListView.completeRefresh();
        }
        // A reply without a body only stops the spinner.
        if (response.body() == null) {
            return;
        }
        if (response.body().getCode() == 200) {

            mProjectListMoreListView.completeRefresh();
            data = response.body().getData();
            if (data != null && data.size() > 0) {
                // Page 1 and the restart reload replace the list, and later pages append to it.
                if (PAGE == 1 || DATA_SIZE > 10) {
                    if (mProjectList != null && mProjectList.size() > 0) {
                        mProjectList.clear();
                    }
                }
                // For example, on page 2 with 10 rows already listed, 10 more are appended and the
                // selection below moves to index 10.
                mProjectList.addAll(data);
                mProjectListMoreListView.setAdapter(new ProjectListMoreAdapter(this, mProjectList, mJoinProjectData));
                // Scrolls to the first newly added row, which is index 0 after a replace.
                mProjectListMoreListView.setSelection(mProjectList.size() - data.size());
                // Fewer than 10 rows means this was the last page, so the footer is shown.
                if (data.size() < 10) {
                    mProjectListMoreListView.showFootView(true);
                }
            } else {
                // An empty page keeps the current list and only shows the footer.
                mProjectListMoreListView.showFootView(true);
            }
        } else {
            // Server-side errors show the response message as a short toast.
            ToastUtils.showShort(response.body().getMsg());
        }
    }

    /**
     * A failed page request only stops the refresh spinner; list contents and PAGE are left
     * unchanged.
     */
    @Override
    public void onFailure(Call<ProjectListMoreBean> call, Throwable t) {
        if (mProjectListMoreListView != null) {
            //  停止下拉刷新
            mProjectListMoreListView.completeRefresh();
        }
    }
}

/*
 * Shows a paged, searchable list of approval records in a pull-to-refresh RecyclerView and opens
 * ApprovalProcessActivity for a tapped record. Every reload path ends in getApprovalList. These
 * paths are start, becoming visible, pull-to-refresh, load-more, the status pop-up, a typed or
 * submitted keyword and the empty-view retry. getApprovalList builds the request from the "info"
 * argument, currentPage, approveStatus and an optional keyword. The asynchronous callback either
 * replaces or appends to dataList depending on currentPage, then switches VaryViewHelper between
 * the data view and the empty view. Views must be bound in onCreateView before initViewPager runs,
 * because initViewPager wires listeners onto those bound views.
 */
package elredor.yingdongkeji.com.threeti.Fragment.approval;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Base.LocationApplication;
import elredor.yingdongkeji.com.threeti.Bean.ApprovelDataBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.loading.VaryViewHelper;
import elredor.yingdongkeji.com.threeti.approval.ApprovalProcessActivity;
import elredor.yingdongkeji.com.threeti.requestinterface.ApiService;
import elredor.yingdongkeji.com.threeti.utils.DataParseUtils;
import elredor.yingdongkeji.com.threeti.utils.KeyboardUtils;
import elredor.yingdongkeji.com.threeti.utils.PopWindowUtils;
import elredor.yingdongkeji.com.threeti.utils.RetrofitUtils;
import elredor.yingdongkeji.com.threeti.utils.TimeUtils;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;

/**
 * Acts as its own refresh/load-more listener and as the search box's TextWatcher; initViewPager
 * registers both.
 */
public class Approvel_ThreeFragment extends Fragment implements OnRefreshLoadMoreListener, TextWatcher {

    @BindView(R.id.approval_et_search)
    EditText approvalEtSearch;
    @BindView(R.id.tv_search_text)
    TextView tv_search_text;
    @BindView(R.id.recycle_shenpi)
    RecyclerView recycleShenpi;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Holds the binding from onCreateView; onDestroyView releases it, which sets the bound view
     * fields to null.
     */
    Unbinder unbinder;
    /**
     * List kind from the "info" argument: "0", "1" and "2" send type "myself", "approve" and
     * "look"; any other value sends no type key.
     */
    private String infoType = "0";
    /**
     * Created in initViewPager over refreshLayout and null until then, so the network callback
     * checks it before use.
     */
    private VaryViewHelper helper;
    //适配器
    private CommonRecyclerAdapter<ApprovelDataBean.DataEntity> adapter;
    //填充数据
    private List<ApprovelDataBean.DataEntity> dataList = new ArrayList<>();
    /**
     * One-based page index sent as "page". onStart, refreshList, onRefresh, setUserVisibleHint,
     * the empty-view retry, a new status filter and a new keyword reset it to 1; onLoadMore adds 1
     * and a failed request steps it back.
     */
    private int currentPage = 1;
    /**
     * Status filter chosen in the pop-up: "0", "1", "2", or empty for no filter, in which case the
     * request carries no approveStatus key.
     */
    private String approveStatus = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_three, null);
        // Binding must come first: initViewPager dereferences refreshLayout, approvalEtSearch and
        // recycleShenpi.
        unbinder = ButterKnife.bind(this, view);
        initViewPager();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Reads the value stored by getInstance; falls back to "0" when the key is absent.
        infoType = arguments.getString("info", "0");
    }

    /**
     * Reloads page 1 with the current status filter but no keyword, whatever text is in the search
     * box.
     */
    public void refreshList() {
        currentPage = 1;
        getApprovalList("");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads from page 1 with the current filter and no keyword every time the fragment
        // starts, including on return from ApprovalProcessActivity.
        currentPage = 1;
        getApprovalList("");

    }

    /**
     * Creates the fragment with the list kind stored under "info", which onCreate reads back.
     */
    public static Approvel_ThreeFragment getInstance(String info) {
        Approvel_ThreeFragment fragment = new Approvel_ThreeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("info", info);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns the bound search box; after onDestroyView this is null.
     */
    public EditText getSearchEditText() {
        return approvalEtSearch;
    }

    /**
     * Inflates the option pop-up anchored to tv_search_text and gives each option a
     * SearchConditionClick with index 0 to 3.
     */
    private void showSearchCondition() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_search_option, null);
        PopWindowUtils.showPopWindow(getActivity(), view, tv_search_text, 0, 0);
        view.findViewById(R.id.tv_pop_wait_shenpi).setOnClickListener(new SearchConditionClick(0));
        view.findViewById(R.id.tv_pop_done).setOnClickListener(new SearchConditionClick(1));
        view.findViewById(R.id.tv_pop_refuse).setOnClickListener(new SearchConditionClick(2));
        view.findViewById(R.id.tv_pop_all).setOnClickListener(new SearchConditionClick(3));
    }

    /**
     * Maps a pop-up option index to a label for tv_search_text and a status code, then reloads.
     */
    public class SearchConditionClick implements View.OnClickListener {
        private int searchCondition = 0;

        public SearchConditionClick(int searchCondition) {
            this.searchCondition = searchCondition;
        }

        @Override
        public void onClick(View v) {
            PopWindowUtils.closePopwindow(getActivity());
            // A new filter always restarts at page 1 and sends no keyword, even if the search box
            // still has text.
            currentPage = 1;
            switch (searchCondition) {
                case 0:
                    tv_search_text.setText("待审批");
                    approveStatus = "0";
                    getApprovalList("");
                    break;
                case 1:
                    tv_search_text.setText("已通过");
                    approveStatus = "1";
                    getApprovalList("");
                    break;
                case 2:
                    tv_search_text.setText("已驳回");
                    approveStatus = "2";
                    getApprovalList("");
                    break;
                // Option 3 clears the filter, so the request omits approveStatus.
                case 3:
                    tv_search_text.setText("筛选");
                    approveStatus = "";
                    getApprovalList("");
                    break;
            }

        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances first so getApprovalList sends the next page; the current keyword is reused so
        // paging continues the same search. onFailure undoes this step.
        currentPage++;
        getApprovalList(approvalEtSearch.getText().toString().trim());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh keeps the typed keyword, unlike onStart and refreshList.
        currentPage = 1;
        getApprovalList(approvalEtSearch.getText().toString().trim());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        //根据搜索条件查询出来的数据
        currentPage = 1;
        // Runs after every edit, so each keystroke sends a page-1 request with the trimmed text;
        // clearing the box sends none.
        getApprovalList(s.toString().trim());
    }

    //初始化
    private void initViewPager() {
        helper = new VaryViewHelper(refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Lets load-more fire even when fewer rows than the screen height are shown, such as a
        // first page shorter than 20.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        approvalEtSearch.addTextChangedListener(this);
        approvalEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; returning false for other actions leaves them
                // to the default handling.
                if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) {
                    String name = approvalEtSearch.getText().toString().trim();
                    currentPage = 1;
                    getApprovalList(name);
                    KeyboardUtils.hideSoftInput(getActivity());
                    return true;
                }
                return false;
            }
        });
        adapter = new CommonRecyclerAdapter<ApprovelDataBean.DataEntity>(getActivity(), R.layout.item_shenpi, dataList) {
            @Override
            public void onUpdate(BaseAdapterHelper holder, ApprovelDataBean.DataEntity item, int position) {
                // Numbers rows from 1, e.g. position 0 with title "A" shows "1.A".
                holder.setText(R.id.tv_shenpi_title, position + 1 + "." + item.getTitle());
                holder.setText(R.id.tv_shenpi_type, item.getLevelTypeOne());
                holder.setText(R.id.tv_shenpi_start_time, TimeUtils.transferLongToYearMonthDay(item.getCreateTime()));
                //发起人
                String department;
                // A null or empty department name becomes "" before being passed on.
                if (TextUtils.isEmpty(item.getDepartmentName())) {
                    department = "";
                } else {
                    department = item.getDepartmentName();
                }
                DataParseUtils.saveToNumber((TextView) holder.getView(R.id.tv_shenpi_faqiren), item.getOrgShortName(),
                        department, item.getApplyUserName());

                //当前未审批人信息
                if (item.getApprovePeoplePO() != null) {
                    // The current approver line is cleared when this record carries none.
                    ApprovelDataBean.DataEntity.ApprovePeoplePOEntity approvePeoplePO = item.getApprovePeoplePO();
                    // Writes the current approver's org, department and user name into its
                    // TextView the same way as the applicant line.
                    DataParseUtils.saveToNumber((TextView) holder.getView(R.id.tv_current_shenpiren),
                            approvePeoplePO.getOrgName(), approvePeoplePO.getDepartmentName(), approvePeoplePO.getUserName());
                } else {
                    holder.setText(R.id.tv_current_shenpiren, "");
                }
                // Any status other than "0", "1" or "2" leaves the state text, dot and colour as
                // the reused holder last set them.
                switch (item.getApproveStatus()) {
                    case "0":
                        holder.setText(R.id.tv_shenpi_state, "待审批");
                        // The red dot is shown only for status "0".
                        holder.setVisible(R.id.iv_red_dot, true);
                        holder.setTextColor(R.id.tv_shenpi_state, getResources().getColor(R.color.textcolor_yellow));
                        break;
                    case "1":
                        holder.setText(R.id.tv_shenpi_state, "已通过");
                        holder.setVisible(R.id.iv_red_dot, false);
                        holder.setTextColor(R.id.tv_shenpi_state, getResources().getColor(R.color.textcolor_green));
                        break;
                    case "2":
                        holder.setText(R.id.tv_shenpi_state, "已驳回");
                        holder.setVisible(R.id.iv_red_dot, false);
                        holder.setTextColor(R.id.tv_shenpi_state, getResources().getColor(R.color.textcolor_red1));
                        break;
                }
            }
        };
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
                Intent intent = new Intent();
                // Passes the tapped record's id as "approvalId"; onStart reloads the list when the
                // fragment comes back.
                intent.putExtra("approvalId", adapter.getItem(position).getId());
                intent.setClass(getActivity(), ApprovalProcessActivity.class);
                startActivity(intent);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
        recycleShenpi.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.custom_divider));
        recycleShenpi.addItemDecoration(decoration);
        recycleShenpi.setAdapter(adapter);
        // Declares that item changes do not resize the RecyclerView itself.
        recycleShenpi.setHasFixedSize(true);
    }

    //获取审批列表
    private void getApprovalList(String keyword) {
        // Builds a new Retrofit service for every request.
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Map<String, String> map = new HashMap<>();
        map.put("userId", LocalDataPackage.getInstance().getUserId());
        map.put("projectId", LocalDataPackage.getInstance().getProjectId());
        switch (infoType) {
            case "0":
                //我发起的
                map.put("type", "myself");
                break;
            case "1":
                //待我审批的
                map.put("type", "approve");
                break;
            case "2":
                map.put("type", "look");
                break;
        }
        map.put("isInOrg", "1");
        // Fixed page size of 20; page is currentPage as text, e.g. the second load-more after a
        // refresh sends "3".
        map.put("size", "20");
        map.put("page", "" + currentPage);
        if (!TextUtils.isEmpty(approveStatus)) {
            map.put("approveStatus", approveStatus);
        }
        // An empty keyword is left out of the request, so "" means no text search.
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }
        Call<ApprovelDataBean> call = apiService.findApprovelData(map);
        call.enqueue(new Callback<ApprovelDataBean>() {
            @Override
            public void onResponse(Call<ApprovelDataBean> call, Response<ApprovelDataBean> response) {
                // refreshLayout is null once the view is unbound, so both indicators are stopped
                // only while the view exists; stopping both covers whichever one started the
                // request.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                // Only an HTTP 200 with non-null data changes the list; otherwise the old rows
                // stay, but the empty check below still runs.
                if (response.code() == 200) {
                    if (response.body().getData() != null) {
                        // Page 1 replaces the rows; later pages append. E.g. 20 rows on page 1
                        // plus 20 from page 2 gives 40.
                        if (currentPage == 1) {
                            dataList = response.body().getData();
                            adapter.replaceAll(dataList);
                        } else {
                            dataList.addAll(response.body().getData());
                            adapter.addAll(response.body().getData());
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
                // With no rows, shows the empty view; tapping it reloads page 1 with no keyword.
                if (dataList == null || dataList.size() == 0) {
                    if (helper != null) {
                        helper.showEmptyView("暂无审批信息", R.drawable.ic_log_empty, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                currentPage = 1;
                                getApprovalList("");
                            }
                        });
                    }
                } else {
                    if (helper != null) {
                        helper.showDataView();
                    }
                }
            }

            @Override
            public void onFailure(Call<ApprovelDataBean> call, Throwable t) {
                // Failures show a toast and leave the list as it was. A failed load-more steps
                // currentPage back, so the same page is asked for again.
                if (currentPage > 1) {
                    currentPage--;
                }
                // Shows the app's network-error string through the application context rather than
                // the activity.
                ToastUitl.showShort(LocationApplication.getAppContext().getString(R.string.error_net_string));
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Tapping the status label opens the filter pop-up; the click is wired in the binding class.
     */
    @OnClick(R.id.tv_search_text)
    public void onSearchClick() {
        showSearchCondition();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible, it reloads page 1 without a keyword.
        if (isVisibleToUser) {
            currentPage = 1;
            getApprovalList("");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding; the null checks on refreshLayout in the callbacks depend on this.
        unbinder.unbind();
    }

}

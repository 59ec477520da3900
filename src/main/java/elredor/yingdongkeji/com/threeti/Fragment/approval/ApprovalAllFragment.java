/*
 * Shows approval records for the user and project ids held by LocalDataPackage as a paged list
 * that can be filtered by status and keyword, and opens ApprovalProcessActivity for a tapped row.
 * Many routes reload the list: start, becoming visible, a pick in the status popup, typing, the
 * search key, pull-to-refresh and load-more. Each of them sets currentPage and then calls
 * getApprovalList. That method posts the query and, in its callback, either replaces or appends to
 * dataList and switches between the empty view and the data view. currentPage and approveStatus
 * are shared fields read when the request is built, so callers must set them before calling. Views
 * are bound in onCreateView before initViewPager uses them and released in onDestroyView.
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
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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

/**
 * Acts as its own refresh/load-more listener and search-box text watcher, so every reload route
 * shares the same paging and filter state.
 */
public class ApprovalAllFragment extends Fragment implements OnRefreshLoadMoreListener, TextWatcher {

    @BindView(R.id.approval_et_search)
    EditText approvalEtSearch;
    @BindView(R.id.tv_search_text)
    TextView tv_search_text;
    @BindView(R.id.recycle_shenpi)
    RecyclerView recycleShenpi;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;

    private CommonRecyclerAdapter<ApprovelDataBean.DataEntity> adapter;
    private VaryViewHelper helper;
    /**
     * The adapter's backing list: a page-1 response replaces it with the response list and later
     * pages append to it. Its size after each response decides whether the empty view or the data
     * view is shown.
     */
    private List<ApprovelDataBean.DataEntity> dataList = new ArrayList<>();
    /**
     * Page number starting at 1, sent as "page" with a fixed size of 20.
     */
    private int currentPage = 1;
    /**
     * Status filter matching the row labels: "0" pending, "1" passed, "2" rejected. An empty value
     * means the request carries no approveStatus parameter.
     */
    private String approveStatus="";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_three, null);
        // Binding must come before initViewPager, which dereferences the bound views; the Unbinder
        // is kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, rootView);
        initViewPager();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads from page 1 each time the fragment starts, without a keyword.
        currentPage = 1;
        getApprovalList("");
    }

    /**
     * 显示搜索条件
     */
    private void showSearchCondition() {
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_search_option, null);
        // The popup is anchored to the filter label with zero offsets.
        PopWindowUtils.showPopWindow(getActivity(), popView, tv_search_text, 0, 0);
        // Each option passes an index from 0 to 3, which SearchConditionClick maps to a label and
        // a status value.
        popView.findViewById(R.id.tv_pop_wait_shenpi).setOnClickListener(new SearchConditionClick(0));
        popView.findViewById(R.id.tv_pop_done).setOnClickListener(new SearchConditionClick(1));
        popView.findViewById(R.id.tv_pop_refuse).setOnClickListener(new SearchConditionClick(2));
        popView.findViewById(R.id.tv_pop_all).setOnClickListener(new SearchConditionClick(3));
    }

    /**
     * Applies one popup option: it closes the popup, resets to page 1, sets the label and
     * approveStatus, and reloads with an empty keyword, so any text in the search box is not sent
     * with this request.
     */
    public class SearchConditionClick implements View.OnClickListener {

        private int searchCondition=0;
        public SearchConditionClick(int searchCondition) {
            this.searchCondition=searchCondition;
        }

        @Override
        public void onClick(View v) {
            PopWindowUtils.closePopwindow(getActivity());
            currentPage = 1;
            switch (searchCondition){
                case 0:
                    tv_search_text.setText("待审批");
                    approveStatus="0";
                    getApprovalList("");
                    break;
                case 1:
                    tv_search_text.setText("已通过");
                    approveStatus="1";
                    getApprovalList("");
                    break;
                case 2:
                    tv_search_text.setText("已驳回");
                    approveStatus="2";
                    getApprovalList("");
                    break;
                case 3:
                    // Option 3 restores the default label and clears the filter, so the request
                    // omits approveStatus.
                    tv_search_text.setText("筛选");
                    approveStatus="";
                    getApprovalList("");
                    break;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Runs after every edit of the search box, so each change starts a page-1 request with the
     * trimmed text, and clearing the box requests without a keyword.
     */
    @Override
    public void afterTextChanged(Editable s) {
        currentPage = 1;
        getApprovalList(s.toString().trim());
    }


    private void initViewPager() {
        // The helper wraps the refresh layout; the request callback uses it to swap between the
        // empty view and the data view.
        helper = new VaryViewHelper(refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Lets load-more fire even when the first page does not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        approvalEtSearch.addTextChangedListener(this);
        approvalEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the IME search action is consumed; returning false for other actions leaves
                // their default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    currentPage = 1;
                    getApprovalList(approvalEtSearch.getText().toString().trim());
                    KeyboardUtils.hideSoftInput(getActivity());
                    handled = true;
                }
                return handled;
            }
        });
        adapter = new CommonRecyclerAdapter<ApprovelDataBean.DataEntity>(getActivity(), R.layout.item_shenpi, dataList) {
            @Override
            public void onUpdate(BaseAdapterHelper holder, ApprovelDataBean.DataEntity item, int position) {
                // Rows are numbered from the adapter position plus one, e.g. position 0 with title
                // "Leave" shows "1.Leave".
                holder.setText(R.id.tv_shenpi_title, position + 1 + "." + item.getTitle());
                holder.setText(R.id.tv_shenpi_type, item.getLevelTypeOne());
                holder.setText(R.id.tv_shenpi_start_time, TimeUtils.transferLongToYearMonthDay(item.getCreateTime()));
                String departmentName;
                // A null or empty department name is passed on as "".
                if (TextUtils.isEmpty(item.getDepartmentName())) {
                    departmentName = "";
                } else {
                    departmentName = item.getDepartmentName();
                }
                DataParseUtils.saveToNumber((TextView) holder.getView(R.id.tv_shenpi_faqiren), item.getOrgShortName(), departmentName, item.getApplyUserName());
                // When there is no approver, the current-approver view is cleared.
                if (item.getApprovePeoplePO() != null) {
                    ApprovelDataBean.DataEntity.ApprovePeoplePOEntity approvePeoplePO = item.getApprovePeoplePO();
                    DataParseUtils.saveToNumber((TextView) holder.getView(R.id.tv_current_shenpiren), approvePeoplePO.getOrgName(), approvePeoplePO.getDepartmentName(), approvePeoplePO.getUserName());
                } else {
                    holder.setText(R.id.tv_current_shenpiren, "");
                }
                // There is no default branch, so a status other than "0", "1" or "2" leaves the
                // state text, dot and color as the recycled holder last had them.
                switch (item.getApproveStatus()) {
                    case "0":
                        holder.setText(R.id.tv_shenpi_state, "待审批");
                        // Only pending rows show the red dot.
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
                // The row's id is passed to the process screen under the "approvalId" extra.
                intent.putExtra("approvalId", adapter.getItem(position).getId());
                intent.setClass(getActivity(), ApprovalProcessActivity.class);
                startActivity(intent);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycleShenpi.setLayoutManager(linearLayoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.custom_divider));
        recycleShenpi.addItemDecoration(divider);
        recycleShenpi.setAdapter(adapter);
        recycleShenpi.setHasFixedSize(true);
    }

    @OnClick(R.id.tv_search_text)
    public void onSearchClick() {
        showSearchCondition();
    }

    /**
     * 获取审批列表
     *
     * @param keyword
     */
    private void getApprovalList(String keyword) {
        // A new Retrofit instance and service are built for each request.
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Map<String, String> map = new HashMap<>();
        map.put("userId", LocalDataPackage.getInstance().getUserId());
        map.put("projectId", LocalDataPackage.getInstance().getProjectId());
        map.put("isInOrg", "1");
        map.put("page", currentPage + "");
        map.put("size", "20");
        // Optional filters are left out of the map entirely when empty rather than sent as blank
        // strings.
        if (!TextUtils.isEmpty(approveStatus)){
            map.put("approveStatus",approveStatus);
        }
        if (!TextUtils.isEmpty(keyword)) {
            map.put("keyword", keyword);
        }
        Call<ApprovelDataBean> call = apiService.findApprovelAllData(map);
        call.enqueue(new Callback<ApprovelDataBean>() {
            @Override
            public void onResponse(Call<ApprovelDataBean> call, Response<ApprovelDataBean> response) {
                // refreshLayout becomes null after unbind, so this check covers responses that
                // arrive after the view is destroyed.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                // Only HTTP 200 with non-null data changes the list. Other codes leave dataList
                // unchanged but still reach the empty/data view choice below.
                if (response.code() == 200) {
                    if (response.body().getData() != null) {
                        // Page 1 swaps in the response's own list object. Later pages add the new
                        // items both to dataList and to the adapter.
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
                // The choice is made from dataList after the update. For example, a page-1
                // response with zero items shows the empty view, and tapping that view reloads
                // page 1 without a keyword.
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
                // Undoes the increment made by onLoadMore, e.g. a failed request for page 3 leaves
                // currentPage at 2. Page 1 is never decremented, and the list and empty view are
                // left as they were.
                if (currentPage > 1) {
                    currentPage--;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Keeps the current approveStatus and sends the search box's trimmed text, so the next page
     * matches the filter of the earlier pages.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // currentPage advances before the request and steps back if the request fails.
        currentPage++;
        getApprovalList(approvalEtSearch.getText().toString().trim());
    }

    /**
     * Pull-to-refresh reloads page 1 with the current search text and status filter.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        currentPage = 1;
        getApprovalList(approvalEtSearch.getText().toString().trim());
    }

    /**
     * Each time the fragment is marked visible, it reloads page 1 without a keyword while keeping
     * approveStatus.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            currentPage = 1;
            getApprovalList("");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound fields to null, which the request callback's null check on
        // refreshLayout depends on.
        unbinder.unbind();
    }
}

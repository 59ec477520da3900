/*
 * Shows a paged list of logs that other users have shared with the current user in the current
 * project, with pull-to-refresh, load-more and a filter popup. Every load goes through getLogList,
 * which builds a POST request from the filter fields and currentPage. The HTTP callbacks then
 * replace or extend logList and the adapter, update the count labels and switch between the data
 * view and the empty view. The filter fields are shared state: onFilterConfirm sets them, and
 * reSetOperation clears them before each new selection, on the project-change bus event and in
 * onParentHiddenChanged. Views are bound in onCreateView before onActivityCreated wires the list
 * to them.
 */
package elredor.yingdongkeji.com.threeti.newlog;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import elredor.yingdongkeji.com.threeti.Activity.OthersLogListActivity;
import elredor.yingdongkeji.com.threeti.Bean.FilterInfoBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.MyLogListActivity;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.loading.VaryViewHelper;
import elredor.yingdongkeji.com.threeti.http.HttpCallback;
import elredor.yingdongkeji.com.threeti.http.HttpRequest;
import elredor.yingdongkeji.com.threeti.utils.Commonutils;
import elredor.yingdongkeji.com.threeti.utils.FilterInfoUtil;
import elredor.yingdongkeji.com.threeti.utils.MailCountRequest;
import elredor.yingdongkeji.com.threeti.utils.RvLineUtils;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.window.FilterDiaryPop;
import elredor.yingdongkeji.com.threeti.window.SearchingWindow;

public class NewOthersLogFragment extends Fragment implements OnRefreshLoadMoreListener, HttpCallback, FilterDiaryPop.FilterCallBack {
    @BindView(R.id.log_my_log_recycle)
    RecyclerView logMyLogRecycle;
    @BindView(R.id.log_my_log_refresh)
    SmartRefreshLayout logMyLogRefresh;
    @BindView(R.id.tv_shaixuan)
    TextView tv_shaixuan;
    @BindView(R.id.contentFilterLayout)
    LinearLayout contentFilterLayout;
    @BindView(R.id.tv_filter_number)
    TextView tv_filter_number;
    @BindView(R.id.img_type_txt)
    ImageView img_type_txt;
    @BindView(R.id.img_type_pic)
    ImageView img_type_pic;
    @BindView(R.id.img_type_video)
    ImageView img_type_video;
    @BindView(R.id.img_type_audio)
    ImageView img_type_audio;
    @BindView(R.id.img_type_location)
    ImageView img_type_location;
    @BindView(R.id.img_type_attachment)
    ImageView img_type_attachment;
    @BindView(R.id.tv_log_number)
    TextView logNumber;
    Unbinder unbinder;

    /**
     * Page number sent to the server, starting at 1. A response for page 1 replaces the list, and
     * any higher page is appended to it.
     */
    private int currentPage = 1;
    NewLogAdapter adapter;
    SearchingWindow searchingWindow;
    /**
     * Each first-page success reassigns this to the server's list, which is then handed to the
     * adapter, so item positions index into it.
     */
    List<NewLogItemBean> logList = new ArrayList<>();
    private VaryViewHelper helper;
    /**
     * True while a confirmed filter is applied. It decides which header row setFilterVisibility
     * shows and whether onParentHiddenChanged has anything to reset.
     */
    private boolean isFilter=false;

    String types="";//日志类型
    int startTime=1;//时间跨度起始值
    int endTime=12;//时间跨度结束值
    /**
     * getLogList treats index 0 of FilterInfoUtil.getYears() as the current year, where a full 1
     * to 12 range needs no time parameters.
     */
    String selectYear= FilterInfoUtil.getYears().get(0);//当前选择的年
    String selectPerson="";//按人筛选
    /**
     * look, like, scores and comment each hold either an empty string or their own name; a
     * non-empty value is sent as a request parameter of the same name.
     */
    String look="";
    String like="";
    String scores="";
    String comment="";
    /**
     * Created on the first filter click and kept so the popup keeps its selections. It is set to
     * null on a project change so the next click builds a fresh one.
     */
    FilterDiaryPop filterDiaryPop;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_log_my_log, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    /**
     * Resets the unread/total label to zero before reloading page 1, so old counts are not shown
     * while the request runs. logNumber is null-checked because this public method may run while
     * the views are not bound.
     */
    public void refreshData() {
        if(logNumber!=null){
            logNumber.setText("未读0/0");
        }
        currentPage = 1;
        getLogList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1, which drops any further pages loaded by scrolling.
        currentPage = 1;
        getLogList();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //设置列表
        logMyLogRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        logMyLogRecycle.addItemDecoration(RvLineUtils.getTransparent10(getActivity()));
        logMyLogRecycle.setItemAnimator(new DefaultItemAnimator());
        adapter = new NewLogAdapter(logList);
        logMyLogRecycle.setAdapter(adapter);

        //条目监听
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), NewLogDetailActivity.class);
                // position indexes logList, which lines up with the adapter rows because the
                // adapter shows this same list.
                intent.putExtra("diaryId", logList.get(position).getDiaryId());
                startActivity(intent);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rciv_people_head:
                    case R.id.tv_people_name:
                        //头像
                        if(TextUtils.equals(logList.get(position).getCreatePerson(), LocalDataPackage.getInstance().getUserId())){
                            MyLogListActivity.startAction(getActivity());
                        }else{
                            OthersLogListActivity.startAction(getActivity(), logList.get(position).getCreatePerson(),
                                    logList.get(position).getUserName(),logList.get(position).getProjectId());
                        }
                        break;
                }
            }
        });

        logMyLogRefresh.setOnRefreshLoadMoreListener(this);

        //设置加载失败界面
        helper = new VaryViewHelper(logMyLogRefresh);
        getLogList();

        // A projectFile bus event clears all filter fields and reloads page 1. It also drops the
        // popup so its old selections are discarded, and restores the unfiltered header. The
        // subscription is removed in onDestroyView.
        RxBus.getInstance().register("projectFile").subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                reSetOperation();
                refreshData();
                filterDiaryPop =null;
                setFilterState(false);
                isFilter=false;
                setFilterVisibility();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Removes the subscription added in onActivityCreated so that events no longer reach a
        // fragment whose views are gone.
        RxBus.getInstance().unregister("projectFile");
    }

    /**
     * Builds one request for a page of 20 items from currentPage and the filter fields, and sends
     * it with this fragment as the callback. Without a project id nothing is sent, so no callback
     * runs and the list stays as it was.
     */
    private void getLogList() {
        if (TextUtils.isEmpty(LocalDataPackage.getInstance().getProjectId())) {
            return;
        }

        HttpRequest request = HttpRequest.createdPost("projectDiary/searchMyFriendsDariyList");
        request.put("userId", LocalDataPackage.getInstance().getUserId());
        request.put("projectId", LocalDataPackage.getInstance().getProjectId());
        request.put("page", currentPage + "");
        request.put("size", "20");
        if(!TextUtils.isEmpty(types)){
            request.put("type", types);
        }
        // Time parameters work as follows. For the current year with the full range 1 to 12, none
        // are sent. A single month sends selTime, and a span sends createTime and bigTime. For
        // example, year Y with startTime 3 and endTime 5 sends createTime "Y-3" and bigTime "Y-5";
        // with both set to 4 it sends selTime "Y-4".
        if(selectYear.equals(FilterInfoUtil.getYears().get(0))){//当前年
            if(startTime==1&&endTime==12){
                //无需设置时间参数
            }else if(startTime==endTime){
                request.put("selTime",selectYear+"-"+startTime);
            }else{
                request.put("createTime",selectYear+"-"+startTime);
                request.put("bigTime",selectYear+"-"+endTime);
            }
        }else{
            // A past year always sends a month or a range, so 1 to 12 there becomes createTime
            // "Y-1" and bigTime "Y-12".
            if(startTime==endTime){
                request.put("selTime",selectYear+"-"+startTime);
            }else{
                request.put("createTime",selectYear+"-"+startTime);
                request.put("bigTime",selectYear+"-"+endTime);
            }
        }

        if(!TextUtils.isEmpty(look)){
            request.put("look", look);
        }
        if(!TextUtils.isEmpty(like)){
            request.put("like", like);
        }
        if(!TextUtils.isEmpty(scores)){
            request.put("scores",scores);
        }
        if(!TextUtils.isEmpty(comment)){
            request.put("comment", comment);
        }

        if(!TextUtils.isEmpty(selectPerson)){
            request.put("createPerson1", selectPerson);
        }

        request.request(1000, this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Moves to the next page before requesting it. onFailed steps back on error, so a retry
        // asks for the same page again.
        currentPage++;
        getLogList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        currentPage = 1;
        getLogList();
    }

    @Override
    public void onStart(int what) {

    }

    @Override
    public void onSucceed(int what, Response<String> strData) {
        // Only an HTTP 200 response is processed; any other code leaves the list and the labels
        // untouched.
        if (strData.responseCode() == 200) {
            NewLogListBean bean = JSON.parseObject(strData.get(), new TypeReference<NewLogListBean>() {
            });
            // The body must also carry code 200 and non-null data. Otherwise a first page is shown
            // as empty, while a later page keeps the rows already loaded.
            if (bean != null && bean.getCode() == 200 && bean.getData() != null) {
                if (currentPage == 1) {
                    logList = bean.getData();
                    if(logNumber!=null){
                        // The label shows the unread diary count from MailCountRequest over the
                        // server's total, for example 3 unread out of 45 ends in "3/45".
                        // tv_filter_number shows the same total in the filtered header.
                        logNumber.setText("未读" + MailCountRequest.getInstance().getMainCountBean().getDiary()
                                + "/" + bean.getTotalCount());
                        tv_filter_number.setText(""+bean.getTotalCount());
                    }
                    adapter.setNewData(logList);
                } else {
                    //logList 即适配器的数据列表，addData 会同时追加
                    adapter.addData(bean.getData());
                }
            } else {
                if (currentPage == 1) {
                    logList.clear();
                    adapter.setNewData(logList);
                    if(logNumber!=null){
                        logNumber.setText("未读" + MailCountRequest.getInstance().getMainCountBean().getDiary()
                                + "/0");
                        tv_filter_number.setText("0");
                    }
                }else{
                    adapter.setNewData(logList);
                }
            }
        }
    }

    @Override
    public void onFailed(int what, String msg) {
        // Undoes the increment from onLoadMore so the failed page is requested again next time.
        // Page 1 never drops below 1.
        if (currentPage > 1) {
            currentPage--;
        }
        ToastUtils.showShort(getResources().getString(R.string.error_net_string));
    }

    @Override
    public void onFinish(int what) {
        // Closes the spinner that onFilterConfirm shows. It then stops both the refresh and the
        // load-more animations, whichever of the two started the request.
        if (searchingWindow != null && searchingWindow.isShowing()) {
            searchingWindow.dismiss();
        }
        if (logMyLogRefresh != null) {
            logMyLogRefresh.finishRefresh();
            logMyLogRefresh.finishLoadMore();
        }
        // An empty or null logList switches to the empty view, whose click reloads page 1;
        // otherwise the list is shown.
        if (logList != null && logList.size() != 0) {
            if (helper != null) {
                helper.showDataView();
            }
        } else {
            if (helper != null) {
                helper.showEmptyView("暂无他人分享给您日志", R.drawable.ic_log_empty, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentPage = 1;
                        getLogList();
                    }
                });
            }
        }
    }

    @OnClick(R.id.tv_shaixuan)
    public void onViewClicked() {
        if(filterDiaryPop==null){
            filterDiaryPop=new FilterDiaryPop(getActivity(),1);
            filterDiaryPop.setFilterCallBack(this);
        }
        // The popup is shown over the whole window, anchored at its right edge.
        filterDiaryPop.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.RIGHT,0,0);
    }

    /**
     * Restores every filter field to its unfiltered default: no types, months 1 to 12, the first
     * year from FilterInfoUtil, no person and no interaction flags. It does not touch currentPage
     * or the header views.
     */
    private void reSetOperation(){
        types = "";
        startTime=1;
        endTime=12;
        selectYear= FilterInfoUtil.getYears().get(0);
        selectPerson="";
        look = "";
        like = "";
        scores = "";
        comment = "";
    }

    /**
     * 筛选确认
     */
    @Override
    public void onFilterConfirm(String typeSelectedString, String yearSelectedString, List<FilterInfoBean> selectList, int startMonthSelectedIndex, int endMonthSelectedIndex, String personString) {
        // Clearing first matters because the loop below only ever sets look, like, scores and
        // comment. Without it, flags from an earlier selection would stay on.
        reSetOperation();

        types=typeSelectedString;
        startTime=startMonthSelectedIndex;
        endTime=endMonthSelectedIndex;
        selectYear=yearSelectedString;
        selectPerson=personString;
        currentPage=1;
        setFilterImage(typeSelectedString);

        if(selectList!=null){
            // Each selected entry turns on the flag that matches its typeValue. Unknown values are
            // ignored, and duplicates just set the same flag again.
            for(FilterInfoBean bean:selectList){
                if(bean.getTypeValue().equals("look")){
                    look = "look";
                }else if(bean.getTypeValue().equals("like")){
                    like = "like";
                }else if(bean.getTypeValue().equals("scores")){
                    scores = "scores";
                }else if(bean.getTypeValue().equals("comment")){
                    comment = "comment";
                }
            }
        }
        getLogList();

        // The searching window is shown only when getLogList actually sent a request, because
        // onFinish is what dismisses it.
        if (!TextUtils.isEmpty(LocalDataPackage.getInstance().getProjectId())) {
            searchingWindow = new SearchingWindow(getActivity());
            searchingWindow.showAtLocation(logMyLogRefresh, Gravity.CENTER, 0, 0);
        }

        setFilterState(true);
        isFilter=true;
        setFilterVisibility();
    }

    /**
     * 更改布局在筛选状态下的状态
     */
    public void setFilterState(boolean isFilter){
        // The parameter shadows the isFilter field, so callers must also set the field themselves.
        if(isFilter){
            Commonutils.setEdittextImg(getActivity(), tv_shaixuan, R.drawable.icon_product_shaixuan_blue);
            tv_shaixuan.setTextColor(getResources().getColor(R.color.project_blue));
        }else{
            Commonutils.setEdittextImg(getActivity(), tv_shaixuan, R.drawable.icon_product_shaixuan);
            tv_shaixuan.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * 设置对应图标状态值
     * @param types
     */
    public void setFilterImage(String types){
        if(TextUtils.isEmpty(types)){
            img_type_txt.setImageResource(R.drawable.icon_small_txt_gray);
            img_type_pic.setImageResource(R.drawable.icon_small_pic_gray);
            img_type_video.setImageResource(R.drawable.icon_small_video_gray);
            img_type_audio.setImageResource(R.drawable.icon_small_audio_gray);
            img_type_location.setImageResource(R.drawable.icon_small_address_gray);
            img_type_attachment.setImageResource(R.drawable.icon_small_attach_gray);
        }else{
            // Each icon turns blue when its key appears anywhere in the string, checked as a
            // substring. For example, a string containing "text" and "img" lights the text and
            // picture icons and greys out the other four.
            if(types.contains("text")){
                img_type_txt.setImageResource(R.drawable.icon_small_txt_blue);
            }else{
                img_type_txt.setImageResource(R.drawable.icon_small_txt_gray);
            }
            if(types.contains("img")){
                img_type_pic.setImageResource(R.drawable.icon_small_pic_blue);
            }else{
                img_type_pic.setImageResource(R.drawable.icon_small_pic_gray);
            }
            if(types.contains("mv")){
                img_type_video.setImageResource(R.drawable.icon_small_video_blue);
            }else{
                img_type_video.setImageResource(R.drawable.icon_small_video_gray);
            }
            if(types.contains("voice")){
                img_type_audio.setImageResource(R.drawable.icon_small_audio_blue);
            }else{
                img_type_audio.setImageResource(R.drawable.icon_small_audio_gray);
            }
            if(types.contains("position")){
                img_type_location.setImageResource(R.drawable.icon_small_address_blue);
            }else{
                img_type_location.setImageResource(R.drawable.icon_small_address_gray);
            }
            if(types.contains("file")){
                img_type_attachment.setImageResource(R.drawable.icon_small_attach_blue);
            }else{
                img_type_attachment.setImageResource(R.drawable.icon_small_attach_gray);
            }
        }
    }

    public void setFilterVisibility(){
        // Filtered mode hides the unread label and shows the filter summary. When the summary is
        // hidden it uses INVISIBLE rather than GONE, so it keeps its space in the layout.
        if(isFilter){
            logNumber.setVisibility(View.GONE);
            contentFilterLayout.setVisibility(View.VISIBLE);
        }else{
            logNumber.setVisibility(View.VISIBLE);
            contentFilterLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * If a filter is active, this drops it, restores the unfiltered header and reloads page 1;
     * with no filter it does nothing.
     */
    public void onParentHiddenChanged() {
        if(isFilter){
            reSetOperation();
            setFilterState(false);
            isFilter=false;
            setFilterVisibility();
            currentPage = 1;
            getLogList();
        }
    }
}

/*
 * Shows a fixed-size popup listing projects in a RecyclerView held inside a SmartRefreshLayout.
 * The constructor stores the project list and the joined-project list before calling init, which
 * inflates the layout, sizes the window and gives both lists to a NewProjectListAdapter.
 * getAdapter hands that adapter to callers so they can work with the list it shows. The popup
 * registers itself as the refresh listener and as the click listener for the "more" view, which
 * opens MoreActivity.
 */
package elredor.yingdongkeji.com.threeti.window;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.ProjectListMoreBean;
import elredor.yingdongkeji.com.threeti.Bean.response.JoinProjetResponse;
import elredor.yingdongkeji.com.threeti.Fragment.HomePageActivity.MoreActivity;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.adapter.NewProjectListAdapter;
import elredor.yingdongkeji.com.threeti.utils.DividerListItemDecoration;
import elredor.yingdongkeji.com.threeti.utils.ScreenUtils;

public class ProjectListPopup extends PopupWindow implements OnRefreshListener, View.OnClickListener {
    private List<ProjectListMoreBean.DataBean> data;
    private Activity context;
    private RecyclerView recyclerView;
    List<JoinProjetResponse.DataBean> mJoinProjectData;
    NewProjectListAdapter adapter;
    private SmartRefreshLayout smart_refresh;

    public NewProjectListAdapter getAdapter() {
        return adapter;
    }

    public ProjectListPopup(Activity context , List<ProjectListMoreBean.DataBean> data, List<JoinProjetResponse.DataBean> mJoinProjectData) {
        super(context);
        this.data = data;
        this.context = context;
        // init must run after these assignments because the adapter is built from data and
        // mJoinProjectData.
        this.mJoinProjectData = mJoinProjectData;
        init();
    }

    private void init() {
        setContentView(LayoutInflater.from(context).inflate(R.layout.layout_my_project_new, null));
        setHeight(ScreenUtils.px(500));
        setWidth(ScreenUtils.px(225));
        // A background drawable lets setOutsideTouchable dismiss the popup when the user touches
        // outside it.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        smart_refresh =  getContentView().findViewById(R.id.smart_refresh);
        recyclerView =  getContentView().findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The argument 1 is passed to DividerListItemDecoration together with the context to draw
        // the dividers between rows.
        recyclerView.addItemDecoration(new DividerListItemDecoration(context, 1));
        adapter = new NewProjectListAdapter(data, mJoinProjectData, context);
        recyclerView.setAdapter(adapter);
        smart_refresh.setOnRefreshListener(this);
        // Only pull-to-refresh is enabled, so no load-more callback is triggered from the bottom
        // of the list.
        smart_refresh.setEnableLoadMore(false);
        getContentView().findViewById(R.id.tv_more).setOnClickListener(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_more:
                // The popup itself is not dismissed here, so it stays open unless the user closes
                // it.
                context.startActivity(new Intent(context , MoreActivity.class));
                break;
        }
    }
}

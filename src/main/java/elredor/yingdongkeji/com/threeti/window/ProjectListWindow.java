/*
 * Shows the user's projects in a drop-down PopupWindow below an anchor view, with pull-to-refresh
 * and two action buttons. Screen size and row heights are measured once in the constructor. show
 * sizes the popup from the project count in ProjectManager, inflates the layout, fills a new
 * AllProjectAdapter and darkens the Activity until the popup is dismissed. Taps on the buttons or
 * on a row go to an OnPopupWindowClickListener and usually close the popup. A refresh fetches the
 * full list through ProjectPresenter, stores it in ProjectManager and rebuilds the adapter from
 * that store.
 */
package elredor.yingdongkeji.com.threeti.window;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.easeui.utils.UiUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.AllProjectBean;
import elredor.yingdongkeji.com.threeti.Bean.JoinProjectBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.ProjectBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.adapter.AllProjectAdapter;
import elredor.yingdongkeji.com.threeti.http.HttpData;
import elredor.yingdongkeji.com.threeti.manager.ProjectManager;
import elredor.yingdongkeji.com.threeti.presenter.ProjectPresenter;
import elredor.yingdongkeji.com.threeti.utils.ViewUtils;

public class ProjectListWindow implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener, OnRefreshListener {
    /**
     * Percentage of the screen width given to the popup.
     */
    private static final int GRID = 60;
    private Context context;
    private int layoutId;
    private PopupWindow mPopupWindow;
    private RecyclerView recyclerView;
    private AllProjectAdapter adapter;
    /**
     * Pixel sizes converted from dp in the constructor; changePopHeight uses them to size the
     * list.
     */
    private int itemHeight;
    private int headerHeight;
    private int tailHeight;
    private int marginTop;
    private int screenWidth;
    private int screenHeight;
    private int popWidth;
    private int popHeight;
    private View dependView;
    private SmartRefreshLayout refreshLayout;
    private OnPopupWindowClickListener onClickListener;

    public ProjectListWindow(Context context, View dependView) {
        this.context = context;
        this.dependView = dependView;
        layoutId = R.layout.pop_project_list;
        itemHeight = UiUtils.dp2px(context, 40);
        headerHeight = UiUtils.dp2px(context, 44);
        tailHeight = UiUtils.dp2px(context, 44);
        int[] local = new int[2];
        // Position and height are read at construction time, so dependView should already be laid
        // out, because getHeight returns 0 before layout.
        dependView.getLocationInWindow(local);
        marginTop = local[1] + dependView.getHeight();
        initScreenWideHigh();
    }

    private void initScreenWideHigh() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int widthPixels = metrics.widthPixels;       // 屏幕宽度（像素）
        int heightPixels = metrics.heightPixels;     // 屏幕高度（像素）
        screenWidth = widthPixels;
        screenHeight = heightPixels;
        // The integer division runs first. A 1080-pixel screen gives 1080 / 100 = 10, then 10 * 60
        // = 600, which is a little under the exact 648.
        popWidth = screenWidth / 100 * GRID;
    }


    public void show() {
        // The height has to be computed before the PopupWindow is built, because popWidth and
        // popHeight go into its constructor.
        changePopHeight();
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        initView(view);
        mPopupWindow = new PopupWindow(view,
                popWidth, popHeight);

        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        // The context must be an Activity; the dismiss listener below lifts this 0.7 darkening by
        // restoring 1.
        ViewUtils.darkenBackground(((Activity) context), 0.7f);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ViewUtils.darkenBackground(((Activity) context), 1f);
            }
        });
        // Drops down below dependView, shifted 10 pixels to the right.
        mPopupWindow.showAsDropDown(dependView, 10, 0);

    }

    private void changePopHeight() {
        // With more than five projects the height fits every row plus header and tail: eight
        // projects at 3x density give 8 * 120 + 132 + 132 = 1224 pixels. With five or fewer it is
        // half the screen height.
        if (ProjectManager.getInstance().size() > 5) {
            popHeight = itemHeight * ProjectManager.getInstance().size() + headerHeight + tailHeight;
        } else {
            popHeight = screenHeight / 2;
        }

        // The height is capped at three quarters of the screen. On a 1920-pixel screen the limit
        // is 1920 - 480 = 1440, so 1224 stays, while twelve projects (1704) are cut to 1440.
        if (popHeight > screenHeight - screenHeight / 4) {
            popHeight = screenHeight - screenHeight / 4;
        }
    }


    private void initView(View view) {
        recyclerView = view.findViewById(R.id.popProjectRv);
        refreshLayout = view.findViewById(R.id.popSrl);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setHeaderHeight(60F);
        // Only pull-down refresh is enabled; load-more is off, so the whole list comes from one
        // fetch.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshListener(this);
        view.findViewById(R.id.popMore).setOnClickListener(this);
        view.findViewById(R.id.popNewCreate).setOnClickListener(this);
        // initData attaches the adapter to recyclerView, so it must run after recyclerView is
        // assigned above.
        initData();
    }

    private void initData() {
        // A new adapter is made on every call, so a refresh replaces the list instead of appending
        // to the old adapter's data.
        adapter = new AllProjectAdapter(context);
        adapter.setOnItemClickListener(this);
        // Passes the current project id from LocalDataPackage to the adapter before any data is
        // added.
        adapter.setCurrentProject(LocalDataPackage.getInstance().getProjectId());
        recyclerView.setAdapter(adapter);
        adapter.addData(ProjectManager.getInstance().getData());
    }

    public void setOnClickListener(OnPopupWindowClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, button taps neither report anything nor close the popup.
        if (onClickListener != null) {
            switch (v.getId()) {
                case R.id.popMore:
                    onClickListener.onMore();
                    break;
                case R.id.popNewCreate:
                    onClickListener.onNewCreate();
                    break;
                default:

                    break;
            }
            // Closes the popup after either button, and also for any other id that reaches this
            // method.
            dismiss();
        }

    }

    /**
     * 切换项目
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the field rather than the adapter parameter; initData keeps the field
        // pointing at the adapter that is currently attached.
        AllProjectBean allProjectBean = this.adapter.getItem(position);
        if (allProjectBean != null && onClickListener != null) {
            switch (allProjectBean.getType()) {
                case AllProjectBean.HAS_JOIN:
                    ProjectBean projectBean = allProjectBean.getProjectBean();
                    // A joined project is switched to only when its UStatus is "0"; any other
                    // status leaves the popup open and reports nothing.
                    if (projectBean.getUStatus().equals("0")) {
                        onClickListener.onProject(projectBean);
                        dismiss();
                    }
                    break;
                // A project the user has not joined goes to onJoin, and the popup then closes.
                case AllProjectBean.JOIN:
                    JoinProjectBean joinProjectBean = allProjectBean.getJoinProjectBean();
                    onClickListener.onJoin(joinProjectBean);
                    dismiss();
                    break;

            }
        }
    }

    private void dismiss() {
        // Reachable only after show, since every caller is a view or adapter that show set up;
        // mPopupWindow is null before that.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The fetched list is stored in ProjectManager before initData rebuilds the adapter from
        // it.
        ProjectPresenter.getAllProjectList(new HttpData<List<AllProjectBean>>() {
            @Override
            public void initData(List<AllProjectBean> data) {
                // Stops the spinner as soon as data arrives; onFinish stops it too, so the spinner
                // ends whichever callback runs.
                if (ProjectListWindow.this.refreshLayout != null) {
                    ProjectListWindow.this.refreshLayout.finishRefresh();
                }
                ProjectManager.getInstance().setNewData(data);
                ProjectListWindow.this.initData();
            }

            @Override
            public void onFinish() {
                if (ProjectListWindow.this.refreshLayout != null) {
                    ProjectListWindow.this.refreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Every callback except a tap on a joined project whose UStatus is not "0" is followed by
     * closing the popup.
     */
    public interface OnPopupWindowClickListener {
        void onMore();

        void onNewCreate();

        void onProject(ProjectBean projectBean);

        void onJoin(JoinProjectBean joinProjectBean);
    }

}

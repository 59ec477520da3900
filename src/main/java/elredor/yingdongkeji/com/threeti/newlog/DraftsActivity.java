/*
 * Lists the saved drafts of the current user and project, each row showing author, time, two lines
 * of text and a nested preview of one kind of attached media. Loading runs on a worker thread
 * through run(), which posts message 100 to NoLeakHandler; the handler replaces draftList, refills
 * the adapter and calls setEmptyState(), which also stops the pull-to-refresh animation. A load
 * starts from initView, from pull-to-refresh, from the empty view's click and on every return from
 * the detail screen. Deleting a row removes it from the database, draftList and the adapter at the
 * same position.
 */
package elredor.yingdongkeji.com.threeti.newlog;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Base.LocationApplication;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.GreenDotTextView;
import elredor.yingdongkeji.com.threeti.View.loading.VaryViewHelper;
import elredor.yingdongkeji.com.threeti.greendao.dbbean.DraftDaoBean;
import elredor.yingdongkeji.com.threeti.greendao.gen.DraftDaoBeanDao;
import elredor.yingdongkeji.com.threeti.utils.DividerListItemDecoration;
import elredor.yingdongkeji.com.threeti.utils.DraftDataConvertUtil;
import elredor.yingdongkeji.com.threeti.utils.GlideImgManager;
import elredor.yingdongkeji.com.threeti.utils.TimeUtils;

public class DraftsActivity extends BaseActivity implements OnRefreshListener, Runnable {


    private RecyclerView recyclerView_drafts;
    /**
     * Built over draftList and refilled through replaceData after each load.
     */
    BaseQuickAdapter<DraftDaoBean, BaseViewHolder> adapter;
    SmartRefreshLayout smart_refresh;
    /**
     * Replaced by a new list on the main thread each time a load finishes; adapter positions from
     * child clicks index into it.
     */
    List<DraftDaoBean> draftList = new ArrayList<>();
    NoLeakHandler handler;
    /**
     * Switches the refresh container between the list and the empty view.
     */
    private VaryViewHelper helper;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_drafts;
    }


    @Override
    protected void initView() {
        handler = new NoLeakHandler(this);
        recyclerView_drafts = findViewById(R.id.recyclerView_drafts);
        smart_refresh = findViewById(R.id.smart_refresh);
        helper = new VaryViewHelper(smart_refresh);

        // Only pull-to-refresh is used, since run() loads every matching draft in one query.
        smart_refresh.setEnableLoadMore(false);
        smart_refresh.setOnRefreshListener(this);
        //竖直列表
        recyclerView_drafts.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_drafts.addItemDecoration(new DividerListItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView_drafts.setItemAnimator(new DefaultItemAnimator());
        adapter = new BaseQuickAdapter<DraftDaoBean, BaseViewHolder>(R.layout.item_draft, draftList) {

            @Override
            protected void convert(BaseViewHolder helper, DraftDaoBean item) {
                GlideImgManager.glideLoaderCrop(mContext, item.getUserHead(), R.mipmap.man_head, R.mipmap.man_head, (ImageView) helper.getView(R.id.rciv_people_head));
                helper.setText(R.id.tv_people_name, item.getFullName());
                helper.setText(R.id.tv_time, TimeUtils.getTimeStrFromMillis(item.getTime()));
                GreenDotTextView tv_content = helper.getView(R.id.tv_content);
                tv_content.setMaxLines(2);
                tv_content.setText(item.getDraftText());

                RecyclerView recyclerView_content = helper.getView(R.id.recyclerView_content);

                recyclerView_content.setHasFixedSize(true);
                recyclerView_content.setNestedScrollingEnabled(false);
                //设置item动画
                recyclerView_content.setItemAnimator(new DefaultItemAnimator());
                //添加自定义分割线
                if (recyclerView_content.getItemDecorationCount() == 0) {
                    recyclerView_content.addItemDecoration(new RecyclerItemDecoration());
                }
                //把触摸事件转交给整个条目处理
                recyclerView_content.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return helper.getView(R.id.ll_whole_item).onTouchEvent(event);
                    }
                });

                helper.addOnClickListener(R.id.ll_whole_item);
                helper.addOnClickListener(R.id.tv_delete_draft);

                // Only the first non-empty kind is previewed, tested in this order: pictures,
                // videos, audio, positions, attachments; a draft with both pictures and audio
                // shows only the pictures. Pictures and videos use a three-column grid and the
                // rest a vertical list, and each preview adapter gets hideDelete true so no delete
                // icons appear. A non-null field is parsed once for the test and again to build
                // the adapter.
                if (item.getDraftPic() != null && DraftDataConvertUtil.getFileBeanList(item.getDraftPic()).size() > 0) {
                    recyclerView_content.setLayoutManager(new GridLayoutManager(mContext, 3));
                    RecyclerView.Adapter adapter = new PicAdapter(DraftDataConvertUtil.getFileBeanList(item.getDraftPic()), true);
                    recyclerView_content.setAdapter(adapter);
                } else if (item.getDraftVideo() != null && DraftDataConvertUtil.getFileBeanList(item.getDraftVideo()).size() > 0) {
                    recyclerView_content.setLayoutManager(new GridLayoutManager(mContext, 3));
                    RecyclerView.Adapter adapter = new VideoAdapter(DraftDataConvertUtil.getFileBeanList(item.getDraftVideo()), true);
                    recyclerView_content.setAdapter(adapter);
                } else if (item.getDraftAudio() != null && DraftDataConvertUtil.getFileBeanList(item.getDraftAudio()).size() > 0) {
                    recyclerView_content.setLayoutManager(new LinearLayoutManager(mContext));
                    RecyclerView.Adapter adapter = new AudioAdapter(DraftDataConvertUtil.getFileBeanList(item.getDraftAudio()), true);
                    recyclerView_content.setAdapter(adapter);
                } else if (item.getDraftPosition() != null && DraftDataConvertUtil.getFileBeanList(item.getDraftPosition()).size() > 0) {
                    recyclerView_content.setLayoutManager(new LinearLayoutManager(mContext));
                    RecyclerView.Adapter adapter = new AddressAdapter(DraftDataConvertUtil.getFileBeanList(item.getDraftPosition()), true);
                    recyclerView_content.setAdapter(adapter);
                } else if (item.getDraftAttachment() != null && DraftDataConvertUtil.getFileBeanList(item.getDraftAttachment()).size() > 0) {
                    recyclerView_content.setLayoutManager(new LinearLayoutManager(mContext));
                    RecyclerView.Adapter adapter = new AttachmentAdapter(DraftDataConvertUtil.getFileBeanList(item.getDraftAttachment()), true);
                    recyclerView_content.setAdapter(adapter);
                } else {
                    //复用的条目不显示其他草稿的内容
                    recyclerView_content.setAdapter(null);
                }
            }
        };

        recyclerView_drafts.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_whole_item:
                        //草稿详情
                        Intent intent = new Intent(DraftsActivity.this, DraftsDetailActivity.class);
                        // The detail screen receives only the draft id, under the "item" key;
                        // request code 500 is not checked when it returns.
                        intent.putExtra("item", draftList.get(position).getDraftId());
                        startActivityForResult(intent, 500);
                        break;
                    case R.id.tv_delete_draft:
                        //删除草稿
                        LocationApplication.getApplication().getDaoSession().getDraftDaoBeanDao().deleteByKey(draftList.get(position).getDraftId());
                        draftList.remove(position);
                        adapter.remove(position);
                        setEmptyState();
                        break;
                    default:
                        break;
                }
            }
        });
        // First load; its result arrives through message 100 after initView has returned.
        new Thread(this).start();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        findViewById(R.id.img_back).setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Starts another background load; the refresh indicator is stopped by setEmptyState once the
     * result is handled.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        new Thread(this).start();
    }

    /**
     * Runs after each load and each delete. A null or empty list shows the empty view, whose click
     * starts a fresh load. finishRefresh runs in every case, so a pull-to-refresh never keeps
     * spinning.
     */
    private void setEmptyState() {
        if (draftList == null || draftList.size() == 0) {
            if (helper != null) {
                helper.showEmptyView("暂无草稿信息", R.drawable.ic_log_empty, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new Thread(DraftsActivity.this).start();
                    }
                });
            }
        } else {
            if (helper != null) {
                helper.showDataView();
            }
        }
        smart_refresh.finishRefresh();
    }

    @Override
    public void run() {
        // Runs on a worker thread. The query matches both user id and project id, and the loaded
        // list is sent with message 100 so that draftList is only replaced on the main thread.
        List<DraftDaoBean> list = LocationApplication.getApplication().getDaoSession().getDraftDaoBeanDao().queryBuilder().
                where(DraftDaoBeanDao.Properties.UserId.eq(LocalDataPackage.getInstance().getUserId()),
                        DraftDaoBeanDao.Properties.ProjectId.eq(LocalDataPackage.getInstance().getProjectId())).
                build().list();
        // The field is read once: onDestroy can set it to null on the main thread, and a null
        // handler means the screen is gone, so the result is dropped instead of posted.
        NoLeakHandler h = handler;
        if (h != null) {
            h.obtainMessage(100, list).sendToTarget();
        }
    }


    /**
     * Any return, whatever the request or result code, reloads from the database, so the list
     * matches the stored drafts after the detail screen closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //刷新列表
        new Thread(this).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending messages keeps a late message 100 from touching views after destroy,
        // and nulling the field makes later run() calls skip posting.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Message 100 means a load has finished. It stores the loaded list in draftList, pushes it into
     * the adapter and updates the
     * empty state on the main thread.
     */
    private class NoLeakHandler extends Handler {
        private WeakReference<Activity> mActivity;

        public NoLeakHandler(Activity activity) {
            mActivity = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any other message code is ignored.
            if (msg.what == 100) {
                // The cast matches the List<DraftDaoBean> that run() posts as obj.
                draftList = (List<DraftDaoBean>) msg.obj;
                if (adapter != null) {
                    adapter.replaceData(draftList);
                }
                setEmptyState();
            }

        }
    }
}

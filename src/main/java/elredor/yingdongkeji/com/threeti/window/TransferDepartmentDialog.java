/*
 * Lists an organisation and its departments in a dialog and, when the user taps one, sends a
 * request to move a member there. setData builds the adapter rows from the organisation bean and
 * must run before show, which attaches that adapter to a new dialog's list. A tap posts
 * orgDepartment/editOrgMember, adding a department id only for department rows. It then closes the
 * dialog at once, and on success broadcasts a contact refresh event through RxBus.
 */
package elredor.yingdongkeji.com.threeti.window;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.BookBean;
import elredor.yingdongkeji.com.threeti.Bean.BookDepartmentBean;
import elredor.yingdongkeji.com.threeti.Bean.BookMemberBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.TransferBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.http.HttpListener;
import elredor.yingdongkeji.com.threeti.http.HttpRequest;
import elredor.yingdongkeji.com.threeti.utils.RvLineUtils;
import elredor.yingdongkeji.com.threeti.utils.RxBus;

/**
 * 转移部门
 */
public class TransferDepartmentDialog implements BaseQuickAdapter.OnItemClickListener {
    private Context context;
    private Dialog dialog;
    private RecyclerView recyclerView;
    private Adapter adapter;
    private BookBean bookBean;
    /**
     * Member being moved; its user id is sent as forUser.
     */
    private BookMemberBean memberBean;

    public TransferDepartmentDialog(Context context) {
        this.context = context;
    }

    /**
     * Replaces the adapter on each call. Row 0 wraps the organisation itself, and the following
     * rows wrap the departments parsed from its JSON department list in order, so two departments
     * give three rows.
     */
    public void setData(BookBean bookBean, BookMemberBean memberBean) {
        this.bookBean = bookBean;
        this.memberBean = memberBean;
        adapter = new Adapter(context);
        TransferBean transferBean = new TransferBean();
        transferBean.setBookBean(bookBean);
        adapter.addData(transferBean);
        List<BookDepartmentBean> departmentBeans = JSON.parseArray(bookBean.getDepartmentList(), BookDepartmentBean.class);
        for (int i = 0; i < departmentBeans.size(); i++) {
            TransferBean transferBean2 = new TransferBean();
            transferBean2.setDepartmentBean(departmentBeans.get(i));
            adapter.addData(transferBean2);
        }
    }

    public void show() {
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_transfer_department);
        recyclerView = (RecyclerView) dialog.findViewById(R.id.tdRv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(RvLineUtils.get1pxLine(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        dialog.show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position indexes the rows built in setData, so position 0 is the organisation row.
        TransferBean transferBean = this.adapter.getItem(position);
        HttpRequest request = HttpRequest.createdPost("orgDepartment/editOrgMember");
        request.put("orgId", bookBean.getId());
        request.put("userId", LocalDataPackage.getInstance().getUserId());
        request.put("projectId", LocalDataPackage.getInstance().getProjectId());
        request.put("forUser", memberBean.getUserId());
        // The organisation row adds no departmentId, so choosing it sends only the organisation,
        // user, project and member ids.
        if (transferBean != null && transferBean.getType() == TransferBean.DEPARTMENT) {//转让指定部门
            request.put("departmentId", transferBean.getDepartmentBean().getId());
        }
        // 8001 is handed back to the listener as the what code. Only success is handled, by
        // posting the refreshContact event with a fixed string payload.
        request.request(8001, new HttpListener() {
            @Override
            public void onSucceed(int what, Response<String> strData) {
                RxBus.getInstance().post("refreshContact", "随意");
            }
        });
        // The dialog closes right after request is called, without waiting for its result.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    /**
     * Renders each row's text: organisation rows show the organisation name in the light red
     * colour, and department rows show the department name in the project blue colour.
     */
    public class Adapter extends BaseQuickAdapter<TransferBean, BaseViewHolder> {
        private Context context;

        public Adapter(Context context) {
            super(R.layout.item_transfer);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, TransferBean item) {
            switch (item.getType()) {
                case TransferBean.COMPANY:
                    helper.setTextColor(R.id.itemTv, context.getResources().getColor(R.color.text_colo_red_light2));
                    helper.setText(R.id.itemTv, item.getBookBean().getOrgName());
                    break;
                case TransferBean.DEPARTMENT:
                    helper.setTextColor(R.id.itemTv, context.getResources().getColor(R.color.project_blue));
                    helper.setText(R.id.itemTv, item.getDepartmentBean().getDepartmentName());
                    break;
            }
        }
    }
}

/*
 * Lets the user pick a replacement member from a department's member list, refusing the given
 * person in charge. setData() must come before show(): it parses the department's JSON member list
 * into a new adapter, which show() binds to a freshly built dialog. Tapping any other member
 * reports its userId to the callback and closes the dialog.
 */
package elredor.yingdongkeji.com.threeti.window;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.BookDepartmentBean;
import elredor.yingdongkeji.com.threeti.Bean.BookMemberBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.RvLineUtils;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;

/**
 * description： 选择替代人
 */
public class ChooseNextPersonDialog implements BaseQuickAdapter.OnItemClickListener {

    private Context context;
    private Dialog dialog;
    private RecyclerView recyclerView;
    /**
     * The member who cannot be chosen; matched by userId on each tap.
     */
    private BookMemberBean memberBean;
    private BookDepartmentBean departmentBean;
    private Adapter adapter;
    private OnChoosePersonCallBack onChoosePersonCallBack;

    public void setOnChoosePersonCallBack(OnChoosePersonCallBack onChoosePersonCallBack) {
        this.onChoosePersonCallBack = onChoosePersonCallBack;
    }

    public ChooseNextPersonDialog(Context context) {
        this.context = context;
    }

    public void setData(BookDepartmentBean bookBean, BookMemberBean memberBean) {
        this.departmentBean = bookBean;
        this.memberBean = memberBean;
        adapter = new Adapter(context);
        // purList holds a JSON array of member objects; each tap reads back from this list by
        // position.
        List<BookMemberBean> data = JSON.parseArray(departmentBean.getPurList(), BookMemberBean.class);
        adapter.addData(data);
    }

    public void show() {

        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_transfer_department);
        recyclerView = dialog.findViewById(R.id.tdRv);
        TextView title = dialog.findViewById(R.id.tdTitle);
        title.setText("选择替代人");

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(RvLineUtils.get1pxLine(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        dialog.show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BookMemberBean item = this.adapter.getItem(position);
        // TextUtils.equals treats two null ids as equal, so a member with no id is also refused
        // when the excluded person has none. A refused tap keeps the dialog open.
        if (TextUtils.equals(memberBean.getUserId(), item.getUserId())) {
            ToastUitl.showShort("您不能选择负责人");
        } else {
            // The dialog is dismissed even when no callback is set.
            if (onChoosePersonCallBack != null) {
                onChoosePersonCallBack.onChoosed(item.getUserId());
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    public interface OnChoosePersonCallBack {
        void onChoosed(String userId);
    }

    /**
     * Each row shows only the member's user name.
     */
    public class Adapter extends BaseQuickAdapter<BookMemberBean, BaseViewHolder> {
        private Context context;

        public Adapter(Context context) {
            super(R.layout.item_transfer);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, BookMemberBean item) {
            helper.setText(R.id.itemTv, item.getUserName());
        }
    }
}

/*
 * Renders filter options as text chips that toggle independently: convert styles tv_name as
 * selected or unselected from each item's checked flag, and onItemChildClick flips that flag and
 * redraws the row. The constructor does not register this adapter as its own child-click listener,
 * so toggling only happens once a caller registers it.
 */
package elredor.yingdongkeji.com.threeti.newlog;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.FilterInfoBean;
import elredor.yingdongkeji.com.threeti.R;

/**
 * 日志筛选时间的适配器
 */

public class FilterTimeAdapter extends BaseQuickAdapter<FilterInfoBean, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    public FilterTimeAdapter(@Nullable List<FilterInfoBean> data) {
        super(R.layout.item_pure_text, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterInfoBean item) {
        helper.setText(R.id.tv_name, item.getName());
        if (item.isChecked()) {
            helper.setBackgroundRes(R.id.tv_name, R.drawable.bg_time_selected);
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.project_blue));
        } else {
            helper.setBackgroundRes(R.id.tv_name, R.drawable.bg_time_unselected);
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.light_black));
        }
        // Registers tv_name so taps on it reach the child-click listener.
        helper.addOnClickListener(R.id.tv_name);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any number of items can be checked at once; no entry has special meaning here.
        FilterInfoBean clickedItem = mData.get(position);
        clickedItem.setChecked(!clickedItem.isChecked());
        notifyItemChanged(position);
    }
}

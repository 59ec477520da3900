/*
 * Keeps a multi-select filter list in which item 0 means all types. Clicks arrive through
 * onItemChildClick, which the constructor registers, and they keep item 0 checked exactly when no
 * other item is. getSelected and getSelectedOperation then read the result for the caller. Every
 * method reads mData.get(0), so the list must hold at least one item.
 */
package elredor.yingdongkeji.com.threeti.newlog;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.FilterInfoBean;
import elredor.yingdongkeji.com.threeti.R;

/**
 * 日志筛选的适配器
 */
public class FilterTypeAdapter extends BaseQuickAdapter<FilterInfoBean, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {
    public FilterTypeAdapter(@Nullable List<FilterInfoBean> data) {
        super(R.layout.item_pure_text, data);
        // Registers itself so taps on tv_name run the selection logic in onItemChildClick.
        setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(final BaseViewHolder helper, FilterInfoBean item) {
        helper.setText(R.id.tv_name, item.getName());
        if (item.isChecked()) {
            helper.setBackgroundRes(R.id.tv_name, R.drawable.bg_toptab_border);
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.project_blue));
        } else {
            helper.setBackgroundRes(R.id.tv_name, R.drawable.bg_gray_corner_45);
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.light_black));
        }
        helper.addOnClickListener(R.id.tv_name);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        //点击的其他的选项，非全部的就改为非全选，而且改的和点击的一样  如果有了其他项目的选中的，就去掉全部的选中项。
        //如果点击的全部就是全部选中，并且非全部选中的都变为非选中。
        if (position == 0) {
            mData.get(0).setChecked(true);
            for (int i = 1; i < mData.size(); i++) {
                FilterInfoBean clickedItem = mData.get(i);
                clickedItem.setChecked(false);
            }
            notifyItemChanged(0);
            // Redraws rows 1 to the end; with only the all item present, the count is 0.
            notifyItemRangeChanged(1, mData.size() - 1);
        } else {
            mData.get(0).setChecked(false);
            FilterInfoBean clickedItem = mData.get(position);
            clickedItem.setChecked(!clickedItem.isChecked());
            // Item 0 was cleared above, so this counts only the other items. For example, with
            // [all, A, B] and only A checked, tapping A again leaves 0 checked, and all is
            // reselected.
            if(getSelectedSize()==0){
                mData.get(0).setChecked(true);
            }
            notifyItemChanged(0);
            notifyItemChanged(position);
        }
    }

    /**
     * Counts checked items, including item 0.
     */
    public int getSelectedSize(){
        int count = 0;
        for (FilterInfoBean mDatum : mData) {
            if(mDatum.isChecked()){
                count++;
            }
        }
        return count;
    }
    public String getSelected() {
        StringBuilder builder = new StringBuilder();
        // An empty string stands for no type filter when all is checked.
        if (mData.get(0).isChecked()) {
            return "";
        } else {
            for (int i = 1; i < mData.size(); i++) {
                if (mData.get(i).isChecked()) {
                    // Joins the typeValue of each checked item after index 0; for example, values
                    // 1 and 3 give "1,3".
                    builder.append(mData.get(i).getTypeValue()).append(",");

                }
            }
            //把最后一个，给去掉
            return builder.toString().endsWith(",") ? builder.toString().substring(0, builder.toString().length() - 1) : builder.toString();
        }
    }

    public List<FilterInfoBean> getSelectedOperation() {
        List<FilterInfoBean> result = new ArrayList<>();
        // Returns null for all; otherwise it returns the checked items after index 0 in list
        // order, or an empty list if none of them is checked.
        if (mData.get(0).isChecked()) {
            return null;
        } else {
            for (int i = 1; i < mData.size(); i++) {
                if (mData.get(i).isChecked()) {
                    result.add(mData.get(i));
                }
            }
            return result;
        }
    }
}

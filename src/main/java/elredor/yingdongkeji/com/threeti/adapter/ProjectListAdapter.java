/*
 * Binds ProjectlistResponse items in a SuperBaseAdapter, using sliding_menu_item for every row.
 * convert treats the row position as an index into that item's getmJoinProjectData list and shows
 * that entry's short name in orange. LogUtils.e writes logs at construction, on each bind and on
 * each layout query.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import elredor.yingdongkeji.com.threeti.Bean.ProjectlistResponse;
import elredor.yingdongkeji.com.threeti.R;

public class ProjectListAdapter extends SuperBaseAdapter<ProjectlistResponse> {
    private Context context;

    public ProjectListAdapter(Context context) {
        super(context);
        this.context = context;
        LogUtils.e("1111");
    }

    @Override
    protected void convert(BaseViewHolder holder, ProjectlistResponse item, int position) {
        LogUtils.e(position);
        // The row index picks an entry from the item's own list; for example, the row at position
        // 2 shows entry 2 of its item's list. If that list is null or too short, nothing is set
        // and the row keeps its inflated or last-bound text.
        if (item.getmJoinProjectData() != null && position < item.getmJoinProjectData().size()) {
            LogUtils.e(item.getmJoinProjectData().get(position).getShortName() + "=====");
            holder.setText(R.id.sliding_menu_txt, item.getmJoinProjectData().get(position).getShortName());
            holder.setTextColor(R.id.sliding_menu_txt, context.getResources().getColor(R.color.orange));

        }
    }

    @Override
    protected int getItemViewLayoutId(int position, ProjectlistResponse item) {
        LogUtils.e("2222");
        return R.layout.sliding_menu_item;
    }
}

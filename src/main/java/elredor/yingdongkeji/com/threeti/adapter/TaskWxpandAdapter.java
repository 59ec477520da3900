/*
 * Supplies the row views for a TreeListViewAdapter that shows a task tree in a ListView. The
 * constructor passes the nodes, the starting expand depth and the two arrow icons to the base
 * class, which calls getConvertView for each node it shows. This class only fills the row from the
 * node's children, expand flag and name, and reuses rows through a holder kept in the row tag.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.treelist.Node;
import elredor.yingdongkeji.com.threeti.treelist.TreeListViewAdapter;

/**
 * Task plan as a tree: one row per module or task with its name, and an arrow on rows that have
 * sub-tasks showing whether they are open.
 */
public class TaskWxpandAdapter extends TreeListViewAdapter {

    public TaskWxpandAdapter(ListView mTree, Context context, List<Node> datas, int defaultExpandLevel,
                             int iconExpand, int iconNoExpand) {
        super(mTree, context, datas, defaultExpandLevel, iconExpand, iconNoExpand);
    }

    @Override
    public View getConvertView(Node node, int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_task_wxpand, parent, false);
            holder = new ViewHolder();
            holder.arrow = (ImageView) convertView.findViewById(R.id.img_task_wxpand_arrow);
            holder.name = (TextView) convertView.findViewById(R.id.tv_task_wxpand_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only nodes with at least one child get an arrow.
        if (node.getChildren().size() > 0) {
            holder.arrow.setVisibility(View.VISIBLE);
            // The icon is chosen from isExpand on every bind, since a recycled row may have shown
            // the other state.
            holder.arrow.setImageResource(node.isExpand() ? mIconExpand : mIconNoExpand);
        } else {
            // A leaf hides the arrow with INVISIBLE rather than GONE, so the arrow's space stays
            // in the row.
            holder.arrow.setVisibility(View.INVISIBLE);
        }
        holder.name.setText(node.getName());
        return convertView;
    }

    class ViewHolder {
        ImageView arrow;
        TextView name;
    }
}

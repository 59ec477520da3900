/*
 * Shows one directory tile per DirectoryBean.DataBean in a grid. getView picks the icon by the
 * bean's id: four fixed ids each have their own drawable, and any other id falls back to the name,
 * where "添加" gets the add icon and every other name the normal one. The "添加" tile, or one with a
 * null name, shows only the icon on the left and no text; other tiles show the icon above the
 * name. The tile count is the list size taken once in the constructor.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.DirectoryBean;
import elredor.yingdongkeji.com.threeti.R;

public class OperationGridViewAdapter extends BaseAdapter {

    private Context context;
    /**
     * dirName and drawableId are written by each getView call; when a bean is null they keep the
     * values from the previous call.
     */
    private String dirName = "";
    private int drawableId = 0;
    /**
     * Taken once, so items added to or removed from the list later do not change the tile count; a
     * null list throws in the constructor.
     */
    private final int size;
    private List<DirectoryBean.DataBean> dataBeanList;

    public OperationGridViewAdapter(Context context, List<DirectoryBean.DataBean> directoryBeanList) {
        this.context = context;
        this.size = directoryBeanList.size();
        this.dataBeanList = directoryBeanList;
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public Object getItem(int position) {
        return dataBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.operation_grid_view_item, null);
            viewHolder.tvDir = (TextView) convertView.findViewById(R.id.tv_dir);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        DirectoryBean.DataBean bean = dataBeanList.get(position);
        if (bean != null) {
            dirName = bean.getName();
            // A switch on a null String throws NullPointerException, so a null id is swapped for a
            // value that matches none of the cases and lands in default.
            switch (bean.getId() != null ? bean.getId() : "10086") {
                case "129":
                    drawableId = R.drawable.gjjdwj_dir;
                    break;

                case "127":
                    drawableId = R.drawable.rws_dir;
                    break;

                case "130":
                    drawableId = R.drawable.chat_dir;
                    break;

                case "128":
                    drawableId = R.drawable.xmcl_dir;
                    break;

                default:
                    if (dirName != null && dirName.equals("添加")) {
                        drawableId = R.drawable.add_dir;
                    } else {
                        drawableId = R.drawable.normal_dir;
                    }
                    break;
            }
        }

        // setCompoundDrawables draws the drawable at its own bounds, so the bounds are set to its
        // minimum size first; without them the icon would not show.
        Drawable drawable = context.getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        if (dirName == null || dirName.equals("添加")) {
            viewHolder.tvDir.setText("");
            viewHolder.tvDir.setCompoundDrawablePadding(0);
            viewHolder.tvDir.setCompoundDrawables(drawable, null, null, null);
        } else {
            viewHolder.tvDir.setCompoundDrawables(null, drawable, null, null);
            viewHolder.tvDir.setText(dirName);
        }

        return convertView;
    }

    class ViewHolder {
        TextView tvDir;
    }
}

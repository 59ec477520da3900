/*
 * Binds a member's skill tags into RecyclerView cells in one of two modes, fixed when the adapter
 * is built. getItemCount sets how many cells exist. onBindViewHolder then decides, position by
 * position, whether a cell is a tag or an empty add slot. Clicks are not handled here: they are
 * passed with the cell position to the OnMTagClickCallBack the caller sets, which may be left
 * unset.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.GetPersonalInformationListBean;
import elredor.yingdongkeji.com.threeti.R;

/**
 * Skill tags of a project member. In edit mode the grid has nine cells: the tags with a delete
 * button, then add slots. Otherwise it shows just the tags, or nothing when the member keeps them
 * secret and the grid belongs to someone else's profile (type 2).
 */
public class SkillTagAdapter extends RecyclerView.Adapter<SkillTagAdapter.ViewHolder> {
    /**
     * Cap on cells: edit mode always shows exactly this many, and view mode shows at most this
     * many.
     */
    private static final int MAX_TAGS = 9;

    private Activity context;
    private List<GetPersonalInformationListBean.DataBean.TopicsBean> list;
    private boolean isEdit;
    private boolean isSecrecy;
    /**
     * Only the value 2 is tested, and only outside edit mode.
     */
    private int type;
    /**
     * May be null; every click path checks it before calling.
     */
    private OnMTagClickCallBack callBack;

    public SkillTagAdapter(Activity context, List<GetPersonalInformationListBean.DataBean.TopicsBean> list,
                           boolean isEdit, boolean isSecrecy, int type) {
        this.context = context;
        this.list = list;
        this.isEdit = isEdit;
        this.isSecrecy = isSecrecy;
        this.type = type;
    }

    public void setOnMTagClickCallBack(OnMTagClickCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_skill_tag, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A cell is a tag when its position falls inside the list. For example, with 3 tags in
        // edit mode, positions 0 to 2 are tags and 3 to 8 are add slots. The value is final so the
        // listeners below see the result of this bind.
        final boolean isTag = list != null && position < list.size();
        if (isEdit) {
            if (isTag) {
                holder.name.setBackgroundResource(R.drawable.btn_lable_delete);
                holder.name.setText(list.get(position).getName());
                holder.delete.setVisibility(View.VISIBLE);
            } else {
                holder.name.setBackgroundResource(R.drawable.btn_label_add);
                holder.name.setText("");
                holder.delete.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        // Tag cells report a tag click and add slots report an add click, both
                        // with the cell position.
                        if (isTag) {
                            callBack.onMItemClick(position);
                        } else {
                            callBack.onItemAddClik(position);
                        }
                    }
                }
            });
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isTag is checked again here, so onItemDelClick is only ever called for tag
                    // cells.
                    if (callBack != null && isTag) {
                        callBack.onItemDelClick(position);
                    }
                }
            });
        } else {
            // View mode only binds positions below getItemCount, which here is at most the list
            // size. So the list is non-null and the index is in range.
            holder.name.setText(list.get(position).getName());
            holder.delete.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.onMItemClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Edit mode ignores isSecrecy and the list length. With more than 9 tags, only the first 9
        // appear as tag cells.
        if (isEdit) {
            return MAX_TAGS;
        }
        // Tags are hidden only when isSecrecy comes with type 2. For example, isSecrecy true with
        // type 1 still shows them.
        if (list == null || (isSecrecy && type == 2)) {
            return 0;
        }
        // For example, 12 tags show 9 cells and 4 tags show 4.
        return Math.min(list.size(), MAX_TAGS);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView delete;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_skill_name);
            delete = (ImageView) itemView.findViewById(R.id.item_skill_delete);
        }
    }

    /**
     * Positions are cell positions. For add clicks they lie past the list, for example 5 or more
     * when there are 5 tags.
     */
    public interface OnMTagClickCallBack {
        void onMItemClick(int position);

        void onItemAddClik(int position);

        void onItemDelClick(int position);
    }
}

/*
 * Shows a grid of skill topic tags from a personal-information record, and RecyclerView is always
 * told there are nine cells. In edit mode a named topic gets the delete background and an unnamed
 * one gets the add background. Taps go to OnMyTagClickCallBack as an item click, an add click or a
 * delete. Outside edit mode only the names are written and no listeners are attached. The callback
 * is read when a tap happens, so it can be set before or after binding.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.PersonalInformationBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.ItemClickListener;

public class MySkillTagAdapter extends RecyclerView.Adapter<MySkillTagAdapter.ViewHolder> {
    private Activity context;
    private List<PersonalInformationBean.DataBean.TopicsBean> list;
    /**
     * Fixed by the constructor. It decides whether rows get backgrounds and click listeners.
     */
    private boolean isEdit = true;//如果开启编辑 为true 否则为false
    private ItemClickListener mOnClickListener = null;


    public MySkillTagAdapter(Activity context, List<PersonalInformationBean.DataBean.TopicsBean> list, boolean isEdit) {
        this.context = context;
        this.list = list;
        this.isEdit = isEdit;
    }

    public void setOnClickListener(ItemClickListener OnClickListener) {
        mOnClickListener = OnClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_skill_tag, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // With a null or empty list, binding leaves each cell as inflated or as it was last bound.
        if (list != null && list.size() > 0) {
            if (isEdit) {
                // An empty or null name marks a slot as free, so it shows the add background with
                // no text.
                if (!TextUtils.isEmpty(list.get(position).getName())) {
                    holder.name.setBackgroundResource(R.drawable.btn_lable_delete);
                    holder.name.setText(list.get(position).getName());
                } else {
                    holder.name.setBackgroundResource(R.drawable.btn_label_add);
                    holder.name.setText("");
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The name is checked again when the tap happens, so a slot filled or
                        // emptied since binding is routed by its current state.
                        if (callBack != null) {
                            if (!TextUtils.isEmpty(list.get(position).getName())) {
                                callBack.onMyItemClick(position);
                            } else {
                                callBack.onMyItemAddClik(position);
                            }
                        }
                    }
                });
                holder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delete icon only acts on named tags. On empty slots the tap is
                        // ignored.
                        if (callBack != null) {
                            if (!TextUtils.isEmpty(list.get(position).getName())) {
                                callBack.onMyItemDelClick(position);
                            }
                        }
                    }
                });
            } else {
                // Read-only mode writes the name alone. It sets no background and attaches no
                // listener.
                holder.name.setText(list.get(position).getName());
            }
        }
    }

    @Override
    public int getItemCount() {
        // Always nine cells, whatever the size of the list.
        return 9;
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
     * Shared by the item and delete listeners. A null value makes every tap do nothing.
     */
    private OnMyTagClickCallBack callBack;

    public void setOnMTagClickCallBack(OnMyTagClickCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Each method receives the tapped adapter position. Which one fires depends on whether that
     * position's name is empty.
     */
    public interface OnMyTagClickCallBack {
        void onMyItemClick(int i);
        void onMyItemDelClick(int i);
        void onMyItemAddClik(int i);
    }
}

/*
 * Displays a list of file entries, one row each with a type icon, the name with an optional size
 * and an action button, and forwards row taps, long presses and button taps to a caller-supplied
 * callback. The caller picks a mode string at construction and supplies rows through setmList,
 * which redraws every row. Each bind reads its entry from the current list.
 */
package elredor.yingdongkeji.com.threeti.newmessages;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.FormatUtils;

public class NewMsgHorFilesAdapter extends RecyclerView.Adapter<NewMsgHorFilesAdapter.HorFilesHolder> {

    private Context mContext;
    private List<NewMsgFilesBean> mList;
    /**
     * Mode string compared against "2" and "3" when binding. The constructor always overwrites
     * this default.
     */
    private String type = "1";
    private OnBtnClickCallback callback;

    public NewMsgHorFilesAdapter(Context context, String type, OnBtnClickCallback callback) {
        this.mContext = context;
        this.type = type;
        this.callback = callback;
    }

    /**
     * Keeps the caller's list reference, not a copy, and rebinds all rows. A null list yields zero
     * rows.
     */
    public void setmList(List<NewMsgFilesBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public HorFilesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_newmsgdetails_fils, parent, false);
        return new HorFilesHolder(view);
    }

    @Override
    public void onBindViewHolder(HorFilesHolder holder, final int position) {
        if (mList == null || mList.size() <= 0) {
            return;
        }
        // A row with an empty name keeps the icon and text already in the recycled view.
        String fileName = mList.get(position).getName();
        if (!TextUtils.isEmpty(fileName)) {
            FormatUtils.initIcon(holder.mIcon, mList.get(position).getName(), mList.get(position).getUrl());
            // A size is appended in full-width brackets, so a name of "a.pdf" with size "2MB"
            // shows "a.pdf（2MB）".
            if (!TextUtils.isEmpty(mList.get(position).getSize())) {
                holder.mName.setText(fileName + "（" + mList.get(position).getSize() + "）");
            } else {
                holder.mName.setText(fileName);
            }
        }

        // Mode "2" is downloaded files, where the button shows the delete image. Mode "3" is
        // received files.
        if (TextUtils.equals("2", type)) {//已下载文件(删除按钮)
            holder.mDownLoad.setVisibility(View.GONE);
            holder.mDownLoad.setImageResource(R.drawable.delete);
        } else if (TextUtils.equals("3", type)) {//收到的文件（一个下载）
            holder.mDownLoad.setVisibility(View.GONE);
        } else {
            holder.mDownLoad.setVisibility(View.GONE);
        }

        //条目点击
        if (null != callback) {
            holder.mDownLoad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onMBtnClick(v.getId(), position, mList.get(position));
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onMItemClick(position, mList.get(position));
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    callback.onMyFileLongClick(v, position, mList.get(position));
                    // Returning true consumes the long press so a normal click does not also fire.
                    return true;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class HorFilesHolder extends RecyclerView.ViewHolder {
        private TextView mName;
        private ImageView mIcon;
        private ImageView mDownLoad;

        public HorFilesHolder(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.item_msgFile_name_tv);
            mIcon = (ImageView) itemView.findViewById(R.id.item_msgFile_icon_iv);
            mDownLoad = (ImageView) itemView.findViewById(R.id.item_msgFile_down_iv);
        }
    }

    /**
     * onMBtnClick receives the tapped button's view id, letting one handler tell actions apart.
     */
    public interface OnBtnClickCallback {
        void onMBtnClick(int id, int position, NewMsgFilesBean bean);

        void onMItemClick(int position, NewMsgFilesBean bean);

        void onMyFileLongClick(View v, int position, NewMsgFilesBean bean);
    }
}

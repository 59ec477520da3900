/*
 * RecyclerView adapter that shows a list of attached files, one row per NewMsgFilesBean with a
 * file icon, its name and a divider line; each row's icon is chosen by FormatUtils from the file
 * name and URL.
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

public class MsgSubFilesAdapter extends RecyclerView.Adapter<MsgSubFilesAdapter.MsgSubHolder> {

    private Context mContext;
    private List<NewMsgFilesBean> mList;

    public MsgSubFilesAdapter(Context mContext, List<NewMsgFilesBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public MsgSubHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with a null parent means the row root's layout width and height attributes are
        // not applied, and RecyclerView gives the row default layout params instead.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_newmsg_files, null, false);
        return new MsgSubHolder(view);
    }

    @Override
    public void onBindViewHolder(MsgSubHolder holder, int position) {

        if (mList == null || mList.size() <= 0) {
            return;
        }

        // The divider is hidden on the first row only, so lines appear between rows and never
        // above the list.
        if (position == 0) {
            holder.dividerLine.setVisibility(View.GONE);
        } else {
            holder.dividerLine.setVisibility(View.VISIBLE);
        }

        String fileName = mList.get(position).getName();

        // Rows whose name is empty keep whatever text and icon the holder already shows.
        if (!TextUtils.isEmpty(fileName)) {
            holder.mName.setText(mList.get(position).getName());
            FormatUtils.initIcon(holder.mIcon, fileName,mList.get(position).getUrl());

        }

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    class MsgSubHolder extends RecyclerView.ViewHolder {

        private ImageView mIcon;
        private TextView mName;
        private View dividerLine;

        public MsgSubHolder(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.item_file_name_tv);
            mIcon = itemView.findViewById(R.id.item_files_icon_iv);
            dividerLine = itemView.findViewById(R.id.subitem_files_line);
        }
    }
}

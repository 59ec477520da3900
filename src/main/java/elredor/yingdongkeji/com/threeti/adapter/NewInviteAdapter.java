/*
 * Shows a list of invitees, each with a name, a mobile number and a delete icon. The owner fills
 * the list through setmData, addBean and deleteBean, and each of these refreshes the whole list. A
 * tap on the delete icon is forwarded, with the row position, to the OnBtnClickCallBack given at
 * construction.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.InviterBean;
import elredor.yingdongkeji.com.threeti.R;

public class NewInviteAdapter extends RecyclerView.Adapter<NewInviteAdapter.InviteHolder> {
    private Context mContext;
    private List<InviterBean> mData;
    private OnBtnClickCallBack callBack;


    public NewInviteAdapter(Context context, OnBtnClickCallBack callBack) {
        mContext = context;
        this.callBack = callBack;
        // Starts empty so that addBean and deleteBean work before any setmData call.
        mData = new ArrayList<>();

    }

    public void setmData(List<InviterBean> data) {
        // Keeps the caller's list itself, so later changes to it show on the next refresh. Passing
        // null makes the count zero, but addBean and deleteBean then throw NullPointerException.
        this.mData = data;
        notifyDataSetChanged();
    }

    public void deleteBean(InviterBean bean) {
        // Removes the first element equal to bean. If the bean is absent, the list is unchanged
        // but a refresh is still triggered.
        mData.remove(bean);
        notifyDataSetChanged();
    }

    public void addBean(InviterBean bean) {
        mData.add(bean);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list rather than a copy.
     */
    public List<InviterBean> getAdapterData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public InviteHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_newinvite, null);
        return new NewInviteAdapter.InviteHolder(inflate);
    }

    @Override
    public void onBindViewHolder(NewInviteAdapter.InviteHolder holder, final int position) {
        if (mData != null && mData.size() > 0) {
            holder.mName.setText(mData.get(position).getName());
            holder.mPhone.setText(mData.get(position).getMobile());
            // The listener is replaced on each bind, so the position it reports follows the row's
            // current index.
            holder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callBack != null) {
                        // The callback receives only the position and is left to remove the entry.
                        // The full refresh that follows rebinds every row, so the listeners pick
                        // up the shifted positions.
                        callBack.onDeleteClick(position);
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Implemented by the owning screen to handle delete taps.
     */
    public interface OnBtnClickCallBack {
        void onDeleteClick(int position);

    }

    class InviteHolder extends RecyclerView.ViewHolder {
        private TextView mName, mPhone;
        private ImageView mDelete;

        public InviteHolder(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.tv_inviter_name);
            mPhone = (TextView) itemView.findViewById(R.id.tv_inviterphone);
            mDelete = (ImageView) itemView.findViewById(R.id.img_delete);

        }
    }

}

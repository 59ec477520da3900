/*
 * Shows a RecyclerView list of chosen contacts, each row with a name, a phone number and a delete
 * icon. The list is replaced by setmData or changed by addBean and deleteBean, and each of these
 * redraws the whole list. A tap on the delete icon does not change the list itself; it passes the
 * row position to the OnBtnClickCallBack given at construction and then redraws.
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

import elredor.yingdongkeji.com.threeti.Bean.ContactBean;
import elredor.yingdongkeji.com.threeti.R;

/**
 * 已选人员列表的适配器
 */

public class ChoosenPeopleAdapter extends RecyclerView.Adapter<ChoosenPeopleAdapter.InviteHolder> {
    private   Context                        mContext;
    /**
     * Starts as an empty list so addBean and deleteBean work before setmData is called; setmData
     * keeps the caller's list itself, so later adds and deletes act on that same list.
     */
    private   List<ContactBean>              mData;
    private OnBtnClickCallBack callBack;

    public ChoosenPeopleAdapter(Context context,OnBtnClickCallBack callBack) {
        this.mContext=context;
        this.callBack = callBack;
        mData=new ArrayList<>();
    }

    public void setmData(List<ContactBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }
    public void deleteBean(ContactBean inviterBean){
        // Removal uses ContactBean equality; when no equal bean is present nothing is removed, but
        // the list is still redrawn.
        mData.remove(inviterBean);
        notifyDataSetChanged();
    }
    public void addBean(ContactBean inviterBean){
        mData.add(inviterBean);
        notifyDataSetChanged();
    }
    @Override
    public InviteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_newinvite, null);
        return new InviteHolder(view);
    }

    @Override
    public void onBindViewHolder(InviteHolder holder, final int position) {
        if(mData!=null&&mData.size()>0){
            holder.mName.setText(mData.get(position).getName());
            holder.mPhone.setText(mData.get(position).getPhone());
            // The position is fixed when the row is bound; the callback owner decides what to
            // remove, and the redraw that follows rebinds every row.
            holder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack !=null){
                        callBack.onDeleteClick(position);
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData== null ? 0 : mData.size();
    }

    class InviteHolder extends RecyclerView.ViewHolder{
        private TextView mName;
        private TextView mPhone;
        private ImageView mDelete;

        public InviteHolder(View itemView) {
            super(itemView);
            mName=itemView.findViewById(R.id.tv_inviter_name);
            mPhone=itemView.findViewById(R.id.tv_inviterphone);
            mDelete=itemView.findViewById(R.id.img_delete);
        }
    }
    public interface  OnBtnClickCallBack{
        void onDeleteClick(int position);
    }
}

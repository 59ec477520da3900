package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.CreateCompanyTagBean;
import elredor.yingdongkeji.com.threeti.R;

/**
 * Grid of company types. Each cell is a TextView holding the type name; a tap hands that TextView
 * and its position to the listener.
 */
public class CompanyTypeAdapter extends RecyclerView.Adapter<CompanyTypeAdapter.ViewHolder> {
    private Context context;
    private List<CreateCompanyTagBean.DataBean> mData;
    private OnItemClickListener mOnItemClickListener;

    public CompanyTypeAdapter(Context context, List<CreateCompanyTagBean.DataBean> data) {
        this.context = context;
        this.mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_company_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.name.setText(mData.get(position).getName());
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set after the adapter is attached.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}

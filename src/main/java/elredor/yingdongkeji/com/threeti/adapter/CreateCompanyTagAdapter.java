/*
 * Shows company tag names as SuperTextView rows in a RecyclerView, with at most one row
 * highlighted in blue and the rest drawn with a gray border on white. Binding stores each row's
 * id, name, view and position as view tags. One shared click handler reads those tags back, passes
 * them to the registered listener and records the clicked position, which later binds use to pick
 * the highlight colors.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.LogUtils;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.CreateCompanyTagBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.OnRecyclerViewItemClickListener;

public class CreateCompanyTagAdapter extends RecyclerView.Adapter<CreateCompanyTagAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;
    private List<CreateCompanyTagBean.DataBean> dataBeen;

    /**
     * Position of the highlighted row. -1 matches no adapter position, so no row is highlighted
     * until a click is recorded.
     */
    private int mCheckedPosition = -1;

    public CreateCompanyTagAdapter(List<CreateCompanyTagBean.DataBean> dataBeen, Context context) {
        this.dataBeen = dataBeen;
        this.context = context;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_create_company_tag, parent, false);
        CreateCompanyTagAdapter.ViewHolder viewHolder = new CreateCompanyTagAdapter.ViewHolder(inflate);
        // The adapter itself is the click handler for every row, so per-row data has to travel
        // through view tags rather than captured variables.
        inflate.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CreateCompanyTagAdapter.ViewHolder holder, int position) {
        // Both branches set all three colors, so a recycled holder that was highlighted before is
        // fully reset when it shows another row.
        if (mCheckedPosition == position) {
            int mBlue = context.getResources().getColor(R.color.project_blue);
            int mSecondBlue = context.getResources().getColor(R.color.second_blue);
            holder.superTextView
                    .setCenterTextColor(mBlue)
                    .setShapeSolidColor(mSecondBlue)
                    .setShapeStrokeColor(mBlue)
                    .useShape();
        } else {
            int mGray = context.getResources().getColor(R.color.project_gray);
            int mWhite = context.getResources().getColor(R.color.white);
            int mBlack = context.getResources().getColor(R.color.black);
            holder.superTextView
                    .setShapeStrokeColor(mGray)
                    .setCenterTextColor(mBlack)
                    .setShapeSolidColor(mWhite)
                    .useShape();
        }
        SuperTextView superTextView = holder.superTextView
                .setCenterString(dataBeen.get(position).getName());
        // The click handler reads these same keys from the clicked root view, so they are found
        // only when the SuperTextView is the layout's root view. The position is boxed here and
        // unboxed by the (int) cast there.
        holder.superTextView.setTag(R.id.company_location_id, dataBeen.get(position).getId());
        holder.superTextView.setTag(R.id.company_location_name, dataBeen.get(position).getName());
        holder.superTextView.setTag(R.id.company_location_text_view, superTextView);
        holder.superTextView.setTag(R.id.company_location_position, position);
        LogUtils.d("绑定的position" + position);
    }

    @Override
    public int getItemCount() {
        return dataBeen.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public SuperTextView superTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            superTextView = itemView.findViewById(R.id.item_create_company_tag_value);
        }
    }


    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (String) v.getTag(R.id.company_location_id), (String) v.getTag(R.id.company_location_name),
                    (SuperTextView) v.getTag(R.id.company_location_text_view),
                    (int) v.getTag(R.id.company_location_position)
            );
            // Recorded only when a listener is set. The new value changes colors only when rows
            // are bound again, because onClick itself does not redraw them.
            mCheckedPosition = (int) v.getTag(R.id.company_location_position);
            LogUtils.d("点击的position" + mCheckedPosition);
        }
    }
}

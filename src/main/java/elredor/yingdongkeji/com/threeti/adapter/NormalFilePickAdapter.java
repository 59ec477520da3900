/*
 * Lets the user tick device files up to a limit of maxNumber. mCurrentNumber counts how many files
 * in the list are currently selected. The constructors and refresh recount it from each file's own
 * selected flag, and a row click changes it by one at a time. A click is refused with a toast only
 * when it would select one more file past the limit, and any change is pushed to the base class's
 * mListener. The file list, the context and the listener live in ChooseFileBaseAdapter.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.choosefile.NormalFile;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.ChooseFileUtils;
import elredor.yingdongkeji.com.threeti.utils.FileUtils;
import elredor.yingdongkeji.com.threeti.utils.FormatUtils;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;

/**
 * Files found on the device, each with a check box. At most maxNumber files can be selected at a
 * time; every change of a file's state is reported to the OnSelectStateListener.
 */
public class NormalFilePickAdapter extends ChooseFileBaseAdapter<NormalFile, NormalFilePickAdapter.NormalFilePickViewHolder> {
    private int mMaxNumber;
    /**
     * Has to equal the number of selected files in mList, or the limit check in isUpToMax goes
     * wrong.
     */
    private int mCurrentNumber = 0;

    public NormalFilePickAdapter(Context ctx, int maxNumber) {
        this(ctx, new ArrayList<NormalFile>(), maxNumber);
    }

    public NormalFilePickAdapter(Context ctx, ArrayList<NormalFile> list, int maxNumber) {
        super(ctx, list);
        mMaxNumber = maxNumber;
        // Files that were selected before the adapter was created count toward the limit from the
        // start.
        for (NormalFile file : list) {
            if (file.isSelected()) {
                mCurrentNumber++;
            }
        }
    }

    @Override
    public NormalFilePickViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_normal_file_pick, parent, false);
        return new NormalFilePickViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final NormalFilePickViewHolder holder, int position) {
        NormalFile file = mList.get(position);
        holder.mName.setText(ChooseFileUtils.extractFileNameWithSuffix(file.getPath()));
        holder.mSize.setText(FileUtils.getPrintSize(file.getSize()));
        FormatUtils.initIcon(holder.mIcon, file.getPath());
        holder.mCheck.setChecked(file.isSelected());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                // A holder that is no longer bound to an adapter position ignores the tap instead
                // of indexing the list with -1.
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }
                NormalFile clicked = mList.get(index);
                // Only selecting is limited, and unselecting is always allowed. For example, with
                // a maximum of 3 and 3 already picked, tapping an unpicked file shows the toast,
                // while tapping a picked one drops the count to 2.
                if (!clicked.isSelected() && isUpToMax()) {
                    ToastUitl.showShort("最多只能选择" + mMaxNumber + "个文件");
                    return;
                }
                clicked.setSelected(!clicked.isSelected());
                mCurrentNumber += clicked.isSelected() ? 1 : -1;
                // Updates the check box directly instead of notifying the adapter, so the row is
                // not rebound.
                holder.mCheck.setChecked(clicked.isSelected());
                if (mListener != null) {
                    mListener.OnSelectStateChanged(clicked.isSelected(), clicked);
                }
            }
        });
    }

    /**
     * Counts the files that arrive already selected, so the limit includes earlier picks.
     */
    @Override
    public void refresh(List<NormalFile> list) {
        // Recounts from zero before the base class swaps in the list, so the limit reflects the
        // new list's selections and not the old count.
        mCurrentNumber = 0;
        for (NormalFile file : list) {
            if (file.isSelected()) {
                mCurrentNumber++;
            }
        }
        super.refresh(list);
    }

    @Override
    public int getItemCount() {
        // Unlike the other adapters, this method does not guard against a null list. mList has to
        // be set, as the constructors do.
        return mList.size();
    }

    private boolean isUpToMax() {
        // Uses >= so that the limit is reached at exactly mMaxNumber selections. A maximum of 0
        // blocks every selection.
        return mCurrentNumber >= mMaxNumber;
    }

    class NormalFilePickViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIcon;
        private TextView mName;
        private TextView mSize;
        private CheckBox mCheck;

        public NormalFilePickViewHolder(View itemView) {
            super(itemView);
            mIcon = (ImageView) itemView.findViewById(R.id.img_normal_file_pick_icon);
            mName = (TextView) itemView.findViewById(R.id.tv_normal_file_pick_name);
            mSize = (TextView) itemView.findViewById(R.id.tv_normal_file_pick_size);
            mCheck = (CheckBox) itemView.findViewById(R.id.cb_normal_file_pick);
        }
    }
}

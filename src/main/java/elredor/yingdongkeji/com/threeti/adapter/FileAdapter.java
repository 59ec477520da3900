/*
 * Binds chosen files into fixed-size RecyclerView tiles, each with a type icon, the file name
 * taken from its path and a readable size. The data and context come from ChooseFileBaseAdapter
 * through mList and mContext, and the list order gives the tile order. Every bind resets the icon
 * and tile sizes, so recycled holders all keep one layout.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import elredor.yingdongkeji.com.threeti.Bean.choosefile.NormalFile;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.ChooseFileUtils;
import elredor.yingdongkeji.com.threeti.utils.FileUtils;
import elredor.yingdongkeji.com.threeti.utils.FormatUtils;
import elredor.yingdongkeji.com.threeti.utils.ScreenUtils;

/**
 * 文件选择适配器
 */

public class FileAdapter extends ChooseFileBaseAdapter<NormalFile, FileAdapter.UploadFileViewHolder> {
    private int mMaxNumber;
    private int mCurrentNumber = 0;
    private Context context;

    /**
     * maxNumber is only stored for isUpToMax, which compares it with mCurrentNumber. The other
     * constructor starts with an empty list.
     */
    public FileAdapter(Context ctx, ArrayList<NormalFile> list, int maxNumber) {
        super(ctx, list);
        mMaxNumber = maxNumber;
        context=ctx;
    }

    public FileAdapter(Context ctx, int maxNumber) {
        this(ctx, new ArrayList<NormalFile>(), maxNumber);
    }
    @Override
    public UploadFileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_uoload_file, parent, false);
        return new UploadFileViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(UploadFileViewHolder holder, int position) {
        NormalFile file = mList.get(position);
        holder.mSiae.setText(FileUtils.getPrintSize(file.getSize()));
        String name=ChooseFileUtils.extractFileNameWithSuffix(file.getPath());
        holder.mName.setText(name);
        // Passing 0 for both specs means MeasureSpec.UNSPECIFIED, so the name is measured at its
        // natural size with no limit.
        holder.mName.measure(0,0);
        ViewGroup.LayoutParams layoutParams =
                holder.mIvIcon.getLayoutParams();
        // The icon box is set to 40 before FormatUtils.initIcon picks the image from the file
        // path, so every icon gets the same box size whatever the image.
        layoutParams.width=ScreenUtils.px(40);
        layoutParams.height=ScreenUtils.px(40);
        holder.mIvIcon.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams2 =
                holder.layout.getLayoutParams();
        // The tile size comes from the x116 and y156 dimension resources, converted to whole
        // pixels by truncation.
        layoutParams2.width=(int) context.getResources().getDimension(R.dimen.x116);
        layoutParams2.height=(int) context.getResources().getDimension(R.dimen.y156);
        holder.layout.setLayoutParams(layoutParams2);
        holder.layout.setGravity(Gravity.CENTER);
        FormatUtils.initIcon(holder.mIvIcon,file.getPath());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * True once mCurrentNumber reaches mMaxNumber. With a max of 0 it is true from the start.
     */
    private boolean isUpToMax() {
        return mCurrentNumber >= mMaxNumber;
    }

    class UploadFileViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvIcon;
        private TextView mName;
        private TextView mSiae;
        private LinearLayout layout;
        public UploadFileViewHolder(View itemView) {
            super(itemView);
            mIvIcon = (ImageView) itemView.findViewById(R.id.img_file_type);
            mName = (TextView) itemView.findViewById(R.id.tv_file_name);
            mSiae = (TextView) itemView.findViewById(R.id.tv_file_size);
            layout=(LinearLayout)itemView.findViewById(R.id.item_logs_ll);
        }
    }
}

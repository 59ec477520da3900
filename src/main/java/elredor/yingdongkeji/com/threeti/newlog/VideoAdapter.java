package elredor.yingdongkeji.com.threeti.newlog;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.GlideImgManager;

/**
 * Shows one video per item as its first frame with a play button, and an optional delete button.
 */
public class VideoAdapter extends BaseQuickAdapter<LogResourcesBean, BaseViewHolder> {

    /**
     * False unless the two-argument constructor says otherwise, so delete shows by default.
     */
    private boolean hideDelete = false;

    public VideoAdapter(@Nullable List<LogResourcesBean> data) {
        super(R.layout.item_new_log_video, data);
    }

    public VideoAdapter(@Nullable List<LogResourcesBean> data, boolean hideDelete) {
        super(R.layout.item_new_log_video, data);
        this.hideDelete = hideDelete;
    }

    @Override
    protected void convert(BaseViewHolder helper, LogResourcesBean item) {
        GlideImgManager.loadNoScaleType(mContext, item.getVideoFramePic(), R.drawable.ic_video_default, R.drawable.ic_video_default,
                (ImageView) helper.getView(R.id.iv_main_pic));
        helper.setText(R.id.tv_pic_name, item.getFileName());
        helper.setVisible(R.id.iv_delete_pic, !hideDelete);
        // The callers tell the play and delete taps apart by view id.
        helper.addOnClickListener(R.id.img_play);
        helper.addOnClickListener(R.id.iv_delete_pic);
    }
}

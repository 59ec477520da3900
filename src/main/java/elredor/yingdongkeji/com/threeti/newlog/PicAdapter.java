/*
 * Binds each LogResourcesBean to a picture row: the image is loaded from its file URI with a
 * default placeholder, its file name is shown, and a delete button is shown or hidden for the
 * whole adapter.
 */
package elredor.yingdongkeji.com.threeti.newlog;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.GlideImgManager;

public class PicAdapter extends BaseQuickAdapter<LogResourcesBean, BaseViewHolder> {

    /**
     * Set only through the constructor, so every row in one adapter shows or hides the delete
     * button alike.
     */
    private boolean hideDelete = false;


    public PicAdapter(@Nullable List<LogResourcesBean> data) {
        super(R.layout.item_new_log_pic, data);
    }

    public PicAdapter(@Nullable List<LogResourcesBean> data, boolean hideDelete) {
        super(R.layout.item_new_log_pic, data);
        this.hideDelete = hideDelete;
    }

    @Override
    protected void convert(BaseViewHolder helper, LogResourcesBean item) {
       GlideImgManager.loadNoScaleType(mContext,item.getFileUri(),R.drawable.ic_image_default,R.drawable.ic_image_default,
                (ImageView) helper.getView(R.id.iv_main_pic));
        helper.setText(R.id.tv_pic_name,item.getFileName());
        //删除按钮
        if(hideDelete) {
            helper.setVisible(R.id.iv_delete_pic,false);
        } else {
            helper.setVisible(R.id.iv_delete_pic,true);
        }
        // Clicks on the delete icon and on the picture go to the adapter's child-click listener.
        // The delete icon is registered even when it is hidden.
        helper.addOnClickListener(R.id.iv_delete_pic);
        helper.addOnClickListener(R.id.iv_main_pic);
    }
}

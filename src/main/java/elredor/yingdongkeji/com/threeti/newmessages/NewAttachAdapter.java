/*
 * BaseQuickAdapter that shows at most one attached file in the item_new_log_audio row layout, with
 * the delete button hidden, an icon chosen from the file name and URL, and the name followed by a
 * space and the size.
 */
package elredor.yingdongkeji.com.threeti.newmessages;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.FormatUtils;

public class NewAttachAdapter extends BaseQuickAdapter<NewMsgFilesBean,BaseViewHolder> {

    public NewAttachAdapter(@Nullable List<NewMsgFilesBean> data) {
        super(R.layout.item_new_log_audio, data);
        //只取一个数据
        if (data != null && data.size() > 1) {
            // subList returns a view of the caller's list holding only its first element, so later
            // items are never shown.
            mData = data.subList(0, 1);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, NewMsgFilesBean item) {
        String fileType = item.getUrl();
        helper.setVisible(R.id.iv_delete_audio, false);
        FormatUtils.initIcon((ImageView) helper.getView(R.id.iv_main_voice),item.getName(),fileType);
        helper.setText(R.id.tv_audio_name,item.getName()+" "+ item.getSize());
    }
}

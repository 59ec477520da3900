/*
 * Binds audio entries into rows that show only the file name and report clicks on the delete icon,
 * main icon and name as child clicks. The second constructor's hideDelete flag makes the delete
 * icon INVISIBLE, keeping its space, for read-only lists such as the drafts preview.
 */
package elredor.yingdongkeji.com.threeti.newlog;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import elredor.yingdongkeji.com.threeti.R;

public class AudioAdapter extends BaseQuickAdapter<LogResourcesBean, BaseViewHolder> {

    private boolean hideDelete = false;

    public AudioAdapter(@Nullable List<LogResourcesBean> data) {
        super(R.layout.item_new_log_audio, data);
    }

    public AudioAdapter(@Nullable List<LogResourcesBean> data, boolean hideDelete) {
        super(R.layout.item_new_log_audio, data);
        this.hideDelete = hideDelete;
    }

    @Override
    protected void convert(BaseViewHolder helper, LogResourcesBean item) {
        helper.setText(R.id.tv_audio_name, item.getFileName());
        helper.addOnClickListener(R.id.iv_delete_audio);
        helper.addOnClickListener(R.id.iv_main_voice);
        helper.addOnClickListener(R.id.tv_audio_name);
        if (hideDelete) {
            helper.setVisible(R.id.iv_delete_audio, false);
        } else {
            helper.setVisible(R.id.iv_delete_audio, true);
        }
    }

}

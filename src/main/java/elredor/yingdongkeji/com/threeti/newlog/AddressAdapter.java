/*
 * Binds location entries into the audio row layout, choosing icon and label prefix from
 * isMyPosition(): one pair for the live position, another for a set address, each followed by the
 * file name. The delete icon can be hidden for read-only lists, while clicks on the delete icon,
 * main icon and name are reported as child clicks either way.
 */
package elredor.yingdongkeji.com.threeti.newlog;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import elredor.yingdongkeji.com.threeti.R;

public class AddressAdapter extends BaseQuickAdapter<LogResourcesBean, BaseViewHolder> {

    /**
     * True for read-only display, as in the drafts preview; setVisible(false) makes the icon
     * INVISIBLE, so it keeps its space.
     */
    private boolean hideDelete = false;

    public AddressAdapter(@Nullable List<LogResourcesBean> data) {
        super(R.layout.item_new_log_audio, data);
    }

    public AddressAdapter(@Nullable List<LogResourcesBean> data, boolean hideDelete) {
        super(R.layout.item_new_log_audio, data);
        this.hideDelete = hideDelete;
    }

    @Override
    protected void convert(BaseViewHolder helper, LogResourcesBean item) {
        if (item.isMyPosition()) {
            helper.setImageResource(R.id.iv_main_voice, R.drawable.icon_current_position);
            helper.setText(R.id.tv_audio_name, "实时地址：" + item.getFileName());

        } else {
            helper.setImageResource(R.id.iv_main_voice, R.drawable.icon_set_position);
            helper.setText(R.id.tv_audio_name, "设定地址：" + item.getFileName());
        }
        if (hideDelete) {
            helper.setVisible(R.id.iv_delete_audio, false);
        } else {
            helper.setVisible(R.id.iv_delete_audio, true);
        }
        helper.addOnClickListener(R.id.iv_delete_audio);
        helper.addOnClickListener(R.id.iv_main_voice);
        helper.addOnClickListener(R.id.tv_audio_name);
    }


}

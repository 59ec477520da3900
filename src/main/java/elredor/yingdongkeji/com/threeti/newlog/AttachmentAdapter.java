/*
 * Binds attachment entries as a name-plus-size label and a type icon that FormatUtils picks from
 * the file name and URI. The size comes from getFileLength() formatted by FileUtils.getPrintSize
 * when that length is non-zero, and otherwise from the bean's stored getFileLengthString().
 * Delete-icon visibility follows hideDelete, and the delete icon, type icon and name all report
 * child clicks.
 */
package elredor.yingdongkeji.com.threeti.newlog;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.FileUtils;
import elredor.yingdongkeji.com.threeti.utils.FormatUtils;

public class AttachmentAdapter extends BaseQuickAdapter<LogResourcesBean, BaseViewHolder> {

    private boolean hideDelete = false;

    public AttachmentAdapter(@Nullable List<LogResourcesBean> data) {
        super(R.layout.item_new_log_attachment, data);
    }

    public AttachmentAdapter(@Nullable List<LogResourcesBean> data, boolean hideDelete) {
        super(R.layout.item_new_log_attachment, data);
        this.hideDelete = hideDelete;
    }

    @Override
    protected void convert(BaseViewHolder helper, LogResourcesBean item) {
        // A zero length falls back to the preformatted size string kept on the bean instead of
        // formatting a byte count.
        if ((int) item.getFileLength() == 0) {
            helper.setText(R.id.tv_attachment_name, item.getFileName() + "  " + item.getFileLengthString());
        } else {
            helper.setText(R.id.tv_attachment_name, item.getFileName() + "  " + FileUtils.getPrintSize(item.getFileLength()));
        }
        helper.addOnClickListener(R.id.iv_delete_attachment);
        helper.addOnClickListener(R.id.iv_attachment_type);
        helper.addOnClickListener(R.id.tv_attachment_name);
        FormatUtils.initIcon((ImageView) helper.getView(R.id.iv_attachment_type), item.getFileName(), item.getFileUri());
        if (hideDelete) {
            helper.setVisible(R.id.iv_delete_attachment, false);
        } else {
            helper.setVisible(R.id.iv_delete_attachment, true);
        }
    }

    /**
     * Returns "" for null or empty input and cuts anything longer than 20 characters to its first
     * 20 plus "..", so a 25-character name becomes 22 characters. Shorter text is returned
     * unchanged.
     */
    private String max11(String content) {
        if (TextUtils.isEmpty(content)) {
            content = "";
        } else {
            if (content.length() > 20) {
                content = content.substring(0, 20) + "..";
            }
        }
        return content;
    }
}

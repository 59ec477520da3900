/*
 * Lists followed people with an avatar and a name, and keeps a count label passed in from outside
 * that shows the adapter's item total in parentheses.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.AttentionPersonBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.EaseImageView;
import elredor.yingdongkeji.com.threeti.utils.ImageLoader;

public class ConAttentionAdapter extends BaseQuickAdapter<AttentionPersonBean, BaseViewHolder> {
    private TextView conFollowCount;
    private Context context;

    public ConAttentionAdapter(Context context, TextView conFollowCount) {
        super(R.layout.item_con_attention);
        this.context = context;
        this.conFollowCount = conFollowCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, AttentionPersonBean item) {
        EaseImageView imageView = helper.getView(R.id.attentionAvatar);
        ImageLoader.loadBookAvatar(context, item.getMainPic(), imageView);
        helper.setText(R.id.attentionName, item.getUserName());
        // The label is rewritten on every bind as well as in setNewData; with three items it reads
        // "(3)".
        conFollowCount.setText("(" + getData().size() + ")");
    }

    @Override
    public void setNewData(@Nullable List<AttentionPersonBean> data) {
        // The count is read after super.setNewData so it reflects the new list.
        super.setNewData(data);
        conFollowCount.setText("(" + getData().size() + ")");
    }

}

package elredor.yingdongkeji.com.threeti.newlog;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.request.ContactInfoEntity;
import elredor.yingdongkeji.com.threeti.R;

/**
 * 日志筛选人员的适配器: the people chosen as log authors, each with a remove button. Removing is
 * left to the caller's item child click listener.
 */
public class FilterPersonAdapter extends BaseQuickAdapter<ContactInfoEntity, BaseViewHolder> {

    public FilterPersonAdapter(@Nullable List<ContactInfoEntity> data) {
        super(R.layout.item_filter_person, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactInfoEntity item) {
        helper.setText(R.id.tv_filter_person_name, item.getUserName());
        helper.addOnClickListener(R.id.iv_filter_person_delete);
    }

    /**
     * An empty string means no person filter. Otherwise the user ids are joined by commas: ids
     * "a1" and "b2" give "a1,b2".
     */
    public String getSelected() {
        StringBuilder builder = new StringBuilder();
        for (ContactInfoEntity entity : mData) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(entity.getUeeId());
        }
        return builder.toString();
    }
}

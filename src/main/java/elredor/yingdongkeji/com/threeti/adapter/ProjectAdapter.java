/*
 * Binds each ProjectBean to item_project through BaseQuickAdapter's convert. The title shows the
 * short name, and the create time is parsed as a long and formatted by TimeUtils.
 * ProjectPresenter.getTextColor picks a colour resource for the title, and LineaTextView draws its
 * line only when getUStatus is "2".
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import elredor.yingdongkeji.com.threeti.Bean.ProjectBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.LineaTextView;
import elredor.yingdongkeji.com.threeti.presenter.ProjectPresenter;
import elredor.yingdongkeji.com.threeti.utils.TimeUtils;

public class ProjectAdapter extends BaseQuickAdapter<ProjectBean, BaseViewHolder> {
    private Context context;

    public ProjectAdapter(Context context) {
        super(R.layout.item_project);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectBean item) {
        helper.setText(R.id.projectTitle, item.getShortName());
        // A create time that is null or not a whole number makes Long.valueOf throw.
        helper.setText(R.id.projectCreateTime, TimeUtils.transferLongToDate(Long.valueOf(item.getCreateTime())));
        int textColor = ProjectPresenter.getTextColor(item);
        // getTextColor returns a resource id, which is turned into an actual colour value here
        // before setTextColor.
        int color = context.getResources().getColor(textColor);
        helper.setTextColor(R.id.projectTitle, color);
        ((LineaTextView) helper.getView(R.id.projectTitle)).setShowLine(item.getUStatus().equals("2"));
    }
}

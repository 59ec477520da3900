/*
 * Shows projects in one list with two kinds of row, chosen by the item's type: HAS_JOIN rows built
 * from a ProjectBean and JOIN rows built from a JoinProjectBean. Each row gets a one-based number
 * prefix, a text colour and an unread badge. HAS_JOIN rows are also struck through by status and
 * highlighted when they match the project set through setCurrentProject.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import elredor.yingdongkeji.com.threeti.Bean.AllProjectBean;
import elredor.yingdongkeji.com.threeti.Bean.JoinProjectBean;
import elredor.yingdongkeji.com.threeti.Bean.ProjectBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.LineaTextView;
import elredor.yingdongkeji.com.threeti.presenter.ProjectPresenter;
import elredor.yingdongkeji.com.threeti.utils.MailCountRequest;

public class AllProjectAdapter extends BaseQuickAdapter<AllProjectBean, BaseViewHolder> {

    private Context context;

    private int selectColor;

    private int unSelectColor;

    private String projectId;

    /**
     * The context must be an Activity, since the badge calls cast it to one.
     */
    public AllProjectAdapter(Context context) {
        super(R.layout.item_all_project);
        this.context = context;
        selectColor = context.getResources().getColor(R.color.second_blue);
        unSelectColor = context.getResources().getColor(R.color.white);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllProjectBean item) {
        // Holders are not recycled, so no row inherits another row's background colour or badge.
        helper.setIsRecyclable(false);
        // Any other type leaves the row unbound.
        switch (item.getType()) {
            case AllProjectBean.HAS_JOIN:
                setProjectData(helper, item);
                break;
            case AllProjectBean.JOIN:
                setJoinProjectData(helper, item);
                break;
        }
    }

    private void setProjectData(BaseViewHolder helper, AllProjectBean item) {
        ProjectBean projectBean =item.getProjectBean();

        LineaTextView itemTextView = (LineaTextView) helper.getView( R.id.allText);

        // getBeizhu is used when non-empty, otherwise the short name; e.g. layout position 0 with
        // an empty getBeizhu and short name "Alpha" gives "1.Alpha".
        String result = (helper.getLayoutPosition() + 1) + "." + (TextUtils.isEmpty(projectBean.getBeizhu())
                ? projectBean.getShortName() : projectBean.getBeizhu());
        itemTextView.setText(result);
        // getTextColor returns a colour resource id, which is resolved to a colour value here.
        int colorId = ProjectPresenter.getTextColor(projectBean);
        int textColor = context.getResources().getColor(colorId);
        itemTextView.setTextColor(textColor);
        // The strike line shows only when the status is exactly "2".
        itemTextView.setShowLine(projectBean.getUStatus().equals("2"));
        MailCountRequest.getInstance().BadgeView((Activity) context, itemTextView, projectBean.getMsgCount());
        // With no current project set, the background is left untouched.
        if (!TextUtils.isEmpty(projectId)) {
            if (projectBean.getProjectId().equals(projectId)) {
                helper.getView(R.id.allLayout).setBackgroundColor(selectColor);
            } else {
                helper.getView(R.id.allLayout).setBackgroundColor(unSelectColor);
            }
        }

    }

    private void setJoinProjectData(BaseViewHolder helper, AllProjectBean item) {
        JoinProjectBean joinProjectBean =item.getJoinProjectBean();
        LineaTextView itemTextView = (LineaTextView) helper.getView(R.id.allText);
        String result = (helper.getLayoutPosition() + 1) + "." + joinProjectBean.getShortName();
        itemTextView.setText(result);
        itemTextView.setTextColor(context.getResources().getColor(R.color.orange_project));
        // Join rows always get orange text and a badge with a count of 1.
        MailCountRequest.getInstance().BadgeView((Activity) context, itemTextView, 1);
    }

    /**
     * Does not refresh the list; callers must notify the adapter for the highlight to change.
     */
    public void setCurrentProject(String projectId) {
        this.projectId = projectId;
    }

}

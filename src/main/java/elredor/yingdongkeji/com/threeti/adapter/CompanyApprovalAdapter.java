/*
 * Fills a ListView with approval records. Each row shows the title, the originator and the
 * approver with an organization-department prefix, the creation date and a coloured status label.
 * Row views are inflated once and then reused through a ViewHolder kept in the view's tag.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.ApprovelDataBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.TimeUtils;

public class CompanyApprovalAdapter extends BaseAdapter {
    private Context                                mContext;
    private List<ApprovelDataBean.DataEntity> mData;

    public CompanyApprovalAdapter(Context mContext, List<ApprovelDataBean.DataEntity> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled view already carries its ViewHolder in its tag, so the findViewById lookups
        // run only when a new row is inflated.
        ViewHolder hoder;
        if (view == null) {
            hoder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_company_approval, null);
            hoder.mTitleName = (TextView) view.findViewById(R.id.tv_aprroval_name);
            hoder.mOriginator = (TextView) view.findViewById(R.id.tv_originnator_name);
            hoder.mApprover = (TextView) view.findViewById(R.id.tv_approver_name);
            hoder.mResult = (TextView) view.findViewById(R.id.tv_approval_result);
            hoder.tv_approval_time = (TextView) view.findViewById(R.id.tv_approval_time);
            view.setTag(hoder);
        } else {
            hoder = (ViewHolder) view.getTag();
        }
        // The originator and approver lines share the record's organization and department prefix;
        // for org "A", department "B" and applicant "C", the originator line reads "A-B-C".
        String header = mData.get(i).getOrgShortName() + "-" + mData.get(i).getDepartmentName() + "-";
        hoder.mOriginator.setText(header + mData.get(i).getApplyUserName());
        hoder.mTitleName.setText(mData.get(i).getTitle());
        hoder.mApprover.setText(header + mData.get(i).getApprovePeoplePO().getUserName());
        // createTime is held as a string, so it is parsed to a long before TimeUtils formats it as
        // a year-month-day date.
        hoder.tv_approval_time.setText(TimeUtils.transferLongToYearMonthDay(Long.valueOf(mData.get(i).getCreateTime())));
        String status = mData.get(i).getApproveStatus();

        // Status "0" is pending and shown in yellow, "1" is approved in green, and "2" is rejected
        // in red; the checks are separate ifs, but at most one of them can match a given string.
        if (status.equals("0")) {
            hoder.mResult.setText("待审批");
            hoder.mResult.setTextColor(mContext.getResources().getColor(R.color.textcolor_yellow));
        }
        if (status.equals("1")) {
            hoder.mResult.setText("已通过");
            hoder.mResult.setTextColor(mContext.getResources().getColor(R.color.textcolor_green));
        }
        if (status.equals("2")) {
            hoder.mResult.setText("已驳回");
            hoder.mResult.setTextColor(mContext.getResources().getColor(R.color.textcolor_red1));
        }

        return view;
    }

    class ViewHolder {
        TextView mTitleName;
        TextView mOriginator;
        TextView mApprover;
        TextView mResult;
        TextView tv_approval_time;

    }

}

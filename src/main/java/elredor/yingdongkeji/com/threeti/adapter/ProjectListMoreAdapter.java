/*
 * Feeds a ListView with one merged list of projects, each row numbered from 1. Joined-project
 * entries from the second list come first, and the entries of the first list follow them. getCount
 * stores both list sizes in fields. getView reads the stored joined size to turn a row position
 * into an index of the first list, so getCount must run before getView, as a list view normally
 * does. First-list rows show dates, two round progress values, a people count, a message badge,
 * status colours and a highlight for the project id LocalDataPackage held when the adapter was
 * built.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.EmptyUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.ProjectListMoreBean;
import elredor.yingdongkeji.com.threeti.Bean.response.JoinProjetResponse;
import elredor.yingdongkeji.com.threeti.Custon.BadgeView;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.RoundProgressBar;
import elredor.yingdongkeji.com.threeti.View.DeleteLineTextView;
import elredor.yingdongkeji.com.threeti.utils.TimeUtils;

/**
 * 项目更多下面项目列表的适配器
 * 更改项目列表的背景颜色
 */
public class ProjectListMoreAdapter extends BaseAdapter {
    /**
     * Own-project entries, shown after all joined entries and indexed in getView as position minus
     * mJoinProject.
     */
    private List<ProjectListMoreBean.DataBean> dataBeen;
    private Context context;
    /**
     * Sizes stored by getCount; mJoinProject is the offset getView subtracts, so it is only
     * current after getCount has run against the present lists.
     */
    private int myProjectZize;
    private int mJoinProject;
    List<JoinProjetResponse.DataBean> mJoinProjectData;
    private int peojecWidth = 0;
    /**
     * Keeps one inflated row per list position for the adapter's lifetime. getView never uses
     * convertView, so each distinct position adds one entry, and a returning position is rebound
     * rather than re-inflated.
     */
    private Map<Integer, View> mHashMap = new HashMap<>();
    /**
     * Read once in the constructor, so a later change of the project id in LocalDataPackage does
     * not move the highlight until a new adapter is built. It must be non-null, since getView
     * calls equals on it.
     */
    private final String moreProjectId;
    private BadgeView badgeView;

    public ProjectListMoreAdapter(Context context, List<ProjectListMoreBean.DataBean> data, List<JoinProjetResponse.DataBean> mJoinProjectData) {
        this.context = context;
        this.dataBeen = data;
        this.mJoinProjectData = mJoinProjectData;
        moreProjectId = LocalDataPackage.getInstance().getProjectId();
    }

    @Override
    public int getCount() {
        if (EmptyUtils.isEmpty(dataBeen)) {
            myProjectZize = 0;
        } else {
            myProjectZize = dataBeen.size();
        }
        if (EmptyUtils.isEmpty(mJoinProjectData)) {
            mJoinProject = 0;
        } else {
            mJoinProject = mJoinProjectData.size();
        }
        return myProjectZize + mJoinProject;
    }

    /**
     * getItem always returns null and getItemId always returns 0, so callers cannot get row data
     * or stable ids through the adapter.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Rows are inflated with a null parent, so the layout root's own layout params are not
     * applied. Views come from mHashMap by position, never from convertView.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        View view = null;
        if (mHashMap.get(position) == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_project_list, null);
            viewHolder.item_view = view.findViewById(R.id.ll_more_project);
            viewHolder.item_project_list_more_abbreviation = view.findViewById(R.id.tv_item_project_name);
            viewHolder.item_project_list_more_time = view.findViewById(R.id.tv_peoject_create_time);
            viewHolder.item_project_list_join_time = view.findViewById(R.id.tv_project_add_time);
            viewHolder.peopleNum = view.findViewById(R.id.tv_project_people_num);
            viewHolder.projectProgress = view.findViewById(R.id.round_progress);
            viewHolder.projectTime = view.findViewById(R.id.round_time);
            viewHolder.tv_message_count = view.findViewById(R.id.tv_message_count);
            viewHolder.messageCount = view.findViewById(R.id.tv_detail_messagecount);
            // messageCount and num both point at the same tv_detail_messagecount view.
            viewHolder.num = view.findViewById(R.id.tv_detail_messagecount);
            // The row is cached before binding, so everything below runs on every call, including
            // for reused rows.
            mHashMap.put(position, view);
            view.setTag(viewHolder);
        } else {
            view = mHashMap.get(position);
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.mDdata = dataBeen;
        if (mJoinProjectData!=null) {
            viewHolder.mJoinSize = mJoinProjectData.size();
        }
        // Displayed numbers start at 1, so position 0 is labelled "1. ".
        int positionNum = position + 1;
        // Positions below the joined count are joined entries; with 2 joined, positions 0 and 1
        // land here and position 2 becomes the first own project.
        if (mJoinProjectData != null && position < mJoinProjectData.size()) {
            viewHolder.mJoinProjectData = mJoinProjectData;
            viewHolder.item_project_list_more_abbreviation.setText(positionNum + ". " + mJoinProjectData.get(position).getShortName());
            viewHolder.item_project_list_more_abbreviation.setTextColor(context.getResources().getColor(R.color.orange));
            viewHolder.tv_message_count.setVisibility(View.VISIBLE);
            // Joined rows always show a badge text of "1", reset both progress rings to type "0"
            // and 0, and hide the join-time line with INVISIBLE so it keeps its space.
            viewHolder.tv_message_count.setText("1");
            viewHolder.projectTime.setUserType("0");
            viewHolder.projectTime.setProgress(0);
            viewHolder.projectProgress.setUserType("0");
            viewHolder.projectProgress.setProgress(0);
            viewHolder.item_project_list_join_time.setVisibility(View.INVISIBLE);
            viewHolder.peopleNum.setText("");

            // With no pur object the create-time text is left untouched, keeping the row's earlier
            // text or the layout default.
            if (mJoinProjectData.get(position).getPur()!=null) {
                viewHolder.item_project_list_more_time.setText("创建时间:" + mJoinProjectData.get(position).getPur().getBeginTime());
            }
        } else {
            // For example, 2 joined entries and position 3 give dataBeen index 1, labelled "4. ".
            ProjectListMoreBean.DataBean dataBean = dataBeen.get(position - mJoinProject);
            String projectCreateTime = TimeUtils.transferLongToYearMonthDay(dataBean.getCreateTime());
            viewHolder.item_project_list_more_time.setText("创建时间:  " + projectCreateTime); //设置项目的创建时间
            //进度
            if (TextUtils.isEmpty(dataBean.getDuty())) {
                viewHolder.projectProgress.setUserType("0");
                viewHolder.projectProgress.setProgress(0);
            } else {
                viewHolder.projectProgress.setUserType(dataBean.getDuty());
                viewHolder.projectProgress.setProgress(Integer.parseInt(dataBean.getDuty()));
            }
            //时间
            if (TextUtils.isEmpty(dataBean.getTimeDuty())) {
                viewHolder.projectTime.setUserType("0");
                viewHolder.projectTime.setProgress(0);
            } else {
                viewHolder.projectTime.setUserType(dataBean.getTimeDuty());
                viewHolder.projectTime.setProgress(Integer.parseInt(dataBean.getTimeDuty()));
            }

            // A failed join-time conversion is only printed, and the row keeps its earlier
            // join-time text.
            try {
                String addTime = TimeUtils.transferLongToYearMonthDay(dataBean.getJoinTime());
                viewHolder.item_project_list_join_time.setText("加入时间:  " + addTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String shortName = dataBean.getShortName();
            // Both status values must be non-null, as toString is called on them. A uStatus of "2"
            // turns on the delete line below.
            String uStatus = dataBean.getUStatus().toString();
            String status = dataBean.getStatus().toString();
            viewHolder.peopleNum.setText("参与人数:   " + dataBean.getPeopleNum());
            //设置项目显示名称
            viewHolder.item_project_list_more_abbreviation.setText(positionNum + ". " + shortName);
            //uStatus为2时显示删除线
            if (uStatus.equals("2")) {
                viewHolder.item_project_list_more_abbreviation.setShowDeleteLine(true);
            } else {
                viewHolder.item_project_list_more_abbreviation.setShowDeleteLine(false);
            }
            //字体颜色设置
            if (!TextUtils.isEmpty(dataBean.getIsMyProject()) && "Y".equals(dataBean.getIsMyProject())) {   //判断是否是我的项目
                if ("0".equals(status)) {
                    //字体颜色，根据uStatus决定
                    switch (dataBean.getUStatus()) {
                        case "0":
                            viewHolder.item_project_list_more_abbreviation.setTextColor(context.getResources().getColor(R.color.project_blue));
                            break;
                        case "1":
                            viewHolder.item_project_list_more_abbreviation.setTextColor(context.getResources().getColor(R.color.project_gray));
                            break;
                        case "2":
                            viewHolder.item_project_list_more_abbreviation.setTextColor(context.getResources().getColor(R.color.textcolor_light_gray));
                            break;
                    }
                } else if ("4".equals(status)) {
                    viewHolder.item_project_list_more_abbreviation.setTextColor(context.getResources().getColor(R.color.red));
                }
            } else {
                switch (uStatus) {
                    case "0":
                        viewHolder.item_project_list_more_abbreviation.setTextColor(context.getResources().getColor(R.color.black));
                        break;
                    case "1":
                        viewHolder.item_project_list_more_abbreviation.setTextColor(context.getResources().getColor(R.color.project_gray));
                        break;
                    case "2":
                        viewHolder.item_project_list_more_abbreviation.setTextColor(context.getResources().getColor(R.color.textcolor_light_gray));
                        break;
                }
            }
            // Counts over 99 are shown as "99+", so 150 shows "99+" and 7 shows "7". Zero hides
            // the badge but keeps its space.
            if (dataBean.getMsgCount() != 0) {
                viewHolder.tv_message_count.setVisibility(View.VISIBLE);
                if (dataBean.getMsgCount() > 99) {
                    viewHolder.tv_message_count.setBadgeCount("99+");
                } else {
                    viewHolder.tv_message_count.setBadgeCount(dataBean.getMsgCount() + "");
                }
            } else {
                viewHolder.tv_message_count.setVisibility(View.INVISIBLE);
            }
            //设置选中背景
            if (moreProjectId.equals(dataBean.getProjectId())) {
                viewHolder.item_view.setBackgroundColor(context.getResources().getColor(R.color.light_blue));
            } else {
                viewHolder.item_view.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }
        return view;
    }

    /**
     * Colours the position prefix light_black and appends four spaces plus shortName in the view's
     * own colour; for "3." the span covers characters 0 to 2. getView does not call it.
     */
    public void projectName(TextView textView, String positon, String shortName) {
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(positon);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.light_black));
        spanBuilder.setSpan(colorSpan, 0, positon.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.append("    " + shortName);
        textView.setText(spanBuilder);
    }

    /**
     * Holds a row's views. The three public data fields are reassigned on every getView call.
     */
    public class ViewHolder {
        LinearLayout item_view;
        public List<ProjectListMoreBean.DataBean> mDdata;
        public List<JoinProjetResponse.DataBean> mJoinProjectData;
        public int mJoinSize;
        DeleteLineTextView item_project_list_more_abbreviation;
        TextView item_project_list_more_number;
        TextView item_project_list_more_time;
        TextView item_project_list_join_time;
        TextView messageCount;
        TextView num;
        RoundProgressBar projectTime;
        RoundProgressBar projectProgress;
        TextView peopleNum;
        BadgeView tv_message_count;
    }
}

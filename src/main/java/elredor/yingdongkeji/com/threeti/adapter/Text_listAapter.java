/*
 * Lists log entries, one row per element of mDataInfo, showing the creation time, an
 * "org-department-user" creator line, a visibility label and the content text taken from the
 * resource list at the same position. Rows index mDataInfo and list with the same position, so
 * list needs at least as many entries as mDataInfo. All rows share one MyLogLookUserAdapter built
 * from a single viewer list. Tapping a row or its detail icon opens MylogDetailActivity with the
 * lists, the project id, the log type and the row position packed in a Bundle.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;

import java.io.Serializable;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Activity.MylogDetailActivity;
import elredor.yingdongkeji.com.threeti.Bean.MyLogBean;
import elredor.yingdongkeji.com.threeti.Custon.CustomGridView;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.LogLookUserListBean;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.LogResourceBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.GreenDotTextView;
import elredor.yingdongkeji.com.threeti.utils.TimeUtils;

public class Text_listAapter extends BaseAdapter {

    private final Context context;
    private final List<LogResourceBean> list;
    private final List<LogLookUserListBean> mLookUserList;
    /**
     * One adapter instance serves every row's grid, so each row shows the same viewer list.
     */
    private final MyLogLookUserAdapter adapter;
    private List<MyLogBean.DataBean> mDataInfo;
    private String mCreatorNmae;
    private String mLogType;

    public Text_listAapter(Context context, List<LogResourceBean> resourceInfo,
                           List<LogLookUserListBean> lookUser, List<MyLogBean.DataBean> mList, String myorother) {

        this.context = context;
        this.list = resourceInfo;
        this.mLookUserList = lookUser;
        this.adapter = new MyLogLookUserAdapter(context, mLookUserList);
        this.mDataInfo = mList;
        mLogType = myorother;

    }

    @Override
    public int getCount() {
        // The row count comes from mDataInfo, while getItem and the content text read from list.
        return mDataInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Horder horder = null;

        //创建人名称
        if (TextUtils.isEmpty(mCreatorNmae)) {
            StringBuffer sb = new StringBuffer();
            String oName = mDataInfo.get(position).getOrgName();
            String dName = list.get(position).getDepartmentName();
            String uName = mDataInfo.get(position).getUserName();
            sb.append(oName + "-" + dName + "-" + uName);
            mCreatorNmae = sb.toString();
            LogUtils.e(mCreatorNmae + "======");
        }

        if (convertView == null) {
            horder = new Horder();
            // 步骤1:加载布局
            convertView = View.inflate(context,
                    R.layout.list_view_layout, null);
            // 步骤2:找ID
            horder.userName = (TextView) convertView.findViewById(R.id.tv_share_user_name);
            horder.greenDotTextView = (GreenDotTextView) convertView.findViewById(R.id.text_list_text);
            horder.time = (TextView) convertView.findViewById(R.id.tv_textTime);
            horder.isPublic = (TextView) convertView.findViewById(R.id.tv_textShowPeople);
            horder.lookDetail = (ImageView) convertView.findViewById(R.id.tv_look_detail);
            horder.mLookPeople = (CustomGridView) convertView.findViewById(R.id.gridview_lookuser);
            // 步骤3:关联 设置标签
            convertView.setTag(horder);
        } else {
            // 步骤4:取出标签
            horder = (Horder) convertView.getTag();
        }
        // 设置点击的监听
        convertView.setOnClickListener(new TextLitViewClickListener(position));
        horder.lookDetail.setOnClickListener(new TextLitViewClickListener(position));
        // createTime is a numeric string, turned into a long with Long.valueOf and formatted by
        // TimeUtils.
        horder.time.setText(TimeUtils.transferLongToDate(Long.valueOf(mDataInfo.get(position).getCreateTime())));
        // The grid's tag carries the row position; the shared adapter is reattached on each bind.
        horder.mLookPeople.setTag(position);
        horder.mLookPeople.setAdapter(adapter);

        String oName = null;
        String dName = null;
        String uName = null;
        horder.userName.setVisibility(View.VISIBLE);
        // The name line is rebuilt on every bind from mDataInfo alone, including the department,
        // unlike the cached creator string.
        if (TextUtils.isEmpty(oName)) {
            oName = mDataInfo.get(position).getOrgName();
        }
        if (TextUtils.isEmpty(dName)) {
            dName = mDataInfo.get(position).getDepartmentName();
        }
        if (TextUtils.isEmpty(uName)) {
            uName = mDataInfo.get(position).getUserName();
        }
        horder.userName.setText(oName + "-" + dName + "-" + uName);

        // The label depends on the shared viewer list rather than on the row, so all rows get the
        // same text.
        if (mLookUserList != null && mLookUserList.size() > 0) {
            horder.isPublic.setText("可见人:");
        } else {
            horder.isPublic.setText("仅自己可见");
        }
        horder.greenDotTextView.setText(list.get(position).getContent());

        return convertView;
    }

    class Horder {

        TextView time;
        TextView userName;
        TextView isPublic;
        ImageView lookDetail;
        GreenDotTextView greenDotTextView;
        CustomGridView mLookPeople;

    }

    /**
     * 点击跳转日志详情
     */
    private class TextLitViewClickListener implements View.OnClickListener {
        /**
         * Captured at bind time, so a click refers to the row as it was when last bound.
         */
        int position;

        public TextLitViewClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, MylogDetailActivity.class);
            Bundle bundle = new Bundle();
            // The whole lists are sent, not just this row's entry. The casts succeed only if the
            // runtime list types implement Serializable.
            bundle.putSerializable("logInfo", (Serializable) list);
            bundle.putSerializable("lookUser", (Serializable) mLookUserList);  // 可查看人信息
            bundle.putString("projectId", mDataInfo.get(position).getProjectId());
            bundle.putString("myorother", mLogType);                          // 判断我的和他人的日志界面
            // 创建人名称
            bundle.putString("creeator", mDataInfo.get(position).getOrgName() + "-"
                    + list.get(position).getDepartmentName() + "-" + mDataInfo.get(position).getUserName());
            bundle.putString("fromWhere", "text");
            bundle.putInt("textPosition", position);
            // The bundle is nested under the "logInfo" extra, the same key used for the log list
            // inside it.
            intent.putExtra("logInfo", bundle);
            context.startActivity(intent);
        }

    }

}

/*
 * Lists log entries in a ListView and picks one of three row layouts from each entry's diary type.
 * Text entries get a row holding an inner ListView fed by a Text_listAapter. File and multimedia
 * entries share one row layout, filled by setMultimediaView with the creator label, the
 * visible-user grid, a type label, the creation time and a horizontal strip of resources. getView
 * stores the current entry's resource list in the resourceList field before setMultimediaView
 * reads it, so the two must run in that order. Taps on the detail icon or on a strip item open a
 * detail screen, with the entry's data packed into a Bundle.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;

import java.io.Serializable;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Activity.MylogDetailActivity;
import elredor.yingdongkeji.com.threeti.Bean.MyLogBean;
import elredor.yingdongkeji.com.threeti.Custon.CustomGridView;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.LogResourceBean;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.LogdatailsImagesActivity;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.HorizontalListView;
import elredor.yingdongkeji.com.threeti.utils.TimeUtils;

public class MylogAdapter extends BaseAdapter {
    //日志文本类型
    private static final String TYPE_TEXT = "text";
    private static final String TYPE_FILE = "file";
    private static final String TYPE_MULTIMEDIA = "multimedia";
    private Context context;
    /**
     * Entries as given by the caller, held by reference; a null list yields zero rows.
     */
    List<MyLogBean.DataBean> mList;
    //可见人适配器
    private MyLogLookUserAdapter adapter;
    /**
     * Resource list of the row being bound. getView sets it and setMultimediaView reads it to
     * build the horizontal strip, so it only holds valid data during one getView call.
     */
    private List<LogResourceBean> resourceList;
    /**
     * Passed unchanged to the child adapters and to both detail screens under the key "myorother".
     */
    String mLogType;
    //创建者名字
    private String mCreatorNmae;

    public MylogAdapter(Context context, List<MyLogBean.DataBean> list, String logType) {
        this.context = context;
        mList = list;
        mLogType = logType;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Builds the "org-department-user" label. For example, org "A", department "B" and user "C"
     * give "A-B-C"; a null part is appended as the text "null".
     */
    private String creatorName(int position) {
        MyLogBean.DataBean bean = mList.get(position);
        return bean.getOrgName() + "-" + bean.getDepartmentName() + "-" + bean.getUserName();
    }

    @Override
    public int getViewTypeCount() {
        // BaseAdapter reports one view type, so this returns 3, matching the values 0, 1 and 2
        // from getItemViewType.
        return super.getViewTypeCount() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The diary type must not be null, since equals is called on it. "text" maps to 0, "file"
        // maps to 1, and any other value, such as "multimedia", maps to 2.
        String resourceType = mList.get(position).getDiaryType();
        return resourceType.equals(TYPE_TEXT) ? 0 : resourceType.equals(TYPE_FILE) ? 1 : 2;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Set before the switch because setMultimediaView reads this field instead of taking the
        // list as a parameter.
        resourceList = mList.get(position).getResourceList();
        ViewHoler holer;
       //拼接显示创建者名字
        if (TextUtils.isEmpty(mCreatorNmae)) {
            StringBuffer stringBuffer = new StringBuffer();
            String orgname = mList.get(position).getOrgName();
            String depName = mList.get(position).getDepartmentName();
            String userName = mList.get(position).getUserName();
            stringBuffer.append(orgname + "-" + depName + "-" + userName);
            mCreatorNmae = stringBuffer.toString();
        }
        int TYPE = getItemViewType(position);
        switch (TYPE) {
            case 0:
                //文本类日志
                if (view == null) {
                    holer = new ViewHoler();
                    view = View.inflate(context, R.layout.text_list_layout, null);
                    holer.mtext_list = (ListView) view.findViewById(R.id.text_list);
                    view.setTag(holer);
                } else {
                    holer = (ViewHoler) view.getTag();
                }
                    // A fresh inner adapter is built on every bind, including for reused rows, so
                    // the inner list always shows the current entry. It also receives the whole
                    // entry list and the log type.
                    Text_listAapter listAapter = new Text_listAapter(context, resourceList,
                            mList.get(position).getLookUserList(),mList,mLogType);
                    holer.mtext_list.setAdapter(listAapter);
                break;
            // File and multimedia rows differ only in the type label passed to setMultimediaView.
            // Both use item_mylog, and the view it returns replaces the incoming one.
            case 1:
                //文件类日志

                view = setMultimediaView(position, view, "\u6587\u4ef6\u7c7b\u65e5\u5fd7",viewGroup);
                break;
            case 2:
                //图片视频
                view = setMultimediaView(position, view, "\u56fe\u7247.\u89c6\u9891.\u8bed\u97f3.\u4f4d\u7f6e\u7c7b\u65e5\u5fd7",viewGroup);

                break;

        }
        return view;
    }

    /**
     * Binds an item_mylog row. On first use it inflates the row and caches its child views in the
     * tag. On every call it resets the click listeners, creator label, visibility text,
     * visible-user grid, type label, resource strip and time for the given position.
     */
    @NonNull
    private View setMultimediaView(final int postion, View view, String type, ViewGroup v) {
        ViewHoler viewHoler;
        if (view == null) {
            viewHoler = new ViewHoler();
            view = LayoutInflater.from(context).inflate(R.layout.item_mylog, v, false);
            viewHoler.mMultimdiaType = (TextView) view.findViewById(R.id.tv_mylog_multimedia_type);
            viewHoler.mTime = (TextView) view.findViewById(R.id.tv_mylog_time);
            viewHoler.isPublic = (TextView) view.findViewById(R.id.tv_is_public_mutimedia);
            viewHoler.userName = (TextView) view.findViewById(R.id.tv_share_log_user_name);
            viewHoler.lookDetail = (ImageView) view.findViewById(R.id.tv_look_detail);
            viewHoler.visibleMan = (CustomGridView) view.findViewById(R.id.horizontal_listview_visible_man);
            viewHoler.mHorizontalListView = (HorizontalListView) view.findViewById(R.id.horizontal_listview);
            view.setTag(viewHoler);
        } else {
            viewHoler = (ViewHoler) view.getTag();
        }
        //复用的item也要绑定当前位置
        viewHoler.mHorizontalListView.setOnItemClickListener(new HorizonListviewItemClick(postion));
        // Reset to visible on each bind, because a reused row keeps whatever visibility it had
        // before.
        viewHoler.userName.setVisibility(View.VISIBLE);
        //创建人

        String orgname=null;
        String depName=null;
        String UnoragnizedName=null;
        // The three parts start as null, so each check passes and every part is read from the
        // entry at this position.
        if (TextUtils.isEmpty(orgname)) {
            orgname =  mList.get(postion).getOrgName();
        }
        if (TextUtils.isEmpty(depName)) {
            depName =  mList.get(postion).getDepartmentName();
        }
        if (TextUtils.isEmpty(UnoragnizedName)) {
            UnoragnizedName =  mList.get(postion).getUserName();
        }

        viewHoler.userName.setText(orgname+"-"+depName+"-"+UnoragnizedName);
        LogUtils.e(orgname+"-"+depName+"-"+UnoragnizedName);

        //可见人
        if (mList.get(postion).getLookUserList() != null && mList.get(postion).getLookUserList().size() > 0) {
            // Shown when the entry has at least one look user; a null or empty list gets the other
            // label instead.
            viewHoler.isPublic.setText("\u53ef\u89c1\u4eba:");
        } else {
            viewHoler.isPublic.setText("\u4ec5\u81ea\u5df1\u53ef\u89c1");
        }
        // The grid adapter is given the look-user list even when that list is null or empty.
        viewHoler.visibleMan.setAdapter(new MyLogLookUserAdapter(context, mList.get(postion).getLookUserList()));
        viewHoler.mMultimdiaType.setText(type);
        // Uses the resourceList that getView set for this same position.
        final HorizonListviewAdapter horizonListviewAdapter = new HorizonListviewAdapter(context, resourceList,
                creatorName(postion), mList.get(postion).getLookUserList(), mList.get(postion).getProjectId(), mLogType);
        viewHoler.mHorizontalListView.setVisibility(View.VISIBLE);
        viewHoler.mHorizontalListView.setAdapter(horizonListviewAdapter);
        // The creation time goes through Long.valueOf and is then formatted by
        // TimeUtils.transferLongToDate.
        viewHoler.mTime.setText(TimeUtils.transferLongToDate(Long.valueOf(mList.get(postion).getCreateTime())));
        viewHoler.lookDetail.setOnClickListener(new TextViewClickListener(postion));

        return view;
    }


    /**
     * Caches a row's child views in the row's tag. Text rows fill only mtext_list; the other rows
     * fill the remaining views.
     */
    class ViewHoler {
        ListView mtext_list;
        TextView mVisibleMan;
        HorizontalListView mHorizontalListView;
        TextView mMultimdiaType;
        TextView mTime;
        TextView isPublic;
        TextView userName;
        ImageView lookDetail;
        CustomGridView visibleMan;

    }
    //点击查看日志详情
    private class TextViewClickListener implements View.OnClickListener {
        /**
         * Position captured at bind time; the click reads mList at that index when tapped.
         */
        int position;
        public TextViewClickListener(int postion) {
            position = postion;
        }
        @Override
        public void onClick(View view) {
            // The Bundle itself goes into the Intent under "logInfo", so the detail screen reads
            // from that nested Bundle, which also uses "logInfo" as the key for the resource list.
            Intent intent=new Intent(context, MylogDetailActivity.class);
            // The resource and look-user lists are cast to Serializable, so the list objects
            // returned by the bean must implement it or the cast throws ClassCastException.
            Bundle bundle=new Bundle();
            //日志内容详情
            bundle.putSerializable("logInfo", (Serializable) (mList.get(position).getResourceList()));
            //可见人详情
            bundle.putSerializable("lookUser", (Serializable) (mList.get(position).getLookUserList()));
            bundle.putString("projectId",mList.get(position).getProjectId());
            //判断是我的日志还是别人的日志
            bundle.putString("myorother",mLogType);
            //日志创建者
            bundle.putString("creeator",creatorName(position));
            intent.putExtra("logInfo", bundle);
            context.startActivity(intent);

        }
    }

    //图片，视频，语音，位置item点击
    private class HorizonListviewItemClick implements AdapterView.OnItemClickListener {
        /**
         * Entry position of the row. The tapped index i then selects one resource within that
         * entry's resource list.
         */
        int position;

        public HorizonListviewItemClick(int postion) {
            position = postion;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            LogResourceBean data = mList.get(position).getResourceList().get(i);
            // Only the tapped resource is passed, not the whole list as the detail icon does.
            // "resourcedetail_fromwhere" set to "diary" tells the screen where the request came
            // from.
            Bundle bundle = new Bundle();
            //图片内容详情
            bundle.putSerializable("logInfo", (Serializable) (mList.get(position).getResourceList().get(i)));
            //日志创建者
            bundle.putString("creeator", creatorName(position));
            //所属项目
            bundle.putString("projectId", mList.get(position).getProjectId());
            //判断是我的日志还是别人的日志
            bundle.putString("myorother", mLogType);
            //判断是日志还是计划
            bundle.putString("resourcedetail_fromwhere","diary");
            // Same nesting as the detail click: the Bundle goes into the Intent under "logInfo".
            Intent intent = new Intent(context, LogdatailsImagesActivity.class);

            intent.putExtra("logInfo", bundle);
            context.startActivity(intent);

        }
    }
}

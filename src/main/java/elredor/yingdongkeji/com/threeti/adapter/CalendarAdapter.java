/*
 * Shows a day's schedule entries in a ListView: the user's own entries (list) first, then entries
 * shared with the user (mFromShareList), each a SparseArray keyed from 0. Each row has editable
 * text, and typing writes back into the own-entry array. Focus swaps the share and add icons for a
 * confirm icon. The three icons add an entry, open the contact picker to share one, or submit the
 * text through RequestMethods.addSckdule, with this adapter as the Retrofit callback. On success
 * the day is queried again and a new CalendarAdapter built from the reply replaces this one on the
 * ListView.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Activity.ChooseContactActivity;
import elredor.yingdongkeji.com.threeti.Bean.RiCheng;
import elredor.yingdongkeji.com.threeti.Bean.response.AddScheduResponse;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;

public class CalendarAdapter extends BaseAdapter implements Callback<AddScheduResponse>, View.OnClickListener {

    private SparseArray<RiCheng.DataBean.SchduleListShareForMeBean> mFromShareList =new SparseArray<>();
    Activity mContext;
    private SparseArray<RiCheng.DataBean.MyScheduleListBean> list= new SparseArray<>();
    private ListView mListView;
    /**
     * Holder of the row most recently created or bound by getView. onResponse reads its time text
     * to choose which day to reload.
     */
    private CalendarAdapter.Horder horder;
    private List<Object> data = new ArrayList<>();

    public  CalendarAdapter(ListView mRichengList,Activity mContext, SparseArray<RiCheng.DataBean.MyScheduleListBean> list,SparseArray<RiCheng.DataBean.SchduleListShareForMeBean> mFromShareList) {
        this.list = list;
        this.mContext = mContext;
        mListView = mRichengList;
        this.mFromShareList = mFromShareList;
        data.add(list);
        data.add(mFromShareList);
    }

    @Override
    public int getCount() {

        // Positions below list.size() are own entries; the rest index mFromShareList after
        // subtracting list.size(). With 3 own and 2 shared entries, position 4 is shared entry 1.
        return list.size()+mFromShareList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // Listeners are made only when a view is inflated, so they stay tied to that view's
        // holder. They find the current row through the tags refreshed below, not through the
        // position captured here.
        if (convertView==null){
            horder = new Horder();
            convertView = View.inflate(mContext, R.layout.layout_list_item, null);
            horder.mEditText = (EditText) convertView.findViewById(R.id.schedule_plan_first_value);
            horder.mTextView = (TextView) convertView.findViewById(R.id.schedule_plan_first_time);
            horder.fenxiang = (ImageView) convertView.findViewById(R.id.fenxiang);
            horder.zhengjia = (ImageView) convertView.findViewById(R.id.zhengjia);
            horder.queding = (ImageView) convertView.findViewById(R.id.img_determine);
            // The default text colours are saved so a row turned green can be reset when its view
            // is reused for another row.
            horder.editColors = horder.mEditText.getTextColors();
            horder.timeColors = horder.mTextView.getTextColors();
            horder.mEditText.addTextChangedListener(new MyTextChangedListener(horder,list));
            horder.mEditText.setOnFocusChangeListener(new MyFocusChangeListener(horder,horder.mEditText, horder.fenxiang, horder.zhengjia, horder.queding,i));
            horder.mFromShare = (TextView) convertView.findViewById(R.id.tv_from_share);
            horder.mShaerInfo = (TextView)convertView.findViewById(R.id.tv_share);
            horder.mListView = (ListView) convertView.findViewById(R.id.listview_share_listview);
            horder.fenxiang.setOnClickListener(new MyTextClickList(horder,i));
            horder.zhengjia.setOnClickListener(new MyTextClickList(horder,i));
            horder.queding.setOnClickListener(new MyTextClickList(horder,i));
            convertView.setTag(horder);
        }else {
            horder = (Horder) convertView.getTag();
        }
        // Tags are reset on every bind so the listeners of a recycled view act on the row it now
        // shows.
        horder.mEditText.setTag(i);
        horder.queding.setTag(i);
        horder.fenxiang.setTag(i);
        horder.zhengjia.setTag(i);
        horder.mListView.setTag(i);
        horder.mFromShare.setTag(i);
        horder.mShaerInfo.setTag(i);
        horder.mEditText.setTextColor(horder.editColors);
        horder.mTextView.setTextColor(horder.timeColors);

        if (i<list.size()){
            // An own entry with look users has been shared. It gets green text, the share info and
            // a nested list of those users, and its text is no longer centred vertically.
            if(list.get(i).getLookUser()!=null&&list.get(i).getLookUser().size()>0){
                horder.mFromShare.setVisibility(View.INVISIBLE);
                horder.mListView.setVisibility(View.VISIBLE);
                horder.mShaerInfo.setVisibility(View.VISIBLE);
                horder.mEditText.setTextColor(mContext.getResources().getColor(R.color.green));
                horder.mTextView.setTextColor(mContext.getResources().getColor(R.color.green));
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) horder.mEditText.getLayoutParams();
                // Passing 0 as the anchor removes the CENTER_VERTICAL rule that unshared rows set.
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
                horder.mEditText.setLayoutParams(layoutParams);

                //设置数据
                ShareLogRersonAdapter adapter = new ShareLogRersonAdapter(mContext,list.get(i).getLookUser());
                horder.mListView.setAdapter(adapter);

                //设置listview 的高度
                setListViewHeightBasedOnChildren(horder.mListView);
            }else {
                horder.mListView.setVisibility(View.GONE);
                horder.mFromShare.setVisibility(View.GONE);
                horder.mShaerInfo.setVisibility(View.GONE);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) horder.mEditText.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                horder.mEditText.setLayoutParams(layoutParams);
            }

            // setText also fires MyTextChangedListener. Because the tag already equals i, that
            // only writes the same text back into entry i.
            String s = list.get(i).getInfo();
            horder.mEditText.setText(s);
            horder.mTextView.setText(list.get(i).getTime());
        }else {
            if (mFromShareList!=null){
                // The tag was set to i a few lines above, so this test holds whenever this branch
                // runs.
                if (i==(Integer)horder.mFromShare.getTag()){
                    //隐藏掉之前的所有控件
                    //设置显示从分享来的日志
                    horder.mFromShare.setVisibility(View.VISIBLE);
                    horder.mListView.setVisibility(View.GONE);
                    horder.mShaerInfo.setVisibility(View.GONE);
                }

                // Subtracting list.size() turns the list position into a key of the shared array.
                RiCheng.DataBean.SchduleListShareForMeBean schduleListShareForMeBean = mFromShareList.get(i - list.size());
                String s = schduleListShareForMeBean.getInfo();
                horder.mEditText.setText(s);
                horder.mTextView.setText(schduleListShareForMeBean.getTime());
                // The label reads "来自于: " followed by the organisation, department and user names,
                // joined by dashes.
                horder.mFromShare.setText("来自于: "+schduleListShareForMeBean.getOrgName()+"-"+schduleListShareForMeBean.getDepartmentName()+"-"+ schduleListShareForMeBean.getUserName());
            }
        }
        return convertView;
    }

    @Override
    public void onResponse(Call<AddScheduResponse> call, Response<AddScheduResponse> response) {
        // Code 200 means the entry was saved. The day shown in the last bound holder's time text
        // is then queried again.
        if (response.body().getCode()==200){
            ToastUtils.showShort("提交成功");
            //刷新数据
            RequestMethods.getInstance().querySckdule(mContext, horder.mTextView.getText().toString(), new Callback<RiCheng>() {
                @Override
                public void onResponse(Call<RiCheng> call, Response<RiCheng> response) {
                    RiCheng.DataBean data = response.body().getData();
                    List<RiCheng.DataBean.MyScheduleListBean> myScheduleList = data.getMyScheduleList();//根据数组的大小创建显示的条数大小
                    // Both reply lists are copied into SparseArrays keyed 0 to n-1, the shape that
                    // getCount and getView expect.
                    SparseArray<RiCheng.DataBean.MyScheduleListBean> list = new SparseArray<RiCheng.DataBean.MyScheduleListBean>();
                    for (int i = 0; i <myScheduleList.size() ; i++) {
                        RiCheng.DataBean.MyScheduleListBean bean = myScheduleList.get(i);
                        list.put(i,bean);
                    }
                    List<RiCheng.DataBean.SchduleListShareForMeBean> schduleListShareForMe = data.getUserScheduleList();
                    SparseArray<RiCheng.DataBean.SchduleListShareForMeBean> shareList  = new SparseArray<RiCheng.DataBean.SchduleListShareForMeBean>();
                    for (int i = 0; i < schduleListShareForMe.size(); i++) {
                        RiCheng.DataBean.SchduleListShareForMeBean bean = schduleListShareForMe.get(i);
                        shareList.put(i,bean);
                    }
                    // A new adapter replaces this one instead of this adapter's arrays being
                    // updated in place.
                    CalendarAdapter mCalendarAdapter = new CalendarAdapter(mListView,mContext,list,shareList);
                    mListView.setAdapter(mCalendarAdapter);
                }

                @Override
                public void onFailure(Call<RiCheng> call, Throwable t) {
                    ToastUtils.showShort("刷新失败");
                }
            });
        }else {
            ToastUtils.showShort("提交失败");
        }
    }

    @Override
    public void onFailure(Call<AddScheduResponse> call, Throwable t) {
        ToastUtils.showShort("提交失败");
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Sums each child's measured height plus the dividers between children. For example, 3 items
     * of 40px with a 2px divider give 120 + 2 × 2 = 124px. The adapter is cast to
     * ShareLogRersonAdapter, so it is meant for lists that use that adapter.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ShareLogRersonAdapter listAdapter = (ShareLogRersonAdapter) listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED in both directions, so each item reports its
            // natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * Views of one row, plus the default text colours captured when the row was inflated.
     */
    class Horder {
        EditText mEditText;
        TextView mTextView;
        ImageView fenxiang,zhengjia,queding;
        ColorStateList editColors, timeColors;
        public TextView mFromShare;
        public ListView mListView;
        public TextView mShaerInfo;
    }


    /**
     * 文本变化监听
     */
    public class MyTextChangedListener implements TextWatcher {
        public CalendarAdapter.Horder holder;
        public SparseArray<RiCheng.DataBean.MyScheduleListBean> contents;
        public SparseArray<RiCheng.DataBean.MyScheduleListBean> mFromShareInfo;
        public MyTextChangedListener(CalendarAdapter.Horder holder,SparseArray<RiCheng.DataBean.MyScheduleListBean> contents) {
            this.holder = holder;
            this.contents = contents;
            mFromShareInfo=contents;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * The row is found from the EditText's tag. Its entry takes the new text and keeps its
         * other fields.
         */
        @Override
        public void afterTextChanged(Editable editable) {
            if (holder != null && contents != null) {
                //根据tag位置内容修改上级数组中对应的内容文本
                int position = (Integer) holder.mEditText.getTag();
                // Shared rows have positions at or past contents.size(), so edits made in them are
                // not stored.
                if(position<contents.size()){
                    contents.get(position).setInfo(editable.toString());
                }
            }
        }
    }

    /**
     * 焦点改变监听
     */
    public class MyFocusChangeListener implements View.OnFocusChangeListener {
        public CalendarAdapter.Horder holder;
        private ImageView fenxiang,zhengjia,queding;
        private EditText editText;
        private int position;
        public MyFocusChangeListener(CalendarAdapter.Horder holder,EditText editText,ImageView fenxiang,ImageView zhengjia,ImageView queding,int position) {
            this.holder = holder;
            this.editText = editText;
            this.position = position;
            this.fenxiang = fenxiang;
            this.zhengjia = zhengjia;
            this.queding = queding;
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // While the text has focus, only the confirm icon shows. Losing focus brings back the
            // share and add icons.
            if (hasFocus){
                holder.queding.setVisibility(View.VISIBLE);
                holder.fenxiang.setVisibility(View.INVISIBLE);
                holder.zhengjia.setVisibility(View.INVISIBLE);
            }else {
                holder.fenxiang.setVisibility(View.VISIBLE);
                holder.zhengjia.setVisibility(View.VISIBLE);
                holder.queding.setVisibility(View.INVISIBLE);
            }
        }
    }


    private class MyTextClickList implements View.OnClickListener{
        CalendarAdapter.Horder holder;
        int position;
        public MyTextClickList(CalendarAdapter.Horder holder,int position) {
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The position comes from the tapped icon's tag rather than the one captured at
            // creation, because the view may since have been reused for another row.
            position = (Integer) view.getTag();
            switch (view.getId()){
                // The new entry goes in at key list.size(), so keys stay contiguous. It copies
                // time, user, project and status from entry 0, so nothing is added while the list is empty.
                case R.id.zhengjia:
                    if (holder.zhengjia.getTag()!=null && list.size()>0) {
                        RiCheng.DataBean.MyScheduleListBean bean = new RiCheng.DataBean.MyScheduleListBean();

                        bean.setTime(list.get(0).getTime());
                        bean.setUserId(list.get(0).getUserId());

                        bean.setProjectId(list.get(0).getProjectId());
                        bean.setStatus(list.get(0).getStatus());
                        //更改数据
                        list.put(list.size(), bean);
                        CalendarAdapter.this.notifyDataSetChanged();
                    }


                    break;
                case R.id.fenxiang:
                    // Only own entries can be shared. The entry id goes to ChooseContactActivity
                    // under "shareLog", with fromWhere also set to "shareLog".
                    if (holder.fenxiang.getTag()!=null && position<list.size()) {
                        LogUtils.e(list.get(position).getId());
                        Intent intent = new Intent(mContext, ChooseContactActivity.class);
                        intent.putExtra("shareLog", list.get(position).getId());
                        intent.putExtra("fromWhere","shareLog");
                        mContext.startActivity(intent);
                    }
                    break;
                case R.id.img_determine:
                    if (holder.queding.getTag()!=null) {

                        // notifyDataSetChanged only schedules a rebind, so the holder's text read
                        // next is still what the user typed.
                        CalendarAdapter.this.notifyDataSetChanged();
                        String s = holder.mEditText.getText().toString().toString();
                        // Empty text stops the submission with a prompt.
                        if (TextUtils.isEmpty(s)) {
                            ToastUtils.showShort("请输入日志内容");
                            return;
                        }
                        // Sends the entry's time, the typed text and the entry id. The result
                        // comes back to this adapter's onResponse or onFailure.
                        RequestMethods.getInstance().addSckdule(mContext, list.get(position).getTime(), s, list.get(position).getId(), CalendarAdapter.this);
                    }
                    break;
            }

        }
    }
}

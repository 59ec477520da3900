/*
 * Backs an ExpandableListView of editable task modules. Each group row is a module TaskBean, and
 * its children are the TaskBeans stored in childData under that module's title, followed by one
 * extra "add task" row per group. Each bound row view is recorded in viewMap under its bean's
 * title, and checkDataToList later reads the typed text and checkbox states from those views back
 * into the beans. In edit mode, toggling a child's checkbox runs setDutyShow, which recomputes
 * that module's actual percent from its finished children; setAllDutyShow then sums all modules
 * into the allDuty TextView. setItemCanEdit switches every row between editable and read-only and
 * rebinds them.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import elredor.yingdongkeji.com.threeti.Bean.TaskBean;
import elredor.yingdongkeji.com.threeti.R;

public class TaskWxpandListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    List<TaskBean> groupData;
    /**
     * Child lists are keyed by group title. getChildrenCount, getChild and getChildView look them
     * up with the group's getTitle(), so every group title needs an entry here.
     */
    Map<String,List<TaskBean>> childData;
    /**
     * Shared with the caller. It maps a bean title to the row view last bound for it, so group and
     * child titles must differ from each other for lookups to reach the right row.
     */
    Map<String,View> viewMap;
    ExpandableListView mListView;
    private AddTask addTask;
    private TextView allDuty;

    public TaskWxpandListAdapter(Context context, List<TaskBean> list, Map<String,List<TaskBean>> map ,ExpandableListView view, Map<String, View> vMap, AddTask addTask, TextView duty){
        mContext = context;
        groupData = list;
        childData = map;
        viewMap = vMap;
        mListView = view;
        this.addTask = addTask;
        allDuty = duty;
    }

    /**
     * 判断子项是否是可选择的 ,默认都为true
     */
    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * Read by both getGroupView and getChildView on every bind. It is changed through
     * setItemCanEdit, which calls notifyDataSetChanged so visible rows are redrawn with the new
     * state.
     */
    private boolean isEdit = false;

    public  void setItemCanEdit(boolean isE){
        isEdit = isE;
        notifyDataSetChanged();
    }

    @Override
    public int getChildTypeCount() {
        // Type 1 is a task row and type 0 is the trailing add row. Declaring two types lets the
        // list recycle each kind only into its own layout, which keeps the tag casts in
        // getChildView matching the holder that was stored.
        return 2;
    }

    private TaskWxpandListAdapter getAdapter(){
        return this;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Defaults to a task row. If getChildrenCount throws, for example when a title has no
        // child list, the exception is only logged and type 1 is returned.
        int itemType = 1;
        try {

            int childCount = getChildrenCount(groupPosition);

            // The last slot is the add row. With 3 tasks, getChildrenCount returns 4, so
            // childPosition 3 gets type 0 and positions 0 to 2 get type 1.
            if (childPosition == childCount - 1) {
                itemType = 0;
            }

        } catch (Exception e) {
            LogUtils.i("Exception-->>" + e.toString());
        }
        return itemType;
    }

    @Override
    public int getGroupCount() {
        return groupData==null?0:groupData.size();
    }

    public String getChileKey(int i){
        // The group's title doubles as the key into childData; getChildView uses it to find a
        // child's bean.
        String key = groupData.get(i).getTitle();
        return key;
    }

    @Override
    public int getChildrenCount(int i) {
        String key = groupData.get(i).getTitle();
        int count = childData.get(key).size();
        // Adds one to the stored task count to make room for the add row, so a group with no tasks
        // still shows one child.
        return count+1;
    }

    @Override
    public Object getGroup(int i) {
        return groupData.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        String key = groupData.get(i).getTitle();
        TaskBean taskBean = childData.get(key).get(i1);
        return taskBean;
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean b, View convertView, ViewGroup viewGroup) {

        GroupHolder groupHolder;
        // Inflates and caches the group's field references once per new view; recycled views reuse
        // the GroupHolder kept in their tag.
        if(convertView == null){
            groupHolder = new GroupHolder();
            LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_task_content, null);
            groupHolder.modulegroup = (EditText) convertView.findViewById(R.id.edit_content_group);
            groupHolder.moduleNum = (TextView) convertView.findViewById(R.id.tv_task_mod);
            groupHolder.icno = (ImageView) convertView.findViewById(R.id.icon);
            groupHolder.proportionGroup = (EditText) convertView.findViewById(R.id.edit_proportion_group);
            groupHolder.actualGroup = (EditText) convertView.findViewById(R.id.edie_actual_group);
            groupHolder.showDetail = (LinearLayout) convertView.findViewById(R.id.ll_show_task);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder)convertView.getTag();
        }
        // b is the expanded flag passed by the list, so the arrow icon follows the group's open or
        // closed state.
        if(b){
            groupHolder.icno.setBackgroundResource(R.mipmap.triangle_blue_lower);
        } else {
            groupHolder.icno.setBackgroundResource(R.mipmap.triangle_blue);
        }

        TaskBean parentBean = groupData.get(groupPosition);

        if(parentBean != null){
            //设置数据
            groupHolder.moduleNum.setText(parentBean.getTitle());
            groupHolder.modulegroup.setText(parentBean.getName());
            // Percent strings may hold decimals; they are parsed as double and truncated, so
            // "33.7" shows as 33. When the percent is null or empty, the field keeps whatever text
            // it already holds.
            if(parentBean.getPercent() != null && !parentBean.getPercent().isEmpty()){
                groupHolder.proportionGroup.setText(""+(int)Double.parseDouble(parentBean.getPercent().trim()));
            }
            if(parentBean.getRealPercent() != null && !parentBean.getRealPercent().isEmpty()){
                groupHolder.actualGroup.setText(""+(int)Double.parseDouble(parentBean.getRealPercent().trim()));
            }

            // values().remove drops one entry whose value is this view, left from a group this
            // recycled view showed before. The view is then registered under the current title.
            viewMap.values().remove(convertView);
            viewMap.put(parentBean.getTitle(),convertView);
        }
        if(isEdit){
            //开启编辑
            groupHolder.modulegroup.setEnabled(true);
            groupHolder.moduleNum.setEnabled(true);
            // The first module's percent and actual fields stay disabled even in edit mode.
            if (groupPosition == 0) {
                //模块占比不可编辑
                groupHolder.proportionGroup.setEnabled(false);
                groupHolder.actualGroup.setEnabled(false);
            } else {
                groupHolder.proportionGroup.setEnabled(true);
                groupHolder.actualGroup.setEnabled(true);
            }
        }else{
            //不可编辑
            groupHolder.modulegroup.setEnabled(false);
            // Read-only mode also clears the field backgrounds, so the fields lose their input
            // styling.
            groupHolder.modulegroup.setBackground(null);
            groupHolder.moduleNum.setEnabled(false);
            groupHolder.moduleNum.setBackground(null);

            groupHolder.proportionGroup.setBackground(null);
            if (groupPosition == 0) {
                //模块占比不可编辑
                groupHolder.proportionGroup.setEnabled(false);
                groupHolder.actualGroup.setEnabled(false);
            } else {
                groupHolder.proportionGroup.setEnabled(false);
                groupHolder.actualGroup.setEnabled(false);
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean b, View convertView, ViewGroup viewGroup) {

        int itemType = getChildType(groupPosition, childPosition);
        final ChildHolder childHolder;
        final AddTaskHolder addTaskHolder;

        // Task rows use item_task_content_detail; the else branch builds the add row from
        // item_task_add.
        if(1 == itemType ) {

            if (convertView == null) {
                childHolder = new ChildHolder();
                LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_task_content_detail, null);
                childHolder.moduleNumChild = (TextView) convertView.findViewById(R.id.tv_task_num_child);
                childHolder.moduleContent = (EditText) convertView.findViewById(R.id.edit_content_child);
                childHolder.proportionChild = (EditText) convertView.findViewById(R.id.edit_proportion_child);
                childHolder.checkBox = (CheckBox)convertView.findViewById(R.id.cb_task_child);
                childHolder.ll_finish = (LinearLayout)convertView.findViewById(R.id.task_child_finish);
                childHolder.ll_name = (LinearLayout)convertView.findViewById(R.id.ll_name_itemchild);
                convertView.setTag(childHolder);
            } else {
                childHolder = (ChildHolder) convertView.getTag();
            }

            // Safe to index here because type 1 excludes the last slot, so childPosition is below
            // the stored list's size.
            final TaskBean childBean = childData.get(getChileKey(groupPosition)).get(childPosition);
            if (childBean != null) {
                childHolder.moduleNumChild.setText(childBean.getTitle());
                childHolder.moduleContent.setText(childBean.getName());
                if (childBean.getPercent() != null && !childBean.getPercent().isEmpty()) {
                    childHolder.proportionChild.setText(""+(int)Double.parseDouble(childBean.getPercent().trim()));
                }

                // The listener is detached before setChecked. Otherwise, setting a recycled row's
                // state from its new bean would fire the old row's listener, write into another
                // bean and recompute a module.
                childHolder.checkBox.setOnCheckedChangeListener(null);
                if ("Y".equals(childBean.getIsFinish())) {
                    childHolder.checkBox.setChecked(true);
                } else {
                    childHolder.checkBox.setChecked(false);
                }
                viewMap.values().remove(convertView);
                // Child rows go into the same viewMap as groups, keyed by the child's own title.
                viewMap.put(childBean.getTitle(), convertView);
            }

            if(isEdit) {

                // The first task's percent is locked in edit mode, just as the first module's
                // percent is in getGroupView.
                if (childPosition == 0) {
                    childHolder.proportionChild.setEnabled(false);
                } else {
                    childHolder.proportionChild.setEnabled(true);
                }
                childHolder.moduleNumChild.setEnabled(true);
                childHolder.moduleContent.setEnabled(true);
                childHolder.checkBox.setEnabled(true);
                childHolder.ll_name.setBackgroundResource(R.drawable.shape_edittext_line);

                childHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // The new state goes into the bean at once. setDutyShow then calls
                        // checkDataToList and recomputes the module's actual percent and the
                        // overall total.
                        if(b){
                            childBean.setIsFinish("Y");
                        } else {
                            childBean.setIsFinish("N");
                        }
                        String percent = childHolder.proportionChild.getText().toString();
                        setDutyShow(percent,groupPosition);
                    }
                });
                childHolder.proportionChild.setTag(groupPosition);
                // The watcher from this view's previous binding is removed before a new one is
                // added, so a recycled EditText carries only one watcher.
                if (childHolder.proportionWatcher != null) {
                    childHolder.proportionChild.removeTextChangedListener(childHolder.proportionWatcher);
                }
                childHolder.proportionWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        String perS = editable.toString();
                        if(perS!= null && !perS.isEmpty()){
                            // Entries above 100 are rewritten to "100". That rewrite fires
                            // afterTextChanged again, which parses 100 and stops without changing
                            // anything.
                            int per = Integer.parseInt(perS);
                            if(per > 100){
                                childHolder.proportionChild.setText(""+100);
                            }
                        }
                    }
                };
                childHolder.proportionChild.addTextChangedListener(childHolder.proportionWatcher);

            } else {
                //不可编辑
                childHolder.ll_name.setBackground(null);
                childHolder.proportionChild.setEnabled(false);
                childHolder.proportionChild.setBackground(null);
                childHolder.moduleNumChild.setEnabled(false);
                childHolder.moduleContent.setEnabled(false);
                childHolder.moduleContent.setBackground(null);
                childHolder.checkBox.setEnabled(false);
            }

        } else {
            //添加item
            if(convertView == null){
                addTaskHolder = new AddTaskHolder();
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_task_add, null,false);
                addTaskHolder.addTaskChid = (TextView) convertView.findViewById(R.id.tv_add_content);
                convertView.setTag(addTaskHolder);
            } else {
                addTaskHolder = (AddTaskHolder) convertView.getTag();
            }

            // The add row accepts input only in edit mode; the disabled state is also set on the
            // row view itself.
            if(!isEdit){
                convertView.setEnabled(false);
                addTaskHolder.addTaskChid.setEnabled(false);
            } else {
                convertView.setEnabled(true);
                addTaskHolder.addTaskChid.setEnabled(true);
            }
            // The click passes the group position, the add row's child position (equal to the task
            // count) and the adapter's collections to the AddTask callback, which owns inserting
            // the new entry.
            addTaskHolder.addTaskChid.findViewById(R.id.tv_add_content)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            //添加item,回调,设置模块名
                            addTask.addTaskLst(groupPosition,childPosition,groupData,childData);

                        }
                    });
        }
        //设置全部展开
        mListView.expandGroup(groupPosition);
        return convertView;
    }

    /**
     * 设置正式占比
     * @param nowStr
     * @param groupPosition
     */
    private   void setDutyShow(String nowStr,int groupPosition){

        // Typed values are first synced back into the beans, so the sums below use what is on
        // screen rather than the values last bound.
        try{
            checkDataToList();
            // Sum of the finished tasks' percents; 0 when no task is finished.
            int now =0;
            //父标题
            String  titleKey = groupData.get(groupPosition).getTitle();
            //模块总占比
            String allDutyS = groupData.get(groupPosition).getPercent();
            // The module's total percent is parsed with parseInt, so a decimal such as "60.5"
            // raises NumberFormatException and ends in the toast below with no result.
            int allDutyi = 0;
            if(allDutyS!= null && !allDutyS.isEmpty()) {
                allDutyi = Integer.parseInt(allDutyS);
            }

            //子标题比例
            List<String> lsit = new ArrayList<>();
            //当前模块
            View titleView = viewMap.get(titleKey);
            // The module's group row is found through viewMap by its title; the computed result is
            // written into its actual-percent field.
            EditText eShow = (EditText) titleView.findViewById(R.id.edie_actual_group);
            EditText text = (EditText)titleView.findViewById((R.id.edit_proportion_group));
            if(titleView != null){

                //子标题数组
                List<TaskBean> list  = childData.get(titleKey);
                // Only finished tasks with a non-empty percent count toward the sum.
                for(TaskBean bean : list){
                    // Child percents are parsed with parseInt below, so only whole numbers add up
                    // without reaching the catch.
                    String percent = bean.getPercent();
                    String isFinish = bean.getIsFinish();
                    if (percent != null && !percent.isEmpty()) {
                        if ("Y".equals(isFinish)) {
                            lsit.add(bean.getPercent());
                        }
                    }
                }

                //相加
                for(int i=0;i<lsit.size();i++){
                    now = now+Integer.parseInt(lsit.get(i));
                }

                int finalDuty = 0;
                //乘以模块占比
                if(lsit.size()!=0){
                    // Integer math, evaluated left to right. With a module of 60 and finished
                    // tasks at 50 and 30: 60*80/100 = 48. With none finished: 60*0/100 = 0.
                    finalDuty = allDutyi*now/100;
                } else {
                    finalDuty = allDutyi*now/100;
                }

                // Task percents adding up past 100 can push the result past 100, e.g. 100*150/100
                // = 150, so it is capped.
                if(finalDuty > 100){
                    finalDuty = 100;
                }

                //赋值
                groupData.get(groupPosition).setRealPercent(""+finalDuty);
                eShow.setText(finalDuty+"");
                setAllDutyShow();
            }


        } catch (NumberFormatException e){
            // Any non-integer percent, whether the module's or a finished task's, ends here with a
            // short toast and no update to the bean or the field.
            ToastUtils.showShort("转值有问题");
            e.printStackTrace();
        }

    }

    /**
     * 全模块占比
     */
    private  void setAllDutyShow (){

        try{

            // Sums every group's realPercent, skipping null or empty values. For example, modules
            // at 48, 30 and 40 give 118, which is capped to 100 before display. A non-integer
            // value stops the sum, prints only a stack trace and leaves allDuty unchanged.
            int allD = 0;
            for(int i=0;i<groupData.size();i++){
                String s = groupData.get(i).getRealPercent();
                if(s != null && !s.isEmpty()){
                    int iDuty = Integer.parseInt(s);
                    allD +=iDuty;
                }
            }
            if(allD > 100){
                allD = 100;
            }
            allDuty.setText(allD+"");

        } catch (NumberFormatException e){
            e.printStackTrace();
        }
    }

    /**
     * 保存页面数据到List中
     * 在获取值之前必须调用,否则数据不是预期的
     */
    public void checkDataToList() {

        //第一级item
        for (TaskBean  groupBean: groupData) {
            //取到父布局
            View pView = viewMap.get(groupBean.getTitle());
            // A group whose row has never been bound has no view in the map and keeps its bean
            // values.
            if (pView != null) {
                EditText name = (EditText) pView.findViewById(R.id.edit_content_group);
                EditText percentShow = (EditText) pView.findViewById(R.id.edit_proportion_group);
                EditText realPer = (EditText)pView.findViewById(R.id.edie_actual_group);
                String  na = name.getText().toString();
                String  per = percentShow.getText().toString();
                String real = realPer.getText().toString();
                groupBean.setName(na);
                groupBean.setPercent(per);
                groupBean.setRealPercent(real);
                groupBean.setTitle(groupBean.getTitle());
            }

            //子item
            List<TaskBean> child = childData.get(groupBean.getTitle());
            if (child == null) {
                break;
            }
            // Each child is found by its own title in viewMap; the checkbox state becomes "Y" or
            // "N" in isFinish.
            for (TaskBean childBean : child) {
                View cView = viewMap.get(childBean.getTitle());
                if (cView != null) {
                    EditText name = (EditText) cView.findViewById(R.id.edit_content_child);
                    EditText percent = (EditText) cView.findViewById(R.id.edit_proportion_child);
                    CheckBox checkBox = (CheckBox) cView.findViewById(R.id.cb_task_child);
                    String na = name.getText().toString();
                    String  per = percent.getText().toString();
                    boolean check = checkBox.isChecked();
                    childBean.setTitle(childBean.getTitle());
                    childBean.setName(na);
                    childBean.setPercent(per);
                    if (check) {
                        childBean.setIsFinish("Y");
                    } else {
                        childBean.setIsFinish("N");
                    }
                }
            }

        }

    }

    /**
     * Implemented by the owner to add a task when an add row is tapped. It receives the group
     * position, the add row's child position and the adapter's live collections.
     */
    public interface AddTask {
        void addTaskLst(int parentPosition,int postion,List<TaskBean> groupData,Map<String,List<TaskBean>> childData);
    }

    /**
     * View references cached in the row tag, so rebinding a recycled group view skips
     * findViewById.
     */
    class GroupHolder{
        //EditText 标题内容,标题编号 占比,实际占比,显示详情页
        EditText modulegroup , proportionGroup,actualGroup;
        TextView moduleNum;
        ImageView icno;
        LinearLayout showDetail;
    }
    class ChildHolder{
        LinearLayout ll_finish ,ll_name;
        TextView moduleNumChild;
        EditText moduleContent,proportionChild;
        CheckBox checkBox;
        /**
         * Kept on the holder so the next bind of this view can remove the watcher before attaching
         * a new one.
         */
        TextWatcher proportionWatcher;

    }

    class AddTaskHolder{
        TextView addTaskChid;
    }
}

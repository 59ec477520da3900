/*
 * Displays a list of ProjectScheduleMoment rows, each with its module name, info text, planned and
 * actual values and a nested RecyclerView of child items driven by TaskPlanChildAdapter. A single
 * isEdit flag switches every row between editable and read-only. In edit mode, leaving the info or
 * planned field, or tapping the add button, reports to an OnTaskCallBack. The callback and isEdit
 * are copied into each child adapter when its row binds, so setOnTaskCallBack should be called
 * before rows are shown, or the children keep the old value until their rows bind again.
 */
package elredor.yingdongkeji.com.threeti.project;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.ProjectScheduleMoment;
import elredor.yingdongkeji.com.threeti.R;

public class TaskPlanAdapter extends  RecyclerView.Adapter<TaskPlanAdapter.TaskViewHolder>{
    private List<ProjectScheduleMoment> mList;
    private Context mContext;
    private boolean isEdit=false;//是否处于可编辑状态
    private long startTime=0L;
    private OnTaskCallBack callBack;

    public TaskPlanAdapter(Context context){
        this.mContext=context;
        mList=new ArrayList<>();
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to that list
     * appear once a notify method is called.
     */
    public TaskPlanAdapter(Context mContext, List<ProjectScheduleMoment> mList ) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * 设置是否可编辑
     * @param isEdit 是否可编辑
     */
    public void setItemCanEdit(boolean isEdit){
        // Every row is rebound, because both the fields' enabled state and the child adapters'
        // copy of the flag are set only in onBindViewHolder.
        this.isEdit=isEdit;
        notifyDataSetChanged();
    }
    public void setData(List<ProjectScheduleMoment> mList){
        this.mList=mList;
        notifyDataSetChanged();
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater=(LayoutInflater)this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view=inflater.inflate(R.layout.item_task_content,parent,false);
        return new TaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TaskViewHolder holder, final int position) {
        if (mList!=null&&mList.size()>0){
            ProjectScheduleMoment parentBean =mList.get(position);
            if (parentBean != null) {
                holder.moduleNum.setText(parentBean.getModelName());
                holder.modulegroup.setText(parentBean.getInfo());
                if (!TextUtils.isEmpty(parentBean.getDutyPlan())){
                    // dutyPlan is parsed as a double and truncated to an int for display, e.g.
                    // "37.8" shows as 37 and "12" as 12.
                    holder.proportionGroup.setText(""+(int)Double.parseDouble(parentBean.getDutyPlan()));
                }else{
                    holder.proportionGroup.setText("");
                }
                if (parentBean.getDuty()!=null&&!parentBean.getDuty().isEmpty()){
                    // duty is trimmed first and then truncated the same way, e.g. " 50.0 " shows
                    // as 50.
                    holder.actualGroup.setText(""+(int)Double.parseDouble(parentBean.getDuty().trim()));
                }
                holder.childList.setLayoutManager(new LinearLayoutManager(mContext));
                // A new child adapter is created on every bind, taking this row's children
                // together with the current isEdit, the row position and the current callback.
                holder.childList.setAdapter(new TaskPlanChildAdapter(mContext, mList.get(position).getProjectScheduleMoment(), isEdit, position, callBack));
            }
            if (isEdit) {//可编辑状态
                holder.modulegroup.setEnabled(true);
                holder.moduleNum.setEnabled(true);
                holder.childAdd.setEnabled(true);
                // 设置第一个不可编辑
                if (position == 0) {
                    holder.proportionGroup.setEnabled(false);
                    holder.proportionGroup.setClickable(false);
                    holder.actualGroup.setEnabled(false);
                    holder.actualGroup.setClickable(false);
                }else{
                    holder.proportionGroup.setEnabled(true);
                    holder.actualGroup.setEnabled(true);
                    //设置标签
                    holder.proportionGroup.setTag(position);
                }
                // The listeners capture position at bind time. When the planned field loses focus,
                // its trimmed text is reported as a parent change with child index -1; the
                // listener is also attached on row 0, where the field is disabled.
                holder.proportionGroup.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        if (!hasFocus){
                            if (callBack!=null){
                                callBack.onBiliChanged(true, position, -1, holder.proportionGroup.getText().toString().trim());
                            }
                        }
                    }
                });
                // Leaving the info field reports its trimmed text as a parent name edit with child
                // index 0.
                holder.modulegroup.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        if (!hasFocus){
                            if (callBack!=null){
                                callBack.onEditName(true, position, 0, holder.modulegroup.getText().toString().trim());
                            }
                        }
                    }
                });
                holder.childAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (callBack!=null){
                            // Asks the owner to add a child task under this row with type 0; the
                            // adapter does not change mList itself.
                            callBack.onAddTask(position,0);
                        }
                    }
                });
            }else{
                // Read-only mode also clears the backgrounds of the name, info and planned fields
                // and makes the planned field unfocusable, so it cannot take input.
                holder.childAdd.setEnabled(false);
                holder.modulegroup.setEnabled(false);
                holder.modulegroup.setBackground(null);
                holder.moduleNum.setEnabled(false);
                holder.moduleNum.setBackground(null);
                holder.proportionGroup.setBackground(null);
                holder.proportionGroup.setFocusable(false);
                holder.proportionGroup.setEnabled(false);
                holder.proportionGroup.setClickable(false);
                holder.actualGroup.setEnabled(false);
                holder.actualGroup.setClickable(false);
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, matching the guard in onBindViewHolder.
        return mList==null?0:mList.size();
    }
    public void setOnTaskCallBack(OnTaskCallBack callBack){
        this.callBack=callBack;
    }
    /**
     * Parent rows call onAddTask, onBiliChanged and onEditName, using child index -1 or 0 for
     * parent events; the same callback is handed to each TaskPlanChildAdapter.
     */
    public interface  OnTaskCallBack{
        void onAddTask(int itemPosition,int type);
        void onTaskNums(int position, int type, String num);
        void onBiliChanged(boolean isParent,int itemPosition, int childPosition, String bili);
        void onEditName(boolean isParent,int itemPosition, int childPosition, String name);
        void onTaskFinish(boolean isOk,int itemPosition, int childPosition);
    }

    /**
     * Holds the views of one item_task_content row, found once when the holder is created so that
     * binding does not search the layout again.
     */
    class TaskViewHolder extends RecyclerView.ViewHolder{
        private EditText modulegroup;
        private TextView moduleNum;
        private ImageView icno;
        private EditText proportionGroup;
        private EditText actualGroup;
        private LinearLayout showDetail;
        private RecyclerView childList;
        private TextView childAdd;

        public TaskViewHolder(View itemView) {
            super(itemView);
            modulegroup=itemView.findViewById(R.id.edit_content_group);
            moduleNum=itemView.findViewById(R.id.tv_task_mod);
            icno=itemView.findViewById(R.id.icon);
            proportionGroup=itemView.findViewById(R.id.edit_proportion_group);
            actualGroup=itemView.findViewById(R.id.edie_actual_group);
            showDetail=itemView.findViewById(R.id.ll_show_task);
            childList=itemView.findViewById(R.id.taskItem_childList);
            childAdd=itemView.findViewById(R.id.taskItem_childAdd);
        }

    }
}

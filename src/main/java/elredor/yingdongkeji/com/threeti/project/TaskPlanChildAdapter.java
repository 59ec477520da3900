/*
 * Binds a list of ProjectScheduleMoment rows into RecyclerView items. Each item shows a module
 * name, an info text, a whole-number proportion and a finished checkbox. In edit mode the inputs
 * are enabled, and leaving a text field or toggling the checkbox is reported through the shared
 * TaskPlanAdapter.OnTaskCallBack. Each report carries the group position given at construction and
 * the row's own position. Outside edit mode every input is disabled and the backgrounds are
 * cleared so the row reads as plain text.
 */
package elredor.yingdongkeji.com.threeti.project;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.ProjectScheduleMoment;
import elredor.yingdongkeji.com.threeti.R;

/**
 * One adapter serves one parent group. groupPos names that group, so the callback can address a
 * row as the pair (groupPos, position).
 */
public class TaskPlanChildAdapter extends RecyclerView.Adapter<TaskPlanChildAdapter.Taskholder> {


    private Context mContext;
    private List<ProjectScheduleMoment> mList;
    /**
     * May be null; every listener below checks it before calling.
     */
    private TaskPlanAdapter.OnTaskCallBack callBack;    //回调
    /**
     * Fixed at construction, so switching between viewing and editing takes a new adapter.
     */
    private boolean isEdit = false;
    private int groupPos = 0;


    public TaskPlanChildAdapter(Context context, List<ProjectScheduleMoment> data, boolean isEdit, int groupPos, TaskPlanAdapter.OnTaskCallBack callBack) {
        this.mContext = context;
        this.mList = data;
        this.isEdit = isEdit;
        this.callBack = callBack;
        this.groupPos = groupPos;
    }


    @Override
    public Taskholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false applies the parent's layout params but leaves
        // attaching the view to RecyclerView.
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootview = layoutInflater.inflate(R.layout.item_task_content_detail, parent, false);
        Taskholder childHolder = new Taskholder(rootview);
        return childHolder;
    }

    @Override
    public void onBindViewHolder(final Taskholder holder, final int position) {
        // Nothing is bound when the list is null or empty; getItemCount already returns 0 in those
        // cases.
        if (mList != null && mList.size() > 0) {
            ProjectScheduleMoment childBean = mList.get(position);
            if (childBean != null) {
                holder.moduleNumChild.setText(childBean.getModelName());
                holder.moduleContent.setText(childBean.getInfo());
                // The value is parsed as a double and cut to an int, so "33.7" shows as "33" and
                // "50" shows as "50". An empty value leaves the field's text untouched, and a
                // non-numeric one makes parseDouble throw.
                if (!TextUtils.isEmpty(childBean.getDutyPlan())) {
                    holder.proportionChild.setText((int) Double.parseDouble(childBean.getDutyPlan()) + "");
                }
                // Only the exact string "Y" counts as finished; null or any other value unchecks
                // the box.
                if (TextUtils.equals("Y", childBean.getIsFinish())) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }
            }
            if (isEdit) {
                holder.moduleNumChild.setEnabled(true);
                holder.moduleContent.setEnabled(true);
                holder.checkBox.setEnabled(true);
                holder.ll_name.setBackgroundResource(R.drawable.shape_edittext_line);
                // In edit mode the first row's proportion is always read-only, while every later
                // row's proportion can be edited.
                if (position == 0) {
                    holder.proportionChild.setEnabled(false);
                } else {
                    holder.proportionChild.setEnabled(true);
                }
                // The listeners capture this bind's position and report only when focus is lost,
                // sending the trimmed field text.
                holder.proportionChild.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (!hasFocus) {
                            if (callBack != null) {
                                callBack.onBiliChanged(false, groupPos, position, holder.proportionChild.getText().toString().trim());
                            }
                        }
                    }
                });
                holder.moduleContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (!hasFocus) {
                            if (callBack != null) {
                                callBack.onEditName(false, groupPos, position, holder.moduleContent.getText().toString().trim());
                            }
                        }
                    }
                });

                // Only the row is reported, not the new checked state, so the callback has to work
                // out the new state itself.
                holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (callBack != null) {
                            callBack.onTaskFinish(false, groupPos, position);
                        }
                    }
                });
            } else {
                // In read-only mode the backgrounds are removed so the fields look like labels,
                // and every input is disabled.
                holder.ll_name.setBackground(null);
                holder.proportionChild.setEnabled(false);
                holder.proportionChild.setBackground(null);
                holder.moduleNumChild.setEnabled(false);
                holder.moduleContent.setEnabled(false);
                holder.moduleContent.setBackground(null);
                holder.checkBox.setEnabled(false);
            }

        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up each row's views once, so onBindViewHolder only sets their values.
     */
    class Taskholder extends RecyclerView.ViewHolder {

        private TextView moduleNumChild;
        private EditText moduleContent;
        private EditText proportionChild;
        private CheckBox checkBox;
        private LinearLayout ll_finish;
        private LinearLayout ll_name;

        public Taskholder(View itemView) {
            super(itemView);
            moduleNumChild = (TextView) itemView.findViewById(R.id.tv_task_num_child);
            moduleContent = (EditText) itemView.findViewById(R.id.edit_content_child);
            proportionChild = (EditText) itemView.findViewById(R.id.edit_proportion_child);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_task_child);
            ll_finish = (LinearLayout) itemView.findViewById(R.id.task_child_finish);
            ll_name = (LinearLayout) itemView.findViewById(R.id.ll_name_itemchild);
        }
    }

}

package elredor.yingdongkeji.com.threeti.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.EmptyUtils;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.ProjectListMoreBean;
import elredor.yingdongkeji.com.threeti.Bean.response.JoinProjetResponse;
import elredor.yingdongkeji.com.threeti.ProjectChat.ChatUtils;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.DeleteLineTextView;
import elredor.yingdongkeji.com.threeti.utils.MailCountRequest;

public class NewProjectListAdapter extends RecyclerView.Adapter<NewProjectListAdapter.NewProjectListHolder> {

    private Context context;
    private String substring;
    private List<ProjectListMoreBean.DataBean> data;
    private int currentItem = -1;//默认选项
    private int mYprojectZize = 0;
    private int mJoinProject = 0;

    List<JoinProjetResponse.DataBean> mJoinProjectData;

    private final String chooseProjectId;
    private final String clickProjectUserId;
    private final String loginUserId;

    public NewProjectListAdapter(List<ProjectListMoreBean.DataBean> projectList, List<JoinProjetResponse.DataBean> joinProjects, Activity context) {
        this.data = projectList;
        this.context = context;
        mJoinProjectData = joinProjects;
        chooseProjectId = LocalDataPackage.getInstance().getProjectId();
        clickProjectUserId = LocalDataPackage.getInstance().getClickProjectUserId();
        loginUserId = LocalDataPackage.getInstance().getUserId();
    }

    public void setAdapterDataReset(List<ProjectListMoreBean.DataBean> projectList, List<JoinProjetResponse.DataBean> joinProjects) {
        this.data = projectList;
        mJoinProjectData = joinProjects;
        notifyDataSetChanged();
    }


    @Override
    public NewProjectListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewProjectListHolder(LayoutInflater.from(context).inflate(R.layout.sliding_menu_item, parent, false));
    }

    @Override
    public int getItemCount() {

        if (EmptyUtils.isEmpty(data)) {
            mYprojectZize = 0;
        } else {
            mYprojectZize = data.size();
        }
        if (EmptyUtils.isEmpty(mJoinProjectData)) {
            mJoinProject = 0;
        } else {
            mJoinProject = mJoinProjectData.size();
        }
        int one = mYprojectZize + mJoinProject;

        return one;
    }

    @Override
    public void onBindViewHolder(NewProjectListHolder viewHolder, int position) {
        viewHolder.sliding_menu_txt.setTag(position);
        int positionNumber = position + 1;
        if (mJoinProjectData != null && position < mJoinProjectData.size()) {
            viewHolder.mJoinProjectData = mJoinProjectData;
            viewHolder.sliding_menu_txt.setText(positionNumber + "." + mJoinProjectData.get(position).getShortName());
            viewHolder.sliding_menu_txt.setTextColor(context.getResources().getColor(R.color.orange));
            MailCountRequest.getInstance().BadgeView((Activity) context, viewHolder.sliding_menu_txt, 1);
        } else {
            viewHolder.mData = data;
            ProjectListMoreBean.DataBean dataBean = data.get(position - mJoinProject);
            viewHolder.sliding_menu_txt.setText(positionNumber + ". " + dataBean.getShortName());
            if (data != null) {

                if (!TextUtils.isEmpty(chooseProjectId) && chooseProjectId.equals(dataBean.getProjectId())) {
                    viewHolder.currentProject.setBackgroundColor(context.getResources().getColor(R.color.light_blue));
                } else {
                    viewHolder.currentProject.setBackgroundColor(context.getResources().getColor(R.color.white));
                }
                String status = dataBean.getStatus();
                if (dataBean.getStatus() == null) {
                    status = "";
                }
                String ustatus = dataBean.getUStatus();
                if (dataBean.getUStatus() == null) {
                    ustatus = "";
                }

                if (ustatus.equals("2")) {//暂停的项目用删除线
                    viewHolder.sliding_menu_txt.setShowDeleteLine(true);
                } else {
                    viewHolder.sliding_menu_txt.setShowDeleteLine(false);
                }
                if (!TextUtils.isEmpty(dataBean.getIsMyProject()) && "Y".equals(dataBean.getIsMyProject())) {
                    if ("0".equals(status)) {
                        switch (ustatus) {
                            case "0":
                                viewHolder.sliding_menu_txt.setTextColor(context.getResources().getColor(R.color.project_blue));
                                break;
                            case "1":
                                viewHolder.sliding_menu_txt.setTextColor(context.getResources().getColor(R.color.project_gray));
                                break;
                            case "2":
                                viewHolder.sliding_menu_txt.setTextColor(context.getResources().getColor(R.color.textcolor_light_gray));
                                break;
                        }
                    } else if ("4".equals(status)) {
                        viewHolder.sliding_menu_txt.setTextColor(context.getResources().getColor(R.color.red));
                    }
                } else {//下属项目
                    switch (ustatus) {
                        case "0":
                            viewHolder.sliding_menu_txt.setTextColor(context.getResources().getColor(R.color.black));
                            break;
                        case "1":
                            viewHolder.sliding_menu_txt.setTextColor(context.getResources().getColor(R.color.project_gray));
                            break;
                        case "2":
                            viewHolder.sliding_menu_txt.setTextColor(context.getResources().getColor(R.color.textcolor_light_gray));
                            break;
                    }
                }

            }

            if (dataBean.getMsgCount() != 0) {
                MailCountRequest.getInstance().BadgeView((Activity) context, viewHolder.sliding_menu_txt, dataBean.getMsgCount());
            }
            //显示该项目未读的聊天消息数
            new SimpleAsyncTask(context, viewHolder.sliding_menu_txt, dataBean.getProjectId()).execute();

        }

        if (mJoinProjectData != null) {
            viewHolder.mJoinSize = mJoinProjectData.size();
        }


        if (currentItem == position) {//默认选中的项目，更换按钮
            if (mJoinProjectData != null && position < mJoinProjectData.size()) {
                String mJoinShortName = mJoinProjectData.get(position).getShortName();
                if (mJoinShortName.length() > 7) {
                    substring = mJoinShortName.substring(7);
                    viewHolder.projectName.setText(substring);
                }
            } else {
                ProjectListMoreBean.DataBean dataBean = data.get(position - mJoinProject);
                String mShortName = dataBean.getShortName();
                if (mShortName.length() > 7) {
                    substring = mShortName.substring(7);
                    viewHolder.projectName.setText(substring);
                }
            }
            viewHolder.projectName.setVisibility(View.VISIBLE);
        } else {
            viewHolder.projectName.setVisibility(View.GONE);
        }


    }

    private class SimpleAsyncTask extends AsyncTask<Integer, Integer, Integer> {
        Context context;
        TextView textView;
        String projectId;

        public SimpleAsyncTask(Context context, TextView textView, String projectId) {
            this.context = context;
            this.textView = textView;
            this.projectId = projectId;
        }

        @Override
        protected Integer doInBackground(Integer... integers) {
            return ChatUtils.getInstance().getUnreadMsgCount(projectId);
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            MailCountRequest.getInstance().BadgeView((Activity) context, textView, integer, "bottom");
        }


    }

    public class NewProjectListHolder extends RecyclerView.ViewHolder {
        DeleteLineTextView sliding_menu_txt;
        RelativeLayout currentProject;
        TextView projectName;
        public List<ProjectListMoreBean.DataBean> mData;
        public List<JoinProjetResponse.DataBean> mJoinProjectData;
        public int mJoinSize;

        public NewProjectListHolder(View itemView) {
            super(itemView);
            currentProject = (RelativeLayout) itemView.findViewById(R.id.rl_current_project);
            sliding_menu_txt = (DeleteLineTextView) itemView.findViewById(R.id.sliding_menu_txt);
            projectName = (TextView) itemView.findViewById(R.id.tv_project_more_name);
        }
    }
}

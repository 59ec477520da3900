/*
 * Shows the home screen of the current project. It has a four-column grid of project folders, two
 * icons whose state depends on the project's creator flag, and buttons for help images, settings,
 * merging, archiving and deleting. Each onCreateView loads the project details and the folder
 * list. The folder grid shows the cached list first and replaces it with the server list when that
 * arrives. The view also subscribes to RxBus tags that refresh the folders, re-apply the icon
 * state or start a role-transition request, and onDestroyView unbinds the views and unregisters
 * those tags. Archive and delete go through a confirmation dialog, then a server call, then a
 * local ProjectManager update.
 */
package elredor.yingdongkeji.com.threeti.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

import rx.functions.Action1;

import elredor.yingdongkeji.com.threeti.Activity.CreateCompanyPage;
import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;
import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.ChosedPeople;
import elredor.yingdongkeji.com.threeti.Bean.FileBean;
import elredor.yingdongkeji.com.threeti.Bean.HomeDetailBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Fragment.HomePageActivity.CreateActivity;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.RxInstance;
import elredor.yingdongkeji.com.threeti.adapter.HomeFolderAdapter;
import elredor.yingdongkeji.com.threeti.http.HttpData;
import elredor.yingdongkeji.com.threeti.http.HttpRequest;
import elredor.yingdongkeji.com.threeti.http.HttpResultCodeListener;
import elredor.yingdongkeji.com.threeti.manager.ProjectManager;
import elredor.yingdongkeji.com.threeti.presenter.BaseActivityPresenter;
import elredor.yingdongkeji.com.threeti.presenter.HomePresenter;
import elredor.yingdongkeji.com.threeti.project.NewPersonInfoActivity;
import elredor.yingdongkeji.com.threeti.utils.CacheTransformUtils;
import elredor.yingdongkeji.com.threeti.utils.DialogUtils;
import elredor.yingdongkeji.com.threeti.utils.FileUtils;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.utils.SQLiteCacheHelp;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;
import elredor.yingdongkeji.com.threeti.window.ImgDialog;
import elredor.yingdongkeji.com.threeti.window.QuitProjectDialog;
import elredor.yingdongkeji.com.threeti.window.RoleTransformDialog;

public class HomeFragment extends Fragment {

    private static final String TAG = "HomeFragment";
    /**
     * context and baseActivity are read from getActivity on every onCreateView, so they follow the
     * current host activity.
     */
    private Context context;
    private View view;

    private HomeFolderAdapter mHomeFolderAdapter;

    /**
     * Used by personalSet and toCreateActivity; the myUnitSet branch declares a local intent of
     * the same name instead.
     */
    private Intent intent;

    /**
     * Null until initProjectDetails delivers data or a projectDetailInfo event arrives; the
     * myUnitSet and toCreateActivity paths check it before reading extras from it.
     */
    private HomeDetailBean mProjectInfo;//项目详情

    /**
     * Recreated on every onCreateView; the default folder list is cached in it under the key
     * projectFile/searchDefaultList.
     */
    private SQLiteCacheHelp cacheHelp;

    @BindView(R.id.projectFolderRecycler)
    RecyclerView projectFolderRecycler;

    @BindView(R.id.taskProgressRecycler)
    RecyclerView taskProgressRecycler;

    @BindView(R.id.dwIcon)
    ImageView dwIcon;

    @BindView(R.id.yqIcon)
    ImageView yqIcon;

    @BindView(R.id.myMsgIcon)
    ImageView myMsgIcon;

    @BindView(R.id.myMsgTitle)
    TextView myMsgTitle;

    /**
     * Set either in initView or when a kept view is bound again, so it always holds the binding
     * that onDestroyView releases.
     */
    Unbinder unbinder;
    private BaseActivity baseActivity;
    /**
     * Only changeMyMsgIconState sets these two flags. Both start false, so until project details
     * load, the my-message and merge buttons both show the no-permission toast.
     */
    private boolean msgCanClick;
    private boolean invCanClick;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        baseActivity = (BaseActivity) getActivity();
        // The inflated view is kept in a field and reused, so inflation and initView run only on
        // the first call; a reused view is bound again, as onDestroyView unbound it. The cache
        // helper and initData run on every call.
        if (view == null) {
            // Inflating with a null parent means the root's layout_ attributes are not resolved
            // against the container.
            view = inflater.inflate(R.layout.fragment_home, null);
            initView();
        } else {
            unbinder = ButterKnife.bind(this, view);
        }
        // A new helper each time, so initProjectFolderData below always reads through a helper
        // built for the current context.
        cacheHelp = new SQLiteCacheHelp(context);
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unregister("projectDetailInfo");
        RxBus.getInstance().unregister("projectFile");
        RxBus.getInstance().unregister("personalInformationInTheProject");
        RxInstance.getInstance().unregister(this);
    }


    private void initData() {
        initProjectDetails();
        initProjectFolderData();

        // The projectDetailInfo payload is converted by HomePresenter and replaces mProjectInfo
        // without touching the icons. The icons are re-applied from whatever mProjectInfo then
        // holds only when personalInformationInTheProject fires.
        RxBus.getInstance().register("projectDetailInfo")
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        mProjectInfo = HomePresenter.transformProjectInfo(o);
                    }
                });
        RxBus.getInstance().register("projectFile")
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        initProjectFolderData();
                    }
                });

        RxBus.getInstance().register("personalInformationInTheProject")
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        changeMyMsgIconState();
                    }
                });

        // project_finish and project_exitdelete both carry the selected person and lead to the
        // same role-transition request.
        RxBus.getInstance().register("project_finish")
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        subTransRoleResult(o);
                    }
                });
        RxBus.getInstance().register("project_exitdelete")
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        subTransRoleResult(o);
                    }
                });

    }

    private void subTransRoleResult(Object o) {
        //归档 角色转换
        ChosedPeople selectUser = (ChosedPeople) o;
        if (!TextUtils.isEmpty(selectUser.getUserId())) {
            HomePresenter.roleTransition(selectUser.getUserId(), LocalDataPackage.getInstance().getProjectId(),new HttpResultCodeListener(){
                @Override
                public void onSucceed(int what, int resultCode, Response<String> response) {
                    // A result code of 200 shows the success toast; any other code shows the text
                    // that HttpRequest.parseMsg extracts from the response.
                    if(resultCode == 200){
                        ToastUitl.showToastWithImg("角色转换申请已发送，请耐心等待相关人员处理",ToastUitl.ImgType.SUCCESS);
                    }else{
                        String msg = HttpRequest.parseMsg(response);
                        ToastUitl.showToastWithImg(msg,ToastUitl.ImgType.ERROR);
                    }
                }

            });
        }
    }

    private void changeMyMsgIconState() {
        // With creator "Y", the my-message icon goes gray and merging is enabled (msgCanClick
        // false, invCanClick true). Any other value, an empty one included, gives the opposite
        // pair, so exactly one of the two buttons is usable.
        if (!TextUtils.isEmpty(mProjectInfo.getCreator()) && mProjectInfo.getCreator().equals("Y")) {
            myMsgIcon.setImageResource(R.mipmap.my_gray);
            yqIcon.setImageResource(R.mipmap.p_s_hb);
            msgCanClick = false;
            invCanClick = true;
        } else {
            myMsgIcon.setImageResource(R.mipmap.p_s_my);
            yqIcon.setImageResource(R.mipmap.hb_gray);
            msgCanClick = true;
            invCanClick = false;
        }
    }

    private void initView() {
        unbinder = ButterKnife.bind(this, view);

        mHomeFolderAdapter = new HomeFolderAdapter(context);
        // Four columns with vertical scrolling switched off, so this grid never scrolls by itself.
        // For example, 9 folders lay out as 3 rows (4 + 4 + 1).
        projectFolderRecycler.setLayoutManager(new GridLayoutManager(context, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        projectFolderRecycler.setAdapter(mHomeFolderAdapter);
        projectFolderRecycler.addItemDecoration(mHomeFolderAdapter.getDivider());
        // The adapter gets the root directory from FileUtils.getWorkChainRootDir once, when the
        // view is first built.
        mHomeFolderAdapter.setFilePath(FileUtils.getWorkChainRootDir());
    }

    //刷新
    public void onRefresh() {
        Log.d(TAG, "刷新数据");
        // Only asks BaseActivityPresenter for the project info of the current project id; this
        // fragment's fields are not updated here.
        BaseActivityPresenter.getProjectInfo(getActivity(), LocalDataPackage.getInstance().getProjectId());
    }

    private void initProjectDetails() {
        // onFinish is empty. mProjectInfo and the icon state change only when initData delivers a
        // HomeDetailBean.
        HomePresenter.getProjectDetails(new HttpData<HomeDetailBean>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void initData(HomeDetailBean data) {
                mProjectInfo = data;
                changeMyMsgIconState();
            }
        });
    }

    //加载默认数据
    private void initProjectFolderData() {
        // This is a cache-first load: the stored list is shown at once. If the cache yields null,
        // the grid stays empty until the server answers.
        List<FileBean> beans = CacheTransformUtils.getFileBeanList(cacheHelp.readable().query("projectFile/searchDefaultList"));
        // The grid is cleared and notified before new items are added, so old folders never stay
        // on screen next to the new ones.
        mHomeFolderAdapter.getData().clear();
        mHomeFolderAdapter.notifyDataSetChanged();
        if (beans != null) {
            mHomeFolderAdapter.addData(beans);
        }
        // null is passed as the first argument for the default list. On success, the fresh list is
        // written to the cache first and then replaces the grid contents, so the next load starts
        // from it.
        HomePresenter.getProjectFolderData(null, new HttpData<List<FileBean>>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void initData(List<FileBean> data) {
                cacheHelp.writable().insert("projectFile/searchDefaultList", CacheTransformUtils.formList(data)).commit();
                mHomeFolderAdapter.getData().clear();
                mHomeFolderAdapter.notifyDataSetChanged();
                mHomeFolderAdapter.addData(data);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // initData registers these tags again on the next onCreateView.
        RxBus.getInstance().unregister("projectDetailInfo");
        RxBus.getInstance().unregister("projectFile");
        RxBus.getInstance().unregister("personalInformationInTheProject");
        RxBus.getInstance().unregister("project_finish");
        RxBus.getInstance().unregister("project_exitdelete");
    }

    /**
     * The three help buttons open an image dialog directly. Every other button first calls
     * baseActivity.checkInfo and does nothing further when that returns false.
     */
    @OnClick({R.id.helpFile, R.id.helpExclusive,
            R.id.createProjectMsg, R.id.myProjectMsg, R.id.myUnitSet, R.id.personalSet,
            R.id.helpChange, R.id.mergeProject, R.id.archiveProject, R.id.deleteExit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.helpFile:
                showImgDialog(R.mipmap.img_help_file);
                break;
            case R.id.helpExclusive:
                showImgDialog(R.mipmap.img_help_exclusive);
                break;
            case R.id.createProjectMsg:
                if (!baseActivity.checkInfo()) {
                    return;
                }
                toCreateActivity(true);
                break;
            case R.id.myProjectMsg:
                if (!baseActivity.checkInfo()) {
                    return;
                }
                // Depends on the flag set by changeMyMsgIconState; when it is false, the toast
                // replaces navigation.
                if (msgCanClick) {
                    toCreateActivity(false);
                }else{
                    ToastUitl.showToastWithImg("没有操作权限！",ToastUitl.ImgType.ERROR);
                }
                break;
            case R.id.myUnitSet:
                if (!baseActivity.checkInfo()) {
                    return;
                }
                // The creator extras are added only once project details have loaded; without
                // them, CreateCompanyPage receives just the project id and fromWhere.
                Intent intent = new Intent(context, CreateCompanyPage.class);
                if (mProjectInfo != null) {
                    //项目单位编码
                    intent.putExtra("project_orgid", mProjectInfo.getOrgId());
                    //项目创建者
                    intent.putExtra("project_creatorname", mProjectInfo.getUserName());
                    //项目创建这手机号
                    intent.putExtra("project_creatormobile",mProjectInfo.getMobile());

                }
                // Level 1 sends fromWhere "projectSetting"; any other level sends "projectLook".
                // The level comes from LocalDataPackage's person data, not from mProjectInfo.
                boolean isRepresentative = LocalDataPackage.getInstance().getpInformationBean().getData().getLevel() == 1;
                intent.putExtra("projectId", LocalDataPackage.getInstance().getProjectId())
                        .putExtra("fromWhere", isRepresentative ? "projectSetting" : "projectLook");
                startActivity(intent);
                break;
            case R.id.personalSet:
                if (!baseActivity.checkInfo()) {
                    return;
                }
                this.intent = new Intent(context, NewPersonInfoActivity.class);
                this.intent.putExtra("projectId", LocalDataPackage.getInstance().getProjectId());
                this.intent.putExtra("fromWhere", "projectSetting");
                startActivity(this.intent);
                break;
            case R.id.helpChange:
                showImgDialog(R.mipmap.img_help_change);
                break;
            case R.id.mergeProject:
                if (!baseActivity.checkInfo()) {
                    return;
                }
                if(invCanClick){
                    DialogUtils.getInstance().bingoShow(getActivity());
                }else{
                    ToastUitl.showToastWithImg("没有操作权限！",ToastUitl.ImgType.ERROR);
                }
                break;
            case R.id.archiveProject:
                if (!baseActivity.checkInfo()) {
                    return;
                }
                // Type 1 archives and type 2 deletes. The same number is passed through the
                // dialog, finishProject and quitOrDeleteProject.
                archiveProject(1);
                break;
            case R.id.deleteExit:
                if (!baseActivity.checkInfo()) {
                    return;
                }
                archiveProject(2);
                break;
        }
    }


    private void showImgDialog(@DrawableRes int resId) {
        ImgDialog.getInstance().show(context, resId);
    }

    /**
     * 归档删除
     */
    private void archiveProject(final int type) {
        // The dialog receives mProjectInfo and the type. The finish listener is attached right
        // after show, and finishProject runs only from that listener.
        final QuitProjectDialog dialog = new QuitProjectDialog(getActivity(), mProjectInfo, type);
        dialog.show();
        dialog.setOnFinishListener(new QuitProjectDialog.OnFinishListener() {
            @Override
            public void onFinishProject() {
                finishProject(type);
            }
        });
    }

    /**
     * 归档或者删除项目
     *
     * @param type 类型
     */
    private void finishProject(final int type) {
        // The project list is reloaded with false before the request goes out, without waiting for
        // its result. The null check covers a fragment that is no longer attached.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.initProjectList(false);
        }

        HomePresenter.quitOrDeleteProject(type, new HttpResultCodeListener() {

            @Override
            public void onSucceed(int what, int resultCode, Response<String> response) {
                // On 200, the current project is archived (type 1) or deleted (type 2) in
                // ProjectManager, and the toast text is picked to match. getDefaultProjectId is
                // then called on the host HomeActivity.
                if (resultCode == 200) {
                    String msg = "项目归档成功";
                    if (type == 1) {
                        msg = "项目归档成功";
                        ProjectManager.getInstance().archiveProject(LocalDataPackage.getInstance().getProjectId());
                    }
                    if (type == 2) {
                        msg = "项目删除成功";
                        ProjectManager.getInstance().deleteProject(LocalDataPackage.getInstance().getProjectId());
                    }
                    ToastUitl.showToastWithImg(msg, ToastUitl.ImgType.SUCCESS);
                    ((HomeActivity) getActivity()).getDefaultProjectId();
                } else if (resultCode == 2002) {
                    warnNotExit(type);
                }
            }

            @Override
            public void onFailed(int what, String msg) {
                // Leaves failures to the listener's default handling.
                super.onFailed(what, msg);
            }
        });
    }

    /**
     * 归档退出时 由邀请转换者
     */
    private void warnNotExit(int exitType) {

        // The dialog gets the same project details used by the quit dialog, plus the archive or
        // delete type passed to show.
        RoleTransformDialog dialog = new RoleTransformDialog(getActivity(), mProjectInfo);
        dialog.show(exitType);

    }


    private void toCreateActivity(boolean isCreatePerson) {
        // The extras travel as a nested Bundle under the key fromWhere, so CreateActivity must
        // read a Bundle extra, not a String. For example, creating sends "projectSetting_creator"
        // plus the creator id when details are loaded, while viewing sends
        // "projectSetting_personal" alone.
        Bundle bundle1 = new Bundle();
        bundle1.putString("fromWhere", isCreatePerson ? "projectSetting_creator" : "projectSetting_personal");
        if (isCreatePerson && mProjectInfo != null) {
            bundle1.putString("projectsetting_creatorid", mProjectInfo.getCreatePerson());
        }
        intent = new Intent(context, CreateActivity.class);
        intent.putExtra("fromWhere", bundle1);
        startActivity(intent);
    }
}

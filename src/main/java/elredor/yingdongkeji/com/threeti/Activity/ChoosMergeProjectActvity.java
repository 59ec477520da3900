/*
 * Lets the user pick one of their own projects to merge with a project that came in through an
 * invitation. initView asks the server for the user's project list, and onResponse binds it to the
 * list view. Row clicks toggle checkboxes and keep the chosen project in dataBean. The title-right
 * button checks that a project is chosen and opens a confirm dialog showing both projects. The
 * dialog's OK button sends mergeProject, and on code 200 both this activity and
 * InviteMesageActivity are finished. The sequencing label opens a popup whose two options only
 * close it again.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.ProjectListMoreBean;
import elredor.yingdongkeji.com.threeti.Bean.response.JoinProjetResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.MergrProjectResponse;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.adapter.PersonalPeojectAdapter;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.utils.AppManager;
import elredor.yingdongkeji.com.threeti.utils.DialogUtils;
import elredor.yingdongkeji.com.threeti.utils.ScreenUtils;

/**
 * Serves as the retrofit callback for the project list query, since initView passes this activity
 * as the callback.
 */
public class ChoosMergeProjectActvity extends BaseActivity implements retrofit2.Callback<ProjectListMoreBean> {

    @BindView(R.id.tv_personal_sequencing)
    TextView mSerquencing;

    @BindView(R.id.listview_prersonal_peoject)
    ListView mListView;

    @BindView(R.id.tv_title_right)
    TextView mDetermine;

    private PersonalPeojectAdapter mAdapter;

    private PopupWindow popupWindow;

    /**
     * Holds the list from the last successful query; the adapter and dataBean both refer to
     * elements of this same list.
     */
    private List<ProjectListMoreBean.DataBean> data;


    private ArrayList checkList = new ArrayList<>();
    /**
     * The project to merge into; null when no row is selected, and the confirm button refuses to
     * proceed while it is null or has an empty short name.
     */
    private ProjectListMoreBean.DataBean dataBean;

    /**
     * The invited project read from the intent in initData; the dialog text and both ids sent by
     * mergeProject come from it.
     */
    private JoinProjetResponse.DataBean mMergeProjectInfo;

    private int temp;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_project;
    }


    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The same activity is passed as context and callback, so the result arrives in onResponse
        // or onFailure below.
        RequestMethods.getInstance().queryUserprojectList(this, this);


    }

    @Override
    protected void initData() {
        // Both the bundle extra and the serializable inside it use the key "projectInfo".
        Bundle bundle = getIntent().getBundleExtra("projectInfo");
        if (bundle != null) {
            mMergeProjectInfo = (JoinProjetResponse.DataBean) bundle.getSerializable("projectInfo");
        }

    }

    @Override
    protected void initListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Depends on the adapter storing its ViewHolder as the row tag and an Integer row
                // index as the checkbox tag.
                PersonalPeojectAdapter.ViewHolder holder = (PersonalPeojectAdapter.ViewHolder) view.getTag();
                //改变CheckBox的状态
                holder.cb.toggle();
                // The row index comes from the checkbox tag, not from the click position. dataBean
                // follows the last row the toggle checked and is cleared when that row is unchecked.
                int position1 = (int)holder.cb.getTag();
                // Several boxes can be checked at once, but only one is kept: check row 2 and
                // dataBean is data[2]; check row 4 and it becomes data[4]; uncheck row 2 and it
                // stays data[4], because the identity test fails; uncheck row 4 and it becomes
                // null.
                if (holder.cb.isChecked()) {
                    dataBean = data.get(position1);
                } else if (dataBean == data.get(position1)) {
                    dataBean = null;
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }


    @Override
    public void onResponse(Call<ProjectListMoreBean> call, Response<ProjectListMoreBean> response) {
        // Only a code of 200 with non-null data replaces the list and adapter; any other reply
        // leaves the current list shown.
        if (response.body().getCode() == 200) {
            if (response.body().getData() != null) {
                data = response.body().getData();
                mAdapter = new PersonalPeojectAdapter(this, data);
                mListView.setAdapter(mAdapter);
            }
        }
    }

    @Override
    public void onFailure(Call<ProjectListMoreBean> call, Throwable t) {
        ToastUtils.showShort("网络请求失败");
    }


    @OnClick({R.id.tv_personal_sequencing, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title_right:
                if (dataBean == null || TextUtils.isEmpty(dataBean.getShortName())) {
                    ToastUtils.showShort("请选择项目");
                    return;
                }
                // The dialog's cancel and OK buttons route to this activity's onClick. Later
                // closeDialog calls act on the dialog that DialogUtils holds.
                AlertDialog alertDialog = DialogUtils.getInstance().showDialog(ChoosMergeProjectActvity.this, R.layout.dialog_merge_project_hiint);
                alertDialog.findViewById(R.id.tv_merge_project_cncle).setOnClickListener(this);
                final TextView mDailogTitle = alertDialog.findViewById(R.id.tv_delete_merge_project);
                TextView projectNamee = alertDialog.findViewById(R.id.tv_merge_project_name);
                projectNamee.setText(dataBean.getShortName());
                TextView mPartners = alertDialog.findViewById(R.id.ed_merge_partners);
                // The partner is shown as the invited project's organisation name and user name
                // joined by a hyphen.
                mPartners.setText(mMergeProjectInfo.getPur().getOrgName() + "-" + mMergeProjectInfo.getPur().getUserName());
                TextView mFriendProject = alertDialog.findViewById(R.id.et_friend_project);
                mFriendProject.setText(mMergeProjectInfo.getPur().getShortName());
                alertDialog.findViewById(R.id.tv_merge_project_ok).setOnClickListener(this);
                // A touch on the right tenth of the title closes the dialog
                mDailogTitle.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int width = mDailogTitle.getWidth();
                        // For example, a 400 px wide title gives x = 360, so a touch at 370 closes
                        // the dialog. Returning false lets the touch go on to the view's normal
                        // handling.
                        int x = (int) (width * 0.9);
                        if (event.getX() >= x) {
                            DialogUtils.getInstance().closeDialog();
                        }
                        return false;
                    }
                });
                break;
            case R.id.tv_personal_sequencing:
                showPopWindow();
                break;
            default:
                break;
        }
    }


    @Override
    public void onClick(View view) {
        // BaseActivity's click handling runs before the ids handled here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_merge_project_cncle:
                DialogUtils.getInstance().closeDialog();

                break;
            case R.id.tv_merge_project_ok:
                DialogUtils.getInstance().closeDialog();

                // Sends the invitation mail id, the invited project id and the chosen project id.
                // dataBean is read when OK is pressed, so the current selection is merged.
                RequestMethods.getInstance().mergeProject(this, mMergeProjectInfo.getMailId(), mMergeProjectInfo.getProjectId(), dataBean.getProjectId(), new retrofit2.Callback<MergrProjectResponse>() {
                    @Override
                    public void onResponse(Call<MergrProjectResponse> call, Response<MergrProjectResponse> response) {
                        if (response.body().getCode() == 200) {
                            // On 200, the invitation screen is closed through AppManager and this
                            // screen finishes too. Other codes and network failures leave both
                            // screens open and show nothing.
                            AppManager.getAppManager().finishActivity(InviteMesageActivity.class);
                            ChoosMergeProjectActvity.this.finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<MergrProjectResponse> call, Throwable t) {

                    }
                });
                break;
            case R.id.tv_personal_sequencing:
                showPopWindow();
                break;
            // Both sort options only close the popup; the list order is not changed.
            case R.id.tc_pop_turnout:
                dismissPopupWindow();
                break;
            case R.id.tc_pop_create_project_time:
                dismissPopupWindow();
                break;
            default:
                break;
        }
    }


    private void showPopWindow() {
        // The label's arrow becomes the downward triangle while the popup is open; the dismiss
        // paths put back the other one.
        Drawable drawable = getResources().getDrawable(R.mipmap.triangle_blue_lower);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mSerquencing.setCompoundDrawables(null, null, drawable, null);
        View mPopView = LayoutInflater.from(this).inflate(R.layout.pop_sepuencing_type, null);
        // The popup is focusable and has a background drawable, so touches outside it and the Back
        // key close it.
        popupWindow = new PopupWindow(mPopView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_border));
        popupWindow.setContentView(mPopView);
        mPopView.findViewById(R.id.tc_pop_turnout).setOnClickListener(this);
        mPopView.findViewById(R.id.tc_pop_create_project_time).setOnClickListener(this);

        int width = ScreenUtils.getScreenWidth(this);
        // With a 1080 px wide screen, x = 270, so the popup appears 270 px left of the label's
        // edge and 50 px below it.
        int x = (int) (width * 0.25f);
        popupWindow.showAsDropDown(mSerquencing, -x, 50);
        //设置屏幕背景颜色变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // A window alpha of 0.9 together with FLAG_DIM_BEHIND dims the screen while the popup
        // shows; both are undone on dismiss.
        lp.alpha = 0.9f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        //设置PopWindow取消监听事件
        final PopupWindow window = popupWindow;
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                window.dismiss();
                if (popupWindow == window) {
                    popupWindow = null;
                }
                Drawable drawable = getResources().getDrawable(R.mipmap.triangle_blue);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mSerquencing.setCompoundDrawables(null, null, drawable, null);
                //设置屏幕背景颜色还原
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
    }

    /**
     * 销毁弹出框
     */
    private void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            // dismiss() also fires the listener from showPopWindow, which resets the arrow and
            // dimming in the same way. Either path leaves popupWindow null.
            popupWindow.dismiss();
            popupWindow = null;
            Drawable drawable = getResources().getDrawable(R.mipmap.triangle_blue);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mSerquencing.setCompoundDrawables(null, null, drawable, null);
            //设置屏幕背景颜色还原
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1.0f;
            getWindow().setAttributes(lp);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }
}

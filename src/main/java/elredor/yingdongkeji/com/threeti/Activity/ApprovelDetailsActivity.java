/*
 * Shows the details of one approval request passed in through the launching Intent. startAction
 * packs a DataEntity under the key "DataEntity", initView binds the views and reads that entity
 * back, and initData fills the views from it through setShow. The applicant, the waiting approver
 * and each listed person are shown as organisation, department and user name joined by hyphens.
 * The approver list and the copied-people list are each laid out as a two-column grid, and the
 * back button finishes the activity.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.ApprovelDataBean;
import elredor.yingdongkeji.com.threeti.R;

public class ApprovelDetailsActivity extends BaseActivity {
    @BindView(R.id.approvel_details_back)
    ImageView approvelDetailsBack;
    @BindView(R.id.creatfirm_addfile)
    TextView creatfirmAddfile;
    @BindView(R.id.approvel_details_sucessrcv)
    RecyclerView approvelDetailsSucessrcv;
    @BindView(R.id.titleBar)
    RelativeLayout titleBar;
    @BindView(R.id.rl_sousuo_base)
    RelativeLayout rlSousuoBase;
    @BindView(R.id.approvel_details_creatperson)
    EditText approvelDetailsCreatperson;
    @BindView(R.id.approvel_details_copypersonrcv)
    RecyclerView approvelDetailsCopypersonrcv;
    @BindView(R.id.approvel_details_title)
    EditText approvelDetailsTitle;
    @BindView(R.id.approvel_details_content)
    TextView approvelDetailsContent;
    @BindView(R.id.approvel_details_waitperson)
    TextView approvelDetailsWaitperson;
    @BindView(R.id.approvel_details_type1)
    TextView approvelDetailsType1;
    @BindView(R.id.approvel_details_type2)
    TextView approvelDetailsType2;
    @BindView(R.id.approvel_details_type3)
    TextView approvelDetailsType3;
    private ApprovelDataBean.DataEntity dataEntity;

    public static void startAction(Activity activity, ApprovelDataBean.DataEntity dataEntity) {
        // The extra key must match the one read in initView, or the detail screen gets a null
        // entity.
        activity.startActivity(new Intent(activity, ApprovelDetailsActivity.class).putExtra("DataEntity", dataEntity));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.approvel_details_layout;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // A missing extra leaves dataEntity null; the toast below warns but does not stop the
        // activity, so setShow later fails and its exception is caught in initData.
        dataEntity = (ApprovelDataBean.DataEntity) getIntent().getSerializableExtra("DataEntity");
        if (dataEntity == null) {
            ToastUtils.showShort("数据有误");
        }
    }

    @Override
    protected void initData() {

        // setShow dereferences dataEntity, its nested approver and its lists without null checks;
        // any exception stops filling at that point, so views set before it keep their values,
        // later ones stay as the layout left them, and the user sees a toast.
        try {
            setShow();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("数据有误");
        }


    }

    private void setShow() {
        // String concatenation turns a null part into the text null, e.g. org A, department null,
        // user B gives A-null-B.
        String ss = dataEntity.getOrgShortName() + "-" + dataEntity.getDepartmentName() + "-" + dataEntity.getApplyUserName();
        //申请人
        approvelDetailsCreatperson.setText(ss);
        String typea = dataEntity.getLevelTypeOne();
        String typeb = dataEntity.getLevelTypeTwo();
        String typec = dataEntity.getLevelTypeThree();
        // Null level types are replaced with an empty string so each type label shows blank rather
        // than null.
        if (typea == null || typea.isEmpty()) {
            typea = "";
        }
        if (typeb == null || typeb.isEmpty()) {
            typeb = "";
        }
        if (typec == null || typec.isEmpty()) {
            typec = "";
        }
        //类型
        approvelDetailsType1.setText(typea);
        approvelDetailsType2.setText(typeb);
        approvelDetailsType3.setText(typec);
        //标题
        approvelDetailsTitle.setText(dataEntity.getTitle());
        //内容
        approvelDetailsContent.setText(dataEntity.getContent());
        //等待者
        String detailPeople = dataEntity.getApprovePeoplePO().getOrgName() + "-" + dataEntity.getApprovePeoplePO().getDepartmentName() + "-" + dataEntity.getApprovePeoplePO().getUserName();
        approvelDetailsWaitperson.setText(detailPeople);
        // Each entry of the approver list becomes one grid cell, e.g. two approvers give two cells
        // on one row of the two-column grid; a null list throws NullPointerException here.
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < dataEntity.getApprovePeopleList().size(); i++) {
            String ssStr = dataEntity.getApprovePeopleList().get(i).getOrgName() + "-" + dataEntity.getApprovePeopleList().get(i).getDepartmentName() + "-" + dataEntity.getApprovePeopleList().get(i).getUserName();
            strings.add(ssStr);
        }

        approvelDetailsSucessrcv.setLayoutManager(new GridLayoutManager(this, 2));
        // Fixed size tells the RecyclerView that adapter changes do not alter its own dimensions,
        // letting it skip a layout pass.
        approvelDetailsSucessrcv.setHasFixedSize(true);
        approvelDetailsSucessrcv.setItemAnimator(new DefaultItemAnimator());
        CommonRecyclerAdapter<String> idsadapter = new CommonRecyclerAdapter<String>(this,
                R.layout.approvel_item_copyperson, strings) {

            @Override
            public void onUpdate(BaseAdapterHelper holder, String item, int position) {
                TextView textView = holder.getView(R.id.tv_show);
                // The item layout's background is cleared so each name shows as plain text.
                textView.setBackground(null);
                textView.setText(item);
            }
        };
        approvelDetailsSucessrcv.setAdapter(idsadapter);
        // Copied (look) people are formatted the same way and shown with the same item layout as
        // the approvers.
        List<String> stringlookPeople = new ArrayList<>();
        for (int i = 0; i < dataEntity.getLookPeopleList().size(); i++) {
            String shrename = dataEntity.getLookPeopleList().get(i).getOrgName() + "-" + dataEntity.getLookPeopleList().get(i).getDepartmentName() + "-" + dataEntity.getLookPeopleList().get(i).getUserName();
            stringlookPeople.add(shrename);
        }
        //抄送人
        approvelDetailsCopypersonrcv.setLayoutManager(new GridLayoutManager(this, 2));
        approvelDetailsCopypersonrcv.setHasFixedSize(true);
        approvelDetailsCopypersonrcv.setItemAnimator(new DefaultItemAnimator());
        CommonRecyclerAdapter<String> lookpeopleadapter = new CommonRecyclerAdapter<String>(this,
                R.layout.approvel_item_copyperson, stringlookPeople) {

            @Override
            public void onUpdate(BaseAdapterHelper holder, String item, int position) {
                TextView textView = holder.getView(R.id.tv_show);
                textView.setBackground(null);
                textView.setText(item);
            }
        };
        approvelDetailsCopypersonrcv.setAdapter(lookpeopleadapter);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void loadData() {
    }

    @OnClick(R.id.approvel_details_back)
    public void onViewClicked() {
        // Closes the screen; nothing is returned to the caller.
        finish();
    }
}

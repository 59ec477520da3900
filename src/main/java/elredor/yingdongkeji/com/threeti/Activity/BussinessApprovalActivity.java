/*
 * Hosts two tabs, create and manage, that swap a CreatFragment and a MyApprovalFragmet in one
 * container, and passes a file picked in another app to the create page that is current. showPage
 * creates each fragment the first time it is needed and afterwards only hides and shows it, so
 * both keep their state across tab switches. An attachment takes this path: the fragment reports
 * its page through setSelectFileCallBackValue and calls addFile. The chosen Uri is then converted
 * by NewApprovalActivity.pickedFile and posted on RxBus under a key that ends in that page number.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Custon.CustomTitle;
import elredor.yingdongkeji.com.threeti.Fragment.approval.CreatFragment;
import elredor.yingdongkeji.com.threeti.Fragment.approval.MyApprovalFragmet;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.approval.NewApprovalActivity;
import elredor.yingdongkeji.com.threeti.newmessages.NewMsgFilesBean;
import elredor.yingdongkeji.com.threeti.utils.RxBus;

/**
 * 旧的审批页：新建（公司内 / 公司外两页的 CreatFragment）与审批管理（MyApprovalFragmet）
 */
public class BussinessApprovalActivity extends BaseActivity {

    /**
     * Request code that lets onActivityResult tell the file chooser's result apart from any other
     * result.
     */
    private static final int OPEN_FILE_CODE = 0x122;

    private CustomTitle customTitle;
    private TextView tvCreate;
    private TextView tvManage;
    private CreatFragment creatFragment;
    private MyApprovalFragmet myApprovalFragmet;
    /**
     * CreatFragment 当前页的 isFirm（0 公司内，1 公司外），附件发给这一页
     */
    private int selectFileCallBackValue = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bussiness_approval_old;
    }

    @Override
    protected void initView() {
        customTitle = (CustomTitle) findViewById(R.id.bussiness_approval_title);
        tvCreate = (TextView) findViewById(R.id.bussiness_approval_tab_create);
        tvManage = (TextView) findViewById(R.id.bussiness_approval_tab_manage);
    }

    @Override
    protected void initData() {
        // Relies on initView having run first, because showPage restyles tvCreate and tvManage.
        showPage(0);
    }

    @Override
    protected void initListener() {
        customTitle.setmLeftImgOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(0);
            }
        });
        tvManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(1);
            }
        });
    }

    @Override
    protected void loadData() {

    }

    private void showPage(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Hiding both fragments first leaves exactly one visible after the commit, whichever was
        // shown before.
        if (creatFragment != null) {
            ft.hide(creatFragment);
        }
        if (myApprovalFragmet != null) {
            ft.hide(myApprovalFragmet);
        }
        Fragment show;
        // Any index other than 0 selects the manage page.
        if (index == 0) {
            // The fragment is added only on first visit; later calls reuse the same instance, so
            // its state survives tab switches.
            if (creatFragment == null) {
                creatFragment = new CreatFragment();
                ft.add(R.id.bussiness_approval_content, creatFragment);
            }
            show = creatFragment;
        } else {
            if (myApprovalFragmet == null) {
                myApprovalFragmet = new MyApprovalFragmet();
                ft.add(R.id.bussiness_approval_content, myApprovalFragmet);
            }
            show = myApprovalFragmet;
        }
        ft.show(show);
        ft.commit();
        // The selected tab gets the underline drawable and #333333 text, and the other loses its
        // background and turns #999999. For example, showPage(1) leaves tvCreate grey with no
        // background and tvManage dark with the drawable.
        tvCreate.setBackground(index == 0 ? getResources().getDrawable(R.drawable.shape_edittext_line) : null);
        tvManage.setBackground(index == 1 ? getResources().getDrawable(R.drawable.shape_edittext_line) : null);
        tvCreate.setTextColor(Color.parseColor(index == 0 ? "#333333" : "#999999"));
        tvManage.setTextColor(Color.parseColor(index == 1 ? "#333333" : "#999999"));
    }

    /**
     * CreatFragment 翻页时告知当前是哪一页
     */
    public void setSelectFileCallBackValue(int isFirm) {
        // The stored value becomes the suffix of the RxBus key in onActivityResult, so it must be
        // updated before addFile is called.
        selectFileCallBackValue = isFirm;
    }

    /**
     * CreatFragmentFirm 点"添加附件"时调用：选一个文件，交给当前页
     */
    public void addFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        // CATEGORY_OPENABLE limits the chooser to items whose Uri can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, OPEN_FILE_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled chooser and results that carry no Uri.
        if (requestCode != OPEN_FILE_CODE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        NewMsgFilesBean fileBean = NewApprovalActivity.pickedFile(this, data.getData());
        // pickedFile can return null, and then no event is posted.
        if (fileBean != null) {
            // For example, with selectFileCallBackValue set to 1 the file is posted under
            // "setAddFileName1"; with the default 0 it goes to "setAddFileName0".
            RxBus.getInstance().post("setAddFileName" + selectFileCallBackValue, fileBean);
        }
    }
}

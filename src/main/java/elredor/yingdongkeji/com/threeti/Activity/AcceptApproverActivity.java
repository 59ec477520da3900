/*
 * Shows the screen for accepting an invitation, where two tab buttons switch one container between
 * an invitation-info fragment and an existing-company fragment. The static starters put either
 * join-project info with a title, or a mail id and mobile number (optionally with a direct flag),
 * into the Intent. initView copies every one of these extras into a single Bundle, and each
 * fragment it creates receives that Bundle as its arguments. Every switch begins a transaction,
 * hides whichever fragments exist, then adds the chosen fragment on first use or shows the hidden
 * instance afterwards, so each fragment is built at most once and keeps its state across switches.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Fragment.invitation.CreateDeparementFragment;
import elredor.yingdongkeji.com.threeti.Fragment.invitation.ExistingCompanyFragement;
import elredor.yingdongkeji.com.threeti.Fragment.invitation.InviterIndoFragment;
import elredor.yingdongkeji.com.threeti.R;

/**
 * 接受邀请页面
 */

public class AcceptApproverActivity extends BaseActivity implements View.OnTouchListener {

    @BindView(R.id.btn_create_company)
    Button mCreate;
    @BindView(R.id.btn_existing_company)
    Button mExisting;
    @BindView(R.id.ll_inviter_type)
    RelativeLayout mTitle;
    @BindView(R.id.img_inviter_back)
    LinearLayout mBack;

    /**
     * Fragment behind the create button; built by showFragment during initView and reused from
     * then on.
     */
    private InviterIndoFragment inviterIndoFragmen;
    public ExistingCompanyFragement existingCompanyFragement;
    /**
     * hide treats it like the other two fragments whenever it is set.
     */
    private CreateDeparementFragment mCreateDeparementFragment;
    private String stringExtra;
    private String titleName ;
    /**
     * Stays false when the starter did not pass the extra.
     */
    private boolean isDirect = false;
    /**
     * Project-info entry; the mail id and mobile extras are absent on this path, so the fragments
     * get null for them.
     */
    public static void startAction(final Activity  activity, String mJoinProjectInfo, String titleName){
        Intent intent = new Intent(activity,AcceptApproverActivity.class);
        intent.putExtra("joinproject",mJoinProjectInfo);
        intent.putExtra("titleName",titleName);
        activity.startActivity(intent);
    }
    /**
     * Push entry; no titleName extra is set, so initView passes a null title to
     * setMenuTitleStatus.
     */
    public static void startActionPush(final Context  activity, String mailId, String mobile){
        Intent intent = new Intent(activity,AcceptApproverActivity.class);
        // The key must match exactly the one initView reads and forwards to the fragments.
        intent.putExtra("oin_project_mailid",mailId);
        intent.putExtra("join_project_mobile",mobile);
        activity.startActivity(intent);
    }

    /**
     * Same as the entry above, but also sets the isDirect extra that initView reads.
     */
    public static void startActionPush(final Context  activity, String mailId, String mobile,boolean isDirect){
        Intent intent = new Intent(activity,AcceptApproverActivity.class);
        intent.putExtra("oin_project_mailid",mailId);
        intent.putExtra("join_project_mobile",mobile);
        intent.putExtra("isDirect",isDirect);
        activity.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_accept_approver;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The create tab starts selected because showFragment below opens the invitation-info
        // fragment.
        mCreate.setSelected(true);
        stringExtra = getIntent().getStringExtra("joinproject");
        titleName = getIntent().getStringExtra("titleName");
        isDirect = getIntent().getBooleanExtra("isDirect",false);
        String mailId = getIntent().getStringExtra("oin_project_mailid");
        String mobile = getIntent().getStringExtra("join_project_mobile");

        super.setMenuTitleStatus(titleName,false);
        // The Bundle is built before any fragment is created, because every fragment created
        // later, here or in onViewClicked, takes this field as its arguments.
        bundle = new Bundle();
        bundle.putString("joinproject",stringExtra);
        bundle.putString("oin_project_mailid",mailId);
        bundle.putString("join_project_mobile",mobile);
        bundle.putBoolean("isDirect",isDirect);
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // On a fresh start no fragment exists yet, so hide adds nothing and showFragment adds and
        // commits the first fragment.
        hide(ft,fm);
        showFragment(ft);

    }

    @Override
    protected void initData() {

    }

    private Bundle bundle;
    @Override
    protected void initListener() {
    }

    @Override
    protected void loadData() {

    }


    /**
     * One handler for both tabs and the back area; each tab press rebuilds visibility from
     * scratch.
     */
    @OnClick({R.id.btn_create_company, R.id.btn_existing_company,R.id.img_inviter_back})
    public void onViewClicked(View view) {
        FragmentManager fm = getFragmentManager();

        FragmentTransaction ft = fm.beginTransaction();
        // Hiding everything before the switch leaves only the chosen tab's fragment visible after
        // commit; in the back case this transaction is begun but not committed.
        hide(ft,fm);
        switch (view.getId()) {
            case R.id.btn_create_company:
                mExisting.setSelected(false);
                mCreate.setSelected(true);
                // Usually already set, since initView created it, so this press only shows it
                // again.
                if (inviterIndoFragmen == null) {
                    inviterIndoFragmen = new InviterIndoFragment();
                    inviterIndoFragmen.setArguments(bundle);
                    ft.add(R.id.fragment_invite_info,inviterIndoFragmen);
                }else {
                    ft.show(inviterIndoFragmen);
                }
                ft.commit();
                break;
            case R.id.btn_existing_company:
                mExisting.setSelected(true);
                mCreate.setSelected(false);
                // The first press adds the fragment; later presses show the hidden instance, so
                // what the user entered survives tab switches.
                if (existingCompanyFragement == null) {
                    existingCompanyFragement = new ExistingCompanyFragement();
                    existingCompanyFragement.setArguments(bundle);
                    ft.add(R.id.fragment_invite_info,existingCompanyFragement);
                }else {
                    ft.show(existingCompanyFragement);
                }
                ft.commit();

                break;
            case R.id.img_inviter_back:
                 // With an empty back stack popBackStackImmediate returns false and the activity
                 // finishes; otherwise the test itself pops one entry and a second pop follows.
                 if(!fm.popBackStackImmediate()){
                     finish();
                 }else{
                     fm.popBackStackImmediate();
                 }
            default:
                break;
        }
    }

    /**
     * Queues a hide for each fragment that exists on the caller's transaction; the caller is
     * responsible for committing it.
     */
    public void hide(FragmentTransaction beginTransaction , FragmentManager fragmentManager) {
        if (inviterIndoFragmen != null) {
            beginTransaction.hide(inviterIndoFragmen);
        }
        if (existingCompanyFragement!= null) {
            beginTransaction.hide(existingCompanyFragement);
        }
        if(mCreateDeparementFragment!=null){
            beginTransaction.hide(mCreateDeparementFragment);
        }

    }

    /**
     * Initial display using the same add-or-show rule as the create tab, but this method commits
     * the transaction itself.
     */
    private void showFragment(FragmentTransaction transaction) {
        if (inviterIndoFragmen == null) {
            inviterIndoFragmen = new InviterIndoFragment();
            inviterIndoFragmen.setArguments(bundle);
            transaction.add(R.id.fragment_invite_info,inviterIndoFragmen);
        }else {
            transaction.show(inviterIndoFragmen);
        }
        transaction.commit();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}

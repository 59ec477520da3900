/*
 * Search result screen with a strip of six tab labels above one fragment container. Each tab click
 * goes through onViewClicked, which opens a transaction, hides every fragment created so far, and
 * then adds the tab's fragment on first use or shows it after that. So each fragment is created at
 * most once and kept while the activity lives. Three styling helpers repaint the strip so the
 * chosen label is blue, with a selected border shaped for the left end, the middle or the right
 * end. initData preselects the tab named by the "fromsearch" extra by simulating a click on it.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Fragment.searchfragment.AppoveFragment;
import elredor.yingdongkeji.com.threeti.Fragment.searchfragment.CalendarFragment;
import elredor.yingdongkeji.com.threeti.Fragment.searchfragment.ChatFragmen;
import elredor.yingdongkeji.com.threeti.Fragment.searchfragment.FileFragment;
import elredor.yingdongkeji.com.threeti.Fragment.searchfragment.NickedFragemnt;
import elredor.yingdongkeji.com.threeti.R;

public class SearchDetailActivity extends BaseActivity {


    /**
     * Bound in initView; initData builds its tab array from these fields, so it needs the binding
     * done first or it would hold nulls.
     */
    @BindView(R.id.image_search_back_deatil)
    ImageView mBack;
    @BindView(R.id.tv_search_approve_detail)
    TextView mApprove;
    @BindView(R.id.tv_search_calendar_detail)
    TextView mCalendar;
    @BindView(R.id.tv_search_logbook_detail)
    TextView mLogbook;
    @BindView(R.id.tv_search_file_detail)
    TextView mFile;
    @BindView(R.id.tv_search_nicked_detail)
    TextView mNicked;
    @BindView(R.id.tv_search_chat_detail)
    TextView mChat;
    /**
     * Each fragment stays null until its tab is first chosen; once set, it has been added to
     * fragment_search_detail, and later clicks only show or hide it.
     */
    private AppoveFragment appoveFragment;
    private FileFragment fileFragment;
    private CalendarFragment calendarFragment;
    private ChatFragmen chatFragment;
    private NickedFragemnt nickedFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_detail;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // SearchActtivity names the category to open in "fromsearch".
        String[] categories = {"approve", "calendar", "logbook", "filr", "noiked", "chat"};
        // Keys and labels pair up by index. For example, "filr" is at index 3, so mFile is
        // clicked. A missing extra gives null, which equals nothing, so no tab is selected and the
        // container starts empty.
        TextView[] tabs = {mApprove, mCalendar, mLogbook, mFile, mNicked, mChat};
        for (int i = 0; i < categories.length; i++) {
            if (categories[i].equals(getIntent().getStringExtra("fromsearch"))) {
                // performClick runs the ButterKnife click handler, taking the same path as a user
                // tap.
                tabs[i].performClick();
            }
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }


    @OnClick({R.id.image_search_back_deatil, R.id.tv_search_approve_detail, R.id.tv_search_calendar_detail, R.id.tv_search_logbook_detail, R.id.tv_search_file_detail, R.id.tv_search_nicked_detail, R.id.tv_search_chat_detail})
    public void onViewClicked(View view) {
        // Hiding every existing fragment first, in the same transaction, leaves only the chosen
        // tab's fragment visible after commit.
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        hideFragment(transaction);

        switch (view.getId()) {
            case R.id.image_search_back_deatil:
                finish();
                break;
            case R.id.tv_search_approve_detail:
                //左边
                setColorAndBg(mApprove, mCalendar, mLogbook, mFile, mNicked, mChat);
                if (appoveFragment == null) {
                    appoveFragment = new AppoveFragment();
                    transaction.add(R.id.fragment_search_detail, appoveFragment);
                } else {
                    transaction.show(appoveFragment);
                }
                transaction.commit();
                break;
            case R.id.tv_search_calendar_detail:
                if (calendarFragment == null) {
                    calendarFragment = new CalendarFragment();
                    transaction.add(R.id.fragment_search_detail, calendarFragment);
                } else {
                    transaction.show(calendarFragment);
                }
                transaction.commit();
                // Here the first argument gets the left border and the second, mCalendar, is
                // highlighted.
                setMiddleColorAndBg(mApprove, mCalendar, mLogbook, mFile, mNicked, mChat);
                break;
            case R.id.tv_search_logbook_detail:
                // The logbook tab has no fragment of its own; only the hides are committed, so
                // the container is left empty.
                setMiddleColorAndBg(mApprove, mLogbook, mCalendar, mFile, mNicked, mChat);
                transaction.commit();
                break;
            case R.id.tv_search_file_detail:
                //中间
                setMiddleColorAndBg(mApprove, mFile, mLogbook, mCalendar, mNicked, mChat);
                if (fileFragment == null) {
                    fileFragment = new FileFragment();
                    transaction.add(R.id.fragment_search_detail, fileFragment);

                } else {
                    transaction.show(fileFragment);
                }
                transaction.commit();

                break;
            case R.id.tv_search_nicked_detail:
                setMiddleColorAndBg(mApprove, mNicked, mLogbook, mFile, mCalendar, mChat);
                if (nickedFragment == null) {
                    nickedFragment = new NickedFragemnt();
                    transaction.add(R.id.fragment_search_detail, nickedFragment);
                } else {
                    transaction.show(nickedFragment);
                }
                transaction.commit();
                break;
            case R.id.tv_search_chat_detail:
                // The chat label sits at the right end, so it uses the helper that gives the last
                // argument the right-end selected shape.
                setRightColorAndBg(mApprove, mCalendar, mLogbook, mFile, mNicked, mChat);
                //右边
                if (chatFragment == null) {
                    chatFragment = new ChatFragmen();

                    transaction.add(R.id.fragment_search_detail, chatFragment);
                } else {
                    transaction.show(chatFragment);
                }
                transaction.commit();
                break;
        }
    }

    /**
     * Hides each fragment created so far; fragments that are still null are skipped.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (appoveFragment != null) {
            transaction.hide(appoveFragment);
        }
        if (fileFragment != null) {
            transaction.hide(fileFragment);
        }
        if (calendarFragment != null) {
            transaction.hide(calendarFragment);
        }
        if (chatFragment != null) {
            transaction.hide(chatFragment);
        }
        if (chatFragment != null) {
            transaction.hide(chatFragment);
        }
        if (nickedFragment != null) {
            transaction.hide(nickedFragment);
        }
    }

    /**
     * The last argument is highlighted with the right-end selected shape, the first keeps the
     * left-end border, and the four between get the plain border.
     */
    private void setRightColorAndBg(TextView mApprove, TextView mCalendar, TextView mLogbook, TextView mFile, TextView mNicked, TextView mChat) {
        mApprove.setTextColor(getResources().getColor(R.color.black));
        mApprove.setBackground(getResources().getDrawable(R.drawable.shape_tv_border_left));
        mCalendar.setTextColor(getResources().getColor(R.color.black));
        mCalendar.setBackground(getResources().getDrawable(R.drawable.shape_tv_border));
        mLogbook.setTextColor(getResources().getColor(R.color.black));
        mLogbook.setBackground(getResources().getDrawable(R.drawable.shape_tv_border));
        mFile.setTextColor(getResources().getColor(R.color.black));
        mFile.setBackground(getResources().getDrawable(R.drawable.shape_tv_border));
        mNicked.setTextColor(getResources().getColor(R.color.black));
        mNicked.setBackground(getResources().getDrawable(R.drawable.shape_tv_border));
        mChat.setTextColor(getResources().getColor(R.color.project_blue));
        mChat.setBackground(getResources().getDrawable(R.drawable.shape_tv_border_right_elect));
    }

    /**
     * The second argument is the highlighted one. The first gets the left-end border and the last
     * the right-end border, so callers pass mApprove first, mChat last and the chosen middle label
     * second. The other three middle labels share one plain style, so their order does not matter.
     */
    private void setMiddleColorAndBg(TextView tv, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5) {
        tv1.setTextColor(getResources().getColor(R.color.project_blue));
        tv1.setBackground(getResources().getDrawable(R.drawable.shape_tv_border_elect));
        tv.setTextColor(getResources().getColor(R.color.black));
        tv.setBackground(getResources().getDrawable(R.drawable.shape_tv_border_left));
        tv2.setTextColor(getResources().getColor(R.color.black));
        tv2.setBackground(getResources().getDrawable(R.drawable.shape_tv_border));
        tv3.setTextColor(getResources().getColor(R.color.black));
        tv3.setBackground(getResources().getDrawable(R.drawable.shape_tv_border));
        tv4.setTextColor(getResources().getColor(R.color.black));
        tv4.setBackground(getResources().getDrawable(R.drawable.shape_tv_border));
        tv5.setTextColor(getResources().getColor(R.color.black));
        tv5.setBackground(getResources().getDrawable(R.drawable.shape_tv_border_right));
    }

    /**
     * The first argument is highlighted with the left-end selected shape, the last gets the
     * right-end border, and the four between get the plain border.
     */
    private void setColorAndBg(TextView tv, TextView tv1, TextView tv2, TextView tv3, TextView tv4, TextView tv5) {
        tv.setTextColor(getResources().getColor(R.color.project_blue));
        tv.setBackground(getResources().getDrawable(R.drawable.shape_tv_border_left_elect));
        tv1.setTextColor(getResources().getColor(R.color.black));
        tv1.setBackground(getResources().getDrawable(R.drawable.shape_tv_border));
        tv2.setTextColor(getResources().getColor(R.color.black));
        tv2.setBackground(getResources().getDrawable(R.drawable.shape_tv_border));
        tv3.setTextColor(getResources().getColor(R.color.black));
        tv3.setBackground(getResources().getDrawable(R.drawable.shape_tv_border));
        tv4.setTextColor(getResources().getColor(R.color.black));
        tv4.setBackground(getResources().getDrawable(R.drawable.shape_tv_border));
        tv5.setTextColor(getResources().getColor(R.color.black));
        tv5.setBackground(getResources().getDrawable(R.drawable.shape_tv_border_right));
    }

}

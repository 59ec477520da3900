/*
 * Search entry screen: tapping one of six category labels opens SearchDetailActivity with a
 * category key in the "fromsearch" extra. A touch near the left edge of the search bar closes the
 * screen.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.R;

public class SearchActtivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

    @BindView(R.id.image_search_back)
    ImageView mBack;
    @BindView(R.id.rl_serch)
    RelativeLayout mSearch;
    @BindView(R.id.tv_search_approve)
    TextView mApprove;
    @BindView(R.id.tv_search_calendar)
    TextView mCalendar;
    @BindView(R.id.tv_search_logbook)
    TextView mLogbook;
    @BindView(R.id.tv_search_file)
    TextView mFile;
    @BindView(R.id.tv_search_nicked)
    TextView mNicked;
    @BindView(R.id.tv_search_chat)
    TextView mChat;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_acttivity;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Only the search bar gets the touch listener; the category labels are wired by
        // ButterKnife's @OnClick.
        mSearch.setOnTouchListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }

    /**
     * These keys, including "filr" and "noiked", must match the array in
     * SearchDetailActivity.initData character for character, or no tab is preselected there.
     */
    @OnClick({R.id.tv_search_approve, R.id.tv_search_calendar, R.id.tv_search_logbook, R.id.tv_search_file, R.id.tv_search_nicked, R.id.tv_search_chat})
    public void onViewClicked(View view) {
        Intent intent = new Intent(this, SearchDetailActivity.class);
        switch (view.getId()) {
            case R.id.tv_search_approve:
                goSeachDeatil(intent, "approve");
                break;
            case R.id.tv_search_calendar:
                goSeachDeatil(intent, "calendar");
                break;
            case R.id.tv_search_logbook:
                goSeachDeatil(intent, "logbook");
                break;
            case R.id.tv_search_file:
                goSeachDeatil(intent, "filr");
                break;
            case R.id.tv_search_nicked:
                goSeachDeatil(intent, "noiked");
                break;
            case R.id.tv_search_chat:
                goSeachDeatil(intent, "chat");
                break;
        }
    }

    /**
     * A new intent is built on each click, so the extra always holds the most recent category.
     */
    private void goSeachDeatil(Intent intent, String approve) {
        intent.putExtra("fromsearch", approve);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        view.getId();

    }

    /**
     * The close zone is the first tenth of the screen width. For example, on a 1080 px wide
     * screen, width = 108, so an ACTION_DOWN at x ≤ 108 within the bar finishes. Returning false
     * leaves the event to other handlers.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.rl_serch:
                int screenWidth = ScreenUtils.getScreenWidth();
                int width = (int) (screenWidth * 0.1);
                if ((motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                        && (motionEvent.getX() <= width)) {
                    finish();
                }
                break;
        }
        return false;
    }
}

/*
 * Hosts four child fragments behind four tab views. It switches among them by hiding every
 * existing page and showing or adding the chosen one in a single transaction. pages and tabs share
 * the index constants, so slot i of each belongs to the same tab. Pages are created on first show
 * and recovered from the child FragmentManager by the tag "page" plus the index, so a restored
 * child is reused rather than added twice. The public methods let the host open a given page and
 * refresh the log lists.
 */
package elredor.yingdongkeji.com.threeti.Fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.NewEditLogFragment;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.NewScheduleFragment;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.newlog.NewLogListFragment;
import elredor.yingdongkeji.com.threeti.newlog.NewOthersLogFragment;
import elredor.yingdongkeji.com.threeti.presenter.BaseActivityPresenter;

/**
 * 首页“日志”页：写日志、我的日志、他人日志、日程四个子页
 */
public class PublishFragmentPage extends Fragment implements View.OnClickListener {
    /**
     * Indexes into both pages and tabs. newPage's cases and the tab lookups in onCreateView must
     * stay in line with these values.
     */
    private static final int EDIT_LOG = 0;
    private static final int MY_LOG = 1;
    private static final int OTHERS_LOG = 2;
    private static final int SCHEDULE = 3;

    /**
     * Kept for the life of this fragment instance, across view recreation. A null slot means the
     * page has not been created yet or not yet recovered by tag.
     */
    private final Fragment[] pages = new Fragment[4];
    private final TextView[] tabs = new TextView[4];

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_publish_page, container, false);
        tabs[EDIT_LOG] = (TextView) view.findViewById(R.id.tv_tab_edit_log);
        tabs[MY_LOG] = (TextView) view.findViewById(R.id.tv_tab_my_log);
        tabs[OTHERS_LOG] = (TextView) view.findViewById(R.id.tv_tab_others_log);
        tabs[SCHEDULE] = (TextView) view.findViewById(R.id.tv_tab_schedule);
        // Every tab must exist in the layout, or this loop throws NullPointerException on the
        // missing one.
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        show(EDIT_LOG);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Matches the clicked view by identity; a view that is not one of the tabs changes
        // nothing.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                show(i);
            }
        }
    }

    private void show(int index) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Recovers children that the child FragmentManager restored after recreation, so they are
        // hidden and reused instead of duplicated under the same tag.
        for (int i = 0; i < pages.length; i++) {
            if (pages[i] == null) {
                pages[i] = getChildFragmentManager().findFragmentByTag("page" + i);
            }
        }
        // The target page is hidden too and then shown below within the same transaction, so it
        // ends visible.
        for (Fragment page : pages) {
            if (page != null) {
                transaction.hide(page);
            }
        }
        // Example: the first show(2) finds no "page2", creates a NewOthersLogFragment and adds it
        // with tag "page2". A later show(2) only shows it.
        if (pages[index] == null) {
            pages[index] = newPage(index);
            transaction.add(R.id.publish_fragments, pages[index], "page" + index);
        } else {
            transaction.show(pages[index]);
        }
        // commitAllowingStateLoss schedules the change rather than running it at once. It does not
        // throw if state was already saved, but such a change can be lost on restore.
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
            tabs[i].setTextColor(i == index ? Color.parseColor("#2F80ED") : Color.parseColor("#666666"));
        }
    }

    private Fragment newPage(int index) {
        switch (index) {
            case MY_LOG:
                return new NewLogListFragment();
            case OTHERS_LOG:
                return new NewOthersLogFragment();
            case SCHEDULE:
                return new NewScheduleFragment();
            // EDIT_LOG and any other index fall to the edit-log page.
            default:
                return new NewEditLogFragment();
        }
    }

    public void showSheduleFragment() {
        show(SCHEDULE);
    }

    /**
     * 推送的日程：打开日程页，跳到推送的日期（yyyy-MM-dd）
     */
    public void showAppointDate(final String date) {
        show(SCHEDULE);
        // Runs the scheduled transaction now, so a newly added schedule page has gone through view
        // creation before getView() is used.
        getChildFragmentManager().executePendingTransactions();
        // after the page's layout, which builds the calendar's months
        pages[SCHEDULE].getView().post(new Runnable() {
            @Override
            public void run() {
                ((NewScheduleFragment) pages[SCHEDULE]).jump2Day(date);
            }
        });
    }

    public void showOtherLog() {
        show(OTHERS_LOG);
    }

    /**
     * 发布日志后打开“我的日志”，refresh 为 true 时重新加载列表
     */
    public void showMyLogFragment(boolean refresh) {
        show(MY_LOG);
        // show only schedules its transaction, so a page created by this very call is not yet
        // added and is skipped here.
        if (refresh && pages[MY_LOG] != null && pages[MY_LOG].isAdded()) {
            ((NewLogListFragment) pages[MY_LOG]).refreshData();
        }
    }

    /**
     * 切换项目后刷新已打开的日志列表
     */
    public void onRefresh() {
        // as the Home and Manage tabs do: the current project's detail and my part in it
        BaseActivityPresenter.getProjectInfo(getActivity(), LocalDataPackage.getInstance().getProjectId());
        // Only pages already attached are refreshed; slots still null, or holding pages not yet
        // added, skip the call.
        if (pages[MY_LOG] != null && pages[MY_LOG].isAdded()) {
            ((NewLogListFragment) pages[MY_LOG]).refreshData();
        }
        if (pages[OTHERS_LOG] != null && pages[OTHERS_LOG].isAdded()) {
            ((NewOthersLogFragment) pages[OTHERS_LOG]).refreshData();
        }
    }
}

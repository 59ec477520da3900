/*
 * Presents a filter panel for diary entries, with grids for entry types, operations, months and
 * chosen people, plus a year picker and a twelve-step range slider. init() wires the listeners,
 * fills each grid from FilterInfoUtil and, for type 0, hides the operation and people sections.
 * People are added by opening the contact chooser and waiting on an RxBus tag for the chosen list,
 * which is merged into chosenPeople without duplicates and without the current user. Confirm
 * gathers the selections, the year text and the month range into one FilterCallBack call and
 * closes the panel. Reset restores the initial lists, slider and year.
 */
package elredor.yingdongkeji.com.threeti.window;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import elredor.yingdongkeji.com.threeti.Activity.ChooseContactActivity;
import elredor.yingdongkeji.com.threeti.Bean.FilterInfoBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.request.ContactInfoEntity;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.TwelveDivisionView;
import elredor.yingdongkeji.com.threeti.newlog.FilterPersonAdapter;
import elredor.yingdongkeji.com.threeti.newlog.FilterTimeAdapter;
import elredor.yingdongkeji.com.threeti.newlog.FilterTypeAdapter;
import elredor.yingdongkeji.com.threeti.utils.FilterInfoUtil;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.utils.ScreenUtils;

/**
 * 日志筛选
 */
public class FilterDiaryPop extends PopupWindow implements View.OnClickListener, TwelveDivisionView.OnSeekBarChangeListener {

    private RecyclerView recyclerView_types, recyclerView_operation, recyclerView_time, recyclerView_friends;
    private TextView tv_choose_year, tv_select_month;
    private LinearLayout ll_operation, ll_people;
    private FilterCallBack filterCallBack;
    TwelveDivisionView twelve_division_view;
    /**
     * Field initializers run after super(context) and before the constructor body, so this list
     * already exists when init() hands it to the person adapter. The adapter and the removal code
     * work on this same list.
     */
    ArrayList<ContactInfoEntity> chosenPeople = new ArrayList<>();
    FilterTypeAdapter filterTypeAdapter, filterOperationAdapter;
    FilterPersonAdapter filterPersonAdapter;
    /**
     * Month range from 1 to 12, derived from the slider in onProgressChanged. These defaults cover
     * the whole year until the slider reports a change.
     */
    int startMonth = 1, endMonth = 12;
    /**
     * 为 0 时隐藏操作和人员筛选
     */
    private int type = 0;

    public FilterDiaryPop(Context context, int type) {
        super(context);
        // Must be set before init(), which inflates the layout and builds the grid layout managers
        // from this context.
        this.context = context;
        this.type = type;
        init();
    }


    private void init() {
        setContentView(LayoutInflater.from(context).inflate(R.layout.layout_filter, null));
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ScreenUtils.px(300));
        // The transparent background, together with the outside-touchable and focusable settings,
        // lets a touch outside the panel or the back key close it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.filter_pop_style);
        initListener();
        initType();
        initOperation();
        initTime();
        initFriend();
        // Runs last because ll_operation and ll_people are only looked up inside initTime() and
        // initFriend(). The hidden sections' adapters are still built, so confirm reports whatever
        // they hold.
        if (type == 0) {
            ll_operation.setVisibility(View.GONE);
            ll_people.setVisibility(View.GONE);
        }
    }

    public void setFilterCallBack(FilterCallBack filterCallBack) {
        this.filterCallBack = filterCallBack;
    }

    private void initListener() {
        getContentView().findViewById(R.id.tv_reset_condition).setOnClickListener(this);
        getContentView().findViewById(R.id.tv_confirm).setOnClickListener(this);
        getContentView().findViewById(R.id.tv_choose_friend).setOnClickListener(this);
        getContentView().findViewById(R.id.tv_choose_year).setOnClickListener(this);
    }

    private void initType() {
        recyclerView_types = getContentView().findViewById(R.id.recyclerView_types);
        filterTypeAdapter = new FilterTypeAdapter(FilterInfoUtil.getTypes());
        recyclerView_types.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView_types.setAdapter(filterTypeAdapter);
    }

    private void initOperation() {
        recyclerView_operation = getContentView().findViewById(R.id.recyclerView_operation);
        filterOperationAdapter = new FilterTypeAdapter(FilterInfoUtil.getOperation());
        recyclerView_operation.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView_operation.setAdapter(filterOperationAdapter);
    }

    private void initTime() {
        recyclerView_time = getContentView().findViewById(R.id.recyclerView_time);
        tv_choose_year = getContentView().findViewById(R.id.tv_choose_year);
        // The year label starts at the first entry of getYears(), and clear() restores that same
        // entry.
        tv_choose_year.setText(FilterInfoUtil.getYears().get(0));
        tv_select_month = getContentView().findViewById(R.id.tv_select_month);
        twelve_division_view = getContentView().findViewById(R.id.twelve_division_view);
        ll_operation = getContentView().findViewById(R.id.ll_operation);
        FilterTimeAdapter filterTimeAdapter = new FilterTimeAdapter(FilterInfoUtil.getMonths());
        recyclerView_time.setLayoutManager(new GridLayoutManager(context, 6));
        recyclerView_time.setAdapter(filterTimeAdapter);
        twelve_division_view.setOnSeekBarChangeListener(this);
    }

    private void initFriend() {
        recyclerView_friends = getContentView().findViewById(R.id.recyclerView_friends);
        ll_people = getContentView().findViewById(R.id.ll_people);
        filterPersonAdapter = new FilterPersonAdapter(chosenPeople);
        // Tapping a child view in a person cell removes that person from chosenPeople by position
        // and refreshes the grid from the same list.
        filterPersonAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                chosenPeople.remove(i);
                filterPersonAdapter.replaceData(chosenPeople);
            }
        });
        recyclerView_friends.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView_friends.setAdapter(filterPersonAdapter);
    }

    public Context context;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reset_condition:
                //重置条件
                clear();
                break;
            case R.id.tv_confirm:
                //确定筛选
                if (filterCallBack != null) {
                    // Passes the adapters' current selections, the year as it appears on the
                    // label, and the month range last computed from the slider.
                    filterCallBack.onFilterConfirm(filterTypeAdapter.getSelected(),
                            tv_choose_year.getText().toString(),
                            filterOperationAdapter.getSelectedOperation(), startMonth, endMonth,
                            filterPersonAdapter.getSelected());
                }
                // The panel closes on confirm even when no callback is set.
                dismiss();
                break;

            case R.id.tv_choose_year:
                //选中的年份
                MenuDialog window = new MenuDialog(context, v);
                window.setMenu(FilterInfoUtil.getYears());
                window.setOnClickListener(new MenuDialog.OnClickListener() {
                    @Override
                    public void onClick(String text, int position) {
                        tv_choose_year.setText(text);
                    }
                });
                window.show();
                break;
            case R.id.tv_choose_friend:
                // Dropping any earlier subscription on this tag first keeps a single listener,
                // even if the chooser is opened several times without returning a result.
                RxBus.getInstance().unregister("filter_friend");
                RxBus.getInstance().register("filter_friend")
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // The bus event is cast to a list of ContactInfoEntity. A null
                                // list adds nobody but still ends the subscription below.
                                ArrayList<ContactInfoEntity> personList = (ArrayList<ContactInfoEntity>) o;
                                if (personList != null) {
                                    ArrayList<ContactInfoEntity> newDropedPerson = dropRepeat(chosenPeople, personList);
                                    chosenPeople.addAll(newDropedPerson);
                                    filterPersonAdapter.replaceData(chosenPeople);
                                }
                                // Unregistering after the first event makes each subscription
                                // handle one result only.
                                RxBus.getInstance().unregister("filter_friend");
                            }
                        });
                // The cast requires the context given to the constructor to be an Activity; the
                // tag string registered above is passed to the chooser as well.
                ChooseContactActivity.startAction((Activity) context, "filter_friend",
                        2, "filter_friend");
                break;
            default:
                break;
        }
    }


    /**
     * Restores the state init() built: no chosen people, fresh type and operation lists, the
     * slider across its full 0 to 100 range, and the first year.
     */
    private void clear() {
        chosenPeople.clear();
        filterPersonAdapter.replaceData(chosenPeople);
        filterTypeAdapter.replaceData(FilterInfoUtil.getTypes());
        filterOperationAdapter.replaceData(FilterInfoUtil.getOperation());
        twelve_division_view.setProgressLow(0);
        twelve_division_view.setProgressHigh(100);
        tv_choose_year.setText(FilterInfoUtil.getYears().get(0));
    }

    /**
     * Filters newData in place and returns it. It first drops entries whose toString() equals that
     * of any old entry, then entries whose toString() equals the current user's id. Both loops run
     * from the end, so a removal does not shift entries not yet visited. Example: old [A] and new
     * [A, B, me] give [B].
     */
    private ArrayList<ContactInfoEntity> dropRepeat(ArrayList<ContactInfoEntity> oldData,
                                                    ArrayList<ContactInfoEntity> newData) {
        for (int i = newData.size() - 1; i >= 0; i--) {
            for (int j = 0; j < oldData.size(); j++) {
                if (oldData.get(j).toString().equals(newData.get(i).toString())) {
                    newData.remove(newData.get(i));
                    break;
                }
            }
        }
        for (int i = newData.size() - 1; i >= 0; i--) {
            if (newData.get(i).toString().equals(LocalDataPackage.getInstance().getUserId())) {
                newData.remove(newData.get(i));
            }
        }
        return newData;
    }

    @Override
    public void onProgressBefore() {

    }


    @Override
    public void onProgressChanged(TwelveDivisionView seekBar, double progressLow, double progressHigh) {
        // The cast binds to the progress value alone, so the value is truncated first and then
        // scaled by 11/100 with integer division. A progress of 0 gives month 1. 50 gives 550/100
        // = 5, plus 1 = 6. 99.9 becomes 99 and gives 10, plus 1 = 11. Only 100 reaches month 12.
        startMonth = ((int) progressLow * (12 - 1) / 100) + 1;
        endMonth = ((int) progressHigh * (12 - 1) / 100) + 1;
        // Shows a single month such as "3月" when both ends fall in the same month, and otherwise a
        // range such as "3月~6月".
        if (endMonth == startMonth) {
            tv_select_month.setText(startMonth + "月");
        } else {
            tv_select_month.setText(startMonth + "月~" + endMonth + "月");
        }
    }

    @Override
    public void onProgressAfter() {

    }

    public interface FilterCallBack {
        /**
         * 确定筛选
         */
        void onFilterConfirm(String selectedType, String year, List<FilterInfoBean> selectedOperation,
                             int startMonth, int endMonth, String text);
    }
}

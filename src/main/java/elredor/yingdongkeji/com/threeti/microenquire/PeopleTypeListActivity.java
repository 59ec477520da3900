/*
 * Lists selectable person categories, each with a running number and a checkbox, lets the user
 * append a new category, and hands back the chosen one. initData fills types with fixed labels and
 * builds an adapter whose rows check their box only when their index equals mSelectedPos. Tapping
 * a row's ll_whole_item view moves that selection, and the new-type button opens
 * DialogBuildNewType and appends its input. Submit posts the selected label on RxBus under
 * "goChooseType" and closes the screen.
 */
package elredor.yingdongkeji.com.threeti.microenquire;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.RxBus;

public class PeopleTypeListActivity extends BaseActivity {

    /**
     * Index into types of the checked row; it is 0 by default, so submitting without a tap sends
     * the first label.
     */
    int mSelectedPos = 0;
    BaseQuickAdapter<String, BaseViewHolder> adapter;
    private List<String> types = new ArrayList<>();
    private EditText edt_search_type;
    private RecyclerView recyclerView_types;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_people_types;
    }

    @Override
    protected void initView() {

        edt_search_type = findViewById(R.id.edt_search_type);

        recyclerView_types = findViewById(R.id.recyclerView_types);
        recyclerView_types.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Vertical list with a divider drawn between rows.
        recyclerView_types.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @Override
    protected void initData() {
        types.add("全部");
        types.add("建筑业");
        types.add("IT业");
        types.add("园林设计专业");
        types.add("广告页");
        types.add("其他");


        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_add_people_type, types) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // Registering ll_whole_item as a child click target sends taps on that view to the
                // child-click listener set below.
                helper.setText(R.id.tv_type_name, item).addOnClickListener(R.id.ll_whole_item);
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // The number shown is the 1-based adapter position, so the third row reads 3.
                holder.setText(R.id.tv_type_number, String.valueOf(position + 1));
                // The else branch unchecks explicitly because a recycled view would otherwise keep
                // its previous checkbox state.
                if (mSelectedPos == position - adapter.getHeaderLayoutCount()) {
                    holder.setChecked(R.id.cb_select, true);
                } else {
                    holder.setChecked(R.id.cb_select, false);
                }
            }
        };
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mSelectedPos = position;
                // Uses the listener's adapter argument, the adapter that raised the click, and
                // rebinds every row so the old checkbox clears.
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView_types.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_new_build_type).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_new_build_type:
                DialogBuildNewType dialogBuildNewType = new DialogBuildNewType(this);
                dialogBuildNewType.setInputCallBack(new DialogBuildNewType.InputCallBack() {
                    @Override
                    public void onInputOK(String content) {
                        // New types are appended at the end; this list has no "+" sentinel to keep
                        // last.
                        types.add(content);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onInputCancel() {

                    }
                });
                dialogBuildNewType.show();
                break;
            case R.id.tv_submit:
                // types.get needs mSelectedPos to be in range, and the label string itself is the
                // value posted under "goChooseType".
                RxBus.getInstance().post("goChooseType", types.get(mSelectedPos));
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The post in onClick runs before this, because finish leads to onDestroy only later.
        RxBus.getInstance().unregister("goChooseType");
    }
}

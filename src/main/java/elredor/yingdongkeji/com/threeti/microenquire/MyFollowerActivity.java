/*
 * Shows a horizontal strip of categories above a second, vertical list, and lets the user pick,
 * add, rename or delete a category. initData fills the types list with fixed labels ending in a
 * "+" entry. One BaseQuickAdapter both renders that list and colours the row whose index equals
 * mSelectedPos. Tapping "+" opens DialogBuildNewType to add a label, tapping any other entry moves
 * the selection, and a long press opens EditTypePop, whose callbacks edit the same list. The
 * vertical list gets a layout manager but no adapter here.
 */
package elredor.yingdongkeji.com.threeti.microenquire;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.R;

public class MyFollowerActivity extends BaseActivity {

    /**
     * initData dereferences both views, so it depends on initView having run first.
     */
    RecyclerView recyclerView_types, recyclerView_my_followers;

    /**
     * Index into types of the highlighted category; it starts at 0, the first label, and both
     * click handling and binding read it.
     */
    int mSelectedPos = 0;
    BaseQuickAdapter<String, BaseViewHolder> typesAdapter;
    /**
     * Backing list shared by the adapter and every edit callback; the "+" entry is kept as the
     * last element so new labels can be inserted before it.
     */
    private List<String> types = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.ac_micro_follower;
    }

    @Override
    protected void initView() {
        recyclerView_types = findViewById(R.id.recyclerView_types);
        recyclerView_my_followers = findViewById(R.id.recyclerView_my_followers);

    }

    @Override
    protected void initData() {
        types.add("全部");
        types.add("建筑业");
        types.add("IT业");
        types.add("园林设计专业");
        types.add("广告页");
        types.add("其他");
        // Sentinel entry: the click and long-click handlers treat the adapter's last index as this
        // button rather than as a category.
        types.add("+");


        // Categories scroll sideways; the second list scrolls vertically.
        recyclerView_types.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView_my_followers.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        typesAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_classifies, types) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_classify_name, item);
            }


            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Binding is extended rather than done in convert so the row's position is at
                // hand, and the header count is subtracted so it is compared as an index into
                // types. With mSelectedPos 2, the "IT业" row gets white text on the blue background
                // and every other row gets grey text on the grey background.
                if (mSelectedPos == position - typesAdapter.getHeaderLayoutCount()) {
                    // 设置选中的背景
                    holder.setTextColor(R.id.tv_classify_name, getResources().getColor(R.color.white));
                    holder.setBackgroundRes(R.id.tv_classify_name, R.drawable.bg_blue_blue);
                } else {
                    //设置未选中的背景
                    holder.setTextColor(R.id.tv_classify_name, getResources().getColor(R.color.color_696969));
                    holder.setBackgroundRes(R.id.tv_classify_name, R.drawable.bg_gray_gray);
                }
            }
        };
        typesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no header, footer or load-more view, the adapter's last index is the "+"
                // entry; tapping it opens a dialog and leaves the selection unchanged.
                if (position == typesAdapter.getItemCount() - 1) {
                    DialogBuildNewType dialogBuildNewType = new DialogBuildNewType(MyFollowerActivity.this);
                    dialogBuildNewType.setInputCallBack(new DialogBuildNewType.InputCallBack() {
                        @Override
                        public void onInputOK(String content) {
                            // Inserting at size minus one keeps "+" last: with the seven initial
                            // entries, the new label goes to index 6 and "+" moves to 7.
                            types.add(types.size() - 1, content);
                            typesAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onInputCancel() {

                        }
                    });
                    dialogBuildNewType.show();
                    return;
                }
                // A full refresh rebinds every row, so the old highlight is cleared and the new
                // one is drawn in the same pass.
                mSelectedPos = position;
                typesAdapter.notifyDataSetChanged();
            }
        });
        typesAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                // Any position except the "+" entry can be long-pressed, including the first.
                // Delete and rename act on the index given to the pop-up.
                if (position == typesAdapter.getItemCount() - 1) {
                    // Returning true consumes the long press on the "+" entry without opening the
                    // pop-up.
                    return true;
                }
                EditTypePop editTypePop = new EditTypePop(MyFollowerActivity.this, position);
                editTypePop.setOnEditCallBack(new EditTypePop.OnEditCallBack() {
                    @Override
                    public void onDelete(int position) {
                        // Entries after the removed index shift down by one, and the full refresh
                        // redraws them.
                        types.remove(position);
                        typesAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onReName(int position) {
                        DialogBuildNewType dialogBuildNewType = new DialogBuildNewType(MyFollowerActivity.this);
                        dialogBuildNewType.setInputCallBack(new DialogBuildNewType.InputCallBack() {
                            @Override
                            public void onInputOK(String content) {
                                // Replaces the label in place, so the list length and the position
                                // of "+" stay the same.
                                types.set(position, content);
                                typesAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onInputCancel() {

                            }
                        });
                        dialogBuildNewType.show();
                    }


                });
                // The pop-up is anchored below the long-pressed row.
                editTypePop.showAsDropDown(view);
                return true;
            }
        });
        recyclerView_types.setAdapter(typesAdapter);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.img_return).setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View view) {
        // Base handling runs first, then img_return closes this screen.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.img_return:
                this.finish();
                break;
        }
    }

}

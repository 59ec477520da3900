package elredor.yingdongkeji.com.threeti.microenquire;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.R;

//选择微询工程的界面
public class ChooseProjectActivity extends BaseActivity {

    private RecyclerView recyclerView_projects;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_choose_project;
    }

    @Override
    protected void initView() {
        recyclerView_projects = (RecyclerView) findViewById(R.id.recyclerView_projects);
        recyclerView_projects.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void initData() {
        // Seven empty placeholder rows. convert binds nothing, so each row shows item_my_project
        // as inflated.
        for (int i = 0; i < 7; i++) {
            types.add("");
        }
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_my_project, types) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {

            }
        };
        recyclerView_projects.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // Both clicks go to the onClick that this activity inherits from BaseActivity.
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    BaseQuickAdapter<String, BaseViewHolder> adapter;

    /**
     * Index of the selected row, starting at the first.
     */
    int mSelectedPos = 0;
    //fixme 假数据
    private List<String> types = new ArrayList<>();

}

package elredor.yingdongkeji.com.threeti.microenquire;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;

public class MicroChatListActivity extends BaseActivity {

    private RecyclerView recyclerView_conversation;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_micro_chat_list;
    }

    @Override
    protected void initView() {
        recyclerView_conversation = (RecyclerView) findViewById(R.id.recyclerView_conversation);
    }

    @Override
    protected void initData() {
        // Six empty placeholder rows. convert binds nothing, so each row shows item_micro_chat as
        // inflated.
        for (int i = 0; i < 6; i++) {
            lists.add("");
        }
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_micro_chat, lists) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {

            }
        };
        recyclerView_conversation.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Draws a divider between the vertical rows.
        recyclerView_conversation.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView_conversation.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // All three views route to the onClick override below.
        findViewById(R.id.img_return).setOnClickListener(this);
        findViewById(R.id.img_setting).setOnClickListener(this);
        findViewById(R.id.tv_micro_follow).setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View view) {
        // BaseActivity's handling runs first for every click, before the cases below.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_micro_follow:
                // Opens the follower list; this screen stays on the back stack.
                Intent intentFollow = new Intent(this, MyFollowerActivity.class);
                startActivity(intentFollow);
                break;
            case R.id.img_return:
                finish();
                break;
            case R.id.img_setting:
                // The settings button only shows a toast and opens nothing.
                ToastUitl.showShort("你点我干嘛！我都不知道我是干啥的！");
                break;
            default:
                break;
        }
    }

    BaseQuickAdapter<String, BaseViewHolder> adapter;
    private List<String> lists = new ArrayList<>();

}

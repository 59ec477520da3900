/*
 * Shows a list of notice-review messages that arrive through fragment arguments, and opens a
 * detail screen when a row is tapped. getInstance packs the list and a type string into a Bundle.
 * onCreateView inflates the layout and binds the RecyclerView through ButterKnife.
 * onActivityCreated then reads the arguments back, wires the adapter, and picks the empty view or
 * the data view. The row click reads from the same checkBeanList that was handed to the adapter,
 * so the adapter positions and list indexes line up, and onDestroyView releases the binding.
 */
package elredor.yingdongkeji.com.threeti.newmessages;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.io.Serializable;
import java.util.List;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.loading.VaryViewHelper;

/**
 * 公告审核
 */

public class NewMsgCheckFragment extends Fragment {

    /**
     * Set in onCreateView and released in onDestroyView, so onCreateView must run before the view
     * is destroyed or the unbind call has nothing to release.
     */
    Unbinder unbinder;
    @BindView(R.id.recyclerView_message_list)
    RecyclerView recyclerViewMessageList;

    private NewMsgCheckAdapter newMsgCheckAdapter;
    private List<MsgCheckBean> checkBeanList;
    private VaryViewHelper helper;
    /**
     * Overwritten in onActivityCreated by the argument value, which falls back to "2" when the key
     * is absent, and then forwarded unchanged to the detail screen on each tap.
     */
    String type = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout params declared on the root in XML are not applied
        // from a container.
        View rootView = inflater.inflate(R.layout.view_pure_recyclerview, null, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * 获取实例
     */
    public static NewMsgCheckFragment getInstance(List<MsgCheckBean> checks, String type) {
        NewMsgCheckFragment newMsgCheckFragment = new NewMsgCheckFragment();
        Bundle bu = new Bundle();
        // The cast succeeds only for a Serializable list implementation such as ArrayList, and a
        // non-serializable list throws ClassCastException here; a null list passes through as
        // null.
        bu.putSerializable("msgs", (Serializable) checks);
        bu.putString("type", type);
        newMsgCheckFragment.setArguments(bu);
        return newMsgCheckFragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Unchecked cast back to the list; it is null when null was passed to getInstance, and the
        // size check below covers that case.
        checkBeanList = (List<MsgCheckBean>) getArguments().getSerializable("msgs");
        type = getArguments().getString("type", "2");
        helper = new VaryViewHelper(recyclerViewMessageList);
        recyclerViewMessageList.setLayoutManager(new LinearLayoutManager(getActivity()));
        newMsgCheckAdapter = new NewMsgCheckAdapter(getActivity(), new NewMsgCheckAdapter.OnBtnClickCallBack() {
            @Override
            public void onmItemClick(int position) {
                Intent intent = new Intent(getActivity(), NewMsgCheckDetailsActivity.class);
                // position indexes checkBeanList directly, the same list given to the adapter
                // below, so row N maps to entry N.
                intent.putExtra("mailId", checkBeanList.get(position).getId());
                intent.putExtra("noticeId", checkBeanList.get(position).getProjectNotice().getId());
                intent.putExtra("type", type);
                startActivityForResult(intent, 1000);
            }
        });
        newMsgCheckAdapter.setmList(checkBeanList);
        recyclerViewMessageList.setAdapter(newMsgCheckAdapter);

        // A null or empty list shows the placeholder text and icon; one or more entries show the
        // list instead.
        if (checkBeanList == null || checkBeanList.size() < 1) {
            helper.showEmptyView("暂无公告审核消息", R.drawable.ic_log_empty, null);
        } else {
            helper.showDataView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}

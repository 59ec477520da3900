/*
 * Shows a project's contact book: a header built from the project leader plus a RecyclerView of
 * organisations. Data comes from JSON cached in SQLite under the current project id and the
 * "orgDepartment/searchLinkmanList" key. The cached copy is rendered first, then
 * BooksPresenter.initBooks fetches fresh data, which is cached and rendered again. A non-null
 * RxBus "contact" event or a call to onRefresh repeats that load. Row clicks are passed straight
 * to BooksPresenter's static handlers, and the add buttons open the invite screen or a popup with
 * approval badges.
 */
package elredor.yingdongkeji.com.threeti.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

import elredor.yingdongkeji.com.threeti.Activity.ApproverAvtivity;
import elredor.yingdongkeji.com.threeti.Activity.NewInviteJoinProjectActivity;
import elredor.yingdongkeji.com.threeti.Activity.RoleMessageListActivity;
import elredor.yingdongkeji.com.threeti.Bean.BookBean;
import elredor.yingdongkeji.com.threeti.Bean.BookMemberBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.adapter.BookAdapter;
import elredor.yingdongkeji.com.threeti.callback.OnBookClickListener;
import elredor.yingdongkeji.com.threeti.http.HttpListener;
import elredor.yingdongkeji.com.threeti.presenter.BooksPresenter;
import elredor.yingdongkeji.com.threeti.utils.MailCountRequest;
import elredor.yingdongkeji.com.threeti.utils.PopWindowUtils;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.utils.SQLiteCacheHelp;

/**
 * 通讯录
 * 不要使用 弃用
 */
@Deprecated
public class BooksFragment extends Fragment {
    /**
     * These views are bound by ButterKnife in onCreateView and are only usable until
     * unbinder.unbind() runs in onDestroyView.
     */
    @BindView(R.id.bookRv)
    RecyclerView bookRv;
    @BindView(R.id.bookSrl)
    SmartRefreshLayout bookSrl;
    @BindView(R.id.bookAdds)
    ImageView bookAdds;
    private Context context;
    private View view;
    /**
     * Created in initView; the same helper both reads the cached list and stores each successful
     * response.
     */
    private SQLiteCacheHelp help;
    private BookAdapter adapter;
    Unbinder unbinder;
    /**
     * Held so onDestroyView can unsubscribe from the RxBus and drop the reference.
     */
    private Subscription contactSubscription;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        // The inflated view is kept on the fragment and inflated only once. A later onCreateView
        // rebinds the same view tree, and initView then gives it a fresh adapter.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_books, null);
        }
        unbinder = ButterKnife.bind(this, view);
        initView();
        // Events with a null payload are ignored; any other payload triggers the full
        // cache-then-network reload.
        contactSubscription = RxBus.getInstance().register("contact").subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o != null) {
                    initData();
                }
            }
        });
        initData();
        // This must run after initView, because that is where the adapter is created.
        setAdapterClickListener();
        return view;
    }

    private void initView() {
        help = new SQLiteCacheHelp(context);
        bookRv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BookAdapter(getContext());
        bookRv.setAdapter(adapter);
    }

    private void setAdapterClickListener() {
        adapter.setOnBookClickListener(new OnBookClickListener() {
            @Override
            public void onAvatarClick(BookMemberBean bean) {
                BooksPresenter.onAvatarClick(context, bean);
            }

            @Override
            public void onNickNameClick(BookMemberBean bean) {
                BooksPresenter.onNickNameClick(context, bean);
            }

            @Override
            public void onLogClick(BookMemberBean bean) {
                BooksPresenter.onLogClick(context, bean);
            }

            @Override
            public void onPhoneClick(BookMemberBean bean) {
                BooksPresenter.onPhoneClick(context, bean);
            }

            @Override
            public void onChatIconClick(BookMemberBean bean) {
                BooksPresenter.onChatIconClick(context, bean);
            }

            @Override
            public void onLookClick(String orgId, BookMemberBean bean) {
                BooksPresenter.onLookClick(context, orgId, bean);
            }
        });
    }

    private void initData() {
        // The list can be drawn twice: once here from the cache if anything is stored, and again
        // when the request succeeds. With an empty cache nothing shows until the response arrives.
        String str = help.readable().query(LocalDataPackage.getInstance().getProjectId(), "orgDepartment/searchLinkmanList");
        if (!TextUtils.isEmpty(str)) {
            initData(str);
        }
        BooksPresenter.initBooks(LocalDataPackage.getInstance().getProjectId(), new HttpListener() {
            @Override
            public void onSucceed(int what, Response<String> strData) {
                // The response is written under the same project id and key that the read above
                // uses, so the next open starts from the latest server copy.
                help.writable().insert(LocalDataPackage.getInstance().getProjectId(), "orgDepartment/searchLinkmanList", strData.get()).commit();
                initData(strData.get());
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    private void initData(String str) {
        // Expects a top-level "data" object holding an "orgList" array of BookBean and a
        // "projectLeader" value. Headers are removed before the header data is set so the cache
        // pass and the network pass each start without a header.
        JSONObject data = JSON.parseObject(str).getJSONObject("data");
        List<BookBean> orgList = JSON.parseArray(data.getString("orgList"), BookBean.class);
        adapter.removeAllHeaderView();
        adapter.setHeaderData(data.getString("projectLeader"));
        adapter.setNewData(orgList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The subscription is released along with the bindings, so bus events arriving after the
        // view is gone no longer start reloads.
        unbinder.unbind();
        if (contactSubscription != null) {
            contactSubscription.unsubscribe();
            contactSubscription = null;
        }
    }

    /**
     * Public hook for the host to force a reload; it follows the same cache-then-network path as
     * the first load.
     */
    public void onRefresh() {
        System.out.println("刷新通讯录");
        initData();
    }

    /**
     * bookAdd has no field; ButterKnife looks it up in the bound view when it wires this handler.
     */
    @OnClick({R.id.bookAdd, R.id.bookAdds})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bookAdd:
                startActivity(new Intent(getActivity(), NewInviteJoinProjectActivity.class));
                break;
            case R.id.bookAdds:
                showAddFriend();
                break;
        }
    }

    /**
     * Inflates a new popup on each call and anchors it to bookAdds with offsets of 20 and 20.
     * Badge counts are applied only when MailCountRequest already holds a count bean; otherwise
     * both entries appear without counts.
     */
    private void showAddFriend() {
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_add_contact, null);
        PopWindowUtils.showPopWindow(getActivity(), popView, bookAdds, 20, 20);

        // 项目请求
        TextView jduge = (TextView) popView.findViewById(R.id.tv_pop_friend_jduge);
        TextView role = (TextView) popView.findViewById(R.id.tv_pop_role);
        if (MailCountRequest.getInstance().getMainCountBean() != null) {// 审批
            MailCountRequest.getInstance().BadgeView(getActivity(), jduge, MailCountRequest.getInstance().getMainCountBean().getAgreeJoinProject());
            MailCountRequest.getInstance().BadgeView(getActivity(), role, MailCountRequest.getInstance().getMainCountBean().getAgreeRoleConver());
        }
        jduge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ApproverAvtivity.class));
            }
        });
        role.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), RoleMessageListActivity.class));
            }
        });
    }

}

/*
 * Contact book screen that passes the raw contact JSON to ContactsAdapter.set. The first creation
 * draws the SQLite copy stored under the project id and "orgDepartment/searchLinkmanList", then
 * fetches fresh data through BooksPresenter.initBooks and caches it. Later reloads from an RxBus
 * "contact" event with a non-null payload, or from any "refreshContact" event, skip the cache and
 * go straight to the network. A badge on contactAdds shows pending join approvals plus role
 * changes; it is recomputed when the view is built and each time the fragment is shown again. Both
 * add actions require BaseActivity.checkInfo() to pass first.
 */
package elredor.yingdongkeji.com.threeti.Fragment;

import android.app.Activity;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.yanzhenjie.nohttp.rest.Response;

import rx.Subscription;
import rx.functions.Action1;

import elredor.yingdongkeji.com.threeti.Activity.NewInviteJoinProjectActivity;
import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.BookMemberBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.adapter.ContactsAdapter;
import elredor.yingdongkeji.com.threeti.callback.OnBookClickListener;
import elredor.yingdongkeji.com.threeti.http.HttpListener;
import elredor.yingdongkeji.com.threeti.presenter.BooksPresenter;
import elredor.yingdongkeji.com.threeti.utils.MailCountRequest;
import elredor.yingdongkeji.com.threeti.utils.RvLineUtils;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.utils.SQLiteCacheHelp;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;

public class ContactFragment extends Fragment {

    @BindView(R.id.contactRv)
    RecyclerView contactRv;
    @BindView(R.id.contactAdds)
    TextView contactAdds;
    @BindView(R.id.contactAdd)
    TextView contactAdd;
    private Context context;
    Unbinder unbinder;
    private View view;
    private ContactsAdapter contactsAdapter;
    private SQLiteCacheHelp cacheHelp;
    private Subscription contactSubscription;
    private Subscription refreshSubscription;
    /**
     * The view is reused across onCreateView calls, so its RecyclerView keeps earlier item
     * decorations. This flag, held on the fragment instance, makes sure the 1px divider is added
     * only once rather than stacking on every rebuild.
     */
    private boolean lineAdded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        // A new helper is made on every onCreateView; the read in initData(true) and each write
        // use whichever helper is current.
        cacheHelp = new SQLiteCacheHelp(context);
        // The view is inflated only once and then rebound, which is why the divider needs the
        // lineAdded guard.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_new_book, null);
        }
        unbinder = ButterKnife.bind(this, view);
        initView();
        // This runs before the bus subscriptions are registered, so it is the only load that also
        // reads the cache.
        initData(true);
        contactSubscription = RxBus.getInstance().register("contact").subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o != null) {
                    initData(false);
                }
            }
        });
        // 刷新回调
        refreshSubscription = RxBus.getInstance().register("refreshContact").subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                LogUtils.e("刷新");
                initData(false);
            }
        });
        return view;
    }

    private void initView() {
        contactRv.setLayoutManager(new LinearLayoutManager(context));
        if (!lineAdded) {
            contactRv.addItemDecoration(RvLineUtils.get1pxLine(context));
            lineAdded = true;
        }
        // A new adapter is created on every initView, so the click listener below is attached to
        // each new instance.
        contactsAdapter = new ContactsAdapter(getActivity(), true);
        contactRv.setAdapter(contactsAdapter);
        contactsAdapter.setOnBookClickListener(new OnBookClickListener() {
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
                // 1：归档，2：移除项目
                if (TextUtils.equals(bean.getStatus(), "1")) {
                    ToastUitl.showShort("当前用户已经归档 无法聊天");
                } else if (TextUtils.equals(bean.getStatus(), "2")) {
                    ToastUitl.showShort("当前用户已经退出项目 无法聊天");
                } else {
                    BooksPresenter.onChatIconClick(context, bean);
                }
            }

            @Override
            public void onLookClick(String orgId, BookMemberBean bean) {
                BooksPresenter.onLookClick(context, orgId, bean);
            }
        });
        // For example, 2 pending join approvals and 3 role changes give a badge of 5. If no count
        // bean has been loaded yet, the badge is left unchanged.
        if (MailCountRequest.getInstance().getMainCountBean() != null) {
            int count = MailCountRequest.getInstance().getMainCountBean().getAgreeJoinProject() + MailCountRequest.getInstance().getMainCountBean().getAgreeRoleConver();
            MailCountRequest.getInstance().BadgeView((Activity) context, contactAdds, count);
        }
    }

    // 其他地方刷新调用
    private void initData(boolean isLoca) {
        // When isLoca is false the stored copy is not redrawn, so a bus-triggered refresh shows
        // nothing new until the network response arrives.
        if (isLoca) {
            String str = cacheHelp.readable().query(LocalDataPackage.getInstance().getProjectId(), "orgDepartment/searchLinkmanList");
            if (!TextUtils.isEmpty(str)) {
                initData(str);
            }
        }
        BooksPresenter.initBooks(LocalDataPackage.getInstance().getProjectId(), new HttpListener() {
            @Override
            public void onSucceed(int what, Response<String> strData) {
                // The response is cached under the same project id and key that the read uses,
                // then drawn.
                cacheHelp.writable().insert(LocalDataPackage.getInstance().getProjectId(), "orgDepartment/searchLinkmanList", strData.get()).commit();
                initData(strData.get());
            }

            @Override
            public void onFinish(int what) {
            }
        });
    }

    /**
     * fragment 显示和隐藏的生命周期
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // This callback fires only for show/hide transactions, not for view creation; it
        // recomputes the badge with the same sum used in initView each time the fragment becomes
        // visible.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (MailCountRequest.getInstance().getMainCountBean() != null) {
                int count = MailCountRequest.getInstance().getMainCountBean().getAgreeJoinProject() + MailCountRequest.getInstance().getMainCountBean().getAgreeRoleConver();
                MailCountRequest.getInstance().BadgeView((Activity) context, contactAdds, count);
            }
        }
    }

    private void initData(String str) {
        // All parsing of the response JSON happens inside the adapter; this method only passes the
        // raw string through.
        contactsAdapter.set(str);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both subscriptions are released before the bindings are removed, so no bus event reaches
        // the views after unbinding. The fields are not cleared.
        if (contactSubscription != null) {
            contactSubscription.unsubscribe();
        }
        if (refreshSubscription != null) {
            refreshSubscription.unsubscribe();
        }
        unbinder.unbind();
    }


    @OnClick({R.id.contactAdds, R.id.contactAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The cast assumes the host activity is a BaseActivity; checkInfo() decides whether
            // either add action proceeds.
            case R.id.contactAdds:// 注册检测
                if (((BaseActivity) getActivity()).checkInfo()) {
                    // The presenter builds the add-contact popup anchored to the contactAdds
                    // button.
                    BooksPresenter.showAddFriend(context, contactAdds);
                }
                break;
            case R.id.contactAdd:
                if (((BaseActivity) getActivity()).checkInfo()) {
                    startActivity(new Intent(getActivity(), NewInviteJoinProjectActivity.class));
                }
                break;
        }
    }

}

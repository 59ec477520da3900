/*
 * Shows the project's contact tree and a creator header, filling them first from a SQLite cache
 * and then from a network request. A successful reply is rendered again and written back under the
 * same cache key. onCreateView wires the views and subscribes to the "contact" RxBus channel, so
 * any non-null event there triggers a refetch. It also routes clicks on the header, invite and
 * rule views to onClick(View). parseData is the one path that turns a ContactResponse into screen
 * state, so cached and fresh data are handled alike. The fragment itself is the Retrofit callback
 * for every contact request it makes.
 */
package elredor.yingdongkeji.com.threeti.Fragment.LogFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.functions.Action1;

import elredor.yingdongkeji.com.threeti.Activity.NewInviteJoinProjectActivity;
import elredor.yingdongkeji.com.threeti.Activity.OtherPersonInfoActivity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.response.ContactResponse;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.adapter.LinkManAdapter;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.project.NewPersonInfoActivity;
import elredor.yingdongkeji.com.threeti.treelist.Node;
import elredor.yingdongkeji.com.threeti.treelist.OnTreeNodeClickListener;
import elredor.yingdongkeji.com.threeti.utils.CircleImageView;
import elredor.yingdongkeji.com.threeti.utils.DialogUtils;
import elredor.yingdongkeji.com.threeti.utils.ParseDataUtils;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.utils.SQLiteCacheHelp;
import elredor.yingdongkeji.com.threeti.utils.imageloader.ImageLoaderUtil;

public class LianXiRenFragment extends Fragment implements OnTreeNodeClickListener, AdapterView.OnItemClickListener, Callback<ContactResponse>, AdapterView.OnItemLongClickListener, View.OnClickListener {
    private SQLiteCacheHelp cacheHelp;
    //老师
    private static final String TEACHER = "teacher";
    //学生
    private static final String STUDENT = "student";
    //家长
    private static final String PARENT = "parent";
    //管理员
    private static final String LEADER = "leader";
    //未分类
    private static final String ALL = "all";
    private ListView mListView;
    /**
     * Tree nodes for the list; parseData clears this list and, when organisations exist, replaces
     * the reference with the list built by ParseDataUtils before a new adapter is made from it.
     */
    protected List<Node> mDatas = new ArrayList<>();
    private LinkManAdapter adapter;
    /**
     * Raw JSON read from the cache key "orgDepartment/searchLinkmanList"; while it is empty,
     * nothing has been cached yet and the cached render is skipped.
     */
    private String contactData="";
    private RelativeLayout rl_titlecontact;
    private TextView tvCreatperson;
    private CircleImageView linkman_avstar;
    /**
     * Only the first entry is ever shown in the header or used by the header click.
     */
    private List<ContactResponse.DataBean.ProjectLeaderBean> projectLeader1;//项目负责人

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_likman, null);
        mListView = (ListView) inflate.findViewById(R.id.lv_linkman);
        rl_titlecontact = (RelativeLayout)inflate.findViewById(R.id.rl_titlecontact);
        tvCreatperson = (TextView)inflate.findViewById(R.id.tv_creatperson);
        linkman_avstar = (CircleImageView)inflate.findViewById(R.id.linkman_avstar);

        // The subscription stays active until onDestroy unregisters "contact"; null events are
        // ignored, and this refetch passes null instead of an Activity to getContact.
        RxBus.getInstance().register("contact").subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o != null) {
                    RequestMethods.getInstance().getContact(null,LianXiRenFragment.this);
                }
            }
        });
        cacheHelp = new SQLiteCacheHelp(getContext());
        // Rendering the cached reply before the network call lets the list appear at once; the
        // server reply then replaces it through onResponse.
        contactData = cacheHelp.readable().query("orgDepartment/searchLinkmanList");

        if (!TextUtils.isEmpty(contactData)) {
            ContactResponse contactResponse = JSON.parseObject(contactData, ContactResponse.class);
            parseData(contactResponse);
        }
        RequestMethods.getInstance().getContact(getActivity(),this);


        rl_titlecontact.setOnClickListener(this); // 设置点击事件
        inflate.findViewById(R.id.tv_invitation_friend).setOnClickListener(this);
        inflate.findViewById(R.id.tv_invitation_rule).setOnClickListener(this);

        return inflate;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onResponse(Call<ContactResponse> call, Response<ContactResponse> response) {
        ContactResponse body = response.body();
        // Only a non-null body with code 200 is rendered and cached; other codes and onFailure
        // leave whatever the cache put on screen.
        if (body!= null&&body.getCode() == 200) {
            parseData(body);
            // The whole body is re-serialized, which is exactly what onCreateView parses on the
            // next start.
            cacheHelp.writable().insert("orgDepartment/searchLinkmanList", JSON.toJSONString(body)).commit();
        }

    }

    /**
     * Requires body.getData() to be non-null, since both lists are read from it without a check.
     */
    private void parseData(ContactResponse body) {
        if (body != null) {
            mDatas.clear();
            // Hiding the header first means a reply with no leaders leaves it hidden instead of
            // showing the previous creator.
            rl_titlecontact.setVisibility(View.GONE);
            List<ContactResponse.DataBean.OrgListBean> orgList = body.getData().getOrgList();
            projectLeader1 = body.getData().getProjectLeader();

            // setPadding takes raw pixels, so this indent is 61 px on every screen density.
            rl_titlecontact.setPadding(61, 0, 0, 0);
            if(projectLeader1 != null && projectLeader1.size()  != 0) {
                rl_titlecontact.setVisibility(View.VISIBLE);
                // Example: a leader named Li is shown as "Li(创建人)", with man_head as the avatar
                // fallback.
                tvCreatperson.setText(projectLeader1.get(0).getUserName()+"(创建人" + ")");
                ImageLoaderUtil.getInstance().loadImage(projectLeader1.get(0)
                        .getMainPic(),R.mipmap.man_head,linkman_avstar);
            }

            // With a null or empty orgList the existing adapter is not replaced.
            if (orgList != null && orgList.size() != 0) {
                mDatas = ParseDataUtils.parseContactPerson(body);
                adapter = new LinkManAdapter(mListView, getActivity(), mDatas, 1, R.mipmap.triangle_blue_lower,  R.mipmap.triangle_blue, 2, 2,false);
                mListView.setAdapter(adapter);
                mListView.setOnItemLongClickListener(this);
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, final long id) {
        // Returning false leaves the long press unconsumed.
        return false;
    }


    @Override
    public void onFailure(Call<ContactResponse> call, Throwable t) {

    }

    @Override
    public void onClick(Node node, int position) {
        // Tree node clicks only log the node name.
        LogUtils.e(node.getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView.
        RxBus.getInstance().unregister("contact");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_invitation_friend: // 引入一个界面
                startActivity(new Intent(getActivity(), NewInviteJoinProjectActivity.class));
                break;
            // Reached because the rule image below gets this fragment as its click listener;
            // clicking it closes the dialog.
            case R.id.img_approver_rule: // 关闭规则界面
                DialogUtils.getInstance().closeDialog();
                break;
            case R.id.tv_invitation_rule: // 显示规则界面
                ImageView rule = (ImageView) DialogUtils.getInstance().showDialog(getActivity(), R.layout.dialog_approver_rule)
                        .findViewById(R.id.img_approver_rule);
                rule.setBackgroundResource(R.drawable.inviter_rule);

                rule.setOnClickListener(this);
                break;

            case R.id.rl_titlecontact:

                // Own profile versus another user's is decided by comparing the leader's id with
                // the logged-in user id; getUserId() must be non-null because toString() is called
                // on it.
                if (projectLeader1 != null && projectLeader1.size()  > 0) {
                    Intent mIntent;
                    if (TextUtils.equals(projectLeader1.get(0).getUserId().toString(), LocalDataPackage.getInstance().getUserId())) {
                        mIntent = new Intent(getContext(), NewPersonInfoActivity.class);
                        mIntent.putExtra("projectId", LocalDataPackage.getInstance().getProjectId());
                        mIntent.putExtra("fromWhere", "projectSetting");
                        startActivity(mIntent);
                    } else {
                        // The first argument is passed as an empty string and the leader id as
                        // text.
                        OtherPersonInfoActivity.startAction(getContext(), "", projectLeader1.get(0).getUserId().toString());
                    }
                }

                break;
        }
    }
}

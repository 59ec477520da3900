/*
 * Shows a group chat's members in two lists, those already followed and the rest, and lets the
 * user move one member at a time between them. startAction packs the member entity and chat id
 * into the intent, and initView reads them back and builds one SuperRecyclerView adapter per list.
 * Tapping a row's icon opens a confirmation dialog. Its positive button rebuilds the full set of
 * followed user ids and hands it to addAttentionPerson, which posts that set to the server and, on
 * a success code, moves the tapped bean to the other adapter's list. The followed adapter's data
 * is the state that both dialogs read from.
 */
package elredor.yingdongkeji.com.threeti.ProjectChat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.MessageInfoBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.requestinterface.ApiService;
import elredor.yingdongkeji.com.threeti.utils.DataParseUtils;
import elredor.yingdongkeji.com.threeti.utils.JsonUtil;
import elredor.yingdongkeji.com.threeti.utils.RetrofitUtils;
import elredor.yingdongkeji.com.threeti.utils.imageloader.ImageLoaderUtil;

//修改关注人员

public class AddAttentionPersonActivity extends BaseActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.attentionperson_attsrcv)
    SuperRecyclerView attentionpersonAttsrcv;
    @BindView(R.id.attentionperson_noattsrcv)
    SuperRecyclerView attentionpersonNoattsrcv;

    /**
     * Group id sent as groupId in every edit request; null if the intent carried no "chatId"
     * extra.
     */
    private String chatId;
    /**
     * Entity deserialized from the intent; its two lists seed the adapters, so it must be non-null
     * before initAttentionRcv runs.
     */
    private ChatAttentionBean.DataEntity dataEntity;
    /**
     * Flipped after each tv_more click; its value before the flip picks which label text is shown.
     */
    private boolean selectFlag = false;

    /**
     * Launch helper; the extra keys "dataEntity" and "chatId" must match the ones initView reads.
     * The entity is marshalled into the intent as Serializable, so the new screen works on its own
     * copy and the caller's lists stay unchanged.
     */
    public static void startAction(Activity context, ChatAttentionBean.DataEntity dataEntity, String chatId) {
        Intent intent = new Intent(context, AddAttentionPersonActivity.class);
        intent.putExtra("dataEntity", dataEntity);
        intent.putExtra("chatId", chatId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actitvitychat_attentionperson;
    }

    @Override
    protected void initView() {
        // Binding must come first, since every @BindView field is null until this call and the
        // rest of initView uses them.
        ButterKnife.bind(this);
        // Yields null if the activity was started without startAction's extra, and the list setup
        // below then throws on dataEntity.
        dataEntity = (ChatAttentionBean.DataEntity) getIntent().getSerializableExtra("dataEntity");
        LogUtils.e(JsonUtil.parseMapToJson(dataEntity));
        chatId = getIntent().getStringExtra("chatId");
        tvTitle.setText("选择关注群成员");
        imgMore.setVisibility(View.GONE);
        tv_more.setText("编辑");
        tv_more.setVisibility(View.GONE);
        initAttentionRcv();
        initAttentionNoRcv();
    }

    /**
     * Adapter over the followed list; both dialogs read its data to build the request, and
     * addAttentionPerson adds beans to it or removes them from it.
     */
    SuperBaseAdapter attentionAdatper;

    private void initAttentionRcv() {
        // The third argument reverses the layout, so the list's first element is drawn at the
        // bottom and later ones stack above it.
        attentionpersonAttsrcv.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, true));
        attentionpersonAttsrcv.setRefreshEnabled(false);
        attentionpersonAttsrcv.setLoadMoreEnabled(false);
        // A list missing from the reply becomes an empty one, so the adapter never wraps null.
        List<ChatAttentionBean.DataEntity.SpecialAngleListEntity> list = dataEntity.getSpecialAngleList();
        if (list == null) {
            list = new ArrayList<>();
        }
        // Each row shows an avatar, a name line built from organisation, department and user name,
        // and a delete icon that asks for confirmation before unfollowing.
        attentionAdatper = new SuperBaseAdapter<ChatAttentionBean.DataEntity.SpecialAngleListEntity>(this, list) {
            @Override
            protected void convert(BaseViewHolder holder, ChatAttentionBean.DataEntity.SpecialAngleListEntity item, int position) {
                ImageView imageView = holder.getView(R.id.img);
                TextView name = holder.getView(R.id.name);
                ImageView select = holder.getView(R.id.select);
                ImageLoaderUtil.getInstance().loadCircleImage(item.getMainPic(), R.drawable.pic_nantx_normal, imageView);
                String orgName = item.getOrgName();
                String departmentName = item.getDepartmentName();
                String userName = item.getUserName();
                DataParseUtils.saveToNumber(name, orgName, departmentName, userName);
                select.setImageResource(R.drawable.attention_delete);
                select.setVisibility(View.VISIBLE);
                select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog.Builder(AddAttentionPersonActivity.this)
                                .setMessage(getResources().getString(R.string.removeattention))
                                .setPositiveButton(getResources().getString(R.string.makesure), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // 当前关注列表中除去该成员
                                        List<String> userS = new ArrayList<>();
                                        // Builds the followed set minus the tapped member: with
                                        // followed ids [a, b, c] and a tap on b, userS becomes [a,
                                        // c]. Null ids and every id equal to b are dropped, so
                                        // duplicates of b go too.
                                        for (Object attention : attentionAdatper.getData()) {
                                            String userId = ((ChatAttentionBean.DataEntity.SpecialAngleListEntity) attention).getUserId();
                                            if (userId != null && !userId.equals(item.getUserId())) {
                                                userS.add(userId);
                                            }
                                        }
                                        // Passes the tapped bean as speBean, so a success moves it
                                        // back to the not-followed list.
                                        addAttentionPerson(userS, null, item);
                                    }
                                })
                                .setNegativeButton(getResources().getString(R.string.cancel), null)
                                .create().show();
                    }
                });
            }

            @Override
            protected int getItemViewLayoutId(int position, ChatAttentionBean.DataEntity.SpecialAngleListEntity item) {
                return R.layout.attentionchat_itemlayout;
            }
        };
        attentionpersonAttsrcv.setAdapter(attentionAdatper);
    }

    /**
     * Adapter over the not-followed list; addAttentionPerson removes from it on a successful
     * follow and adds to it on a successful unfollow.
     */
    SuperBaseAdapter attentionNoAdatper;

    private void initAttentionNoRcv() {
        attentionpersonNoattsrcv.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, true));
        attentionpersonNoattsrcv.setRefreshEnabled(false);
        attentionpersonNoattsrcv.setLoadMoreEnabled(false);
        List<ChatAttentionBean.DataEntity.PurListEntity> list = dataEntity.getPurList();
        if (list == null) {
            list = new ArrayList<>();
        }
        // Uses the same row layout as the followed list, but with the add icon and an add
        // confirmation.
        attentionNoAdatper = new SuperBaseAdapter<ChatAttentionBean.DataEntity.PurListEntity>(this, list) {
            @Override
            protected void convert(BaseViewHolder holder, ChatAttentionBean.DataEntity.PurListEntity item, int position) {
                ImageView imageView = holder.getView(R.id.img);
                TextView name = holder.getView(R.id.name);
                ImageView select = holder.getView(R.id.select);
                select.setImageResource(R.drawable.attention_add);
                select.setVisibility(View.VISIBLE);
                ImageLoaderUtil.getInstance().loadCircleImage(item.getMainPic(), R.drawable.pic_nantx_normal, imageView);
                String orgName = item.getOrgName();
                String departmentName = item.getDepartmentName();
                String userName = item.getUserName();
                DataParseUtils.saveToNumber(name, orgName, departmentName, userName);
                select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog.Builder(AddAttentionPersonActivity.this)
                                .setMessage(getResources().getString(R.string.addingattention))
                                .setPositiveButton(getResources().getString(R.string.makesure), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // 当前关注列表再加上该成员
                                        List<String> userS = new ArrayList<>();
                                        // The request carries the whole followed set, so the
                                        // current followed ids are copied first: with [a, c]
                                        // followed and a tap on d, userS becomes [a, c, d].
                                        for (Object attention : attentionAdatper.getData()) {
                                            String userId = ((ChatAttentionBean.DataEntity.SpecialAngleListEntity) attention).getUserId();
                                            if (userId != null) {
                                                userS.add(userId);
                                            }
                                        }
                                        userS.add(item.getUserId());
                                        // Passes the tapped bean as purBean, so a success moves it
                                        // into the followed list.
                                        addAttentionPerson(userS, item, null);
                                    }
                                })
                                .setNegativeButton(getResources().getString(R.string.cancel), null)
                                .create().show();
                    }
                });
            }

            @Override
            protected int getItemViewLayoutId(int position, ChatAttentionBean.DataEntity.PurListEntity item) {
                return R.layout.attentionchat_itemlayout;
            }
        };
        attentionpersonNoattsrcv.setAdapter(attentionNoAdatper);
    }

    /**
     * The data, loading and listener hooks stay empty: initView does the setup, and ButterKnife
     * binds the clicks.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * ButterKnife routes clicks on both ids here.
     */
    @OnClick({R.id.img_back, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_more:
                // The label is set from the old value of selectFlag, so it shows the text for the
                // state that is about to begin.
                if (selectFlag) {
                    tv_more.setText("编辑");
                } else {
                    tv_more.setText("确定");
                }
                attentionAdatper.notifyDataSetChanged();
                attentionNoAdatper.notifyDataSetChanged();
                selectFlag = !selectFlag;
                break;
        }
    }

    //提交更新后的特别关注人员列表
    final void addAttentionPerson(List<String> userS,
                                  ChatAttentionBean.DataEntity.PurListEntity purBean,
                                  ChatAttentionBean.DataEntity.SpecialAngleListEntity speBean) {
        // Joins the ids with commas and drops the trailing one: [a, c, d] gives "a,c,d,", which is
        // cut to "a,c,d". An empty list skips the cut, which would otherwise call substring(0, -1)
        // and throw, and sends an empty specialAngle.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < userS.size(); i++) {
            buffer.append(userS.get(i)).append(",");
        }
        String finalUsers = "";
        if (userS.size() != 0) {
            finalUsers = buffer.substring(0, buffer.length() - 1);
        }
        // A new Retrofit instance and service are created for each request.
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Map<String, String> map = new HashMap<>();
        // The request holds the current user, this group, the current project and the complete new
        // followed set, not just the one change.
        map.put("userId", LocalDataPackage.getInstance().getUserId());
        map.put("groupId", chatId);
        map.put("projectId", LocalDataPackage.getInstance().getProjectId());
        map.put("specialAngle", finalUsers);
        Call<MessageInfoBean> call = apiService.editeTospecialAngle(map);
        // The call runs asynchronously, and the lists change only in the callback, so until the
        // response arrives the member still shows in its old list.
        call.enqueue(new Callback<MessageInfoBean>() {
            @Override
            public void onResponse(Call<MessageInfoBean> call, Response<MessageInfoBean> response) {
                // A reply with no body, as Retrofit gives for a non-2xx status, changes nothing
                // and shows no message.
                if (response.body() != null) {
                    int code1 = response.body().getCode();
                    // Only code 666 changes the local lists: a newly followed member moves to the
                    // followed list, an unfollowed one back to the not-followed list. Any other
                    // code shows the server message and leaves both lists
                    // as they were. remove() matches with equals, which the beans do not override,
                    // so only the exact row instance is removed.
                    if (code1 == 666) {
                        if (purBean != null) {
                            attentionNoAdatper.getData().remove(purBean);
                            // Both bean classes declare the same fields, so the JSON round trip
                            // copies every value into a new bean of the other type; that new
                            // instance is the one a later remove must match.
                            attentionAdatper.getData().add(JsonUtil.parseJsonToBean(JsonUtil.parseMapToJson(purBean),
                                    ChatAttentionBean.DataEntity.SpecialAngleListEntity.class));
                        }
                        if (speBean != null) {
                            attentionAdatper.getData().remove(speBean);
                            // The same conversion runs in the other direction for an unfollowed
                            // member.
                            attentionNoAdatper.getData().add(JsonUtil.parseJsonToBean(JsonUtil.parseMapToJson(speBean),
                                    ChatAttentionBean.DataEntity.PurListEntity.class));
                        }
                        // Both adapters are refreshed because each success changes both lists.
                        attentionAdatper.notifyDataSetChanged();
                        attentionNoAdatper.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(response.body().getMsg() + "");
                    }
                }
            }

            @Override
            public void onFailure(Call<MessageInfoBean> call, Throwable t) {
                // A network failure only prints the stack trace; the user sees no message, and
                // both lists stay as they were.
                t.printStackTrace();
            }
        });

    }
}

/*
 * Lists the approval steps of one request in a three-column grid and lets the logged-in user
 * decide on a pending step that is their own. startAction passes the request in the intent, and
 * initView reads it, builds the adapter and arrow decoration, then fetches the steps. The fetch
 * callback puts a local header entry with status "-1" first, then the fetched steps, into list,
 * which the adapter was also built with. Each row's layout follows its status, and the decision
 * buttons call editForApprovel, which posts the choice and closes the screen on HTTP 200. The next
 * approver arrives through an RxBus key that onDestroy unregisters.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.functions.Action1;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.ApprovelDataBean;
import elredor.yingdongkeji.com.threeti.Bean.Approvel_processBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.MessageInfoBean;
import elredor.yingdongkeji.com.threeti.Bean.request.ContactInfoEntity;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.requestinterface.ApiService;
import elredor.yingdongkeji.com.threeti.utils.DialogUtils;
import elredor.yingdongkeji.com.threeti.utils.JsonUtil;
import elredor.yingdongkeji.com.threeti.utils.RetrofitUtils;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.utils.TimeUtils;

/**
 * 审批流程接收数据类
 */
public class ApprovalProcessActicity extends BaseActivity {

    @BindView(R.id.approvel_rcv)
    RecyclerView approvelRcv;

    CommonRecyclerAdapter adapter;
    /**
     * The same list object the adapter was built with; the fetch callback appends to it.
     */
    List<Approvel_processBean.DataEntity> list = new ArrayList<>();
    /**
     * The request under approval; the header row and the position-0 click read from it instead of
     * from a list item.
     */
    ApprovelDataBean.DataEntity dataEntity;
    /**
     * Set by the RxBus callback when a contact is picked; the approve-and-pass button takes the
     * next user id from it.
     */
    private ContactInfoEntity nextPersonBean;
    /**
     * These three are filled from the intent in initView and sent with the fetch and every
     * decision; they stay empty when reading the intent throws first.
     */
    private String approvelId = "";
    private String isInOrg = "";
    private String status = "";

    /**
     * The extra key "DataEntity" must match the key initView reads with getSerializableExtra.
     */
    public static void startAction(Activity activity, ApprovelDataBean.DataEntity dataEntity) {
        Intent intent = new Intent(activity, ApprovalProcessActicity.class);
        intent.putExtra("DataEntity", dataEntity);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_approval_process;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Any exception here, such as an empty resource list, is printed and swallowed; fields not
        // yet assigned keep their empty defaults, so the fetch may run with an empty approveId.
        try {
            dataEntity = (ApprovelDataBean.DataEntity) getIntent().getSerializableExtra("DataEntity");
            approvelId = dataEntity.getResourceList().get(0).getApproveId();
            isInOrg = dataEntity.getIsInOrg();
            status = dataEntity.getStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Gives later reads of dataEntity an object even when the extra is missing.
        if (dataEntity == null) {
            dataEntity = new ApprovelDataBean.DataEntity();
        }

        initAdapter();
        // Three columns; together with icon_iv and isShowArrow this forms rows of three steps.
        approvelRcv.setLayoutManager(new GridLayoutManager(this, 3));
        approvelRcv.setHasFixedSize(true);
        approvelRcv.setItemAnimator(new DefaultItemAnimator());
        approvelRcv.setAdapter(adapter);
        // MDecoration draws the arrow_under image below each row that has another row after it.
        approvelRcv.addItemDecoration(new MDecoration(this, R.mipmap.arrow_under));
        // Both fetch callbacks close this dialog.
        DialogUtils.getInstance().showloadviewdailog(this);
        GetApperovelProgressData(approvelId);
    }

    private void initAdapter() {

        adapter = new CommonRecyclerAdapter<Approvel_processBean.DataEntity>(this, R.layout.item_approval_process, list) {

            @Override
            public int getLayoutResId(Approvel_processBean.DataEntity item, int position) {
                int res;
                // Status "-1" is the local header entry, "0" a pending step, "1" and "2" finished
                // steps; unknown values fall back to the header layout. For "0" only a step whose
                // user id equals the logged-in user's gets the layout with input and buttons.
                switch (item.getStatus()) {
                    case "-1":
                        res = R.layout.item_approval_process;
                        break;
                    case "0":
                        if (item.getUserId().equals(LocalDataPackage.getInstance().getUserId())) {
                            res = R.layout.item_approval_choose;
                        } else {
                            res = R.layout.item_approval_process_ispass;
                        }
                        break;
                    case "1":
                    case "2":
                        res = R.layout.item_approval_process_ispass;
                        break;
                    default:
                        res = R.layout.item_approval_process;
                        break;

                }
                return res;
            }

            @Override
            public void onUpdate(BaseAdapterHelper helper, Approvel_processBean.DataEntity item, int position) {

                // Must branch the same way as getLayoutResId, since each case looks up view ids
                // that exist only in the layout picked there.
                switch (item.getStatus()) {
                    case "-1":
                        TextView approvel_first_time = helper.getView(R.id.approvel_first_time);
                        TextView approvel_first_person = helper.getView(R.id.approvel_first_person);
                        TextView approvel_first_type = helper.getView(R.id.approvel_first_type);
                        TextView approvel_first_title = helper.getView(R.id.approvel_first_title);
                        TextView approvel_first_content = helper.getView(R.id.approvel_first_content);

                        // The header row shows the request from dataEntity, not the item; the
                        // creation time is parsed as a long and formatted by TimeUtils.
                        approvel_first_time.setText(TimeUtils.transferLongToYearMonthDay(Long.valueOf(dataEntity.getCreateTime())));
                        approvel_first_person.setText(dataEntity.getOrgShortName() + "-" + dataEntity.getDepartmentName() + "-" + dataEntity.getApplyUserName());
                        String type1 = dataEntity.getLevelTypeOne();
                        String type2 = dataEntity.getLevelTypeTwo();
                        String type3 = dataEntity.getLevelTypeThree();
                        // Missing level types become empty strings so "null" never shows; e.g.
                        // types A, null and C give "A    C".
                        if (type1 == null || type1.isEmpty()) {
                            type1 = "";
                        }
                        if (type2 == null || type2.isEmpty()) {
                            type2 = "";
                        }
                        if (type3 == null || type3.isEmpty()) {
                            type3 = "";
                        }
                        approvel_first_type.setText(type1 + "  " + type2 + "  " + type3);
                        approvel_first_title.setText(dataEntity.getTitle());
                        approvel_first_content.setText(dataEntity.getContent());
                        break;

                    case "0":
                        //审核人
                        if (item.getUserId().equals(LocalDataPackage.getInstance().getUserId())) {
                            // Shows the step's person and its duration in days for the logged-in
                            // user's own pending step, then wires four views to one shared
                            // listener.
                            TextView person = helper.getView(R.id.approvel_person);
                            person.setText(list.get(position).getOrgName() + "-" + list.get(position).getDepartmentName() + "-" + list.get(position).getUserName());
                            TextView time = helper.getView(R.id.approvel_time);
                            time.setText(list.get(position).getDuration() + "天");
                            EditText mindContent = helper.getView(R.id.approvel_mind);
                            TextView selectNextPerson = helper.getView(R.id.approvel_selectnextperson);
                            TextView trueNextPerson = helper.getView(R.id.approvel_tvtrue_person);
                            TextView trueOver = helper.getView(R.id.approvel_tvtrue_over);
                            TextView falseBohui = helper.getView(R.id.approvel_tvfalse);
                            View.OnClickListener onClickListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // One listener serves all four views and branches on the
                                    // clicked id.
                                    switch (v.getId()) {
                                        case R.id.approvel_selectnextperson:
                                            //选择下一步接收人
                                            int type = 1;
                                            //选择了联系人后根据此标记回调
                                            final String callbackKey = "approvel_choose" + type;

                                            //注册回调
                                            RxBus.getInstance().register(callbackKey)
                                                    .subscribe(new Action1<Object>() {
                                                        @Override
                                                        public void call(Object o) {
                                                            // The posted object is treated as an ArrayList of
                                                            // ContactInfoEntity; only its first entry becomes
                                                            // nextPersonBean, and a null or empty list leaves
                                                            // the earlier pick in place.
                                                            ArrayList<ContactInfoEntity> list =
                                                                    (ArrayList<ContactInfoEntity>) o;
                                                            if (list != null && list.size() != 0) {
                                                                nextPersonBean = list.get(0);
                                                            }
                                                            if (nextPersonBean != null) {
                                                                selectNextPerson.setText(nextPersonBean.getUserName());
                                                            }
                                                        }
                                                    });

                                            //跳转联系人界面
                                            ChooseContactActivity.startAction(ApprovalProcessActicity.this, "approvelSelectPerson", type,
                                                    callbackKey);
                                            break;
                                        case R.id.approvel_tvtrue_person:
                                            // Approve and pass on: a picked person with a
                                            // non-empty user id is needed, otherwise a toast is
                                            // shown and nothing is sent.
                                            String userId = "";
                                            if (nextPersonBean != null) {
                                                userId = nextPersonBean.getUeeId();
                                            }
                                            if (userId.isEmpty()) {
                                                ToastUtils.showShort("下一步联系人不能为空");
                                                break;
                                            }
                                            // agree "Y", isEnd "N", with the next user's id.
                                            editForApprovel("Y", approvelId, mindContent.getText().toString(), "N", isInOrg, userId, status);
                                            break;
                                        case R.id.approvel_tvtrue_over:
                                            // Approve and end the flow: agree "Y", isEnd "Y", no
                                            // next user.
                                            editForApprovel("Y", approvelId, mindContent.getText().toString(), "Y", isInOrg, "", status);
                                            break;
                                        case R.id.approvel_tvfalse:
                                            // Reject: agree "N", isEnd "Y", no next user.
                                            editForApprovel("N", approvelId, mindContent.getText().toString(), "Y", isInOrg, "", status);
                                            break;
                                    }
                                }
                            };
                            selectNextPerson.setOnClickListener(onClickListener);
                            trueNextPerson.setOnClickListener(onClickListener);
                            trueOver.setOnClickListener(onClickListener);
                            falseBohui.setOnClickListener(onClickListener);


                        } else {
                            //不是审批人
                            TextView person = helper.getView(R.id.item_approvel_person);
                            // Someone else's pending step is read-only: person, days, their
                            // content if any and the approvel_wait image.
                            EditText mind = helper.getView(R.id.item_approvel_mind);
                            TextView time = helper.getView(R.id.approvel_time);
                            time.setText(list.get(position).getDuration() + "天");
                            ImageView statusImg = helper.getView(R.id.item_approvel_statusimg);
                            person.setText(list.get(position).getOrgName() + "-" + list.get(position).getDepartmentName() + "-" + list.get(position).getUserName());
                            if (list.get(position).getContent() != null) {
                                mind.setText(list.get(position).getContent().toString());
                            }
                            statusImg.setImageResource(R.mipmap.approvel_wait);
                        }

                        break;
                    // Steps "1" and "2" bind the same views and differ only in the status image,
                    // approva_pass or approvel_bohui.
                    case "1":
                        TextView person = helper.getView(R.id.item_approvel_person);
                        EditText mind = helper.getView(R.id.item_approvel_mind);
                        ImageView statusImg = helper.getView(R.id.item_approvel_statusimg);
                        TextView time = helper.getView(R.id.approvel_time);
                        time.setText(list.get(position).getDuration() + "天");
                        person.setText(list.get(position).getOrgName() + "-" + list.get(position).getDepartmentName() + "-" + list.get(position).getUserName());
                        mind.setText(list.get(position).getContent() != null ? list.get(position).getContent().toString() : "");
                        statusImg.setImageResource(R.mipmap.approva_pass);
                        break;
                    case "2":
                        TextView person1 = helper.getView(R.id.item_approvel_person);
                        EditText mind1 = helper.getView(R.id.item_approvel_mind);
                        ImageView statusImg1 = helper.getView(R.id.item_approvel_statusimg);
                        TextView time1 = helper.getView(R.id.approvel_time);
                        time1.setText(list.get(position).getDuration() + "天");
                        person1.setText(list.get(position).getOrgName() + "-" + list.get(position).getDepartmentName() + "-" + list.get(position).getUserName());
                        mind1.setText(list.get(position).getContent() != null ? list.get(position).getContent().toString() : "");
                        statusImg1.setImageResource(R.mipmap.approvel_bohui);
                        break;
                }

                // icon_iv is reset to visible first because row views are reused, then hidden at
                // the end of each three-item row and on the last item; e.g. with 5 items,
                // positions 2 and 4 hide it.
                helper.getView(R.id.icon_iv).setVisibility(View.VISIBLE);
                if ((position + 1) % 3 == 0) {
                    helper.getView(R.id.icon_iv).setVisibility(View.INVISIBLE);
                }
                if (position + 1 == list.size()) {
                    helper.getView(R.id.icon_iv).setVisibility(View.INVISIBLE);
                }
                // Only the header row opens the request details.
                if (position == 0) {
                    helper.getView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dataEntity != null) {
                                ApprovelDetailsActivity.startAction(ApprovalProcessActicity.this, dataEntity);
                            }
                        }
                    });
                }

            }
        };
    }

    @Override
    protected void initListener() {


    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must equal the key built when registering, "approvel_choose" plus type 1.
        RxBus.getInstance().unregister("approvel_choose" + 1);
    }

    /**
     * The response data is expected as an object with keys "0", "1", and so on up to its length
     * minus one, each holding an array of steps; e.g. {"0":[a],"1":[b,c]} gives list [header, a,
     * b, c].
     */
    private void GetApperovelProgressData(String id) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Map<String, String> map = new HashMap<>();
        map.put("approveId", id);
        Call<Approvel_processBean> call = apiService.getApprovelScheduleData(map);
        call.enqueue(new Callback<Approvel_processBean>() {
            @Override
            public void onResponse(Call<Approvel_processBean> call, Response<Approvel_processBean> response) {
                DialogUtils.getInstance().closeloadViewDilog();
                // Only HTTP 200 fills the list; any other code leaves the grid empty once the
                // dialog closes.
                if (response.code() == 200) {

                    // The header entry goes first, so position 0 is always the request itself.
                    Approvel_processBean.DataEntity entity = new Approvel_processBean.DataEntity();
                    entity.setStatus("-1");
                    list.add(entity);
                    try {
                        Object object = response.body().getData();
                        // The data is turned back into JSON text so org.json can walk it by key.
                        String jsons = JsonUtil.parseMapToJson(object);
                        JSONObject jsonObject = new JSONObject(jsons);
                        for (int i = 0; i < jsonObject.length(); i++) {
                            // A missing key throws JSONException, which ends the walk; entries
                            // already added stay in list, but addAll and the refresh are skipped.
                            JSONArray jsonArray = (JSONArray) jsonObject.get(i + "");
                            if (jsonArray != null && jsonArray.length() != 0)
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    // Each element is parsed on its own, and a null result is
                                    // dropped.
                                    Approvel_processBean.DataEntity bean = JsonUtil.parseJsonToBean(jsonArray.get(j).toString(), Approvel_processBean.DataEntity.class);
                                    if (bean != null) {
                                        list.add(bean);
                                    }
                                }

                        }
                        adapter.addAll(list);
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<Approvel_processBean> call, Throwable t) {
                DialogUtils.getInstance().closeloadViewDilog();
            }
        });
    }

    /**
     * 审批
     */
    private void editForApprovel(String agree, String approveId, String content, String
            isEnd, String isInOrg, String nextUserid, String status) {
        // Posts one decision, in which agree and isEnd are "Y"/"N" flags and nextUserId is sent
        // only when non-empty; the loading dialog opened here is closed in both callbacks.
        DialogUtils.getInstance().showloadviewdailog(this);
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Map<String, String> map = new HashMap<>();
        map.put("agree", agree);
        map.put("approveId", approveId);
        map.put("content", content);
        map.put("isEnd", isEnd);
        map.put("isInOrg", isInOrg);
        if (!nextUserid.isEmpty()) {
            map.put("nextUserId", nextUserid);
        }

        map.put("status", status);
        map.put("projectId", LocalDataPackage.getInstance().getProjectId());
        // userId is the same LocalDataPackage value that getLayoutResId compares against to find
        // the user's own step.
        map.put("userId", LocalDataPackage.getInstance().getUserId());
        Call<MessageInfoBean> call = apiService.editeForApprovel(map);
        call.enqueue(new Callback<MessageInfoBean>() {
            @Override
            public void onResponse(Call<MessageInfoBean> call, Response<MessageInfoBean> response) {
                DialogUtils.getInstance().closeloadViewDilog();
                // Success finishes the activity, so the grid is not refreshed here.
                if (response.code() == 200) {
                    ToastUtils.showShort("操作成功");
                    finish();
                } else {
                    ToastUtils.showShort("操作失败");
                }
            }

            @Override
            public void onFailure(Call<MessageInfoBean> call, Throwable t) {
                ToastUtils.showShort("操作失败");
                DialogUtils.getInstance().closeloadViewDilog();

            }
        });

    }

    /**
     * 自定义分隔线
     */
    private class MDecoration extends RecyclerView.ItemDecoration {
        Context mContext;
        Drawable mDivider;

        /**
         * The drawable from resId is the arrow; its intrinsic height is both the bottom offset
         * reserved in getItemOffsets and the drawn height.
         */
        public MDecoration(Context context, int resId) {
            mContext = context;
            mDivider = ContextCompat.getDrawable(mContext, resId);
        }


        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            drawVertical(c, parent);
        }

        private void drawVertical(Canvas c, RecyclerView parent) {
            // Saving and restoring the canvas keeps the clip below from affecting other drawing.
            c.save();
            final int left;
            final int right;
            // With clipToPadding set, drawing is clipped to the padded area and the horizontal
            // span stays inside the padding.
            if (parent.getClipToPadding()) {
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();
                c.clipRect(left, parent.getPaddingTop(), right,
                        parent.getHeight() - parent.getPaddingBottom());
            } else {
                left = 0;
                right = parent.getWidth();
            }
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                // mBounds is reused for every child; adding translationY keeps the arrow with a
                // child that is moving.
                parent.getDecoratedBoundsWithMargins(child, mBounds);
                final int bottom = mBounds.bottom + Math.round(ViewCompat.getTranslationY(child));
                final int top = bottom - mDivider.getIntrinsicHeight();
                // Views tagged "false" in getItemOffsets get no arrow.
                if (!child.getTag().equals("false")) {
                    // The arrow is inset by half the child's width on each side and moved 10 px
                    // left; e.g. left 0, right 900 and child width 300 give x from 140 to 750.
                    int wHalf = child.getWidth() / 2;
                    mDivider.setBounds(left + wHalf - 10, top, right - wHalf, bottom);
                    mDivider.draw(c);
                }
            }
            c.restore();
        }

        /**
         * Filled from the adapter's item count on the first offset request made while it is still
         * zero.
         */
        private int mTotalItems;//所有的条目总数
        private final Rect mBounds = new Rect();

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView
                .State state) {
            if (mTotalItems == 0) mTotalItems = parent.getAdapter().getItemCount();
            int currentItemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams())
                    .getViewLayoutPosition();
            // Rows that get an arrow reserve its height below them; the others get no offset and
            // are tagged so onDraw skips them.
            if (isShowArrow(currentItemPosition, mTotalItems)) {
                outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
            } else {
                outRect.set(0, 0, 0, 0);
                view.setTag("false");
            }
        }

        /**
         * 判断当前Position是否显示分隔线。
         */
        private boolean isShowArrow(int currentItemPosition, int totalItems) {
            // i is the 1-based position, and the arrow shows for every item before the last row of
            // three; e.g. 7 items show it at positions 0 to 5 but not 6, while 3 or fewer items
            // never show it.
            boolean isShow = true;
            int i = currentItemPosition + 1;
            if (totalItems <= 3) {
                return false;
            } else if (totalItems > 3 && totalItems <= 6) {
                if (i <= 3) isShow = true;
                else isShow = false;
            } else if (totalItems > 6 && totalItems <= 9) {
                if (i <= 6) isShow = true;
                else isShow = false;
            } else if (totalItems > 9 && totalItems <= 12) {
                if (i <= 9) isShow = true;
                else isShow = false;
            } else if (totalItems > 12 && totalItems <= 15) {
                if (i <= 12) isShow = true;
                else isShow = false;
            }
            return isShow;
        }
    }
}

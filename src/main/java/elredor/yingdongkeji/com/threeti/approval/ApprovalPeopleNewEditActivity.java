/*
 * Screen for editing the ordered list of approvers for one approval. It reads the list, the
 * current approver, the approval id and a status from the launching intent, and shows the
 * approvers in a two-column grid. The user can insert people picked in the contact chooser, delete
 * approvers who are still pending, and drag pending ones into a new order. Inserted people arrive
 * through an RxBus subscription keyed "approvel_oneperson1", and after each insert getAllOrgIds
 * recomputes the per-organisation colour indices and the last-approved marker that the row binder
 * reads. The title's right button either closes the screen or posts the whole list as indexed form
 * fields, then finishes with result 500 on success.
 */
package elredor.yingdongkeji.com.threeti.approval;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.functions.Action1;

import elredor.yingdongkeji.com.threeti.Activity.ChooseContactActivity;
import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.request.ContactInfoEntity;
import elredor.yingdongkeji.com.threeti.Custon.CustomTitle;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.RCImageView;
import elredor.yingdongkeji.com.threeti.requestinterface.ApiService;
import elredor.yingdongkeji.com.threeti.utils.RetrofitUtils;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;
import elredor.yingdongkeji.com.threeti.utils.imageloader.ImageLoaderUtil;

public class ApprovalPeopleNewEditActivity extends BaseActivity {

    RecyclerView recyclerViewApproval;
    CustomTitle customTitle;
    /**
     * Backing list shared by the adapter, the click handlers, the drag callback and the submit.
     * Its order is the approval order sent to the server. initData replaces it wholesale with the
     * intent's "peoples" extra.
     */
    private ArrayList<ApprovalBean.DataBean.ApprovePeopleListBean> approvalPersonList
            = new ArrayList<>();
    private CommonRecyclerAdapter<ApprovalBean.DataBean.ApprovePeopleListBean> adapter;
    /**
     * Approver whose turn it is, taken from the intent. It may be null, and then no row shows the
     * waiting icon.
     */
    private ApprovalBean.DataBean.ApprovePeoplePOEntity currentApprovalPeople;
    int[] randomColors = new int[]{Color.parseColor("#009cff"), Color.parseColor("#ea944c"), Color.parseColor("#5e5ff1"),
            Color.parseColor("#4f9861"), Color.parseColor("#e54c4f"), Color.parseColor("#ac46f2"),
            Color.parseColor("#5ba0f3"), Color.parseColor("#70d256"), Color.parseColor("#8469d5")
    };
    private String approvalId = "";
    private String createTime = "";

    /**
     * Status string from the intent. The values "1" and "2" make the title button close the screen
     * without saving.
     */
    private String approveStatus = "";

    /**
     * Set to true while rows are bound, once a row for the logged-in user has "Y" or "N". This
     * code only ever sets it to true, and once it is set it blocks drag reordering.
     */
    private boolean isApprovaled = false;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_approval_people_edit;
    }

    @Override
    protected void initView() {
        recyclerViewApproval = (RecyclerView) findViewById(R.id.recyclerView_approval);
        customTitle = (CustomTitle) findViewById(R.id.custom_title);
        // Two columns per row, so a drag can move an item up, down, left or right.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerViewApproval.setLayoutManager(layoutManager);
        recyclerViewApproval.addItemDecoration(new STypeDecoration(this));
    }

    @Override
    protected void initData() {
        // The extra replaces the field's initial empty list, so the adapter and every helper below
        // work on the intent's list.
        approvalPersonList = (ArrayList) getIntent().getSerializableExtra("peoples");


        currentApprovalPeople = (ApprovalBean.DataBean.ApprovePeoplePOEntity) getIntent().getSerializableExtra("currentApprovalPeople");
        approvalId = getIntent().getStringExtra("approvalId");
        approveStatus = getIntent().getStringExtra("approveStatus");


        // Runs before the adapter is built, so colour indices and the last-approved flag are in
        // place for the first bind.
        getAllOrgIds();

        adapter = new CommonRecyclerAdapter<ApprovalBean.DataBean.ApprovePeopleListBean>(this, R.layout.item_approval_edit_people, approvalPersonList) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, ApprovalBean.DataBean.ApprovePeopleListBean item, final int position) {
                // Falls back to the user name when the real name is empty.
                if (TextUtils.isEmpty(item.getTrueName())) {
                    helper.setText(R.id.tv_name, item.getUserName());
                } else {
                    helper.setText(R.id.tv_name, item.getTrueName());
                }
                helper.setText(R.id.tv_org_name, item.getOrgName());
                helper.setText(R.id.tv_department_name,
                        TextUtils.isEmpty(item.getDepartmentName()) ? "" : item.getDepartmentName());

                RCImageView head = helper.getView(R.id.photo);
                ImageView imageViewState = helper.getView(R.id.img_people_approval_state);

                imageViewState.setVisibility(View.VISIBLE);
                ImageLoaderUtil.getInstance().loadImage(item.getMainPic(), head);
                head.setStrokeWidth(0);

                // Only pending ("O") approvers can be removed. DeletePeopleClick checks the same
                // rule again on click.
                if (item.getAgree().equalsIgnoreCase("O")) {
                    helper.setVisible(R.id.iv_delete_shenpiren, true);
                } else {
                    helper.setVisible(R.id.iv_delete_shenpiren, false);
                }

                // The add button shows on every pending row and on the row getLast marked as the
                // last decided one. This lets new people be inserted anywhere after the decided
                // part of the chain.
                if (item.getAgree().equalsIgnoreCase("O")) {
                    helper.setVisible(R.id.img_add_new_people, true);
                } else {
                    helper.setVisible(R.id.img_add_new_people, false);
                    if (item.isLastApprovalPerson()) {
                        helper.setVisible(R.id.img_add_new_people, true);
                    } else {
                        helper.setVisible(R.id.img_add_new_people, false);
                    }
                }

                if (TextUtils.isEmpty(item.getAgree())) {
                    imageViewState.setImageResource(R.drawable.ic_approval_not);
                } else {
                    // Codes are matched case-sensitively: "O" is pending, "Y" agreed, "N" refused,
                    // and anything else shows the not-yet icon. A pending row shows the waiting
                    // icon only when its userId equals the current approver's.
                    switch (item.getAgree()) {
                        case "O":
                            if (currentApprovalPeople != null) {
                                if (currentApprovalPeople.getUserId().equals(item.getUserId())) {
                                    imageViewState.setImageResource(R.drawable.ic_approval_wait);
                                } else {
                                    imageViewState.setImageResource(R.drawable.ic_approval_not);
                                }
                            } else {
                                imageViewState.setImageResource(R.drawable.ic_approval_not);
                            }
                            break;
                        case "Y":
                            imageViewState.setImageResource(R.drawable.ic_approval_agree);
                            // isApprovaled is set only when a decided row of the logged-in user is
                            // bound, so the flag depends on that row having been bound.
                            if (item.getUserId().equals(LocalDataPackage.getInstance().getUserId())) {
                                isApprovaled = true;
                            }
                            break;
                        case "N":
                            imageViewState.setImageResource(R.drawable.ic_approval_refuse);
                            if (item.getUserId().equals(LocalDataPackage.getInstance().getUserId())) {
                                isApprovaled = true;
                            }
                            break;
                        default:
                            imageViewState.setImageResource(R.drawable.ic_approval_not);
                            break;
                    }
                }

                // Both listeners act on the bound item, not on its position: a drag only notifies
                // a move, so the position captured here can be stale.
                helper.setOnClickListener(R.id.img_add_new_people, new AddPeopleClick(position, item));
                helper.setOnClickListener(R.id.iv_delete_shenpiren, new DeletePeopleClick(position, item));

            }
        };
        recyclerViewApproval.setHasFixedSize(true);
        recyclerViewApproval.setAdapter(adapter);

        // Attaches drag reordering. The rules for which rows may move are in MyDragCall.onMove.
        ItemTouchHelper helper = new ItemTouchHelper(new MyDragCall());
        helper.attachToRecyclerView(recyclerViewApproval);
    }


    /**
     * Removes a pending approver from the list; for decided ones it only shows a toast. The bean
     * is removed by object match, because List.remove(Object) uses equals, so the stored position
     * is not used.
     */
    class DeletePeopleClick implements View.OnClickListener {
        private int position;
        private ApprovalBean.DataBean.ApprovePeopleListBean approvePeopleBean;

        public DeletePeopleClick(int position, ApprovalBean.DataBean.ApprovePeopleListBean approvePeopleBean) {
            this.position = position;
            this.approvePeopleBean = approvePeopleBean;
        }

        @Override
        public void onClick(View v) {

            if (!approvePeopleBean.getAgree().equalsIgnoreCase("O")) {
                ToastUitl.showShort("已经审批过的不可以删除");
            } else {
                approvalPersonList.remove(approvePeopleBean);
                // Refreshes the grid from the changed list.
                adapter.replaceAll(approvalPersonList);
            }
        }
    }

    /**
     * Opens the contact chooser and, when the chooser posts the picked contacts, inserts them
     * right after the clicked approver.
     */
    class AddPeopleClick implements View.OnClickListener {
        private int position;
        private ApprovalBean.DataBean.ApprovePeopleListBean approvePeopleBean;

        public AddPeopleClick(int position, ApprovalBean.DataBean.ApprovePeopleListBean approvePeopleBean) {
            this.position = position;
            this.approvePeopleBean = approvePeopleBean;
        }

        @Override
        public void onClick(View v) {
            int type = 1;
            // The key becomes "approvel_oneperson1". The subscription is made before the contact
            // chooser starts, so the result posted under this key is received. It is dropped after
            // the first delivery, and one left by a chooser closed without a choice is dropped
            // first.
            final String callbackKey = "approvel_oneperson" + type;
            RxBus.getInstance().unregister(callbackKey);
            RxBus.getInstance().register(callbackKey)
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object data) {
                            // The chooser posts an ArrayList of ContactInfoEntity. A null payload
                            // leaves the list unchanged but still ends the subscription.
                            ArrayList<ContactInfoEntity> personList = (ArrayList<ContactInfoEntity>) data;
                            ArrayList<ApprovalBean.DataBean.ApprovePeopleListBean> convertPeopleList = new ArrayList<>();
                            if (personList != null) {
                                for (ContactInfoEntity entity : personList) {
                                    convertPeopleList.add(getOneAddedPerson(entity));
                                }
                                // Inserts after the clicked bean's current index, which follows
                                // any drags. Example: for the list [A(Y), B(O)], pressing add on A
                                // and picking C gives indexOf(A) = 0, so C goes in at 1 and the
                                // list becomes [A, C, B]. If the bean is no longer in the list,
                                // indexOf returns -1 and the new people go first.
                                approvalPersonList.addAll(approvalPersonList.indexOf(approvePeopleBean) + 1, dropRepart(approvalPersonList, convertPeopleList));
                                // Recomputes colour indices and the last-approved flag for the
                                // grown list before the grid is refreshed.
                                getAllOrgIds();
                                adapter.replaceAll(approvalPersonList);
                            }
                            RxBus.getInstance().unregister(callbackKey);
                        }
                    });
            ChooseContactActivity.startAction(ApprovalPeopleNewEditActivity.this,
                    "approvelSelectPerson", type, callbackKey);
        }

    }

    /**
     * Filters the newly picked people in place and returns the same list. It first removes entries
     * whose toString matches any existing entry's toString, then entries whose toString equals the
     * logged-in user's id. Both loops walk backwards, so removing an item never shifts one not yet
     * checked. Example: old [A, B] and new [B, C] give [C].
     */
    private ArrayList<ApprovalBean.DataBean.ApprovePeopleListBean> dropRepart(ArrayList<ApprovalBean.DataBean.ApprovePeopleListBean> oldData, ArrayList<ApprovalBean.DataBean.ApprovePeopleListBean> newData) {
        for (int i = newData.size() - 1; i >= 0; i--) {
            for (int j = 0; j < oldData.size(); j++) {
                if (oldData.get(j).toString().equals(newData.get(i).toString())) {
                    newData.remove(newData.get(i));
                    break;
                }
            }
        }

        for (int i = newData.size() - 1; i >= 0; i--) {
            if (newData.get(i).toString().equals(LocalDataPackage.getInstance().getUserId())) {
                newData.remove(newData.get(i));

            }
        }
        return newData;
    }

    /**
     * Builds a pending approver ("O", status "0") for this approval from a picked contact, using
     * the contact's ueeId as userId and its user name as trueName. createTime is stamped with the
     * current epoch millis, stored as a string field and parsed back to a long. Later submits send
     * it as beginTime.
     */
    protected ApprovalBean.DataBean.ApprovePeopleListBean getOneAddedPerson(ContactInfoEntity contactInfoEntity) {
        createTime = new Date().getTime() + "";

        ApprovalBean.DataBean.ApprovePeopleListBean approvePeopleListBean = new ApprovalBean.DataBean.ApprovePeopleListBean();
        approvePeopleListBean.setApproveId(approvalId);
        approvePeopleListBean.setUserId(contactInfoEntity.getUeeId());
        approvePeopleListBean.setTrueName(contactInfoEntity.getUserName());
        approvePeopleListBean.setAgree("O");
        approvePeopleListBean.setStatus("0");
        approvePeopleListBean.setOrgId(contactInfoEntity.getOrgId());
        approvePeopleListBean.setOrgName(contactInfoEntity.getOrgName());
        approvePeopleListBean.setMainPic(contactInfoEntity.getMainPic());
        approvePeopleListBean.setCreateTime(Long.parseLong(createTime));

        return approvePeopleListBean;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        // Routes the title's right image to this activity's onClick.
        customTitle.setmRightImgOnclick(this);
    }

    @Override
    protected void onDestroy() {
        // Drops any subscription still waiting on the chooser, using the same key AddPeopleClick
        // builds with type 1. This way no result is delivered into a destroyed screen.
        RxBus.getInstance().unregister("approvel_oneperson" + 1);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_title_right:
                // Statuses "1" and "2" make this button a plain close. Otherwise the list must be
                // non-empty before it is sent.
                if (approveStatus.equals("1") || approveStatus.equals("2")) {
                    finish();
                } else {

                    if (approvalPersonList.size() == 0) {
                        ToastUitl.showShort("请至少选择一个审批人");
                        return;
                    }
                    editApprovePeopleList();
                }

                break;
        }
    }

    /**
     * 获取审批人的所有组织id，并按组织设置颜色序号
     */
    private List<String> getAllOrgIds() {
        Map<Integer, String> idMap = new HashMap<>();
        List<String> idList = new ArrayList<>();

        for (int i = 0; i < approvalPersonList.size(); i++) {
            ApprovalBean.DataBean.ApprovePeopleListBean approvePeopleListBeanBeanCurrent
                    = approvalPersonList.get(i);
            idMap.put(i, approvePeopleListBeanBeanCurrent.getOrgId());
        }
        // Collapses duplicate org ids. The HashSet gives each distinct id an index in its
        // iteration order, not in order of first appearance. Example: org ids [a, b, a] become two
        // ids with indices 0 and 1, and rows 0 and 2 share one index.
        Set<String> set = new HashSet<>(idMap.values());
        for (String s : set) {
            idList.add(s);
        }
        for (int i = 0; i < idList.size(); i++) {
            getSameIdList(idList.get(i), i);
        }

        // getLast runs after colouring, so each call also refreshes the flag that the add button
        // reads.
        getLast();
        return idList;
    }


    /**
     * 标记最后一个已审批的人（其后为未审批的人）
     */
    private void getLast() {
        // Marks the first decided row whose next row is pending. Example: agree codes [Y, N, O, O]
        // mark index 1. If every row is pending, nothing is marked. If the last row is decided,
        // reading index i+1 throws and the catch ends the search. Flags set by earlier calls are
        // not cleared.
        try {
            for (int i = 0; i < approvalPersonList.size(); i++) {
                if (!approvalPersonList.get(i).getAgree().equalsIgnoreCase("O")
                        && approvalPersonList.get(i + 1).getAgree().equalsIgnoreCase("O")
                        ) {
                    approvalPersonList.get(i).setLastApprovalPerson(true);
                    break;
                }
            }
        } catch (IndexOutOfBoundsException e) {

        }
    }

    /**
     * Gives the colour index `index` to every approver whose orgId equals id.
     */
    private void getSameIdList(String id, int index) {
        for (int i = 0; i < approvalPersonList.size(); i++) {
            ApprovalBean.DataBean.ApprovePeopleListBean approvePeopleListBeanBeanCurrent
                    = approvalPersonList.get(i);
            if (id.equals(approvePeopleListBeanBeanCurrent.getOrgId())) {
                approvePeopleListBeanBeanCurrent.setColorIndex(index);
            }
        }
    }


    /**
     * Drag-only callback. It enables moves in all four grid directions and passes 0 as the swipe
     * flags, so onSwiped is not triggered.
     */
    class MyDragCall extends ItemTouchHelper.Callback {

        //绑定动作发生的方向  标识让什么样的方向可以触发卡片可以移动
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
            int move = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;

            return makeMovementFlags(move, 0);
        }

        //在选中的条目从你的位置移动到我的位置时会触发这个方法
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
            //开始位置
            int form = holder.getAdapterPosition();
            //结束位置
            int to = target.getAdapterPosition();

            // A move is accepted only when both the dragged row and the row it passes over are
            // pending and the logged-in user has not decided. Returning false leaves the dragged
            // row where it is.
            boolean canDrag = false;

            if (approvalPersonList.get(form).getAgree().equals("O") && approvalPersonList.get(to).getAgree().equals("O")) {
                canDrag = true;

                if (isApprovaled) {
                    canDrag = false;
                    ToastUitl.showShort("您已经审批过，不可以交换顺序");
                } else {
                    // The list is reordered before notifyItemMoved, so later clicks, indexOf and
                    // the submit all see the new order.
                    CollectionsUtil.swap(approvalPersonList, form, to);
                    //同时将对应的数据源进行移动

                    adapter.notifyItemMoved(form, to);
                }

            } else {
                canDrag = false;
                ToastUitl.showShort("已经审批过的不可以交换顺序");
            }
            return canDrag;
        }

        //在侧滑删除的时候会触发

        @Override
        public void onSwiped(RecyclerView.ViewHolder holder, int direction) {

        }
    }

    /**
     * Sends the whole list as form fields keyed by index, such as approvePeopleList[0].userId and
     * approvePeopleList[1].userId, plus approveId. List order becomes index order, which carries
     * the drag order to the server. checkNull turns null or empty values into empty strings.
     */
    private void editApprovePeopleList() {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);

        final Map<String, String> map = new HashMap<>();

        for (int i = 0; i < approvalPersonList.size(); i++) {
            map.put("approvePeopleList[" + i + "].approveId", checkNull(approvalPersonList.get(i).getApproveId()));
            map.put("approvePeopleList[" + i + "].userId", checkNull(approvalPersonList.get(i).getUserId()));
            map.put("approvePeopleList[" + i + "].trueName", checkNull(approvalPersonList.get(i).getTrueName()));
            map.put("approvePeopleList[" + i + "].agree", checkNull(approvalPersonList.get(i).getAgree()));
            map.put("approvePeopleList[" + i + "].content", checkNull(approvalPersonList.get(i).getContent()));

            map.put("approvePeopleList[" + i + "].isEnd", checkNull(approvalPersonList.get(i).getIsEnd()));
            map.put("approvePeopleList[" + i + "].status", checkNull(approvalPersonList.get(i).getStatus()));
            map.put("approvePeopleList[" + i + "].orgId", checkNull(approvalPersonList.get(i).getOrgId()));
            map.put("approvePeopleList[" + i + "].departmentId", checkNull(approvalPersonList.get(i).getDepartmentId()));
            map.put("approvePeopleList[" + i + "].userName", checkNull(approvalPersonList.get(i).getUserName()));

            map.put("approvePeopleList[" + i + "].departmentName", checkNull(approvalPersonList.get(i).getDepartmentName()));
            map.put("approvePeopleList[" + i + "].orgName", checkNull(approvalPersonList.get(i).getOrgName()));
            map.put("approvePeopleList[" + i + "].mainPic", checkNull(approvalPersonList.get(i).getMainPic()));
            // beginTime is the create time, formatted from epoch millis by
            // TimeUtils.millis2String.
            map.put("approvePeopleList[" + i + "].beginTime", checkNull(TimeUtils.millis2String(approvalPersonList.get(i).getCreateTime())));
        }

        map.put("approveId", approvalId);

        Call<ApprovalPeopleEditBean> responseCall = apiService.editApprovePeopleListForAndroid(map);

        // enqueue runs the request asynchronously. Retrofit on Android delivers the callbacks on
        // the main thread, so the toasts and finish run there.
        responseCall.enqueue(new Callback<ApprovalPeopleEditBean>() {
            @Override
            public void onResponse(Call<ApprovalPeopleEditBean> call, Response<ApprovalPeopleEditBean> response) {

                // Success needs both the outer code and the inner data code to be 200. Only then
                // is result 500 returned to the caller and the screen closed.
                if (response.body() != null && response.body().getCode() == 200
                        && response.body().getData() != null && response.body().getData().getCode() == 200
                        ) {
                    ToastUitl.showShort("审批人更新成功");
                    setResult(500);
                    finish();

                } else {
                    ToastUitl.showShort("审批人更新失败");
                }
            }

            @Override
            public void onFailure(Call<ApprovalPeopleEditBean> call, Throwable t) {

                // Network or conversion failures show the generic network error string, and the
                // screen stays open so the user can retry.
                ToastUitl.showShort(getResources().getString(R.string.error_net_string));
            }
        });
    }

    /**
     * Maps both null and "" to "", so no form field is sent as null.
     */
    private String checkNull(String rawString) {
        return TextUtils.isEmpty(rawString) ? "" : rawString;
    }

}

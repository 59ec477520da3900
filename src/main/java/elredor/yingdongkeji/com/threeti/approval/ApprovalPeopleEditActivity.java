/*
 * Lets the user edit the approver list of a new approval in a two-column grid, then send it back.
 * initData copies the extra "peoples" into approvalPersonList, the list that backs the adapter.
 * Every change (delete, insert after a row, drag) edits that list and then rebinds through
 * replaceAll, because each row's click handlers keep the position they were bound at. An insert
 * goes out to ChooseContactActivity and comes back through an RxBus subscription on a fixed key,
 * which both the subscription itself and onDestroy unregister. The right title icon posts this
 * same list on "editPeople" and finishes.
 */
package elredor.yingdongkeji.com.threeti.approval;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;

import java.util.ArrayList;
import java.util.Collections;

import rx.functions.Action1;

import elredor.yingdongkeji.com.threeti.Activity.ChooseContactActivity;
import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.request.ContactInfoEntity;
import elredor.yingdongkeji.com.threeti.Custon.CustomTitle;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.RCImageView;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;
import elredor.yingdongkeji.com.threeti.utils.imageloader.ImageLoaderUtil;

/**
 * 新建审批时编辑审批人：删除、拖动排序、在某人之后插入。extra "peoples" 为已选审批人，
 * 点右上角把编辑后的名单以 RxBus "editPeople" 发回并关闭。审批尚未提交，不请求服务器。
 */
public class ApprovalPeopleEditActivity extends BaseActivity {

    RecyclerView recyclerViewApproval;
    CustomTitle customTitle;
    /**
     * The only source of the grid's order. The adapter, the drag callback and the result all use
     * this instance.
     */
    private ArrayList<ContactInfoEntity> approvalPersonList = new ArrayList<>();
    private CommonRecyclerAdapter<ContactInfoEntity> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_approval_people_pick_edit;
    }

    @Override
    protected void initView() {
        recyclerViewApproval = (RecyclerView) findViewById(R.id.approval_people_pick_rv);
        customTitle = (CustomTitle) findViewById(R.id.approval_people_pick_title);
        recyclerViewApproval.setLayoutManager(new GridLayoutManager(this, 2));
    }

    @Override
    protected void initData() {
        // Entries are added to the activity's own list. A missing extra leaves it empty, and
        // confirming then stops at the toast.
        ArrayList<ContactInfoEntity> peoples = (ArrayList<ContactInfoEntity>) getIntent().getSerializableExtra("peoples");
        if (peoples != null) {
            approvalPersonList.addAll(peoples);
        }
        adapter = new CommonRecyclerAdapter<ContactInfoEntity>(this, R.layout.item_approval_edit_people, approvalPersonList) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, ContactInfoEntity item, final int position) {
                helper.setText(R.id.tv_name, item.getUserName());
                helper.setText(R.id.tv_org_name, item.getOrgName());
                helper.setText(R.id.tv_department_name,
                        TextUtils.isEmpty(item.getDepartmentName()) ? "" : item.getDepartmentName());
                RCImageView head = helper.getView(R.id.photo);
                ImageLoaderUtil.getInstance().loadImage(item.getMainPic(), head);
                // Stroke width 0 draws the avatar without a border.
                head.setStrokeWidth(0);
                // 还没有审批状态
                helper.setVisible(R.id.img_people_approval_state, false);
                helper.setVisible(R.id.iv_delete_shenpiren, true);
                helper.setVisible(R.id.img_add_new_people, true);
                helper.setOnClickListener(R.id.iv_delete_shenpiren, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position was captured at bind time. Removing and then calling replaceAll
                        // rebinds every row so the rest get their new positions. For example,
                        // deleting index 1 of [A,B,C] leaves [A,C], and C's buttons then use
                        // position 1.
                        approvalPersonList.remove(position);
                        adapter.replaceAll(approvalPersonList);
                    }
                });
                // A new listener on each bind, carrying this row's position.
                helper.setOnClickListener(R.id.img_add_new_people, new AddPeopleClick(position));
            }
        };
        recyclerViewApproval.setAdapter(adapter);
        // MyDragCall turns on drag only, so rows can be reordered but not swiped away.
        new ItemTouchHelper(new MyDragCall()).attachToRecyclerView(recyclerViewApproval);
    }

    @Override
    protected void initListener() {
        customTitle.setmLeftImgOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The activity's onClick handles the right icon.
        customTitle.setmRightImgOnclick(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onDestroy() {
        // Same key that AddPeopleClick registers. This drops a subscription still waiting when the
        // screen closes before any contact comes back.
        RxBus.getInstance().unregister("approvel_oneperson" + 1);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_title_right:
                // An empty list is refused with a toast, and the screen stays open.
                if (approvalPersonList.size() == 0) {
                    ToastUitl.showShort("请至少选择一个审批人");
                    return;
                }
                // Posts approvalPersonList itself, in the order currently shown, so receivers get
                // this instance.
                RxBus.getInstance().post("editPeople", approvalPersonList);
                finish();
                break;
        }
    }

    /**
     * 在第 position 个审批人之后插入选中的人（单选），去掉已在名单里的和自己
     */
    class AddPeopleClick implements View.OnClickListener {
        /**
         * Index of the row whose add button was clicked; new people go right after it.
         */
        private int position;

        AddPeopleClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            final String callbackKey = "approvel_oneperson" + 1;
            // Any earlier subscription on the key is cleared first, so repeated clicks leave one
            // listener and the insert happens once, after this row.
            RxBus.getInstance().unregister(callbackKey);
            RxBus.getInstance().register(callbackKey).subscribe(new Action1() {
                @Override
                public void call(Object data) {
                    ArrayList<ContactInfoEntity> personList = (ArrayList<ContactInfoEntity>) data;
                    if (personList != null) {
                        // Inserts at position + 1. When position is the last index, this equals
                        // the size and appends. For example, [A,B,C] with a click on B (1) and D
                        // chosen gives [A,B,D,C].
                        approvalPersonList.addAll(position + 1, dropRepart(approvalPersonList, personList));
                        adapter.replaceAll(approvalPersonList);
                    }
                    // One-shot: unregistered after the first answer, whether or not the list was
                    // null.
                    RxBus.getInstance().unregister(callbackKey);
                }
            });
            // Opens the contact picker with the same callback key the subscription above waits on.
            ChooseContactActivity.startAction(ApprovalPeopleEditActivity.this, "approvelSelectPerson", 1, callbackKey);
        }
    }

    /**
     * Returns the newData entries to keep. An entry is dropped when its toString() equals the
     * current user's id, or equals the toString() of any entry already in oldData. New entries are
     * not compared with each other, so two equal ones in newData both pass. For example, old [A,B]
     * and new [B,C,self] give [C].
     */
    private ArrayList<ContactInfoEntity> dropRepart(ArrayList<ContactInfoEntity> oldData, ArrayList<ContactInfoEntity> newData) {
        ArrayList<ContactInfoEntity> result = new ArrayList<>();
        for (ContactInfoEntity entity : newData) {
            boolean repeat = entity.toString().equals(LocalDataPackage.getInstance().getUserId());
            for (ContactInfoEntity old : oldData) {
                if (old.toString().equals(entity.toString())) {
                    repeat = true;
                    break;
                }
            }
            if (!repeat) {
                result.add(entity);
            }
        }
        return result;
    }

    class MyDragCall extends ItemTouchHelper.Callback {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
            // All four directions, because the rows sit in two columns and a drag can move
            // sideways as well as up and down.
            int move = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            // Swipe flags are 0, so swiping is off and onSwiped has nothing to do.
            return makeMovementFlags(move, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
            int from = holder.getAdapterPosition();
            int to = target.getAdapterPosition();
            // Swaps the two entries in the backing list before notifying, so the data matches the
            // grid after each step of the drag.
            Collections.swap(approvalPersonList, from, to);
            adapter.notifyItemMoved(from, to);
            // Returning true accepts the move each time the dragged row passes a target.
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder holder, int direction) {

        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // 重新绑定，使各行的点击位置与新顺序一致
            adapter.replaceAll(approvalPersonList);
        }
    }
}

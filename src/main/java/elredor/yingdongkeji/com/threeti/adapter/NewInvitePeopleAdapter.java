/*
 * Shows invitees with their invite state on item_new_invite_person rows through BaseQuickAdapter.
 * State 0 shows a clickable delete icon, states 1 to 3 show status icons, and states 2 and 3 also
 * show an error message. filterWrongData trims the list down to entries whose state is neither 0
 * nor 1. saveWrongData hands the current list, with the project id, to SaveErrorPeopleUtil.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.InviterBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.SaveErrorPeopleUtil;

public class NewInvitePeopleAdapter extends BaseQuickAdapter<InviterBean, BaseViewHolder> {
    SaveErrorPeopleUtil saveErrorPeopleUtil;

    public NewInvitePeopleAdapter(@Nullable List<InviterBean> data) {
        super(R.layout.item_new_invite_person, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final InviterBean item) {

        helper.setText(R.id.tv_phone_number, item.getMobile());
        helper.setText(R.id.tv_phone_people, item.getName());
        if (TextUtils.isEmpty(item.getName())) {
            helper.setGone(R.id.tv_phone_people, false);
        } else {
            helper.setGone(R.id.tv_phone_people, true);
        }
        //根据状态设置item
        switch (item.getState()) {
            // A state outside 0 to 3 matches no case and sets no icon, so the view keeps whatever
            // image it last had.
            case 0:
                helper.setImageResource(R.id.img_invite_state, R.drawable.icon_gray_delete);
                // Only state 0 registers the state icon as clickable.
                helper.addOnClickListener(R.id.img_invite_state);
                break;
            case 1:
                helper.setImageResource(R.id.img_invite_state, R.drawable.contacts_duigou);
                break;
            case 2:
                helper.setImageResource(R.id.img_invite_state, R.drawable.contacts_wen_dui);
                break;
            case 3:
                helper.setImageResource(R.id.img_invite_state, R.drawable.contacts_weohao);
                break;
        }

        // Entries with any other state, including values outside 0 to 3, show the error line.
        if (item.getState() == 0 || item.getState() == 1) {
            helper.setGone(R.id.tv_wrong_reason, false);
        } else {
            helper.setGone(R.id.tv_wrong_reason, true);

            helper.setText(R.id.tv_wrong_reason, item.getErrorMessage());

        }
        // The call icon is clickable on every row.
        helper.addOnClickListener(R.id.img_call_phone);

    }

    //过滤掉状态为0和1的项，只保留出错项
    public void filterWrongData() {
        // Walks backwards so that removing an entry does not shift the ones not yet checked. For
        // example, states [0, 2, 1] lose index 2, keep index 1 and lose index 0, leaving [2].
        for (int i = mData.size() - 1; i >= 0; i--) {
            if (mData.get(i).getState() == 0 || mData.get(i).getState() == 1) {
                mData.remove(i);
            }
        }
        notifyDataSetChanged();
    }

    //缓存发出错误情况
    public void saveWrongData() {
        // Saves the list as it is now, so after filterWrongData only the error entries are stored.
        // The project id comes from LocalDataPackage.
        saveErrorPeopleUtil = new SaveErrorPeopleUtil(mContext);
        saveErrorPeopleUtil.saveErrorPerson(LocalDataPackage.getInstance().getProjectId(), mData);
    }
}

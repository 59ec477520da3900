/*
 * Shows invite results per phone number on item_invite_failed rows through BaseQuickAdapter. Type
 * "0" gives a success row. Any other type gives a retry button and shows the error message. Taps
 * on the retry button, the call icon and the delete icon are reported through the library's
 * child-click listener for the screen to handle.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.InvitePhoneName;
import elredor.yingdongkeji.com.threeti.R;

public class NewInviteFailedAdapter extends BaseQuickAdapter<InvitePhoneName, BaseViewHolder> {
    public NewInviteFailedAdapter(@Nullable List<InvitePhoneName> data) {
        super(R.layout.item_invite_failed, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final InvitePhoneName item) {


        // getType must not be null, because a switch on a null String throws NullPointerException.
        // "1" and unknown types share the retry look.
        switch (item.getType()) {
            case "0":
                helper.setImageResource(R.id.img_invite_state, R.drawable.icon_gray_duigou);
                //邀请成功
                helper.setText(R.id.tv_invite_state, "\u9080\u8bf7\u6210\u529f");
                helper.setTextColor(R.id.tv_invite_state, mContext.getResources().getColor(R.color.color_969696));
                helper.setBackgroundRes(R.id.tv_invite_state, R.color.white);
                break;
            case "1":
            default:
                helper.setImageResource(R.id.img_invite_state, R.drawable.contacts_tanhao);
                helper.setText(R.id.tv_invite_state, "\u91cd\u65b0\u9080\u8bf7");
                helper.setTextColor(R.id.tv_invite_state, mContext.getResources().getColor(R.color.white));
                helper.setBackgroundRes(R.id.tv_invite_state, R.drawable.btn_round_blue);
                // Only the retry style registers tv_invite_state as clickable.
                helper.addOnClickListener(R.id.tv_invite_state);

                break;

        }
        helper.setText(R.id.tv_phone_number, item.getUserd_phone());
        helper.setText(R.id.tv_phone_people, item.getUserdName());
        // setGone with false hides the view and with true shows it, so an empty name removes the
        // name line.
        if (TextUtils.isEmpty(item.getUserdName())) {
            helper.setGone(R.id.tv_phone_people, false);
        } else {
            helper.setGone(R.id.tv_phone_people, true);
        }
        // Uses the same test as the switch case "0". Success rows hide the reason line; other rows
        // show getMsg.
        if (TextUtils.equals(item.getType(), "0")) {
            helper.setGone(R.id.tv_wrong_reason, false);
        } else {
            helper.setGone(R.id.tv_wrong_reason, true);

            helper.setText(R.id.tv_wrong_reason, item.getMsg());

        }
        // Registered on every row, whatever its type.
        helper.addOnClickListener(R.id.img_call_phone);
        helper.addOnClickListener(R.id.img_delete_invite_record);


    }
}

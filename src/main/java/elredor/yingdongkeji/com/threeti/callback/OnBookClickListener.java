/*
 * Receives taps on the parts of a member entry: phone, log, avatar, view, chat icon and nickname.
 * Each tap passes the tapped BookMemberBean, and the view tap also passes a type string.
 */
package elredor.yingdongkeji.com.threeti.callback;

import elredor.yingdongkeji.com.threeti.Bean.BookMemberBean;

public interface OnBookClickListener {
    void onPhoneClick(BookMemberBean bean);

    void onLogClick(BookMemberBean bean);

    void onAvatarClick(BookMemberBean bean);

    void onLookClick(String type, BookMemberBean bean);

    void onChatIconClick(BookMemberBean bean);

    void onNickNameClick(BookMemberBean bean);
}

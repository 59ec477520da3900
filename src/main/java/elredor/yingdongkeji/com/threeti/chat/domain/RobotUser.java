/*
 * Chat user whose username is always lowercased before the parent receives it.
 */
package elredor.yingdongkeji.com.threeti.chat.domain;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser{

    public RobotUser(String username) {
        super(username.toLowerCase());
    }
}

package elredor.yingdongkeji.com.threeti.Fragment;

import android.app.Fragment;

/**
 * 蓝圈
 *
 */
public class LogPageFramentA  extends Fragment {
}

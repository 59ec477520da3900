/*
 * Empty activity subclass that adds nothing to AppCompatActivity.
 */
package elredor.yingdongkeji.com.threeti.Bean;

import android.support.v7.app.AppCompatActivity;

public class RiZhiXiangQing extends AppCompatActivity {
}

/*
 * Shows the activity_folder_info layout and nothing more; no intent extras or saved state are
 * read.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import elredor.yingdongkeji.com.threeti.R;

public class FileInfoActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_folder_info);
    }
}

/*
 * Takes content shared in from another app and resolves its URI to a file path with the inherited
 * getRealPathFromUri. If a file exists at that path, it wraps the file's name and path in a
 * FileBean and hands it to gotoWorkChainFolderActivity; otherwise it falls back to startApp.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import java.io.File;

import elredor.yingdongkeji.com.threeti.Bean.FileBean;

public class ShareFileActivity extends ExternalFilesBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // EXTRA_STREAM carries the URI of the shared content, which is cast to Uri before path
        // resolution.
        Parcelable parcelable = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        Uri uri = (Uri) parcelable;
        String path = getRealPathFromUri(this,uri);
        File file = new File(path);
        if (file.exists()){
            FileBean fileBean = new FileBean();
            fileBean.setName(file.getName());
            fileBean.setFilePath(path);
            gotoWorkChainFolderActivity(fileBean);
        }else {
            startApp();
        }
    }
}

/*
 * Downloads an APK through DownloadUtil into the app's downloads folder and mirrors progress onto
 * an optional ProgressBar. On success it opens the file with the system installer. A download
 * failure or a missing installer shows an error toast.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.ProgressBar;

import java.io.File;

/**
 * 版本更新：下载新版安装包（进度显示在更新对话框的进度条上），下载完成后打开安装
 */
public class UpdateManager {

    private final Context context;
    private final String downloadUrl;
    private final String apkName;

    /**
     * @param downloadUrl 安装包地址
     * @param apkName     保存的安装包名（不含 .apk）
     */
    public UpdateManager(Context context, String downloadUrl, String apkName) {
        this.context = context;
        this.downloadUrl = downloadUrl;
        this.apkName = apkName;
    }

    private File saveDir() {
        // getExternalFilesDir returns null when shared storage is unavailable; the fallback is a
        // Download folder under internal files, and it is not created here.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        return dir;
    }

    /**
     * 开始下载，progressBar 为 null 时不显示进度
     */
    public void showDownloadDialog(final ProgressBar progressBar) {
        if (progressBar != null) {
            progressBar.setMax(100);
            progressBar.setProgress(0);
        }
        // The file name is apkName plus ".apk", and the path is resolved again on every call.
        DownloadUtil.get().download(downloadUrl, saveDir().getPath(), apkName + ".apk", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                installApk(file);
            }

            @Override
            public void onDownloading(int progress) {
                if (progressBar != null) {
                    // The progress values are expected in 0 to 100, matching the setMax above.
                    progressBar.setProgress(progress);
                }
            }

            @Override
            public void onDownloadFailed(Exception e) {
                ToastUitl.showToastWithImg("下载失败，请稍后重试", ToastUitl.ImgType.ERROR);
            }
        });
    }

    private void installApk(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The package-archive MIME type routes the file to the system package installer.
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUitl.showToastWithImg("无法打开安装包", ToastUitl.ImgType.ERROR);
        }
    }
}

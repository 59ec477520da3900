/*
 * Renders one row per NewLogMultiBean in a single shared item layout, with the icon, text and
 * download behaviour chosen by the integer type passed in. Type 3 shows an mp3 icon, type 4 shows
 * a position icon picked from a flag, and type 5 shows a format-based icon with the name and size.
 * For types 3 and 5 with downloading enabled, a missing local file is fetched into the log
 * directory while a progress view on the row shows its progress. The progress view is tagged with
 * its item so that late download callbacks only update a row that still shows that item.
 */
package elredor.yingdongkeji.com.threeti.newlog;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.List;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.ProgressImgView;
import elredor.yingdongkeji.com.threeti.utils.DownloadUtil;
import elredor.yingdongkeji.com.threeti.utils.FileUtils;
import elredor.yingdongkeji.com.threeti.utils.FormatUtils;

public class NewCurrencyAdapter extends BaseQuickAdapter<NewLogMultiBean, BaseViewHolder> {

    /**
     * Read on every bind; any value other than 3, 4 or 5 leaves the row's text and icon as the
     * layout provides them.
     */
    private int type;
    /**
     * When false, no file check or download happens and the progress view's visibility is not
     * changed.
     */
    private boolean needDownload = false;
    String filePath;
    public NewCurrencyAdapter(int type, @Nullable List<NewLogMultiBean> data, boolean needDownload, boolean showInList) {
        super(R.layout.item_new_log_audio, data);
        this.type = type;
        this.needDownload = needDownload;
        // When showInList is set, a list of 4 items is cut to a view of its first item, so only
        // one row appears; mData then shares storage with the caller's list.
        if (showInList && data.size() > 1) {
            mData = data.subList(0, 1);
        }
        // The log directory path is read again before each download, so this initial value is only
        // a starting default.
        filePath = FileUtils.getLogFile().getPath();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final NewLogMultiBean item) {
        final DownloadUtil downloadUtil = DownloadUtil.get();
        // The delete icon in the shared layout is always hidden here, whatever the type.
        helper.setVisible(R.id.iv_delete_audio, false);
        final ProgressImgView progress_view = helper.getView(R.id.progress_view);
        // Tagging with the item's identity lets the download callbacks below check that a recycled
        // view has not been rebound to another item.
        progress_view.setTag(R.id.progress_view, item);
        switch (type) {
            case 3:
                helper.setText(R.id.tv_audio_name, item.getName());
                helper.setImageResource(R.id.iv_main_voice, R.mipmap.file_icon_mp3);
                // A download starts only when the file, named by the item's name, is absent from
                // the log directory; if it already exists the progress view is hidden.
                if (needDownload) {
                    filePath = FileUtils.getLogFile().getPath();
                    File file = new File(filePath, item.getName());
                    if (file.exists()) {
                        progress_view.setVisibility(View.GONE);
                    } else {
                        progress_view.setVisibility(View.VISIBLE);
                        downloadUtil.download(item.getUrl(), filePath, item.getName(), new DownloadUtil.OnDownloadListener() {

                            @Override
                            public void onDownloadSuccess(File file) {
                                // Hands the item's url and size together with the saved local file
                                // to notifyDiaryService.
                                FileUtils.notifyDiaryService(item.getUrl(), item.getSize(), file);
                            }

                            @Override
                            public void onDownloading(int progress) {
                                // Progress goes to the view captured at bind time, only while
                                // it still shows this item.
                                if (progress_view.getTag(R.id.progress_view) == item) {
                                    progress_view.setProgress(progress);
                                }
                            }

                            @Override
                            public void onDownloadFailed(Exception e) {
                            }
                        });
                    }
                }
                break;
            case 4:
                helper.setText(R.id.tv_audio_name, item.getName());
                // An empty flag and "Y" both give the current-position icon; any other value, for
                // example "N", gives the set-position icon.
                if (TextUtils.isEmpty(item.getIsCurrentMap())) {
                    helper.setImageResource(R.id.iv_main_voice, R.drawable.icon_current_position);
                } else {
                    if (TextUtils.equals(item.getIsCurrentMap(), "Y")) {
                        helper.setImageResource(R.id.iv_main_voice, R.drawable.icon_current_position);
                    } else {
                        helper.setImageResource(R.id.iv_main_voice, R.drawable.icon_set_position);
                    }
                }
                // Positions never download, so the progress view is hidden to clear any state left
                // by a recycled row.
                progress_view.setVisibility(View.GONE);
                break;
            case 5:
                String fileType = item.getUrl();
                // The item's url is passed as the file-type argument of initIcon, together with
                // the name.
                FormatUtils.initIcon((ImageView) helper.getView(R.id.iv_main_voice), item.getName(), fileType);
                // Name and size are joined with one space, for example "plan.pdf" and "2MB" give
                // "plan.pdf 2MB".
                helper.setText(R.id.tv_audio_name, item.getName() + " " + item.getSize());
                if (needDownload) {
                    filePath = FileUtils.getLogFile().getPath();
                    File file = new File(filePath, item.getName());
                    if (file.exists()) {
                        progress_view.setVisibility(View.GONE);
                    } else {
                        progress_view.setVisibility(View.VISIBLE);
                        // Same existence check, download and identity-guarded progress as the mp3
                        // branch, but with a format-based icon.
                        downloadUtil.download(item.getUrl(), filePath, item.getName(), new DownloadUtil.OnDownloadListener() {

                            @Override
                            public void onDownloadSuccess(File file) {
                                FileUtils.notifyDiaryService(item.getUrl(), item.getSize(), file);
                            }

                            @Override
                            public void onDownloading(int progress) {
                                if (progress_view.getTag(R.id.progress_view) == item) {
                                    progress_view.setProgress(progress);
                                }
                            }

                            @Override
                            public void onDownloadFailed(Exception e) {
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * Returns "" for null or empty input and keeps up to 11 characters plus "..", so a
     * 13-character "abcdefghijklm" becomes "abcdefghijk..".
     */
    private String max8(String content) {
        if (TextUtils.isEmpty(content)) {
            content = "";
        } else {
            if (content.length() > 11) {
                content = content.substring(0, 11) + "..";
            }
        }
        return content;
    }
}

/*
 * Binds media entries into cells, loads a preview image through Glide and, when needDownload is
 * set, fetches each file into the log folder behind a progress overlay. type picks the preview
 * source: 1 loads getUrl(), and 2 loads getContent() and adds a play icon. In list mode at most
 * three entries are shown, and position 2 loses its right border. convert() and startDownload()
 * share the same completeness check and the filePath field, and the progress view's tag ties
 * progress callbacks to the item currently bound to that view.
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
import elredor.yingdongkeji.com.threeti.utils.GlideImgManager;

public class CurrencyAdapter extends BaseQuickAdapter<NewLogMultiBean, BaseViewHolder> {

    /**
     * Log-folder path; overwritten on every download-enabled bind and every startDownload call.
     */
    String filePath;

    private int type = 0;
    private boolean needDownload = false;
    private boolean showInList = false;

    public CurrencyAdapter(int type, @Nullable List<NewLogMultiBean> data, boolean needDownload, boolean showInList) {
        super(R.layout.item_new_log, data);
        this.type = type;
        this.needDownload = needDownload;
        this.showInList = showInList;
        // With five entries in list mode, mData becomes a subList view holding positions 0 to 2 of
        // the caller's list; three or fewer entries are kept as given.
        if (showInList && data.size() > 3) {
            mData = data.subList(0, 3);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, NewLogMultiBean item) {
        ProgressImgView progress_view = helper.getView(R.id.progress_view);
        // The reusable progress view is tagged with this item so that progress from a download
        // started for an earlier item it displayed is ignored.
        progress_view.setTag(R.id.progress_view, item);
        switch (type) {
            case 1:
                helper.setVisible(R.id.img_middle, false);
                // setGone with false removes the name from layout, so the text set below is not
                // shown, while setVisible(false) on img_middle keeps its space.
                helper.setGone(R.id.tv_name, false);
                GlideImgManager.loadNoScaleType(mContext, item.getUrl(), R.drawable.img_pic_n, R.drawable.img_pic_n, (ImageView) helper.getView(R.id.iv_main_pic));
                helper.setText(R.id.tv_name, item.getName());
                break;
            //视频
            case 2:
                helper.setVisible(R.id.img_middle, true);
                helper.setGone(R.id.tv_name, false);
                helper.setImageResource(R.id.img_middle, R.drawable.icon_play_button);
                GlideImgManager.loadNoScaleType(mContext, item.getContent(), R.drawable.img_pic_n, R.drawable.img_pic_n, (ImageView) helper.getView(R.id.iv_main_pic));
                helper.setText(R.id.tv_name, item.getName());
                break;
            default:
                break;
        }
        if (needDownload) {//需要下载
            filePath = FileUtils.getLogFile().getPath();
            File file = new File(filePath, item.getName());
            String size = item.getSize();
            // The download is skipped only when the file exists and its getPrintSize text equals
            // the stored size string exactly. Any mismatch, such as a partial file, starts a new
            // download to the same name.
            if (file.exists() && FileUtils.getPrintSize(file.length()).equals(size)) {//判断文件是否已经下载
                progress_view.setVisibility(View.GONE);
            } else {
                progress_view.setVisibility(View.VISIBLE);
                DownloadUtil downloadUtil = DownloadUtil.get();
                // Every bind of an item without a complete file starts another download call; on
                // success the URL, size and saved file are passed to FileUtils.notifyDiaryService.
                downloadUtil.download(item.getUrl(), filePath, item.getName(), new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        FileUtils.notifyDiaryService(item.getUrl(), item.getSize(), file);
                    }

                    @Override
                    public void onDownloading(int progress) {
                        // This is an identity test: once the view has been recycled to another
                        // item, the tag no longer matches and the bar is left alone.
                        if (progress_view.getTag(R.id.progress_view) == item) {
                            progress_view.setProgress(progress);
                        }
                    }

                    @Override
                    public void onDownloadFailed(Exception e) {
                    }
                });

                // The image at getContent() is saved beside the file as "cover_" plus the name,
                // only when the main file was missing and the content string is non-empty; its
                // callbacks do nothing.
                if (!TextUtils.isEmpty(item.getContent())) {//有背景图片及下载背景图片
                    downloadUtil.download(item.getContent(), filePath, "cover_" + item.getName(), new DownloadUtil.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess(File file) {

                        }

                        @Override
                        public void onDownloading(int progress) {
                        }

                        @Override
                        public void onDownloadFailed(Exception e) {
                        }
                    });
                }
            }
        }
    }

    /**
     * Runs the same completeness check and download for the item at position in mData, without the
     * cover image. It does not set the tag, so progress appears only if convert() already tagged
     * this holder's view with the same item.
     */
    public void startDownload(BaseViewHolder helper, int position) {
        NewLogMultiBean item = mData.get(position);
        filePath = FileUtils.getLogFile().getPath();
        File file = new File(filePath, item.getName());
        ProgressImgView progress_view = helper.getView(R.id.progress_view);
        String size = item.getSize();
        if (file.exists() && FileUtils.getPrintSize(file.length()).equals(size)) {//判断文件是否已经下载
            progress_view.setVisibility(View.GONE);
        } else {
            progress_view.setVisibility(View.VISIBLE);
            DownloadUtil downloadUtil = DownloadUtil.get();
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

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (showInList) {
            // Positions 2, 5, 8 and so on drop the right border and the rest keep it; because list
            // mode holds at most three entries, only position 2 is affected.
            if (position % 3 == 2) {
                holder.setGone(R.id.view_right_border, false);
            } else {
                holder.setGone(R.id.view_right_border, true);
            }
        }
    }
}

/*
 * Lists the entries of a folder, folders and files alike, each with its name, relative creation
 * time, size and a type icon. In select mode each non-folder row shows a check box. The shared
 * child-click handler keeps at most one file selected, tracking both the chosen FileBean and the
 * ImageView currently showing the check so that the old check can be cleared. getImageData
 * separately collects the URLs of the image files.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import elredor.yingdongkeji.com.threeti.Bean.FileBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.FormatEnum;
import elredor.yingdongkeji.com.threeti.utils.FormatUtils;
import elredor.yingdongkeji.com.threeti.utils.TimeUtils;

public class FolderListAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {
    private static final int unSelectResId = R.drawable.cb_gray_null;
    private static final int selectResId = R.drawable.cb_blue_select;

    /**
     * The check-box view that last showed the selected state. convert reassigns it whenever the
     * selected item's row is bound, and a click resets its image before moving the check to the
     * clicked view.
     */
    private ImageView selectIv;
    private FileBean selectFileBean;

    /**
     * The value is only stored here. Rows change once they are bound again.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    private boolean selectMode;
    private Map<String, FileBean> selectMap;
    private Context context;

    public FileBean getSelectFileBean() {
        return selectFileBean;
    }

    public FolderListAdapter(Context context) {
        super(R.layout.item_folder_lsit);
        this.context = context;
        selectMode = false;
        selectMap = new LinkedHashMap<>();
        setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileBean item) {
        ImageView fileIcon = helper.getView(R.id.fileIcon);
        helper.setText(R.id.fileName, item.getName());
        // A creation time of 0 is treated as unknown, so the row shows an empty time instead of a
        // relative span.
        if (item.getCreateTime() == 0) {
            helper.setText(R.id.fileTime, "");
        } else {
            helper.setText(R.id.fileTime, TimeUtils.getFriendlyTimeSpanByNow(item.getCreateTime()));
        }
        // 文件类型 1 为文件夹，选择模式下只有非文件夹显示选择框
        if (selectMode) {
            // A hidden check box is GONE, so folders cannot be selected. The time and blank views
            // switch visibility opposite to it.
            if (item.getFileType() != 1) {
                helper.getView(R.id.fileSelect).setVisibility(View.VISIBLE);
                helper.getView(R.id.fileTime).setVisibility(View.GONE);
                helper.getView(R.id.fileBlank).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.fileSelect).setVisibility(View.GONE);
                helper.getView(R.id.fileTime).setVisibility(View.VISIBLE);
                helper.getView(R.id.fileBlank).setVisibility(View.VISIBLE);
            }
        } else {
            helper.getView(R.id.fileSelect).setVisibility(View.GONE);
            helper.getView(R.id.fileTime).setVisibility(View.VISIBLE);
            helper.getView(R.id.fileBlank).setVisibility(View.VISIBLE);
        }
        if (item.getFileType() == 1) {
            helper.getView(R.id.fileSize).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.fileSize).setVisibility(View.VISIBLE);
            helper.setText(R.id.fileSize, "(" + item.getSize() + ")");
        }
        setImageResources(fileIcon, item);
        ImageView fileSelect = helper.getView(R.id.fileSelect);
        // This is an identity comparison: only the exact object stored by a click shows as
        // checked, so a reloaded list with equal but new FileBean objects shows no check.
        if (item == selectFileBean) {
            fileSelect.setImageResource(selectResId);
            selectIv = fileSelect;
        } else {
            fileSelect.setImageResource(unSelectResId);
        }
        helper.addOnClickListener(R.id.fileSelect);
    }

    /**
     * 设置ImageView的图片资源
     */
    private void setImageResources(ImageView fileIcon, FileBean item) {
        if (item.getFileType() == 1) {
            fileIcon.setImageResource(FormatEnum.FOLDER.ICON);
        } else {
            FormatUtils.initIcon(fileIcon,item.getName(), item.getUrl());
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.fileSelect) {
            if (selectIv != null) {
                selectIv.setImageResource(unSelectResId);
            }
            selectIv = (ImageView) view;
            selectIv.setImageResource(selectResId);
            // Example: clicking the check box in row 3 clears the old check, marks this one and
            // stores getData().get(3).
            selectFileBean = getData().get(position);
        }
    }
    /**
     * 获得此文件夹下的图片地址
     * @return
     */
    public List<String> getImageData() {
        List<String> imgs = new ArrayList<>();
        for (int i = 0; i < getData().size(); i++) {
            FileBean bean = getData().get(i);
            // Only fileType 2 entries whose name maps to the image format are kept, in list order.
            // Folders (type 1) are skipped.
            if (bean.getFileType() == 2
                    && FormatUtils.getFileType(bean.getName()).equals(FormatEnum.IMG.TYPE)) {
                imgs.add(bean.getUrl());
            }
        }
        return imgs;
    }

}

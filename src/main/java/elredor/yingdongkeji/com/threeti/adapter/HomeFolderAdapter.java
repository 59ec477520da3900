package elredor.yingdongkeji.com.threeti.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DividerItemDecoration;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;

import elredor.yingdongkeji.com.threeti.Activity.FolderListActivity;
import elredor.yingdongkeji.com.threeti.Bean.FileBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.http.HttpListener;
import elredor.yingdongkeji.com.threeti.presenter.FileEnum;
import elredor.yingdongkeji.com.threeti.presenter.HomePresenter;
import elredor.yingdongkeji.com.threeti.utils.FileUtils;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;
import elredor.yingdongkeji.com.threeti.utils.ViewUtils;
import elredor.yingdongkeji.com.threeti.window.AffirmDialog;
import elredor.yingdongkeji.com.threeti.window.CreateFolderDialog;

/**
 * Folder tiles for the home screen. Rows whose id equals FileEnum.NEW are "new folder"
 * placeholders. addFolderData keeps the list size unchanged, and removeItem pads it back up to 8
 * with one placeholder.
 */
public class HomeFolderAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {

    private DividerItemDecoration divider;
    private Context context;
    private PopupWindow popupWindow;
    private String filePath;
    private FileBean saveFile;

    /**
     * The divider is built once here. The caller has to attach it to its RecyclerView through
     * getDivider.
     */
    public HomeFolderAdapter(Context context) {
        super(R.layout.item_home_folder);

        this.context = context;
        divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        Drawable drawable = context.getResources().getDrawable(R.drawable.division);
        divider.setDrawable(drawable);
    }

    public DividerItemDecoration getDivider() {
        return divider;
    }

    /**
     * Placeholders are drawn grey. Every bind also creates the item's local directory if it is
     * missing.
     */
    @Override
    protected void convert(BaseViewHolder helper, FileBean item) {

        int icon = getIcon(item);
        helper.setImageResource(R.id.folderIcon, icon);
        helper.setText(R.id.folderName, item.getName());
        if (item.getId().equals(FileEnum.NEW.getId())) {
            helper.setTextColor(R.id.folderName, Color.parseColor("#999999"));
        } else {
            helper.setTextColor(R.id.folderName, Color.BLACK);
        }

        createFolder(item);
    }

    /**
     * 创建相应的文件夹
     *
     * @param item
     */
    private void createFolder(FileBean item) {
        // Placeholders never get a directory. Real folders are resolved under getXMWJPath with
        // File(parent, child).
        if (!item.getId().equals(FileEnum.NEW.getId())) {
            File file = new File(FileUtils.getXMWJPath(), item.getName());
            if (!file.exists()) {
                file.mkdirs();
            }
        }
    }

    /**
     * 根据文件夹id，获取图标
     *
     * @param item
     * @return
     */
    private int getIcon(FileBean item) {
        int iconId;

        // Ids "127" to "130" and "0x0" each get their own icon. Any other id gets the generic
        // folder icon.
        switch (item.getId()) {
            case "127":
                iconId = R.mipmap.folder_book;
                break;
            case "128":
                iconId = R.mipmap.folder_bjcl;
                break;
            case "129":
                iconId = R.mipmap.folder_key;
                break;
            case "130":
                iconId = R.mipmap.folder_chat;
                break;
            case "0x0":
                iconId = R.mipmap.folder_new;
                break;
            default:
                iconId = R.mipmap.folder_folder;
                break;
        }
        return iconId;
    }

    /**
     * 检测文件夹名称是否存在
     *
     * @param folderName
     * @return
     */
    public boolean exists(String folderName) {
        boolean result = false;
        // Exact, case-sensitive comparison against every name in the list, placeholders included.
        for (FileBean bean : getData()) {
            if (bean.getName().equals(folderName)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * 添加文件夹数据
     */
    public void addFolderData(FileBean bean) {

        // The new folder takes the first placeholder's slot, and the last row is dropped so the
        // size stays the same. Example: 8 rows with placeholders at 5..7; insert at 5 gives 9
        // rows; removing the last gives 8, with placeholders at 6 and 7.
        int index = getFirstNewIndex();

        getData().add(index, bean); //添加数据源
        getData().remove(getData().size() - 1); //删除最后一项
        notifyDataSetChanged();
    }

    /**
     * 查找第一个【新建文件夹】的在 data 里面的 索引
     *
     * @return
     */
    private int getFirstNewIndex() {
        // Used when no placeholder is found, so the bean is inserted at position 7.
        int index = 7;

        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getId().equals(FileEnum.NEW.getId())) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Click handlers are attached only for a non-empty path. removeItem and renameFolder resolve
     * files against this path.
     */
    public void setFilePath(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            this.filePath = filePath;

            setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                    folderListClick(getItem(position));
                }
            });

            setOnItemLongClickListener(new OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    folderListLongClick(view, getItem(position));
                    // Returning true consumes the long press, so the normal click does not fire as
                    // well.
                    return true;
                }
            });
        }
    }

    /**
     * 普通点击操作
     *
     * @param item
     */
    private void folderListClick(FileBean item) {
        if (item.getId().equals(FileEnum.NEW.getId())) {
            createFolder();
        } else {
            // The path is joined by plain concatenation with no separator added, unlike the
            // File(parent, child) form used in createFolder(item).
            item.setFilePath(FileUtils.getXMWJPath() + item.getName());
            Intent intent = new Intent(context, FolderListActivity.class);
            intent.putExtra("filePath", item.getFilePath());
            intent.putExtra("dataBean", item);
            intent.putExtra("saveFile", saveFile);
            context.startActivity(intent);
        }
    }

    /**
     * 长按操作
     *
     * @param view
     * @param item
     */
    private void folderListLongClick(View view, final FileBean item) {
        //初始化的文件夹以及【新建文件夹】禁止编辑
        if (notEdit(item)) return;

        // The y offset of minus the row height shifts the popup up by one row. The field keeps
        // only the latest popup.
        popupWindow = new ViewUtils().showPopwindow((Activity) context, view,
                R.layout.pop_edit_delete_layout,
                0, view.getHeight() * -1, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupClick(view, item);
                    }
                });
    }

    /**
     * 弹出框点击事件
     * <p>
     * 重命名，删除
     *
     * @param v
     */
    private void popupClick(View v, FileBean item) {
        // The popup is closed before acting, so the dialogs that follow are not shown underneath
        // it.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        switch (v.getId()) {
            case R.id.pop_eidt: //重命名
                editDirAction(item);
                break;
            case R.id.pop_delete: //删除
                deleteAction(item);
                break;
            default:
                break;
        }
    }

    /**
     * 删除操作
     *
     * @param item
     */
    private void deleteAction(final FileBean item) {
        AffirmDialog mDialog = new AffirmDialog(context);
        mDialog.setTitle("警告：您正在尝试删除文件");
        mDialog.setMessage("确认要删除 " + item.getName() + " 吗？");
        mDialog.show();

        mDialog.setOnClickListener(new AffirmDialog.OnClickListener() {
            @Override
            public void onAffirm() {
                deleteFile(item);
            }
        });
    }

    /**
     * 删除文件，本地+服务器
     *
     * @param item
     */
    private void deleteFile(final FileBean item) {
        // The local file and the list row are removed only after the server confirms. On failure
        // only a toast is shown and the list is unchanged.
        HomePresenter.deleteFile(item, new HttpListener() {
            @Override
            public void onSucceed(int what, Response<String> strData) {
                removeItem(item);
            }

            @Override
            public void onFailed(int what, String msg) {
                ToastUitl.showToastWithImg(msg, ToastUitl.ImgType.ERROR);
            }
        });
    }

    /**
     * 删除某个item
     * <p>
     * 删除后数量不足 8 个时，补上<新建文件夹>
     *
     * @param item
     */
    private void removeItem(FileBean item) {
        FileUtils.deleteFile(filePath, item.getName());
        getData().remove(item);
        notifyDataSetChanged();

        // At most one placeholder is added per removal. A list that had 8 rows goes back to 8.
        if (getData().size() < 8) {
            FileBean bean = new FileBean();
            bean.setId(FileEnum.NEW.getId());
            bean.setName(FileEnum.NEW.getName());
            addData(bean);
        }
    }

    /**
     * 文件夹更改名字
     *
     * @param item
     */
    private void editDirAction(final FileBean item) {
        CreateFolderDialog mDialogEdit = new CreateFolderDialog(context);
        mDialogEdit.setDefaultContent(item.getName());
        mDialogEdit.setOnCreateFolderListener(new CreateFolderDialog.OnCreateFolderListener() {
            @Override
            public void onFolderName(final String folderName) {
                editFileName(item, folderName);
            }
        });
        mDialogEdit.show();
    }

    /**
     * 文件夹更名，包括本地和服务器
     *
     * @param item
     * @param folderName
     */
    private void editFileName(final FileBean item, final String folderName) {
        // The local rename happens only in onSucceed. No failure handling is added here.
        HomePresenter.editFileName(item, folderName, new HttpListener() {
            @Override
            public void onSucceed(int what, Response<String> strData) {
                renameFolder(item, folderName);
            }
        });
    }

    /**
     * 本地文件夹更名
     * 本地文件夹存在时重命名，不存在时按新名字创建
     *
     * @param item
     * @param folderName
     */
    private void renameFolder(FileBean item, String folderName) {
        File file = new File(filePath, item.getName());
        // The renameTo result is not checked. The item's name is updated whether or not the rename
        // worked.
        if (file.exists()) {
            file.renameTo(new File(filePath, folderName));
        } else {
            File file2 = new File(filePath, folderName);
            if (!file2.exists()) {
                file2.mkdirs();
            }
        }
        item.setName(folderName);
        notifyDataSetChanged();
    }

    /**
     * 初始化的文件夹（关键节点、项目群聊、任务材料、背景资料）禁止修改，并提示；
     * 【新建文件夹】同样禁止修改
     *
     * @param bean
     */
    private boolean notEdit(FileBean bean) {
        boolean value = false;
        // The four built-in folders give a toast. The placeholder is blocked without any message.
        if (bean.getId().equals(FileEnum.KEY_NODE.getId())
                || bean.getId().equals(FileEnum.PROJECT_CHAT.getId())
                || bean.getId().equals(FileEnum.ASSIGNMENT.getId())
                || bean.getId().equals(FileEnum.BACKGROUND.getId())) {
            ToastUitl.showToastWithImg("该文件不可编辑", ToastUitl.ImgType.ERROR);
            value = true;
        } else if (bean.getId().equals(FileEnum.NEW.getId())) {
            value = true;
        }
        return value;
    }

    /**
     * 创建文件夹
     */
    private void createFolder() {
        // New folders are created under getWorkChainRootDir, not getXMWJPath.
        final String filePath = FileUtils.getWorkChainRootDir();
        CreateFolderDialog mCreateFolderDialog = new CreateFolderDialog(context);
        mCreateFolderDialog.setOnCreateFolderListener(new CreateFolderDialog.OnCreateFolderListener() {
            @Override
            public void onFolderName(final String folderName) {
                createFolder(filePath, folderName);
            }
        });
        mCreateFolderDialog.show();
    }

    /**
     * 创建文件夹
     *
     * @param filePath   父级文件夹名
     * @param folderName 创建文件夹名
     */
    private void createFolder(final String filePath, final String folderName) {

        // The duplicate check runs first, and the server is called only when the name is free.
        boolean isFolderExist = HomePresenter.isFolderExists(filePath, folderName, this);
        if (isFolderExist) {
            ToastUitl.showToastWithImg("文件夹已存在", ToastUitl.ImgType.ERROR);
        } else {
            HomePresenter.createFolder(filePath, folderName, new HttpListener() {
                @Override
                public void onSucceed(int what, Response<String> strData) {
                    Log.d(TAG, "onSucceed() called with: what = [" + what + "], strData = [" + strData.get() + "]");

                    ToastUitl.showToastWithImg("创建成功", ToastUitl.ImgType.SUCCESS);
                    // The new folder's id is read as a string from the "data" field of the JSON
                    // response.
                    String fileId = JSON.parseObject(strData.get()).getString("data");
                    FileBean fileBean = new FileBean();
                    fileBean.setName(folderName);
                    fileBean.setId(fileId);

                    addFolderData(fileBean);
                }
            });
        }
    }

    public void setSaveFile(FileBean saveFile) {
        this.saveFile = saveFile;
    }
}

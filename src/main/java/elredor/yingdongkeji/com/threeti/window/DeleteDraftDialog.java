package elredor.yingdongkeji.com.threeti.window;

import android.content.Context;

/**
 * Asks "确定要删除吗？删除后将无法恢复。" before a draft or a log is deleted; "删除" calls the DeleteCallBack's
 * onDelete, "取消" only closes. The dialog can be shown again.
 */
public class DeleteDraftDialog extends AffirmDialog {
    private DeleteCallBack deleteCallBack;

    public DeleteDraftDialog(Context context) {
        super(context);
        setTitle("删除");
        setMessage("确定要删除吗？删除后将无法恢复。");
        setAffirm("删除");
        setOnClickListener(new AffirmDialog.OnClickListener() {
            @Override
            public void onAffirm() {
                if (deleteCallBack != null) {
                    deleteCallBack.onDelete();
                }
            }
        });
    }

    public void setDeleteCallBack(DeleteCallBack deleteCallBack) {
        this.deleteCallBack = deleteCallBack;
    }

    public interface DeleteCallBack {
        void onDelete();
    }
}

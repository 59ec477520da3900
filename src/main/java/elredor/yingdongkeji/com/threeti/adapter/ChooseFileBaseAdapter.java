package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.callback.OnSelectStateListener;

/**
 * Base of the file pick and upload lists: keeps the context, the file list and the listener told
 * when a file is selected or deselected.
 */
public abstract class ChooseFileBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    protected ArrayList<T> mList;
    protected OnSelectStateListener<T> mListener;

    public ChooseFileBaseAdapter(Context ctx, ArrayList<T> list) {
        mContext = ctx;
        mList = list;
    }

    public void setOnSelectStateListener(OnSelectStateListener<T> listener) {
        mListener = listener;
    }

    /**
     * Shows list in place of the current entries. The adapter keeps its own list object.
     */
    public void refresh(List<T> list) {
        ArrayList<T> copy = new ArrayList<T>(list);
        mList.clear();
        mList.addAll(copy);
        notifyDataSetChanged();
    }
}

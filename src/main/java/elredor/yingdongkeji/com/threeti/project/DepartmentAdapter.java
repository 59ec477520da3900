/*
 * Shows one editable row per AddDePartmentEntity, each with an EditText prefilled from the
 * entity's hint and name and a delete button. Text edits and delete clicks are reported to a
 * DepartmentChangeCallback with the row position captured at bind time. The adapter never changes
 * mData itself, so callers update the list and hand it back with setmData. The hasEdit flag, true
 * by default, switches rows between editable (bordered field plus delete button) and read-only
 * (neither). setHasEdit only stores the flag, so rows show the new mode once they are bound again.
 */
package elredor.yingdongkeji.com.threeti.project;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.request.AddDePartmentEntity;
import elredor.yingdongkeji.com.threeti.R;

public class DepartmentAdapter extends RecyclerView.Adapter<DepartmentAdapter.ViewHoder> {
    private Context mContext;
    private boolean hasEdit;
    private List<AddDePartmentEntity> mData;
    private TextView mShowPop;
    private PopupWindow popupWindow;
    private DepartmentChangeCallback callBack;
    public DepartmentAdapter(Context context){
        this.mContext=context;
        hasEdit=true;
    }
    public void setmData(List<AddDePartmentEntity> data){
        this.mData=data;
        notifyDataSetChanged();
    }
    @Override
    public ViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_adddepartment, parent, false);
        // 实例化viewholder
        ViewHoder viewHoder = new ViewHoder(v);
        return viewHoder;
    }

    @Override
    public void onBindViewHolder(final ViewHoder holder, final int position) {
        if(!TextUtils.isEmpty(mData.get(position).getHintText())){
            holder.textView.setHint(mData.get(position).getHintText());
        }

        // The name is set before this bind's TextWatcher is attached below, so filling the row
        // does not report a change through that watcher; the cursor is then moved to the end of
        // the name.
        if (!TextUtils.isEmpty(mData.get(position).getDeaprtMentName())) {
            holder.textView.setText(mData.get(position).getDeaprtMentName());
            holder.textView.setSelection(mData.get(position).getDeaprtMentName().length());
        }
        if(hasEdit){
            holder.mDel.setVisibility(View.VISIBLE);
        }else{
            holder.mDel.setVisibility(View.GONE);
        }
        holder.textView.setEnabled(hasEdit);
        // A background id of 0 clears the background in read-only mode.
        holder.textView.setBackgroundResource(hasEdit?R.drawable.shape_gray_allborder:0);
        // Each bind adds a new watcher carrying this bind's position; the position is not re-read
        // when the text later changes.
        holder.textView.addTextChangedListener(new TextWatcherListener(position));
        // The delete listener is attached only if a callback was set before binding; setting one
        // afterwards affects only rows bound later.
        if (callBack != null) {
            holder.mDel.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   callBack.onDelete(position);
                                               }
                                           }
            );
        }
    }

    @Override
    public void onBindViewHolder(ViewHoder holder, int position, List<Object> payloads) {
        // RecyclerView's default for this overload calls the two-argument bind, so the row is
        // filled before the holder is marked.
        super.onBindViewHolder(holder, position, payloads);
        // holders are never reused, so text listeners added on bind do not pile up
        holder.setIsRecyclable(false);
    }

    public void setHasEdit(boolean hasEdit){
        this.hasEdit=hasEdit;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Null data, before setmData is called, shows an empty list.
        return mData==null?0:mData.size();
    }

    public class ViewHoder extends RecyclerView.ViewHolder {
        private EditText textView;
        private TextView mDel;
        public ViewHoder(View itemView) {
            super(itemView);
            textView = (EditText) itemView.findViewById(R.id.tv_department);
            mDel= (TextView) itemView.findViewById(R.id.tv_department_del);
        }
    }
    /**
     * 设置接口回调。
     *
     */
    public interface DepartmentChangeCallback {
        void onDChanage(int position, String depatMentName);
        void onDelete(int position);
        void onLongClick(View view, int position);
    }

    public void setDepartmentChangeCallback(DepartmentChangeCallback callBack) {
        this.callBack = callBack;
    }

    class TextWatcherListener implements TextWatcher {
        private int position;

        public TextWatcherListener(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text is not reported, so clearing a field leaves the last non-empty name as
            // the callback's latest value.
            if (!TextUtils.isEmpty(s)) {
                if(callBack!=null){
                    callBack.onDChanage(position,s.toString());
                }
            }
        }
    }


}

/*
 * Binds a list of department-name rows, each an EditText whose text is written back into a
 * SparseArray of entities keyed by row position. getView stamps the position into the field's tag
 * before loading the name, so the single text watcher created per inflated row writes to the row
 * that view currently shows. setmData swaps the array and redraws the list, and getCompanyInfo
 * hands the edited array back.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import elredor.yingdongkeji.com.threeti.Bean.request.AddDePartmentEntity;
import elredor.yingdongkeji.com.threeti.R;

public class AddDepartMent extends BaseAdapter {
    private Context mContext;
    private SparseArray<AddDePartmentEntity> mData;
    private DepartmentChanageCallBack departmentInfo;
    private PopupWindow popupWindow;
    private TextView mShowPop;
    private boolean mHasEdit;
    /**
     * Leaves mData null, so the list is empty until setmData is called.
     */
    public AddDepartMent(Context mContext) {
        this.mContext = mContext;
    }

    public AddDepartMent(Context mContext, SparseArray<AddDePartmentEntity> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }


    /**
     * The watchers read this field at each change, so replacing the array here also redirects
     * edits made in rows that are already inflated.
     */
    public void setmData(SparseArray<AddDePartmentEntity> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoder holder = null;
        if (convertView == null) {
            holder = new ViewHoder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_adddepartment, null);
            holder.textView = (EditText) convertView.findViewById(R.id.tv_department);
            holder.textView.addTextChangedListener(new MyTextChangedListener(holder, mData));
            convertView.setTag(holder);
        } else {
            holder = (ViewHoder) convertView.getTag();
        }
        // Set before setText, because setText fires the watcher, which uses the tag to pick the
        // row it writes.
        holder.textView.setTag(position);
        if (!TextUtils.isEmpty(mData.get(position).getDeaprtMentName())) {


            holder.textView.setText(mData.get(position).getDeaprtMentName());
            // Whether the field can take focus comes from the entity's flag, so rows with the flag
            // off cannot be focused for typing.
            holder.textView.setFocusable(mData.get(position).isHasFouce());

        } else {
            holder.textView.setText("");
            holder.textView.setFocusable(mData.get(position).isHasFouce());
        }
        return convertView;
    }

    public SparseArray<AddDePartmentEntity> getCompanyInfo() {
        return mData;
    }


    public class MyTextChangedListener implements TextWatcher {
        public ViewHoder holder;
        public SparseArray<AddDePartmentEntity> mData;

        public MyTextChangedListener(ViewHoder holder, SparseArray<AddDePartmentEntity> mData) {
            this.holder = holder;
            this.mData = mData;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the adapter's current array rather than the one given at construction, which
            // may be null or may since have been replaced by setmData.
            SparseArray<AddDePartmentEntity> mData = AddDepartMent.this.mData;
            if (holder != null && mData != null) {
                int position = (int) holder.textView.getTag();
                if (!mData.get(position).equals(s.toString())) {
                    // A new entity carrying the typed name and the old entity's focus flag
                    // replaces the stored one at this position.
                    AddDePartmentEntity addDePartmentEntity = new AddDePartmentEntity();
                    if (!mData.get(position).isHasFouce()) {
                        addDePartmentEntity.setHasFouce(false);
                    } else {
                        addDePartmentEntity.setHasFouce(true);
                    }
                    addDePartmentEntity.setDeaprtMentName((s.toString()));
                    mData.put(position, addDePartmentEntity);
                }
            }
        }
    }


    public class ViewHoder {
        EditText textView;

    }

    /**
     * Callback shape for passing department names keyed by position.
     */
    public interface DepartmentChanageCallBack {
        public void departmentInfo(SparseArray<String> data);

    }
}

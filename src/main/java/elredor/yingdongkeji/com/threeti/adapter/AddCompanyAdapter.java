/*
 * Binds an editable list of organisations in which each row has a short-name field, a secrecy
 * checkbox and a type picker, and writes each edit straight back into the shared SparseArray of
 * beans keyed by row position. getView inflates a row view once and attaches its listeners. On
 * every bind it then stamps the row position into the views' tags before loading the bean's
 * values, so listeners on a recycled view edit the row it currently shows. Picking a type opens
 * one adapter-wide PopupWindow that dims the activity; choosing an option or closing the popup
 * restores the window and the row icon. Callers read the edited beans back through getComapanInfo.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;

import java.util.HashMap;

import elredor.yingdongkeji.com.threeti.Bean.response.OrgListResponse;
import elredor.yingdongkeji.com.threeti.R;

public class AddCompanyAdapter extends BaseAdapter {
    //选中的checkBox
    private static HashMap<Integer, Boolean> isSelected;
    /**
     * Position of the row whose name field was last touched; stays -1 until a touch happens.
     */
    private int mTouchItemPosition = -1;
    /**
     * Beans keyed by row position from 0 to size-1; getCount, getItem and the listeners all index
     * it by position, so the keys must be contiguous.
     */
    private SparseArray<OrgListResponse.DataBean> mData;
    /**
     * Starts as the very same SparseArray as mData, so writes through either one reach the same
     * beans.
     */
    private SparseArray<OrgListResponse.DataBean> mShowData;
    private SparseArray<OrgListResponse.DataBean> mInoutData;
    private Activity mContext;
    private int count = 0;
    private TextView mPopComany;
    private TextView mPopTeam;
    private TextView mPopOriganization;
    private TextView mPopGoverment;
    private TextView mPopOther;
    /**
     * At most one type popup exists at a time across all rows; the field is null whenever none is
     * open.
     */
    private PopupWindow popupWindow;
    private TextView mShowPop;
    private SparseArray<EditText> editTexts;

    /**
     * Keeps the caller's array itself, so the beans edited through the rows are the caller's own
     * beans.
     */
    public AddCompanyAdapter(Activity mContext, SparseArray<OrgListResponse.DataBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
        mShowData = mData;
        mInoutData = new SparseArray<>();
        editTexts = new SparseArray<>();
    }

    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public static void setIsSelected(HashMap<Integer, Boolean> isSelected, EditText editText) {
        ((Integer) editText.getTag()).intValue();
    }

    @Override
    public int getCount() {
        // A null array gives an empty list instead of failing.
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
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_company, null);
            holder.mEditText = (EditText) convertView.findViewById(R.id.edit_conmpany_name);
            holder.mImage = (TextView) convertView.findViewById(R.id.tv_company);
            holder.mTextView = (TextView) convertView.findViewById(R.id.tv_choose_type);
            holder.showCompany = (CheckBox) convertView.findViewById(R.id.checkbox_is_show_company);
            holder.mIShowCompany = (LinearLayout) convertView.findViewById(R.id.ll_company_show);
            holder.mChooseCompanyType = (LinearLayout) convertView.findViewById(R.id.ll_choose_comany_type);
            // Listeners are attached only when a row view is first inflated; they find their row
            // through the tags set below, not through the position passed here.
            holder.mEditText.addTextChangedListener(new MyTextChangedListener(holder, mData, mShowData));
            holder.showCompany.setOnCheckedChangeListener(new MyCheckBox(holder.showCompany));
            holder.mIShowCompany.setOnClickListener(new MyTextCliclListener(holder.showCompany));
            holder.mChooseCompanyType.setOnClickListener(new MyTextCliclListener(holder.mTextView, holder.mImage));
            // The focus listener stores this position but reads the tag instead, because the view
            // is later rebound to other rows.
            holder.mEditText.setOnFocusChangeListener(new EditextFocusLisrtener(position, holder, mData));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Tags must be set before the checkbox and the text are loaded below: those calls fire the
        // check and text listeners, which use the tag to pick the bean they write to.
        holder.mEditText.setTag(position);
        holder.mTextView.setTag(position);
        holder.showCompany.setTag(position);

        // setChecked fires MyCheckBox only when the state actually changes, and that writes the
        // flag back; e.g. a recycled, checked view bound to a row with null secrecy becomes
        // unchecked, and that row's secrecy becomes "N".
        isChoose(holder.showCompany, mData.get(position).getSecrecy());

        if (!TextUtils.isEmpty(mData.get(position).getShortName())) {
            holder.mEditText.setText(mData.get(position).getShortName());
        } else {
            // Clearing fires afterTextChanged with an empty string, which matches a null or empty
            // stored name, so the bean is left as it is.
            holder.mEditText.getEditableText().clear();
        }
        setIsSelected(getIsSelected(), holder.mEditText);
        // The row's own type, or the layout's prompt, so a recycled view shows no other row's type.
        holder.mTextView.setText(mData.get(position).getType() == null ? "选择类型" : mData.get(position).getType());
        // A new touch listener replaces the previous one on every bind.
        holder.mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                mTouchItemPosition = (int) v.getTag();
                // Returning false lets the EditText still handle the touch for focus and cursor
                // placement.
                return false;
            }
        });


        return convertView;
    }

    /**
     * Only the exact string "Y" checks the box; null or any other value unchecks it.
     */
    private void isChoose(CheckBox checkBox, String isChoose) {
        if ("Y".equals(isChoose)) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
    }

    /**
     * Returns the live array that the rows edit in place, not a snapshot.
     */
    public SparseArray<OrgListResponse.DataBean> getComapanInfo() {
        return mData;
    }


    public class MyTextChangedListener implements TextWatcher {
        public ViewHolder holder;
        public SparseArray<OrgListResponse.DataBean> mData;
        public SparseArray<OrgListResponse.DataBean> mShowData;

        public MyTextChangedListener(ViewHolder holder, SparseArray<OrgListResponse.DataBean> mData, SparseArray<OrgListResponse.DataBean> mShowData) {
            this.holder = holder;
            this.mData = mData;
            this.mShowData = mShowData;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (holder != null && mData != null) {
                // The tag, refreshed on each bind, names the row this reused view shows now.
                int position = (int) holder.mEditText.getTag();
                // The entry is updated only when the text differs from the stored short name.
                String shortName = mData.get(position).getShortName();
                // A null stored name counts as empty, so a blank field over a null name causes no
                // write.
                if (!(shortName == null ? "" : shortName).equals(s.toString())) {
                    // The existing bean keeps its other fields; only the short name changes.
                    OrgListResponse.DataBean dataBean = mData.get(position);
                    dataBean.setShortName(s.toString());
                    mData.put(position, dataBean);


                    // Because mShowData is the same array as mData, this rewrites the same bean,
                    // which ends up with every "..." removed; e.g. typing "AB...C" stores "ABC".
                    OrgListResponse.DataBean dataShowBean = mShowData.get(position);
                    if (s.toString().contains("...")) {
                        String result = s.toString().replace("...", "");
                        dataShowBean.setShortName(result);
                    } else
                        dataShowBean.setShortName(s.toString());
                    mShowData.put(position, dataShowBean);
                }
            }
        }
    }

    public class MyCheckBox implements CheckBox.OnCheckedChangeListener {

        public CheckBox checkBox;

        public MyCheckBox(CheckBox showCompany) {
            checkBox = showCompany;
        }


        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The position comes from the tag, so a reused checkbox updates the row it now shows;
            // unchecked stores "N" and checked stores "Y".
            int position = (int) checkBox.getTag();
            if (!isChecked) {
                mData.get(position).setSecrecy("N");
            } else {
                mData.get(position).setSecrecy("Y");
            }
        }
    }

    /**
     * Plays three roles, chosen by the clicked view's id: opening the type popup, applying a
     * chosen type, and toggling the secrecy checkbox from its surrounding layout.
     */
    public class MyTextCliclListener implements View.OnClickListener {
        private TextView textView;
        private CheckBox mCheckBox;
        private TextView textViewImg;

        /**
         * Used for the type-picker layout and for each popup option; mCheckBox stays null here.
         */
        public MyTextCliclListener(TextView mTextView, TextView textViewImg) {
            this.textView = mTextView;
            this.textViewImg = textViewImg;
        }

        /**
         * Used only for the secrecy layout; textView and textViewImg stay null.
         */
        public MyTextCliclListener(CheckBox showCompany) {

            mCheckBox = showCompany;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_choose_comany_type:
                    showPopWinow();
                    break;
                case R.id.tc_pop_company:
                    // Each option closes the popup, shows its label in the row and saves that
                    // label as the bean's type, finding the row through the type TextView's tag.
                    closePopwindow(mContext, textViewImg);
                    textView.setText(mPopComany.getText().toString());
                    mData.get((int) textView.getTag()).setType(mPopComany.getText().toString());
                    break;
                case R.id.tc_pop_team:
                    closePopwindow(mContext, textViewImg);
                    textView.setText(mPopTeam.getText().toString());
                    mData.get((int) textView.getTag()).setType(mPopTeam.getText().toString());
                    break;
                case R.id.tc_pop_organization:
                    closePopwindow(mContext, textViewImg);
                    textView.setText(mPopOriganization.getText().toString());
                    mData.get((int) textView.getTag()).setType(mPopOriganization.getText().toString());
                    break;
                case R.id.tc_pop_goverment:
                    closePopwindow(mContext, textViewImg);
                    textView.setText(mPopGoverment.getText().toString());
                    mData.get((int) textView.getTag()).setType(mPopGoverment.getText().toString());
                    break;
                case R.id.tc_pop_other:
                    closePopwindow(mContext, textViewImg);
                    textView.setText(mPopOther.getText().toString());
                    mData.get((int) textView.getTag()).setType(mPopOther.getText().toString());
                    break;
                case R.id.ll_company_show:
                    // Flipping the checkbox fires MyCheckBox, which then saves the new secrecy
                    // flag.
                    boolean isChecked = mCheckBox.isChecked();
                    if (isChecked) {
                        mCheckBox.setChecked(false);
                    } else {
                        mCheckBox.setChecked(true);
                    }
                    break;
                default:
                    break;
            }
        }

        private void showPopWinow() {
            // While the popup is open the row icon switches to the down arrow; dismissal puts the
            // triangle back.
            Drawable drawable = mContext.getResources().getDrawable(
                    R.mipmap.arrow_blue_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            textViewImg.setCompoundDrawables(drawable, null, null, null);

            // 加载popupWindow的布局文件
            View mPopView = LayoutInflater.from(mContext).inflate(R.layout.popwindow_company_type, null);

            // The last argument makes the popup focusable, so a touch outside it dismisses it and
            // runs the dismiss listener below.
            popupWindow = new PopupWindow(mPopView, WindowManager.LayoutParams.WRAP_CONTENT,

                    WindowManager.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(
                    R.drawable.layout_border));

            popupWindow.setContentView(mPopView);
            // 在mPop下面的X、Y轴各位移20px.
            popupWindow.showAsDropDown(textView, 20, 20);
            WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();

            // Lowers the whole activity window's alpha and sets dim-behind while the popup shows;
            // both are undone on close.
            lp.alpha = 0.9f;

            mContext.getWindow().setAttributes(lp);

            mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // The option views are kept in adapter fields so the option clicks can read their
            // labels.
            mPopComany = (TextView) mPopView.findViewById(R.id.tc_pop_company);
            mPopTeam = (TextView) mPopView.findViewById(R.id.tc_pop_team);
            mPopOriganization = (TextView) mPopView.findViewById(R.id.tc_pop_organization);
            mPopGoverment = (TextView) mPopView.findViewById(R.id.tc_pop_goverment);
            mPopOther = (TextView) mPopView.findViewById(R.id.tc_pop_other);
            // Each option gets a listener bound to this row's type TextView and icon, so the
            // chosen label lands on the row that opened the popup.
            mPopComany.setOnClickListener(new MyTextCliclListener(textView, textViewImg));
            mPopTeam.setOnClickListener(new MyTextCliclListener(textView, textViewImg));
            mPopOriganization.setOnClickListener(new MyTextCliclListener(textView, textViewImg));
            mPopGoverment.setOnClickListener(new MyTextCliclListener(textView, textViewImg));
            mPopOther.setOnClickListener(new MyTextCliclListener(textView, textViewImg));
            // Restores the icon, the alpha and the dim flag however the popup goes away, including
            // a touch outside it.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popupWindow.dismiss();
                    popupWindow = null;
                    Drawable drawable = mContext.getResources().getDrawable(
                            R.mipmap.triangle_blue);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    textViewImg.setCompoundDrawables(drawable, null, null, null);
                    WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();

                    lp.alpha = 1f;

                    mContext.getWindow().setAttributes(lp);

                    mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }

            });


        }


    }

    /**
     * Logs the stored short name when a name field gains focus; it changes no data.
     */
    private class EditextFocusLisrtener implements View.OnFocusChangeListener {
        public ViewHolder holder;
        public SparseArray<OrgListResponse.DataBean> mData;
        public int mPosition;

        private MyTextChangedListener mWatcher;

        public EditextFocusLisrtener(int positin, ViewHolder holder, SparseArray<OrgListResponse.DataBean> mData) {
            this.holder = holder;
            this.mData = mData;
            this.mPosition = positin;
            if (mWatcher == null) {
                mWatcher = new MyTextChangedListener(holder, mData, mShowData);
            }
        }


        @Override
        public void onFocusChange(View v, boolean hasFocus) {


            if (holder != null && mData != null) {
                int position = (int) holder.mEditText.getTag();
                if (hasFocus) {

                    LogUtils.e(position + "焦点" + mData.get(position).getShortName());

                }
            }
        }
    }

    /**
     * Does nothing unless a popup is showing; otherwise it dismisses it, clears the field, resets
     * the row icon and restores the given activity's window alpha and dim flag.
     */
    public void closePopwindow(Activity activity, TextView textViewImg) {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
            Drawable drawable = mContext.getResources().getDrawable(
                    R.mipmap.triangle_blue);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            textViewImg.setCompoundDrawables(drawable, null, null, null);
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();

            lp.alpha = 1f;
            activity.getWindow().setAttributes(lp);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

    }

    /**
     * View references created once per inflated row and stored as the row view's tag.
     */
    public class ViewHolder {
        public TextView mTextView;
        public TextView mImage;
        public LinearLayout mChooseCompanyType;
        public LinearLayout mIShowCompany;
        public EditText mEditText;
        public CheckBox showCompany;
    }


}

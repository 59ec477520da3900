/*
 * Binds an editable list of organisation entries to rows that each hold a short-name box, a check
 * box for the secrecy flag and a type chooser, and writes every change straight back into the list
 * the adapter was built with. Each row's views carry the row position as a tag, reset on every
 * bind, and the listeners read that tag when they fire, so a recycled row always edits the entry
 * it currently shows. The type chooser opens a popup held in one adapter field, and its option
 * handlers read their labels through shared fields. Closing the popup by either path restores the
 * arrow icon and the window's dim. Callers read the edited entries back through getComapanInfo.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.response.OrgListResponse;
import elredor.yingdongkeji.com.threeti.R;

public class MyAddCompanyAdapter extends BaseAdapter {

    private   List<EditText> editTexts;
    private Activity mContext;
    private List<OrgListResponse.DataBean> mData;
    private List<OrgListResponse.DataBean> mShowData;
    private List<OrgListResponse.DataBean> mInoutData;
    /**
     * Set from the row tag whenever a row's text box is touched; stays -1 until the first touch.
     */
    private int mTouchItemPosition = -1;

    public MyAddCompanyAdapter(Activity context, List<OrgListResponse.DataBean> data) {
        mContext = context;
        mData = data;
        // Both fields get the constructor's list, so mData and mShowData name one list and an edit
        // through either lands on the same entry objects.
        mShowData = data;
        mInoutData = new ArrayList<>();
        editTexts = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of failing.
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

    /**
     * Option views of the most recently built type popup; the option click handlers are separate
     * instances and read their labels back through these fields.
     */
    private TextView mPopComany;
    private TextView mPopTeam;
    private TextView mPopOriganization;
    private TextView mPopGoverment;
    private TextView mPopOther;
    private TextView mShowPop;


    /**
     * The type popup now open, or null; showPopWinow replaces it, and closePopwindow and the
     * dismiss listener set it back to null.
     */
    private PopupWindow popupWindow;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        ViewHolder holder = null;
        // Views are looked up and listeners attached only when a row view is first inflated;
        // recycled views reuse the holder and its listeners, which is why every listener finds its
        // row through a tag rather than a captured position.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_company, null);
            holder.mEditText = (EditText) convertView.findViewById(R.id.edit_conmpany_name);
            holder.mImage = (TextView) convertView.findViewById(R.id.tv_company);
            holder.mTextView = (TextView) convertView.findViewById(R.id.tv_choose_type);
            holder.showCompany = (CheckBox) convertView.findViewById(R.id.checkbox_is_show_company);
            holder.mIShowCompany = (LinearLayout) convertView.findViewById(R.id.ll_company_show);
            holder.mChooseCompanyType = (LinearLayout) convertView.findViewById(R.id.ll_choose_comany_type);
            //为editText设置文本变化监听
            holder.mEditText.addTextChangedListener(new MyTextChangedListener(holder, mData, mShowData));
            //选择隐藏显示监听
            holder.showCompany.setOnCheckedChangeListener(new MyCheckBox(holder.showCompany));
            //点击右边文字 勾选 checkbox 监听
            holder.mIShowCompany.setOnClickListener(new MyTextCliclListener(holder.showCompany));
            //点击 选择 公司类型上拉窗体里面的内容
            holder.mChooseCompanyType.setOnClickListener(new MyTextCliclListener(holder.mTextView, holder.mImage));
            //给每个edittext设置焦点监听
            holder.mEditText.setOnFocusChangeListener(new EditextFocusLisrtener(position, holder, mData));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Tags must be refreshed before the check box and text are set below, because setChecked
        // and setText fire the row's listeners, and those write to whichever entry the tag names
        // at that moment.
        holder.mEditText.setTag(position);
        holder.mTextView.setTag(position);
        holder.showCompany.setTag(position);
        // Only a secrecy value of exactly "Y" checks the box; null or any other value leaves it
        // unchecked.
        isChoose(holder.showCompany, mData.get(position).getSecrecy());
        if (!TextUtils.isEmpty(mData.get(position).getShortName())) {
            holder.mEditText.setText(mData.get(position).getShortName());
        } else {
            // Clearing keeps a recycled row from showing an earlier row's name; the watcher then
            // sees empty text, which matches an empty or null short name, so nothing is written.
            holder.mEditText.getEditableText().clear();
        }
        // The row's own type, or the layout's prompt, so a recycled view shows no other row's type.
        holder.mTextView.setText(mData.get(position).getType() == null ? "选择类型" : mData.get(position).getType());

        // A new touch listener replaces the previous one on each bind; it only records the touched
        // row and returns false, so the text box still takes the touch for focus and cursor as
        // usual.
        holder.mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mTouchItemPosition = (int) v.getTag();
                return false;
            }
        });

        return convertView;
    }

    /**
     * Changing the checked state here fires MyCheckBox, which writes "Y" or "N" back to the entry
     * named by the box's tag.
     */
    private void isChoose(CheckBox showCompany, String secrecy) {
        if ("Y".equals(secrecy)) {
            showCompany.setChecked(true);
        } else {
            showCompany.setChecked(false);
        }
    }

    /**
     * 获得所有的输入框内容
     */
    public List<OrgListResponse.DataBean> getComapanInfo() {
        // Returns the list given to the constructor itself, with the rows' edits already applied
        // to its entries; no copy is made.
        return mData;
    }

    /**
     * Logs the entry's short name when a row's text box gains focus. The row comes from the text
     * box's tag at that moment, not from mPosition, so it stays right after the view is recycled.
     */
    private class EditextFocusLisrtener implements View.OnFocusChangeListener {
        public List<OrgListResponse.DataBean> mData;
        public ViewHolder holder;
        public int mPosition;
        private MyTextChangedListener mWatcher;

        public EditextFocusLisrtener(int positin, ViewHolder holder, List<OrgListResponse.DataBean> mData) {
            this.holder = holder;
            this.mData = mData;
            mPosition = positin;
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
     * Copies a row's typed text into that row's entry. It reads the row from the box's tag on
     * every change, so one watcher serves whatever row its view is bound to.
     */
    public class MyTextChangedListener implements TextWatcher {
        public List<OrgListResponse.DataBean> mData;
        public ViewHolder holder;
        public List<OrgListResponse.DataBean> mShowData;

        public MyTextChangedListener(ViewHolder holder, List<OrgListResponse.DataBean> mData, List<OrgListResponse.DataBean> showData) {
            this.holder = holder;
            this.mData = mData;
            this.mShowData = showData;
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
                int position = (int) holder.mEditText.getTag();
                // The short name is updated only when the text differs, so rebinding a row with
                // its own text leaves it alone. A null short name counts as empty text, and the
                // entry keeps its other fields.
                String shortName = mData.get(position).getShortName();
                if (!s.toString().equals(shortName == null ? "" : shortName)) {
                    OrgListResponse.DataBean dataBean = mData.get(position);
                    dataBean.setShortName(s.toString());
                    mData.set(position, dataBean);
                    // mShowData is the same list as mData, so this is the entry just updated, and
                    // its short name ends up as the typed text with every "..." removed. For
                    // example, typing "Acme...Ltd" stores "AcmeLtd" while the box still shows the
                    // dots.
                    OrgListResponse.DataBean showDataBean = mShowData.get(position);

                    if (s.toString().contains("...")) {

                        String string = s.toString().replace("...", "");
                        showDataBean.setShortName(string);

                    } else {
                        showDataBean.setShortName(s.toString());
                    }
                    mShowData.set(position, showDataBean);
                }
            }
        }
    }

    /**
     * 选择 显示不显示
     */
    public class MyCheckBox implements CompoundButton.OnCheckedChangeListener {
        /**
         * The box whose tag names the row, read on every change so the flag goes to the row the
         * box shows now.
         */
        public CheckBox checkBox;

        public MyCheckBox(CheckBox showCompany) {
            checkBox = showCompany;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            int position = (int) checkBox.getTag();
            // Unchecked stores "N" and checked stores "Y", matching the "Y" test isChoose applies
            // when binding.
            if (!isChecked) {
                mData.get(position).setSecrecy("N");
            } else {
                mData.get(position).setSecrecy("Y");
            }
        }
    }

    /**
     * 点击文字勾选显示隐藏和选择公司类型
     */
    public class MyTextCliclListener implements View.OnClickListener {

        /**
         * Chooser and option instances set textView and textViewImg, while the check-box instance
         * sets only mCheckBox. onClick picks its branch by the clicked view's id, so each instance
         * must be attached only to views whose branch uses the fields it set.
         */
        private TextView textView;
        private TextView textViewImg;
        private CheckBox mCheckBox;

        public MyTextCliclListener(TextView mTextView, TextView textViewImg) {
            this.textView = mTextView;
            this.textViewImg = textViewImg;
        }

        public MyTextCliclListener(CheckBox showCompany) {
            this.mCheckBox = showCompany;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Tapping the area beside the box flips it, which fires MyCheckBox and updates the
                // entry.
                case R.id.ll_company_show:
                    if (mCheckBox.isChecked()) {
                        mCheckBox.setChecked(false);
                    } else {
                        mCheckBox.setChecked(true);
                    }
                    break;
                case R.id.ll_choose_comany_type:

                    showPopWinow();
                    break;

                // Each option closes the popup first, then copies its label to the row's type text
                // and to the entry's type, using the tag on the type text. Example: choosing the
                // team option from a row tagged 3 sets the type of mData.get(3) to that option's
                // label.
                case R.id.tc_pop_company:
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

            }
        }

        /**
         * 点击后弹出pop显示选择公司类型
         */
        private void showPopWinow() {

            // Shows the downward arrow while the popup is open; setBounds is needed because
            // setCompoundDrawables draws a drawable only within bounds already set on it.
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.arrow_blue_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textViewImg.setCompoundDrawables(drawable, null, null, null);
            LayoutInflater li = LayoutInflater.from(mContext);
            View popUpview = li.inflate(R.layout.popwindow_company_type, null);
            // Focusable and given a background, so a touch outside or Back dismisses the popup and
            // runs the dismiss listener below.
            popupWindow = new PopupWindow(popUpview, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.layout_border));
            popupWindow.setContentView(popUpview);
            popupWindow.showAsDropDown(textView, 20, 20);
            // Lowers the activity window to 0.9 alpha and turns on dimming behind it; the dismiss
            // listener and closePopwindow both undo this.
            WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
            lp.alpha = 0.9f;
            mContext.getWindow().setAttributes(lp);
            mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mPopComany = (TextView) popUpview.findViewById(R.id.tc_pop_company);
            mPopTeam = (TextView) popUpview.findViewById(R.id.tc_pop_team);
            mPopOriganization = (TextView) popUpview.findViewById(R.id.tc_pop_organization);
            mPopGoverment = (TextView) popUpview.findViewById(R.id.tc_pop_goverment);
            mPopOther = (TextView) popUpview.findViewById(R.id.tc_pop_other);
            // Each option gets its own listener bound to this row's type text and icon, so the
            // choice is written to the row that opened the popup.
            mPopComany.setOnClickListener(new MyTextCliclListener(textView, textViewImg));
            mPopTeam.setOnClickListener(new MyTextCliclListener(textView, textViewImg));
            mPopOriganization.setOnClickListener(new MyTextCliclListener(textView, textViewImg));
            mPopGoverment.setOnClickListener(new MyTextCliclListener(textView, textViewImg));
            mPopOther.setOnClickListener(new MyTextCliclListener(textView, textViewImg));
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Runs however the popup goes away and puts back the triangle icon, full alpha
                    // and no dim, so the screen does not stay dimmed after an outside tap.
                    popupWindow.dismiss();
                    popupWindow = null;

                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.triangle_blue);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textViewImg.setCompoundDrawables(drawable, null, null, null);
                    WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
                    lp.alpha = 1f;
                    mContext.getWindow().setAttributes(lp);
                    mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

                }
            });
        }
    }

    private int counter = 0;

    /**
     * Does nothing unless a popup is showing, otherwise applies the same restore steps as the
     * dismiss listener. The window comes from the activity argument, while the icon drawable comes
     * from mContext.
     */
    public void closePopwindow(Activity activity, TextView textViewImg) {

        if (!(popupWindow != null && popupWindow.isShowing())) return;
        popupWindow.dismiss();
        popupWindow = null;
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.triangle_blue);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textViewImg.setCompoundDrawables(drawable, null, null, null);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

    }

    /**
     * Views of one row, stored as the row view's tag; mImage carries the arrow icon as its left
     * compound drawable and mTextView shows the chosen type.
     */
    public class ViewHolder {
        public EditText mEditText;
        public TextView mImage;
        public TextView mTextView;
        public CheckBox showCompany;
        public LinearLayout mIShowCompany;
        public LinearLayout mChooseCompanyType;
    }
}

/*
 * Shows a personal project screen whose sorting label opens a dropdown popup. onCreateView
 * inflates the layout and registers this fragment as click listener on the back area and the
 * sorting label. onClick dispatches on view id: it pops the back stack, opens the popup, or closes
 * the popup or a dialog. showPopWindow and dismissPopupWindow share the popupWindow field and the
 * activity window's alpha and dim flag; opening swaps the label's arrow icon and dims the window,
 * and closing restores both.
 */
package elredor.yingdongkeji.com.threeti.Fragment.mergerproject;

import android.app.Fragment;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.DialogUtils;
import elredor.yingdongkeji.com.threeti.utils.ScreenUtils;

/**
 * 个人项目
 */

public class PersonalpeojectFeagment extends Fragment implements View.OnClickListener {
    /**
     * The sorting label; its right-hand compound drawable is the arrow that shows whether the
     * popup is open.
     */
    private TextView mDailogTitle;
    private TextView mSerquencing;
    /**
     * Holds the popup made by the last showPopWindow call; closing sets it back to null.
     */
    private PopupWindow popupWindow;
    private List<String> mData;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root gets no layout params from a
        // container.
        View inflate = inflater.inflate(R.layout.fragment_personal_project, null);
        mSerquencing = (TextView) inflate.findViewById(R.id.tv_personal_sequencing);
        inflate.findViewById(R.id.ll_back_personal).setOnClickListener(this);
        mSerquencing.setOnClickListener(this);
        ListView listviewPrersonalPeoject = (ListView) inflate.findViewById(R.id.listview_prersonal_peoject);
        mData = new ArrayList<>();
        mData.add("1");
        mData.add("2");
        mData.add("3");
        mData.add("4");
        mData.add("5");
        mData.add("6");
        mData.add("7");
        mData.add("8");
        mData.add("9");
        mData.add("10");
        mData.add("11");

        return inflate;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both dialog buttons only close the dialog held by DialogUtils.
            case R.id.tv_merge_project_ok:
                //合并项目确定
                DialogUtils.getInstance().closeDialog();
                break;
            case R.id.tv_merge_project_cncle:
                //合并项目取消
                DialogUtils.getInstance().closeDialog();
                break;
            case R.id.ll_back_personal:
                //返回上一页
                getFragmentManager().popBackStackImmediate();
                break;
            case R.id.tv_personal_sequencing:
                //排序弹出框
                showPopWindow();
                break;
            // The popup's two options both close it through dismissPopupWindow.
            case R.id.tc_pop_turnout:
                dismissPopupWindow();
                break;
            case R.id.tc_pop_create_project_time:
                dismissPopupWindow();
                break;
            default:
        }
    }

    /**
     * 排序弹出
     */
    private void showPopWindow() {
        Drawable drawable = getResources().getDrawable(R.mipmap.triangle_blue_lower);
        // 这一步是必须的，否则不显示图片
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mSerquencing.setCompoundDrawables(null, null, drawable, null);
        View mPopView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_sepuencing_type, null);
        // 设置PopupWindow的宽和高
        popupWindow = new PopupWindow(mPopView, -2, -2, true);
        popupWindow.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.layout_border));
        popupWindow.setContentView(mPopView);
        // The popup's option views send clicks to this fragment's onClick, which is why their ids
        // appear in the switch.
        mPopView.findViewById(R.id.tc_pop_turnout).setOnClickListener(this);
        mPopView.findViewById(R.id.tc_pop_create_project_time).setOnClickListener(this);
        // The horizontal offset is a quarter of the screen width, to the left: on a 1080px screen
        // x is 270.0 and i is 270, so the popup appears 270px left of and 50px below the label's
        // bottom-left corner.
        int screenWidthpx = ScreenUtils.getScreenWidth(getActivity());
        double x = (screenWidthpx) * 0.25;
        int i = (int) x;
        popupWindow.showAsDropDown(mSerquencing, -i, 50);
        // Alpha 0.9 plus FLAG_DIM_BEHIND darkens the activity while the popup is up; both are
        // undone when it closes.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.9f;
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        //弹框消失监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
                popupWindow = null;
                Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.triangle_blue);
                // 这一步是必须的，否则不显示图片
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mSerquencing.setCompoundDrawables(null, null, drawable, null);
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });

    }

    /**
     * 弹框消失
     */
    private void dismissPopupWindow() {

        // The guard makes a call with no popup open, or after it has closed, do nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
            Drawable drawable = getResources().getDrawable(R.mipmap.triangle_blue);
            // 这一步是必须的，否则不显示图片
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mSerquencing.setCompoundDrawables(null, null, drawable, null);
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha = 1f;
            getActivity().getWindow().setAttributes(lp);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }
}

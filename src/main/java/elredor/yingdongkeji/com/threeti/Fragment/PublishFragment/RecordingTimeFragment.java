/*
 * Shows a full-screen dialog in which the user picks a recording length in minutes on a sign seek
 * bar, and reports the confirmed length in seconds. The caller passes the starting minutes and a
 * callback to the constructor. onCreateDialog inflates the layout into view, and onActivityCreated
 * then finds the controls in it, sets the bar and title, and wires the listeners. Each bar change
 * updates maxLength, which the OK button multiplies by 60 and passes to the callback before
 * dismissing. Cancel or a tap on the root layout just dismisses.
 */
package elredor.yingdongkeji.com.threeti.Fragment.PublishFragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.seekbar.SignSeekBar;

@SuppressLint("ValidFragment")
public class RecordingTimeFragment extends DialogFragment implements View.OnClickListener {

    private TextView mCancal;
    private TextView mOk;
    private TextView mTitleTime;
    private RelativeLayout mRoot_rl;
    private View view;
    private AppCompatSeekBar seekBar;
    /**
     * Minutes reported by the OK button. Starts from the initial value and follows seek bar changes.
     */
    private int maxLength = 30;
    private int selectLength = 30;
    private SignSeekBar msignSeekBar;
    private OnSelectFinishCallBack callBack;


    /**
     * progress is in minutes; values outside 10 to 60 are replaced by 30 when the controls are set
     * up.
     */
    @SuppressLint("ValidFragment")
    public RecordingTimeFragment(int progress, OnSelectFinishCallBack callBack) {
        this.callBack = callBack;
        selectLength=progress;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The inflated view is kept in a field because onActivityCreated finds its controls there.
        view = getActivity().getLayoutInflater().inflate(R.layout.fragment_recording_time, null);
        Dialog dialog = new Dialog(getActivity(), R.style.CustomDialog);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.popWindow_bg);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Skipped when no view was inflated, which leaves every control null.
        if (view != null) {
            mCancal = (TextView) view.findViewById(R.id.recording_bottom_cancal_tv);
            mOk = (TextView) view.findViewById(R.id.recording_bottom_ok_tv);
            mTitleTime = (TextView) view.findViewById(R.id.recording_settings_title);
            seekBar = (AppCompatSeekBar) view.findViewById(R.id.recording_length_seekBar);
            msignSeekBar = (SignSeekBar) view.findViewById(R.id.recording_length_mseekBar);
            mRoot_rl = (RelativeLayout) view.findViewById(R.id.recording_root_rl);
            mRoot_rl.setOnClickListener(this);
            mCancal.setOnClickListener(this);
            mOk.setOnClickListener(this);
            // Example: 45 sets the bar, the title and maxLength to 45; 5 or 90 show 30 and leave
            // maxLength at its initial 30.
            if (selectLength >= 10 && selectLength <= 60) {
                msignSeekBar.setProgress(selectLength);
                maxLength = selectLength;
                mTitleTime.setText(selectLength + "分钟");
            }else {
                msignSeekBar.setProgress(30);
                mTitleTime.setText("30分钟");
            }
            msignSeekBar.setOnProgressChangedListener(new SignSeekBar.OnProgressChangedListener() {
                @Override
                public void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {
                    maxLength = progress;
                    // maxLength takes every value, but the title is rewritten only on multiples of
                    // 10: dragging to 40 shows 40 minutes, while 37 keeps the previous title.
                    if (progress % 10 == 0) {
                        mTitleTime.setText(progress + "分钟");
                    }
                }

                @Override
                public void getProgressOnActionUp(SignSeekBar signSeekBar, int progress, float progressFloat) {

                }

                @Override
                public void getProgressOnFinally(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {

                }
            });

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recording_root_rl:
                dismiss();
                break;
            case R.id.recording_bottom_cancal_tv:
                dismiss();
                break;
            case R.id.recording_bottom_ok_tv:
                if (callBack != null) {
                    // Minutes become seconds, so 30 gives 1800. With no callback set, the tap does
                    // nothing and the dialog stays open.
                    callBack.onSelectOk(maxLength * 60);
                    dismiss();
                }
                break;
        }
    }

    /**
     * Replaces the callback given to the constructor.
     */
    public void setSelectFinishCallBack(OnSelectFinishCallBack callBack) {
        this.callBack = callBack;
    }

    public interface OnSelectFinishCallBack {
        /**
         * duration is in seconds, as computed by the OK handler.
         */
        void onSelectOk(int duration);
    }
}

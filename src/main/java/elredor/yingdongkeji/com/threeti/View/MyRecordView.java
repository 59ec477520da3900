/*
 * A subclass of AbstractDragFloatActionButton that shows a running mm:ss timer in the
 * tv_record_time view of its first child. setInitialTime seeds the second count and starts a tick
 * chain on mHandler: each message 100 adds one second, updates the label and schedules the next
 * tick a second later. reSet shows 00:00 and stops the chain. Detaching from the window pauses a
 * pending chain, and reattaching resumes it.
 */
package elredor.yingdongkeji.com.threeti.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.TimeUtils;

public class MyRecordView extends AbstractDragFloatActionButton {
    TextView tv_record_time;
    long mRecTimeSum = 0L;
    /**
     * Limit in seconds: 3600.
     */
    private int totalLenth = 60 * 60;
    private boolean mTickingWhenDetached;
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 100:
                        mRecTimeSum++;
                        TimeUtils ts = TimeUtils.timeSpanSecond(mRecTimeSum);

                        final String format = String.format("%02d:%02d", ts.mSpanMinute, ts.mSpanSecond);

                        String miao = String.format("%02d", ts.mSpanSecond);
                        String fen = String.format("%02d", ts.mSpanMinute);
                        int mioa = Integer.valueOf(miao);
                        int fenx = Integer.valueOf(fen);

                        // current is rebuilt from the minute and second parts TimeUtils reports; 2
                        // minutes 5 seconds give 125, which is under the limit, so the label
                        // updates and the next tick is queued. Once current is over the limit, no
                        // tick is queued and the chain ends.
                        int current = fenx * 60 + mioa;
                        //超过最大时长后不再计时
                        if (current <= totalLenth) {
                            tv_record_time.setText(format);
                            mHandler.sendEmptyMessageDelayed(100, 1000);
                        }


                        break;
                }
            } catch (Exception e) {

            }
        }
    };
    public MyRecordView(Context context) {
        super(context);
    }

    public MyRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // reSet and setInitialTime use this reference later, so the view needs an inflated
            // child that holds tv_record_time.
            tv_record_time= (TextView) getChildAt(0).findViewById(R.id.tv_record_time);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mTickingWhenDetached) {
            mTickingWhenDetached = false;
            mHandler.removeMessages(100);
            mHandler.sendEmptyMessageDelayed(100, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Whether a tick is pending is read before removing it; in the other order this would
        // always be false and the timer would never resume.
        mTickingWhenDetached = mHandler.hasMessages(100);
        mHandler.removeMessages(100);
        super.onDetachedFromWindow();
    }

    public void reSet(){
        tv_record_time.setText("00:00");
        // mRecTimeSum keeps its value; setInitialTime replaces it when timing restarts.
        mHandler.removeMessages(100);
    }
    public void setInitialTime(long time){
        mRecTimeSum=time;

        TimeUtils ts = TimeUtils.timeSpanSecond(time);

        final String format = String.format("%02d:%02d", ts.mSpanMinute, ts.mSpanSecond);
        tv_record_time.setText(format);
        mHandler.removeMessages(100);
        // The first tick runs at once, so a start from 30 seconds moves to 31 without waiting a
        // second.
        mHandler.sendEmptyMessage(100);
    }
}

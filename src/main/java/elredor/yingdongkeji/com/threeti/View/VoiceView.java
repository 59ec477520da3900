/*
 * Hold-to-talk button that records microphone audio into an MP3 file. ACTION_DOWN shows the
 * overlay and starts a worker thread that reads 8 kHz mono PCM, encodes it with LAME and writes it
 * until a release clears isRecording. The worker then flushes and closes the file and either
 * deletes it or hands it to OnVoiceListener. The worker posts volume levels and a too-short
 * warning to MyHandler, which updates the overlay icon or shows a toast. setVoiceShowLayout must
 * be called before the first touch.
 */
package elredor.yingdongkeji.com.threeti.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.naman14.androidlame.AndroidLame;
import com.naman14.androidlame.LameBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;

@SuppressLint("AppCompatCustomView")
public class VoiceView extends TextView {
    private static final String TAG = "VoiceView";
    private MyHandler mHandler = new MyHandler();
    private RelativeLayout voiceShowLayout;
    /**
     * Set from touch events and read by the worker thread on each loop pass and again at the end.
     */
    private boolean cancelSending;
    private volatile boolean isRecording;//是否正在录制

    private ImageView voiceStateIv;
    private float downY;
    private File voiceFile;

    private OnVoiceListener onVoiceListener;

    public void setVoiceShowLayout(RelativeLayout voiceShowLayout, ImageView voiceStateIv) {
        this.voiceShowLayout = voiceShowLayout;
        this.voiceStateIv = voiceStateIv;
    }

    public VoiceView(Context context) {
        super(context);
    }

    public VoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Recordings go under a per-package "voice" directory on external storage; only this
        // two-argument constructor sets that directory and imgRes.
        voiceFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + getContext().getPackageName(), "voice");
        imgRes = new int[]{R.mipmap.voice_1, R.mipmap.voice_2, R.mipmap.voice_3, R.mipmap.voice_4, R.mipmap.voice_5, R.mipmap.voice_6};
    }

    public VoiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // Recording runs on a worker thread until ACTION_UP or ACTION_CANCEL clears
                // isRecording; the worker then finishes the file.
                isRecording = true;
                cancelSending = false;
                downY = event.getY();
                voiceShowLayout.setVisibility(VISIBLE);
                voiceStateIv.setImageResource(R.mipmap.voice_1);
                setBackgroundResource(R.drawable.bg_msg_bt_down);
                startRecord();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A gesture taken away (e.g. by a parent) ends the recording as a release would,
                // but the clip is dropped, not sent.
                cancelSending = true;
            case MotionEvent.ACTION_UP:
                isRecording = false;
                voiceShowLayout.setVisibility(GONE);
                setBackgroundResource(R.drawable.bg_msg_bt);

                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger more than 50 px above the press point switches to cancel;
                // coming back within that distance re-arms sending.
                if (downY - event.getY() > 50) {
                    cancelSending = true;
                    voiceStateIv.setImageResource(R.mipmap.voice_cancel);
                } else {
                    cancelSending = false;
                    voiceStateIv.setImageResource(R.mipmap.voice_1);
                }
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * Creates the target directory, then records on a new thread so the blocking read loop stays
     * off the UI thread. The file name is the current user name followed by the time in
     * milliseconds.
     */
    private void startRecord() {
        if (!voiceFile.exists()) {
            voiceFile.mkdirs();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                startRecord(voiceFile, LocalDataPackage.getInstance().getUserName() + System.currentTimeMillis());
            }
        }).start();

    }

    AudioRecord audioRecord;
    AndroidLame androidLame;
    FileOutputStream outputStream;
    private File saveFile;
    /**
     * Smallest AudioRecord buffer in bytes for the chosen format; the record buffer is twice this,
     * and each read asks for this many shorts.
     */
    int minBuffer;
    int inSamplerate = 8000;
    String mp3path;


    /*
     * 开始录制
     * */
    public void startRecord(File recDirFile, String mp3Name) {
        minBuffer = AudioRecord.getMinBufferSize(inSamplerate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, inSamplerate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minBuffer * 2);
        // The PCM buffer holds 8000*2*5 = 80000 shorts, and the MP3 buffer that follows is 7200 +
        // 80000*2*1.25 = 207200 bytes, sized from that sample count.
        short[] buffer = new short[inSamplerate * 2 * 5];
        byte[] mp3buffer = new byte[(int) (7200 + (buffer.length * 2 * 1.25))];

        try {
            saveFile = new File(recDirFile, mp3Name + ".mp3");
            mp3path = saveFile.getPath();
            // If the file cannot be opened, the recorder is released and the method returns
            // without any callback.
            outputStream = new FileOutputStream(saveFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            audioRecord.release();
            return;
        }


        // The encoder matches the input: 8 kHz in and out, one channel, 32 kbps.
        androidLame = new LameBuilder()
                .setInSampleRate(inSamplerate)
                .setOutChannels(1)
                .setOutBitrate(32)
                .setOutSampleRate(inSamplerate)
                .build();

        long startTime = System.currentTimeMillis();
        audioRecord.startRecording();
        int bytesRead;
        int outputMp3buf;
        boolean writeFailed = false;
        // isRecording is volatile, so when the UI thread clears it on release this loop ends after
        // the current read.
        while (isRecording) {
            bytesRead = audioRecord.read(buffer, 0, minBuffer);
            if (bytesRead > 0) {
                // The same buffer is passed as both left and right input for the mono stream, and
                // only bytesEncoded bytes of output are written.
                int bytesEncoded = androidLame.encode(buffer, buffer, bytesRead, mp3buffer);
                if (bytesEncoded > 0) {
                    try {
                        outputStream.write(mp3buffer, 0, bytesEncoded);
                    } catch (IOException e) {
                        e.printStackTrace();
                        writeFailed = true;
                    }
                }
            }

            // Loudness is the sum of squares over the whole buffer divided by the samples read, in
            // decibels as 10*log10. It is posted as message 2 only while not cancelling, so the
            // cancel icon is not overwritten.
            long v = 0;
            // 将 buffer 内容取出，进行平方和运算
            for (int i = 0; i < buffer.length; i++) {
                v += buffer[i] * buffer[i];
            }
            double volume = 10 * Math.log10(v / (double) bytesRead);
            if (!cancelSending) {
                Message message = new Message();
                message.what = 2;
                message.obj =(int)volume;
                mHandler.sendMessage(message);
            }
        }
        // flush returns the encoder's remaining frames, and the stream is closed in finally even
        // if writing them fails.
        outputMp3buf = androidLame.flush(mp3buffer);
        try {
            if (outputMp3buf > 0) {
                outputStream.write(mp3buffer, 0, outputMp3buf);
            }
        } catch (IOException e) {
            e.printStackTrace();
            writeFailed = true;
        } finally {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        audioRecord.stop();
        audioRecord.release();
        androidLame.close();
        long endTime = System.currentTimeMillis();
        Log.d(TAG, "startRecord: " + mp3Name);
        // Cancelled or failed clips are deleted with no callback and no toast.
        if (cancelSending || writeFailed) {
            saveFile.delete();
            return;
        }
        // Duration is wall time from startRecording to after cleanup. Clips under 1000 ms raise
        // the toast through message 1 and are deleted, and onVoice is called on this worker
        // thread, not the UI thread.
        int mp3Duration = (int) (endTime - startTime);
        if (mp3Duration < 1000) {
           Message message=new Message();
            message.what=1;
            message.obj="error";
            mHandler.sendMessage(message);
            saveFile.delete();
        } else {
            if (onVoiceListener != null)
                onVoiceListener.onVoice(saveFile, mp3Duration);
        }

    }


    public void setOnVoiceListener(OnVoiceListener onVoiceListener) {
        this.onVoiceListener = onVoiceListener;
    }

    public interface OnVoiceListener {
        void onVoice(File voiceFile, int time);
    }

    private int[] imgRes;

    /**
     * Created by the view's field initialiser, so it handles messages on the thread that built the
     * view.
     */
    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==1){
                ToastUitl.showShort("录制时间过短，发送失败");
            }
            if (msg.what==2){
                int db=(int)msg.obj;
                // Maps decibels to one of six icons: subtract 50, clamp negatives to 0, then step
                // up one image per 5 dB up to index 5. For example 72 dB gives 22/5 = 4 (voice_5),
                // and 90 dB gives 40/5 = 8, capped to 5 (voice_6).
                db -= 50;
                int index = Math.min(Math.max(0, db) / 5, 5);
                voiceStateIv.setImageResource(imgRes[index]);
            }

        }
    }
}

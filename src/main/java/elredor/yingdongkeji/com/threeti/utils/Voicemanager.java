/*
 * Records microphone audio to an MP3 file inside a dialog, then plays it back, deletes it or hands
 * its path to a RecordingResult callback. One image button drives everything through IMAGE_TYPE:
 * record, stop, play, then pause or resume. A worker thread reads 16-bit mono PCM from
 * AudioRecord, encodes it with AndroidLame and writes the file while the volatile isRecording flag
 * stays true. The UI thread stops that loop by clearing the flag. A Handler tick (message 100,
 * once a second) updates the elapsed recording time, ending the recording past the limit, or
 * follows playback position on the seek bar. mDeviceState tells the tick, the seek bar and the
 * dismiss handler which mode is active.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.naman14.androidlame.AndroidLame;
import com.naman14.androidlame.LameBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.callback.RecordingResult;

/**
 * 语音录制
 */
public class Voicemanager implements View.OnClickListener, DialogInterface.OnDismissListener {

    private Activity mActivity;
    private ImageView startRecording;
    private ImageView deleteRecording;
    private ImageView uploadRecording;
    private SeekBar seekBar;
    private TextView recordingStartTime;
    private TextView recordingEndTime;
    private TextView tvRecordingTime;
    private LinearLayout llRecordingTime;    //录制页面
    private LinearLayout llSeekbar;  //播放页面

    private Dialog alertDialog;

    /**
     * Current role of the main button, set only by setClickType: 0 starts recording, 1 stops it, 2
     * starts playback from the beginning, 3 toggles pause and resume.
     */
    private int IMAGE_TYPE = 0;
    private MediaPlayer mMediaPlayer = null;

    /**
     * State codes: recording states are 210 and 220, playback states 310, 320 and 330, and 200
     * means idle.
     */
    private static final int STATUS_BASE = 200;
    private static final int STATUS_STOPPING = STATUS_BASE + 10;
    private static final int STATUS_RECORDING = STATUS_BASE + 20;
    private static final int STATUS_PLAY_STOPPING = STATUS_BASE + 100 + 10;
    private static final int STATUS_PLAYING = STATUS_BASE + 100 + 20;
    private static final int STATUS_PLAY_PAUSEING = STATUS_BASE + 100 + 30;
    private int mDeviceState = STATUS_BASE;
    /**
     * mDeviceState as it was when a seek-bar drag began, so playback resumes after the drag only
     * if it was playing before.
     */
    private int mSavedState;
    /**
     * Whole seconds recorded so far, built up by the tick from the gaps between successive
     * timestamps in mRecTimePrev.
     */
    private long mRecTimeSum = 0;
    private String mRecTimePrev;
    /**
     * Last file handed to sessionPlay, reused by stopPlay to restart playback once it has
     * finished.
     */
    private String mPlaFilePath;
    private final RecordingResult recordingResult;
    /**
     * Recording limit in seconds, compared with minutes*60+seconds in the tick; the constructor
     * overwrites this default.
     */
    private int totalLenth = 60 * 60;  //录制音频最大时间
    private String filePath;
    private String mp3path;
    /**
     * Sample rate in Hz used both for AudioRecord capture and for the LAME input and output rates.
     */
    int inSamplerate = 8000;

    /**
     * Keeps the worker loop in startRecord running; volatile so a change from the UI thread is
     * seen by the worker thread.
     */
    volatile boolean isRecording = false;
    /**
     * True from the moment a worker is launched until startRecord has released its resources;
     * onDismiss uses it to leave audioRecord to the worker.
     */
    private volatile boolean mWorkerRunning = false;
    AudioRecord audioRecord;
    AndroidLame androidLame;
    FileOutputStream outputStream;
    int minBuffer;


    /**
     * recordingTime is the limit in seconds. Without RECORD_AUDIO permission it only asks for it
     * and leaves alertDialog and every view field null, so this instance shows nothing and
     * reStartDialog does nothing.
     */
    public Voicemanager(Activity act, String filePath, int recordingTime, final RecordingResult recordingResult) {
        mActivity = act;
        this.filePath = filePath;
        this.recordingResult = recordingResult;
        totalLenth = recordingTime;
        boolean permission = PermissionsUtil.hasPermission(act, Manifest.permission.RECORD_AUDIO);
        if (!permission) {
            PermissionsUtil.verifyPermissions(act, new String[]{Manifest.permission.RECORD_AUDIO}, 2);
        } else {
            alertDialog = DialogUtils.getInstance().showDialogNobg(act, R.layout.dialog_yuyin);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.setCancelable(true);
            TextView mrecordUser = (TextView) alertDialog.findViewById(R.id.tv_recording_company_name);
            // Rejoins the parts with "-" and then drops the trailing separator, so "a-b" becomes
            // "a-b-" and then "a-b" again.
            String[] split = Commonutils.getLogCreatorName(act).split("-");
            if (split != null) {
                StringBuilder createName = new StringBuilder();
                for (String item : split) {
                    createName.append(item).append("-");
                }
                if (createName.length() > 0) {
                    createName.setLength(createName.length() - 1);
                }
                mrecordUser.setText(createName.toString());
            }
            startRecording = (ImageView) alertDialog.findViewById(R.id.img_start_recording);
            seekBar = (SeekBar) alertDialog.findViewById(R.id.seekBar);
            recordingStartTime = (TextView) alertDialog.findViewById(R.id.tv_recording_startime);
            TextView recordingTimeView = (TextView) alertDialog.findViewById(R.id.tv_recording_time);
            recordingTimeView.setText(TimeUtils.getCurrentTiem());
            recordingEndTime = (TextView) alertDialog.findViewById(R.id.tv_recording_endtime);
            startRecording.setOnClickListener(this);
            deleteRecording = (ImageView) alertDialog.findViewById(R.id.img_delete_recording);
            uploadRecording = (ImageView) alertDialog.findViewById(R.id.img_upload_resording);
            alertDialog.findViewById(R.id.img_cclose_dioage).setOnClickListener(this);
            deleteRecording.setOnClickListener(this);
            uploadRecording.setOnClickListener(this);
            seekBarListener(seekBar);
            llRecordingTime = (LinearLayout) alertDialog.findViewById(R.id.luyin_time_ll);
            tvRecordingTime = (TextView) alertDialog.findViewById(R.id.luyining_recording_time);
            llSeekbar = (LinearLayout) alertDialog.findViewById(R.id.recording_seekbarRoot_ll);
            alertDialog.setOnDismissListener(this);
        }

    }

    /**
     * Shows the dialog again, for example after onDismiss reported that recording was still
     * running in the background.
     */
    public void reStartDialog() {
        if (alertDialog != null) {
            alertDialog.show();
        }
    }

    public boolean isRecording() {
        return mDeviceState == STATUS_RECORDING;//录制中返回true
    }

    public void setRecordingLength(int recordingLength) {
        totalLenth = recordingLength;
    }

    public int getRecordingLength() {
        return totalLenth;
    }


    @SuppressLint("DefaultLocale")
    private void seekBarListener(SeekBar seekBar) {
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                // Pauses a playing player for the length of the drag and remembers the prior
                // state; the tick is stopped so it cannot move the thumb under the finger.
                @Override
                public void onStartTrackingTouch(SeekBar seekbar) {
                    mHandler.removeMessages(100);
                    mSavedState = mDeviceState;
                    if (mSavedState == STATUS_PLAYING) {
                        pauseMedia(mMediaPlayer);
                    }
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress,
                                              boolean fromUser) {
                    // Also runs when the tick calls setProgress itself. The tick re-sends message
                    // 100 only after that call, so this removal does not end the timer.
                    mHandler.removeMessages(100);
                    // Progress is in milliseconds during playback, so 65000 shows as "01:05".
                    TimeUtils ts = TimeUtils.timeSpanSecond(progress / 1000);
                    recordingStartTime.setText(String.format("%02d:%02d", ts.mSpanMinute, ts.mSpanSecond));
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekbar) {
                    // Seeks to the spot where the drag was released, then resumes only if the
                    // player was playing before the drag; a paused player stays paused.
                    seektoMedia(mMediaPlayer, seekbar.getProgress());
                    if (mSavedState == STATUS_PLAYING) {
                        playMedia(mMediaPlayer);
                        mHandler.sendEmptyMessage(100);
                    }
                }
            });
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_start_recording:
                switch (IMAGE_TYPE) {
                    case 0:
                        llRecordingTime.setVisibility(View.VISIBLE);
                        llSeekbar.setVisibility(View.GONE);
                        sessionRecord(true);
                        break;
                    case 1:
                        llRecordingTime.setVisibility(View.GONE);
                        llSeekbar.setVisibility(View.VISIBLE);
                        clickRecordFinish();
                        break;
                    case 2:
                        llRecordingTime.setVisibility(View.GONE);
                        llSeekbar.setVisibility(View.VISIBLE);
                        sessionPlay(true, mp3path);
                        break;
                    case 3:
                        llRecordingTime.setVisibility(View.GONE);
                        llSeekbar.setVisibility(View.VISIBLE);
                        stopPlay();
                        break;
                }
                break;
            // Setting idle state before dismissing makes onDismiss take its cleanup branch, which
            // clears isRecording and stops any worker loop. deleteRecord also removes the file and
            // resets the button to record.
            case R.id.img_cclose_dioage:
                mRecTimeSum = 0;
                mDeviceState = STATUS_BASE;
                deleteRecord(mp3path);
                tvRecordingTime.setText("00:00");
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                break;
            case R.id.img_delete_recording:
                mDeviceState = STATUS_BASE;
                deleteRecord(mp3path);
                isRecording = false;
                mRecTimeSum = 0;
                tvRecordingTime.setText("00:00");
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                break;
            // Passes the MP3 path, which is null if nothing was recorded, then closes the dialog;
            // the file is kept.
            case R.id.img_upload_resording:
                mDeviceState = STATUS_BASE;
                recordingResult.recordingSuccess(mp3path);
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                break;
        }
    }

    /**
     * 播放/暂停切换，播放结束后重新播放
     */
    private void stopPlay() {
        // Pause and resume share one button: pausing shows the play icon, resuming shows the stop
        // icon and restarts the progress tick.
        if (mDeviceState == STATUS_PLAYING) {
            mDeviceState = STATUS_PLAY_PAUSEING;
            pauseMedia(mMediaPlayer);
            setClickType(3, R.mipmap.start_play);
        } else if (mDeviceState == STATUS_PLAY_PAUSEING) {
            mDeviceState = STATUS_PLAYING;
            playMedia(mMediaPlayer);
            setClickType(3, R.mipmap.stop_paly);
            mHandler.removeMessages(100);
            mHandler.sendEmptyMessage(100);
        } else if (mDeviceState == STATUS_PLAY_STOPPING && !TextUtils.isEmpty(mPlaFilePath)) {
            sessionPlay(false, mPlaFilePath);
        }
    }


    /**
     * Runs on the worker thread and blocks until isRecording turns false. It then flushes the
     * encoder, closes the file and releases AudioRecord and LAME, and clears mWorkerRunning last.
     */
    public void startRecord(File recDirFile, String mp3Parh) {
        minBuffer = AudioRecord.getMinBufferSize(inSamplerate,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, inSamplerate,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minBuffer * 2);
        //开始缓冲区
        short[] buffer = new short[inSamplerate * (16 / 8) * 1 * 5];

        //开始MP3缓冲区
        byte[] mp3buffer = new byte[(int) (7200 + (buffer.length * 2 * 1.25))];
        try {
            // The file name is the timestamp passed in by sessionRecord plus ".mp3"; mp3path is
            // set here, on the worker thread.
            File file = new File(recDirFile, mp3Parh + ".mp3");
            mp3path = file.getPath();//获取文件路径
            outputStream = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // If the file cannot be opened, the recorder is released and both flags are cleared,
            // so no MP3 is written.
            audioRecord.release();
            isRecording = false;
            mWorkerRunning = false;
            return;
        }
        androidLame = new LameBuilder()
                .setInSampleRate(inSamplerate)
                .setOutChannels(1)
                .setOutBitrate(32)
                .setOutSampleRate(inSamplerate)
                .build();
        audioRecord.startRecording();
        while (isRecording) {
            // Returns samples read, not bytes; only a positive count is encoded, so zero or error
            // codes skip the pass.
            int bytesRead = audioRecord.read(buffer, 0, minBuffer);
            if (bytesRead > 0) {
                // The same buffer is given as left and right input, matching the single output
                // channel.
                int bytesEncoded = androidLame.encode(buffer, buffer, bytesRead, mp3buffer);
                //如果编码成功
                if (bytesEncoded > 0) {
                    try {
                        outputStream.write(mp3buffer, 0, bytesEncoded);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }


        }
        //录制结束，写出编码器中剩余的数据
        final int outputMp3buf = androidLame.flush(mp3buffer);
        if (outputMp3buf > 0) {
            try {
                outputStream.write(mp3buffer, 0, outputMp3buf);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        audioRecord.stop();
        audioRecord.release();
        androidLame.close();
        isRecording = false;
        mWorkerRunning = false;
    }

    /**
     * 录制音频
     */
    public void sessionRecord(boolean init) {
        String mMinute1 = TimeUtils.getTime();
        String recFilePath = FileUtils.recAudioPath(filePath);//录音文件文件夹
        final File recDirFile = FileUtils.recAudioDir(recFilePath);
        if (!isRecording) {
            isRecording = true;
            mWorkerRunning = true;
            new Thread() {
                @Override
                public void run() {
                    startRecord(recDirFile, mMinute1);
                }
            }.start();

        }
        seekBar.setMax(totalLenth);
        setClickType(1, R.mipmap.recording_stop);
        mDeviceState = STATUS_RECORDING;
        mRecTimePrev = TimeUtils.getTimeStrFromMillis(System.currentTimeMillis());
        mHandler.removeMessages(100);
        mHandler.sendEmptyMessage(100);
    }

    /**
     * 停止录音
     */
    @SuppressLint({"HandlerLeak", "DefaultLocale"})
    public void clickRecordFinish() {
        // Only clears the flag: the worker finishes the file on its own thread, so mp3path may not
        // be complete yet when this returns. Also called by the tick once the time limit is
        // passed.
        isRecording = false;
        setClickType(2, R.mipmap.start_play);
        mHandler.removeMessages(100);
        mDeviceState = STATUS_STOPPING;
        LogUtils.e(mp3path);
    }

    //开始播放录音
    public void sessionPlay(boolean init, String path) {
        if (!TextUtils.isEmpty(path)) {
            mPlaFilePath = path;
            try {
                setClickType(3, R.mipmap.stop_paly);
                recordingStartTime.setText("00:00");
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setOnCompletionListener(mPlayCompetedListener);
                if (prepareMedia(mMediaPlayer, path)) {
                    mDeviceState = STATUS_PLAYING;

                    TimeUtils ts = TimeUtils.timeSpanSecond(mMediaPlayer.getDuration() / 1000);
                    recordingEndTime.setText(String.format("%02d:%02d", ts.mSpanMinute, ts.mSpanSecond));
                    // Duration is in milliseconds, and the floor of 1 keeps the seek bar from
                    // having a zero maximum.
                    seekBar.setMax(Math.max(1, mMediaPlayer.getDuration()));
                    if (init) {
                        seekBar.setProgress(0);
                        seektoMedia(mMediaPlayer, 0);
                    } else {
                        seektoMedia(mMediaPlayer, seekBar.getProgress());
                    }
                    if (playMedia(mMediaPlayer)) {
                        mHandler.removeMessages(100);
                        mHandler.sendEmptyMessage(100);
                    }
                } else {
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * 播放
     *
     * @param mp
     */
    private boolean playMedia(MediaPlayer mp) {
        // Returns false for a null player or when start throws, so callers start the tick only on
        // success.
        boolean result = false;
        if (mp != null) {
            try {
                mp.start();
                result = true;
            } catch (Exception ex) {
            }
        }
        return result;
    }

    /**
     * 暂停处理
     *
     * @param mp
     */
    private boolean pauseMedia(MediaPlayer mp) {
        boolean result = false;
        if (mp != null) {
            try {
                mp.pause();
                result = true;
            } catch (Exception ex) {
            }
        }
        return result;
    }

    /**
     * 拖动进度条到指定位置
     * 保持状态
     *
     * @param mp
     * @param pos
     */
    private boolean seektoMedia(MediaPlayer mp, int pos) {
        // Negative positions are ignored and reported as false, as is a null player or a failed
        // seek.
        boolean result = false;
        if (mp != null && pos >= 0) {
            try {
                mp.seekTo(pos);
                result = true;
            } catch (Exception ex) {
            }
        }
        return result;
    }


    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @SuppressLint("DefaultLocale")
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // Recording: with a 60-second limit, a sum of 61 gives 1:01, which is 61 > 60,
                    // so recording stops and the tick is not rescheduled. Playback: the tick
                    // copies the current position in milliseconds to the seek bar. In any other
                    // state it stops rescheduling itself.
                    case 100:
                        if (mDeviceState == STATUS_RECORDING) {
                            TimeUtils ts = TimeUtils.timeSpanToNow(mRecTimePrev);
                            mRecTimeSum += ts.mDiffSecond;
                            mRecTimePrev = TimeUtils.getTimeStrFromMillis(ts.mNowTime);

                            ts = TimeUtils.timeSpanSecond(mRecTimeSum);
                            String timein = String.format("%02d:%02d", ts.mSpanMinute, ts.mSpanSecond);
                            String miao = String.format("%02d", ts.mSpanSecond);
                            String fen = String.format("%02d", ts.mSpanMinute);
                            int miaoInt = Integer.valueOf(miao);
                            int fenInt = Integer.valueOf(fen);
                            int minTime = fenInt * 60 + miaoInt;
                            if (minTime <= totalLenth) {//未超过最大录制时长，否则自动结束
                                recordingEndTime.setText(timein);
                                tvRecordingTime.setText(timein);
                                mHandler.sendEmptyMessageDelayed(100, 1000);
                            } else {
                                clickRecordFinish();
                            }
                        } else if (mDeviceState == STATUS_PLAYING) {
                            // Any exception here, for example from a released player, is swallowed
                            // by the outer catch and ends the ticking.
                            int pos = mMediaPlayer.getCurrentPosition();
                            seekBar.setProgress(pos);

                            TimeUtils ts = TimeUtils.timeSpanSecond(pos / 1000);
                            recordingStartTime.setText(String.format("%02d:%02d", ts.mSpanMinute, ts.mSpanSecond));
                            mHandler.sendEmptyMessageDelayed(100, 1000);
                        }
                        break;
                }
            } catch (Exception ex) {
            }
        }
    };


    /**
     * When playback ends, the player is stopped and released, progress resets to 0 and the button
     * returns to type 2, so the next press replays from the start.
     */
    private MediaPlayer.OnCompletionListener mPlayCompetedListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {// 播放完毕并一次性退出播放器
            mDeviceState = STATUS_PLAY_STOPPING;
            mHandler.removeMessages(100);
            mMediaPlayer.stop();
            mMediaPlayer.release();
            seekBar.setProgress(0);
            recordingStartTime.setText("00:00");
            setClickType(2, R.mipmap.start_play);
        }
    };

    /**
     * imageType 0：点击录制，1：录制完停止，2：点击播放  3，点击暂停播放图标
     * res是ImageView的背景
     */
    private void setClickType(int imageType, int res) {
        if (2 == imageType) {
            deleteRecording.setVisibility(View.VISIBLE);
            uploadRecording.setVisibility(View.VISIBLE);
        }
        if (imageType == 0) {
            deleteRecording.setVisibility(View.INVISIBLE);
            uploadRecording.setVisibility(View.INVISIBLE);
        }
        IMAGE_TYPE = imageType;
        startRecording.setBackgroundResource(res);

    }

    /**
     * Returns false on any exception from setDataSource or prepare, so sessionPlay can release the
     * player.
     */
    private boolean prepareMedia(MediaPlayer mp, String file) {
        boolean result = false;
        try {
            mp.setDataSource(file);
            mp.prepare();
            result = true;
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * 删除文件
     */
    private void deleteRecord(String path) {
        // A null path means nothing was recorded, and then the button type is left unchanged;
        // otherwise the button resets to record even if the file is already gone.
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            setClickType(0, R.mipmap.start_recording);
        }
    }


    /**
     * 播放url
     *
     * @param videoUrl url地址
     */
    public static MediaPlayer playUrl(String videoUrl) {
        // Static and independent of the dialog: it prepares synchronously and starts streaming. It
        // returns the player even when a step throws, after printing the stack trace, and the
        // caller owns its release.
        MediaPlayer mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(videoUrl);// 设置数据源
            mMediaPlayer.prepare();// 准备播放
            mMediaPlayer.start();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mMediaPlayer;
    }

    /**
     * 对话框关闭时
     *
     * @param dialog
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // While recording, the dialog is only hidden and the worker keeps writing; the callback
        // receives the seconds counted so far.
        if (mDeviceState == STATUS_RECORDING) {//仍然处于录制状态
            if (dismissCallBack != null) {
                dismissCallBack.onStillRecording(mRecTimeSum);
            }
        } else {
            isRecording = false;
            if (mMediaPlayer != null) {
                mHandler.removeMessages(100);
                mMediaPlayer.release();
                mMediaPlayer = null;
                if (mDeviceState == STATUS_PLAYING || mDeviceState == STATUS_PLAY_PAUSEING) {
                    mDeviceState = STATUS_PLAY_STOPPING;
                    setClickType(2, R.mipmap.start_play);
                }
            }
            // The recorder is released here only when no worker is running; otherwise the worker
            // releases it when its loop ends.
            if (audioRecord != null && !mWorkerRunning) {
                try {
                    audioRecord.stop();
                    audioRecord.release();
                    audioRecord = null;
                } catch (Exception ex) {
                }

            }
        }
    }

    /**
     * Optional listener, told only when the dialog closes during recording.
     */
    DiaDismissCallBack dismissCallBack;

    public void setDismissCallBack(DiaDismissCallBack dismissCallBack) {
        this.dismissCallBack = dismissCallBack;
    }
    /**
     * 当关闭dialog时，仍然处于录制状态
     */
    public interface DiaDismissCallBack {
        void onStillRecording(long recordTime);
    }
}

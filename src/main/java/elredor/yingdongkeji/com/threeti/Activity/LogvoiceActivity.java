/*
 * Plays one audio or video attachment in a VideoView with a standard MediaController. loadData
 * parses the "url" extra and starts playback. initListener turns playback errors into a toast, and
 * onStop stops playback.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;

/**
 * 播放日志里的语音或视频附件："name" 为附件名，"url" 为地址，"type" 为 "mv"
 */
public class LogvoiceActivity extends BaseActivity {

    private VideoView mVideoView;
    private TextView mName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_log_voice_play;
    }

    @Override
    protected void initView() {
        mVideoView = (VideoView) findViewById(R.id.vv_log_voice);
        mName = (TextView) findViewById(R.id.tv_log_voice_name);
    }

    @Override
    protected void initData() {
        setMenuTitleStatus("播放", false);
        mName.setText(getIntent().getStringExtra("name"));
    }

    @Override
    protected void initListener() {
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ToastUitl.showShort("无法播放");
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own and does not go on to a completion callback.
                return true;
            }
        });
    }

    @Override
    protected void loadData() {
        String url = getIntent().getStringExtra("url");
        // A missing or empty url stops here, before a controller is attached or playback starts.
        if (TextUtils.isEmpty(url)) {
            ToastUitl.showShort("没有可播放的文件");
            return;
        }
        mVideoView.setMediaController(new MediaController(this));
        mVideoView.setVideoURI(Uri.parse(url));
        mVideoView.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mVideoView != null) {
            // stopPlayback releases the player, so playback does not go on after the screen is
            // left.
            mVideoView.stopPlayback();
        }
    }
}

/*
 * Plays a video whose address arrives in the "url" intent extra, inside a VideoView with standard
 * playback controls. A spinner dialog is shown while the stream prepares, and the prepared
 * listener dismisses it. When playback completes the screen finishes itself, which leads onDestroy
 * to release the player and the dialog.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.R;

public class PlayViderActivity extends BaseActivity {

    @BindView(R.id.videoview)
    VideoView videoView;
    private String url;
    ProgressDialog pdDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_vider;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        url = getIntent().getStringExtra("url");
        // Preparation runs asynchronously after setVideoURI, so this listener is called after
        // initData has created pdDialog below. Both checks end the same way, by dismissing the
        // spinner if it is still showing.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {

                if (!mediaPlayer.isPlaying()) {
                    if (pdDialog.isShowing()) {
                        pdDialog.dismiss();
                    }
                }

                if (pdDialog.isShowing()) {
                    pdDialog.dismiss();
                }

            }
        });

        videoView.setMediaController(new MediaController(this));
        videoView.setOnCompletionListener(new MyPlayerOnCompletionListener());

        videoView.setVideoURI(Uri.parse(url));

        pdDialog = new ProgressDialog(this);
        pdDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The back key can cancel the spinner, but taps outside it are ignored.
        pdDialog.setCancelable(true);
        pdDialog.setCanceledOnTouchOutside(false);
        pdDialog.setMessage("努力加载视频中.....");
        pdDialog.show();

        // VideoView accepts start before preparation has finished, and playback begins once the
        // stream is prepared.
        videoView.start();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }

    /**
     * Closes the screen as soon as playback reaches the end.
     */
    class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is released when the screen closes, not on every stop, so it is still there
        // when the user comes back.
        if (videoView != null) {
            videoView.stopPlayback();
            videoView = null;
        }
        if (pdDialog != null && pdDialog.isShowing()) {
            pdDialog.dismiss();
            pdDialog = null;
        }
    }

}

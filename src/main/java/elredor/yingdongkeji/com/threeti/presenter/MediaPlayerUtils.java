/*
 * A lazily created singleton that plays one voice clip at a time from a path or URL while
 * animating an ImageView. setCurrentAnimationView builds a three-frame animation from the left or
 * right drawables, chosen by the view's integer tag. player resets the shared MediaPlayer, or
 * recreates it after a release, and prepares it asynchronously. onPrepared starts playback and the
 * animation of whichever view is current. Completion or stop releases the player and puts back the
 * view's still image.
 */
package elredor.yingdongkeji.com.threeti.presenter;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.widget.ImageView;

import java.io.IOException;

import elredor.yingdongkeji.com.threeti.R;

public class MediaPlayerUtils implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    private static MediaPlayerUtils utils;
    private ImageView voiceIv;
    private AnimationDrawable animationDrawable;
    private MediaPlayer mMediaPlayer;
    //左侧图片
    private int[] leftRes = new int[]{R.drawable.ease_chatfrom_voice_playing_f1, R.drawable.ease_chatfrom_voice_playing_f2, R.drawable.ease_chatfrom_voice_playing};
    //右侧图片
    private int[] rightRes = new int[]{R.drawable.ease_chatfrom_voiceright_playing_f1, R.drawable.ease_chatfrom_voiceright_playing_f2, R.drawable.ease_chatfrom_voice_playing_right};


    private MediaPlayerUtils() {
        initMediaPlayer();
    }

    public static MediaPlayerUtils getInstance() {
        if (utils == null) {
            synchronized (MediaPlayerUtils.class) {
                if (utils == null) {
                    utils = new MediaPlayerUtils();
                }
            }
        }
        return utils;
    }

    private void initMediaPlayer() {
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnPreparedListener(this);
    }

    public void player(String str) {
        // The player is null after onCompletion or stop has released it, so a new one is built.
        // Otherwise reset returns it to idle, which setDataSource needs, and the previous view's
        // animation is stopped first.
        if (mMediaPlayer == null) {
            initMediaPlayer();
        } else {
            stopAnimation();
            mMediaPlayer.reset();
        }
        try {
            mMediaPlayer.setDataSource(str);
            // prepareAsync returns at once and playback begins in onPrepared. On IOException the
            // error is only printed and neither playback nor animation starts.
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void stopAnimation() {
        if (voiceIv != null && animationDrawable != null) {
            animationDrawable.stop();
            // The view's tag must hold an Integer. 1 restores the left still frame and any other
            // value the right one.
            if ((int) voiceIv.getTag() == 1) {
                voiceIv.setImageResource(leftRes[2]);
            } else {
                voiceIv.setImageResource(rightRes[2]);
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mMediaPlayer.start();
        startAnimation();
    }

    private void startAnimation() {
        if (voiceIv != null) {
            voiceIv.setImageDrawable(animationDrawable);
            animationDrawable.start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // The player is released and set to null here, so the next call to player builds a new
        // MediaPlayer.
        mMediaPlayer.release();
        mMediaPlayer = null;
        stopAnimation();
    }

    public void setCurrentAnimationView(ImageView iv) {
        voiceIv = iv;
        animationDrawable = new AnimationDrawable();
        // tag 为 1 时使用左侧图片
        int[] arr;
        if ((int) iv.getTag() == 1) {
            arr = leftRes;
        } else {
            arr = rightRes;
        }
        // Three frames of 300 ms each. The third is also the still image that stopAnimation
        // restores.
        for (int i = 0; i < 3; i++) {
            Drawable drawable = iv.getContext().getResources().getDrawable(arr[i]);
            animationDrawable.addFrame(drawable, 300);
        }
    }

    public void stop() {
        if (mMediaPlayer != null) {
            // Only a player that is actually playing is stopped and released. One still preparing
            // is left as it is.
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
                stopAnimation();
            }
        }
    }
}

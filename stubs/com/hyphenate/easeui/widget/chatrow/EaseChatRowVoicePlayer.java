/*
 * One process-wide player plays one voice message at a time: play stops whatever was playing, uses
 * the local file when it exists and the remote URL otherwise, and sets the playing id only after
 * start succeeds, while stop, completion and any failure clear it.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;

import java.io.IOException;

/**
 * Stand-in for the app's modified chat UI kit: plays voice messages, one at a time.
 */
public class EaseChatRowVoicePlayer {
    private static EaseChatRowVoicePlayer instance;

    private MediaPlayer mediaPlayer;
    private String playingId;

    public static synchronized EaseChatRowVoicePlayer getInstance(Context context) {
        if (instance == null) {
            instance = new EaseChatRowVoicePlayer(context.getApplicationContext());
        }
        return instance;
    }

    private EaseChatRowVoicePlayer(Context context) {
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public String getCurrentPlayingId() {
        return playingId;
    }

    /** Plays the voice message's local file (from its remote URL when there is none); stops
     * whatever was playing. */
    public void play(EMMessage message, final MediaPlayer.OnCompletionListener listener) {
        if (!(message.getBody() instanceof EMVoiceMessageBody)) {
            return;
        }
        stop();
        EMVoiceMessageBody body = (EMVoiceMessageBody) message.getBody();
        String source = new java.io.File(body.getLocalUrl()).exists() ? body.getLocalUrl() : body.getRemoteUrl();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.setDataSource(source);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stop();
                    if (listener != null) {
                        listener.onCompletion(mp);
                    }
                }
            });
            mediaPlayer.prepare();
            mediaPlayer.start();
            playingId = message.getMsgId();
        } catch (IOException | IllegalStateException | IllegalArgumentException e) {
            stop();
        }
    }

    public void stop() {
        playingId = null;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                // not started
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}

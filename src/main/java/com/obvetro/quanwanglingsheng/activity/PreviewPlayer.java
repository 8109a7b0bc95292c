package com.obvetro.quanwanglingsheng.activity;

import android.media.MediaPlayer;
import android.widget.ImageView;

import com.obvetro.quanwanglingsheng.R;

import java.io.IOException;

/**
 * Plays one file at a time for the audio tools and the works list: the button of the file that
 * plays shows the pause sign until it stops.
 */
class PreviewPlayer {
    private MediaPlayer mediaPlayer;
    private ImageView playingButton;

    /**
     * Stops what plays; unless button was the playing one, plays path to its end. A file that can't
     * be played throws, with nothing playing.
     */
    void toggle(String path, ImageView button) throws IOException {
        boolean wasPlaying = button == playingButton;
        stop();
        if (wasPlaying) return;
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.setOnCompletionListener(mp -> stop());
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            player.release();
            throw e;
        }
        mediaPlayer = player;
        playingButton = button;
        button.setImageResource(R.drawable.ic_pause);
    }

    void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (playingButton != null) playingButton.setImageResource(R.drawable.ic_play);
        playingButton = null;
    }
}

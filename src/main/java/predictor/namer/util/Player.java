/*
 * Wraps one MediaPlayer that plays local audio files and announces its state on RxBus:
 * PLAYER_PLAYING once playback starts, and PLAYER_STOP when it finishes or fails. A single
 * instance reuses the same player for every file.
 */
package predictor.namer.util;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.FileInputStream;

import predictor.namer.rx.RxBus;

public class Player implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private MediaPlayer mediaPlayer;
    public static final int PLAYER_PLAYING = 0x0101;
    public static final int PLAYER_STOP = 0x0102;

    public Player() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
    }

    public void playFile(String filePath) {
        try {
            // reset returns the player to its idle state whatever the previous file left behind,
            // so setDataSource can be called again.
            mediaPlayer.reset();
            FileInputStream fis = new FileInputStream(filePath);
            mediaPlayer.setDataSource(fis.getFD());

            // The descriptor may be closed once setDataSource returns, because MediaPlayer keeps
            // its own reference.
            fis.close();
            // prepare is synchronous and blocks the calling thread. A failure anywhere is only
            // printed, and no event is posted.
            mediaPlayer.prepare();
            mediaPlayer.start();
            RxBus.getInstance().post(PLAYER_PLAYING);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        RxBus.getInstance().post(PLAYER_STOP);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        RxBus.getInstance().post(PLAYER_STOP);
        // Returning false makes MediaPlayer call onCompletion as well, so PLAYER_STOP is posted
        // twice after an error.
        return false;
    }
}

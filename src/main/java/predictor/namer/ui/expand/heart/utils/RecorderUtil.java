/*
 * One shared instance records the microphone to a named AAC file and remembers that file so it can
 * be replayed. Starting a recording first stops any running one. Playback uses a MediaPlayer the
 * caller supplies and reports the end or an error to the single listener. Recording failures are
 * only printed: the recorder is then null, while lastFile still names the intended file.
 */
package predictor.namer.ui.expand.heart.utils;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;

import predictor.namer.GetNameApp;
import predictor.namer.ui.expand.heart.control.MediaControlInterface;

/**
 * Records the voice during a heart test (AAC, in the app's external files folder) and plays a
 * recording back; the listener hears when playback ends or fails.
 */
public class RecorderUtil {
    /**
     * This is created lazily by getInstance, which is synchronized so that two threads can't
     * create two instances.
     */
    private static RecorderUtil utils;
    private MediaRecorder recorder;
    private File lastFile;
    /**
     * There is only one listener; a later setOnMediaListener replaces the earlier one.
     */
    private MediaControlInterface listener;

    public static synchronized RecorderUtil getInstance() {
        if (utils == null) {
            utils = new RecorderUtil();
        }
        return utils;
    }

    public void setOnMediaListener(MediaControlInterface listener) {
        this.listener = listener;
    }

    public void startRecording(String fileName, Activity activity) {
        // Releases any running recorder first, so two recorders never hold the microphone at once.
        stopRecording();
        lastFile = new File(GetNameApp.getInstance().getExternalFilesDir("").getAbsolutePath(), fileName);
        try {
            // MediaRecorder needs this order: source, then format, then encoder and output file,
            // then prepare and start. Any other order throws, which lands in the catch below.
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(lastFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            recorder = null;
        }
    }

    public void stopRecording() {
        if (recorder != null) {
            try {
                // stop throws when no data has been captured yet, for example when it is called
                // right after start. The catch lets release still run.
                recorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            recorder.release();
            recorder = null;
        }
    }

    /** Plays the last recording. */
    public void startPlay(MediaPlayer player) {
        // If nothing was recorded yet, lastFile is null; the exception from using it is caught
        // below and reported as playError.
        startPlay(player, lastFile, null, null);
    }

    /** Plays file; total shows its length (mm:ss) and the seek bar gets its length in ms. */
    public void startPlay(MediaPlayer player, File file, TextView total, SeekBar seekBar) {
        try {
            // The player must be idle, because setDataSource on a player that is already used
            // throws and ends in playError. A reused player must therefore be reset before this
            // call.
            player.setDataSource(file.getAbsolutePath());
            player.prepare();
            int duration = player.getDuration();
            if (total != null) {
                // For example, 125000 ms is 125 s, shown as 02:05. The % 60 on the minutes drops
                // whole hours.
                total.setText(String.format("%02d:%02d", duration / 1000 / 60 % 60, duration / 1000 % 60));
            }
            if (seekBar != null) {
                // The seek bar's range is in milliseconds, the same unit the player uses for its
                // positions.
                seekBar.setMax(duration);
            }
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (listener != null) {
                        listener.playCompleted();
                    }
                }
            });
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.playError();
            }
        }
    }
}

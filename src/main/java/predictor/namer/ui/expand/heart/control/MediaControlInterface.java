/*
 * RecorderUtil calls these from its completion listener and its playback error path.
 */
package predictor.namer.ui.expand.heart.control;

/**
 * Playback of a recording ended, or it could not be played.
 */
public interface MediaControlInterface {
    void playCompleted();

    void playError();
}

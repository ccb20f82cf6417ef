/*
 * Gives one shared instance whose postUserImg ignores its path and user and returns "1" on every
 * call, so every portrait check passes.
 */
package predictor.namer.ui.login;

/**
 * Stand-in for the image moderation service that checks a new portrait before upload ("0" means
 * refused). The service can't be had here: every picture passes ("1").
 */
public class ImgCheckUtil {
    private static final ImgCheckUtil INSTANCE = new ImgCheckUtil();

    public static ImgCheckUtil getInstence() {
        return INSTANCE;
    }

    public String postUserImg(String path, String user) {
        return "1";
    }
}

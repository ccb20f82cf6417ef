/*
 * Carries the vote page address, filled from the JSON answer and read through getUrl.
 */
package predictor.namer.bean;

/**
 * The vote server's answer to a new vote (JSON): the address of the vote page to share.
 */
public class VoteBean {
    private String url;

    public String getUrl() {
        return url;
    }
}

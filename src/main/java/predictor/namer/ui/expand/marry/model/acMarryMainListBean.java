/*
 * Both values are set once by the constructor and only read afterwards, since there are no
 * setters.
 */
package predictor.namer.ui.expand.marry.model;

/**
 * One row of the love-match list: icon and title.
 */
public class acMarryMainListBean {
    private int imgId;
    private String title;

    public acMarryMainListBean(int imgId, String title) {
        this.imgId = imgId;
        this.title = title;
    }

    public int getImgId() {
        return imgId;
    }

    public String getTitle() {
        return title;
    }
}

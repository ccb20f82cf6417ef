/*
 * Plain data holder for one comment: four text fields and an image resource id.
 */
package predictor.namer.bean;

public class CommentBean {
    public String name;

    public String head;

    public String content;

    public int imgRes;

    public String location;
}

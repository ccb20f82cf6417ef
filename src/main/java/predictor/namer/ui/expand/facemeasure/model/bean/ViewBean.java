/*
 * Immutable holder of a drawable resource id and two strings, set once in the constructor and only
 * read afterwards.
 */
package predictor.namer.ui.expand.facemeasure.model.bean;

/**
 * One entry of the face-reading list: icon, title and a line of explanation.
 */
public class ViewBean {
	private int imgId;
	private String title;
	private String explain;

	public ViewBean(int imgId, String title, String explain) {
		this.imgId = imgId;
		this.title = title;
		this.explain = explain;
	}

	public int getImgId() {
		return imgId;
	}

	public String getTitle() {
		return title;
	}

	public String getExplain() {
		return explain;
	}
}

/*
 * Immutable holder for one detected face, set in the constructor and read through getters. The
 * picture is kept as a byte array, not a Bitmap, and the array is stored as passed.
 */
package predictor.namer.ui.expand.facemeasure.model.bean;

/**
 * One face of a multi-face age or beauty result: its cropped picture, gender (0 female), age or
 * score, and the text for it.
 */
public class faceAgeBean {
	private byte[] b;
	private int sex;
	/**
	 * Holds the age in an age result and the score in a beauty result.
	 */
	private int score;
	private String explain;

	public faceAgeBean(byte[] b, int sex, int score, String explain) {
		this.b = b;
		this.sex = sex;
		this.score = score;
		this.explain = explain;
	}

	public byte[] getB() {
		return b;
	}

	public int getSex() {
		return sex;
	}

	public int getScore() {
		return score;
	}

	public String getExplain() {
		return explain;
	}
}

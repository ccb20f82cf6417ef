/*
 * Immutable holder of one saved row, built with all three values and read through getters; its id
 * is a string.
 */
package predictor.namer.ui.expand.facemeasure.model.db;

/**
 * A saved face result: row id, type and the result as JSON.
 */
public class faceDbBean {
	private String id;
	private int type;
	private String json;

	public faceDbBean(String id, int type, String json) {
		this.id = id;
		this.type = type;
		this.json = json;
	}

	public String getId() {
		return id;
	}

	public int getType() {
		return type;
	}

	public String getJson() {
		return json;
	}
}

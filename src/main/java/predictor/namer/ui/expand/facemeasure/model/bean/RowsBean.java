/*
 * Plain serializable holder of one photo's detected faces, filled through its setters and read
 * through its getters, so a parsed result can be passed between screens.
 */
package predictor.namer.ui.expand.facemeasure.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The faces found in one photo, as the analysis server sends them: their count, four numbers per
 * face for its box (x, y, width, height), the landmark points as x,y pairs, and per face its
 * gender (0 female) and age.
 */
public class RowsBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private int face_num;
	/**
	 * Face i's box is entries 4i to 4i+3, so the list holds four entries per face: the second face
	 * starts at index 4.
	 */
	private List<Integer> face_rect;
	private List<Float> landmark;
	/**
	 * gender and age hold one entry per face, in the same order as the boxes.
	 */
	private List<Integer> gender;
	private List<Integer> age;

	public int getFace_num() {
		return face_num;
	}

	public List<Integer> getFace_rect() {
		return face_rect;
	}

	public List<Float> getLandmark() {
		return landmark;
	}

	public List<Integer> getGender() {
		return gender;
	}

	public List<Integer> getAge() {
		return age;
	}

	public void setFace_num(int face_num) {
		this.face_num = face_num;
	}

	public void setFace_rect(List<Integer> face_rect) {
		this.face_rect = face_rect;
	}

	public void setLandmark(List<Float> landmark) {
		this.landmark = landmark;
	}

	public void setGender(List<Integer> gender) {
		this.gender = gender;
	}

	public void setAge(List<Integer> age) {
		this.age = age;
	}
}

/*
 * A dream search entry: category, keyword and explanation text, plus its latest match score.
 */
package predictor.dream;

public class DreamResultInfo {
	public String category;
	public String keyWord;
	public String explain;
	public double percent;

	public DreamResultInfo() {
		category = null;
		keyWord = null;
		explain = null;
		percent = 0;
	}
}

/*
 * One answer option and the hour value it maps to, both empty by default.
 */
package predictor.fate;

public class QuestionItem {
	public String title = "";//选项
	public String hour = ""; //对应时辰
}

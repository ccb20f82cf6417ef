/*
 * One question with its id and options, and the constructor makes options non-null.
 */
package predictor.fate;

import java.util.ArrayList;
import java.util.List;

public class QuestionInfo {
	public String id="";
	public String question="";
	public List<QuestionItem> options=null;
	
	public QuestionInfo() {
		super();
		this.options = new ArrayList<QuestionItem>();
	}
	
	
}

/*
 * Serializable question and answer pair; MyQuestionItemView hides whichever part is an empty
 * string.
 */
package predictor.namer.ui.expand.prophecy;

import java.io.Serializable;

public class MyQuestion implements Serializable{
	public String question;
	public String answer;

	public MyQuestion(String question, String answer) {
		super();
		this.question = question;
		this.answer = answer;
	}


}

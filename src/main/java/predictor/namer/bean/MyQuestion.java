/*
 * Serializable pair of a question and its answer, both set by the constructor.
 */
package predictor.namer.bean;

import java.io.Serializable;

public class MyQuestion implements Serializable {
	public String question;
	public String answer;

	public MyQuestion(String question,String answer){
        this.question = question;
        this.answer = answer;
    }
}

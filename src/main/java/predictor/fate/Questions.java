/*
 * Returns ConstantData's shared question list itself, not a copy.
 */
package predictor.fate;

import java.util.List;

import predictor.utilies.ConstantData;

public class Questions {


	public static List<QuestionInfo> GetQuestionList(){
		return ConstantData.QuestionList;
	}
}

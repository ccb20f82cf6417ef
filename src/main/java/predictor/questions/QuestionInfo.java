/*
 * Plain data holder for one question: a category code from the constants, its SKU, price, question
 * text and answer.
 */
package predictor.questions;

public class QuestionInfo {
	public static final int MONEY = 1;
	public static final int LOVE = 2;
	public static final int STUDY = 3;
	public static final int BABY = 4;
	public static final int CAREER = 5;
	public static final int CHARACTER = 6;
	public static final int HEALTHY = 7;
	public static final int SUCCESS = 8;
	
	/**
	 * Defaults to MONEY when the parser or caller sets no type.
	 */
	public int type = MONEY;
	public int price;
	public String sku;
	public String question;
	public String answer;
}

package predictor.namer.ui.fraction;

/**
 * 取名
 * 某个字 对应的 笔画数
 */
public class StrokeBean {

	public int num;
	public String hanzi;
	
	/**
	 * This pairs a stroke count with the hanzi text from one Stroke row.
	 */
	public StrokeBean(int n, String han) {
		num = n;
		hanzi = han;
	}
}

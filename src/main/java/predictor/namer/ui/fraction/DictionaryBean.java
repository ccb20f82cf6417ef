/*
 * Holds a name and its bushou value, both set by the constructor.
 */
package predictor.namer.ui.fraction;

/**
 * 取名
 * 词典里面的数据
 */
public class DictionaryBean {

	public String name;
	public String bushou;

	public DictionaryBean(String n, String bushou) {
		name = n;
		this.bushou = bushou;
	}
}

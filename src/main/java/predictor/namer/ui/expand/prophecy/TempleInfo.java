/*
 * Serializable holder for one temple entry's display text, drawable resource id and short code,
 * with public fields filled by the constructor.
 */
package predictor.namer.ui.expand.prophecy;

import java.io.Serializable;

public class TempleInfo implements Serializable{
	public String title;
	public String des;
	public int img;
	public String data;
	public TempleInfo(String title, String des, int img,String data) {
		super();
		this.title = title;
		this.des = des;
		this.img = img;
		this.data = data;
	}
}

/*
 * Hour range, Start inclusive and End exclusive, with its gong value.
 */
package predictor.fate;

public class GongDataHour {
	public int Start;
	public int End;
	public double Gong;
	
	public GongDataHour(int start, int end, double gong) {
		super();
		Start = start;
		End = end;
		Gong = gong;
	}
	
	
}

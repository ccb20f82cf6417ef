/*
 * Label-to-gong pair for the GongUtils day, month and year tables.
 */
package predictor.fate;

public class GongData {
	public String Time;
	public double Gong;
		 
	public GongData(String time, double gong) {
		super();
		Time = time;
		Gong = gong;
	}
	
	
}

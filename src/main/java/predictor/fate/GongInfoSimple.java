/*
 * Simple record that GongUtils picks when Name equals the character computed from month and hour.
 */
package predictor.fate;

public class GongInfoSimple {

	public String Name;
	public String Explain;
	public String Health;
	public String Job;
	public String Poem; 
}

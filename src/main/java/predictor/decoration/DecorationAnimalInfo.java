/*
 * An animal entry: key, name, and good and bad notes.
 */
package predictor.decoration;

public class DecorationAnimalInfo {
	public String Key;
	public String Name;
	public String Good;
	public String Bad;
}

/*
 * A plain holder filled by ParseWord.GetResult; Explain is empty when no explanation was found.
 */
package predictor.word;

/**
 * The reading of three characters: its title and its explanation.
 */
public class WordResultInfo {
	public String Title;
	public String Explain;
}

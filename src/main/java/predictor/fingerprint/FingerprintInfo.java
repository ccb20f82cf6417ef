/*
 * Holds one parsed Item element's Type and Result attribute values.
 */
package predictor.fingerprint;

public class FingerprintInfo {
	public String Type;
	public String Result;
}

/*
 * Twelve signs; XML Star attributes must match these lowercase names exactly.
 */
package predictor.today;

public enum Constellation {
	aries,taurus, gemini, cancer,leo, virgo, libra,scorpio, sagittarius, capricorn, aquarius, pisces;
}

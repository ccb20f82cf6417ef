/*
 * Declares an empty class with no fields or methods.
 */
package predictor.namer.ui.expand.faceRecognition;

public class MoneyUI {
}

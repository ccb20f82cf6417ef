/*
 * Holds a relation type with its positive and negative explanation text.
 */
package fate.power;

public class ShiShengInfo {
    public String positiveExplain;
    public String negativeExplain;
    public ShiShengType type;

}

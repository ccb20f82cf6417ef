package predictor.namer.ui.parsing;

/**
 * Seven int dialect codes, 0 through 6, each distinct, for passing a dialect as a number.
 */
public class DialectType {

    public static final int SHANGHAI = 0;
    public static final int SUZHOU = 1;
    public static final int WUXI = 2;
    public static final int MINNAN = 3;
    public static final int CHAOZHOU = 4;
    public static final int KEJIA = 5;
    public static final int GUANGZHOU = 6;
}

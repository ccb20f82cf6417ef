/*
 * The constructor extracts resultStatus and result from the raw string with value(); a null string
 * leaves both fields null.
 */
package predictor.namer.pay.ali;

/**
 * The result string of an Alipay payment, "resultStatus={9000};memo={...};result={...}", split
 * into its parts (9000: paid, 8000: being processed, others: not paid).
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult != null) {
            resultStatus = value(rawResult, "resultStatus");
            result = value(rawResult, "result");
        }
    }

    private static String value(String raw, String key) {
        // A search for "result={" does not match "resultStatus={", because the character after
        // "result" differs.
        int start = raw.indexOf(key + "={");
        if (start < 0) {
            return null;
        }
        start += key.length() + 2;
        int end = raw.indexOf("};", start);
        // Example: in "resultStatus={9000};memo={};result={ok}", the resultStatus value starts
        // after "={" and ends at the next "};", giving "9000". No "};" follows result, so its
        // value ends at the last "}", giving "ok".
        return raw.substring(start, end < 0 ? raw.lastIndexOf("}") : end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}

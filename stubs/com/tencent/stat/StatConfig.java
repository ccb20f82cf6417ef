// Stand-in for Tencent MTA statistics: settings are accepted and ignored (nothing is reported).
package com.tencent.stat;

public class StatConfig {
    public static void setEnableSmartReporting(boolean enable) {
    }

    public static void setStatSendStrategy(StatReportStrategy strategy) {
    }

    public static void setSendPeriodMinutes(int minutes) {
    }
}

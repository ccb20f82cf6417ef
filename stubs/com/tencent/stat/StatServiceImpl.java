// Stand-in for Tencent MTA statistics: records and sends nothing.
package com.tencent.stat;

import android.content.Context;

import java.util.Properties;

public class StatServiceImpl {
    public static void startStatService(Context context, String appKey, String sdkVersion, StatSpecifyReportedInfo info)
            throws MtaSDkException {
    }

    public static void trackCustomKVEvent(Context context, String event, Properties properties, StatSpecifyReportedInfo info) {
    }
}

// Stand-in for Tencent MTA statistics: report strategies.
package com.tencent.stat;

public enum StatReportStrategy {
    PERIOD
}

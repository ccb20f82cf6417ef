// Stand-in for the Alibaba (Aliyun) feedback SDK: there is no feedback service, so opening it
// does nothing.
package com.alibaba.sdk.android.feedback.impl;

public class FeedbackAPI {
    /**
     * Empty in this stub; the Alibaba feedback SDK opens its feedback screen here.
     */
    public static void openFeedbackActivity() {
    }
}

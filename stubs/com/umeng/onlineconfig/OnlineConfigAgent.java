// Stand-in for the Umeng online-config SDK: holds no parameters, so every lookup answers no value.
package com.umeng.onlineconfig;

import android.content.Context;

public class OnlineConfigAgent {
    private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

    public static OnlineConfigAgent getInstance() {
        return INSTANCE;
    }

    /** Answers "" (no value) for every key. */
    public String getConfigParams(Context context, String key) {
        return "";
    }
}

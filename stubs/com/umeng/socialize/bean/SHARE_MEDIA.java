// Stand-in for the Umeng share SDK: the share/sign-in platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, MORE;

    public SnsPlatform toSnsPlatform() {
        return new SnsPlatform(this);
    }

    /** A platform as the share board shows it; callers read mPlatform. */
    public static class SnsPlatform {
        public final SHARE_MEDIA mPlatform;

        SnsPlatform(SHARE_MEDIA platform) {
            mPlatform = platform;
        }
    }
}

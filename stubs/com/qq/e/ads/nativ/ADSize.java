// Stand-in for the Tencent ad SDK (GDT): the requested size of a native express ad.
package com.qq.e.ads.nativ;

public class ADSize {
    /** Full screen width (callers pass -1 for it). */
    public static final int FULL_WIDTH = -1;
    /** Height that fits the content (callers pass -2 for it). */
    public static final int AUTO_HEIGHT = -2;

    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

// Stand-in for the Tencent ad SDK (GDT): ad pattern type constants.
package com.qq.e.comm.constants;

public class AdPatternType {
    /** The video pattern; callers compare getAdPatternType() with 2 for it. */
    public static final int NATIVE_VIDEO = 2;
}

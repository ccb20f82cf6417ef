// Stand-in for the Tencent ad SDK (GDT): the data bound to an ad view. No ad is ever delivered,
// so nothing in this build implements it.
package com.qq.e.comm.pi;

public interface AdData {
    String getTitle();

    String getDesc();

    int getAdPatternType();

    <T> T getProperty(Class<T> type);

    interface VideoPlayer {
        int getVideoState();

        int getDuration();

        int getCurrentPosition();
    }
}

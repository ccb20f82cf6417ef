// Stand-in for the WeChat voice (WXVoice) text-to-speech SDK. There is no speech service in this
// build: start() checks the text as callers expect (-402 empty, -403 over 1024 characters), and an
// accepted text is answered on the listener with onGetError(ERROR_NO_SERVICE).
package com.qq.wx.voice.synthesizer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {
    public static final int ERROR_EMPTY_TEXT = -402;
    public static final int ERROR_TEXT_TOO_LONG = -403;
    /** Reported to the listener for every accepted text: no speech service is reachable. */
    public static final int ERROR_NO_SERVICE = -1;

    private static final SpeechSynthesizer INSTANCE = new SpeechSynthesizer();

    private SpeechSynthesizerListener listener;
    private int format;
    private float volume = 1f;

    public static SpeechSynthesizer shareInstance() {
        return INSTANCE;
    }

    public void setListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    /** Returns 0 (ready). */
    public int init(Context context, String appId) {
        return 0;
    }

    public int start(String text) {
        if (text == null || text.isEmpty()) return ERROR_EMPTY_TEXT;
        if (text.length() > 1024) return ERROR_TEXT_TOO_LONG;
        final SpeechSynthesizerListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    l.onGetError(ERROR_NO_SERVICE);
                }
            });
        }
        return 0;
    }
}

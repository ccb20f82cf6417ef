// Stand-in for the WeChat voice (WXVoice) text-to-speech SDK: the synthesis listener.
package com.qq.wx.voice.synthesizer;

public interface SpeechSynthesizerListener {
    void onGetResult(SpeechSynthesizerResult result);

    void onGetError(int errorCode);

    void onGetVoiceRecordState(SpeechSynthesizerState state);
}

// Stand-in for the WeChat voice (WXVoice) text-to-speech SDK: a synthesis result (the audio bytes).
package com.qq.wx.voice.synthesizer;

public class SpeechSynthesizerResult {
    public byte[] speech;
}

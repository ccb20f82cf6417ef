// Stand-in for the WeChat voice (WXVoice) text-to-speech SDK: a synthesizer state report. The
// stand-in reports no states.
package com.qq.wx.voice.synthesizer;

public class SpeechSynthesizerState {
}

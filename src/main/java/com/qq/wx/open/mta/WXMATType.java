/*
 * Names of the feature types passed to WXStat.onStart as its "type" property.
 */
package com.qq.wx.open.mta;

public class WXMATType {
	public static String VOICE = "voice";
	public static String TTS = "tts";
	public static String IMAGE = "image";
	public static String GRAMMAR = "grammar";
}

/*
 * Holds a fixed set of parameter names for the recognizer JSON, shared through a lazily created
 * singleton. The set is static but filled by the constructor, so every new PostArgs replaces it
 * with a fresh set of the same names.
 */
package com.qq.wx.net;

import java.util.HashSet;
import java.util.Set;

public class PostArgs {
	private static Set recoArgNames; // 用于传送给服务器的recognizer json 中的参数名称

	private static final class InstanceHolder {
		// 初始化单例对象
		static PostArgs instance = new PostArgs();
	}

	public PostArgs() { // 构造函数参数初始化
		recoArgNames = new HashSet();
		recoArgNames.add("appid");
		recoArgNames.add("len");
		recoArgNames.add("seq");
		recoArgNames.add("end");
		recoArgNames.add("timestamp");
		recoArgNames.add("samples_per_sec");
		recoArgNames.add("bits_per_sample");
		recoArgNames.add("result_type");
		recoArgNames.add("max_result_count");
		recoArgNames.add("device_info");
		recoArgNames.add("guid");
		recoArgNames.add("siginfo");
		recoArgNames.add("grammar_id");
		recoArgNames.add("voice_file_type");
		recoArgNames.add("voice_encode_type");
	}

	/**
	 * InstanceHolder is loaded only on the first call, which is when the shared instance gets
	 * created.
	 */
	public static PostArgs shareInstance() {
		return InstanceHolder.instance;
	}

	public Set getRecoArgs() { // 返回数据

		return recoArgNames;
	}
}

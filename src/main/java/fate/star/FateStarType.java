package fate.star;

/**
 * The fate stars (shen sha) that FateStar looks up.
 */
public enum FateStarType {
	/** 天德贵人 */ TDGR,
	/** 月德贵人 */ YDGR,
	/** 文昌贵人 */ WCGR,
	/** 天乙贵人 */ TYGR,
	/** 太极贵人 */ TJGR,
	/** 金舆 */ JY,
	/** 将星 */ JX,
	/** 华盖 */ HGX,
	/** 驿马 */ YMX,
	/** 魁罡贵人 */ KGGR,
	/** 天医 */ TYX,
	/** 学堂词馆 */ XTCG,
	/** 红鸾天喜 */ HRTX,
	/** 羊刃 */ YR,
	/** 劫煞 */ JS,
	/** 墙里桃花 */ QLTH,
	/** 墙外桃花 */ QWTH,
	/** 隔角煞 */ GJS,
	/** 六厄 */ LE
}

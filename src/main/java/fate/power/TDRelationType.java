/*
 * Names the results of the TDReUtils relation checks: G-prefixed values for stems and Z-prefixed
 * values for branches. Element words in a constant's name are what TDReUtils.GetElementType
 * searches for, so renaming a constant changes the element it maps to.
 */
package fate.power;

/**
 * 天地关系类型
 */
public enum TDRelationType {

    GSheng,
    GKe,
    GCong,

    GHe_Golden,
    GHe_Wood,
    GHe_Water,
    GHe_Fire,
    GHe_Earth,


    ZCong,
    ZXing,
    ZShanXing,
    Zhai,

    ZLiuhe_Golden,
    ZLiuhe_Wood,
    ZLiuhe_Water,
    ZLiuhe_Fire,
    ZLiuhe_Earth,

    ZShanhe_Half_Golden,
    ZShanhe_Half_Wood,
    ZShanhe_Half_Water,
    ZShanhe_Half_Fire,
    ZShanhe_Half_Earth,


    ZShanhe_Golden,
    ZShanhe_Wood,
    ZShanhe_Water,
    ZShanhe_Fire,
    ZShanhe_Earth,
    ZShanhui_Golden,
    ZShanhui_Wood,
    ZShanhui_Water,
    ZShanhui_Fire,
    ZShanhui_Earth,

    SAME_ELEMENT,

    ZKe,
    ZSheng,

    //无关系，或天干与地支相比
    NONE
}

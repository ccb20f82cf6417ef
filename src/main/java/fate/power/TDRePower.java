/*
 * Assigns each TDRelationType a fixed integer weight through one if-chain. Relations that differ
 * only by element suffix (GHe_*, ZLiuhe_*, ZShanhe_*, ZShanhui_*, ZShanhe_Half_*) share one
 * weight, and nothing is stored between calls.
 */
package fate.power;

public class TDRePower {

    /**
     * Bounds of the nonzero weights that GetPower returns. Because they are instance fields, they
     * can only be read through a TDRePower object, unlike the static method.
     */
    public final int MAX_POWER = 7;
    public final int MIN_POWER = 1;

    /**
     * Weights run from Zhai at 1 up to the ZShanhui_* group at 7; for example, ZLiuhe_Water gives
     * 5 and ZShanhe_Water gives 6. Any type not listed, including null, falls through to 0, which
     * is below MIN_POWER.
     */
    public static int GetPower(TDRelationType type){
        if(type == TDRelationType.GSheng || type == TDRelationType.GKe){
            return 3;
        }else if(type == TDRelationType.GCong) {
            return 4;
        }else if(type == TDRelationType.GHe_Golden || type == TDRelationType.GHe_Wood
                || type == TDRelationType.GHe_Water || type == TDRelationType.GHe_Fire
                || type == TDRelationType.GHe_Earth){
            return 5;
        }else if(type == TDRelationType.Zhai){
            return 1;
        }else if(type == TDRelationType.ZXing){
            return 2;
        }else if(type == TDRelationType.ZShanXing){
            return 4;
        }else if(type == TDRelationType.ZCong){
            return 3;
        }else if(type == TDRelationType.ZShanhe_Half_Golden
                || type == TDRelationType.ZShanhe_Half_Wood || type == TDRelationType.ZShanhe_Half_Water
                || type == TDRelationType.ZShanhe_Half_Fire || type == TDRelationType.ZShanhe_Half_Earth){
            return 4;
        }else if(type == TDRelationType.ZLiuhe_Golden || type == TDRelationType.ZLiuhe_Wood
                || type == TDRelationType.ZLiuhe_Water || type == TDRelationType.ZLiuhe_Fire
                || type == TDRelationType.ZLiuhe_Earth){
            return 5;
        }else if(type == TDRelationType.ZShanhe_Golden || type == TDRelationType.ZShanhe_Wood
                || type == TDRelationType.ZShanhe_Water || type == TDRelationType.ZShanhe_Fire
                || type == TDRelationType.ZShanhe_Earth){
            return 6;
        }else if(type == TDRelationType.ZShanhui_Golden || type == TDRelationType.ZShanhui_Wood
                || type == TDRelationType.ZShanhui_Water || type == TDRelationType.ZShanhui_Fire
                || type == TDRelationType.ZShanhui_Earth){
            return 7;
        }else if(type == TDRelationType.SAME_ELEMENT){
            return 4;
        }else if(type == TDRelationType.ZSheng || type == TDRelationType.ZKe){
            return 3;
        }

        return 0;
    }
}

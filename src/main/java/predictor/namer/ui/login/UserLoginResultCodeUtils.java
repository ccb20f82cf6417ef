/*
 * Maps a GetUserInfo result code to a message for the user. Codes 2, 3 and UserUtils.NETWORK_ERROR
 * have fixed texts, any other code gets a generic failure text that includes the code, and the
 * chosen text goes through MyUtil.TranslateChar with the caller's context.
 */
package predictor.namer.ui.login;

import android.content.Context;

import predictor.namer.util.MyUtil;
import predictor.user.UserUtils;

/**
 * What a result code of the login server's GetUserInfo means, for the user.
 */
public class UserLoginResultCodeUtils {
    public static final int NO_USER = 2;
    public static final int WRONG_PASSWORD = 3;

    public static String GetDes(int resultCode, Context context) {
        String des;
        switch (resultCode) {
            case NO_USER:
                des = "用户不存在";
                break;
            case WRONG_PASSWORD:
                des = "密码错误，请重新登录";
                break;
            // NETWORK_ERROR must be a compile-time constant distinct from 2 and 3, or this switch
            // does not compile.
            case UserUtils.NETWORK_ERROR:
                des = "网络连接异常";
                break;
            default:
                // For example, code 7 gives the failure text followed by "(7)".
                des = "登录失败(" + resultCode + ")";
                break;
        }
        return MyUtil.TranslateChar(des, context);
    }
}

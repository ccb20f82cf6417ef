// Stand-in for the Tencent ad SDK (GDT): the view of a native express ad. The stand-in never
// delivers an ad, so no instance is handed to the app.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

public class NativeExpressADView extends FrameLayout {
    private AdData boundData;
    private NativeExpressMediaListener mediaListener;

    public NativeExpressADView(Context context) {
        super(context);
    }

    public AdData getBoundData() {
        return boundData;
    }

    public void setMediaListener(NativeExpressMediaListener listener) {
        mediaListener = listener;
    }

    /**
     * Empty, where the GDT SDK renders the ad and reports onRenderSuccess or onRenderFail.
     */
    public void render() {
    }

    public void destroy() {
        removeAllViews();
    }
}

/*
 * Sets up the shared speech synthesizer instance for spoken playback. initVodie registers a
 * listener, sets the format and volume, then initializes with an app id chosen by the app's
 * package name. Each synthesis result is written to one fixed file in the context's cache
 * directory and handed to the static player; errors and state changes are only printed.
 */
package predictor.namer.util;

import android.content.Context;
import android.util.Log;

import com.qq.wx.voice.synthesizer.SpeechSynthesizer;
import com.qq.wx.voice.synthesizer.SpeechSynthesizerListener;
import com.qq.wx.voice.synthesizer.SpeechSynthesizerResult;
import com.qq.wx.voice.synthesizer.SpeechSynthesizerState;

import java.io.File;
import java.io.FileOutputStream;

import predictor.namer.GetNameApp;

public class VodieUtil {

    private static Player mPlayer = new Player();

    public static void initVodie(final Context context){
        SpeechSynthesizer.shareInstance().setListener(new SpeechSynthesizerListener() {

            @Override
            public void onGetResult(SpeechSynthesizerResult result) {
                byte[] speechBytes = result.speech;
                String rootPath =  context.getCacheDir().getPath();
                String path= rootPath+"/duzi.mp3";
                File temp=new File(path);
                // The file is deleted and recreated, so each result replaces the previous result's
                // audio at the same path.
                if(temp.exists()){
                    temp.delete();
                }
                if(!temp.exists()){
                    try {
                        temp.createNewFile();
                        FileOutputStream fos = new FileOutputStream(temp);
                        fos.write(speechBytes);
                        fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // playFile is called after the write attempt whether or not the write succeeded.
                mPlayer.playFile(path);
            }

            @Override
            public void onGetError(int errorCode) {
                System.out.println("MainActivity.onGetError\t" + errorCode);
            }

            @Override
            public void onGetVoiceRecordState(
                    SpeechSynthesizerState textSenderState) {
                System.out.println("onGetVoiceRecordState: textSenderState = "
                        + textSenderState);
            }});


        SpeechSynthesizer.shareInstance().setFormat(0);
        SpeechSynthesizer.shareInstance().setVolume(1.0f);
        // With any other package name, init is not called and state remains 0.
        int state = 0;
        if (GetNameApp.getInstance().getPackageName().equals("predictor.namer")){
            state = SpeechSynthesizer.shareInstance().init(context, "YOUR_WX_APP_ID_NAMER");
        }else if (GetNameApp.getInstance().getPackageName().equals("predictor.good.fate")) {
            Log.e("SpeechSynthesizer","YOUR_WX_APP_ID_GOOD_FATE");
            state = SpeechSynthesizer.shareInstance().init(context, "YOUR_WX_APP_ID_GOOD_FATE");
        }
        // Only a return value of 0 from init is reported as success.
        if (state == 0){
            System.out.println("語音初始化成功");
        }
    }
}

/*
 * Robolectric tests that send GET requests through OkHttpUtils to the LocalServer, over both http
 * and https. The server is started once for the class and answers the host names written in the
 * URLs. The get helper turns OkHttp's asynchronous callback into a status and body pair. The
 * callback fills a shared two-element array and counts a latch down, and the test thread waits on
 * the latch before reading the array.
 */
package predictor.namer.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import localserver.LocalServer;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** The app's own requests reach the local server by the host names the code names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OkHttpUtilsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start();
    }

    @Test
    public void httpRequestReachesTheConfigServer() throws Exception {
        String[] answer = get("http://www.appconfig.example:8065/GetConfig.ashx?AppID=2&Platform=Android");
        assertEquals("200", answer[0]);
        // The body is the assertion message, so a failure shows what the server answered.
        assertTrue(answer[1], answer[1].contains("OpenShare=\"true\""));
    }

    @Test
    public void httpsRequestReachesTheLocalServerWithItsHostName() throws Exception {
        String[] answer = get("https://names.example/NoSuchPage.ashx");
        // An unknown path on a known host gives 404 with a body naming the host and path. This
        // shows the https request reached the local server instead of failing on the way.
        assertEquals("404", answer[0]);
        assertEquals("no endpoint for names.example/NoSuchPage.ashx", answer[1]);
    }

    /** Status and body of a GET sent through OkHttpUtils, or the failure. */
    private static String[] get(String url) throws InterruptedException {
        // Slot 0 holds the status code or the failure text, and slot 1 holds the body. "no answer"
        // stays in slot 0 if nothing arrives within the wait.
        final String[] answer = {"no answer", ""};
        final CountDownLatch done = new CountDownLatch(1);
        OkHttpUtils.get(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The exception text takes the status slot, so an assertEquals against "200"
                // prints why the request failed.
                answer[0] = e.toString();
                done.countDown();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status is stored. If reading it throws, the latch is
                // never counted down, and the caller waits the full 20 seconds and gets "no
                // answer" with an empty body.
                answer[1] = response.body().string();
                answer[0] = String.valueOf(response.code());
                done.countDown();
            }
        });
        // The await result is not checked: after 20 seconds the array is returned as it stands.
        // countDown happens before await returns, so the callback's writes are visible here.
        done.await(20, TimeUnit.SECONDS);
        return answer;
    }
}

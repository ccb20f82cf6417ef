/*
 * Starts the app the way a launcher would and prints what each main tab shows. launch resolves and
 * builds the launcher activity, and startToMain accepts the consent and builds whatever the splash
 * starts next. until and nextStarted poll the main looper so that background work posting its
 * results there can finish, and other tests reuse idle, until and page to drive AcMain. The test
 * visits the four tabs and collects the visible texts of the current page. Where native graphics
 * exist, it also draws the window into a PNG under target/start.
 */
package predictor.namer.ui.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;
import predictor.namer.R;

/**
 * The README's start command (not part of the test suite: its name matches none of surefire's
 * test patterns): starts the app from the manifest's launcher intent under Robolectric with the
 * local server, accepts the consent, lets the splash finish and prints what AcMain shows on each
 * tab. Where Robolectric's native graphics exist (x86_64), each tab is also written as a PNG.
 *
 *     mvn -B -q test -Dtest=StartRun
 */
@RunWith(StartRun.Runner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRun {
    /**
     * The check runs once when the class loads; on any other architecture the test prints texts
     * only.
     */
    static final boolean PICTURES = System.getProperty("os.arch").matches("amd64|x86_64");

    /** Turns on Robolectric's native graphics where they exist, before any configuration is read. */
    public static class Runner extends RobolectricTestRunner {
        static {
            if (PICTURES) System.setProperty("robolectric.graphicsMode", "NATIVE");
        }

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }
    }

    /** The activity the manifest names for MAIN/LAUNCHER, started with that intent. */
    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // The first matching activity is taken; if nothing matches, get(0) throws
        // IndexOutOfBoundsException.
        ResolveInfo launcher = context.getPackageManager().queryIntentActivities(intent, 0).get(0);
        // The class name is set on the intent, so the activity is built with the same explicit
        // intent it sees.
        intent.setClassName(context, launcher.activityInfo.name);
        // asSubclass turns the resolved name into an Activity class Robolectric can build, and
        // throws ClassCastException if the class is not an Activity.
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the app from its launcher, agrees and lets the splash finish: the screen it goes on to. */
    public static Activity startToMain() throws Exception {
        Activity splash = launch();
        // Accepting the consent through its positive button is what lets the splash go on.
        consent().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent next = nextStarted(splash);
        // The next screen is built from whatever intent the splash started, so the method returns
        // that screen whatever it is.
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        idle();
        return main;
    }

    /** The consent dialog the splash shows. */
    public static AlertDialog consent() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Runs the main looper until the activity starts another one (at most 60 s); that intent. */
    public static Intent nextStarted(final Activity activity) throws InterruptedException {
        // A one-element array lets the lambda keep the intent it found, because captured locals
        // must be effectively final.
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the single non-null value has
        // to be stored when it appears.
        until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the main looper until the condition holds (at most 60 s): background work posts its results there. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        // 1200 rounds of 50 ms make the 60 s limit. Idling comes before each check, so results
        // posted in the meantime are seen.
        for (int i = 0; i < 1200; i++) {
            idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("gave up waiting");
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the main screen's page, after its tab was tapped. */
    public static View page(Activity main, int index) {
        // The index is a pager position, not a tab id, and the adapter is cast to
        // FragmentStatePagerAdapter by currentPage.
        return currentPage((ViewPager) main.findViewById(R.id.vpg_main), index);
    }

    @Test
    public void start() throws Exception {
        LocalServer.start();
        Activity main = startToMain();
        System.out.println("start: agreed to the consent; the splash went on to " + main.getClass().getName());
        ViewPager pager = main.findViewById(R.id.vpg_main);
        // Each index i names both the printed heading and the PNG file, which is numbered i + 1.
        int[] tabs = {R.id.tab_get_name, R.id.tab_parsing_name, R.id.tab_favorite, R.id.tab_fate};
        File pictures = new File("target/start");
        for (int i = 0; i < tabs.length; i++) {
            TextView tab = main.findViewById(tabs[i]);
            tab.performClick();
            // the pager scrolls to the page: let its animation run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            StringBuilder texts = new StringBuilder();
            // The current item is read after the click and the idle, so the printout shows the
            // page the pager actually settled on.
            collect(currentPage(pager, pager.getCurrentItem()), texts);
            System.out.println("\n== tab " + (i + 1) + " \"" + tab.getText() + "\" (page " + pager.getCurrentItem() + "):" + texts);
            if (PICTURES) {
                View screen = main.getWindow().getDecorView();
                // The bitmap takes the decor view's size, which the @Config qualifiers set at 360
                // by 640 dp at xhdpi, that is 720 by 1280 pixels.
                Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
                screen.draw(new Canvas(bitmap));
                pictures.mkdirs();
                File png = new File(pictures, "AcMain-tab" + (i + 1) + ".png");
                try (FileOutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("   picture: " + png.getAbsolutePath());
            }
        }
        if (!PICTURES) {
            System.out.println("\nNo pictures: Robolectric's native graphics (nativeruntime-dist-compat 1.0.19) exist for x86_64 only, this machine is " + System.getProperty("os.arch") + ".");
        }
    }

    private static View currentPage(ViewPager pager, int index) {
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** The texts (and, for empty inputs, the hints) of the shown views, one a line. */
    private static void collect(View view, StringBuilder texts) {
        // Hidden views and their whole subtrees are skipped, because isShown is false whenever the
        // view or any ancestor is not visible.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty EditText is printed by its hint; other empty texts print nothing.
            CharSequence shown = text.getText().length() == 0 && text instanceof EditText ? text.getHint() : text.getText();
            // Text is trimmed and its line breaks shown as " / ", so each view prints on one line;
            // for example, "a\nb" prints as "a / b".
            if (shown != null && shown.toString().trim().length() > 0) texts.append("\n   ").append(shown.toString().trim().replace("\n", " / "));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited depth first in order, so the printout follows the layout's
            // order.
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}

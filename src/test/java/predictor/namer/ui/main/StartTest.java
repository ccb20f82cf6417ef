/*
 * Robolectric tests of the app's first screens: the launcher's consent dialog, the four-page pager
 * of AcMain with its tab buttons, a third page that depends on the channel, and a shopping
 * fragment attached by hand. Each test builds its activities itself, through
 * Robolectric.buildActivity or the StartRun helpers, and drives them with performClick. Between a
 * click and its assertions it calls StartRun.idle. Tests that need network answers start
 * LocalServer first. The tests share no fields, only the Robolectric application, whose package
 * meta-data one test edits before building AcMain.
 */
package predictor.namer.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import localserver.LocalServer;
import predictor.namer.R;
import predictor.namer.ui.main.frgs.FaceFragment;
import predictor.namer.ui.main.frgs.FavoriteFragment;
import predictor.namer.ui.main.frgs.GetNameFragment;
import predictor.namer.ui.main.frgs.ParsingNameFragment;
import predictor.namer.ui.main.frgs.SettingFragment;
import predictor.namer.widget.NoScrollViewPager;
import predictor.utilies.Utilities;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void agreeingAtTheLauncherLeadsThroughTheSplashToTheFourTabs() throws Exception {
        // The consent path reaches AcMain and leaves a non-empty database file behind, so the
        // local server is running before the launcher starts.
        LocalServer.start();
        Activity splash = StartRun.launch();
        // Only the positive button moves on; the next test shows the negative one ending the app
        // instead.
        StartRun.consent().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent next = StartRun.nextStarted(splash);

        assertTrue(splash.isFinishing());
        // File.length returns 0 for a missing file, so this check also fails when the database was
        // never created, not only when it is empty.
        assertTrue(new File(Utilities.GetDBFullName(splash)).length() > 0);
        assertEquals(AcMain.class.getName(), next.getComponent().getClassName());
        // AcMain is built from the very intent the splash started, so whatever extras the splash
        // put in it reach the main screen.
        AcMain main = Robolectric.buildActivity(AcMain.class, next).setup().get();
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) ((NoScrollViewPager) main.findViewById(R.id.vpg_main)).getAdapter();
        // Default page order by index; FavoriteFragment replaces FaceFragment at index 2 only
        // under the channel set in theHwChannelShowsTheFavouritesInTheThirdTab.
        Class<?>[] expected = {GetNameFragment.class, ParsingNameFragment.class, FaceFragment.class, SettingFragment.class};
        assertEquals(expected.length, pages.getCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], pages.getItem(i).getClass());
            // isAdded checks that setup attached every page, not just the one on screen.
            assertTrue(pages.getItem(i).isAdded());
        }
    }

    @Test
    public void decliningTheConsentClosesTheApp() throws Exception {
        Activity splash = StartRun.launch();
        StartRun.consent().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling lets work posted by the negative button run before the finish is checked.
        StartRun.idle();

        assertTrue(splash.isFinishing());
        // Closing must start nothing else, so no next activity is recorded.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void eachTabSelectsItsPageAndOnlyItsOwnIcon() {
        AcMain main = Robolectric.buildActivity(AcMain.class).setup().get();
        NoScrollViewPager pager = main.findViewById(R.id.vpg_main);
        // tabs is indexed by page number: tabs[i] must be the button for pager page i, which is
        // what the assertion inside the loop compares against.
        int[] tabs = {R.id.tab_get_name, R.id.tab_parsing_name, R.id.tab_favorite, R.id.tab_fate};
        // The pages are visited out of sequence so that every press has to move the selection away
        // from another tab; e.g. pressing tabs[3] must show page 3 with only tab_fate selected.
        int[] order = {1, 3, 2, 0};
        for (int tab : order) {
            main.findViewById(tabs[tab]).performClick();
            StartRun.idle();
            assertEquals(tab, pager.getCurrentItem());
            for (int other = 0; other < tabs.length; other++) {
                // Exactly one tab is selected at a time: other == tab is true for the pressed
                // button only.
                assertEquals(other == tab, main.findViewById(tabs[other]).isSelected());
            }
        }
    }

    @Test
    public void theHwChannelShowsTheFavouritesInTheThirdTab() {
        Context app = RuntimeEnvironment.getApplication();
        // The channel is read from the application's meta-data, so it is set before AcMain is
        // built for the activity to see it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.putString("UMENG_CHANNEL", "HW");
        AcMain main = Robolectric.buildActivity(AcMain.class).setup().get();
        main.findViewById(R.id.tab_favorite).performClick();
        StartRun.idle();

        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) ((NoScrollViewPager) main.findViewById(R.id.vpg_main)).getAdapter();
        assertEquals(FavoriteFragment.class, pages.getItem(2).getClass());
        // The channel also changes the label on the tab button itself, not only the page behind
        // it.
        assertEquals("收藏", ((TextView) main.findViewById(R.id.tab_favorite)).getText().toString());
    }

    @Test
    public void theShoppingPageShowsTheSecondShopFromItsButton() {
        // AcMain has no page for the shopping tab: the test puts it on the main screen
        AcMain main = Robolectric.buildActivity(AcMain.class).setup().get();
        AcFragmentShopping shopping = new AcFragmentShopping();
        // commitNow attaches the fragment synchronously, so getView is non-null on the next lines.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shopping).commitNow();
        // Marks the fragment as visible, the way a pager would, before its buttons are used.
        shopping.setUserVisibleHint(true);
        CheckBox right = shopping.getView().findViewById(R.id.btn_right);
        // The two checkboxes act as a pair of tabs: checking the right one unchecks the left and
        // moves the inner pager to page 1.
        right.performClick();
        StartRun.idle();

        assertTrue(right.isChecked());
        assertFalse(((CheckBox) shopping.getView().findViewById(R.id.btn_left)).isChecked());
        NoScrollViewPager shops = shopping.getView().findViewById(R.id.vp_pager);
        assertEquals(1, shops.getCurrentItem());
        shopping.getView().findViewById(R.id.btn_browser).performClick(); // the shown shop in the browser
        // The browser intent carries AcFragmentShopping.shiUrl as its data, the address of the
        // shop shown at page 1.
        assertEquals(AcFragmentShopping.shiUrl, shadowOf(main).getNextStartedActivity().getDataString());
    }
}

/*
 * Stores two favourite full names through FavoriteFullNameDao, then turns on vote mode in
 * AcFavorite, selects both names and launches the vote. That request goes to the local server and
 * ends in AcShareDialog with a vote-page URL. A RESULT_OK for request code 10001 is then delivered
 * by hand, after which VoteRecordUtil must hold the pair as its first recorded vote and report it
 * as already voted.
 */
package predictor.namer.ui.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

import localserver.LocalServer;
import predictor.namer.NamesTests;
import predictor.namer.R;
import predictor.namer.bean.DBFavoriteModel;
import predictor.namer.sql.FavoriteFullNameDao;
import predictor.namer.ui.expand.share.AcShareDialog;
import predictor.namer.util.VoteRecordUtil;

/** Favourite names put to a vote of friends; the vote is recorded once shared. */
@RunWith(RobolectricTestRunner.class)
public class AcFavoriteTest {

    @Test
    public void chosenFavouritesGetAVotePageToShare() throws Exception {
        LocalServer.start();
        Context context = RuntimeEnvironment.getApplication();
        FavoriteFullNameDao dao = new FavoriteFullNameDao(context);
        dao.addFavoriteFullName(new DBFavoriteModel("李浩然", false));
        dao.addFavoriteFullName(new DBFavoriteModel("李思涵", false));

        ActivityController<AcFavorite> controller = Robolectric.buildActivity(AcFavorite.class).setup();
        AcFavorite activity = controller.get();
        assertEquals("发名字给亲朋好友投票选", ((TextView) activity.findViewById(R.id.tv_launch_vote)).getText().toString());
        RecyclerView names = activity.findViewById(R.id.rv_favorite_fullname);
        // Robolectric does not lay out views on its own, so the list is measured and laid out by
        // hand to create its item views.
        names.measure(0, 0);
        names.layout(0, 0, 1000, 2000);
        // clicks are debounced until the main looper runs again
        activity.findViewById(R.id.tv_launch_vote).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Vote mode changes the rows, so the list is laid out again before its children are
        // clicked.
        names.layout(0, 0, 1000, 2000);
        // Each click is followed by idling because of the debounce noted above; without it, the
        // next click would not register.
        names.getChildAt(0).findViewById(R.id.favorite_fullname_itemview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        names.getChildAt(1).findViewById(R.id.favorite_fullname_itemview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_launch_vote).performClick();

        Intent share = null;
        // Up to 400 rounds of 100 ms looper time plus 50 ms of real sleep, about 20 s of real
        // time, wait for the server reply that starts the share dialog.
        for (int i = 0; i < 400 && share == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            share = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(AcShareDialog.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getStringExtra("intent_url").startsWith("https://vote.example/Vote.aspx?id="));

        // Pausing and stopping first leaves the activity in the state it has while another screen
        // is in front, before the result is delivered directly.
        controller.pause().stop();
        activity.onActivityResult(10001, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The recorded entry is the selected names in list form, with the second stored name
        // first.
        assertEquals("[李思涵, 李浩然]", VoteRecordUtil.takeVoteRecord().getRecordItemList().get(0).getVoteFullNameList().get(0));
        assertTrue(VoteRecordUtil.alreadyVote(Arrays.asList("[李思涵, 李浩然]")));
    }
}

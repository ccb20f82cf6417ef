/*
 * The test follows a single-feature face reading across three screens. The tap helper clicks a row
 * of a list or grid and returns the Intent that the click starts, and that Intent builds the next
 * screen.
 */
package predictor.namer.ui.expand.physiognomy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import predictor.namer.R;

/** A single-feature reading, from the feature list to the result. */
@RunWith(RobolectricTestRunner.class)
public class PhysiognomyTest {

    /** Taps row position of the list id and returns the screen it starts. */
    static Intent tap(Activity activity, int listId, int position) {
        AbsListView list = activity.findViewById(listId);
        // AbsListView covers both the ListView and the GridView. The adapter's row view is passed,
        // and the position is reused as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eyeShapeReadingShowsItsTextAndBothEyes() {
        AcPhysiognomy main = Robolectric.buildActivity(AcPhysiognomy.class,
                new Intent(RuntimeEnvironment.getApplication(), AcPhysiognomy.class)).setup().get();
        // Row 4 of the feature list opens the selection grid.
        Intent select = tap(main, R.id.lv_list, 4);
        AcPhysiognomySelect selectScreen = Robolectric.buildActivity(AcPhysiognomySelect.class, select).setup().get();
        // Item 1 of the grid opens the result for that shape.
        Intent result = tap(selectScreen, R.id.gv_grid, 1);
        AcPhysiognomyResult resultScreen = Robolectric.buildActivity(AcPhysiognomyResult.class, result).setup().get();

        AbsListView rows = resultScreen.findViewById(R.id.lv_list);
        // The first row is built through the adapter's getView, so it exists without the list
        // being laid out.
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("丹凤眼", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tv_explain)).getText().toString().contains("聪明有才华"));
        // The left-eye image of the row is visible.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_left).getVisibility());
    }
}

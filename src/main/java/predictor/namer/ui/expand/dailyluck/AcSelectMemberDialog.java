/*
 * Shows a list dialog of every saved daily-luck member and binds the tapped member to the
 * home-screen widget whose id came in the launching intent. Selecting a member also makes it the
 * selection in AcDailyLuck and refreshes the widgets. The activity exists only to host the dialog,
 * so dismissing the dialog finishes it.
 */
package predictor.namer.ui.expand.dailyluck;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.util.DisplayUtil;
import predictor.namer.widget.ListViewDialog;

public class AcSelectMemberDialog extends BaseActivity {
    @Override
    protected void onCreate(Bundle bundle){
        super.onCreate(bundle);
        // When the extra is missing, -1 is passed to setMember as it is.
        final int widgetID = getIntent().getIntExtra("widgetID", -1);
        // Fixed width of 250dp converted to pixels, with the height wrapping the list.
        final ListViewDialog dialog = new ListViewDialog(this, DisplayUtil.dip2px(this, 250), LinearLayout.LayoutParams.WRAP_CONTENT);
        final List<DailyLuckData.Member> members = DailyLuckData.getMemberAll(this);
        // Names are added in the same order as members, so the clicked position i indexes straight
        // back into members.
        List<String> data = new ArrayList<>();
        for (DailyLuckData.Member member : members) {
            data.add(member.name);
        }
        dialog.setData(data);
        dialog.show();
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The member is stored for this widget and as the selection in AcDailyLuck, then
                // every widget is refreshed.
                DailyLuckWidget.setMember(AcSelectMemberDialog.this, members.get(i).id, widgetID);
                AcDailyLuck.setSelectMember(AcSelectMemberDialog.this, members.get(i).id);
                DailyLuckWidget.update(AcSelectMemberDialog.this);
            }
        });
        // No content view is set here; finishing on dismiss keeps an empty activity from staying
        // on screen once the dialog is gone.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                AcSelectMemberDialog.this.finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        overridePendingTransition(0, 0);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}

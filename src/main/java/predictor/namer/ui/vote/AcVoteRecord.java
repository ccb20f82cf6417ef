/*
 * Screen that lists the user's vote records in a vertical RecyclerView under a toolbar whose back
 * arrow returns to the previous screen.
 */
package predictor.namer.ui.vote;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import predictor.namer.R;
import predictor.namer.adapter.recycler.MyVoteAdapter;
import predictor.namer.base.BaseActivity;
import predictor.namer.util.VoteRecordUtil;

public class AcVoteRecord extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_vote_record)
    RecyclerView rvVoteRecord;


    @Override
    public void initToolBar() {
        // The built-in title is left blank so only the custom TextView shows the heading.
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.arrow_left);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbarTitle.setText(R.string.tv_txt_my_vote);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation arrow acts like the system back key.
                onBackPressed();
            }
        });
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        rvVoteRecord.setLayoutManager(new LinearLayoutManager(this));
        // The record list is read once here, when the views are set up, and handed to the adapter.
        rvVoteRecord.setAdapter(new MyVoteAdapter(VoteRecordUtil.takeVoteRecord().getRecordItemList()));
    }

    @Override
    public int getLayoutId() {
        // The layout inflated for this screen must contain the three ids bound by the fields
        // above.
        return R.layout.ac_vote_record;
    }
}

/*
 * Lists saved heart-lie records in a vertical RecyclerView and lets the user delete one through a
 * long-press menu. HeartLieRecordUtil loads the records once in onCreate into list, and that list
 * feeds both the adapter and the empty-state label. A delete removes the record from the SQLite
 * store by file path and from HeartLieRecordUtil. It then drops the record from the list and tells
 * the adapter which row went away.
 */
package predictor.namer.ui.expand.heart.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.expand.heart.adapter.HeartRecordRecyAdapter;
import predictor.namer.ui.expand.heart.model.HeartLieInfo;
import predictor.namer.ui.expand.heart.utils.HeartLieRecordUtil;
import predictor.namer.ui.expand.heart.utils.SqlDBUtils;
import predictor.namer.widget.ListViewDialog;

public class HeartLieRecordAc extends BaseActivity {
    private ImageView ImgBack;
    private RecyclerView recyclerViewRecord;
    private TextView TextTitle;
    /**
     * Holds the records on screen; it is handed to the adapter and also decides whether the
     * no-record label shows.
     */
    private ArrayList<HeartLieInfo> list = new ArrayList<>();
    private HeartRecordRecyAdapter  adapter;
    private TextView no_record;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.heart_record_view);
        // Loading happens before initUI so the empty-state check and the adapter both see the
        // loaded records.
        list = HeartLieRecordUtil.getInstance().getBaseData(list,this,this);
        initUI();

    }

    private void initUI() {
        ImgBack = findViewById(R.id.heart_title_back);
        no_record = findViewById(R.id.no_record);
        // With zero records the no-record label is shown; with one or more it is hidden.
        if(list.size()>0){
            no_record.setVisibility(View.GONE);
        }else{
            no_record.setVisibility(View.VISIBLE);
        }

        TextTitle = findViewById(R.id.heart_title);
        ImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextTitle.setText(getResources().getString(R.string.heart_record));
        recyclerViewRecord = findViewById(R.id.heart_record_recycler);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerViewRecord.setLayoutManager(manager);
        adapter = new HeartRecordRecyAdapter(this, list);
        recyclerViewRecord.setAdapter(adapter);
        adapter.setOnLongItemClickListener(new HeartRecordRecyAdapter.OnItemLongClickListener() {
            @Override
            public void onLongItemClick(View v, int pos) {
                // The menu has a single entry, so tapping it deletes the record at pos captured
                // from the long press; position1 is not checked.
                ListViewDialog dialog = new ListViewDialog(HeartLieRecordAc.this);
                List<String> titleList = new ArrayList<>();
                titleList.add("删除");
                dialog.setData(titleList);
                dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                        // The database row is matched by the record's file path; both deletions
                        // read list.get(pos) before list.remove(pos) shifts later items down by
                        // one.
                        SqlDBUtils.getInstance().delete(SqlDBUtils.getInstance().createDB(HeartLieRecordAc.this),
                                list.get(pos).getFilePath());
                        HeartLieRecordUtil.getInstance().deleteRecord(list.get(pos));
                        list.remove(pos);
                        // notifyItemRemoved updates just that row; the label is re-checked
                        // afterwards so deleting the last record brings back the empty state.
                        adapter.notifyItemRemoved(pos);
                        if(list.size()>0){
                            no_record.setVisibility(View.GONE);
                        }else{
                            no_record.setVisibility(View.VISIBLE);
                        }

                    }
                });
                dialog.show();
            }
        });
    }
}

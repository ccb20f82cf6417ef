/*
 * Lists saved baby results from BabyUtils and lets the user open one in the result screen, or
 * enter edit mode to select and delete entries. The list is handed to MyBabyAdapter once and
 * refilled in place by updateListState, which then notifies the adapter. Edit mode changes only
 * through the tv_edit click, which back press and an emptied list also trigger.
 */
package predictor.namer.ui.baby_calculate;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.new_palm.DialogDelete;
import predictor.namer.util.ToastUtil;

public class AcBabyMy extends BaseActivity implements View.OnClickListener {

    private ImageView img_back;
    private TextView tv_go;
    private TextView tv_edit;
    private RecyclerView recycle_view;
    private LinearLayout ll_empty;
    private RelativeLayout rl_delete;
    private TextView tv_delete;
    private TextView tv_all_select;
    private MyBabyAdapter myBabyAdapter;
    /**
     * The same instance the adapter holds; it is cleared and refilled rather than replaced, so the
     * adapter sees each reload.
     */
    private List<BaByResultModel> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ac_baby_my);
        setWindowStatusBarColor(Color.WHITE);
        setLightMode(this);
        // initView must come first, because updateListState uses myBabyAdapter and the bound
        // views.
        initView();
        updateListState();
    }

    private void updateListState() {
        list.clear();
        list.addAll(BabyUtils.getAllResult());
        if (list.size() == 0) {
            ll_empty.setVisibility(View.VISIBLE);
            recycle_view.setVisibility(View.GONE);
            // After the last record is deleted, edit mode is left through the same click path,
            // which restores the back button and hides the delete bar.
            if (myBabyAdapter.isEdit()) {
                tv_edit.performClick();
            }
        } else {
            ll_empty.setVisibility(View.GONE);
            recycle_view.setVisibility(View.VISIBLE);
        }
        myBabyAdapter.notifyDataSetChanged();
    }

    private void initView() {
        tv_delete = findViewById(R.id.tv_delete);
        tv_delete.setOnClickListener(this);
        tv_all_select = findViewById(R.id.tv_all_select);
        tv_all_select.setOnClickListener(this);
        rl_delete = findViewById(R.id.rl_delete);
        ll_empty = findViewById(R.id.ll_empty);
        tv_go = findViewById(R.id.tv_go);
        tv_go.setOnClickListener(this);
        recycle_view = findViewById(R.id.recycle_view);
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        tv_edit = findViewById(R.id.tv_edit);
        tv_edit.setOnClickListener(this);

        recycle_view.setLayoutManager(new LinearLayoutManager(this));
        myBabyAdapter = new MyBabyAdapter(this, list);
        myBabyAdapter.setOnClickListener(new MyBabyAdapter.OnClickListener() {
            @Override
            public void itemClick(BaByResultModel baByResultModel) {
                Intent intent = new Intent(AcBabyMy.this, AcBabyResult.class);
                intent.putExtra("baByResultModel", baByResultModel);
                startActivity(intent);
            }
        });
        recycle_view.setAdapter(myBabyAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_go:
                finish();
                break;
            case R.id.tv_edit:
                if (myBabyAdapter.isEdit()) {
                    myBabyAdapter.setEdit(false);
                    tv_edit.setText("管理");
                    img_back.setVisibility(View.VISIBLE);
                    rl_delete.setVisibility(View.GONE);
                } else {
                    // Edit mode cannot be entered while there is nothing to manage.
                    if (list.size() == 0) {
                        return;
                    }
                    myBabyAdapter.setEdit(true);
                    tv_edit.setText("取消");
                    img_back.setVisibility(View.GONE);
                    rl_delete.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_delete:
                // This local list shadows the field and holds the adapter's current selection from
                // getDeleteIdList.
                List<String> list = myBabyAdapter.getDeleteIdList();
                if (list == null || list.size() == 0) {
                    ToastUtil.makeText("请选择要删除的记录");
                    return;
                }
                DialogDelete dialogDelete = DialogDelete.getInstance();
                dialogDelete.setOnClickListener(new DialogDelete.OnClickListener() {
                    @Override
                    public void delete() {
                        // The selection is read again when the user confirms, then the list is
                        // reloaded from storage and the empty state is refreshed.
                        BabyUtils.deleteResult(myBabyAdapter.getDeleteIdList());
                        ToastUtil.makeText("删除成功");
                        updateListState();
                    }
                });
                dialogDelete.show(getSupportFragmentManager(), "");
                break;
            case R.id.tv_all_select:
                // Select-all state lives in the label text; the current caption decides whether to
                // select or clear everything, and the label flips to match.
                if ("全选".equals(tv_all_select.getText().toString())) {
                    tv_all_select.setText("取消全选");
                    myBabyAdapter.setSelectAll(true);
                } else {
                    tv_all_select.setText("全选");
                    myBabyAdapter.setSelectAll(false);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // In edit mode, back leaves edit mode instead of closing the screen.
        if (myBabyAdapter.isEdit()) {
            tv_edit.performClick();
        } else {
            super.onBackPressed();
        }
    }
}

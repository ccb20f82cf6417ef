/*
 * Steps through the seven facial features in baseData order, showing each type's entries in a grid
 * where at most one can be picked per step. Picks are stored in the isSelect flags of the
 * PhysiognomyData objects inside data, so they survive moving back and forth with up and next.
 * index is the current step. Picking an entry auto-advances. Past the last step, next triggers the
 * result button, which collects the selected entries and opens AcPhysiognomyResult.
 */
package predictor.namer.ui.expand.physiognomy;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.expand.physiognomy.AcPhysiognomy.PhysiognomyData;
import predictor.namer.util.DisplayUtil;
import predictor.namer.widget.TitleBarView;

public class AcPhysiognomyAll extends BaseActivity {

    private Button btn_up;
    private Button btn_next;
    private Button btn_result;
    private TextView tv_title;

    private GridView gv_grid;
    /**
     * Holds the same objects as the current step's list in data, so isSelect flags written through
     * the grid persist in data.
     */
    private List<PhysiognomyData> gridData;
    private BaseAdapter adapter;

    //数据
    private Map<String, List<PhysiognomyData>> data;
    //基本数据
    private final static String[][] baseData = {
            {"face", "脸型"}, {"ear", "耳型"}, {"eyebrow", "眉型"},
            {"eye", "眼型"}, {"nose", "鼻型"}, {"mouth", "嘴型"}, {"philtrum", "人中"}
    };

    /**
     * Current step into baseData, from 0 to baseData.length - 1, starting at 0.
     */
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_physiognomy_all);
        TitleBarView titleBar = getTitleBar();
        titleBar.setTitle(R.drawable.nav_title_face);

        // Every baseData key must map to a list here. load and getResult use data.get(key) without
        // a null check, so a missing key throws NullPointerException.
        data = (Map<String, List<PhysiognomyData>>) getIntent().getSerializableExtra("data");

        tv_title = (TextView) findViewById(R.id.tv_title);
        btn_up = (Button) findViewById(R.id.btn_up);
        btn_next = (Button) findViewById(R.id.btn_next);
        btn_result = (Button) findViewById(R.id.btn_result);
        btn_up.setOnClickListener(onClickListener);
        btn_next.setOnClickListener(onClickListener);
        btn_result.setOnClickListener(onClickListener);

        // initGrid must run before load, because load fills gridData and notifies the adapter it
        // creates.
        initGrid();

        load(index);
    }

    private void initGrid() {
        gv_grid = (GridView) findViewById(R.id.gv_grid);
        gridData = new ArrayList<PhysiognomyData>();
        adapter = new BaseAdapter() {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder vh = null;
                if (convertView == null) {
                    vh = new ViewHolder();
                    convertView = LayoutInflater.from(AcPhysiognomyAll.this).inflate(R.layout.physiognomy_select_item, null);
                    vh.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                    vh.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
                    vh.ll_background = (LinearLayout) convertView.findViewById(R.id.ll_background);
                    convertView.setTag(vh);
                } else {
                    vh = (ViewHolder) convertView.getTag();
                }
                // Positions 0 and 1 get a 6dp top padding; recycled views at other positions are
                // reset to 0.
                if (position < 2) {
                    convertView.setPadding(0, DisplayUtil.dip2px(AcPhysiognomyAll.this, 6), 0, 0);
                } else {
                    convertView.setPadding(0, 0, 0, 0);
                }

                PhysiognomyData data = gridData.get(position);
                vh.tv_name.setText(data.name);
                vh.iv_img.setImageResource(data.img);
                // The pressed-style background marks the entry whose isSelect is true.
                vh.ll_background.setBackgroundResource(data.isSelect ? R.drawable.btn_white_pressed_shape4 : R.drawable.btn_white_selector4);
                return convertView;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public Object getItem(int position) {
                return gridData.get(position);
            }

            @Override
            public int getCount() {
                return gridData.size();
            }

            class ViewHolder {
                public TextView tv_name;
                public ImageView iv_img;
                public LinearLayout ll_background;
            }
        };
        gv_grid.setAdapter(adapter);
        gv_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single choice with toggle: the old state is read, every entry in this step is
                // cleared, and the clicked one is set to the inverse. Example: if entry 3 is
                // selected, tapping 3 leaves none selected and stays; tapping 5 leaves only 5
                // selected and advances.
                boolean isSelect = gridData.get(position).isSelect;
                //清除所有选中
                for (PhysiognomyData data : gridData) {
                    data.isSelect = false;
                }
                //之前未选中，则选中
                isSelect = !isSelect;
                gridData.get(position).isSelect = isSelect;
                adapter.notifyDataSetChanged();
                //选中则自动移到下一步
                if (isSelect) {
                    // Calls the shared listener with btn_next so that auto-advance takes the same
                    // path as pressing the button.
                    onClickListener.onClick(btn_next);
                }
            }
        });
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_next:
                    next();
                    break;
                case R.id.btn_result:
                    Intent intent = new Intent();
                    intent.setClass(AcPhysiognomyAll.this, AcPhysiognomyResult.class);
                    // The list may be empty if nothing was picked; the result screen then shows
                    // its empty view.
                    intent.putExtra("data", (Serializable) getResult());
                    startActivity(intent);
                    break;
                case R.id.btn_up:
                    up();
                    break;
            }
        }
    };

    /**
     * Walks baseData order, so the result is ordered face, ear, eyebrow, eye, nose, mouth,
     * philtrum. Each step allows one pick, so there are at most seven entries.
     */
    private List<PhysiognomyData> getResult() {
        List<PhysiognomyData> result = new ArrayList<PhysiognomyData>();
        for (int i = 0; i < baseData.length; i++) {
            String key = baseData[i][0];
            List<PhysiognomyData> list = data.get(key);
            for (PhysiognomyData physiognomyData : list) {
                if (physiognomyData.isSelect) {
                    result.add(physiognomyData);
                }
            }
        }
        return result;
    }

    private void load(int index) {
        gridData.clear();
        // Step numbers shown are 1-based: index 2 gives "3.请选择对应的眉型".
        tv_title.setText((index + 1) + ".请选择对应的" + baseData[index][1]);
        gridData.addAll(data.get(baseData[index][0]));
        adapter.notifyDataSetChanged();
        // Posting defers the scroll until the grid has laid out the new data. It then scrolls to
        // the selected entry, or to position 0 if none is selected.
        gv_grid.post(new Runnable() {
            @Override
            public void run() {
                int index = 0;
                for (int i = 0; i < gridData.size(); i++) {
                    if (gridData.get(i).isSelect) {
                        index = i;
                        break;
                    }
                }
                gv_grid.setSelection(index);
            }
        });
    }

    private void up() {
        // Ignored on the first step.
        if (index == 0) {
            return;
        }
        load(--index);
    }

    private void next() {
        // On the last step (index 6), next acts as the result button instead of advancing, so the
        // final pick opens the results.
        if (index >= baseData.length - 1) {
            btn_result.performClick();
            return;
        }
        load(++index);
    }

}

/*
 * Shows every entry of a single feature type in a grid. Tapping one opens AcPhysiognomyResult with
 * a one-element list holding that entry. The adapter reads directly from the received data list,
 * so grid positions match list indices.
 */
package predictor.namer.ui.expand.physiognomy;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.expand.physiognomy.AcPhysiognomy.PhysiognomyData;
import predictor.namer.util.DisplayUtil;
import predictor.namer.widget.TitleBarView;

public class AcPhysiognomySelect extends BaseActivity {

    private List<PhysiognomyData> data;
    private List<Map<String, Object>> gridData;
    private GridView gv_grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_physiognomy_select);
        TitleBarView titleBar = getTitleBar();
        titleBar.setTitle(R.drawable.nav_title_face);

        // The list for one type, sent by AcPhysiognomy's menu.
        data = (List<PhysiognomyData>) getIntent().getSerializableExtra("data");

        initGrid();
    }

    private void initGrid() {
        gridData = new ArrayList<Map<String, Object>>();
        for (PhysiognomyData data : data) {
            addData(data.img, data.name);
        }

        gv_grid = (GridView) findViewById(R.id.gv_grid);
        gv_grid.setAdapter(new BaseAdapter() {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder vh = null;
                if (convertView == null) {
                    vh = new ViewHolder();
                    convertView = LayoutInflater.from(AcPhysiognomySelect.this).inflate(R.layout.physiognomy_select_item, null);
                    vh.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                    vh.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
                    convertView.setTag(vh);
                } else {
                    vh = (ViewHolder) convertView.getTag();
                }
                // Positions 0 and 1 get a 6dp top padding; recycled views at other positions are
                // reset to 0.
                if (position < 2) {
                    convertView.setPadding(0, DisplayUtil.dip2px(AcPhysiognomySelect.this, 6), 0, 0);
                } else {
                    convertView.setPadding(0, 0, 0, 0);
                }

                // Qualified with AcPhysiognomySelect.this because the local variable being
                // declared shadows the field.
                PhysiognomyData data = AcPhysiognomySelect.this.data.get(position);
                vh.tv_name.setText(data.name);
                vh.iv_img.setImageResource(data.img);
                return convertView;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public Object getItem(int position) {
                return data.get(position);
            }

            @Override
            public int getCount() {
                return data.size();
            }

            class ViewHolder {
                public TextView tv_name;
                public ImageView iv_img;
            }
        });
        gv_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(AcPhysiognomySelect.this, AcPhysiognomyResult.class);
                // Wraps the tapped entry in a list because the result screen reads a List from the
                // "data" extra. The entry's isSelect flag is left untouched.
                List<PhysiognomyData> list = new ArrayList<PhysiognomyData>();
                list.add(data.get(position));
                intent.putExtra("data", (Serializable) list);
                startActivity(intent);
            }
        });
    }

    /**
     * Appends a map with "img" and "name" to gridData.
     */
    private void addData(int img, String name) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("img", img);
        map.put("name", name);
        gridData.add(map);
    }

}

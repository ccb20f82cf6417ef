/*
 * Lists the PhysiognomyData entries received under the "data" extra, each with name, image and
 * formatted explanation. An empty view appears when the list is empty. Entries whose isPair() is
 * true show two images: the original on the right and a horizontally mirrored copy on the left,
 * made by flipImage.
 */
package predictor.namer.ui.expand.physiognomy;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.expand.physiognomy.AcPhysiognomy.PhysiognomyData;
import predictor.namer.widget.TitleBarView;

public class AcPhysiognomyResult extends BaseActivity {

    private List<PhysiognomyData> data;
    private ListView lv_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_physiognomy_result);
        TitleBarView titleBar = getTitleBar();
        titleBar.setTitle(R.drawable.nav_title_face);
        titleBar.addRightButton(titleBar.getShareButton());

        // Comes from AcPhysiognomyAll, carrying the picked entries, or from AcPhysiognomySelect,
        // carrying a one-entry list.
        data = (List<PhysiognomyData>) getIntent().getSerializableExtra("data");

        initList();
    }

    private void initList() {
        lv_list = (ListView) findViewById(R.id.lv_list);
        // Shown instead of the list when the adapter count is 0, for example when no entry was
        // picked in the combined flow.
        lv_list.setEmptyView(findViewById(R.id.tv_empty));
        lv_list.setAdapter(new BaseAdapter() {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder vh = null;
                if (convertView == null) {
                    vh = new ViewHolder();
                    convertView = LayoutInflater.from(AcPhysiognomyResult.this).inflate(R.layout.physiognomy_result_item, null);
                    vh.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                    vh.tv_explain = (TextView) convertView.findViewById(R.id.tv_explain);
                    vh.iv_left = (ImageView) convertView.findViewById(R.id.iv_left);
                    vh.iv_right = (ImageView) convertView.findViewById(R.id.iv_right);
                    convertView.setTag(vh);
                } else {
                    vh = (ViewHolder) convertView.getTag();
                }
                PhysiognomyData data = AcPhysiognomyResult.this.data.get(position);
                vh.tv_name.setText(data.name);
                vh.iv_right.setImageResource(data.img);
                // Both branches set visibility, bounds and scale type because a recycled row may
                // come from the other branch. Otherwise a single image could inherit a visible
                // left image.
                if (data.isPair()) {//是双的，则左右都显示，右边为正的，左边为水平翻转的正的
                    vh.iv_left.setVisibility(View.VISIBLE);
                    vh.iv_left.setAdjustViewBounds(true);
                    vh.iv_right.setAdjustViewBounds(true);
                    vh.iv_right.setScaleType(ImageView.ScaleType.FIT_START);
                    // The bitmap is decoded and mirrored each time a paired row is bound; nothing
                    // is cached.
                    vh.iv_left.setImageBitmap(flipImage(BitmapFactory.decodeResource(getResources(), data.img)));
                } else {
                    vh.iv_left.setAdjustViewBounds(false);
                    vh.iv_right.setAdjustViewBounds(false);
                    vh.iv_left.setVisibility(View.GONE);
                    vh.iv_right.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                vh.tv_explain.setText("　　" + data.explain.replace(" ", "").replace("#", "\n　　"));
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
                public TextView tv_explain;
                public ImageView iv_left;
                public ImageView iv_right;
            }
        });
    }

    /**
     * Scaling x by -1 mirrors the image left to right. createBitmap applies the matrix with
     * filtering and returns a new bitmap of the same size.
     */
    private Bitmap flipImage(Bitmap bmp) {
        Matrix matrix = new Matrix();
        matrix.postScale(-1, 1); // 镜像水平翻转
        return  Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
    }

}

/*
 * Shows a general introduction whose four text sections come from the first entry of the paper
 * list. The raw paper resource goes through X.Decode and ParsePaper.GetList(true), and that
 * entry's function text is split on '#'. When CommonData says so, the text is converted to
 * traditional characters first. The goods image opens the shop page in AcWebView.
 */
package predictor.namer.ui.expand.paper;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.expand.paper.jarclass.PaperInfo;
import predictor.namer.ui.expand.paper.jarclass.ParsePaper;
import predictor.namer.ui.web.AcWebView;
import predictor.namer.widget.TitleBarView;
import predictor.ui.CommonData;
import predictor.utilies.Translation;
import predictor.utilies.X;

public class AcPaperIntroduce extends BaseActivity {
    private ImageView imgGoods;
    private TextView tvStart, tvHistory, tvUse, tvEnd;
    private String[] sections;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_paper_introduce);

        TitleBarView titleBar = getTitleBar();
        titleBar.setTitle(R.drawable.nav_title_lingfuge);
        titleBar.addRightButton(titleBar.getShareButton());
        List<PaperInfo> paperInfoList = new ParsePaper(X.Decode(
                this.getResources().openRawResource(R.raw.paper), this))
                .GetList(true);
        if (!CommonData.isTrandition()) {
            // The list must have a first entry and its function must hold at least four
            // '#'-separated parts, or InitView throws ArrayIndexOutOfBoundsException. Example:
            // "a#b#c#d" fills start, history, use and end with a, b, c and d.
            sections = paperInfoList.get(0).function.split("#");
        } else {
            // The text is converted before it is split, so the sections come from the converted
            // text.
            sections = Translation.ToTradition(paperInfoList.get(0).function).split("#");
        }
        // Must run after sections is set, because InitView indexes into it.
        this.InitView();
    }

    public void InitView() {
        tvStart = (TextView) this.findViewById(R.id.tvStart);
        tvStart.setText(sections[0]);

        tvHistory = (TextView) this.findViewById(R.id.tvHistory);
        tvHistory.setText(sections[1]);

        tvUse = (TextView) this.findViewById(R.id.tvUse);
        tvUse.setText(sections[2]);

        tvEnd = (TextView) this.findViewById(R.id.tvEnd);
        tvEnd.setText(sections[3]);

        imgGoods = (ImageView) this.findViewById(R.id.imgGoods);
        imgGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://shop.m.taobao.com/shop/shop_index.htm?spm=0.0.0.0&shop_id=000000000";

                AcWebView.open(context, url);
            }
        });
    }
}

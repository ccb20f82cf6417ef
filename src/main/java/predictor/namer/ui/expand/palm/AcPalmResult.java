/*
 * Shows the title passed as the "title" extra and a text built from the shared AcPalm.resultList,
 * which is only read here. The text is converted to traditional characters when CommonData asks
 * for that.
 */
package predictor.namer.ui.expand.palm;

import android.os.Bundle;
import android.widget.TextView;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.widget.TitleBarView;
import predictor.ui.CommonData;
import predictor.utilies.Translation;

public class AcPalmResult extends BaseActivity {
	private TextView tvTitle;
    private TextView tvExplain;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_palm_result);
		TitleBarView title = getTitleBar();
		title.setTitle(R.drawable.nav_title_palm);
		title.addRightButton(title.getShareButton());
		InitView();
	}
	public void InitView(){
		tvTitle=(TextView)findViewById(R.id.tvTitle);
		tvTitle.setText(getIntent().getStringExtra("title"));

		tvExplain=(TextView)findViewById(R.id.tvExplain);

		String result = getResult();

		if(CommonData.isTrandition()){
			result = Translation.ToTradition(result);
		}
		tvExplain.setText(result);
	}
	/**
	 * Joins entries with a newline plus six spaces, then cuts at the last newline to drop the
	 * trailing separator. For example, ["A","B"] becomes "A\n      B". Six leading spaces indent
	 * the first line. An empty list yields a fixed fallback when finished; otherwise an unfinished
	 * notice is appended.
	 */
	public String getResult(){
        boolean isFinish = getIntent().getBooleanExtra("isFinish", false);
        String result="";
        for(int i=0;i<AcPalm.resultList.size();i++){
            result+=AcPalm.resultList.get(i)+"\n      ";
        }
        int index = result.lastIndexOf("\n");
        if(index != -1){
            result = result.substring(0,index);
        }
        if(isFinish){
            result="      "+result;
			if(result.trim().equals("")){
				result = "【非常抱歉，没有分析出结果】";
			}
        }else{
            result="      "+result+"【分析尚未完成，请继续回答获取完整结果】";
        }

		return result;
	}

}

/*
 * Builds a vertical stack with one inflated row per MyQuestion, all in the constructor. Text goes
 * through fanyi, which converts it to traditional characters when CommonData.isTrandition is set.
 */
package predictor.namer.ui.expand.prophecy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import predictor.namer.R;
import predictor.namer.util.DisplayUtil;
import predictor.ui.CommonData;
import predictor.utilies.Translation;

public class MyQuestionItemView extends LinearLayout {


	/**
	 * 
	 * @param context
	 * @param questions
	 * @param hasPrefix 是否在问题前后加上“若问”和“如何?”
	 */
	public MyQuestionItemView(Context context,
			List<MyQuestion> questions, boolean hasPrefix) {
		super(context);
		
		setOrientation(LinearLayout.VERTICAL);
		
		// One params object is shared by all rows and gives each row a 16dp top margin.
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.topMargin = DisplayUtil.dip2px(getContext(), 16);
		
		for (MyQuestion question : questions) {
			
			View view = LayoutInflater.from(getContext()).inflate(R.layout.myquestion_item_view, null);
			
			TextView tvTip = (TextView) view.findViewById(R.id.tvTip);
			ImageView imgIc = (ImageView) view.findViewById(R.id.imgIc);
			TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
			
			// An empty question hides the tip row and drops the content's top margin, so the
			// answer sits at the top of the row.
			if ("".equals(question.question)) {
				view.findViewById(R.id.llTip).setVisibility(View.GONE);
				LayoutParams parameter = (LayoutParams) tvContent.getLayoutParams();
				parameter.topMargin = 0;
				tvContent.setLayoutParams(parameter);
			} else {
				// With hasPrefix a question "X" is shown as "若问X如何?"; without it, just "X".
				String tip = "";
				if(hasPrefix) tip += "若问"	;
				tip += question.question;
				if(hasPrefix) tip += "如何?";
				tvTip.setText(fanyi(tip));
			}
			
			String tipC = question.answer;
			
			// An empty answer hides the content view, leaving only the tip.
			if ("".equals(tipC)) {
				tvContent.setVisibility(View.GONE);
			} else {
				tvContent.setText(fanyi(tipC));
			}
			
			addView(view, params);
		}
	}
	
	private String fanyi(String str){
		if(CommonData.isTrandition()){
			return Translation.ToTradition(str);
		}else{
			return str;
		}		
	}

}

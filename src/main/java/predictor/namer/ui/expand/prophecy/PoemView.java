/*
 * Shows one MyMarkInfo as a result card: level, slip number in Chinese numerals, title and poem
 * text, with the layout chosen by the info's type code. The explain button does nothing until
 * setData has been called and a listener is registered; after that it hands the current info to
 * the listener.
 */
package predictor.namer.ui.expand.prophecy;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import predictor.namer.R;

public class PoemView extends LinearLayout {
	
		private TextView tvLevel;
		private TextView tvNumber;
		private TextView tvTitle;
		private TextView tvContent;
		private ImageButton btnJieqian;
		private MyMarkInfo markInfo;
		private OnclickJieqianListner onclickJieqianListner;
		
		public PoemView(Context context) {
			super(context);
			init();
		}
		
		private void init() {
			View.inflate(getContext(), R.layout.poem_result_view, this);
			
			tvLevel = (TextView) findViewById(R.id.tvLevel);
			tvNumber = (TextView) findViewById(R.id.tvNumber);
			tvTitle = (TextView) findViewById(R.id.tvTitle);
			tvContent = (TextView) findViewById(R.id.tvContent);
			
			btnJieqian = (ImageButton) findViewById(R.id.btnJieqian);
			
			btnJieqian.setOnClickListener(new OnClickListener() {
						
						public void onClick(View v) {
							// A click before setData, or with no listener, is ignored.
							if(markInfo != null && onclickJieqianListner != null){
								onclickJieqianListner.clickJieqian(markInfo);
							}
							
						}
					});
		}
		
		public void setOnClickJeiqianListner(OnclickJieqianListner listner) {
			this.onclickJieqianListner = listner;
		}
		
		public void setData(MyMarkInfo info) {
			markInfo = info;

			// Type "YL" shows the level without a title, "MZ" shows the title without a level, and
			// other types show each one when it is non-empty. In every case "#" in the poem
			// becomes two spaces, and info.poem must be non-null.
			if ("YL".equals(info.type)) {
				//观音身世
				tvTitle.setVisibility(View.GONE);
				tvLevel.setVisibility(View.VISIBLE);
				if (null != info.level && !info.level.equals("")) {
					tvLevel.setText("  •  " + info.level + "签");
				}else{
					tvLevel.setVisibility(View.GONE);
				}
				tvContent.setText(converString(info.poem.trim().replaceAll("#", "  ")));
			}else if("MZ".equals(info.type)){
				//日期名字
				tvLevel.setVisibility(View.GONE);
				tvTitle.setVisibility(View.VISIBLE);
				tvTitle.setText(info.name);
				tvContent.setText(converString(info.poem.trim().replaceAll("#", "  ")));
			}else{
				tvLevel.setVisibility(View.VISIBLE);
				if (null != info.level && !info.level.equals("")) {
					tvLevel.setText("  •  " + info.level + "签");
				}else{
					tvLevel.setVisibility(View.GONE);
				}
				tvTitle.setVisibility(View.VISIBLE);
				if (null != info.name && !info.name.equals("")) {
					tvTitle.setText(info.name);
				} else {
					tvTitle.setVisibility(View.GONE);
				}
				// Only this branch strips full-width and ASCII spaces first. That runs before "#"
				// is replaced, so the two spaces put in for each "#" are kept.
				tvContent.setText(converString(info.poem.trim().replaceAll("　| ", "").replaceAll("#", "  ")));
			}
			
			tvNumber.setText("第" + transition(info.number+"") + "签");
		}
		
		/**
		 * 阿拉伯數字 轉換爲 漢字
		 * @param mes 普通數字
		 * @return 漢字
		 */
		public static String transition(String mes){
			String[] num={"一","二","三","四","五","六","七","八","九"};
			String[] unit=new String[10];
			unit[0]="";
			unit[1]="十";
			unit[2]="百";
			unit[3]="千";
			unit[4]="万";
			unit[5]="十万";
			unit[6]="百万";
			unit[7]="千万";
			unit[8]="亿";
			unit[9]="十亿";
			char []arr= mes.toCharArray();
			int i,j;
			i=0;
			String result="";
			
			if(arr.length==2){
				for(j=arr.length-1;j>=0;j--)
				{
					if(arr[i]!='0') 
					{
						if(i==0&& arr[i]=='1')
							result=result+unit[j];
						else
							result=result+num[arr[i]-49]+unit[j];
					}
					i++;
				}
			}else{
				for(j=arr.length-1;j>=0;j--)
				{
					if(arr[i]!='0') result=result+num[arr[i]-49]+unit[j];
					i++;
				}
			}
			return result;
		}
		
		/**
		 * Breaks poem text for display. Text of 16 characters or fewer is returned as is, text of
		 * 48 or more gets a newline after every "。", and anything in between is split at the
		 * middle with both halves trimmed, so 20 characters become 10, a newline, then 10.
		 */
		private String converString(String str) {
			
			str = str.trim();
			
			if (str.length() <= 16) {
				return str;
			}
			
			if (str.length() >= 48) {
				str = str.replaceAll("。", "。\n");
				
				if (str.endsWith("\n")) {
					str = str.substring(0, str.length());
				}
			} else {
				String tempStr = str.substring(0, str.length() / 2);
				tempStr = tempStr.trim();
				tempStr += "\n";
				tempStr += str.substring(str.length() / 2, str.length()).trim();
				str = tempStr;
			}
			
			return str;
		}
		
		public interface OnclickJieqianListner{
			void clickJieqian(MyMarkInfo markInfo);
		}

}

/*
 * Explains one paper received as "data" from AcPaper's function link: its title, its explain text
 * with a tappable shop link, an introduction image and a caption built from the title. When the
 * extra is missing, initUI shows nothing because paperInfo stays null. The explain text is split
 * on '#' into two indented paragraphs. setTextSpan colours and links the four characters that end
 * at an offset initUI computes from the raw explain length.
 */
package predictor.namer.ui.expand.paper;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.expand.paper.jarclass.PaperInfo;
import predictor.namer.ui.web.AcWebView;
import predictor.namer.widget.TitleBarView;
import predictor.utilies.Translation;

public class AcPaperFengShuiIntroduce extends BaseActivity
{

	ImageView fengshui_img_one, fengshui_img_two, fengshui_img_three;
	TextView fengshui_tips, fengshui_bottom_text, fengshui_info;
	private PaperInfo paperInfo = null;
	SpannableString msp = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_paper_fengshui_introduce);
		fengshui_tips = (TextView) findViewById(R.id.fengshui_tips);
		fengshui_bottom_text = (TextView) findViewById(R.id.fengshui_bottom_text);
		fengshui_info = (TextView) findViewById(R.id.fengshui_info);
		fengshui_img_one = (ImageView) findViewById(R.id.fengshui_img_one);
		fengshui_img_two = (ImageView) findViewById(R.id.fengshui_img_two);
		fengshui_img_three = (ImageView) findViewById(R.id.fengshui_img_three);
		TitleBarView titleBar = getTitleBar();
		titleBar.setTitle(R.drawable.nav_title_lingfuge);

		Serializable serializableExtra = getIntent().getSerializableExtra("data");
		if (serializableExtra != null)
		{
			paperInfo = (PaperInfo) serializableExtra;
		}

		initUI();
	}

	private void initUI()
	{
		if (paperInfo != null)
		{
			fengshui_tips.setText(paperInfo.title);
			if (paperInfo.explain.contains("#"))
			{
				// end is the explain length plus 4 when explain contains '#', and just its length
				// otherwise.
				setTextSpan(paperInfo, false, paperInfo.explain.length() + 4);
			}
			else
			{
				// The explain text must be at least four characters long here, or end - 4 is
				// negative and setSpan throws.
				setTextSpan(paperInfo, false, paperInfo.explain.length());
			}

			setImg(paperInfo.introduceImg);
			// The two extra images are shown only for titles that contain this phrase; every other
			// title hides them.
			if (paperInfo.title.contains("穿心煞"))
			{
				fengshui_img_two.setVisibility(View.VISIBLE);
				fengshui_img_three.setVisibility(View.VISIBLE);
			}
			else
			{
				fengshui_img_two.setVisibility(View.GONE);
				fengshui_img_three.setVisibility(View.GONE);
			}
			// The caption drops the first and last characters of the title and appends a fixed
			// suffix; a title shorter than two characters throws.
			fengshui_bottom_text.setText(paperInfo.title.substring(1, paperInfo.title.length() - 1) + "示意图");

		}
	}

	private void setImg(String imgName)
	{
		// Returns 0 when no drawable of that name exists.
		int resIdOfImg = this.getResources().getIdentifier(imgName, "drawable", this.getPackageName());
		fengshui_img_one.setImageResource(resIdOfImg);
	}

	// the last four characters before end become a link to the shop
	private void setTextSpan(final PaperInfo p, boolean isTrand, final int end)
	{

		String str = "";

		if (paperInfo.explain.contains("#"))
		{
			// Only the first two '#' parts are used. Each paragraph gets four leading tabs, so
			// every offset in the built text sits four characters later per paragraph.
			str = "\t\t\t\t" + paperInfo.explain.split("#")[0] + "\n" + "\t\t\t\t" + paperInfo.explain.split("#")[1];
		}
		else
		{
			str = "\t\t\t\t" + paperInfo.explain;
		}

		if (isTrand)
		{
			msp = new SpannableString(Translation.ToTradition(str));
		}
		else
		{
			msp = new SpannableString(str);
		}
		ClickableSpan cs = new ClickableSpan()
		{
			@Override
			public void onClick(View widget)
			{

				GoShop(paperInfo.title);

			}
		};

		// end - 4 must be at least 0 and end must not exceed the built text length, or setSpan
		// throws.
		msp.setSpan(cs, end - 4, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		ForegroundColorSpan fcsColor = new ForegroundColorSpan(getResources().getColor(R.color.link_fengshui_blue));

		msp.setSpan(fcsColor, end - 4, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		fengshui_info.setText(msp);
		// Needed so that the ClickableSpan reacts to taps.
		fengshui_info.setMovementMethod(LinkMovementMethod.getInstance());
	}

	public void GoShop(String type)
	{
		String url = "https://shop.m.taobao.com/shop/shop_index.htm?spm=0.0.0.0&shop_id=000000000";
		// Opens the same shop page as AcPaper inside AcWebView.
		AcWebView.open(context, url);
	}
}

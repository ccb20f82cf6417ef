/*
 * Shows one paper passed in the intent as "paperInfo": its title, method and function text
 * (converted to traditional characters when CommonData says so), its drawable image, and buttons
 * to use it, use it hidden, or cancel it. Using it runs UsePaperAnimation, whose end callback
 * plays a sound and hands the paper to PaperUI.Write and PaperUI.UsePaper. Cancelling calls
 * PaperUI.CancelPaper, then Write with both flags false. A SharedPreferences flag controls a hint
 * dialog shown on use, and a back press on a screen opened with "fromPush" goes to
 * AcCategoryPaper.
 */
package predictor.namer.ui.expand.paper;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.ui.expand.paper.jarclass.PaperInfo;
import predictor.namer.ui.web.AcWebView;
import predictor.namer.util.MyUtil;
import predictor.namer.widget.TitleBarView;
import predictor.ui.CommonData;
import predictor.utilies.Translation;

public class AcPaper extends BaseActivity
{
	public static final String TEL = "00000000000";

	private Button btnGo, btnUseHide, btnCancel;
	private ImageButton tvTel, tvOther, btnGoods;
	private ImageView imgPaper, imgBigFont, imgGoods;
	private TextView tvTitle, tvMethod, tvFunction;
	/**
	 * Fixed id handed to PaperUI.CancelPaper when the cancel button is pressed.
	 */
	private final int NOF_ID = 123;

	private PaperInfo paperInfo;
	private UsePaperAnimation usePaperAnimation;
	/**
	 * True when the intent carried "fromPush"; onKeyDown reads it to decide where back leads.
	 */
	private boolean fromPush;
	private ImageButton tv_kefu_online;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_paper);

		TitleBarView titleBar = getTitleBar();
		titleBar.setTitle(R.drawable.nav_title_lingfuge);
		titleBar.addRightButton(titleBar.getShareButton());
		titleBar.addRightButton(titleBar.getImageView(R.drawable.nav_ic_seting, new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(AcPaper.this, AcSelectPaper.class));
			}
		}));

		fromPush = getIntent().getBooleanExtra("fromPush", false);
		// The paper must be present, because InitView reads its fields with no null check; a
		// missing extra throws NullPointerException there.
		paperInfo = (PaperInfo) this.getIntent().getSerializableExtra("paperInfo");

		// Runs after the extras are read because InitView reads paperInfo.
		this.InitView();
	}

	private void InitView()
	{
		PaperInfo p = paperInfo;

		tvTitle = (TextView) this.findViewById(R.id.tvTitle);
		if (!CommonData.isTrandition())
		{
			tvTitle.setText(p.title);
		}
		else
		{
			tvTitle.setText(Translation.ToTradition(p.title));
		}

		tvMethod = (TextView) this.findViewById(R.id.tvMethod);
		if (!CommonData.isTrandition())
		{
			tvMethod.setText(p.method);
		}
		else
		{
			tvMethod.setText(Translation.ToTradition(p.method));
		}

		tvFunction = (TextView) this.findViewById(R.id.tvFunction);

		// A '#' in function marks the encoded link form that setTextSpan handles; text without one
		// is shown plain.
		if (!CommonData.isTrandition())
		{
			if (p.function.contains("#"))
			{
				setTextSpan(p, false);
			}
			else
			{
				tvFunction.setText(p.function);
			}
		}
		else
		{
			if (p.function.contains("#"))
			{
				setTextSpan(p, true);
			}
			else
			{
				tvFunction.setText(Translation.ToTradition(p.function));
			}

		}

		btnGo = (Button) this.findViewById(R.id.btnGo);
		btnGo.setOnClickListener(onClickListener);

		btnUseHide = (Button) this.findViewById(R.id.btnUseHide);
		btnUseHide.setOnClickListener(onClickListener);

		btnCancel = (Button) this.findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(onClickListener);

		btnGoods = (ImageButton) this.findViewById(R.id.btnGoods);
		btnGoods.setOnClickListener(onClickListener);

		tvOther = (ImageButton) this.findViewById(R.id.tvOther);
		tvOther.setOnClickListener(onClickListener);
		tvTel = (ImageButton) this.findViewById(R.id.tvTel);
		tvTel.setOnClickListener(onClickListener);
		// The phone button is wired to tel() but starts hidden.
		tvTel.setVisibility(View.GONE);

		imgGoods = (ImageView) this.findViewById(R.id.imgGoods);
		imgGoods.setOnClickListener(onClickListener);

		imgPaper = (ImageView) this.findViewById(R.id.imgPaper123);
		// getIdentifier finds the drawable by the name stored in content and returns 0 when no
		// drawable has that name.
		int resIdOfImg = this.getResources().getIdentifier(p.content, "drawable", this.getPackageName());
		imgPaper.setImageResource(resIdOfImg);
		imgPaper.setOnClickListener(onClickListener);

		imgBigFont = (ImageView) this.findViewById(R.id.imgBigFont);

		tv_kefu_online = (ImageButton) this.findViewById(R.id.tv_kefu_online);
		tv_kefu_online.setOnClickListener(onClickListener);
	}

	/**
	 * Holds the last spannable built; each setTextSpan call replaces it.
	 */
	SpannableString msp = null;

	// function is "text#spanStart#spanEnd"; the range opens the feng shui introduction
	private void setTextSpan(final PaperInfo p, boolean isTrand)
	{

		if (isTrand)
		{
			// Only the part before the first '#' is shown, and the span offsets index into this
			// text, after conversion when isTrand is true. Example: "abcdef#2#4" shows "abcdef"
			// and links "cd".
			msp = new SpannableString(Translation.ToTradition(p.function.split("#")[0]));
		}
		else
		{
			msp = new SpannableString(p.function.split("#")[0]);
		}
		ClickableSpan cs = new ClickableSpan()
		{
			@Override
			public void onClick(View widget)
			{

				Intent intent = new Intent(AcPaper.this, AcPaperFengShuiIntroduce.class);
				intent.putExtra("data", p);
				startActivity(intent);
			}
		};

		// The offsets must satisfy 0 <= start <= end <= shown length, or setSpan throws; a
		// non-numeric field throws NumberFormatException.
		msp.setSpan(cs, Integer.parseInt(p.function.split("#")[1]), Integer.parseInt(p.function.split("#")[2]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		ForegroundColorSpan fcsColor = new ForegroundColorSpan(getResources().getColor(R.color.link_fengshui_blue));

		// The colour span covers the same range, so the tappable text is marked.
		msp.setSpan(fcsColor, Integer.parseInt(p.function.split("#")[1]), Integer.parseInt(p.function.split("#")[2]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		tvFunction.setText(msp);
		// Without LinkMovementMethod the ClickableSpan gets no taps.
		tvFunction.setMovementMethod(LinkMovementMethod.getInstance());
	}

	public void tel()
	{
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_DIAL);
		intent.setData(Uri.parse("tel:" + TEL));
		startActivity(intent);
	}

	public void other()
	{
		OtherContactDialog dlg = new OtherContactDialog(this);
		dlg.show();
	}

	public void GoShop(String type)
	{
		String url = "https://shop.m.taobao.com/shop/shop_index.htm?spm=0.0.0.0&shop_id=000000000";

		AcWebView.open(context, url);
	}


	public void UsePaperByAnimation(final boolean isHide)
	{
		// The hint shows alongside the animation, not in place of it. It keeps appearing until one
		// dismissal stores false.
		if (isShowHint(this))
		{
			AlertDialog dialog = new AlertDialog.Builder(this).setTitle(MyUtil.TranslateChar("提示", this))
					.setMessage(MyUtil.TranslateChar("使用后灵符将在通知栏上显示。\n另外你也可以在桌面添加灵符小插件。", this))
					.setPositiveButton(MyUtil.TranslateChar("知道了", this), null)
					.create();
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener()
			{
				@Override
				public void onDismiss(DialogInterface dialog)
				{
					isShowHint(AcPaper.this, false);
				}
			});
			dialog.show();
		}
		// Dismisses any earlier animation so that repeated taps do not stack dialogs.
		if (usePaperAnimation != null)
		{
			usePaperAnimation.dismiss();
		}
		usePaperAnimation = new UsePaperAnimation(this, paperInfo);
		usePaperAnimation.show();
		// The listener is set after show(), and the sound and PaperUI calls run only when the
		// animation reports onEnd.
		usePaperAnimation.setOnUsePaperListener(new UsePaperAnimation.OnUsePaperListener()
		{
			@Override
			public void onEnd()
			{
				MediaPlayer mPlayer = MediaPlayer.create(AcPaper.this, R.raw.thunder_sound);
				mPlayer.setLooping(false);
				mPlayer.setVolume(1f, 1f);
				mPlayer.start();

				// isHide comes from the button: btnGo passes false and btnUseHide passes true.
				PaperUI.Write(paperInfo.id, true, isHide, AcPaper.this);

				PaperUI.UsePaper(paperInfo, true, isHide, AcPaper.this);
			}
		});
	}

	private View.OnClickListener onClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
				case R.id.btnGo:
					UsePaperByAnimation(false);
					break;
				case R.id.btnUseHide:
					UsePaperByAnimation(true);
					break;
				case R.id.btnCancel:
					// After CancelPaper, a record with both flags false is written, the
					// counterpart of the true-flag Write done on use.
					PaperUI.CancelPaper(paperInfo.id, NOF_ID, AcPaper.this);
					PaperUI.Write(paperInfo.id, false, false, AcPaper.this);
					break;
				case R.id.btnGoods:
				// The goods button and the goods image fall through to the same shop call.
				case R.id.imgGoods:
					GoShop(paperInfo.title);
					break;
				case R.id.tvTel:
					tel();
					break;
				case R.id.tvOther:
					other();
					break;

				case R.id.imgPaper123:

					Intent intent = new Intent(AcPaper.this, AcPaperBig.class);
					// Uses the same name-to-drawable lookup as InitView, so AcPaperBig receives
					// the resolved id rather than the name.
					intent.putExtra("resId", getResources().getIdentifier(paperInfo.content, "drawable", getPackageName()));

					// Shared-element transitions need API 21. The name "transitionImg" pairs
					// imgPaper with the big view, and older versions start the screen without it.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
					{
						startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(AcPaper.this, imgPaper, "transitionImg").toBundle());
					}
					else
					{
						startActivity(intent);
					}

					break;
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only a back press on a push-opened screen is redirected, and the new intent keeps
		// fromPush for the category screen. super still runs afterwards for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK && fromPush)
		{
			Intent i = new Intent(this, AcCategoryPaper.class);
			i.putExtra("fromPush", fromPush);
			startActivity(i);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Stores whether the use hint should show again; commit writes synchronously.
	 */
	public static void isShowHint(Context c, boolean b)
	{
		SharedPreferences sp = c.getSharedPreferences("paper_hint2", Context.MODE_PRIVATE);
		SharedPreferences.Editor et = sp.edit();
		et.putBoolean("isShow", b);
		et.commit();
	}

	public static boolean isShowHint(Context c)
	{
		SharedPreferences sp = c.getSharedPreferences("paper_hint2", Context.MODE_PRIVATE);
		// Defaults to true, so the hint shows until it has been dismissed once.
		return sp.getBoolean("isShow", true);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Closes the animation dialog when the screen leaves the foreground.
		if (usePaperAnimation != null)
		{
			usePaperAnimation.dismiss();
		}
	}
}

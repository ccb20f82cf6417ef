/*
 * Runs an animated block casting and shows what it means. Each press of btnDo cycles three result
 * images and labels every 200 ms for 13 to 16 frames; the last frame shown is the outcome,
 * recorded as a digit from 0 to 2 in resultCode. Small-matter mode does one cast into the middle
 * slot, while big-matter mode casts into up to three slots. The press after the last cast looks
 * resultCode up in BeijiaoExplain.map under "bigThing" or "litterThing". ShowBigStyle and
 * ShowLitterStyle reset all state and can be called again to start over.
 */
package predictor.namer.ui.expand.prophecy;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Random;

import predictor.namer.R;

public class ShengbeiResultView extends LinearLayout implements View.OnClickListener {

	private Button btnClose, btnDo;

	private boolean isBig;// 是否是大事件

	private LinearLayout llWitch, llFirst, llSecond, llThird, llShow;

	private ImageView imgFirst, imgSecond, imgThird;

	/**
	 * Step counter. In big mode, 1 to 3 pick the slot for the next cast and 4 shows the result; in
	 * small mode, 1 casts and any other value shows the result.
	 */
	private int curDo = 1;

	/**
	 * Index 0, 1 or 2 means the same outcome in imgs, txts, bigDesTxts and litterDesTxts, and that
	 * index is the digit written into resultCode.
	 */
	private int[] imgs = new int[] { R.drawable.yangbei, R.drawable.shengbei,
			R.drawable.yinbei };

	private int[] txts = new int[] { R.string.shengbei_yangbei,
			R.string.shengbei_shengbei, R.string.shengbei_yinbei };
	
	private int[] bigDesTxts = new int[] { R.string.shengbei_big_thing_xiao,
			R.string.shengbei_big_thing_sheng, R.string.shengbei_big_thing_yin };
	private int[] litterDesTxts = new int[] { R.string.shengbei_litter_thing_xiao,
			R.string.shengbei_litter_thing_sheng, R.string.shengbei_litter_thing_yin };

	/**
	 * After each big-mode cast the button shows entry curDo - 1, so the second and third casts
	 * show the "again" text and index 3 labels the final result press; small mode always shows the
	 * last entry.
	 */
	private int[] btnTxts = new int[] { R.string.shengbei_do_beijiao,
			R.string.shengbei_do_beijiao_again,R.string.shengbei_do_beijiao_again, R.string.shengbei_show_result };

	private TextView tvFirst, tvSecond, tvThird, tvDesFirst, tvDesSecond,
			tvDesThird, tvTipFirst, tvTipSecond, tvTipThird, tvResult;

	private ScrollView svResult, svShow;

	private OnclickBtnListner onclickBtnListner;

	private Handler handler;

	/**
	 * Frame counter for the running animation. Once it stops, num - 1 is the index of the last
	 * frame shown, and the result methods read it before num is reset.
	 */
	private int num = 0;

	/**
	 * True while an animation runs, so btnDo presses are ignored until it ends.
	 */
	private boolean isShow = false;
	
	private String resultCode = "";

	public ShengbeiResultView(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		inflate(getContext(), R.layout.shengbei_result_view, this);
		llWitch = (LinearLayout) findViewById(R.id.llWitch);
		imgFirst = (ImageView) findViewById(R.id.imgFirst);
		imgSecond = (ImageView) findViewById(R.id.imgSecond);
		imgThird = (ImageView) findViewById(R.id.imgThird);
		tvFirst = (TextView) findViewById(R.id.tvFirst);
		tvSecond = (TextView) findViewById(R.id.tvSecond);
		tvThird = (TextView) findViewById(R.id.tvThird);
		llThird = (LinearLayout) findViewById(R.id.llThird);
		llSecond = (LinearLayout) findViewById(R.id.llSecond);
		llFirst = (LinearLayout) findViewById(R.id.llFirst);
		btnDo = (Button) findViewById(R.id.btnDo);
		btnClose = (Button) findViewById(R.id.btnClose);
		btnClose.setOnClickListener(this);
		btnDo.setOnClickListener(this);
		btnDo.setText(R.string.shengbei_do_beijiao);
		llShow = (LinearLayout) findViewById(R.id.llShow);
		svResult = (ScrollView) findViewById(R.id.svResult);
		tvTipFirst = (TextView) findViewById(R.id.tipFirst);
		tvTipSecond = (TextView) findViewById(R.id.tipSecond);
		tvTipThird = (TextView) findViewById(R.id.tipThird);
		tvDesFirst = (TextView) findViewById(R.id.desFirst);
		tvDesSecond = (TextView) findViewById(R.id.desSecond);
		tvDesThird = (TextView) findViewById(R.id.desThird);
		tvResult = (TextView) findViewById(R.id.tvResult);
		svShow = (ScrollView) findViewById(R.id.svShow);
		handler = new Handler();
		// isBig is still false here because field defaults apply during construction, so a new
		// view always starts in small-matter style.
		if (isBig) {
			ShowBigStyle();
		} else {
			ShowLitterStyle();
		}
	}
	
	
	/**
	 * Clears the slot images with resource 0 and empties the labels, so a new round never shows
	 * old casts.
	 */
	private void init(){
		num = 0;
		curDo = 1;
		imgFirst.setImageResource(0);
		tvFirst.setText("");
		imgSecond.setImageResource(0);
		tvSecond.setText("");
		imgThird.setImageResource(0);
		tvThird.setText("");
		btnDo.setVisibility(View.VISIBLE);
		btnDo.setText(btnTxts[0]);
		svResult.setVisibility(View.GONE);
		llShow.setVisibility(View.VISIBLE);
		resultCode = "";
		tvResult.setText("");
		svShow.setVisibility(View.VISIBLE);
	}

	/**
	 * The first and third slots become INVISIBLE rather than GONE, so they keep their space and
	 * the single cast sits in the middle slot.
	 */
	public void ShowLitterStyle() {
		isBig = false;
		init();
		llWitch.setVisibility(View.GONE);
		llThird.setVisibility(View.INVISIBLE);
		llFirst.setVisibility(View.INVISIBLE);
		tvTipFirst.setText("");
		tvDesFirst.setText("");
		tvTipSecond.setText("");
		tvDesSecond.setText("");
		tvTipThird.setText("");
		tvDesThird.setText("");
	}

	public void ShowBigStyle() {
		isBig = true;
		init();
		llWitch.setVisibility(View.VISIBLE);
		llThird.setVisibility(View.VISIBLE);
		llFirst.setVisibility(View.VISIBLE);
		tvTipFirst.setText("");
		tvDesFirst.setText("");
		tvTipSecond.setText("");
		tvDesSecond.setText("");
		tvTipThird.setText("");
		tvDesThird.setText("");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnClose:
			if (onclickBtnListner != null)
				onclickBtnListner.OnclickClose();
			break;
		case R.id.btnDo:
			if(isShow) return;
			if (isBig) {
				switch (curDo) {
				case 1:
					repeatShowBeijiao(imgFirst, tvFirst);
					break;
				case 2:
					repeatShowBeijiao(imgSecond, tvSecond);
					break;
				case 3:
					repeatShowBeijiao(imgThird, tvThird);
					break;
				case 4:
					showResult();
					break;

				default:
					break;
				}

			} else {
				switch (curDo) {
				case 1:
					repeatShowBeijiao(imgSecond, tvSecond);
					break;
				default:
					showResult();
					break;
				}
			}
			break;

		}
	}

	/**
	 * Swaps the casting area for the scrollable result. The lookup key is resultCode, such as "1"
	 * in small mode or "012" in big mode.
	 */
	private void showResult() {
		svShow.setVisibility(View.GONE);
		svResult.setVisibility(View.VISIBLE);
		btnDo.setVisibility(View.GONE);
		llShow.setVisibility(View.GONE);
		if(isBig){
			tvResult.setText(BeijiaoExplain.map.get("bigThing").get(resultCode));
		}else{
			tvResult.setText(BeijiaoExplain.map.get("litterThing").get(resultCode));
		}
	}

	public void setOnclickBtnListner(OnclickBtnListner onclickBtnListner) {
		this.onclickBtnListner = onclickBtnListner;
	}

	public interface OnclickBtnListner {
		void OnclickClose();
	}

	private void repeatShowBeijiao(final ImageView img, final TextView tv) {
		// nextInt(4) gives 0 to 3, so max is 12 to 15; frames num 0 through max are shown, 13 to
		// 16 in all.
		final int max = new Random().nextInt(4) + 12;
		isShow = true;
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Order matters here: the result methods read num before it is reset, and curDo
				// advances only after the outcome is stored.
				if (num > max) {
					isShow = false;
					if (isBig) {
						ShowBigResult();
					} else {
						ShowLitterResult();
					}
					num = 0;
					curDo++;
					if(isBig) btnDo.setText(btnTxts[(curDo - 1) % btnTxts.length]);
					else btnDo.setText(btnTxts[btnTxts.length - 1]);
					return;
				}
				img.setImageResource(imgs[num % imgs.length]);
				tv.setText(txts[num % txts.length]);
				// The runnable reposts itself every 200 ms until num passes max.
				handler.postDelayed(this, 200);
				num++;
			}
		}, 200);
	}

	/**
	 * An outcome of index 2 forces curDo to 3, so it lands in the third slot with litterDesTxts
	 * text, and the increment that follows makes curDo 4, ending the big-mode casts. For example,
	 * with max 14 the first cast stops at num 15, giving index (15-1)%3 = 2, so it fills the third
	 * slot and the next press shows the result.
	 */
	private void ShowBigResult() {
		if ((num - 1) % txts.length == 2)
			curDo = 3;
		if (curDo == 1) {
			tvTipFirst.setText(txts[(num - 1) % txts.length]);
			tvDesFirst.setText(":"+getResources().getString(bigDesTxts[(num - 1) % txts.length]));
		} else if (curDo == 2) {
			tvTipSecond.setText(txts[(num - 1) % txts.length]);
			tvDesSecond.setText(":"+getResources().getString(bigDesTxts[(num - 1) % txts.length]));
		} else if (curDo == 3) {
			tvTipThird.setText(txts[(num - 1) % txts.length]);
			tvDesThird.setText(":"+getResources().getString(litterDesTxts[(num - 1) % txts.length]));
		}
		resultCode += (num - 1) % txts.length;
		svShow.fullScroll(ScrollView.FOCUS_DOWN);
	}

	/**
	 * Small mode writes its single outcome into the middle slot using the litterDesTxts text.
	 */
	private void ShowLitterResult() {
		tvTipSecond.setText(txts[(num - 1) % txts.length]);
		tvDesSecond.setText(":"+getResources().getString(litterDesTxts[(num - 1) % txts.length]));
		resultCode += (num - 1) % txts.length;
	}
}

/*
 * Main screen with a toolbar and four grids, whose views and click handlers are wired by
 * FateFragment_ViewBinding. initView styles the toolbar, reads the remote flag showLingfu and
 * gives toolGrid an adapter built from ContentProvider.getToollist. A single onItemClick receives
 * taps from all four grids. It picks the grid by parent id and then the action by position:
 * toolGrid positions start local activities, and the other grids open fixed web pages. The right
 * toolbar button opens AcSetup with a slide transition.
 */
package predictor.namer.ui.main.frgs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import predictor.namer.R;
import predictor.namer.adapter.grid.AdverGridAdapter;
import predictor.namer.base.BaseFragment;
import predictor.namer.provider.ContentProvider;
import predictor.namer.ui.expand.animal.AcAnimal2017;
import predictor.namer.ui.expand.baby.AcBabyInput;
import predictor.namer.ui.expand.dailyluck.AcDailyLuck;
import predictor.namer.ui.expand.dream.AcSolveDream;
import predictor.namer.ui.expand.facemeasure.view.AcFaceMainClass;
import predictor.namer.ui.expand.fate.AcFateInput;
import predictor.namer.ui.expand.fengshui.AcWindChoose;
import predictor.namer.ui.expand.lingfu.AcLingfuListClass;
import predictor.namer.ui.expand.marry.AcMarryMain;
import predictor.namer.ui.expand.number.AcNumberPredictor;
import predictor.namer.ui.expand.palm.AcPalmInput;
import predictor.namer.ui.expand.part.AcPartInput;
import predictor.namer.ui.expand.point.AcFaceResult;
import predictor.namer.ui.expand.prophecy.AcProphecyMain;
import predictor.namer.ui.expand.surname.AcFirstNameList;
import predictor.namer.ui.expand.three.AcThreeLife;
import predictor.namer.ui.expand.threerelation.AcThreeRelation;
import predictor.namer.ui.expand.word.AcWordInput;
import predictor.namer.ui.setup.AcSetup;
import predictor.namer.ui.web.AcWebView;
import predictor.namer.ui.web.AdverWebView;
import predictor.namer.util.MyUtil;
import predictor.namer.util.OnLineUtils;

public class FateFragment extends BaseFragment
{

	/**
	 * These fields are package-visible because FateFragment_ViewBinding assigns them directly and
	 * clears them in unbind.
	 */
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.toolbar_title)
	TextView tvTitle;
	@BindView(R.id.toolbar_right_btn)
	TextView tvRbt;
	@BindView(R.id.adverGrid)
	GridView adverGrid;
	@BindView(R.id.webGridOne)
	GridView webGridOne;
	@BindView(R.id.webGridTwo)
	GridView webGridTwo;
	@BindView(R.id.toolGrid)
	GridView toolGrid;
	@BindView(R.id.hint_for_google)
	RelativeLayout hitFroGoogle;
	@BindView(R.id.toolbar_img_title)
	ImageView imgTitle;

	private AdverGridAdapter adverAdapter;
	private String title = "";
	private String clickUrl = "";
	/**
	 * This flag decides both which list getToollist builds and how toolGrid positions are remapped
	 * in onItemClick, so the two must stay in step.
	 */
	private boolean isShowLingfu;

	public static FateFragment getInstance() {
		return new FateFragment();
	}

	@Override
	public void initView(View view, Bundle savedInstanceState)
	{
		toolbar.setBackgroundResource(R.drawable.title_bar_bg3);
		imgTitle.setVisibility(View.VISIBLE);
		tvRbt.setText(R.string.set);

		// The comparison is exact and case-sensitive: only the string "true" shows the lingfu
		// entry, and any other value hides it.
		isShowLingfu = OnLineUtils.getInstance(getActivity()).getStringValueByKey("showLingfu").equals("true");

		// In this class only toolGrid receives an adapter.
		adverAdapter = new AdverGridAdapter(ContentProvider.getToollist(getContext(), isShowLingfu), getContext());
		toolGrid.setAdapter(adverAdapter);
	}


	@Override
	public int getLayoutResId() {
		return R.layout.frg_main_fate;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}

	/**
	 * Only the right toolbar button is bound here, so the switch has a single case.
	 */
	@OnClick(R.id.toolbar_right_btn)
	public void onViewCliced(View v)
	{
		switch (v.getId())
		{
			case R.id.toolbar_right_btn:
				skipAcSetup();
				break;
		}
	}

	private void skipAcSetup()
	{
		Intent intent = new Intent(getContext(), AcSetup.class);
		startActivity(intent);
		// The transition override comes right after startActivity, which is where Android applies
		// it to the launch just made.
		getSupportActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_normal);
	}



	/**
	 * One handler serves all four grids, and the outer switch on parent.getId() separates them. A
	 * grid added to this annotation therefore needs its own case here.
	 */
	@OnItemClick({R.id.webGridOne, R.id.webGridTwo, R.id.toolGrid, R.id.adverGrid})
	public void onItemClick(AdapterView<?> parent, View mView, int position, long id)
	{
		switch (parent.getId())
		{
			case R.id.adverGrid:
				// For position 2 the channel chooses between two pages, compared
				// case-insensitively with "BD". Position 3 and any position above 4 have no case
				// and do nothing.
				String channel = MyUtil.getUmengChannel(getContext());
				switch (position)
				{
					case 0:
						AdverWebView.open(getActivity(), "http://wx1372182.405169.com/?u=1372182");
						break;
					case 1:
						AdverWebView.open(getActivity(),  "https://wannianli.quan.walatao.com/");
						break;
					case 2:
						AdverWebView.open(getActivity(), channel.equalsIgnoreCase("BD")? "http://toutiao.eastday.com/?qid=jlwnl":"http://m.v.6.cn/?src=ummeda5160");
						break;
					case 4:
						AdverWebView.open(getActivity(),  "http://toutiao.eastday.com/?qid=jlwnl");
						break;
				}
				break;
			case R.id.toolGrid:
				// Without the lingfu entry the grid is one item shorter from index 3 on
				int value = position;
				// Example: with the entry hidden, position 3 becomes value 4 and opens
				// AcDailyLuck, and position 16 becomes 17 and opens AcPalmInput. Positions 0 to 2
				// are unchanged, so case 3 is reached only when the entry is shown.
				if (!isShowLingfu && position >= 3) value = position + 1;
				switch (value)
				{
					case 0:
						startActivity(new Intent(getActivity(), AcFirstNameList.class));//首字寻名
						break;
					case 1:
						// An intent variable declared in this case stays in scope for the later
						// cases of the switch. Those cases assign it before use.
						Intent intent = new Intent(getActivity(), AcFateInput.class);
						startActivity(intent);
						break;
					case 2:
						startActivity(new Intent(getActivity(), AcProphecyMain.class));//神奇预言
						break;
					case 3:
						startActivity(new Intent(getActivity(), AcLingfuListClass.class));//天天灵符
						break;
					case 4:
						startActivity(new Intent(getActivity(), AcDailyLuck.class));//今日吉凶
						break;
					case 5:
						startActivity(new Intent(getActivity(), AcFaceMainClass.class));//智慧面相
						break;
					case 6:
						// Unlike the other tiles, this launch carries a "from" extra.
						intent = new Intent(getActivity(), AcAnimal2017.class);
						intent.putExtra("from", "pig");
						startActivity(intent);
						break;
					case 7:
						startActivity(new Intent(getActivity(), AcWindChoose.class));//风水助手
						break;	
					case 8:
						startActivity(new Intent(getActivity(), AcSolveDream.class));//周公解梦
						break;
					case 9:
						startActivity(new Intent(getActivity(), AcThreeRelation.class));
						break;
					case 10:
						startActivity(new Intent(getActivity(), AcThreeLife.class));//三生
						break;
					case 11:
						startActivity(new Intent(getActivity(), AcPartInput.class));//拆字
						break;
					case 12:
						startActivity(new Intent(getActivity(), AcWordInput.class));
						break;
					case 13:
						intent = new Intent(getActivity(), AcBabyInput.class);//宝宝起名
						startActivity(intent);
						break;
					case 14:
						startActivity(new Intent(getActivity(), AcMarryMain.class));//嫁娶择日
						break;
					case 15:
						intent = new Intent(getActivity(), AcNumberPredictor.class);//数字测吉凶
						startActivity(intent);
						break;
					case 16:
                        startActivity(new Intent(getActivity(), AcFaceResult.class));
                        break;
                    case 17:
                        startActivity(new Intent(getActivity(), AcPalmInput.class));
                        break;
				}
				break;
			// Each position maps to a fixed page, and positions without a case do nothing. If the
			// grid's item order changes, these cases must be reordered to match, and the same
			// holds for webGridTwo below.
			case R.id.webGridOne:
				switch (position)
				{
					case 0:
						AcWebView.open(getActivity(), "http://www.jiandaopay.com/OnlineEight/OnlineBzxp.aspx?AppOnly=YOUR_APP_ID");
						break;
					case 1:
						AcWebView.open(getActivity(), "http://www.jiandaopay.com/SangeWenTi/Sangewenti.aspx?AppOnly=YOUR_APP_ID");
						break;
					case 2:
						AcWebView.open(getActivity(), "http://www.jiandaopay.com/Tenfortunes/Tenfortunes.aspx?AppOnly=YOUR_APP_ID");
						break;
					case 3:
						AcWebView.open(getActivity(), "http://www.jiandaopay.com/Business/Business.aspx?AppOnly=YOUR_APP_ID");
						break;
				}
				break;
			case R.id.webGridTwo:
				switch (position)
				{
					case 0:
						AcWebView.open(getActivity(), "http://www.jiandaopay.com/OnlineEight/OnlineBzxp.aspx?AppOnly=YOUR_APP_ID");
						break;
					case 1:
						AcWebView.open(getActivity(), "http://www.jiandaopay.com/WealthBatch/home/home");
						break;
					case 2:
						//合婚
						AcWebView.open(getActivity(), "http://www.jiandaopay.com/Eightdivorce/Eightdivorce_bzhh.aspx?AppOnly=YOUR_APP_ID");
						break;
					case 3:
						AcWebView.open(getActivity(), "http://www.jiandaopay.com/Prediction/Forecast.aspx?AppOnly=YOUR_APP_ID");
						break;
					case 4:
						AcWebView.open(getActivity(), "http://www.jiandaopay.com/SangeWenTi/Sangewenti.aspx?AppOnly=YOUR_APP_ID");
						break;
					case 5:
						AcWebView.open(getActivity(), "http://www.jiandaopay.com/Tenfortunes/Tenfortunes.aspx?AppOnly=YOUR_APP_ID");
						break;
					case 6:
						AcWebView.open(getActivity(), "http://www.jiandaopay.com/Solutionsign/Solutionsign.aspx?AppOnly=YOUR_APP_ID");
						break;
					case 7:
						//解梦
						AcWebView.open(getActivity(), "http://www.jiandaopay.com/Oneiromancy/Oneiromancy.aspx?AppOnly=YOUR_APP_ID");
						break;
					case 8:
						AcWebView.open(getActivity(), "http://www.jiandaopay.com/Business/Business.aspx?AppOnly=YOUR_APP_ID");
						break;
				}
				break;
		}
	}

}

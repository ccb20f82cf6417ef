/*
 * Draws a lifetime fortune chart: a RelativeLayout whose MPAndroidChart LineChart plots one point
 * per YearInfo in six series (overall, love, career, money, character, position), each shown or
 * hidden by a checkbox. Nothing is drawn until setTimeChartView is called. That method stores the
 * list, looks up the views, wires the checkboxes, builds the chart in initLineChart and then runs
 * checkButton so series visibility matches the checkboxes. The list index is the x value, and both
 * the x-axis labels and the tap handler use it to get back to a YearInfo. Tapping a point opens
 * AcFateTimeResult for that year.
 */
package predictor.namer.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import fate.power.LuckyLevelType;

import java.util.ArrayList;
import java.util.List;

import predictor.namer.R;
import predictor.namer.ui.expand.fate.AcFateTimeResult;
import predictor.namer.util.DisplayUtil;
import predictor.namer.util.MyUtil;
import predictor.times.YearInfo;

/**
 * 一生运势走向折线图
 *
 */
public class TimeChartView extends RelativeLayout {

	private LineChart lc_lineChart;
	private CheckBox cb_conclusion, cb_character, cb_love, cb_money, cb_career, cb_position;
	/**
	 * Year last tapped on the chart; set in onValueSelected before its details are put into the
	 * Intent.
	 */
	private YearInfo selectInfo;
	/**
	 * Series ids. Each is turned into text (MONEY becomes "2") and used as its LineDataSet label,
	 * which is how checkButton finds the series again.
	 */
	private final int CONCLUSION = 1, CHARACTER = 5, POSITION = 6, MONEY = 2, CAREER = 3, LOVE = 4;
    private LineData lineData;
    /**
     * Y-axis captions for levels 1..5 as produced by ToInt.
     */
    private String[] yVal = new String[] { "差", "一般", "中", "吉", "大吉" };
	/**
	 * Years to plot, in x order: entry i is drawn at x = i.
	 */
	private List<YearInfo> data;


	public TimeChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TimeChartView(Context context) {
		super(context);
		init();
	}

	private void init() {
		View.inflate(getContext(), R.layout.time_chart_view, this);
	}

	/**
	 * Call this with a non-null list before the chart can show anything. The view fields are
	 * looked up here rather than in init, so they stay null until then, and checkButton does
	 * nothing while lc_lineChart is null.
	 */
	public void setTimeChartView(List<YearInfo> data) {
		this.data = data;

		lc_lineChart = (LineChart) findViewById(R.id.lc_lineChart);
		cb_conclusion = (CheckBox) findViewById(R.id.cb_conclusion);
		cb_character = (CheckBox) findViewById(R.id.cb_character);
		cb_love = (CheckBox) findViewById(R.id.cb_love);
		cb_money = (CheckBox) findViewById(R.id.cb_money);
		cb_career = (CheckBox) findViewById(R.id.cb_career);
		cb_position = (CheckBox) findViewById(R.id.cb_position);
        
		setCheckBoxClick(cb_conclusion);
		setCheckBoxClick(cb_character);
		setCheckBoxClick(cb_love);
		setCheckBoxClick(cb_money);
		setCheckBoxClick(cb_career);
		setCheckBoxClick(cb_position);

		// Builds lineData, so it has to run before checkButton, which reads it.
		initLineChart();

		checkButton();

		// Runs after initLineChart, so it replaces the 5x horizontal minimum set there with 1x.
		lc_lineChart.setScaleMinima(1f, 1f);
	}

    /**
     * Makes the checkbox's whole parent row tappable. A tap on the parent calls performClick,
     * which toggles the box and fires the change listener, so both paths end in checkButton.
     */
    private void setCheckBoxClick(final CheckBox checkBox) {
		((View) checkBox.getParent()).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				checkBox.performClick();
			}
		});
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				checkButton();
			}
		});
    }

	/**
	 * Looks up each series by its numeric label, ignoring case, and sets its visibility from the
	 * matching checkbox, then notifies the data and the chart and redraws. Any exception, such as
	 * a lookup returning null, is printed, and the series after that point keep their previous
	 * visibility.
	 */
	private void checkButton() {
		if (lc_lineChart != null) {
			try {
				lineData.getDataSetByLabel(CONCLUSION + "", true).setVisible(cb_conclusion.isChecked());
				lineData.getDataSetByLabel(CHARACTER + "", true).setVisible(cb_character.isChecked());
				lineData.getDataSetByLabel(LOVE + "", true).setVisible(cb_love.isChecked());
				lineData.getDataSetByLabel(MONEY + "", true).setVisible(cb_money.isChecked());
				lineData.getDataSetByLabel(CAREER + "", true).setVisible(cb_career.isChecked());
				lineData.getDataSetByLabel(POSITION + "", true).setVisible(cb_position.isChecked());

				lc_lineChart.getData().notifyDataChanged();
				lc_lineChart.notifyDataSetChanged();
				lc_lineChart.invalidate();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void initLineChart() {
		lc_lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
			@Override
			public void onValueSelected(Entry entry, Highlight highlight) {
				System.out.println("====onValueSelected");
				// Centres on the tapped point with a 300 ms animation, using the axis of the data
				// set that was highlighted.
				lc_lineChart.centerViewToAnimated(entry.getX(), entry.getY(), lc_lineChart.getData().getDataSetByIndex(highlight.getDataSetIndex()).getAxisDependency(), 300);

				// x was set from the list index when the entries were built, so casting it back
				// gives the tapped year: the point at x = 7 opens data.get(7).
				int index = (int) entry.getX();
				selectInfo = data.get(index);

				// The title is the year and the age followed by a fixed suffix; the year's desInfo
				// is passed as an extra.
				Intent intent = new Intent(getContext(), AcFateTimeResult.class);
				intent.putExtra("title", selectInfo.year + "年(" + selectInfo.age + "岁)运势分析");
				intent.putExtra("yearDesInfo", selectInfo.desInfo);

				getContext().startActivity(intent);
			}

			@Override
			public void onNothingSelected() {

			}
		});

		lc_lineChart.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				switch (motionEvent.getAction()) {
					case MotionEvent.ACTION_DOWN:
						touchAction = MotionEvent.ACTION_DOWN;
						System.out.println("====ACTION_DOWN");
						break;
					case MotionEvent.ACTION_MOVE:
						touchAction = MotionEvent.ACTION_MOVE;
						System.out.println("====ACTION_MOVE");
						break;
					case MotionEvent.ACTION_UP:
						touchAction = MotionEvent.ACTION_UP;
						System.out.println("====ACTION_UP");
						break;
				}

				// Only records the last action. Returning false leaves the event unconsumed, so
				// the chart's own drag, zoom and tap handling still run.
				return false;
			}
		});

		// 设置描述文本
		lc_lineChart.setDescription(MyUtil.TranslateChar("一生运势走向图", getContext()));
		lc_lineChart.setDescriptionTextSize(12f);

		// 没有数据的时候，显示提示文字
		lc_lineChart.setNoDataText("没有数据");
		// 启用 触摸手势
		lc_lineChart.setTouchEnabled(true);
		lc_lineChart.setDragDecelerationFrictionCoef(0.9f);

		// 启用 拖拽 手势
		lc_lineChart.setDragEnabled(true);

		// 启用缩放
		lc_lineChart.setScaleEnabled(true);
		lc_lineChart.setDrawGridBackground(false);
		lc_lineChart.setHighlightPerDragEnabled(true);
		// 关闭双指同时缩放X、Y轴
		lc_lineChart.setPinchZoom(false);

		// 设置最小缩放倍数
		lc_lineChart.setScaleMinima(5f, 1f);
		// Lets the y range follow the entries currently in view instead of all entries.
		lc_lineChart.setAutoScaleMinMaxEnabled(true);

		// 禁止Y轴缩放
		lc_lineChart.setScaleYEnabled(false);
		// 设置图表背景透明
		lc_lineChart.setBackgroundColor(Color.TRANSPARENT);

		// 得到 legend
		Legend legend = lc_lineChart.getLegend();
		// 设置 样式按线条显示
		legend.setForm(Legend.LegendForm.LINE);
		// 设置 字体大小
		legend.setTextSize(12f);
		// 设置 字体颜色
		legend.setTextColor(Color.WHITE);
		// 设置 图例在图表下方左侧显示
		legend.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
		// The legend is styled above but then switched off.
		legend.setEnabled(false);

		XAxis xAxis = lc_lineChart.getXAxis();
		xAxis.setTextSize(12f);
		xAxis.setTextColor(Color.BLACK);
		// 设置竖线 是否显示 虚线
		xAxis.enableGridDashedLine(10, 10, 0);
		// 设置竖线是否显示
		xAxis.setDrawGridLines(true);
		// 设置 X轴的直线是否显示
		xAxis.setDrawAxisLine(true);
		// 设置 X 轴的位置
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		// The axis starts at the first index and granularity 1 keeps labels on whole numbers, so
		// each label falls on a list index.
		xAxis.setAxisMinimum(0f);
		xAxis.setGranularity(1f);

		xAxis.setValueFormatter(new IAxisValueFormatter() {
			@Override
			public String getFormattedValue(float value, AxisBase axis) {
				// The label is the age of the year at that index: x = 3 shows data.get(3).age
				// followed by 岁.
				return String.valueOf(data.get((int) value).age) + "岁";
			}

			@Override
			public int getDecimalDigits() {
				return 0;
			}
		});

		YAxis axisLeft = lc_lineChart.getAxisLeft();
		axisLeft.setTextSize(12);
		axisLeft.setTextColor(Color.BLACK);

		axisLeft.enableGridDashedLine(10f, 10f, 0f);
		axisLeft.setDrawGridLines(true);
		axisLeft.setGranularityEnabled(true);
		// 是否显示零线
		axisLeft.setDrawZeroLine(false);
		axisLeft.setValueFormatter(new IAxisValueFormatter() {
			@Override
			public String getFormattedValue(float value, AxisBase axis) {
				// Levels run 1..5 from ToInt, so value 1 maps to yVal[0] and 5 to yVal[4]; a tick
				// outside that range gets no label.
				int index = (int)value - 1;
				if (index < 0 || index >= yVal.length) return "";
				return yVal[index];
			}

			@Override
			public int getDecimalDigits() {
				return 0;
			}
		});

		YAxis axisRight = lc_lineChart.getAxisRight();
		// Only the left axis is shown; getDataSets binds every series to it.
		axisRight.setEnabled(false);

		ArrayList<Entry> e1 = new ArrayList<>();
		ArrayList<Entry> e2 = new ArrayList<>();//感情
		ArrayList<Entry> e3 = new ArrayList<>();//事业
		ArrayList<Entry> e4 = new ArrayList<>();//财运
		ArrayList<Entry> e5 = new ArrayList<>();
		ArrayList<Entry> e6 = new ArrayList<>();

		// Adds one entry per year to each series, all sharing x = i. e1 uses the year's overall
		// type and the others use the levels in its desInfo.
		for (int i = 0; i < data.size(); i++) {
			float x = i;

			e1.add(new Entry(x, ToInt(data.get(i).type)));
			e2.add(new Entry(x, ToInt(data.get(i).desInfo.love.level)));
			e3.add(new Entry(x, ToInt(data.get(i).desInfo.career.level)));
			e4.add(new Entry(x, ToInt(data.get(i).desInfo.money.level)));
			e5.add(new Entry(x, ToInt(data.get(i).desInfo.character.level)));
			e6.add(new Entry(x, ToInt(data.get(i).desInfo.position.level)));
		}

		List<ILineDataSet> dataSets = new ArrayList<>();
		// Each label is its id constant as text, matching the lookups in checkButton.
		LineDataSet set1 = getDataSets(e1, CONCLUSION + "", 0xFF2A890B);// #FF2A890B
		LineDataSet set2 = getDataSets(e2, LOVE + "", 0xFFED167B);// 感情 #FFED167B
		LineDataSet set3 = getDataSets(e3, CAREER + "", 0xFF20A3F6);// 事业 #FF20A3F6
		LineDataSet set4 = getDataSets(e4, MONEY + "", 0xFFED7C04);// 财运 #FFED7C04
		LineDataSet set5 = getDataSets(e5, CHARACTER + "", 0xFF5426DA);// #FF5426DA
		LineDataSet set6 = getDataSets(e6, POSITION + "", 0xFF993802);// #FF993802

		dataSets.add(set1);
		dataSets.add(set2);
		dataSets.add(set3);
		dataSets.add(set4);
		dataSets.add(set5);
		dataSets.add(set6);

		lineData = new LineData(dataSets);
		lc_lineChart.setData(lineData);

		// Fixed offsets of 35, 5, 15 and 25 dp (left, top, right, bottom), converted to pixels,
		// leave room for the left-axis captions and the bottom age labels.
		lc_lineChart.setViewPortOffsets(DisplayUtil.dip2px(getContext(), 35), DisplayUtil.dip2px(getContext(), 5), DisplayUtil.dip2px(getContext(), 15), DisplayUtil.dip2px(getContext(), 25));
	}

	/**
	 * Last touch action seen by the chart's touch listener.
	 */
	private int touchAction;

	/**
	 * Applies the shared style to one series; only the label and colour vary. Lines are drawn as
	 * smoothed cubic curves with solid dots, and point values are not drawn. Filling is off, so
	 * the fill alpha and fill colour only take effect if filling is turned on.
	 */
	private LineDataSet getDataSets(List<Entry> list, String str, int color) {
		LineDataSet lineDataSet = new LineDataSet(list, str);
		// 设置左边
		lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
		lineDataSet.setColor(color);
		lineDataSet.setCircleColor(color);
		// 设置线的宽度
		lineDataSet.setLineWidth(2f);
		// 设置 小球的半径
		lineDataSet.setCircleRadius(3f);
		// 设置 是否要显示填充线的矩形
		lineDataSet.setDrawFilled(false);
		// 设置填充线的透明度
		lineDataSet.setFillAlpha(15);
		lineDataSet.setFillColor(color);
		lineDataSet.setDrawCircleHole(false);
		lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
		lineDataSet.setValueTextColor(color);
		lineDataSet.setValueTextSize(12f);

		lineDataSet.setDrawValues(false);

		return lineDataSet;
	}

	/**
	 * Maps a level to 1..5 for the y axis. A null level is treated as Lucky_5 before the switch,
	 * because switching on a null enum throws. A constant not listed here leaves 0.
	 */
	private int ToInt(LuckyLevelType levelType) {
		if (levelType == null) levelType = LuckyLevelType.Lucky_5;
		int level = 0;
		switch (levelType) {
			case Lucky_1:
				level = 1;
				break;
			case Lucky_2:
				level = 2;
				break;
			case Lucky_3:
				level = 3;
				break;
			case Lucky_4:
				level = 4;
				break;
			case Lucky_5:
				level = 5;
				break;
		}

		return level;
	}

}

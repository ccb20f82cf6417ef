/*
 * Shows per-year results computed from a date and a gender flag, either as a list or as a chart.
 * Choice dialogs filter the years, change how years are labelled and switch between the two views.
 * initViews reads the inputs from the launching intent, builds the three dialogs and the list
 * adapter, then calls loadData, which computes all years off the main thread. When that work ends,
 * allData holds every year, or in trial mode only the years up to stopYear, and setListType copies
 * the chosen subset into data, the list given to the adapter. The chart always gets allData, so
 * the type filter affects the list only.
 */
package predictor.namer.ui.expand.fate;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import fate.power.LuckyLevelType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import predictor.namer.R;
import predictor.namer.adapter.list.TimeListAdapter;
import predictor.namer.base.BaseActivity;
import predictor.namer.util.MyUtil;
import predictor.namer.widget.SpinnerDialog;
import predictor.namer.widget.TimeChartView;
import predictor.times.FateTimeInfo;
import predictor.times.TimeUtils;
import predictor.times.YearDesInfo;
import predictor.times.YearInfo;

public class AcFateTimeList extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.tv_type_text)
    TextView tv_type_text;
    @BindView(R.id.ll_date)
    LinearLayout ll_date;
    @BindView(R.id.tv_date_text)
    TextView tv_date_text;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    @BindView(R.id.tv_view_text)
    TextView tv_view_text;
    @BindView(R.id.lv_list)
    ListView lv_list;
    @BindView(R.id.cv_timeChart)
    TimeChartView cv_timeChart;

    /**
     * Date, gender and trial cut-off are read from the intent in initViews. stopYear stays -1 when
     * the extra is absent, which means no cut-off.
     */
    private Date lunar;
    private boolean isMale;
    private int stopYear;
    /**
     * allData keeps every computed year after any trial cut-off. data is the filtered subset given
     * to the adapter and is refilled in place by setListType.
     */
    private List<YearInfo> allData;
    private List<YearInfo> data;

    private TimeListAdapter adapter;

    private SpinnerDialog typeSpinnerDialog;
    private List<SpinnerDialog.Item> typeSpinnerItems;

    private SpinnerDialog dateSpinnerDialog;
    private List<SpinnerDialog.Item> dateSpinnerItems;

    private SpinnerDialog viewSpinnerDialog;
    private List<SpinnerDialog.Item> viewSpinnerItems;


    @Override
    public void initToolBar() {
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.arrow_left);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ivTitle.setImageResource(R.drawable.nav_title_bazisuanming);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        allData = new ArrayList<>();
        data = new ArrayList<>();

        // A missing lunar extra leaves lunar null, and it is still passed on to the calculation. A
        // missing isMale extra defaults to true.
        lunar = (Date) getIntent().getSerializableExtra("lunar");
        isMale = getIntent().getBooleanExtra("isMale", true);
        stopYear = getIntent().getIntExtra("stopYear", -1);//-1 为完整排盘  非-1为试用排盘

        cv_timeChart.setVisibility(View.GONE);
        // onClickListener is set by a field initializer, so it already exists here even though it
        // is declared further down.
        ll_date.setOnClickListener(onClickListener);
        ll_view.setOnClickListener(onClickListener);
        ll_type.setOnClickListener(onClickListener);

        initDateSpinner();
        initViewSpinner();
        initTypeSpinner();

        // The list starts visible and the chart hidden, which matches the first view item that
        // initViewSpinner writes into the label.
        lv_list.setVisibility(View.VISIBLE);
        // The adapter must exist before loadData runs, because onPostExecute calls setListType,
        // which notifies the adapter.
        adapter = new TimeListAdapter(this, data);
        lv_list.setAdapter(adapter);
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) { //list的点击事件
                // position indexes the filtered data list, not allData. For a row with year 1990
                // and age 30, the title reads 1990年(30岁)运势分析.
                Intent intent = new Intent(AcFateTimeList.this, AcFateTimeResult.class);
                intent.putExtra("title", data.get(position).year + "年(" + data.get(position).age + "岁)运势分析");
                intent.putExtra("yearDesInfo", data.get(position).desInfo);
                startActivity(intent);
            }
        });

        loadData();
    }

    @Override
    public void loadData() {
        // The calculation runs in doInBackground. The progress dialog is shown in onPreExecute and
        // cannot be cancelled, so it stays over the still empty list until onPostExecute dismisses
        // it.
        new AsyncTask<Void, Void, FateTimeInfo>() {

            private ProgressDialog progressDialog;

            @Override
            protected void onPreExecute() {
                progressDialog = new ProgressDialog(AcFateTimeList.this);
                progressDialog.setMessage(MyUtil.TranslateChar("正在计算中……", AcFateTimeList.this));
                progressDialog.setCancelable(false);
                progressDialog.show();
            }

            @Override
            protected FateTimeInfo doInBackground(Void... params) {
                // Passes the date, the isMale flag negated, a set of raw resource ids and the
                // activity as context. The -1 here is a fixed argument and is not stopYear.
                FateTimeInfo rs = TimeUtils.GetFateTimeInfo(lunar, !isMale, -1,
                    R.raw.fate_star_explain,
                    R.raw.time_character,
                    R.raw.time_money,
                    R.raw.time_career,
                    R.raw.time_position,
                    R.raw.time_female_love,
                    R.raw.time_male_love,
                    AcFateTimeList.this);
                return rs;
            }

            @Override
            protected void onPostExecute(FateTimeInfo result) {
                super.onPostExecute(result);
                progressDialog.dismiss();

                // Trial mode keeps only the years no later than stopYear. With stopYear 2000, the
                // entries for 1999 and 2000 stay and those from 2001 on are dropped, in the order
                // returned.
                if (stopYear == -1) {
                    allData.addAll(Arrays.asList(result.yearInfo));//完整排盘
                } else {//试用排盘 需要截断
                    for (int i = 0; i < result.yearInfo.length; i++) {
                        if (result.yearInfo[i].year <= stopYear) {
                            allData.add(result.yearInfo[i]);
                        }
                    }
                }
                // Type 5 copies all of allData into data and notifies the adapter, so the list
                // fills only at this point.
                setListType(5);//显示全部 这里会加载data到adapter

                // The chart receives allData, so later type filtering never changes it.
                cv_timeChart.setTimeChartView(allData);
            }
        }.execute();


        // execute returns at once, so in trial mode this sample notice appears while the
        // calculation is still running, not after it.
        if (stopYear != -1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(MyUtil.TranslateChar("示例", this));
            builder.setMessage(getString(R.string.fate_list_sample_introduce));
            builder.setPositiveButton(MyUtil.TranslateChar("确定", this), null);
            builder.create().show();
        }
    }

    /**
     * Rebuilds data from allData for one filter code: 5 keeps every year, and 1 tests position, 2
     * career, 3 love and 4 money. A year passes when that area's level is Lucky_4 or Lucky_5. Any
     * other code leaves data empty, because the loop still runs but no branch adds a year.
     */
    public void setListType(int type) {
        // data is cleared and refilled rather than replaced, so the list object handed to the
        // adapter in initViews stays the same one.
        data.clear();
        if (type == 5) {
            data.addAll(allData);//全部
        } else {
            for (int i = 0; i < allData.size(); i++) {
                YearDesInfo curItem = allData.get(i).desInfo;

                if (type == 4) {
                    if (curItem.money.level == LuckyLevelType.Lucky_4 || curItem.money.level == LuckyLevelType.Lucky_5) {//财运
                        data.add(allData.get(i));
                    }
                } else if (type == 1) {
                    if (curItem.position.level == LuckyLevelType.Lucky_4 || curItem.position.level == LuckyLevelType.Lucky_5) {//升迁
                        data.add(allData.get(i));
                    }
                } else if (type == 2) {
                    if (curItem.career.level == LuckyLevelType.Lucky_4 || curItem.career.level == LuckyLevelType.Lucky_5) {//事业
                        data.add(allData.get(i));
                    }
                } else if (type == 3) {
                    if (curItem.love.level == LuckyLevelType.Lucky_4 || curItem.love.level == LuckyLevelType.Lucky_5) {//婚姻
                        data.add(allData.get(i));
                    }
                }
            }
        }
        adapter.notifyDataSetChanged(); //更新list控件的内容
    }

    private void initTypeSpinner() {
        typeSpinnerItems = new ArrayList<>();
        typeSpinnerItems.add(new SpinnerDialog.Item("显示全部年份", true));
        typeSpinnerItems.add(new SpinnerDialog.Item(R.drawable.bazi_ic_question_love, "只显示婚恋较旺年份"));
        typeSpinnerItems.add(new SpinnerDialog.Item(R.drawable.bazi_ic_question_cause, "只显示事业较旺年份"));
        typeSpinnerItems.add(new SpinnerDialog.Item(R.drawable.bazi_ic_question_shengqian, "只显示升迁较旺年份"));
        typeSpinnerItems.add(new SpinnerDialog.Item(R.drawable.bazi_ic_question_money, "只显示财运较旺年份"));

        typeSpinnerDialog = new SpinnerDialog(this);
        typeSpinnerDialog.setIsShowImage(true);
        typeSpinnerDialog.setData(typeSpinnerItems);
        typeSpinnerDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The label strips 只 and 显示 from the item text, so 只显示婚恋较旺年份 becomes 婚恋较旺年份 and
                // 显示全部年份 becomes 全部年份.
                tv_type_text.setText(MyUtil.TranslateChar(typeSpinnerItems.get(position).text.replace("只", "").replace("显示", ""), AcFateTimeList.this));
                // Dialog positions do not follow the filter codes. Position 1 (love) maps to 3, 2
                // (career) to 2, 3 (promotion) to 1 and 4 (money) to 4, so reordering the items
                // means changing this mapping as well.
                if (position == 0) {
                    setListType(5);
                } else if (position == 1) {
                    setListType(3);
                } else if (position == 2) {
                    setListType(2);
                } else if (position == 3) {
                    setListType(1);
                } else if (position == 4) {
                    setListType(4);
                }
                adapter.notifyDataSetChanged(); //更新list控件的内容
            }
        });
        tv_type_text.setText(MyUtil.TranslateChar(typeSpinnerItems.get(0).text.replace("只", "").replace("显示", ""), AcFateTimeList.this));
    }

    private void initViewSpinner() {
        viewSpinnerItems = new ArrayList<>();
        viewSpinnerItems.add(new SpinnerDialog.Item("列表显示", true));
        viewSpinnerItems.add(new SpinnerDialog.Item("曲线显示"));

        viewSpinnerDialog = new SpinnerDialog(this);
        viewSpinnerDialog.setData(viewSpinnerItems);
        viewSpinnerDialog.setIsShowImage(false);
        viewSpinnerDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only visibility changes here. Both the list and the chart keep their data, so
                // switching back needs no reload.
                tv_view_text.setText(MyUtil.TranslateChar(viewSpinnerItems.get(position).text, AcFateTimeList.this));
                if (position == 0) {
                    lv_list.setVisibility(View.VISIBLE);
                    cv_timeChart.setVisibility(View.GONE);
                } else if (position == 1) {
                    lv_list.setVisibility(View.GONE);
                    cv_timeChart.setVisibility(View.VISIBLE);
                }
            }
        });
        tv_view_text.setText(MyUtil.TranslateChar(viewSpinnerItems.get(0).text, AcFateTimeList.this));
    }

    private void initDateSpinner() {
        dateSpinnerItems = new ArrayList<>();
        dateSpinnerItems.add(new SpinnerDialog.Item("公元纪年", true));
        dateSpinnerItems.add(new SpinnerDialog.Item("民国纪年"));

        dateSpinnerDialog = new SpinnerDialog(this);
        dateSpinnerDialog.setData(dateSpinnerItems);
        dateSpinnerDialog.setIsShowImage(false);
        dateSpinnerDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sets the adapter's year-label flag from the chosen item, true only for position
                // 1, then redraws the rows. The contents of data are not changed.
                tv_date_text.setText(MyUtil.TranslateChar(dateSpinnerItems.get(position).text, AcFateTimeList.this));
                if (position == 0) {
                    adapter.setIsTaiwanYear(false);
                } else if (position == 1) {
                    adapter.setIsTaiwanYear(true);
                }
                adapter.notifyDataSetChanged(); //更新list控件的内容
            }
        });
        tv_date_text.setText(MyUtil.TranslateChar(dateSpinnerItems.get(0).text, AcFateTimeList.this));
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The shared listener picks the dialog by the clicked view's id. Any other id falls
            // through, and no dialog is shown.
            switch (v.getId()) {
                case R.id.ll_type:
                    typeSpinnerDialog.show();
                    break;
                case R.id.ll_date:
                    dateSpinnerDialog.show();
                    break;
                case R.id.ll_view:
                    viewSpinnerDialog.show();
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        // Layout resource for this screen; every BindView id above must exist in it.
        return R.layout.ac_fate_time_list;
    }
}

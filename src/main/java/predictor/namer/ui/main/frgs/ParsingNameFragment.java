/*
 * Lets the user type a full Chinese name, pick a sex and a birth date, and then opens a scoring
 * page for that name. A tap on the start button runs checkInput and splits the name into surname
 * and given name with FiveUtils.SplitName. requestNameInfo then fetches name data on an IO thread.
 * Back on the main thread, it derives a score from three things: the zodiac animal of the birth
 * year, the surname's strokes or text, and a popularity grade. skipParsingNamePage hands that
 * score, both birth dates, the name parts and the sex to AcTotalParsing. The date dialog callback
 * fills solar, lunar and the date label, which the scoring and the hand-off read later, so a date
 * must be chosen before a request goes out.
 */
package predictor.namer.ui.main.frgs;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import predictor.calendar.AnimalUtils;
import predictor.calendar.XDate;
import predictor.fate.CalUtils;
import predictor.five.FiveUtils;
import predictor.namer.util.NameUtils;
import predictor.namer.R;
import predictor.namer.base.BaseFragment;
import predictor.namer.network.RetrofitHelper;
import predictor.namer.network.api.GetNameAPI;
import predictor.namer.ui.fraction.ChineseStroke;
import predictor.namer.ui.parsing.AcTotalParsing;
import predictor.namer.ui.web.AcWebView;
import predictor.namer.util.InputMethodUtils;
import predictor.namer.util.MyUtil;
import predictor.namer.util.TextCheckUtil;
import predictor.namer.util.ToastUtil;
import predictor.namer.widget.DateSelectorDialog;
import predictor.ui.CommonData;
import predictor.utilies.ConstantData;
import predictor.utilies.Translation;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ParsingNameFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_select_date)
    TextView tvSelectDate;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.igv_male)
    ImageView igvMale;
    @BindView(R.id.igv_famale)
    ImageView igvFamale;
    @BindView(R.id.toolbar_img_title)
    ImageView imgTitle;

    /**
     * Birth date exactly as picked in the dialog. The scoring reads its year for the zodiac
     * animal, and the clear button resets it to null.
     */
    private Date solar;
    /**
     * Birth date rebuilt from the XDate year, month, day and hour of the pick, with minutes set to
     * 0. It is passed on as DATE_OF_BIRTH_LUNAR.
     */
    private Date lunar;
    /**
     * Kept in a field so the dialog's own callbacks can call isLunar() and dismiss() on it.
     */
    private DateSelectorDialog dialog;


    public static ParsingNameFragment getInstance() {
        return new ParsingNameFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.frg_main_parsing_name;
    }

    /**
     * Male starts selected, so SEX is sent as 1 unless the female icon is tapped.
     */
    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        toolbar.setBackgroundResource(R.drawable.shape_toolbar_bg);
        imgTitle.setVisibility(View.VISIBLE);
        igvMale.setSelected(true);
    }


    /**
     * One handler for all six clickable views; the binding class forwards each click here.
     */
    @OnClick({R.id.igv_male, R.id.igv_famale, R.id.tv_select_date, R.id.btn_start_parsing_name, R.id.iv_clear, R.id.img_baby})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The two sex icons act as a pair: selecting one clears the other, so exactly one
            // stays selected.
            case R.id.igv_male:
                igvMale.setSelected(true);
                igvFamale.setSelected(false);
                break;
            case R.id.igv_famale:
                igvMale.setSelected(false);
                igvFamale.setSelected(true);
                break;
            // Clears the label and solar but leaves lunar as it was. checkInput tests the empty
            // label, so a new date must be picked before the next request.
            case R.id.iv_clear:
                tvSelectDate.setText("");
                solar = null;
                break;
            case R.id.img_baby:
                String url ="http://www.namer.example/babyFate/home/home?AppOnly=YOUR_APP_ID";
                AcWebView.open(getActivity(), url);

                break;
            case R.id.tv_select_date:
                showDateDialog();
                break;
            // Nothing is sent unless checkInput passes. The same split is done again in
            // skipParsingNamePage when the result arrives.
            case R.id.btn_start_parsing_name:
                if(!checkInput()){
                    return;
                }
                String[] names = FiveUtils.SplitName(tvName.getEditableText().toString().trim());
                requestNameInfo(names[0], names[1]);
                break;
            default:
                break;
        }
    }

    /**
     * Shows one hint toast and returns false at the first rule that fails. The rules, in order:
     * more than 4 characters; fewer than 2 characters, or text that is itself a surname in the
     * list; any non-Chinese character; an empty date label. For example "张三" has 2 Chinese
     * characters and is not a surname on its own, so it passes once a date is chosen.
     */
    public boolean checkInput() {
        String name = tvName.getEditableText().toString().trim();
        if (name.length() > 4) {
            ToastUtil.makeText(getString(R.string.hint_input_correct_chinese), Toast.LENGTH_SHORT);
            return false;
        }
        // A name that matches a whole surname entry counts as a surname only, and gets the same
        // hint as a name that is too short.
        if (name.length() >= 2 && !NameUtils.GetFirstNameList(getActivity()).contains(name)) {

            if (!TextCheckUtil.isAllChineseWords(name)) {
                ToastUtil.makeText(getString(R.string.hint_input_chinese), Toast.LENGTH_SHORT);
                return false;
            }



            // The label, not solar, is what shows a date was picked; in this class only the dialog
            // callback fills it.
            if (TextUtils.isEmpty(tvSelectDate.getText().toString().trim())) {
                Toast.makeText(getActivity(), R.string.edt_hint_choose_date_of_birth, Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            ToastUtil.makeText(getString(R.string.hint_input_name), Toast.LENGTH_SHORT);
            return false;
        }


        return true;
    }

    /**
     * Only the given name is sent to the API; the surname xing is kept for the stroke or text
     * check in the callback. The request runs on an IO thread and the result comes back on the
     * main thread, where views can be touched and the next screen started.
     */
    private void requestNameInfo(String xing, String name) {
        RetrofitHelper.createApiForGson(GetNameAPI.class, "https://fs.namer.example/").getName(name)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {

                        return s;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // Stays 0 if the JSON lacks one of the keys or fails to parse, and the
                        // result page still opens with that score.
                        int fraction = 0;
                        try {
                            JSONObject jsObj = new JSONObject(s);
                            String fitZodiac = jsObj.getString("FitZodiac");
                            String sanCaiSingle = jsObj.getString("SanCaiSingle");
                            String sanCaiDouble = jsObj.getString("SanCaiDouble");
                            int popularGrade = jsObj.getInt("PopularGrade");

                            // The zodiac match needs the animal of the solar birth year to appear
                            // inside the FitZodiac text.
                            String sx = AnimalUtils.getAnimal(new XDate(solar).getYear());

                            boolean isFitZodiac = fitZodiac.contains(sx);

                            boolean isSanCai = false;
                            // A one-character surname is checked by its stroke count: with 8
                            // strokes the test looks for "#8#" in SanCaiSingle, and the hashes
                            // keep 8 from matching inside 18. A longer surname is checked by its
                            // simplified text inside SanCaiDouble.
                            if (xing.length() == 1) {
                                int xingBishu = (ChineseStroke.getStroke(xing, R.raw.fan, R.raw.jian, getActivity()));
                                isSanCai = sanCaiSingle.contains("#" + xingBishu + "#");
                            } else {
                                if (sanCaiDouble.contains(Translation.ToSimple(xing))) {
                                    isSanCai = true;
                                }
                            }

                            // Full score when both match, otherwise a base of 90 or 80 plus the popularity grade
                            if (isFitZodiac && isSanCai) {
                                fraction = 100;
                            } else if (isFitZodiac || isSanCai) {
                                // With PopularGrade 5, one match gives 95 and no match (below)
                                // gives 85.
                                fraction = 90 + popularGrade;
                            } else {
                                fraction = 80 + popularGrade;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("requestNameInfo", e.getMessage());
                        }


                        // Called outside the try, so the page opens even after a parse error.
                        skipParsingNamePage(fraction);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A network or stream error only logs and shows a toast; no page opens and
                        // the inputs stay as they were.
                        Log.e("requestNameInfo", throwable.getMessage());
                        ToastUtil.makeText("网络连接错误",Toast.LENGTH_SHORT);
                    }
                });
    }


    /**
     * Re-splits the current text of tvName, so an edit made while the request was running reaches
     * the next page. The given name is cut to its first 2 characters, so a 3-character given name
     * loses its last one. SEX is 1 when male is selected and 0 otherwise.
     */
    private void skipParsingNamePage(int fraction) {
        String[] names = FiveUtils.SplitName(tvName.getEditableText().toString().trim());
        Intent total = new Intent(getSupportActivity(), AcTotalParsing.class);
        total.putExtra("DATE_OF_BIRTH", solar);
        total.putExtra("DATE_OF_BIRTH_LUNAR", lunar);
        total.putExtra("XING", names[0]);
        String mingzi = names[1].length() > 2 ? names[1].substring(0, 2) : names[1];
        total.putExtra("NAME", mingzi);
        total.putExtra("SEX", igvMale.isSelected() ? 1 : 0);
        total.putExtra("DATE_TEXT", tvSelectDate.getText().toString());
        total.putExtra("fraction", fraction);
        startActivity(total);
    }


    /**
     * Hides the keyboard, then opens the picker in lunar mode unless the label contains the
     * possibly translated 公历 marker; an empty label therefore opens it in lunar mode. The picker
     * starts at the last picked solar date, or else at today with the hour set to 0.
     */
    private void showDateDialog() {
        InputMethodUtils.hideKeyboard(this.getActivity(), this.getActivity());

        boolean isLunar = !tvSelectDate.getText().toString().contains(MyUtil.TranslateChar("公历", getContext()));
        Date nowDate = new Date();
        nowDate.setHours(0);
        dialog = DateSelectorDialog.newInstance("选择出生日期", solar != null ? solar : nowDate, isLunar, true);

        dialog.setRetunListener(new DateSelectorDialog.OnDialogReturnClick() {
            @Override
            public void ok(Date dt) {

                // solar takes the picked instant as it is. lunar is built from the same Calendar
                // by overwriting year, month, day and hour with the XDate fields and setting
                // minutes to 0. Calendar months count from 0, hence the minus one.
                Calendar c = Calendar.getInstance();
                c.setTime(dt);

                solar = c.getTime();
                // In the lunar branch the Calendar is rewritten before GetDesDate, so the label is
                // formatted from the rebuilt date. In the solar branch the label is formatted from
                // the picked date first and the Calendar is rewritten afterwards.
                if (dialog.isLunar()) { //选择的农历
                    XDate x = new XDate(c.getTime());

                    c.set(x.getYear(), x.getMonth() - 1, x.getDay(), x.getHour(), 0);
                    tvSelectDate.setText(GetDesDate(c.getTime(), x, dialog.isLunar()));
                    lunar = c.getTime();

                } else {
                    XDate x = new XDate(c.getTime());

                    tvSelectDate.setText(GetDesDate(c.getTime(), x, dialog.isLunar()));

                    c.set(x.getYear(), x.getMonth() - 1, x.getDay(), x.getHour(), 0);
                    lunar = c.getTime();
                }

                dialog.dismiss();
            }

            @Override
            public void cancle() {
                dialog.dismiss();
            }
        });
        dialog.show(this.getFragmentManager(), "dialog");
    }


    /**
     * Builds a label ending in 时 plus a calendar marker. The solar form joins year, month and day
     * from CalUtils with the two-hour branch name for dt's hour. The lunar form uses the XDate
     * year, lunar month and lunar day instead but keeps the same branch name. The whole string is
     * turned into traditional characters when CommonData.isTrandition() is true.
     */
    public static String GetDesDate(Date dt, XDate x, boolean isLunar) {

        String hourDes = GetOldHourDes(CalUtils.getHour(dt));
        String result = CalUtils.getYear(dt) + "年" + CalUtils.getMonth(dt) + "月" + CalUtils.getDay(dt) + "日" + hourDes
                + "时(公历)";
        if (isLunar) {
            result = x.getYear() + "年"
                    + x.getLunarMonth() + "月"
                    + x.getLunarDay();
            // Lunar day names that contain 初 get no 日 suffix; all other day names do.
            result += x.getLunarDay().contains("初") ? "" : "日";
            result += hourDes + "时(农历)";
        }
        return CommonData.isTrandition() ? Translation.ToTradition(result) : result;
    }

    /**
     * Maps an hour onto indices 0 to 11 of ConstantData.DI_ZI, each covering two hours, with index
     * 0 spanning 23:00 to 00:59. For example hour 14 falls in 13 to 14 and gives DI_ZI[7], while
     * hours 0 and 23 both give DI_ZI[0]. A negative hour matches no branch and keeps the DI_ZI[0]
     * default.
     */
    public static String GetOldHourDes(int hour) {
        String hourDes = ConstantData.DI_ZI[0];
        if (hour >= 0 && hour < 1) {
            hourDes = ConstantData.DI_ZI[0];
        } else if (hour >= 1 && hour < 3) {
            hourDes = ConstantData.DI_ZI[1];
        } else if (hour >= 3 && hour < 5) {
            hourDes = ConstantData.DI_ZI[2];
        } else if (hour >= 5 && hour < 7) {
            hourDes = ConstantData.DI_ZI[3];
        } else if (hour >= 7 && hour < 9) {
            hourDes = ConstantData.DI_ZI[4];
        } else if (hour >= 9 && hour < 11) {
            hourDes = ConstantData.DI_ZI[5];
        } else if (hour >= 11 && hour < 13) {
            hourDes = ConstantData.DI_ZI[6];
        } else if (hour >= 13 && hour < 15) {
            hourDes = ConstantData.DI_ZI[7];
        } else if (hour >= 15 && hour < 17) {
            hourDes = ConstantData.DI_ZI[8];
        } else if (hour >= 17 && hour < 19) {
            hourDes = ConstantData.DI_ZI[9];
        } else if (hour >= 19 && hour < 21) {
            hourDes = ConstantData.DI_ZI[10];
        } else if (hour >= 21 && hour < 23) {
            hourDes = ConstantData.DI_ZI[11];
        } else if (hour >= 23) {
            hourDes = ConstantData.DI_ZI[0];
        }

        return hourDes;
    }
}

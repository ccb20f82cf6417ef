/*
 * Shows a given full name split into surname and given-name characters, each with pinyin, plus an
 * element for each given-name character and a score. It also writes a paragraph on whether the
 * radicals of the given name suit the zodiac animal of the birth year. getInstance packs the
 * inputs into arguments, and initView unpacks them and fills the views. Two image buttons read the
 * name aloud or toggle it as a favourite, and player-state events from RxBus switch the play icon
 * between a still image and an animation.
 */
package predictor.namer.ui.parsing.frgs;

import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Calendar;
import java.util.Date;

import predictor.calendar.AnimalUtils;
import predictor.calendar.XDate;
import predictor.namer.R;
import predictor.namer.base.BaseFragment;
import predictor.namer.bean.DBFavoriteModel;
import predictor.namer.rx.RxBus;
import predictor.namer.sql.FavoriteFullNameDao;
import predictor.namer.ui.parsing.AcTotalParsing;
import predictor.namer.util.KanxiDict;
import predictor.namer.util.MyUtil;
import predictor.namer.util.Player;
import predictor.namer.util.ShengDiao;
import predictor.namer.util.ToastUtil;
import predictor.namer.util.WordDictionary;
import predictor.namer.util.ZodiacBushouUtil;
import predictor.namer.widget.SDAdaptiveTextView;
import predictor.utilies.Translation;

import rx.functions.Action1;

public class ZodiacAttributeFragment extends BaseFragment {

  @BindView(R.id.tv_xing_pinyin_backup)
  TextView tvXingPinyinBackup;
  @BindView(R.id.tv_xing_pinyin)
  TextView tvXingPinyin;
  @BindView(R.id.tv_first_name_pinyin)
  TextView tvFirstNamePinyin;
  @BindView(R.id.tv_second_name_pinyin)
  TextView tvSecondNamePinyin;
  @BindView(R.id.tv_xing_backup)
  TextView tvXingBackup;
  @BindView(R.id.tv_xing)
  TextView tvXing;
  @BindView(R.id.tv_frist_name)
  TextView tvFristName;
  @BindView(R.id.tv_second_name)
  TextView tvSecondName;
  @BindView(R.id.tv_xing_label)
  TextView tvXingLabel;
  @BindView(R.id.tv_frist_name_wx)
  TextView tvFristNameWx;
  @BindView(R.id.tv_second_name_wx)
  TextView tvSecondNameWx;
  @BindView(R.id.tv_score)
  TextView tvScore;
  @BindView(R.id.tv_zodiac_parsing)
  SDAdaptiveTextView tvZodiacParsing;
  @BindView(R.id.igv_play)
  ImageView ivPlay;
  @BindView(R.id.igv_favorite)
  ImageView igvFavorite;
  /**
   * These values are copied from the arguments in initView. xing must be non-empty and name must
   * hold at least one character, because the name methods call charAt(0) without a check.
   */
  private String xing;
  private String name;
  private int fraction;
  private Calendar cal;
  private boolean isFavorited;
  private int sex;
  private String dateText;
  private FavoriteFullNameDao favoriteDao;
  private Animatable animaVoice;
  private Date lunar;

  /**
   * Stores every input in the fragment's argument Bundle, so the values survive when the system
   * recreates the fragment. initView reads them back under the same string keys.
   */
  public static Fragment getInstance(String xing, String firstname, int fraction, Calendar dateTime, int sex, String dateText, boolean isFavorited) {
    Fragment needFragment = new ZodiacAttributeFragment();
    Bundle bundle = new Bundle();
    bundle.putString("XING", xing);
    bundle.putString("NAME", firstname);
    bundle.putInt("FRACTION", fraction);
    bundle.putSerializable("CAL", dateTime);
    bundle.putInt("SEX", sex);
    bundle.putString("DATE_TEXT", dateText);
    bundle.putBoolean("IS_FAVORITED", isFavorited);
    needFragment.setArguments(bundle);
    return needFragment;
  }

  @Override
  public int getLayoutResId() {
    return R.layout.frg_zodiac_shuxing;
  }

  @Override
  public void initView(View view, Bundle savedInstanceState) {
    Bundle bundle = getArguments();
    xing = bundle.getString("XING");
    name = bundle.getString("NAME");
    // A missing FRACTION key falls back to 100, and a missing IS_FAVORITED key falls back to
    // false.
    fraction = bundle.getInt("FRACTION", 100);
    cal = (Calendar) bundle.getSerializable("CAL");
    sex = bundle.getInt("SEX");
    dateText = bundle.getString("DATE_TEXT");
    isFavorited = bundle.getBoolean("IS_FAVORITED", false);
    if (isFavorited) {
      igvFavorite.setSelected(true);
    }
    lunar = (Date)getArguments().getSerializable("DATE_OF_BIRTH_LUNAR");
    setNameInfo();
    // The paragraph is set once directly and again inside post, which queues the runnable to run
    // after initView returns. The posted copy adds two full-width spaces as a first-line indent
    // and goes through setAdaptiveText, and the content is computed again there.
    tvZodiacParsing.setText(MyUtil.TranslateChar(getZodiacParsingContent(), getContext()));
    tvZodiacParsing.post(new Runnable() {
      @Override
      public void run() {
        tvZodiacParsing.setAdaptiveText("　　" + MyUtil.TranslateChar(getZodiacParsingContent(), getContext()));
      }
    });
    initRx();
  }

  /**
   * Subscribes to every Integer posted on the shared RxBus. bindToLifecycle ends the subscription
   * with the fragment's lifecycle. Only the two Player state codes act, and any other integer is
   * ignored.
   */
  private void initRx(){
    RxBus.getInstance().toObserverable(Integer.class)
        .compose(this.<Integer>bindToLifecycle())
        .subscribe(new Action1<Integer>() {
          @Override
          public void call(Integer integer) {
            switch (integer){
              case Player.PLAYER_PLAYING:
                startAnimalVoice();
                break;
              case Player.PLAYER_STOP:
                stopAnimalVoice();
                break;
              default:
                break;
            }
          }
        });
  }

  private void stopAnimalVoice() {
    ivPlay.setImageResource(R.drawable.voice_3);
    // This null check covers a stop event that arrives before any play event.
    if (animaVoice != null) {
      animaVoice.stop();
    }
  }

  /**
   * Setting the resource again creates a new drawable, so the reference is refreshed on each play.
   * The cast requires anim_voice_name to inflate to an Animatable.
   */
  private void startAnimalVoice() {
    ivPlay.setImageResource(R.drawable.anim_voice_name);
    animaVoice = (Animatable) ivPlay.getDrawable();
    animaVoice.start();
  }

  /**
   * With a two-character surname "AB", "A" goes in the backup row and "B" in the main surname row.
   * A one-character surname hides the backup rows. A given name "CD" fills both columns, each
   * element coming from KanxiDict for the traditional form of the character. A one-character name
   * "C" hides the second column.
   */
  private void setNameInfo() {
    tvScore.setText(String.valueOf(fraction) + "分");
    if (xing.length() > 1) {
      tvXingPinyinBackup.setVisibility(View.VISIBLE);
      tvXingBackup.setVisibility(View.VISIBLE);
      tvXingLabel.setVisibility(View.VISIBLE);
      tvXingPinyinBackup.setText(ShengDiao.getPinyin2(getContext(), String.valueOf(xing.charAt(0))));
      tvXingPinyin.setText(ShengDiao.getPinyin2(getContext(), String.valueOf(xing.charAt(1))));
      tvXingBackup.setText(String.valueOf(xing.charAt(0)));
      tvXing.setText(String.valueOf(xing.charAt(1)));
    } else {
      tvXingPinyinBackup.setVisibility(View.GONE);
      tvXingPinyin.setText(ShengDiao.getPinyin2(getContext(), xing));
      tvXingBackup.setVisibility(View.GONE);
      tvXing.setText(xing);
    }
    tvFirstNamePinyin.setText(ShengDiao.getPinyin2(getContext(), String.valueOf(name.charAt(0))));
    tvFristName.setText(String.valueOf(name.charAt(0)));
    tvFristNameWx.setText(new KanxiDict(getContext()).getWordInfo(Translation.ToTradition(String.valueOf(name.charAt(0)))).element);
    if (name.length() > 1) {
      tvSecondNamePinyin.setText(ShengDiao.getPinyin2(getContext(), String.valueOf(name.charAt(1))));
      tvSecondName.setText(String.valueOf(name.charAt(1)));
      tvSecondNameWx.setText(new KanxiDict(getContext()).getWordInfo(Translation.ToTradition(String.valueOf(name.charAt(1)))).element);
    } else {
      tvSecondNamePinyin.setVisibility(View.GONE);
      tvSecondName.setVisibility(View.GONE);
      tvSecondNameWx.setVisibility(View.GONE);
    }
  }

  /**
   * The birth year from cal, read through XDate, picks the animal, and ZodiacBushouUtil supplies
   * the radicals that suit it. The radical of each given-name character comes from WordDictionary
   * and is checked for an explanation. cal must be non-null.
   */
  private String getZodiacParsingContent(){
    String animalName = AnimalUtils.getAnimal(Integer.valueOf(new XDate(cal.getTime()).getYear()));
    String zodiacBuShou = ZodiacBushouUtil.zodiacAllBuShou(getContext(), animalName);//获取对应属相的部首

    String firstNameBuShou = WordDictionary.GetWordInfo(String.valueOf(name.charAt(0)), getContext()).Bushou;
    String zodiacFristNameBushouExplain = ZodiacBushouUtil.zodiacBuShouExplain(getContext(), animalName, firstNameBuShou);
    String returnString = "";
    // For a two-character name where both explanations are present, one sentence names both
    // radicals and joins the two explanations. If only one is present, the sentence names just
    // that radical. If neither is present, the shortfall sentence is used. TextUtils.isEmpty
    // treats both null and "" as no match.
    if (name.length() > 1) {
      String secondNameBuShou = WordDictionary.GetWordInfo(String.valueOf(name.charAt(1)), getContext()).Bushou;
      String zodiacSecondNameBushouExplain = ZodiacBushouUtil.zodiacBuShouExplain(getContext(), animalName, secondNameBuShou);
      if (!TextUtils.isEmpty(zodiacFristNameBushouExplain) && !TextUtils.isEmpty(zodiacSecondNameBushouExplain)) {
        returnString = String.format("属%s的人，起的名字最好带有部首%s，能够助其运势，使其一生能够顺利吉祥。此名字“%s”带有偏旁%s及%s，符合生肖%s，能够助其%s可以考虑使用。", animalName, zodiacBuShou, name, firstNameBuShou, secondNameBuShou, animalName, zodiacFristNameBushouExplain+zodiacSecondNameBushouExplain);
      } else if (!TextUtils.isEmpty(zodiacFristNameBushouExplain)) {
        returnString = String.format("属%s的人，起的名字最好带有部首%s，能够助其运势，使其一生能够顺利吉祥。此名字“%s”带有偏旁%s，符合生肖%s，能够助其%s可以考虑使用。", animalName, zodiacBuShou, name, firstNameBuShou, animalName, zodiacFristNameBushouExplain);
      } else if (!TextUtils.isEmpty(zodiacSecondNameBushouExplain)){
        returnString = String.format("属%s的人，起的名字最好带有部首%s，能够助其运势，使其一生能够顺利吉祥。此名字“%s”带有偏旁%s，符合生肖%s，能够助其%s可以考虑使用。", animalName, zodiacBuShou, name, secondNameBuShou, animalName, zodiacSecondNameBushouExplain);
      } else {
        returnString = String.format("属%s的人，起的名字最好带有部首%s，能够助其运势，使其一生能够顺利吉祥。此名字偏旁部首没有符合相应生肖的部首，相对来说略有不足。", animalName, zodiacBuShou);
      }
    } else {
      if (!TextUtils.isEmpty(zodiacFristNameBushouExplain)){
        returnString = String.format("属%s的人，起的名字最好带有部首%s，能够助其运势，使其一生能够顺利吉祥。此名字“%s”带有偏旁%s，符合生肖%s，能够助其%s可以考虑使用。", animalName, zodiacBuShou, name, firstNameBuShou, animalName, zodiacFristNameBushouExplain);
      } else {
        returnString = String.format("属%s的人，起的名字最好带有部首%s，能够助其运势，使其一生能够顺利吉祥。此名字偏旁部首没有符合相应生肖的部首，相对来说略有不足。", animalName, zodiacBuShou);
      }
    }
    return returnString;
  }

  @OnClick({R.id.igv_play, R.id.igv_favorite})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.igv_play:
        // Passes the surname and given name joined, so "AB" plus "CD" gives "ABCD". The play icon
        // changes only when a Player state event comes back over RxBus.
        AcTotalParsing.duZi(getContext(), (xing + name).toString());
        break;
      case R.id.igv_favorite:
        addFavorite();
        break;
      default:
        break;
    }
  }

  /**
   * Toggles the star first and then lets its new selected state decide the action, so one tap on
   * an unselected star adds the name and the next tap removes it. The DAO is created on the first
   * tap and reused afterwards.
   */
  private void addFavorite() {
    igvFavorite.setSelected(!igvFavorite.isSelected());
    if (null == favoriteDao) {
      favoriteDao = new FavoriteFullNameDao(getContext());
    }
    String fullName = xing+name;
    // A fresh model is built from the current fields on every tap, for removal as well as for
    // addition. A null cal leaves the solar date unset, while lunar is passed even when it is
    // null.
    DBFavoriteModel favoriteModel = new DBFavoriteModel(fullName, false);
    if(cal != null) {
      favoriteModel.setSolar(cal.getTime());
    }
    favoriteModel.setLunar(lunar);
    favoriteModel.setGender(sex);
    favoriteModel.setDateText(dateText);
    if (igvFavorite.isSelected()) {
      favoriteDao.addFavoriteFullName(favoriteModel);
      ToastUtil.makeText(MyUtil.TranslateChar("收藏成功", getContext()), Toast.LENGTH_SHORT);
      isFavorited = true;
    } else {
      favoriteDao.removeFavoriteFullName(favoriteModel);
      ToastUtil.makeText(MyUtil.TranslateChar("取消收藏", getContext()), Toast.LENGTH_SHORT);
      isFavorited = false;
    }
  }
}

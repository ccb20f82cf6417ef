/*
 * Connects the fields of ZodiacAttributeFragment to views in its layout and routes taps on the
 * play and favourite images to onViewClicked, following ButterKnife's Unbinder contract. The two
 * clickable views are also kept in this binder's own fields, so unbind() can remove their
 * listeners after nulling the fragment's fields.
 */
package predictor.namer.ui.parsing.frgs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import predictor.namer.R;
import predictor.namer.widget.SDAdaptiveTextView;

public class ZodiacAttributeFragment_ViewBinding implements Unbinder {
  private ZodiacAttributeFragment target;

  /**
   * These views are held only so that unbind can detach their click listeners. The fragment's own
   * fields are nulled separately.
   */
  private View viewPlay;
  private View viewFavorite;

  public ZodiacAttributeFragment_ViewBinding(final ZodiacAttributeFragment target, View source) {
    this.target = target;

    target.tvXingPinyinBackup = Utils.findRequiredViewAsType(source, R.id.tv_xing_pinyin_backup, "field 'tvXingPinyinBackup'", TextView.class);
    target.tvXingPinyin = Utils.findRequiredViewAsType(source, R.id.tv_xing_pinyin, "field 'tvXingPinyin'", TextView.class);
    target.tvFirstNamePinyin = Utils.findRequiredViewAsType(source, R.id.tv_first_name_pinyin, "field 'tvFirstNamePinyin'", TextView.class);
    target.tvSecondNamePinyin = Utils.findRequiredViewAsType(source, R.id.tv_second_name_pinyin, "field 'tvSecondNamePinyin'", TextView.class);
    target.tvXingBackup = Utils.findRequiredViewAsType(source, R.id.tv_xing_backup, "field 'tvXingBackup'", TextView.class);
    target.tvXing = Utils.findRequiredViewAsType(source, R.id.tv_xing, "field 'tvXing'", TextView.class);
    target.tvFristName = Utils.findRequiredViewAsType(source, R.id.tv_frist_name, "field 'tvFristName'", TextView.class);
    target.tvSecondName = Utils.findRequiredViewAsType(source, R.id.tv_second_name, "field 'tvSecondName'", TextView.class);
    target.tvXingLabel = Utils.findRequiredViewAsType(source, R.id.tv_xing_label, "field 'tvXingLabel'", TextView.class);
    target.tvFristNameWx = Utils.findRequiredViewAsType(source, R.id.tv_frist_name_wx, "field 'tvFristNameWx'", TextView.class);
    target.tvSecondNameWx = Utils.findRequiredViewAsType(source, R.id.tv_second_name_wx, "field 'tvSecondNameWx'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvZodiacParsing = Utils.findRequiredViewAsType(source, R.id.tv_zodiac_parsing, "field 'tvZodiacParsing'", SDAdaptiveTextView.class);
    // The clickable views are found untyped first, so the error message can name both the field
    // and the method, and are then cast. A missing id or a wrong view type throws.
    View view;
    view = Utils.findRequiredView(source, R.id.igv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.igv_play, "field 'ivPlay'", ImageView.class);
    viewPlay = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a fast double tap on the star does not toggle the favourite twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.igv_favorite, "field 'igvFavorite' and method 'onViewClicked'");
    target.igvFavorite = Utils.castView(view, R.id.igv_favorite, "field 'igvFavorite'", ImageView.class);
    viewFavorite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ZodiacAttributeFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvXingPinyinBackup = null;
    target.tvXingPinyin = null;
    target.tvFirstNamePinyin = null;
    target.tvSecondNamePinyin = null;
    target.tvXingBackup = null;
    target.tvXing = null;
    target.tvFristName = null;
    target.tvSecondName = null;
    target.tvXingLabel = null;
    target.tvFristNameWx = null;
    target.tvSecondNameWx = null;
    target.tvScore = null;
    target.tvZodiacParsing = null;
    target.ivPlay = null;
    target.igvFavorite = null;

    // Removing the listeners ends the link from each view to the fragment through its listener,
    // which would otherwise keep the fragment reachable for as long as the views live.
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewFavorite.setOnClickListener(null);
    viewFavorite = null;
  }
}

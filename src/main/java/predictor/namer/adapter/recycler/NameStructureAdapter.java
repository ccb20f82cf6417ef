/*
 * Shows a six-row table that compares the characters of a surname and a given name, one row per
 * attribute. The constructor looks up each character once through WordDictionary.GetWordInfoForDYZ
 * and stores a six-entry array for it. onBindViewHolder then takes entry [position] from every
 * array, so row 0 shows the characters themselves and rows 1 to 5 show their pinYin2,
 * shengDiaoText, jieGou, Bushou and Stroke values beside the labels in title. A second surname
 * column or a second given-name column appears only when its array is non-null; otherwise its cell
 * and divider are hidden.
 */
package predictor.namer.adapter.recycler;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import predictor.namer.R;
import predictor.namer.util.MyUtil;
import predictor.namer.util.WordDictionary;

public class NameStructureAdapter extends RecyclerView.Adapter<NameStructureAdapter.ViewHolder> {
    private Context context;
    /**
     * Row labels indexed by adapter position; their six entries fix the length that every info
     * array must match.
     */
    private String[] title;
    private String[] xingInfo;
    /**
     * Null unless the surname has more than one character; onBindViewHolder treats null as the
     * signal to hide the extra surname column.
     */
    private String[] xingBackupInfo;
    private String[] firstNameInfo;
    /**
     * Null unless the given name has more than one character; null hides the second given-name
     * cell and its divider.
     */
    private String[] secondNameInfo;


    public NameStructureAdapter(Context context, String surname, String name) {
        this.context = context;
        title = new String[]{"名字", "拼音", "音律", "结构", "部首", "笔画"};
        // Only characters 0 and 1 are read, so a longer surname drops the rest. With two
        // characters, the first goes to the backup column and the second to xingInfo.
        if (surname.length() > 1) {
            WordDictionary.WordInfo wordInfo = WordDictionary.GetWordInfoForDYZ(String.valueOf(surname.charAt(0)), context);
            // Entry order must match title: the character, pinYin2, shengDiaoText, jieGou, Bushou,
            // then Stroke with 笔 appended, so Stroke 8 becomes "8笔".
            xingBackupInfo = new String[]{String.valueOf(surname.charAt(0)), wordInfo.pinYin2, wordInfo.shengDiaoText, wordInfo.jieGou, wordInfo.Bushou, wordInfo.Stroke + "笔"};
            WordDictionary.WordInfo wordInfo1 = WordDictionary.GetWordInfoForDYZ(String.valueOf(surname.charAt(1)), context);
            xingInfo = new String[]{String.valueOf(surname.charAt(1)), wordInfo1.pinYin2, wordInfo1.shengDiaoText, wordInfo1.jieGou, wordInfo1.Bushou, wordInfo1.Stroke + "笔"};
        } else {
            WordDictionary.WordInfo wordInfo = WordDictionary.GetWordInfoForDYZ(surname, context);
            xingInfo = new String[]{surname, wordInfo.pinYin2, wordInfo.shengDiaoText, wordInfo.jieGou, wordInfo.Bushou, wordInfo.Stroke + "笔"};
        }

        // The given name is split the same way: two or more characters fill both columns from
        // characters 0 and 1, and a single character leaves secondNameInfo null.
        if (name.length() > 1) {
            WordDictionary.WordInfo wordInfo = WordDictionary.GetWordInfoForDYZ(String.valueOf(name.charAt(0)), context);
            firstNameInfo = new String[]{String.valueOf(name.charAt(0)), wordInfo.pinYin2, wordInfo.shengDiaoText, wordInfo.jieGou, wordInfo.Bushou, wordInfo.Stroke + "笔"};
            WordDictionary.WordInfo wordInfo2 = WordDictionary.GetWordInfoForDYZ(String.valueOf(name.charAt(1)), context);
            secondNameInfo = new String[]{String.valueOf(name.charAt(1)), wordInfo2.pinYin2, wordInfo2.shengDiaoText, wordInfo2.jieGou, wordInfo2.Bushou, wordInfo2.Stroke + "笔"};
        } else {
            WordDictionary.WordInfo wordInfo = WordDictionary.GetWordInfoForDYZ(name, context);
            firstNameInfo = new String[]{String.valueOf(name), wordInfo.pinYin2, wordInfo.shengDiaoText, wordInfo.jieGou, wordInfo.Bushou, wordInfo.Stroke + "笔"};
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout resource id returned by getItemViewType, so it can be inflated
        // directly.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each cell shows entry [position] of its array after MyUtil.TranslateChar. For example,
        // position 5 shows title[5] beside each character's stroke text.
        holder.tvTitle.setText(MyUtil.TranslateChar(title[position], context));
        if (xingBackupInfo != null) {
            holder.tvXingBackup.setText(MyUtil.TranslateChar(xingBackupInfo[position], context));
            holder.tvXing.setText(MyUtil.TranslateChar(xingInfo[position], context));

        } else {
            holder.tvXing.setText(MyUtil.TranslateChar(xingInfo[position], context));
            // With a single-character surname, the backup cell and its divider are hidden so only
            // one surname column takes space.
            holder.tvXingBackup.setVisibility(View.GONE);
            holder.viewXingBackLine.setVisibility(View.GONE);

        }

        if (secondNameInfo != null) {
            holder.tvFristName.setText(MyUtil.TranslateChar(firstNameInfo[position], context));
            holder.tvSecondName.setText(MyUtil.TranslateChar(secondNameInfo[position], context));
        } else {
            holder.tvFristName.setText(MyUtil.TranslateChar(firstNameInfo[position], context));
            holder.tvSecondName.setVisibility(View.GONE);
            holder.viewSecondNameLine.setVisibility(View.GONE);
        }

        // Row 0 holds the characters themselves, so it gets the top divider and bold character
        // cells.
        if (position == 0) {
            holder.topLine.setVisibility(View.VISIBLE);
            holder.tvXing.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.tvXingBackup.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.tvFristName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.tvSecondName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }


    }

    @Override
    public int getItemCount() {
        // Fixed at six to match the length of title and of every info array; a larger count would
        // index past them.
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        // There is only one row type, and returning the layout id lets onCreateViewHolder inflate
        // it with no extra lookup.
        return R.layout.item_name_structure;
    }


    /**
     * ButterKnife.bind fills the annotated fields from itemView during construction.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_xing_backup)
        TextView tvXingBackup;
        @BindView(R.id.view_xing_back_line)
        View viewXingBackLine;
        @BindView(R.id.tv_xing)
        TextView tvXing;
        @BindView(R.id.tv_frist_name)
        TextView tvFristName;
        @BindView(R.id.view_second_name_line)
        View viewSecondNameLine;
        @BindView(R.id.tv_second_name)
        TextView tvSecondName;
        @BindView(R.id.top_line)
        View topLine;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
}

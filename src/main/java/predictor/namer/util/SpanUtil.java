/*
 * Applies styling to a TextView's current text: bold or a foreground color on the first occurrence
 * of a substring, colored name characters in naming and origin texts, and red highlights in a tone
 * analysis sentence. Each method reads the view's text as a plain String, builds a spannable copy,
 * sets spans at indices found by indexOf, and writes the copy back to the view.
 */
package predictor.namer.util;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

public class SpanUtil {
    /**
     * 功能描述：设置某个字段加粗
     * @param tv
     * @param text
     */
    public static void setBoldSpanUtils(TextView tv, String text) {
        if (tv == null) {
            return;
        }
        // toString() drops any spans already on the view, so calling two of these methods in turn
        // keeps only the styling of the last call.
        String source = tv.getText().toString();
        // Only the first occurrence is styled; later repeats of text stay plain.
        int startIndex = source.indexOf(text);
        if (startIndex == -1) {
            return;
        }
        SpannableString spannableString = new SpannableString(source);
        // The end index is exclusive, so for source "ab李明cd" and text "李明" the span covers indices
        // 2 to 4.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndex,
                startIndex + text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);
    }

    /**
     * 功能描述：设置某个字段字体颜色
     * @param tv
     * @param text
     * @param color
     */
    public static void setColorSpanUtils(TextView tv, String text, int color) {
        if (tv == null) {
            return;
        }
        String source = tv.getText().toString();
        int startIndex = source.indexOf(text);
        if (startIndex == -1) {
            return;
        }
        SpannableString spannableString = new SpannableString(source);
        spannableString.setSpan(new ForegroundColorSpan(color), startIndex,
                startIndex + text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);
    }

    /**
     * 功能描述：命名中设置姓名的颜色
     * @param tv
     * @param name
     * @param color
     */
    public static void setNameColorSpanUtils(TextView tv, String name, int color) {
        // Besides the whole name, the first and second characters are each colored once more at
        // their next appearance after the name, such as where the text explains each character.
        if (tv == null || name.length()==0) {
            return;
        }
        String source = tv.getText().toString();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(source);

        int startIndex = source.indexOf(String.valueOf(name));
        if (startIndex != -1) spannableString.setSpan(new ForegroundColorSpan(color),
                startIndex ,startIndex + name.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // When the name is absent, startIndex is -1 and this search starts at name length minus
        // one; for a two-character name it starts at index 1.
        int startIndex1 = source.indexOf(String.valueOf(name.charAt(0)),startIndex+name.length());
        if (startIndex1 != -1) spannableString.setSpan(new ForegroundColorSpan(color),
                startIndex1,startIndex1 + 1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (name.length() > 1){
            // Both character searches start from the same position just past the name,
            // independently of each other.
            int startIndex2 = source.indexOf(String.valueOf(name.charAt(1)),startIndex+name.length());
            if (startIndex2 != -1) spannableString.setSpan(new ForegroundColorSpan(color),
                    startIndex2,startIndex2 + 1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(spannableString);
    }

    /**
     * Uses only the name's length, not its characters: it colors the single character right after
     * the first left double quotation mark, and for names longer than one character also the one
     * after the last such mark. With only one mark in the text, both spans land on the same
     * character.
     */
    public static void setNameColorSpanUtilsForWordExplain(TextView tv, String name, int color) {
        if (tv == null || name.length()==0) {
            return;
        }
        String source = tv.getText().toString();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(source);

        int startIndex = source.indexOf("\u201c");
        if (startIndex != -1) spannableString.setSpan(new ForegroundColorSpan(color),
                startIndex+1 ,startIndex + 2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (name.length() > 1){
            int startIndex2 = source.lastIndexOf("\u201c");
            if (startIndex2 != -1) spannableString.setSpan(new ForegroundColorSpan(color),
                    startIndex2+1,startIndex2 + 2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(spannableString);
    }

    /**
     * Works like setNameColorSpanUtils, but every search begins at the marker text 原文如下, or at 0
     * when it is missing, so name occurrences before the marker stay plain.
     */
    public static void setNameColorSpanUtilsForNameOrigin(TextView tv, String name, int color) {
        if (tv == null || name.length()==0) {
            return;
        }
        String source = tv.getText().toString();
        int index = source.indexOf("原文如下");
        if (index == -1) index = 0;
        SpannableStringBuilder spannableString = new SpannableStringBuilder(tv.getText().toString());

        int startIndex = source.indexOf(String.valueOf(name),index);
        if (startIndex != -1) spannableString.setSpan(new ForegroundColorSpan(color),
                startIndex ,startIndex + name.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // These searches start at startIndex + name length + index; with the marker at 5 and a
        // two-character name found at 20, they begin at 27.
        int startIndex1 = source.indexOf(String.valueOf(name.charAt(0)),startIndex+name.length() + index);
        if (startIndex1 != -1) spannableString.setSpan(new ForegroundColorSpan(color),
                startIndex1,startIndex1 + 1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (name.length() > 1){
            int startIndex2 = source.indexOf(String.valueOf(name.charAt(1)),startIndex+name.length() + index);
            if (startIndex2 != -1) spannableString.setSpan(new ForegroundColorSpan(color),
                    startIndex2,startIndex2 + 1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(spannableString);
    }

    /**
     * 音律分析字体设置颜色
     * @param mTvYinLvAnalysis
     * @param changeText
     */
    public static void setYinLvAnalysisTextColor(TextView mTvYinLvAnalysis,String changeText) {
        // Any exception, for example a missing marker making indexOf return -1 so that setSpan or
        // substring throws, is caught and printed; the view keeps its old text because setText is
        // reached only on success.
        try {
            if (mTvYinLvAnalysis == null || TextUtils.isEmpty(mTvYinLvAnalysis.getText().toString()))
                return;
            String source = mTvYinLvAnalysis.getText().toString();
            SpannableStringBuilder spannableString = new SpannableStringBuilder(source);
            int start = source.indexOf(changeText);
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), start ,start+changeText.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Searching from start finds the first 是 at or after the highlighted phrase; next is
            // the comma that ends its list.
            start = source.indexOf("是",start);
            int next = source.indexOf("，",start);
            //"是"之后到"，"之间的各项以"、"分隔，逐项标色
            String pingShangs = source.substring(start+1,next);
            // offset starts at 0, so the first item is looked up from the start of the text and
            // each later item from the end of the previous match.
            int offset = 0;
            for(String shang : pingShangs.split("、")){
                int startPs = source.indexOf(shang,offset);
                int endPs = startPs + shang.length();

                spannableString.setSpan(new ForegroundColorSpan(Color.RED), startPs ,endPs,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                offset = endPs;
            }

            //全声
            next += 4;
            // next was moved four characters past the comma to skip the label before the second
            // list; with the comma at 14, the list starts at 18 and runs to the following comma.
            String quanSheng = source.substring(next,source.indexOf("，",next));
            for(String shang : quanSheng.split("、")){
                // offset carries over from the first loop, so these items are searched only after
                // the last item of the first list.
                int startPs = source.indexOf(shang,offset);
                int endPs = startPs + shang.length();

                spannableString.setSpan(new ForegroundColorSpan(Color.RED), startPs ,endPs,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                offset = endPs;
            }

            mTvYinLvAnalysis.setText(spannableString);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}

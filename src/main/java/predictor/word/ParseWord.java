/*
 * Turns the stroke counts of three characters into a trigram pair and a moving line, titles the
 * reading with them, and fills its explanation by scanning a raw XML resource with SAX. Stroke
 * counts come from ChineseStroke.getStroke. The handler matches on localName, so it needs the
 * namespace-aware parser set up here.
 */
package predictor.word;

import android.content.Context;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import predictor.namer.ui.fraction.ChineseStroke;

/**
 * Glyphomancy of three characters: the strokes of the first and second give the upper and lower
 * trigrams, the strokes of all three the moving line. The explanation is the Des of the Item of
 * the raw XML resource dataId whose Upper and Lower attributes name the two trigrams.
 */
public class ParseWord {
	/** The eight trigrams in the order of the prior-heaven numbers 1 to 8. */
	private static final String[] TRIGRAMS = { "乾", "兑", "离", "震", "巽", "坎", "艮", "坤" };

	public static WordResultInfo GetResult(Context context, char c1, char c2, char c3, int dataId, int jianId) {
		int s1 = ChineseStroke.getStroke(c1, 0, jianId, context);
		int s2 = ChineseStroke.getStroke(c2, 0, jianId, context);
		int s3 = ChineseStroke.getStroke(c3, 0, jianId, context);
		// (s + 7) % 8 is s - 1 taken mod 8, so 1 to 8 strokes map to 乾 to 坤 and then repeat; e.g.
		// 10 strokes give index 1, 兑, and 0 strokes give 坤.
		final String upper = TRIGRAMS[(s1 + 7) % 8];
		final String lower = TRIGRAMS[(s2 + 7) % 8];
		// A line from 1 to 6, the sum taken mod 6 with 0 read as 6; e.g. 16 + 9 + 12 = 37 gives
		// (37 + 5) % 6 + 1 = 1.
		int line = (s1 + s2 + s3 + 5) % 6 + 1;
		final WordResultInfo info = new WordResultInfo();
		info.Title = "上" + upper + "下" + lower + "，" + line + "爻动";
		// Stays empty when no Item matches or the resource cannot be read.
		info.Explain = "";
		try {
			InputStream is = context.getResources().openRawResource(dataId);
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			spf.newSAXParser().parse(is, new DefaultHandler() {
				@Override
				public void startElement(String uri, String localName, String qName, Attributes attrs) {
					// Each match overwrites Explain, so the last matching Item wins; a matching
					// Item without Des sets null.
					if (localName.equalsIgnoreCase("Item") && upper.equals(attrs.getValue("Upper")) && lower.equals(attrs.getValue("Lower")))
						info.Explain = attrs.getValue("Des");
				}
			});
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}
}

/*
 * Finds the three-element record for a name. FiveUtils supplies the tian, ren and di numbers, each
 * becomes an element name, and the joined names are matched against Elements in a table parsed
 * from a decoded raw resource.
 */
package predictor.namer.ui.fraction;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import predictor.five.ParseThreeList;
import predictor.five.ThreeInfo;
import predictor.utilies.X;

public class ThreeUtils {

	public static List<ThreeInfo> ThreeList = new ArrayList<ThreeInfo>();

	public static ThreeInfo getResult(String firstName, String lastName,
			int fileId, Context context) {

		// 三才基本配置表
		if (ThreeList.size() == 0) {
			// 转码
			InputStream is = context.getResources().openRawResource(fileId);
			InputStream content = X.Decode(is, context);
			ThreeList = new ParseThreeList(content).GetList();
		}

		int tianNum = FiveUtils.getTianGe(firstName, lastName, context);
		int rgeNum = FiveUtils.getRenGe(firstName, lastName, context);
		int digeNum = FiveUtils.getDiGe(firstName, lastName, context);

		int tianStuff = FiveUtils.getStuff(tianNum);
		int rStuff = FiveUtils.getStuff(rgeNum);
		int dStuff = FiveUtils.getStuff(digeNum);

		String tianStuffStr = FiveUtils.GetStuffDes(tianStuff, context);
		String rStuffStr = FiveUtils.GetStuffDes(rStuff, context);
		String dStuffStr = FiveUtils.GetStuffDes(dStuff, context);

		// Example: numbers 8, 12 and 14 give codes 0, 1 and 4, so the string is "金木火".
		String elements = tianStuffStr + rStuffStr + dStuffStr;

		for (int i = 0; i < ThreeList.size(); i++) {
			if (ThreeList.get(i).Elements.equals(elements))
				return ThreeList.get(i);
		}

		// No match returns entry 2, which needs at least three entries.
		return ThreeList.get(2);

	}
}

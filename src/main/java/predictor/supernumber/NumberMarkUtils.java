/*
 * Blends the element, culture and life scores at weights 0.3, 0.3 and 0.4, truncates the sum, adds
 * 10 and caps the result at 100.
 */
package predictor.supernumber;

public class NumberMarkUtils {
	
	public static int getTotalMark(int markElement,int markCulture,int markLife){
		double percent1 = 0.3;
		double percent2 = 0.3;
		double percent3 = 0.4;
		double temp1 = percent1*markElement;
		double temp2 = percent2*markCulture;
		double temp3 = percent3*markLife;
		
		int markTemp = (int)(temp1 + temp2 + temp3);
		
		markTemp = markTemp + 10;
		
		if(markTemp > 100){
			markTemp = 100;
		}
		
		return markTemp;
		
	}

}

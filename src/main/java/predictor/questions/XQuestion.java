/*
 * Returns a uniform random question number from 1 to 8 by mapping three random bits to a position
 * in num.
 */
package predictor.questions;

import java.util.Random;

public class XQuestion 
{
	public static int getQuestionNumber()
	{
		String[] num = {"111", "000", "001", "110", "010", "101", "100", "011"};
		
		Random r = new Random();
		int first = r.nextInt(2);
		int second = r.nextInt(2);
		int third = r.nextInt(2);
		
		String x = String.valueOf(first) + String.valueOf(second) + String.valueOf(third);
		
		// num holds all eight bit patterns, so a match always occurs.
		for(int i=0; i < 8; i++)
		{
			if(x.equals(num[i]))
			{
				return i+1;
			}
		}
		
		return -1;
	}
	
	
}

/*
 * A plain holder for one History row, filled by ParseHistory.GetResult.
 */
package predictor.era;

import java.util.Date;

public class PeopleInfo
{
	public Date Birthday;
	public String Era;
	public String Name;
	public String Eight;
	public boolean isMale;
	public Date Lunar;
}

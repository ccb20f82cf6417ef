/*
 * A plain row holder filled by ParseGong12. Count is 0 when its attribute is absent, while a
 * missing Name or Type is null.
 */
package predictor.baby;

/**
 * A row of the twelve-stage (长生十二宫) tables: a stem with the branch where it stands at a
 * stage (Name, for example 甲寅 with Type 临官), or a stage with its number of sons (Type, Count).
 */
public class Gong12Info {
	public String Name;
	public String Type;
	public int Count;
}

/*
 * Serializable data for one zodiac animal as read from XML: name, grade and mark, plus nested
 * auspicious, luck, birth-year and month records, so a whole Animal can be put into an Intent
 * extra.
 */
package predictor.namer.ui.expand.animal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Animal implements Serializable
{

	private static final long serialVersionUID = 1L;
	public static class Auspicious implements Serializable
	{

		private static final long serialVersionUID = 1L;
		public String lucky;
		public String ominous;
	}
	public static class Luck implements Serializable
	{

		private static final long serialVersionUID = 1L;
		public String money;
		public String cause;
		public String love;
		public String health;
		public int moneyIndex;
		public int causeIndex;
		public int loveIndex;
		public int healthIndex;
	}
	public static class Birth implements Serializable
	{

		private static final long serialVersionUID = 1L;
		public int year;
		public String ageString;
		public String ganzhi;
		public String birthTime;
		public String explain;
	}
	public static class Month implements Serializable
	{

		private static final long serialVersionUID = 1L;
		public String monthName;
		public String ganzhiMonth;
		public String timeRange;
		public String ganzhi;
		public String tiangan;
		public String tezheng;
		public String dizhi;
		public String taisuiyun;
		public String explain;
		public String formula;
	}

	public String name;
	public int grade;
	public int mark;
	
	/**
	 * Nested records and lists are created up front, so a parser can assign fields and append
	 * births and months right after constructing an Animal without null checks.
	 */
	public Auspicious auspicious = new Auspicious();
	public Luck luck = new Luck();
	public List<Birth> births = new ArrayList<Birth>();
	public List<Month> months = new ArrayList<Month>();
}

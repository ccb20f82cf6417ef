/*
 * Plain holder with public fields; the my fields and the other fields mirror each other. Both
 * genders start as male (1), and the names and dates stay null until set.
 */
package predictor.ui.lingfu.model;

import java.util.Date;

/**
 * The birth details entered for a talisman: the user's and another person's.
 */
public class BirthInfoBean {
	public String myName;
	/** 1 for male, 0 for female. */
	public int myGendet = 1;
	public Date myDate;
	public boolean myIsLunar;
	public boolean myBirthdayUnknownHour;
	public String otherName;
	public int otherGendet = 1;
	public Date otherDate;
	public boolean otherIsLunar;
	public boolean otherBirthdayUnknownHour;
}

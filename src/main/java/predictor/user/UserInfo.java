/*
 * Serializable account record whose public field names match the server's JSON keys, so Gson in
 * UserLocal and UserUtils maps them directly. Copy builds a new record field by field.
 */
package predictor.user;

import java.io.Serializable;
import java.util.Date;

/**
 * A user account of the app's login server.
 */
public class UserInfo implements Serializable {
	/**
	 * Fixed, so the serialized form keeps one version ID across compatible changes to the class.
	 */
	private static final long serialVersionUID = 1L;

	public String User;
	public String Password;
	public String NickName;
	public String RealName;
	public String Email;
	public String Address;
	public String Mobile;
	public String QQ;
	/** 1 for male, 0 for female. */
	public int Gender = 1;
	public int Marriage;
	public String PortraitUrl;
	/** The birthday as a lunar date (see predictor.LZCalendar.Lunar). */
	public Date Birthday;
	/**
	 * This field, not Birthday, is what UserUtils.ModifyUser sends to the server.
	 */
	public Date solarBirthday;
	public String ChatUser;

	/** A copy; the portrait is kept only when needPortrait. */
	public UserInfo Copy(boolean needPortrait) {
		// The Date fields are shared, not cloned, so changing a Date in place affects both
		// records.
		UserInfo u = new UserInfo();
		u.User = User;
		u.Password = Password;
		u.NickName = NickName;
		u.RealName = RealName;
		u.Email = Email;
		u.Address = Address;
		u.Mobile = Mobile;
		u.QQ = QQ;
		u.Gender = Gender;
		u.Marriage = Marriage;
		u.PortraitUrl = needPortrait ? PortraitUrl : null;
		u.Birthday = Birthday;
		u.solarBirthday = solarBirthday;
		u.ChatUser = ChatUser;
		return u;
	}
}

/*
 * Serializable good or bad event: description text plus an image id.
 */
package predictor.LZCalendar;

import java.io.Serializable;

//事件的信息，（宜，忌）
public class EventInfo implements Serializable
{
	private static final long serialVersionUID = 1L;

	public String des;
	public int imgId;
}

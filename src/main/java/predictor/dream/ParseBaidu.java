/*
 * Fetches an answer from a question-and-answer web site. It loads the search page for the
 * question, cuts the first question link out of the HTML, then loads that page and reduces the
 * reply to plain lines. Each step returns null when a fetch fails or the expected markup is
 * missing.
 */
package predictor.dream;

import android.content.Context;
import android.util.Log;

import predictor.utilies.Internet;

public class ParseBaidu {
	public static String getExplain(String question,Context context) {
		String html = Internet.GetStringFromServer(MyApp.getBaiduUrl(question), context);
		if (html == null) {
			return null;
		}
		String firstAnwserLink = getFirstAnwserLink(html);
		if (firstAnwserLink == null) {
			return null;
		}
		String explain = getFirstExplain(firstAnwserLink, context);
		return explain;
	}

	public static String getFirstAnwserLink(String html) {
		String head = "<a href=\"/question/";
		String tail = "\">";
		String question = "https://wapiknow.baidu.com/question/";
		String tail2 = "question/";
		String needEnd = "?";

		try {
			// Worked case: '<a href="/question/123.html?x=1">' leaves '123.html?x=' after the next
			// two cuts. That is prefixed with 'question/', cut down to '123.html', and then the
			// page suffix is appended.
			html = html.substring(html.indexOf(head) + head.length());
			html = html.substring(0, html.indexOf(tail) - 1);
			html = tail2 + html;
			html.replace("&amp;", "&");
			int uniplus = html.indexOf(tail2) + tail2.length();
			// A link without '?' makes this index -1, so the substring throws and the method
			// returns null.
			int uniLength = html.indexOf(needEnd);
			html = question + html.substring(uniplus, uniLength) + "?bd_page_type=0";
		} catch (Exception e) {
			html = null;
		}
		return html;
	}

	public static String getFirstExplain(String link,Context context) {
		String html = null;
		try {
			// The query string is removed before the question page is fetched.
			int tempend = link.indexOf("?");
			if (link.contains("?")) {
				link = link.substring(0, tempend);
			}
			html = Internet.GetStringFromServer(link, context);
			if (html == null) {
				return null;
			}
			String head = "<div class=\"full-content\">";
			String tail = "</div>";
			String jujuhead = "w-reply-text js-w-reply-text text-only";
			String juju = null;
			// A reply block, found by its class marker, takes priority over the full-content div.
			if (html.indexOf(jujuhead) != -1) {
				juju = html.substring(html.indexOf(jujuhead) + jujuhead.length());
				juju = juju.substring(juju.indexOf(">") + 1);
				Log.e("temp", juju);
				int jujuend = juju.indexOf(">");
				jujuend = juju.indexOf("<div");
				html = juju.substring(0, jujuend - 1);
			} else {
				html = html.substring(html.indexOf(head) + head.length());
				int bodyEndIndex = html.indexOf(tail);
				html = html.substring(0, bodyEndIndex - 1);
			}

			// Only the first anchor element is removed, from its '<a' to the first '</a>'.
			if (html.indexOf("<a") != -1) {
				String anchor = html.substring(html.indexOf("<a"), html.indexOf("</a>") + 4);
				html = html.replace(anchor, "");
			}

			// Order matters: double breaks collapse first, and "&amp;" is decoded after "&lt;" and
			// "&gt;".
			html = html.replace("\r", "").replace("<br /><br />", "\n").replace("<br /><br/>", "\n")
					.replace("<br/><br />", "\n").replace("<br/><br/>", "\n").replace("<br />", "\n").replace("<br/>", "\n")
					.replace("<p>", "\n").replace("<em>", "").replace("<strong>", "").replace("</strong>", "")
					.replace("</p>", "\n").replace("</em>", "").replace("<h2>", "").replace("</h2>", "")
					.replace("&#169;", "©").replace("&nbsp;", " ").replace("&lt;br&gt;", "\n").replace("&lt;", "<")
					.replace("&gt;", ">").replace("&amp;", "&").replace("&quot;", "\"").replace("&#160;", " ")
					.replace("&#47;", "/").replace("&#128514;", "").replace("\n\n", "\n");

			// At most one leading and one trailing newline are trimmed.
			if (html.startsWith("\n")) {
				html = html.substring(1);
			}
			if (html.endsWith("\n")) {
				html = html.substring(0, html.length() - 1);
			}
		} catch (Exception e) {
			html = null;
		}
		return html;
	}
}

/*
 * Parses an XML stream of question entries into QuestionInfo objects during construction. Each
 * Item element becomes one entry; its type, SKU and question text come from its attributes, and
 * its price is looked up through SkuUtils. A parse error is printed and keeps the entries already
 * read.
 */
package predictor.questions;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import predictor.money.SkuUtils;

public class ParseQuestion {
	/**
	 * Created before parsing starts, so GetList returns a list, possibly empty, even after a
	 * failure.
	 */
	private List<QuestionInfo> list;
	private Context c;
	
	public ParseQuestion(InputStream fis,Context c) {
		this.c=c;
		try {
			list = new ArrayList<QuestionInfo>();
			SAXParserFactory factory = SAXParserFactory.newInstance();// 取得SAXParserFactory实例
			// 不解析外部实体；解析器不支持这些特性时照常解析
			try {
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception ignored) {
			}
			SAXParser saxParser = factory.newSAXParser();// 从factory获取SAXParser实例
			EventHandler dh = new EventHandler();// 实例化handle
			saxParser.parse(fis, dh);// 根据流解析,（输入流，和Handler）
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List<QuestionInfo> GetList() {
		return list;
	}

	class EventHandler extends DefaultHandler {
		public void startElement(String uri, String localName, String qName,
				Attributes atts) throws SAXException {
			if (localName.equalsIgnoreCase("Item")) {// localName参数即是节点名称
				// A bad Item, such as one with a missing or non-numeric Type, is skipped and
				// parsing continues.
				try {
					QuestionInfo info = new QuestionInfo();
					info.type=Integer.parseInt(atts.getValue("Type"));
					info.sku=atts.getValue("SKU");
					info.question=atts.getValue("Question");
					info.price=SkuUtils.GetPriceBySKU(info.sku,c);
					// The answer is left null here; only the attributes and the price are filled.
					info.answer=null;
					list.add(info);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			super.startElement(uri, localName, qName, atts);
		}
	}
}

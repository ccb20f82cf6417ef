/*
 * Parses match-service XML with SAX in the constructor and keeps the results for GetList. Each
 * Item element's attributes become a LoveMatchInfo holding a UserInfo. Number fields that fail to
 * parse fall back to fixed defaults instead of dropping the item. Any exception stops parsing and
 * is only printed, so GetList returns the items read before the failure, possibly none.
 */
package predictor.love;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import predictor.LZCalendar.Lunar;
import predictor.user.UserInfo;

public class ParseLoveMatch {
	
	private List<LoveMatchInfo> list;
	
	public ParseLoveMatch(String  sourceStr){
		try
        {
			// The list is created before parsing, so GetList never returns null, even when
			// sourceStr is null or the XML is malformed.
			list = new ArrayList<LoveMatchInfo>();
			SAXParserFactory factory = SAXParserFactory.newInstance();            
            SAXParser saxParser = factory.newSAXParser();                       
            EventHandler eventHandler = new EventHandler();            
            InputSource source = new InputSource(new StringReader(sourceStr));            
            saxParser.parse(source,eventHandler);            
        }
        catch(Exception e)
        {        	
        	e.printStackTrace();
        }
	}
	
	class EventHandler extends DefaultHandler
    {
        @Override
        public InputSource resolveEntity(String publicId, String systemId) {
            // Every external entity or DTD resolves to empty text, so parsing never reads anything
            // beyond sourceStr.
            return new InputSource(new StringReader(""));
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {

        	if(localName.equalsIgnoreCase("Item")==true){
        		LoveMatchInfo l = new LoveMatchInfo();
        		l.userInfo = new UserInfo();
        		l.userInfo.User = attributes.getValue("User");
        		// Birthday is expected in a form like "1990-05-12 08" (date plus hour), then
        		// passed through Lunar and stored as its getChineseCalendar() result. A missing or
        		// differently shaped value leaves Birthday null.
        		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH", Locale.US);
        		try{
        			Date solarBirthday = (sdf.parse(attributes.getValue("Birthday")));
					Lunar l2 = new Lunar(solarBirthday);
					l.userInfo.Birthday = l2.getChineseCalendar();
        		}catch(Exception e){
        			e.printStackTrace();
        			l.userInfo.Birthday = null;
        		}
        		try{
        			l.userInfo.Gender = Integer.parseInt(attributes.getValue("Gender"));
        		}catch(Exception e){
        			e.printStackTrace();
        			// A missing or non-numeric Gender defaults to 1, and Marriage does the same
        			// below.
        			l.userInfo.Gender = 1;
        		}
        		l.userInfo.NickName = attributes.getValue("NickName");
        		l.userInfo.RealName = attributes.getValue("Name");
        		l.userInfo.QQ = attributes.getValue("QQ");
        		try{
        			l.userInfo.Marriage = Integer.parseInt(attributes.getValue("Marriage"));
        		}catch(Exception e){
        			e.printStackTrace();
        			l.userInfo.Marriage = 1;
        		}
        		l.userInfo.Email = attributes.getValue("Email");
        		l.userInfo.Address = attributes.getValue("Address");
        		l.userInfo.Mobile = attributes.getValue("Phone");
        		l.userInfo.PortraitUrl = attributes.getValue("Portrait");
        		try{
        			l.mark = Integer.parseInt(attributes.getValue("Mark"));
        		}catch(Exception e){
        			e.printStackTrace();
        			// A missing or non-numeric Mark gives 50.
        			l.mark = 50;
            	}
        		// Lowercasing with Locale.US keeps the result independent of the device locale. A
        		// missing ChatUser throws here, which ends the whole parse and loses any later
        		// items.
        		l.userInfo.ChatUser = attributes.getValue("ChatUser").toLowerCase(Locale.US);
        		l.advantage = attributes.getValue("Advantage");
        		l.reason = attributes.getValue("Reason");
        		l.cityID = attributes.getValue("CityID");
        		// addTime is the moment of parsing, not a value from the server.
        		l.addTime = new Date();
       			list.add(l);
        	}
        	
            super.startElement(uri, localName, qName, attributes);
        }
    }
	
	public List<LoveMatchInfo> GetList(){
		return list;
	}

}

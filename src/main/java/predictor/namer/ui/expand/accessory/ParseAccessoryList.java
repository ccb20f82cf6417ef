/*
 * Parses an XML stream of Item elements into AccessoryDetailInfo entries, all at construction
 * time. The constructor creates the list, then a SAX parser feeds each element to the inner
 * EventHandler. EventHandler builds one entry per Item and turns icon and image names into
 * drawable ids through the stored Context. GetList then returns the collected entries.
 */
package predictor.namer.ui.expand.accessory;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParseAccessoryList
{
	private Context context;
	public ParseAccessoryList(InputStream is,Context context)
	{
		try
		{
			this.context=context;
			// The list is created before parsing, so GetList returns a non-null list even when
			// parsing fails; a failure midway leaves the entries added before the error.
			list=new ArrayList<AccessoryDetailInfo>();
			SAXParserFactory spf=SAXParserFactory.newInstance();
			SAXParser parser=spf.newSAXParser();
			EventHandler eventHandler=new EventHandler();
			parser.parse(is, eventHandler);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private List<AccessoryDetailInfo> list;
	public List<AccessoryDetailInfo> GetList()
	{
		return list;
	}
	
	class EventHandler extends DefaultHandler
	{
		@Override
		public void startElement(String uri, String localName,String qName, Attributes attributes) throws SAXException
		{
			if(localName.equalsIgnoreCase("Item"))
			{
				AccessoryDetailInfo info=new AccessoryDetailInfo();
				// A missing Key attribute makes getValue return null and this split throw; the
				// exception leaves the handler and ends the whole parse in the constructor's
				// catch.
				String []keys=attributes.getValue("Key").split("#");
				for(String key:keys)info.Keys.add(key);
				info.Name=attributes.getValue("Name");
				info.Attribute=attributes.getValue("Attribute");
				String iconName="decoration_"+attributes.getValue("Icon");
				// getIdentifier returns 0 when no drawable of that name exists; for example, Icon
				// "12" is looked up as decoration_12.
				info.Icon=context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
				info.Introduce=attributes.getValue("Introduce");
				info.Function=attributes.getValue("Function");
				info.Method=attributes.getValue("Method");
				keys=attributes.getValue("Image").split("#");
				for(int i=0;i<keys.length;i++)
				{
					int res=context.getResources().getIdentifier("decoration_"+keys[i], "drawable", context.getPackageName());
					info.Images.add(res);
				}
				// Images and ImageName come from separate attributes, so their indexes line up
				// only when both hold the same number of #-separated parts.
				info.ImageName.addAll(Arrays.asList(attributes.getValue("ImageName").split("#")));
				list.add(info);
			}
			super.startElement(uri, localName, qName, attributes);
		}
	}
}

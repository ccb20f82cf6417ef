/*
 * Shows a twelve-cell grid of zodiac animals and opens a detail screen for the tapped one.
 * onCreate reads the from extra, parses the animal XML resource into a list of Animal objects,
 * fills the grid from the fixed animalsObj table and wires the click handler. A tap at position i
 * sends from, the i-th parsed Animal and the string getBmf(i) returns to AcAnimal2017Detail. Grid
 * order and the order of animal elements in the XML must therefore match.
 */
package predictor.namer.ui.expand.animal;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import predictor.namer.R;
import predictor.namer.ui.expand.BaseActivity;
import predictor.namer.util.MyUtil;
import predictor.utilies.X;

public class AcAnimal2017 extends BaseActivity
{
	private GridView gv_animal;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_animal2017);
		getTitleBar().setTitle(R.drawable.nav_title_symboli);

		// Defaults to "dog" when the launching intent has no from extra; it must be set before
		// getData runs, because getData reads it.
		from = getIntent().getStringExtra("from");
		if (from == null)
			from = "dog";
		animals = getData();
		
		gv_animal = (GridView) findViewById(R.id.gv_animal);
		gv_animal.setVerticalSpacing(0);
		gv_animal.setHorizontalSpacing(0);
		animalsObj = new Object[][] { { "鼠", R.drawable.shengxiao_2018_mouse }, { "牛", R.drawable.shengxiao_2018_cattle }, { "虎", R.drawable.shengxiao_2018_tiger },
				{ "兔", R.drawable.shengxiao_2018_rabbit }, { "龙", R.drawable.shengxiao_2018_drogen }, { "蛇", R.drawable.shengxiao_2018_snake }, { "马", R.drawable.shengxiao_2018_horse },
				{ "羊", R.drawable.shengxiao_2018_sheep }, { "猴", R.drawable.shengxiao_2018_monkey }, { "鸡", R.drawable.shengxiao_2018_chicken },
				{ "狗", R.drawable.shengxiao_2018_dog }, { "猪", R.drawable.shengxiao_2018_pig }, };
		
		gv_animal.setAdapter(new SimpleAdapter(this, getGridData(), R.layout.animal2018_gridview_item, new String[] { "image", "text" }, new int[] { R.id.iv_image, R.id.tv_text }));
		
		gv_animal.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> adapterView, View arg1, int i, long l)
			{
				Intent intent = new Intent(AcAnimal2017.this, AcAnimal2017Detail.class);
				intent.putExtra("from", from);
				// Relies on the parsed list holding at least as many animals as the grid has
				// cells, in the same order as animalsObj.
				intent.putExtra("data", animals.get(i));
				intent.putExtra("bmfType", getBmf(i));
				startActivity(intent);
			}
		});
	}
	
	/**
	 * Maps a grid position to a fixed tag string. Positions 1-2, 4-5, 7-8 and 10-11 share a value,
	 * while 0, 3, 6 and 9 each get their own; for example, i=5 gives "pxps#3" and i=6 gives
	 * "dszps#4".
	 */
	private String getBmf(int i)
	{
		String bmf;
		switch (i)
		{
		case 0:
		// Any position outside 1..11 falls through to the same value as position 0.
		default:
			bmf = "qsgy#0";
			break;
		case 1:
		case 2:
			bmf = "xkzps#1";
			break;
		case 3:
			bmf = "wsps#2";
			break;
		case 4:
		case 5:
			bmf = "pxps#3";
			break;
		case 6:
			bmf = "dszps#4";
			break;
		case 7:
		case 8:
			bmf = "drrl#5";
			break;
		case 9:
			bmf = "bdzps#6";
			break;
		case 10:
		case 11:
			bmf = "amtf#7";
			break;
		}
		return bmf;
	}
	
	private List<Animal> animals;
	private String from = "";
	private Object[][] animalsObj = null;
	/**
	 * Builds one row per animalsObj entry with the keys text and image, which the SimpleAdapter in
	 * onCreate binds to tv_text and iv_image; animalsObj must be set before this is called.
	 */
	private List<Map<String, Object>> getGridData()
	{
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Object[] objs : animalsObj)
		{
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("text", MyUtil.TranslateChar("属" + objs[0] + "运势", this));
			map.put("image", objs[1]);
			list.add(map);
		}
		return list;
	}
	
	/**
	 * Parses the raw animal resource with SAX into Animal objects, in document order. Any failure
	 * before or during parsing is printed, and the list collected so far is returned, possibly
	 * empty.
	 */
	private List<Animal> getData()
	{
		List<Animal> data = new ArrayList<Animal>();
		try
		{
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser parser = spf.newSAXParser();
			Resources res = getResources();
			InputStream is = null;
			if(from.equalsIgnoreCase("dog"))
			is = res.openRawResource(R.raw.animal_2020);
			else
				is = res.openRawResource(R.raw.animal_2020);
			
			is = X.Decode(is, this);
			// The handler keeps the most recent animal, birth and month, so auspicious, luck,
			// birth and month elements attach to whichever animal element came last.
			parser.parse(is, new DefaultHandler()
			{
				Animal.Month month;
				Animal.Birth birth;
				Animal animal;
				
				@Override
				public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
				{
					super.startElement(uri, localName, qName, attributes);
					// Errors are caught per element, so parsing continues. A non-numeric grade
					// leaves the animal already added with its name set but grade and mark at 0. A
					// child element that comes before any animal throws a NullPointerException,
					// which skips only that element.
					try
					{
						if (qName.equalsIgnoreCase("animal"))
						{
							animal = new Animal();
							data.add(animal);
							animal.name = attributes.getValue("name");
							animal.grade = Integer.parseInt(attributes.getValue("grade"));
							animal.mark = Integer.parseInt(attributes.getValue("mark"));
						}
						else if (qName.equalsIgnoreCase("auspicious"))
						{
							animal.auspicious.lucky = attributes.getValue("lucky");
							animal.auspicious.ominous = attributes.getValue("ominous");
						}
						else if (qName.equalsIgnoreCase("luck"))
						{
							animal.luck.money = attributes.getValue("money");
							animal.luck.cause = attributes.getValue("cause");
							animal.luck.love = attributes.getValue("love");
							animal.luck.health = attributes.getValue("health");
							
							animal.luck.moneyIndex = Integer.parseInt(attributes.getValue("moneyIndex"));
							animal.luck.causeIndex = Integer.parseInt(attributes.getValue("causeIndex"));
							animal.luck.loveIndex = Integer.parseInt(attributes.getValue("loveIndex"));
							animal.luck.healthIndex = Integer.parseInt(attributes.getValue("healthIndex"));
						}
						else if (qName.equalsIgnoreCase("births"))
						{
						}
						else if (qName.equalsIgnoreCase("birth"))
						{
							birth = new Animal.Birth();
							animal.births.add(birth);
							
							birth.year = Integer.parseInt(attributes.getValue("year"));
							birth.ageString = attributes.getValue("ageString");
							birth.ganzhi = attributes.getValue("ganzhi");
							birth.birthTime = attributes.getValue("birthTime");
							birth.explain = attributes.getValue("explain");
						}
						else if (qName.equalsIgnoreCase("months"))
						{
						}
						else if (qName.equalsIgnoreCase("month"))
						{
							month = new Animal.Month();
							animal.months.add(month);
							
							month.monthName = attributes.getValue("monthName");
							month.ganzhiMonth = attributes.getValue("ganzhiMonth");
							month.timeRange = attributes.getValue("timeRange");
							month.ganzhi = attributes.getValue("ganzhi");
							
							month.tiangan = attributes.getValue("tiangan");
							month.tezheng = attributes.getValue("tezheng");
							month.dizhi = attributes.getValue("dizhi");
							
							month.taisuiyun = attributes.getValue("taisuiyun");
							month.explain = attributes.getValue("explain");
							month.formula = attributes.getValue("formula");
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return data;
	}

}

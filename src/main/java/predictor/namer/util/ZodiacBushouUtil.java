/*
 * Answers radical questions for each zodiac animal from the AnimalWord table of the app database.
 * Radical matching uses SQL LIKE with the radical wrapped in '%', so any BuShou text that contains
 * it counts. Each query opens the database, closes it in a finally block and swallows exceptions,
 * returning false or an empty string instead. Only the joined radical list is cached, per animal,
 * in a static map.
 */
package predictor.namer.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;

import predictor.utilies.Utilities;

public class ZodiacBushouUtil
{
	/**
	 * One cached text per animal, filled the first time that animal is asked for.
	 */
	private static HashMap<String, StringBuilder> zodiacAllBushouMap = new HashMap<String, StringBuilder>();
	
	/**
	 * True when at least one row for the animal has a BuShou containing the radical; any database
	 * error gives false.
	 */
	public static boolean containsBuShou(Context context,String animal,String bushou)
	{
		SQLiteDatabase myDb = null;
		boolean result = false;
		try
		{
			myDb = Utilities.openDatabase(Utilities.GetDBFullName(context), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			String sql = "select * from AnimalWord where Animal=? And BuShou like ?";
			Cursor c = myDb.rawQuery(sql,new String[]{String.valueOf(animal), "%" + bushou + "%"});
			c.moveToFirst();
			if(c.getCount() > 0){
				result = true;
			}
			c.close();
		}
		catch (Exception e)
		{
		}
		finally
		{
			if(myDb!=null)
        		Utilities.close(myDb, Utilities.GetDBFullName(context));
		}
		return result;
	}
	
	public static  String zodiacAllBuShou(Context context,String animal)
	{
		StringBuilder zodiacAllBushou = zodiacAllBushouMap.get(animal);
		// The empty builder is stored before the query runs, so an animal with no rows, or one
		// whose query failed, is looked up again on the next call.
		if(zodiacAllBushou == null){
			zodiacAllBushou = new StringBuilder();
			zodiacAllBushouMap.put(animal, zodiacAllBushou);
		}
		// The builder always ends with a trailing '、', which is cut off on return.
		if(zodiacAllBushou.length()>0) return zodiacAllBushou.toString().substring(0,zodiacAllBushou.toString().length()-1);
		SQLiteDatabase myDb = null;
		try
		{
			myDb = Utilities.openDatabase(Utilities.GetDBFullName(context), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			String sql = "select * from AnimalWord where Animal=?";
			Cursor c = myDb.rawQuery(sql,new String[]{String.valueOf(animal)});
			c.moveToFirst();
			while (!c.isAfterLast()) 
			{		
				String bushou = c.getString(c.getColumnIndex("BuShou"));
				// Stored BuShou values separate radicals with '#'. Rows "x#y" and "z" build
				// "x、y、z、", and the method returns "x、y、z".
				bushou = bushou.replaceAll("#", "、");
				zodiacAllBushou.append(bushou+"、");
				c.moveToNext();
			}
			c.close();
		}
		catch (Exception e)
		{
		}
		finally
		{
			if(myDb!=null)
        		Utilities.close(myDb, Utilities.GetDBFullName(context));
		}
		if(zodiacAllBushou.length()>0) return zodiacAllBushou.toString().substring(0,zodiacAllBushou.toString().length()-1);
		return "";
	}
	
	public static String zodiacBuShouExplain(Context context,String animal,String bushou)
	{
		String bushouExplain = "";
		SQLiteDatabase myDb = null;
		try
		{
			myDb = Utilities.openDatabase(Utilities.GetDBFullName(context), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			String sql = "select * from AnimalWord where Animal=? and BuShou like ?";
			Cursor c = myDb.rawQuery(sql,new String[]{String.valueOf(animal), "%" + bushou + "%"});
			c.moveToFirst();
			// Only the first matching row's Explain is used; no match or an error leaves the empty
			// string.
			if (!c.isAfterLast()) 
			{	
				bushouExplain = c.getString(c.getColumnIndex("Explain"));
			}
			c.close();
		}
		catch (Exception e)
		{
		}
		finally
		{
			if(myDb!=null)
        		Utilities.close(myDb, Utilities.GetDBFullName(context));
		}
		return bushouExplain;
	}
}

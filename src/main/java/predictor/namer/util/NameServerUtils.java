/*
 * Prepares values for the name server. Crypt encrypts and URL-encodes a string.
 * getPositiveElements turns the vital and positive elements of a FateKeyInfo into a '#'-separated
 * list of one- or two-element patterns, chosen by NameType.
 */
package predictor.namer.util;

import fate.power.ElementType;
import fate.power.FateKeyInfo;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import predictor.utilies.CryptLib;

public class NameServerUtils {
	public static String Crypt(String value)
	{
		// The upper-cased input is what gets returned if any step of encryption or encoding fails.
		String result = value.toUpperCase(Locale.US);
		try
		{
			String key = "CRYPT_IV_16_BYTE";
			String password = "CRYPT_PASSWORD";
			CryptLib   crypt = new CryptLib();
			// The key is crypt.SHA256 of a fixed password at 32 bytes. Newlines in the ciphertext
			// are removed before URL encoding so the value stays on one line. The decoded copy is
			// only printed.
			String string=crypt.SHA256(password, 32); //32 bytes = 256 bit
			String cryptstring = crypt.encrypt(value,string,key);
			cryptstring = cryptstring.replace("\n", "");
			result = URLEncoder.encode(cryptstring,"utf-8");
			cryptstring=URLDecoder.decode(result, "utf-8");
			System.out.println(cryptstring);
		}
		catch(Exception ex){ex.printStackTrace();  System.out.println("出错："+ex.getMessage());}
		return result;
	}
	
    public static String getPositiveElements(FateKeyInfo info,int NameType)
    {
    	String result="";
    	// The vital element always comes first, then the positive elements, so list.get(0) is the
    	// vital element.
    	List<ElementType> list=new ArrayList<ElementType>();
    	list.add(info.VitalElement);
    	list.addAll(info.PositiveElements);
    	if(list.size()==1)
    	{
    		if(NameType==1)
    		{
    			result=list.get(0).toString();
    		}
    		else
    		{
    			result=list.get(0).toString()+list.get(0).toString();
    		}
    			}
    	else if(list.size()==2)
    	{
    		if(NameType==1)
    		{
    			result=list.get(0).toString()+"#"+list.get(1).toString();
    		}
    		else
    		{
    			// For NameType other than 1, pairs are listed in both orders, followed by each
    			// element doubled. With elements A and B the result is "AB#BA#AA#BB"; with three
    			// elements it is "AB#BA#AC#CA#BC#CB#AA#BB#CC". More than three elements returns
    			// the empty string.
    			String one=list.get(0).toString()+list.get(1).toString()+
    			        "#"+list.get(1).toString()+list.get(0).toString();
    			String two=list.get(0).toString()+list.get(0).toString()+
    					"#"+list.get(1).toString()+list.get(1).toString();
    			result=one+"#"+two;
    		}
    	}
    	else if(list.size()==3)
    	{
    		if(NameType==1)
    		{
    			result=list.get(0).toString()
                +"#"+list.get(1).toString()+
                "#"+list.get(2).toString();
    		}
    		else
    		{
    			String one=list.get(0).toString()+list.get(1).toString()+
    			        "#"+list.get(1).toString()+list.get(0).toString();
    			String two=list.get(0).toString()+list.get(2).toString()+
    			        "#"+list.get(2).toString()+list.get(0).toString();
    			String three=list.get(1).toString()+list.get(2).toString()+
    			        "#"+list.get(2).toString()+list.get(1).toString();
    			String oney = one+"#"+two+"#"+three;
    			String twoy=list.get(0).toString()+
    					list.get(0).toString()+"#"+
    					list.get(1).toString()+
    					list.get(1).toString()+"#"+
    					list.get(2).toString()+
    					list.get(2).toString();
    			result=oney+"#"+twoy;
    		}
    	}
        return result;
    }
}

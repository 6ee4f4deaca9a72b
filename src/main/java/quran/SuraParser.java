/*
 * Collects one surah's ayah texts from an XML pull parser. The list starts with suraName; reading
 * begins at the sura tag whose first attribute equals suraNo, each aya tag's second attribute is
 * trimmed and added, and the next sura tag ends the walk. Any exception is swallowed, returning
 * whatever was gathered so far.
 */
package quran;

import android.content.Context;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class SuraParser {
public static ArrayList<String> readSuraAyas(Context mContext,XmlPullParser parser,int suraNo,String suraName){
	 ArrayList<String> ayas = new ArrayList<String>();
	try{
	String aya;
	 ayas.add(suraName);
	boolean done = false;
	boolean reading = false;
	 
	while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
		if (parser.getEventType() == XmlPullParser.START_TAG) {
		if (parser.getName().equals("sura")) {
		// Compared as text, so suraNo 105 matches an attribute of "105".
		if ((parser.getAttributeValue(0)).equals("" + suraNo)) {
		reading = true;
		parser.nextTag();
		} else if (reading == true) {
		done = true;
		}
		}
		if (done) {
		break;
		}
		if (parser.getName().equals("aya") && reading == true) {
		aya = parser.getAttributeValue(1);
		aya = aya.trim();
		ayas.add(aya);
		}
		}
	parser.next();
	}
	}
	catch (Exception e){}
	return ayas;
}

}

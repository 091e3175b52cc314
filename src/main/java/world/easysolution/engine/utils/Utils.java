/*
 * Reads a whole text file into a String, either from app assets decoded as UTF-8 or from a File
 * using the default charset. Each line gets "\n" appended, so any non-empty result ends with a
 * newline. A missing file or any read failure is printed and returns "".
 */
package world.easysolution.engine.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Utils {

	public static String readTextFromAssetsFile(Context context, String fileName) {
		AssetManager am = context.getResources().getAssets();						
		try {						
			InputStream is = am.open(fileName);
			StringBuilder html = new StringBuilder();
			BufferedReader in = new BufferedReader(new InputStreamReader(is,"UTF-8"));
			String line;
			while ((line = in.readLine()) != null) html.append(line +"\n");
			in.close();
			return html.toString();
		} catch (IOException e) {			
			e.printStackTrace();
		}					
		// Reached only after an IOException.
		return "";
	}

	public static String readTextFromFile(File file) {
		if (!file.exists()) {
			return "";
		}
		// Set only after the whole file is read, so an error midway returns "".
		String text = "";
		BufferedReader br;
		try {
			br = new BufferedReader(new FileReader(file));
			StringBuilder text1 = new StringBuilder();
			String line;
			while ((line = br.readLine()) != null) {
				text1.append(line + "\n");
			}		
			// Only shrinks the buffer; the text is unchanged.
			text1.trimToSize();
			text = text1.toString();
			br.close();
		} catch (FileNotFoundException e) {			
			e.printStackTrace();
		} catch (IOException e) {			
			e.printStackTrace();
		}

		return text;
	}

}

/*
 * Loads surname and given-name lists once, on first use of the class, from the JSON array in
 * json/name.json. getRandomName pairs one random entry from each list, so both lists need at least
 * one entry.
 */
package com.galdalia.flyisland.myutils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class NameUtils {
	static ArrayList<String> surnames = new ArrayList<String>();
	static ArrayList<String> names= new ArrayList<String>();
	static{
		FileHandle file = Gdx.files.internal("json/name.json");
		JSONTokener jsonTokener = new JSONTokener(file.readString());
		try {
			JSONArray jsons = (JSONArray)jsonTokener.nextValue();
			for(int i = 0;i<jsons.length();i++){
				JSONObject aRow = jsons.getJSONObject(i);
				// getString throws when a row has no surname, which is caught below and stops
				// loading at that row; optString gives an empty name instead, and blank values of
				// either kind are skipped.
				String surname = aRow.getString("surname");
				String name = aRow.optString("name");
				if(!surname.trim().equals("")){
					surnames.add(surname);
				}
				if(!name.trim().equals("")){
					names.add(name);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public static String getRandomName(){
		return surnames.get(MathUtils.random(0, surnames.size()-1))+"·"+names.get(MathUtils.random(0, names.size()-1));
	}
}

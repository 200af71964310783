package unnamed;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

import org.json.JSONObject;

public class GsonUtil {
	private GsonUtil(){}
	
	/**
	 * Every create call overwrites this shared field, but instances already returned stay
	 * independent.
	 */
	private static Gson gson;
	
	/**
	 *  This will create a default Gson instance with a date format
	 */
	public static Gson createDefaultGson(){
		// "Z" writes the numeric zone offset, such as +0800; createGsonExcluding uses the same
		// pattern.
		gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss Z").create();
		return gson;
	}
	
	/**
	 * This will create a Gson instance for a Date
	 */
	public static Gson createDateGson(){
		GsonBuilder gsonBuilder = new GsonBuilder();
		// Dates are read as epoch milliseconds by DateDeserializer, not by the text pattern above.
		gsonBuilder.registerTypeAdapter(Date.class, new DateDeserializer()); 
		gson = gsonBuilder.create();
		return gson;
	}
	
	/**
	 * This will create a Gson instance that skips the given field names
	 */
	public static Gson createGsonExcluding(String[] excludeFieldNames){
		// Returns a new instance without touching the shared field. Names match fields in any
		// class, so nested objects lose those fields too.
		return new GsonBuilder().setExclusionStrategies(
				new FieldNameExclusion(excludeFieldNames))
				.setDateFormat("yyyy-MM-dd HH:mm:ss Z").create();
	}
	
	public static class FieldNameExclusion implements ExclusionStrategy{
		String[] excludedFields;
		
		public FieldNameExclusion(String[] excludedFields) { 
			this.excludedFields = excludedFields; 
		}

		@Override
		public boolean shouldSkipClass(Class<?> clazz) {
			return false;
		}

		@Override
		public boolean shouldSkipField(FieldAttributes fieldAttr) {
			boolean toReturn = false;
			// A null array, or a null entry inside it, throws NullPointerException here.
			for(String field : excludedFields){
				if(field.equals(fieldAttr.getName())){
					toReturn = true;
					break;
				}
			}
			
			return toReturn;
		}
	}

	/**
	 * This will parse out a Json object inside a Json object
	 */
	public static JSONObject parseJsonField(JSONObject jsonObject, String fieldName){
		// Returns null when the field's text does not parse as a JSON object; the exception is
		// printed and swallowed.
		String jsonString;
		JSONObject obj = null;
		try {
			jsonString = jsonObject.optString(fieldName);
			obj = new JSONObject(jsonString);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} 

		return obj;
	}
	
}

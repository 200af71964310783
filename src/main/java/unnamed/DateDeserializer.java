/*
 * Converts a JSON number of milliseconds since the epoch into a Date for Gson. The target type and
 * the context are ignored.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;

final class DateDeserializer implements JsonDeserializer{

	@Override
	public Object deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException {
		return parseDate(json,typeOfT,context);
        
	}

	@SuppressLint("SimpleDateFormat")
	public Date parseDate(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
	    // 使用具有当前语言环境规则的给定模式构造一个 SimpleDateFormat。
		SimpleDateFormat format = null; 
		Date date = null;
		try{
			 format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
			 // A non-primitive or non-numeric element throws here; the catch prints the message
			 // and the method returns null. For example, 0 yields midnight on 1 January 1970 UTC.
			 long timeLong = json.getAsJsonPrimitive().getAsLong(); 
			 date = new Date(timeLong);
			 System.currentTimeMillis();
			 System.out.println("data = "+date);
		}catch(Exception e){
			System.out.println(e.getMessage());
		}
 
		return date;
	}
}

/*
 * Captures ArrayList<TbContactGroup> as a Gson Type, which JoinGroupCallback uses to parse the
 * contactGroups array.
 */
package unnamed;

import com.cyvodex.ruyi.patient.domain.TbContactGroup;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ContactGroupListType3 extends TypeToken<ArrayList<TbContactGroup>>
{
	// 通过子类拿到一个type，可以防止泛型擦除
}

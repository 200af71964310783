/*
 * Gson type token for ArrayList<Praise>, used by DoctorClinicLoader.parseDoctorInfo to decode the
 * praise list; it only holds its owning loader.
 */
package unnamed;

import com.cyvodex.ruyi.model.Praise;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * <dl>
 * <dt>PraiseListType</dt>
 * <dd>Description: 对点赞支持列表</dd>
 * </dl>
 */
class PraiseListType extends TypeToken<ArrayList<Praise>> {
    final DoctorClinicLoader owner;

    PraiseListType(DoctorClinicLoader owner) {
        super();
        this.owner = owner;
    }
}

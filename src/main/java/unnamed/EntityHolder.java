/*
 * Keeps an MMEntity together with an EntityHelper that is bound to it once, in the constructor;
 * both references are final.
 */
package unnamed;

import com.alimama.mobile.csdk.umupdate.models.MMEntity;

public class EntityHolder {

    private final EntityHelper helper;
    private final MMEntity entity;

    public EntityHolder(MMEntity entity) {
        this.entity = entity;
        helper = new EntityHelper();
        helper.bindEntity(entity);
    }

    public EntityHelper getHelper() {
        return helper;
    }

    public MMEntity getEntity() {
        return entity;
    }
}

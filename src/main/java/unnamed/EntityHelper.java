/*
 * A null bind leaves the field empty, so the first non-null entity passed in is the one kept.
 */
package unnamed;

import com.alimama.mobile.csdk.umupdate.models.MMEntity;

/**
 * Holds the ad entity bound to it. Only the first bind counts.
 */
public class EntityHelper {

    private MMEntity entity;

    public void bindEntity(MMEntity entity) {
        if (this.entity == null) {
            this.entity = entity;
        }
    }
}

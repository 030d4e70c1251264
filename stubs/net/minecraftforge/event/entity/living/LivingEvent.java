// Stand-in for Forge's LivingEvent: an event about one living entity.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.fml.common.eventhandler.Event;

public class LivingEvent extends Event {
    private final EntityLivingBase entityLiving;

    public LivingEvent(EntityLivingBase entity) {
        entityLiving = entity;
    }

    public Entity getEntity() {
        return entityLiving;
    }

    public EntityLivingBase getEntityLiving() {
        return entityLiving;
    }

    /** Posted each tick as the entity updates. */
    public static class LivingUpdateEvent extends LivingEvent {
        public LivingUpdateEvent(EntityLivingBase entity) {
            super(entity);
        }
    }
}

// Stand-in for Minecraft's EntityLivingBase: health, last damage and attributes, no AI.
package net.minecraft.entity;

import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

public class EntityLivingBase extends Entity {
    public int hurtTime;
    /** Stand-in for the knockback enchantment of what the entity holds; the host sets it. */
    public int knockbackLevel;
    private float health = 20.0F;
    private DamageSource lastDamageSource;

    public EntityLivingBase(World world) {
        super(world);
    }

    public float getHealth() {
        return health;
    }

    public DamageSource getLastDamageSource() {
        return lastDamageSource;
    }

    public boolean attackEntityFrom(DamageSource source, float amount) {
        health -= amount;
        lastDamageSource = source;
        return true;
    }

    public IAttributeInstance getEntityAttribute(IAttribute attribute) {
        return new IAttributeInstance(attribute);
    }
}

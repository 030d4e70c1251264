// Stand-in for Minecraft's DamageSource: only whether the damage is an explosion.
package net.minecraft.util;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;

public class DamageSource {
    private final boolean explosion;

    private DamageSource(boolean explosion) {
        this.explosion = explosion;
    }

    /**
     * Drops the mob, which Minecraft's source keeps as the attacker.
     */
    public static DamageSource causeMobDamage(EntityLivingBase mob) {
        return new DamageSource(false);
    }

    public static DamageSource causePlayerDamage(EntityPlayer player) {
        return new DamageSource(false);
    }

    public static DamageSource causeExplosionDamage(EntityLivingBase entity) {
        return new DamageSource(true);
    }

    public boolean isExplosion() {
        return explosion;
    }
}

// Stand-in for Minecraft's EnchantmentHelper: the knockback level is the one the host set on the entity.
package net.minecraft.enchantment;

import net.minecraft.entity.EntityLivingBase;

public class EnchantmentHelper {
    public static int getKnockbackModifier(EntityLivingBase entity) {
        return entity.knockbackLevel;
    }
}

// Stand-in for Minecraft's SharedMonsterAttributes: the one attribute the mod reads.
package net.minecraft.entity;

import net.minecraft.entity.ai.attributes.IAttribute;

public class SharedMonsterAttributes {
    public static final IAttribute KNOCKBACK_RESISTANCE = new IAttribute(0.0);
}

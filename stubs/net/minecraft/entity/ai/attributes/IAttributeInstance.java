// Stand-in for Minecraft's IAttributeInstance: an entity's value of one attribute, no modifiers.
package net.minecraft.entity.ai.attributes;

public class IAttributeInstance {
    private final double value;

    public IAttributeInstance(IAttribute attribute) {
        value = attribute.getDefaultValue();
    }

    public double getAttributeValue() {
        return value;
    }
}

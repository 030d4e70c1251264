// Stand-in for Minecraft's Entity: the state the mod reads and writes, no physics or movement.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.world.World;

public abstract class Entity {
    public World world;
    public double posX;
    public double posY;
    public double posZ;
    public double prevPosX;
    public double prevPosY;
    public double prevPosZ;
    public double lastTickPosX;
    public double lastTickPosY;
    public double lastTickPosZ;
    public double motionX;
    public double motionY;
    public double motionZ;
    public float width = 0.6F;
    public float height = 1.8F;
    public boolean collidedHorizontally;
    public boolean collidedVertically;
    public int hurtResistantTime;
    private final UUID entityUniqueID = UUID.randomUUID();
    private String customName = "";
    private Entity ridingEntity;

    public Entity(World world) {
        this.world = world;
    }

    public UUID getUniqueID() {
        return entityUniqueID;
    }

    public void setCustomNameTag(String name) {
        customName = name;
    }

    public String getName() {
        return customName.isEmpty() ? getClass().getSimpleName() : customName;
    }

    public void startRiding(Entity mount) {
        ridingEntity = mount;
    }

    /** The entity at the bottom of the stack this one rides, or itself when it rides nothing. */
    public Entity getLowestRidingEntity() {
        Entity lowest = this;
        while (lowest.ridingEntity != null) {
            lowest = lowest.ridingEntity;
        }
        return lowest;
    }
}

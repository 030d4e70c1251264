// Stand-in for Minecraft's EnumParticleTypes: only the particle type the mod spawns, with its id.
package net.minecraft.util;

public enum EnumParticleTypes {
    DRIP_LAVA(19);

    private final int particleID;

    EnumParticleTypes(int particleID) {
        this.particleID = particleID;
    }

    /** The type with this id, or null when there is none. */
    public static EnumParticleTypes getParticleFromId(int particleId) {
        for (EnumParticleTypes type : values()) {
            if (type.particleID == particleId) return type;
        }
        return null;
    }
}

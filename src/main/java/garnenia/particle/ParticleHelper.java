package garnenia.particle;

import java.awt.Color;

import net.minecraft.util.EnumParticleTypes;
import net.minecraft.world.World;

public final class ParticleHelper {
    /** Beam length in blocks at size 1.0. */
    private static final double BEAM_LENGTH = 6.0;
    /** Distance between two particles of a beam. */
    private static final double STEP = 0.5;

    /**
     * Static helpers only; not instantiated.
     */
    private ParticleHelper() {}

    /**
     * Spawns eight straight beams of particles from (x, y, z), one towards each corner of a cube,
     * so they radiate up, down and all around. The colour, such as "#FF4500", goes in the speed
     * arguments as red, green and blue in 0..1, as tintable particles take it; size scales the
     * beams' length.
     */
    public static void spawnDragonDeathBeams(World world, double x, double y, double z, String colour, int particleType, float size) {
        final EnumParticleTypes type = EnumParticleTypes.getParticleFromId(particleType);
        if (type == null) return;
        final Color rgb = Color.decode(colour);
        final double red = rgb.getRed() / 255.0;
        final double green = rgb.getGreen() / 255.0;
        final double blue = rgb.getBlue() / 255.0;
        // Every beam gets at least one particle, however small the explosion.
        final long count = Math.max(1, Math.round(BEAM_LENGTH * size / STEP));
        // Unit vector towards a cube corner: each axis ±1 / √3.
        final double unit = 1.0 / Math.sqrt(3.0);
        for (int beam = 0; beam < 8; beam++) {
            final double dx = (beam & 1) == 0 ? unit : -unit;
            final double dy = (beam & 2) == 0 ? unit : -unit;
            final double dz = (beam & 4) == 0 ? unit : -unit;
            for (long i = 1; i <= count; i++) {
                final double d = i * STEP;
                world.spawnParticle(type, x + dx * d, y + dy * d, z + dz * d, red, green, blue);
            }
        }
    }
}

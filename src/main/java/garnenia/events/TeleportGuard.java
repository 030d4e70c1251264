package garnenia.events;

import net.minecraft.entity.Entity;

/**
 * Guard against treating sudden position jumps (teleports, corrections) as movement.
 * The distance moved in a tick is compared against the momentum at the start of the
 * tick: a jump well beyond that momentum is not counted as movement.
 */
public final class TeleportGuard {
    /** Factor applied to the starting momentum when deciding what distance is plausible. */
    public static final double MOTION_MULT = 1.5;
    /** Extra distance allowed on top of the scaled momentum. */
    public static final double EXTRA_BLOCKS = 4.0;
    /** Starting motion is not known (first tick, or data pruned) — treated as a teleport. */
    public static final double UNKNOWN = -1.0;

    /**
     * Static helpers only; not instantiated.
     */
    private TeleportGuard() {}

    /** Momentum of the lowest entity this one rides on (itself if not riding). */
    public static double motionOf(Entity entity) {
        // A rider's own motion stays near zero while its mount moves it, so the bottom mount's
        // motion is used.
        Entity mover = entity.getLowestRidingEntity();
        double mx = mover.motionX;
        double my = mover.motionY;
        double mz = mover.motionZ;
        return Math.sqrt(mx * mx + my * my + mz * mz);
    }

    /**
     * @param displacement distance moved this tick
     * @param motionAtStart momentum when this tick started, or {@link #UNKNOWN}
     * @return true if the jump cannot plausibly be self-propelled movement
     */
    public static boolean isTeleport(double displacement, double motionAtStart) {
        // Any negative value, including UNKNOWN, counts as a teleport, so the first tick after
        // tracking starts never counts as movement.
        if (motionAtStart < 0) return true;
        // Example: momentum 2 blocks per tick allows 2 × 1.5 + 4 = 7 blocks; from rest, any move
        // over 4 blocks is treated as a teleport.
        return displacement > motionAtStart * MOTION_MULT + EXTRA_BLOCKS;
    }
}

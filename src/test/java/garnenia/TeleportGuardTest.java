/*
 * Checks TeleportGuard's test for a jump too large for an entity's momentum, and how a rider's
 * momentum is found. The first test uses plain numbers, and the second builds a three-deep riding
 * stack of stub entities.
 */
package garnenia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

import garnenia.events.TeleportGuard;

class TeleportGuardTest {
    @Test
    void unknownOrNegativeMomentumIsATeleportAndTheBoundIsOneAndAHalfMomentumPlusFour() {
        assertTrue(TeleportGuard.isTeleport(0, TeleportGuard.UNKNOWN));
        assertTrue(TeleportGuard.isTeleport(0, -0.5));
        // The bound is 1.5 × 2 + 4 = 7; a distance of exactly 7 passes, and 7.001 is too far.
        assertFalse(TeleportGuard.isTeleport(7.0, 2.0));
        assertTrue(TeleportGuard.isTeleport(7.001, 2.0));
    }

    @Test
    void aRidersMomentumIsItsBottomMounts() {
        final World world = new World(false);
        final EntityLivingBase rider = new EntityLivingBase(world);
        final EntityLivingBase mount = new EntityLivingBase(world);
        final EntityLivingBase bottom = new EntityLivingBase(world);
        rider.startRiding(mount);
        mount.startRiding(bottom);
        rider.motionX = 0.1;
        mount.motionX = 0.2;
        bottom.motionX = 3.0;
        bottom.motionZ = 4.0;

        // Only the bottom mount counts: √(3² + 4²) = 5, and the rider's and mount's own motion is
        // ignored.
        assertEquals(5.0, TeleportGuard.motionOf(rider), 1e-9);
    }
}

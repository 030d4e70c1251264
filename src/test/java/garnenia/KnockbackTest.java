/*
 * Checks the knockback added for a fast attacker by ticking it through Example and posting
 * LivingKnockBackEvent with ModTest's knockBack. Each test sets the multiplier it does not expect
 * to 7 so that using the wrong one shows. The expected value is base plus horizontal blocks per
 * tick times the multiplier.
 */
package garnenia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.DamageSource;

import garnenia.example.Example;

class KnockbackTest extends ModTest {
    @Test
    void mobAttackerAddsItsHorizontalSpeedTimesTheMobMultiplier() {
        ModConfig.dyncKB.kbSpeedMultMob = 3.0;
        ModConfig.dyncKB.kbSpeedMultPlayer = 7.0;
        final EntityLivingBase mob = new EntityLivingBase(server);
        // A tick at rest first, so the next tick has a baseline.
        Example.tickMob(mob, 0, 0, 0, false);
        // Horizontal 0.5 blocks per tick; the fall does not count.
        Example.tickMob(mob, 0.3, -1.0, 0.4, false);

        // √(0.3² + 0.4²) = 0.5, so 0.4 + 0.5 × 3 = 1.9.
        assertEquals(BASE_KNOCKBACK + 0.5 * 3.0, knockBack(new EntityLivingBase(server), mob), 1e-5);
    }

    @Test
    void playerAttackerAddsItsServerTickSpeedTimesThePlayerMultiplier() {
        ModConfig.dyncKB.kbSpeedMultMob = 7.0;
        ModConfig.dyncKB.kbSpeedMultPlayer = 3.0;
        final EntityPlayer player = new EntityPlayer(server);
        // One tick is enough for a player: its speed comes from the momentum it has at START.
        Example.tickPlayer(player, 0.3, 0, 0.4, false);

        assertEquals(BASE_KNOCKBACK + 0.5 * 3.0, knockBack(new EntityLivingBase(server), player), 1e-5);
    }

    @Test
    void knockbackIsLeftAloneAfterAnExplosionForAnUnknownAttackerAndWhenOff() {
        final EntityLivingBase mob = new EntityLivingBase(server);
        Example.tickMob(mob, 0, 0, 0, false);
        Example.tickMob(mob, 0.5, 0, 0, false);
        final EntityLivingBase hit = new EntityLivingBase(server);
        hit.attackEntityFrom(DamageSource.causeMobDamage(mob), 1.0F);
        assertTrue(knockBack(hit, mob) > BASE_KNOCKBACK);

        final EntityLivingBase blasted = new EntityLivingBase(server);
        blasted.attackEntityFrom(DamageSource.causeExplosionDamage(mob), 1.0F);
        // Explosion damage as the target's last damage leaves knockback at base.
        assertEquals(BASE_KNOCKBACK, knockBack(blasted, mob));
        assertEquals(BASE_KNOCKBACK, knockBack(hit, null));
        // An attacker that never ticked has no speed on record.
        assertEquals(BASE_KNOCKBACK, knockBack(hit, new EntityLivingBase(server)));
        ModConfig.dyncKB.DynamicKB = false;
        // With DynamicKB off, even a recorded speed adds nothing.
        assertEquals(BASE_KNOCKBACK, knockBack(hit, mob));
    }
}

/*
 * Checks collision explosions by driving stub entities through Example's tick helpers and
 * ModTest's runIntoWall, then reading the explosions and particles each stub world recorded. Tests
 * change ModConfig freely because ModTest restores it after each one. Expected strengths follow
 * one rule: 1 plus held ticks / 500 × 10 plus blocks per second / 100 × 5, times explosionMulti
 * and, for mobs, a size factor. A mob needs three ticks where a player needs two, since a mob's
 * first tick only sets its baseline.
 */
package garnenia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;

import garnenia.example.Example;

class CollisionTest extends ModTest {
    @Test
    void fastMobHittingABlockExplodesOnceWithItsSpeedStreakAndSize() {
        ModConfig.entityConfig.explosionMulti = 2.0;
        final EntityLivingBase mob = new EntityLivingBase(server);
        // Hitbox 1.2 × 3.6 is four times 1.08: size factor 2.
        mob.width = 1.2F;
        mob.height = 3.6F;
        runIntoWall(mob);

        // Only the third tick of runIntoWall collides, so exactly one explosion is expected,
        // credited to the mob.
        assertEquals(1, server.explosions.size());
        assertSame(mob, server.explosions.get(0).exploder);
        // (1 + 2 held ticks / 500 × 10 + 12 blocks per second / 100 × 5) × 2 × 2
        assertEquals(6.56, server.explosions.get(0).strength, 1e-4);
        // The mob is expected to take twice the strength as damage: 20 − 13.12 leaves 6.88.
        assertEquals(20.0 - 6.56 * 2, mob.getHealth(), 1e-4);
        // The collision is expected to stop the mob along x.
        assertEquals(0.0, mob.motionX);
    }

    @Test
    void fastPlayerHittingABlockExplodesWithItsSpeedAndStreak() {
        ModConfig.playerConfig.explosionMulti = 2.0;
        final EntityPlayer player = new EntityPlayer(server);
        // 0.6 blocks per tick in 3D, partly falling.
        Example.tickPlayer(player, 0.36, -0.48, 0, false);
        // Only this second tick collides; the first gives the player its held tick.
        Example.tickPlayer(player, 0.36, -0.48, 0, true);

        assertEquals(1, server.explosions.size());
        // 12 blocks per second gives 0.6, and there is no size factor for players: 1.64 × 2 =
        // 3.28.
        assertEquals((1 + 2 / 500.0 * 10 + 0.6) * 2, server.explosions.get(0).strength, 1e-4);
    }

    @Test
    void particlesGoIntoTheClientWorldOnlyAbovePowerShownAndNeverOnADedicatedServer() {
        // Each explosion below has power 1.64.
        runIntoWall(new EntityLivingBase(server));
        // The default showExplosion of 2.0 is above 1.64, so nothing is spawned.
        assertTrue(client.particles.isEmpty());

        ModConfig.showExplosion = 1.5;
        runIntoWall(new EntityLivingBase(server));
        assertFalse(client.particles.isEmpty());
        // Particles are expected only in the client world that ModTest puts in Minecraft.
        assertTrue(server.particles.isEmpty());
        final World.SpawnedParticle particle = client.particles.get(0);
        // "#FF4500" as red, green and blue.
        assertEquals(1.0, particle.xSpeed, 1e-9);
        assertEquals(69 / 255.0, particle.ySpeed, 1e-9);
        assertEquals(0.0, particle.zSpeed, 1e-9);

        // A dedicated server has no client to show them, and still explodes.
        FMLCommonHandler.instance().side = Side.SERVER;
        client.particles.clear();
        runIntoWall(new EntityLivingBase(server));
        runIntoWall(new EntityPlayer(server));
        // Two explosions from before the switch plus these two make four.
        assertEquals(4, server.explosions.size());
        assertTrue(client.particles.isEmpty());
    }

    @Test
    void noExplosionWithoutSpeedFromABaselineOfTheTickBeforeAndACollision() {
        // The world-time bump means the first update is not the tick before the second, so there
        // is no baseline and no speed is recorded.
        final EntityLivingBase skipped = new EntityLivingBase(server);
        Example.tickMob(skipped, 0.6, 0, 0, false);
        server.setTotalWorldTime(server.getTotalWorldTime() + 1);
        Example.tickMob(skipped, 0.6, 0, 0, true);
        assertEquals(BASE_KNOCKBACK, knockBack(new EntityLivingBase(server), skipped));

        // Fast, but it never collides.
        final EntityLivingBase noWall = new EntityLivingBase(server);
        for (int tick = 0; tick < 3; tick++) {
            Example.tickMob(noWall, 0.6, 0, 0, false);
        }
        // 0.4 blocks per tick is 8 blocks per second, below the threshold of 10.
        final EntityLivingBase slow = new EntityLivingBase(server);
        Example.tickMob(slow, 0.4, 0, 0, false);
        Example.tickMob(slow, 0.4, 0, 0, true);

        // A player END whose START ran in an earlier tick has no baseline.
        final EntityPlayer player = new EntityPlayer(server);
        Example.tickPlayer(player, 0.6, 0, 0, false);
        server.setTotalWorldTime(server.getTotalWorldTime() + 1);
        player.collidedHorizontally = true;
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));

        assertTrue(server.explosions.isEmpty());
        assertTrue(client.explosions.isEmpty());
    }

    @Test
    void heldStreakResetsOnASlowTick() {
        final EntityLivingBase mob = new EntityLivingBase(server);
        Example.tickMob(mob, 0.6, 0, 0, false);
        Example.tickMob(mob, 0.6, 0, 0, false);
        Example.tickMob(mob, 0.6, 0, 0, false);
        Example.tickMob(mob, 0.1, 0, 0, false);
        // The slow 0.1 tick resets the streak, so only one held tick counts: 1 + 0.02 + 0.6 =
        // 1.62.
        Example.tickMob(mob, 0.6, 0, 0, true);

        assertEquals(1 + 1 / 500.0 * 10 + 0.6, server.explosions.get(0).strength, 1e-4);
    }

    @Test
    void switchesAndSidesKeepTheHandlersOut() {
        // Both switches off should keep mobs and players from exploding.
        ModConfig.entityConfig.affectEntities = false;
        ModConfig.playerConfig.affectEntities = false;
        runIntoWall(new EntityLivingBase(server));
        runIntoWall(new EntityPlayer(server));
        assertTrue(server.explosions.isEmpty());
        assertTrue(client.explosions.isEmpty());

        ModConfig.entityConfig.affectEntities = true;
        ModConfig.playerConfig.affectEntities = true;
        // A player's living update never goes through the mob handler.
        runIntoWall((EntityLivingBase) new EntityPlayer(server));
        // A client-side player tick is ignored by the player handler and the knockback.
        final EntityPlayer clientPlayer = new EntityPlayer(client);
        runIntoWall(clientPlayer);
        // A mob's update on the client is ignored.
        runIntoWall(new EntityLivingBase(client));

        assertTrue(server.explosions.isEmpty());
        assertTrue(client.explosions.isEmpty());
        // The client-side ticks recorded no speed, so this knockback stays at base.
        assertEquals(BASE_KNOCKBACK, knockBack(new EntityLivingBase(server), clientPlayer));
    }
}

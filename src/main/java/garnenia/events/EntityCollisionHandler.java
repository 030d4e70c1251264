/*
 * Makes fast non-player living entities explode when they hit something. Each server living update
 * measures the 3D distance the entity moved in its last tick and discards teleports through
 * TeleportGuard. It also counts consecutive ticks spent above the configured blocks-per-second
 * threshold. When an entity over the threshold has collided horizontally or vertically,
 * createExplosion stops it and sizes an explosion from its speed, that tick count and its hitbox.
 * It then damages the entity and may show particles and debug text. State is kept per UUID in a
 * map pruned of entries idle for over a minute.
 */
package garnenia.events;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import garnenia.ModConfig;
import garnenia.NoitaKineticExplosion;
import garnenia.particle.ParticleHelper;

@Mod.EventBusSubscriber
public class EntityCollisionHandler {
    private static class EntityData {
        double entitySpeed = 0;
        double entityBlockPerSec = 0;
        double entitySpeedHeldFor = 0;
        double entityHitBoxSize = 0;
        long lastUpdated = 0;
        double prevMotion = TeleportGuard.UNKNOWN;
        long prevMotionTick = Long.MIN_VALUE;
    }

    private static final Map<UUID, EntityData> entityData = new ConcurrentHashMap<>();
    private static final long STALE_AFTER_MS = 60_000;
    private static final long PRUNE_EVERY_MS = 30_000;
    private static long lastPrune = 0;

    @SubscribeEvent
    public void onTick(LivingEvent.LivingUpdateEvent event) {
        if (event.getEntity() == null) {
            return;
        }
        if (event.getEntity().world.isRemote) return;
        if (!ModConfig.entityConfig.affectEntities) return; // Only run if fast entities should explode

        if (!(event.getEntity() instanceof EntityLivingBase)) return;
        // Players are left to the player-tick collision handler.
        if (event.getEntity() instanceof EntityPlayer) return; // Not a player

        // Get entity position this tick, and last tick
        EntityLivingBase entity = event.getEntityLiving();
        long now = System.currentTimeMillis();

        pruneStale(now);

        // Movement in X, Y and Z direction
        double dx = entity.posX - entity.prevPosX;
        double dy = entity.posY - entity.prevPosY;
        double dz = entity.posZ - entity.prevPosZ;

        // Read (or create) this entity's map slot once.
        EntityData data = entityData.computeIfAbsent(entity.getUniqueID(), k -> new EntityData());
        data.lastUpdated = now;

        long worldTick = entity.world.getTotalWorldTime();
        // Uses the same one-tick baseline as the knockback handler: a missing or stale previous
        // motion becomes UNKNOWN, and the tick counts as a teleport.
        double baseline = (data.prevMotionTick == worldTick - 1L) ? data.prevMotion : TeleportGuard.UNKNOWN;
        data.prevMotion = TeleportGuard.motionOf(entity);
        data.prevMotionTick = worldTick;

        double displacement = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // A teleported tick clears the speed and the held counter and skips the explosion check,
        // so a jump can never trigger a blast or carry a streak across it.
        if (TeleportGuard.isTeleport(displacement, baseline)) {
            data.entitySpeed = 0;
            data.entityBlockPerSec = 0;
            data.entitySpeedHeldFor = 0;
            return;
        }
        // Movement since last tick, moved over total distance one can imagine as a line between 3D space positions
        data.entitySpeed = displacement;
        data.entityBlockPerSec = data.entitySpeed * 20;

        double entitySize = entity.width * entity.height;
        // Hitbox factor is the square root of width × height divided by 1.08; a 2 by 2.16 hitbox
        // gives 4.32 / 1.08 = 4, so a factor of 2.
        data.entityHitBoxSize = Math.sqrt(entitySize / 1.08);

        // Counts consecutive ticks strictly above the threshold; a single tick at or below the
        // threshold resets the count to 0.
        if (data.entityBlockPerSec > ModConfig.entityConfig.blockSpeedThreshold) {
            data.entitySpeedHeldFor += 1;
        } else {
            data.entitySpeedHeldFor = 0;
        }

        // The speed test and the collision must both hold on the same tick.
        if (data.entityBlockPerSec > ModConfig.entityConfig.blockSpeedThreshold && (entity.collidedHorizontally || entity.collidedVertically)) {
            createExplosion(entity, data);
        }
    }

    private static void pruneStale(long now) {
        if (now - lastPrune < PRUNE_EVERY_MS) return;
        lastPrune = now;
        entityData.values().removeIf(d -> now - d.lastUpdated > STALE_AFTER_MS);
    }

    // Calculate explosion power
    void createExplosion(EntityLivingBase entity, EntityData data) {
        // Reset entity
        entity.motionY = 0;
        // Zeroing motion stops the entity on the spot. Clearing hurtTime and hurtResistantTime
        // removes recent-hit immunity, so the self-damage below is not absorbed.
        entity.motionX = 0;
        entity.motionZ = 0;
        entity.hurtTime = 0;
        entity.hurtResistantTime = 0;

        // Calculate explosion power based on speed and speed held for
        double bpsMulti = data.entityBlockPerSec / 100 * ModConfig.entityConfig.blockPerSecMulti;
        double speedHeldMulti = data.entitySpeedHeldFor / 500 * ModConfig.entityConfig.speedHeldMulti;
        double entitySizeMulti = data.entityHitBoxSize * ModConfig.entityConfig.entitySizeMulti;
        // Example with minExplosion 1, all multipliers 1 and a hitbox factor of 1: 30 blocks per
        // second held for 10 ticks gives (1 + 10/500 + 30/100) × 1 × 1 = 1.32.
        double explosionPower = (ModConfig.entityConfig.minExplosion + speedHeldMulti + bpsMulti) * ModConfig.entityConfig.explosionMulti * entitySizeMulti;

        // Boom
        entity.world.createExplosion(entity, entity.posX, entity.posY, entity.posZ, (float) explosionPower, true);
        // The entity takes power × size factor as explosion damage, so the size factor scales its
        // own damage twice.
        entity.attackEntityFrom(DamageSource.causeExplosionDamage(entity), (float) (explosionPower * entitySizeMulti));

        // Particles, only in a game with a client; a dedicated server strips spawnParticle.
        if (explosionPower > ModConfig.showExplosion && FMLCommonHandler.instance().getSide() == Side.CLIENT) {
            spawnParticle(entity, explosionPower);
        }

        // Debug mode
        if (ModConfig.debug) {
            // Debug text goes to every player in the entity's world and shows the inputs and each
            // term of the power.
            for (EntityPlayer p : entity.world.playerEntities) {
                p.sendMessage(new TextComponentString(NoitaKineticExplosion.prefix + String.format("%s\nBlockSpeed:%.1f -- SpeedHeld:%.1f -- HitboxSize:%.1f\n+Speed:%.1f -- +SpeedHeld:%.1f -- *EntitySize:%.1fx\nExplosionPower:%.1f", entity.getName(), data.entityBlockPerSec, data.entitySpeedHeldFor, data.entityHitBoxSize, bpsMulti, speedHeldMulti, entitySizeMulti, explosionPower)));
            }
        }
    }


    @SideOnly(Side.CLIENT)
    public void spawnParticle(EntityLivingBase entity, double size) {
        // Get the Minecraft world
        World world = Minecraft.getMinecraft().world;
        // No particles are spawned when the client has no loaded world.
        if (world != null) {
            // Pass position and particle details to ParticleHelper
            ParticleHelper.spawnDragonDeathBeams(
                    world,
                    // Position (x, y, z)
                    entity.posX, entity.posY, entity.posZ,
                    // Particle details
                    "#FF4500", // Red
                    19, // Particle type: 19 for Dragon Death Beams
                    (float) size / 10.0F // Scaled from explosion power
            );
        }

    }
}

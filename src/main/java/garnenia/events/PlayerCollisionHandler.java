package garnenia.events;

import java.util.HashMap;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import garnenia.ModConfig;
import garnenia.NoitaKineticExplosion;
import garnenia.particle.ParticleHelper;

@Mod.EventBusSubscriber
public class PlayerCollisionHandler {
    /**
     * Per-player state, written only from the server player tick.
     */
    private static class EntityData {
        double entitySpeed = 0;
        double entityBlockPerSec = 0;
        double entitySpeedHeldFor = 0;
        double motionAtStart = TeleportGuard.UNKNOWN;
        long motionTick = Long.MIN_VALUE;
        long lastUpdated = 0;
    }

    /**
     * A plain HashMap, touched only from the server player tick.
     */
    private static final HashMap<UUID, EntityData> entityData = new HashMap<>();
    private static final long STALE_AFTER_MS = 60_000;
    private static final long PRUNE_EVERY_MS = 30_000;
    private static long lastPrune = 0;

    @SubscribeEvent
    public void onTick(TickEvent.PlayerTickEvent event) {
        // The server's view of the player, so the explosion happens in the server's world.
        if (event.side != Side.SERVER) return;
        if (!ModConfig.playerConfig.affectEntities) return; // Only run if fast players should explode

        // Get entity position this tick, and last tick
        EntityPlayer entity = event.player;
        long now = System.currentTimeMillis();
        pruneStale(now);
        EntityData data = entityData.computeIfAbsent(entity.getUniqueID(), k -> new EntityData());
        data.lastUpdated = now;
        long worldTick = entity.world.getTotalWorldTime();

        // START records momentum before the move; END measures the move against it.
        if (event.phase == TickEvent.Phase.START) {
            data.motionAtStart = TeleportGuard.motionOf(entity);
            data.motionTick = worldTick;
            return;
        }

        // Movement in X, Y and Z direction
        double dx = entity.posX - entity.lastTickPosX;
        double dy = entity.posY - entity.lastTickPosY;
        double dz = entity.posZ - entity.lastTickPosZ;

        // Full 3D distance, so falls count toward speed.
        double displacement = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // The baseline is valid only if START ran in this same world tick.
        double baseline = (data.motionTick == worldTick) ? data.motionAtStart : TeleportGuard.UNKNOWN;
        // A jump clears all speed state and skips the collision check, so a teleport never causes
        // an explosion.
        if (TeleportGuard.isTeleport(displacement, baseline)) {
            data.entitySpeed = 0;
            data.entityBlockPerSec = 0;
            data.entitySpeedHeldFor = 0;
            return;
        }

        // Movement since last tick, moved over total distance one can imagine as a line between 3D space positions
        data.entitySpeed = displacement;
        data.entityBlockPerSec = data.entitySpeed * 20;

        // Consecutive ticks above the threshold; the first slower tick resets the count.
        if (data.entityBlockPerSec > ModConfig.playerConfig.blockSpeedThreshold) {
            data.entitySpeedHeldFor += 1;
        } else {
            data.entitySpeedHeldFor = 0;
        }

        // Explode if collided horizontally or vertically and speed exceeds threshold
        if (data.entityBlockPerSec > ModConfig.playerConfig.blockSpeedThreshold && (entity.collidedHorizontally || entity.collidedVertically)) {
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
        // Calculate explosion power based on speed and speed held for
        double bpsMulti = data.entityBlockPerSec / 100 * ModConfig.playerConfig.blockPerSecMulti;
        double speedHeldMulti = data.entitySpeedHeldFor / 500 * ModConfig.playerConfig.speedHeldMulti;
        double explosionPower = (ModConfig.playerConfig.minExplosion + speedHeldMulti + bpsMulti) * ModConfig.playerConfig.explosionMulti;

        entity.world.createExplosion(entity, entity.posX, entity.posY, entity.posZ, (float) explosionPower, true);

        // Particles appear only above the configured power threshold, and only in a game with a
        // client; a dedicated server strips spawnParticle.
        if (explosionPower > ModConfig.showExplosion && FMLCommonHandler.instance().getSide() == Side.CLIENT) {
            spawnParticle(entity, explosionPower);
        }

        if (ModConfig.debug) {
            for (EntityPlayer p : entity.world.playerEntities) {
                p.sendMessage(new TextComponentString(NoitaKineticExplosion.prefix + String.format("%s\nBlockSpeed:%.1f -- SpeedHeld:%.1f\n+Speed:%.1f -- +SpeedHeld:%.1f\nExplosionPower:%.1f", entity.getName(), data.entityBlockPerSec, data.entitySpeedHeldFor, bpsMulti, speedHeldMulti, explosionPower)));
            }
        }
    }

    @SideOnly(Side.CLIENT)
    public void spawnParticle(EntityLivingBase entity, double size) {
        // Get the Minecraft world
        World world = Minecraft.getMinecraft().world;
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

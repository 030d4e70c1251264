/*
 * Adds speed-based knockback: the attacker's horizontal distance moved in its last tick, times a
 * config multiplier, is added to the strength of any knockback it deals. Two server-side tick
 * handlers fill a shared per-UUID map: the living update covers all living entities and the player
 * tick covers players. Each handler records a speed of zero for a tick that TeleportGuard calls a
 * teleport. onKnockback reads the attacker's entry and uses the player fields or the mob fields
 * depending on the attacker's type. Entries left idle for over a minute are pruned.
 */
package garnenia.events;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;

import garnenia.ModConfig;
import garnenia.NoitaKineticExplosion;

@Mod.EventBusSubscriber
public class DynamicKnockback {
    /**
     * One snapshot per UUID. Fields without the Player suffix are written by the server living
     * update; fields with it are written by the server player tick. onKnockback reads whichever
     * set matches the attacker's type.
     */
    private static class EntityData {
        double entitySpeed = 0;
        double entityBlockPerSec = 0;
        double knockbackAtt = 0;
        int enchantKnockback = 0;
        double entitySpeedPlayer = 0;
        double entityBlockPerSecPlayer = 0;
        double knockbackAttPlayer = 0;
        int enchantKnockbackPlayer = 0;
        volatile long lastUpdated = 0;
        double prevMotion = TeleportGuard.UNKNOWN;
        long prevMotionTick = Long.MIN_VALUE;
        double playerMotionAtStart = TeleportGuard.UNKNOWN;
        long playerMotionTick = Long.MIN_VALUE;
    }

    /**
     * Written by the tick handlers and only read by onKnockback; an attacker without an entry
     * keeps vanilla knockback.
     */
    private static final Map<UUID, EntityData> entityData = new ConcurrentHashMap<>();
    /**
     * An entry idle for over 60 seconds is removed, but scans run at most every 30 seconds, so an
     * entry can linger for about 90 seconds.
     */
    private static final long STALE_AFTER_MS = 60_000;
    private static final long PRUNE_EVERY_MS = 30_000;
    private static volatile long lastPrune = 0;

    @SubscribeEvent
    public void onTick(LivingEvent.LivingUpdateEvent event) {
        if (event.getEntity() == null) return;
        if (event.getEntity().world.isRemote) return;
        if (!(event.getEntity() instanceof EntityLivingBase)) return;

        final EntityLivingBase entity = event.getEntityLiving();
        final long now = System.currentTimeMillis();

        pruneStale(now);

        final double dx = entity.posX - entity.prevPosX;
        final double dz = entity.posZ - entity.prevPosZ;
        final EntityData data = entityData.computeIfAbsent(entity.getUniqueID(), k -> new EntityData());
        data.lastUpdated = now;

        final long worldTick = entity.world.getTotalWorldTime();
        // The baseline is the motion stored on the preceding world tick. A new, pruned or skipped
        // entry gives UNKNOWN, which TeleportGuard always treats as a teleport, so the first tick
        // after a gap records a speed of 0.
        final double baseline = (data.prevMotionTick == worldTick - 1L) ? data.prevMotion : TeleportGuard.UNKNOWN;
        data.prevMotion = TeleportGuard.motionOf(entity);
        data.prevMotionTick = worldTick;

        final double displacement = Math.sqrt(dx * dx + dz * dz);
        // Example: a baseline of 0.5 allows 0.5 × 1.5 + 4 = 4.75 blocks, so a 6-block jump records
        // 0 while a 0.8-block move is kept; only X and Z count.
        data.entitySpeed = TeleportGuard.isTeleport(displacement, baseline) ? 0 : displacement;
        data.entityBlockPerSec = data.entitySpeed * 20;

        data.knockbackAtt = entity.getEntityAttribute(SharedMonsterAttributes.KNOCKBACK_RESISTANCE).getAttributeValue();
        data.enchantKnockback = EnchantmentHelper.getKnockbackModifier(entity);
    }

    @SubscribeEvent
    public void onTick(TickEvent.PlayerTickEvent event) {
        // Player speed is measured on the server tick, where onKnockback reads it through the
        // shared map.
        if (event.side != Side.SERVER) return;

        final EntityPlayer entity = event.player;
        final long now = System.currentTimeMillis();

        final EntityData data = entityData.computeIfAbsent(entity.getUniqueID(), k -> new EntityData());
        data.lastUpdated = now;

        final long worldTick = entity.world.getTotalWorldTime();
        // START stores the momentum before the player's tick and END measures the displacement, so
        // a valid baseline needs both phases in the same world tick; an END with no matching START
        // yields UNKNOWN and a speed of 0.
        if (event.phase == TickEvent.Phase.START) {
            data.playerMotionAtStart = TeleportGuard.motionOf(entity);
            data.playerMotionTick = worldTick;
            return;
        }

        final double dx = entity.posX - entity.lastTickPosX;
        final double dz = entity.posZ - entity.lastTickPosZ;
        final double baseline = (data.playerMotionTick == worldTick) ? data.playerMotionAtStart : TeleportGuard.UNKNOWN;

        final double displacement = Math.sqrt(dx * dx + dz * dz);
        data.entitySpeedPlayer = TeleportGuard.isTeleport(displacement, baseline) ? 0 : displacement;
        data.entityBlockPerSecPlayer = data.entitySpeedPlayer * 20;

        data.knockbackAttPlayer = entity.getEntityAttribute(SharedMonsterAttributes.KNOCKBACK_RESISTANCE).getAttributeValue();
        data.enchantKnockbackPlayer = EnchantmentHelper.getKnockbackModifier(entity);
    }

    private static void pruneStale(long now) {
        // Called on every living update, but it scans the map only once 30 seconds have passed
        // since the last scan.
        if (now - lastPrune < PRUNE_EVERY_MS) return;
        lastPrune = now;
        entityData.values().removeIf(d -> now - d.lastUpdated > STALE_AFTER_MS);
    }

    @SubscribeEvent
    public void onKnockback(LivingKnockBackEvent event) {
        if (!ModConfig.dyncKB.DynamicKB) return;
        if (event.getAttacker() == null) return;

        // Knockback is left unchanged when the victim's last damage came from an explosion.
        DamageSource dmg = event.getEntityLiving().getLastDamageSource();
        if (dmg != null) {
            if (dmg.isExplosion()) {
                return;
            }
        }

        Entity attacker = event.getAttacker();
        EntityData data = entityData.get(attacker.getUniqueID());
        if (data == null) return;
        // LivingUpdateEvent also fires for players, so they have mob fields too; this type check
        // makes players use their player-tick fields instead.
        if (!(event.getAttacker() instanceof EntityPlayer)) {
            // Speed is in blocks per tick: with kbSpeedMultMob at 2, an attacker moving 0.4 blocks
            // adds 0.8 to a base strength of 0.4, giving 1.2.
            float speedKb = (float) (data.entitySpeed * ModConfig.dyncKB.kbSpeedMultMob);
            // The enchantment level appears only in the debug output.
            float enchantKb = data.enchantKnockback;
            float normalKnockback = event.getStrength();
            event.setStrength(speedKb + normalKnockback);

            // Debug lines go to every player in the attacker's world.
            if (ModConfig.debug) {
                for (EntityPlayer p : attacker.world.playerEntities) {
                    p.sendMessage(new TextComponentString(NoitaKineticExplosion.prefix + String.format("%s -- +SpeedKb:%.1f -- +EnchantKB:%.1f -- +DefaultKB:%.1f -- FinalKB:%.1f", attacker.getName(), speedKb, enchantKb, normalKnockback, speedKb + normalKnockback)));
                }
            }
        } else {
            // Players use their player-tick horizontal speed and their own multiplier.
            float speedKb = (float) (data.entitySpeedPlayer * ModConfig.dyncKB.kbSpeedMultPlayer);
            float enchantKb = data.enchantKnockbackPlayer;
            float normalKnockback = event.getStrength();
            event.setStrength(speedKb + normalKnockback);

            if (ModConfig.debug) {
                for (EntityPlayer p : attacker.world.playerEntities) {
                    p.sendMessage(new TextComponentString(NoitaKineticExplosion.prefix + String.format("%s -- +SpeedKb:%.1f -- +EnchantKB:%.1f -- +DefaultKB:%.1f -- FinalKB:%.1f", attacker.getName(), speedKb, enchantKb, normalKnockback, speedKb + normalKnockback)));
                }
            }
        }
    }
}

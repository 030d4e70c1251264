// Stand-in for Minecraft's World: time, players, and the explosions and particles asked of it, kept and printed.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumParticleTypes;

public class World {
    /** A particle as spawned; nothing renders it. */
    public static class SpawnedParticle {
        public final EnumParticleTypes type;
        public final double x;
        public final double y;
        public final double z;
        public final double xSpeed;
        public final double ySpeed;
        public final double zSpeed;

        SpawnedParticle(EnumParticleTypes type, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            this.type = type;
            this.x = x;
            this.y = y;
            this.z = z;
            this.xSpeed = xSpeed;
            this.ySpeed = ySpeed;
            this.zSpeed = zSpeed;
        }
    }

    /** True for a client's world, false for the server's. */
    public final boolean isRemote;
    public final List<EntityPlayer> playerEntities = new ArrayList<>();
    public final List<Explosion> explosions = new ArrayList<>();
    public final List<SpawnedParticle> particles = new ArrayList<>();
    private long totalWorldTime;

    public World(boolean isRemote) {
        this.isRemote = isRemote;
    }

    public long getTotalWorldTime() {
        return totalWorldTime;
    }

    public void setTotalWorldTime(long time) {
        totalWorldTime = time;
    }

    /**
     * Ignores damagesTerrain; Minecraft's explosion also breaks blocks when it is true and hurts
     * and pushes entities near it.
     */
    public Explosion createExplosion(Entity exploder, double x, double y, double z, float strength, boolean damagesTerrain) {
        final Explosion explosion = new Explosion(exploder, x, y, z, strength);
        explosions.add(explosion);
        System.out.printf("[%s world] explosion of %s at (%.2f, %.2f, %.2f), strength %.2f%n", side(), exploder.getName(), x, y, z, strength);
        return explosion;
    }

    /**
     * Records particles in a server world too and drops the parameters, which Minecraft passes on
     * with the particle.
     */
    public void spawnParticle(EnumParticleTypes type, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        particles.add(new SpawnedParticle(type, x, y, z, xSpeed, ySpeed, zSpeed));
        System.out.printf("[%s world] particle %s at (%.2f, %.2f, %.2f), (%.2f, %.2f, %.2f)%n", side(), type, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    private String side() {
        return isRemote ? "client" : "server";
    }
}

package garnenia;

import net.minecraftforge.common.config.Config;

/**
 * The mod's settings. Forge fills these fields from config/garnenia.cfg at start; each object
 * field is one category there.
 */
@Config(modid = NoitaKineticExplosion.MODID)
public class ModConfig {
    /** Chat lines to every player of the world on each knockback and explosion. */
    public static boolean debug = false;
    /** Particles are spawned only for an explosion power above this. */
    public static double showExplosion = 2.0;

    public static DynamicKnockbackConfig dyncKB = new DynamicKnockbackConfig();
    /** Fast mobs. */
    public static EntityConfig entityConfig = new EntityConfig();
    /** Fast players. */
    public static PlayerConfig playerConfig = new PlayerConfig();

    public static class DynamicKnockbackConfig {
        public boolean DynamicKB = true;
        /** Knockback added per block per tick of the attacker's speed. */
        public double kbSpeedMultMob = 2.0;
        public double kbSpeedMultPlayer = 2.0;
    }

    public static class EntityConfig {
        public boolean affectEntities = true;
        /** Blocks per second above which a collision explodes; walking and sprinting stay below. */
        public double blockSpeedThreshold = 10.0;
        public double blockPerSecMulti = 5.0;
        public double speedHeldMulti = 10.0;
        public double minExplosion = 1.0;
        public double explosionMulti = 1.0;
        public double entitySizeMulti = 1.0;
    }

    public static class PlayerConfig {
        public boolean affectEntities = true;
        /** Blocks per second above which a collision explodes; walking and sprinting stay below. */
        public double blockSpeedThreshold = 10.0;
        public double blockPerSecMulti = 5.0;
        public double speedHeldMulti = 10.0;
        public double minExplosion = 1.0;
        public double explosionMulti = 1.0;
    }
}

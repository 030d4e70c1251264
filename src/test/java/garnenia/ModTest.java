package garnenia;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.relauncher.Side;

import garnenia.example.Example;

/** Starts the mod once per run, as Forge would; each test gets fresh worlds and entities. */
abstract class ModTest {
    static final float BASE_KNOCKBACK = 0.4F;
    private static final double SHOW_EXPLOSION = ModConfig.showExplosion;

    static {
        // The bus and the handlers' maps are static, so the handlers are registered only once.
        new NoitaKineticExplosion().preInit(new FMLPreInitializationEvent());
    }

    final World server = new World(false);
    final World client = new World(true);

    @BeforeEach
    void startTheGameWithAClientWorld() {
        FMLCommonHandler.instance().side = Side.CLIENT;
        Minecraft.getMinecraft().world = client;
    }

    @AfterEach
    void putSettingsBack() {
        ModConfig.showExplosion = SHOW_EXPLOSION;
        ModConfig.dyncKB = new ModConfig.DynamicKnockbackConfig();
        ModConfig.entityConfig = new ModConfig.EntityConfig();
        ModConfig.playerConfig = new ModConfig.PlayerConfig();
    }

    static float knockBack(EntityLivingBase target, Entity attacker) {
        final LivingKnockBackEvent event = new LivingKnockBackEvent(target, attacker, BASE_KNOCKBACK);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getStrength();
    }

    /** 12 blocks per second for three ticks (the first only sets the baseline), the last into a wall. */
    static void runIntoWall(EntityLivingBase mob) {
        Example.tickMob(mob, 0.6, 0, 0, false);
        Example.tickMob(mob, 0.6, 0, 0, false);
        Example.tickMob(mob, 0.6, 0, 0, true);
    }

    /** 12 blocks per second for two ticks, the last into a wall. */
    static void runIntoWall(EntityPlayer player) {
        Example.tickPlayer(player, 0.6, 0, 0, false);
        Example.tickPlayer(player, 0.6, 0, 0, true);
    }
}

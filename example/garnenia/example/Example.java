package garnenia.example;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import garnenia.ModConfig;
import garnenia.NoitaKineticExplosion;

/**
 * Does Forge's and Minecraft's part for the mod: starts it as Forge would, moves a mob and a
 * player tick by tick, and posts their events. All that is printed comes from the mod's code.
 */
public final class Example {
    /** Minecraft's base strength of a melee hit's knockback. */
    private static final float BASE_KNOCKBACK = 0.4F;

    private Example() {}

    public static void main(String[] args) {
        // Forge constructs the @Mod class and calls preInit, which registers the handlers.
        new NoitaKineticExplosion().preInit(new FMLPreInitializationEvent());
        ModConfig.debug = true;

        final World server = new World(false);
        final World client = new World(true);
        Minecraft.getMinecraft().world = client;
        final EntityLivingBase mob = new EntityLivingBase(server);
        mob.setCustomNameTag("Mob");
        final EntityPlayer player = new EntityPlayer(server);
        player.setCustomNameTag("Player");
        server.playerEntities.add(player);

        System.out.println("-- The mob speeds up by 4 blocks per second each tick and hits a wall");
        for (int tick = 1; tick <= 6; tick++) {
            tickMob(mob, 0.2 * tick, 0, 0, tick == 6);
        }
        System.out.println("-- The player speeds up by 5 blocks per second each tick and hits a wall");
        for (int tick = 1; tick <= 5; tick++) {
            tickPlayer(player, 0.25 * tick, 0, 0, tick == 5);
        }

        System.out.println("-- The mob runs at 10 blocks per second and hits the player");
        for (int tick = 1; tick <= 3; tick++) {
            tickMob(mob, 0.5, 0, 0, false);
        }
        // As Minecraft does: the damage is dealt, then the knockback follows.
        player.attackEntityFrom(DamageSource.causeMobDamage(mob), 2.0F);
        knockBack(player, mob);
        System.out.println("-- The player runs at 8 blocks per second and hits the mob");
        for (int tick = 1; tick <= 2; tick++) {
            tickPlayer(player, 0.4, 0, 0, false);
        }
        mob.attackEntityFrom(DamageSource.causePlayerDamage(player), 1.0F);
        knockBack(mob, player);
    }

    /** One server tick of a mob: Minecraft moves it, then its living update is posted. */
    public static void tickMob(EntityLivingBase mob, double mx, double my, double mz, boolean collided) {
        setMotion(mob, mx, my, mz);
        move(mob, collided);
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(mob));
        nextTick(mob.world);
    }

    /** One server tick of a player: START with its momentum, the move, then END. */
    public static void tickPlayer(EntityPlayer player, double mx, double my, double mz, boolean collided) {
        setMotion(player, mx, my, mz);
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        move(player, collided);
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        nextTick(player.world);
    }

    private static void setMotion(Entity entity, double mx, double my, double mz) {
        entity.motionX = mx;
        entity.motionY = my;
        entity.motionZ = mz;
    }

    /** Moves the entity by its motion, keeping where it was. */
    private static void move(Entity entity, boolean collided) {
        entity.prevPosX = entity.lastTickPosX = entity.posX;
        entity.prevPosY = entity.lastTickPosY = entity.posY;
        entity.prevPosZ = entity.lastTickPosZ = entity.posZ;
        entity.posX += entity.motionX;
        entity.posY += entity.motionY;
        entity.posZ += entity.motionZ;
        entity.collidedHorizontally = collided;
    }

    private static void nextTick(World world) {
        world.setTotalWorldTime(world.getTotalWorldTime() + 1);
    }

    private static void knockBack(EntityLivingBase target, Entity attacker) {
        final LivingKnockBackEvent event = new LivingKnockBackEvent(target, attacker, BASE_KNOCKBACK);
        MinecraftForge.EVENT_BUS.post(event);
        System.out.printf("Knockback of %s on %s: base %.2f, final %.2f%n", attacker.getName(), target.getName(), BASE_KNOCKBACK, event.getStrength());
    }
}

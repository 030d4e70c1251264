// Stand-in for Minecraft's client: only the loaded client world, which the host sets; absent on a dedicated server.
package net.minecraft.client;

import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** The client's own world, or null when none is loaded. */
    public World world;

    public static Minecraft getMinecraft() {
        // A dedicated server ships without the client's classes.
        if (FMLCommonHandler.instance().getSide() == Side.SERVER) throw new NoClassDefFoundError("net/minecraft/client/Minecraft");
        return INSTANCE;
    }
}

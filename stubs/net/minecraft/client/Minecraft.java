// Stand-in for Minecraft's client: only the loaded client world, which the host sets.
package net.minecraft.client;

import net.minecraft.world.World;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** The client's own world, or null when none is loaded. */
    public World world;

    public static Minecraft getMinecraft() {
        return INSTANCE;
    }
}

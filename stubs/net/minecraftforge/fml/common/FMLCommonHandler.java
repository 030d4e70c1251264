// Stand-in for Forge's FMLCommonHandler: only the physical side, which the host sets.
package net.minecraftforge.fml.common;

import net.minecraftforge.fml.relauncher.Side;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

    /** CLIENT for the game, whose integrated server runs in the same process; SERVER for a dedicated server. */
    public Side side = Side.CLIENT;

    public static FMLCommonHandler instance() {
        return INSTANCE;
    }

    public Side getSide() {
        return side;
    }
}

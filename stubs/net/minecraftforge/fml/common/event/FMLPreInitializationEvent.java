// Stand-in for Forge's FMLPreInitializationEvent: the event handed to the mod's preInit.
package net.minecraftforge.fml.common.event;

public class FMLPreInitializationEvent {
}

/*
 * Forge mod entry point. During pre-initialization it registers one instance each of the knockback
 * scaler and the two collision-explosion handlers on the Forge event bus. After that, their
 * subscribed methods receive living-update, player-tick and knockback events.
 */
package garnenia;

import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

import garnenia.events.DynamicKnockback;
import garnenia.events.EntityCollisionHandler;
import garnenia.events.PlayerCollisionHandler;

@Mod(modid = NoitaKineticExplosion.MODID, name = NoitaKineticExplosion.NAME, version = NoitaKineticExplosion.VERSION, acceptableRemoteVersions = "*")
public class NoitaKineticExplosion {
    public static final String MODID = "garnenia";
    public static final String NAME = "Noita Kinetic Explosion";
    public static final String VERSION = "1.0.4";
    /**
     * Chat prefix placed at the start of every debug message the handlers send to players.
     */
    public static String prefix = TextFormatting.GRAY + "[" + TextFormatting.WHITE + "NKE" + TextFormatting.GRAY + "] " + TextFormatting.RESET;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        MinecraftForge.EVENT_BUS.register(new DynamicKnockback());
        MinecraftForge.EVENT_BUS.register(new PlayerCollisionHandler());
        MinecraftForge.EVENT_BUS.register(new EntityCollisionHandler());
    }
}

// Stand-in for Minecraft's EntityPlayer: chat goes to standard output.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLivingBase {
    public EntityPlayer(World world) {
        super(world);
    }

    /**
     * Takes only plain text, where Minecraft's takes any text component.
     */
    public void sendMessage(TextComponentString message) {
        System.out.println("[chat to " + getName() + "] " + message.getText());
    }
}

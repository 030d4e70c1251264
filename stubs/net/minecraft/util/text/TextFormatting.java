// Stand-in for Minecraft's TextFormatting: the chat codes the mod uses, written as section sign and code.
package net.minecraft.util.text;

public enum TextFormatting {
    GRAY('7'),
    WHITE('f'),
    RESET('r');

    private final char formattingCode;

    TextFormatting(char formattingCode) {
        this.formattingCode = formattingCode;
    }

    @Override
    public String toString() {
        return "\u00a7" + formattingCode;
    }
}

// Stand-in for Minecraft's renderer: prints what it would draw.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    /**
     * Prints the text, dropping the colour's alpha byte, and returns nothing, whereas Minecraft's
     * drawString draws it and returns an int.
     */
    public void drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        System.out.printf("[gui] text \"%s\" at (%d, %d) colour #%06X%n", text, x, y, color & 0xFFFFFF);
    }

    public void drawCenteredString(Font font, Component text, int centerX, int y, int color) {
        String string = text.getString();
        drawString(font, string, centerX - font.width(string) / 2, y, color, true);
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        System.out.printf("[gui] fill (%d, %d)-(%d, %d) colour #%08X%n", minX, minY, maxX, maxY, color);
    }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        boolean found = GuiGraphics.class.getResource("/assets/" + texture.namespace() + "/" + texture.path()) != null;
        System.out.printf("[gui] texture %s%s at (%d, %d) size %dx%d%n", texture, found ? "" : " (missing)", x, y, width, height);
    }
}

// Stand-in for Minecraft's KeyMapping: a named key, down or up.
package net.minecraft.client;

import net.minecraft.network.chat.Component;

public class KeyMapping {
    private final String name;
    private final int keyCode;
    private final String category;
    private boolean down;

    /**
     * Unlike Minecraft's constructor, which records each mapping in global tables, this stub keeps
     * only its fields.
     */
    public KeyMapping(String name, int keyCode, String category) {
        this.name = name;
        this.keyCode = keyCode;
        this.category = category;
    }

    public boolean isDown() {
        return down;
    }

    public void setDown(boolean down) {
        this.down = down;
    }

    @Override
    public String toString() {
        return Component.translatable(name).getString() + " (GLFW key " + keyCode + ", "
                + Component.translatable(category).getString() + ")";
    }
}

// Stand-in for Minecraft's client: the window, the font, the logged-in player, the open screen and
// the integrated server. The user is the account that runs the game.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final User user = new User(System.getProperty("user.name"));
    private final Window window = new Window();
    public final Font font = new Font();
    public LocalPlayer player;
    public Screen screen;
    public MinecraftServer singleplayerServer;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public User getUser() {
        return user;
    }

    public Window getWindow() {
        return window;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen == null) {
            System.out.println("[screen] closed");
            return;
        }
        screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        System.out.println("[screen] opened " + screen.getClass().getSimpleName() + ": " + screen.getTitle().getString());
    }
}

package com.calrorex.walkie.client;

import com.calrorex.walkie.item.WalkieTalkieItem;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Draws the tuned frequency in the bottom-right corner whenever either hand holds a walkie-talkie
 * with a frequency set. When the local player is marked as talking, a microphone icon is added
 * above it.
 */
public class WalkieTalkieHUD implements LayeredDraw.Layer {
    private static final ResourceLocation MICROPHONE_ICON = ResourceLocation.fromNamespaceAndPath(
        "talkiewalkie", 
        "textures/gui/microphone.png");

    @Override
    public void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null) return;

        // Check both hands for walkie talkie
        ItemStack mainHand = player.getMainHandItem();
        ItemStack offHand = player.getOffhandItem();
        ItemStack walkieTalkie = null;

        // The main hand wins when both hands hold one.
        if (mainHand.getItem() instanceof WalkieTalkieItem) {
            walkieTalkie = mainHand;
        } else if (offHand.getItem() instanceof WalkieTalkieItem) {
            walkieTalkie = offHand;
        }

        // A walkie-talkie with no frequency draws nothing.
        if (walkieTalkie != null && WalkieTalkieItem.hasFrequency(walkieTalkie)) {
            double frequency = WalkieTalkieItem.getFrequency(walkieTalkie);
            int screenWidth = mc.getWindow().getGuiScaledWidth();
            int screenHeight = mc.getWindow().getGuiScaledHeight();

            // Draw frequency display
            String frequencyText = String.format("%.1f MHz", frequency);
            int textWidth = mc.font.width(frequencyText);
            // Right-aligned 10 pixels from the scaled right edge and 20 above the bottom, in green
            // with a shadow.
            graphics.drawString(mc.font, 
                frequencyText, 
                screenWidth - textWidth - 10, 
                screenHeight - 20, 
                0x00FF00, 
                true);

            // Draw microphone icon if talking
            if (ClientVoiceHandler.isPlayerTalking(player.getUUID())) {
                // Draws the whole 16×16 texture from UV 0,0, 30 pixels from the right and 40 from
                // the bottom, above the text.
                graphics.blit( MICROPHONE_ICON,
                    screenWidth - 30, 
                    screenHeight - 40,
                    0.0F, 0.0F, 16, 16, 16, 16);
            }
        }
    }
}

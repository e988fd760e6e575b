/*
 * Client screen that lets the player type a walkie-talkie frequency and send it to the server.
 * init lays out a text box and a confirm button, centred on the window, with the box prefilled
 * with 88.0. The button runs setFrequency, which parses and range-checks the text. On success it
 * sends a SetFrequencyPacket and closes the screen; otherwise it resets the box to 88.0. render
 * paints the backdrop, a panel, the title and the instructions, then draws the widgets on top.
 */
package com.calrorex.walkie.client.gui;

import com.calrorex.walkie.network.NetworkHandler;
import com.calrorex.walkie.network.packet.SetFrequencyPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class FrequencyScreen extends Screen {
    /**
     * Null until init has run.
     */
    private EditBox frequencyInput;
    /**
     * Panel size in GUI pixels, which render uses to centre the panel; on a 400-wide screen the
     * panel spans x 100 to 300.
     */
    private static final int PANEL_WIDTH = 200;
    private static final int PANEL_HEIGHT = 100;
    
    public FrequencyScreen() {
        super(Component.translatable("gui.talkiewalkie.frequency_screen.title"));
    }
    
    @Override
    protected void init() {
        super.init();
        
        int centerX = this.width / 2;
        int centerY = this.height / 2;
        
        // 频率输入框
        frequencyInput = new EditBox(
            this.font,
            centerX - 90,
            centerY - 20,
            180,
            20,
            Component.translatable("gui.talkiewalkie.frequency_input")
        );
        // Five characters fit the widest accepted values, such as 120.0 or 99.95.
        frequencyInput.setMaxLength(5);
        frequencyInput.setValue("88.0");
        this.addRenderableWidget(frequencyInput);
        
        // 确认按钮
        this.addRenderableWidget(
            Button.builder(
                Component.translatable("gui.talkiewalkie.frequency_screen.confirm"),
                button -> setFrequency()
            )
            .bounds(centerX - 50, centerY + 10, 100, 20)
            .build()
        );
    }
    
    private void setFrequency() {
        try {
            // "95.5" is sent. "125" parses but is out of range, so the box resets. "abc" or an
            // empty box throws NumberFormatException and also resets. Both bounds are inclusive,
            // so 80 and 120 are accepted.
            double freq = Double.parseDouble(frequencyInput.getValue());
            if (freq >= 80.0 && freq <= 120.0) {
                NetworkHandler.sendToServer(new SetFrequencyPacket(freq));
                // The screen closes only after a valid send, so a rejected entry leaves it open
                // for another try.
                this.onClose();
            } else {
                // 频率超出范围，恢复默认值
                frequencyInput.setValue("88.0");
            }
        } catch (NumberFormatException e) {
            // 输入无效，恢复默认值
            frequencyInput.setValue("88.0");
        }
    }
    
    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Drawn first so the panel, the text and the widgets below are painted over it.
        super.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        
        int centerX = this.width / 2;
        int centerY = this.height / 2;
        
        // 绘制背景面板
        guiGraphics.fill(
            centerX - PANEL_WIDTH / 2,
            centerY - PANEL_HEIGHT / 2,
            centerX + PANEL_WIDTH / 2,
            centerY + PANEL_HEIGHT / 2,
            0xAA000000
        );
        
        // 绘制标题
        guiGraphics.drawCenteredString(this.font, this.title, centerX, centerY - 40, 0xFFFFFF);
        
        // 绘制说明文字
        guiGraphics.drawCenteredString(
            this.font,
            Component.translatable("gui.talkiewalkie.frequency_screen.instructions"),
            centerX,
            centerY - 50,
            0xAAAAAA
        );
        
        // Widgets are drawn last so the input box and the button sit above the panel fill.
        super.render(guiGraphics, mouseX, mouseY, partialTick);
    }
    
    /**
     * Screen.render calls this before the widgets. render has already drawn the background under
     * the panel, so drawing it here again would cover the panel and its text.
     */
    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
    }
    
    @Override
    public boolean isPauseScreen() {
        // Returning false keeps a single-player world running while the screen is open.
        return false;
    }
}

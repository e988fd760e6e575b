/*
 * Walkie-talkie item that stores its tuned frequency as a double under the key "Frequency" in the
 * stack's custom data component. Using the item on the server asks that player's client to open
 * the frequency screen. The static helpers read, write and test the stored value for the packet
 * handlers, and the tooltip shows it to one decimal place.
 */
package com.calrorex.walkie.item;

import com.calrorex.walkie.network.NetworkHandler;
import com.calrorex.walkie.network.packet.OpenFrequencyScreenPacket;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;

public class WalkieTalkieItem extends Item {
    public WalkieTalkieItem(Properties properties) {
        super(properties);
    }
    
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        
        // Only the server side sends the packet, and both sides return success for the same stack.
        if (!level.isClientSide && player instanceof ServerPlayer serverPlayer) {
            // 发送打开频率设置界面的包到客户端
            NetworkHandler.sendToClient(new OpenFrequencyScreenPacket(), serverPlayer);
        }
        
        return InteractionResultHolder.success(stack);
    }
    
    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
        
        var customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        // A stack that was never tuned shows the no-frequency line; a stored 101.37 shows as
        // "101.4".
        if (!customData.isEmpty() && customData.contains("Frequency")) {
            double frequency = customData.copyTag().getDouble("Frequency");
            String frequencyText = String.format("%.1f", frequency);
            tooltipComponents.add(Component.translatable("item.talkiewalkie.walkie_talkie.frequency", frequencyText));
        } else {
            tooltipComponents.add(Component.translatable("item.talkiewalkie.walkie_talkie.no_frequency"));
        }
    }
    
    public static double getFrequency(ItemStack stack) {
        var customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        if (!customData.isEmpty() && customData.contains("Frequency")) {
            return customData.copyTag().getDouble("Frequency");
        }
        // 0.0 stands for "untuned", and hasFrequency relies on this.
        return 0.0;
    }
    
    public static void setFrequency(ItemStack stack, double frequency) {
        // A fresh tag replaces the whole custom data component, so any other keys stored there
        // before are dropped.
        CompoundTag tag = new CompoundTag();
        tag.putDouble("Frequency", frequency);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }
    
    public static boolean hasFrequency(ItemStack stack) {
        var customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        if (!customData.isEmpty() && customData.contains("Frequency")) {
            // A stored value of 0.0 or below counts as untuned, which matches getFrequency's
            // default.
            return customData.copyTag().getDouble("Frequency") > 0.0;
        }
        return false;
    }
}

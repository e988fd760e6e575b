/*
 * Client-to-server notice that a player has started speaking. The server first sends the new
 * talking state to every client. It then finds the speaker's tuned walkie-talkie and sends a beep
 * to each online player whose radio is on the same frequency. Radios are picked by one rule for
 * speaker and listeners alike: the main-hand item if it is a tuned walkie-talkie, otherwise
 * whatever is in the off hand.
 */
package com.calrorex.walkie.network.packet;

import com.calrorex.walkie.item.WalkieTalkieItem;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record StartTalkingPacket(UUID playerId) implements CustomPacketPayload {
    public static final Type<StartTalkingPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("talkiewalkie", "start_talking")
    );
    
    public static final StreamCodec<ByteBuf, StartTalkingPacket> STREAM_CODEC = 
            StreamCodec.composite(
                    ByteBufCodecs.fromCodec(UUIDUtil.CODEC),
                    StartTalkingPacket::playerId,
                    StartTalkingPacket::new
            );
    
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
    
    public static void handle(StartTalkingPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            // The talking state is keyed by the UUID of the connection's player. It goes to
            // everyone before any radio check, so it is sent even when the speaker holds no tuned
            // radio.
            if (context.player() instanceof ServerPlayer sender) {
                // 广播到所有客户端
                PacketDistributor.sendToAllPlayers(
                        new SyncTalkingStatePacket(sender.getUUID(), true)
                );

                // As in VoiceDataPacket: the main hand's tuned walkie-talkie, else the off hand's.
                // A speaker with no tuned radio beeps nobody.
                ItemStack walkieTalkie = sender.getMainHandItem();
                if (!(walkieTalkie.getItem() instanceof WalkieTalkieItem) || !WalkieTalkieItem.hasFrequency(walkieTalkie)) {
                    walkieTalkie = sender.getOffhandItem();
                }

                if (!(walkieTalkie.getItem() instanceof WalkieTalkieItem) || !WalkieTalkieItem.hasFrequency(walkieTalkie)) {
                    // Returning here skips only the beeps, because the state broadcast above has
                    // already gone out.
                    return;
                }

                double senderFrequency = WalkieTalkieItem.getFrequency(walkieTalkie);
                
                // 向所有在同频道的玩家发送提示音
                for (ServerPlayer player : sender.getServer().getPlayerList().getPlayers()) {
                    ItemStack playerWalkie = player.getMainHandItem();
                    if (!(playerWalkie.getItem() instanceof WalkieTalkieItem) || !WalkieTalkieItem.hasFrequency(playerWalkie)) {
                        playerWalkie = player.getOffhandItem();
                    }
                    
                    // An untuned off-hand radio still passes this test but reads 0.0, so it fails
                    // the match for a speaker tuned to, say, 88.0.
                    if (playerWalkie.getItem() instanceof WalkieTalkieItem) {
                        double playerFrequency = WalkieTalkieItem.getFrequency(playerWalkie);
                        // Frequencies within 0.01 of each other count as equal, so tiny double
                        // differences still match: 88.0 and 88.005 match, while 88.0 and 88.1 do
                        // not.
                        if (Math.abs(senderFrequency - playerFrequency) < 0.01) {
                            PacketDistributor.sendToPlayer(player, new PlayWalkieBeepPacket());
                        }
                    }
                }
            }
        });
    }
}

/*
 * Registers each custom packet of the mod with NeoForge when the mod event bus fires
 * RegisterPayloadHandlersEvent, and provides send helpers for the rest of the code. Each
 * registration ties a payload type to its codec and to the static handle method on the packet
 * record. Four packets travel client to server and four travel server to client, and each is
 * registered for one direction only. The send helpers accept any object but forward it only when
 * it is a CustomPacketPayload.
 */
package com.calrorex.walkie.network;

import com.calrorex.walkie.network.packet.OpenFrequencyScreenPacket;
import com.calrorex.walkie.network.packet.PlayWalkieBeepPacket;
import com.calrorex.walkie.network.packet.ReceiveVoiceDataPacket;
import com.calrorex.walkie.network.packet.SetFrequencyPacket;
import com.calrorex.walkie.network.packet.StartTalkingPacket;
import com.calrorex.walkie.network.packet.StopTalkingPacket;
import com.calrorex.walkie.network.packet.SyncTalkingStatePacket;
import com.calrorex.walkie.network.packet.VoiceDataPacket;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = "talkiewalkie", bus = EventBusSubscriber.Bus.MOD)
public class NetworkHandler {
    
    @SubscribeEvent
    public static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // The string is the protocol version of this payload set; client and server must register
        // the same version to exchange these packets.
        PayloadRegistrar registrar = event.registrar("1");
        
        // 客户端到服务端的数据包
        registrar.playToServer(
                SetFrequencyPacket.TYPE,
                SetFrequencyPacket.STREAM_CODEC,
                (packet, context) -> SetFrequencyPacket.handle(packet, context)
        );
        
        registrar.playToServer(
                VoiceDataPacket.TYPE,
                VoiceDataPacket.STREAM_CODEC,
                (packet, context) -> VoiceDataPacket.handle(packet, context)
        );
        
        // The server answers StartTalking and StopTalking with a SyncTalkingStatePacket sent to
        // all clients. StartTalking also sends beeps to listeners on the same frequency.
        registrar.playToServer(
                StartTalkingPacket.TYPE,
                StartTalkingPacket.STREAM_CODEC,
                (packet, context) -> StartTalkingPacket.handle(packet, context)
        );
        
        registrar.playToServer(
                StopTalkingPacket.TYPE,
                StopTalkingPacket.STREAM_CODEC,
                (packet, context) -> StopTalkingPacket.handle(packet, context)
        );
        
        // 服务端到客户端的数据包
        registrar.playToClient(
                OpenFrequencyScreenPacket.TYPE,
                OpenFrequencyScreenPacket.STREAM_CODEC,
                (packet, context) -> OpenFrequencyScreenPacket.handle(packet, context)
        );
        
        registrar.playToClient(
                ReceiveVoiceDataPacket.TYPE,
                ReceiveVoiceDataPacket.STREAM_CODEC,
                (packet, context) -> ReceiveVoiceDataPacket.handle(packet, context)
        );
        
        registrar.playToClient(
                SyncTalkingStatePacket.TYPE,
                SyncTalkingStatePacket.STREAM_CODEC,
                (packet, context) -> SyncTalkingStatePacket.handle(packet, context)
        );
        
        registrar.playToClient(
                PlayWalkieBeepPacket.TYPE,
                PlayWalkieBeepPacket.STREAM_CODEC,
                (packet, context) -> PlayWalkieBeepPacket.handle(packet, context)
        );
    }
    
    // 发送数据包到服务端
    public static void sendToServer(Object packet) {
        // Any object that is not a CustomPacketPayload is dropped, so passing the wrong type sends
        // nothing and raises no error.
        if (packet instanceof CustomPacketPayload payload) {
            PacketDistributor.sendToServer(payload);
        }
    }
    
    // 发送数据包到指定客户端
    public static void sendToClient(Object packet, ServerPlayer player) {
        if (packet instanceof CustomPacketPayload payload) {
            // Targets one server player's connection, so it is called from server-side code.
            PacketDistributor.sendToPlayer(player, payload);
        }
    }
    
    // 发送数据包到所有客户端
    public static void sendToAllClients(Object packet) {
        if (packet instanceof CustomPacketPayload payload) {
            // Reaches every player on the server, including the one whose action caused the send.
            PacketDistributor.sendToAllPlayers(payload);
        }
    }
}

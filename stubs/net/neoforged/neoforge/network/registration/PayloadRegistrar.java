// Stand-in for NeoForge's payload registrar: keeps each payload's codec and handler by its id.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    private static final Map<CustomPacketPayload.Type<?>, Registration<?>> REGISTRATIONS = new HashMap<>();

    public record Registration<T extends CustomPacketPayload>(StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(
            CustomPacketPayload.Type<T> type, StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
        // The direction is only printed, so nothing here stops a payload going the other way; the
        // game enforces it.
        return register(type, new Registration<>(codec, handler), "client to server");
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(
            CustomPacketPayload.Type<T> type, StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
        return register(type, new Registration<>(codec, handler), "server to client");
    }

    private PayloadRegistrar register(CustomPacketPayload.Type<?> type, Registration<?> registration, String direction) {
        REGISTRATIONS.put(type, registration);
        System.out.println("[network] payload registered: " + type.id() + " (" + direction + ")");
        return this;
    }

    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> Registration<T> get(CustomPacketPayload.Type<?> type) {
        return (Registration<T>) REGISTRATIONS.get(type);
    }
}

// Stand-in for Minecraft's ByteBufCodecs: the codecs the mod's payloads use.
package net.minecraft.network.codec;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
    StreamCodec<ByteBuf, Double> DOUBLE = StreamCodec.of(ByteBuf::writeDouble, ByteBuf::readDouble);
    /**
     * Int length prefix here; the game writes a VarInt.
     */
    StreamCodec<ByteBuf, byte[]> BYTE_ARRAY = StreamCodec.of(
            (buffer, bytes) -> buffer.writeInt(bytes.length).writeBytes(bytes),
            buffer -> {
                byte[] bytes = new byte[buffer.readInt()];
                buffer.readBytes(bytes);
                return bytes;
            });

    static <T> StreamCodec<ByteBuf, T> fromCodec(Codec<T> codec) {
        // UTF-8 text here; the game writes NBT.
        return StreamCodec.of(
                (buffer, value) -> BYTE_ARRAY.encode(buffer, codec.encode(value).getBytes(StandardCharsets.UTF_8)),
                buffer -> codec.decode(new String(BYTE_ARRAY.decode(buffer), StandardCharsets.UTF_8)));
    }
}

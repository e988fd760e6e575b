// Stand-in for Minecraft's UUIDUtil: only its codec.
package net.minecraft.core;

import com.mojang.serialization.Codec;

import java.util.UUID;

public final class UUIDUtil {
    public static final Codec<UUID> CODEC = new Codec<>() {
        @Override
        public String encode(UUID value) {
            // Text, unlike the game's four-int array.
            return value.toString();
        }

        @Override
        public UUID decode(String text) {
            return UUID.fromString(text);
        }
    };
}

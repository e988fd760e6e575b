// Stand-in for Minecraft's SoundEvents: only the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    private static final SoundEvent BIT = new SoundEvent(ResourceLocation.fromNamespaceAndPath("minecraft", "block.note_block.bit"));
    public static final Holder<SoundEvent> NOTE_BLOCK_BIT = () -> BIT;
}

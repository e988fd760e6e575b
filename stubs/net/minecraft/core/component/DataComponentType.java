// Stand-in for Minecraft's DataComponentType: a key for the data an item stack keeps.
package net.minecraft.core.component;

public final class DataComponentType<T> {
}

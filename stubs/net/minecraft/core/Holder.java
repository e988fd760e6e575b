// Stand-in for Minecraft's registry Holder: it holds one value.
package net.minecraft.core;

public interface Holder<T> {
    T value();
}

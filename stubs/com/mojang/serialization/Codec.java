// Stand-in for DataFixerUpper's Codec: here a codec turns a value into text and back.
package com.mojang.serialization;

public interface Codec<A> {
    String encode(A value);

    A decode(String text);
}

// Stand-in for Minecraft's basic codecs: a boolean as a byte; a collection as its size, then each element.
package net.minecraft.network.codec;

import java.util.Collection;
import java.util.function.IntFunction;

import net.minecraft.network.RegistryFriendlyByteBuf;

public interface ByteBufCodecs {
    StreamCodec<RegistryFriendlyByteBuf, Boolean> BOOL = StreamCodec.of(
            (buf, value) -> buf.bytes.put((byte) (value ? 1 : 0)), buf -> buf.bytes.get() != 0);

    static <V, C extends Collection<V>> StreamCodec<RegistryFriendlyByteBuf, C> collection(
            IntFunction<C> factory, StreamCodec<RegistryFriendlyByteBuf, V> codec) {
        return StreamCodec.of((buf, values) -> {
            // Writes the size as a fixed four-byte int, whereas Minecraft writes a collection's
            // size as a VarInt.
            buf.bytes.putInt(values.size());
            values.forEach(value -> codec.encode(buf, value));
        }, buf -> {
            int size = buf.bytes.getInt();
            C values = factory.apply(size);
            for (int i = 0; i < size; i++) {
                values.add(codec.decode(buf));
            }
            return values;
        });
    }
}

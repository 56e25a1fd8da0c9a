// Stand-in for Minecraft's block position, packed into a long as the game packs it.
package net.minecraft.core;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public record BlockPos(int getX, int getY, int getZ) {
    public static final StreamCodec<RegistryFriendlyByteBuf, BlockPos> STREAM_CODEC = StreamCodec.of(
            (buf, pos) -> buf.bytes.putLong(pos.asLong()), buf -> of(buf.bytes.getLong()));

    public static BlockPos of(long packed) {
        return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
    }

    public long asLong() {
        return ((long) getX & 0x3FFFFFF) << 38 | ((long) getZ & 0x3FFFFFF) << 12 | (getY & 0xFFF);
    }
}

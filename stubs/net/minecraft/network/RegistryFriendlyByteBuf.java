// Stand-in for Minecraft's packet buffer: real bytes, written, flipped, then read.
package net.minecraft.network;

import java.nio.ByteBuffer;

public class RegistryFriendlyByteBuf {
    public final ByteBuffer bytes = ByteBuffer.allocate(1 << 16);
}

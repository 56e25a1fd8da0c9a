/*
 * Sent by the client to ask the server for a preview of the vault at one position. The server
 * answers with a config payload and, if checks pass, a preview payload.
 */
package prisara.vaultreveal.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record VaultRequestPayload(BlockPos vaultPos) implements CustomPacketPayload {
    public static final Identifier ID = Identifier.fromNamespaceAndPath("vaultreveal", "request");
    public static final Type<VaultRequestPayload> TYPE = new Type<>(ID);
    /**
     * Only the block position is encoded, so the server takes the player from the connection, not
     * from the payload.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, VaultRequestPayload> CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, VaultRequestPayload::vaultPos,
            VaultRequestPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}

/*
 * Carries the server's enabled and requireKey flags to the client, which stores them in
 * VaultRevealConfig.
 */
package prisara.vaultreveal.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record VaultConfigPayload(boolean enabled, boolean requireKey) implements CustomPacketPayload {
    public static final Identifier ID = Identifier.fromNamespaceAndPath("vaultreveal", "config");
    public static final Type<VaultConfigPayload> TYPE = new Type<>(ID);
    /**
     * Writes the two flags as booleans in field order, enabled then requireKey. Both sides must
     * keep this order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, VaultConfigPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL, VaultConfigPayload::enabled,
            ByteBufCodecs.BOOL, VaultConfigPayload::requireKey,
            VaultConfigPayload::new
    );

    /**
     * Plain factory with the same argument order as the record.
     */
    public static VaultConfigPayload of(boolean enabled, boolean requireKey) {
        return new VaultConfigPayload(enabled, requireKey);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}

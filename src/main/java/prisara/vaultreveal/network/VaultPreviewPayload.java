/*
 * Carries a vault preview from the server to the client: the items to show, the vault position,
 * whether the player was already rewarded and whether the vault is ominous.
 */
package prisara.vaultreveal.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public record VaultPreviewPayload(List<ItemStack> items, BlockPos vaultPos, boolean alreadyRewarded, boolean ominous) implements CustomPacketPayload {
    public static final Identifier ID = Identifier.fromNamespaceAndPath("vaultreveal", "preview");
    public static final Type<VaultPreviewPayload> TYPE = new Type<>(ID);
    /**
     * Fields are encoded in declaration order. The item list goes through the optional stack
     * codec, so empty stacks would also round-trip, and it decodes into an ArrayList.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, VaultPreviewPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.collection(ArrayList::new, ItemStack.OPTIONAL_STREAM_CODEC), VaultPreviewPayload::items,
            BlockPos.STREAM_CODEC, VaultPreviewPayload::vaultPos,
            ByteBufCodecs.BOOL, VaultPreviewPayload::alreadyRewarded,
            ByteBufCodecs.BOOL, VaultPreviewPayload::ominous,
            VaultPreviewPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}

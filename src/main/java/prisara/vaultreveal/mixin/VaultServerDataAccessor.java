/*
 * Exposes the rewardedPlayers set of VaultServerData, so the server handler can see whether a
 * player has already been paid out.
 */
package prisara.vaultreveal.mixin;

import java.util.Set;
import java.util.UUID;

import net.minecraft.world.level.block.entity.vault.VaultServerData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(VaultServerData.class)
public interface VaultServerDataAccessor {
    @Accessor("rewardedPlayers")
    Set<UUID> vaultreveal$getRewardedPlayers();
}

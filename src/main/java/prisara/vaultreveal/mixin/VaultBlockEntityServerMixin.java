/*
 * Replaces a vault's ejected loot with the list stored in VaultLootStorage for that vault position
 * and player. The preview handler writes that list, so a player who was shown a preview receives
 * those same items from the vault.
 */
package prisara.vaultreveal.mixin;

import prisara.vaultreveal.server.VaultLootStorage;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.vault.VaultBlockEntity;
import net.minecraft.world.level.block.entity.vault.VaultConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(VaultBlockEntity.Server.class)
public class VaultBlockEntityServerMixin {

    /**
     * Runs at the head of the vault's static loot resolver. Setting a return value on the
     * cancellable callback skips the normal roll. Without a stored entry the method returns
     * untouched and the normal roll runs.
     */
    @Inject(method = "resolveItemsToEject", at = @At("HEAD"), cancellable = true)
    private static void vaultreveal$useCachedLoot(
            ServerLevel level, VaultConfig config, BlockPos pos, Player player, 
            ItemInstance itemInstance, CallbackInfoReturnable<List<ItemStack>> cir) {
        
        if (VaultLootStorage.has(pos, player.getUUID())) {
            // get returns fresh copies, so the ejected stacks never share instances with the
            // stored list.
            cir.setReturnValue(VaultLootStorage.get(pos, player.getUUID()));
        }
    }
}

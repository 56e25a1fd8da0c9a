/*
 * Answers a client's preview request for one vault. It checks the position, reads the vault's
 * ominous state and the player's reward status, then either replays the stored preview or rolls
 * the vault's loot table with a seeded random. Each fresh roll is saved in VaultLootStorage, so
 * the mixin later ejects those same items. Each reply is sent back through the platform helper.
 */
package prisara.vaultreveal.network;

import prisara.vaultreveal.config.VaultRevealConfig;
import prisara.vaultreveal.mixin.VaultServerDataAccessor;
import prisara.vaultreveal.platform.Services;
import prisara.vaultreveal.server.VaultLootStorage;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.VaultBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.vault.VaultBlockEntity;
import net.minecraft.world.level.block.entity.vault.VaultConfig;
import net.minecraft.world.level.block.entity.vault.VaultServerData;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

public class ServerPayloadHandler {

    public static void handleRequest(VaultRequestPayload payload, ServerPlayer player) {
        if (!(player.level() instanceof ServerLevel serverLevel)) {
            return;
        }

        // The config goes out before any check, so even a rejected request keeps the client's
        // settings current.
        Services.PLATFORM.sendToPlayer(player, VaultConfigPayload.of(VaultRevealConfig.enabled, VaultRevealConfig.requireKey));

        BlockPos vaultPos = payload.vaultPos();
        UUID playerId = player.getUUID();

        // Ignores unloaded chunks and blocks beyond reach, with a 1.0 block allowance, so clients
        // cannot probe distant vaults.
        if (!serverLevel.isLoaded(vaultPos) || !player.canInteractWithBlock(vaultPos, 1.0)) {
            return;
        }

        BlockEntity be = serverLevel.getBlockEntity(vaultPos);
        if (!(be instanceof VaultBlockEntity vault)) {
            return;
        }

        boolean isOminous = serverLevel.getBlockState(vaultPos).getValue(VaultBlock.OMINOUS);
        VaultServerData serverData = vault.getServerData();
        // This cast only works because the accessor mixin is applied to VaultServerData.
        boolean alreadyRewarded = ((VaultServerDataAccessor) serverData).vaultreveal$getRewardedPlayers().contains(playerId);

        // A stored roll is replayed first, with the real reward flag, so repeated requests show
        // the same items.
        if (VaultLootStorage.has(vaultPos, playerId)) {
            List<ItemStack> cached = VaultLootStorage.get(vaultPos, playerId);
            Services.PLATFORM.sendToPlayer(player, new VaultPreviewPayload(cached, vaultPos, alreadyRewarded, isOminous));
            return;
        }

        if (alreadyRewarded) {
            // A rewarded player with nothing stored gets an empty list flagged as rewarded.
            Services.PLATFORM.sendToPlayer(player, new VaultPreviewPayload(List.of(), vaultPos, true, isOminous));
            return;
        }

        ItemStack mainHand = player.getMainHandItem();
        ItemStack offHand = player.getOffhandItem();
        boolean hasNormalKey = mainHand.is(Items.TRIAL_KEY) || offHand.is(Items.TRIAL_KEY);
        boolean hasOminousKey = mainHand.is(Items.OMINOUS_TRIAL_KEY) || offHand.is(Items.OMINOUS_TRIAL_KEY);
        boolean hasAnyKey = hasNormalKey || hasOminousKey;
        // When a key is required and none is held, no preview is sent. The client then receives
        // only the config.
        if (VaultRevealConfig.requireKey && !hasAnyKey) {
            return;
        }

        VaultConfig config = vault.getConfig();
        if (config == null || config.lootTable() == null) {
            return;
        }

        // Seed derived from vault position, player and world seed, so the roll is deterministic per vault and player.
        long seed = vaultPos.asLong() ^ playerId.getLeastSignificantBits() ^ serverLevel.getSeed();
        // A fixed seed makes the same vault, player and world roll the same items, even before
        // anything is stored.
        RandomSource previewRng = RandomSource.create(seed);

        LootParams params = new LootParams.Builder(serverLevel)
                .withParameter(LootContextParams.ORIGIN, Vec3.atCenterOf(vaultPos))
                .withOptionalParameter(LootContextParams.THIS_ENTITY, player)
                .withOptionalParameter(LootContextParams.TOOL, hasOminousKey ? 
                        (mainHand.is(Items.OMINOUS_TRIAL_KEY) ? mainHand : offHand) : 
                        (mainHand.is(Items.TRIAL_KEY) ? mainHand : offHand))
                .withLuck(player.getLuck())
                .create(LootContextParamSets.VAULT);

        LootTable lootTable = serverLevel.getServer().reloadableRegistries().getLootTable(config.lootTable());

        List<ItemStack> previewItems = lootTable.getRandomItems(params, previewRng);
        // Empty stacks are dropped and at most nine are kept. A roll of twelve non-empty stacks
        // previews only the first nine.
        List<ItemStack> filtered = previewItems.stream().filter(s -> !s.isEmpty()).limit(9).toList();

        // Storing the list here makes it the loot the mixin returns when the vault ejects.
        VaultLootStorage.set(vaultPos, playerId, filtered);

        // The reward flag is false here because rewarded players returned earlier.
        Services.PLATFORM.sendToPlayer(player, new VaultPreviewPayload(filtered, vaultPos, false, isOminous));
    }
}

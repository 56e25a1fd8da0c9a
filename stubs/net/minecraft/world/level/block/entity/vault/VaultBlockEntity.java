// Stand-in for Minecraft's vault block entity: its config, its server data, and a key use on the server.
package net.minecraft.world.level.block.entity.vault;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

public class VaultBlockEntity extends BlockEntity {
    private final VaultConfig config;
    private final VaultServerData serverData = new VaultServerData();

    public VaultBlockEntity(VaultConfig config) { this.config = config; }

    public VaultConfig getConfig() { return config; }

    public VaultServerData getServerData() { return serverData; }

    public static final class Server {
        /**
         * Rolls and records the player without checking the key or earlier rewards; Minecraft
         * checks both, consumes the key, and ejects the items over later ticks rather than
         * returning them.
         */
        public static List<ItemStack> tryInsertKey(ServerLevel level, BlockPos pos, Player player, ItemStack key) {
            VaultBlockEntity vault = (VaultBlockEntity) level.getBlockEntity(pos);
            List<ItemStack> ejected = resolveItemsToEject(level, vault.config, pos, player, key);
            vault.serverData.addToRewardedPlayers(player.getUUID());
            return ejected;
        }

        private static List<ItemStack> resolveItemsToEject(ServerLevel level, VaultConfig config, BlockPos pos, Player player, ItemInstance key) {
            LootParams params = new LootParams.Builder(level).withParameter(LootContextParams.ORIGIN, Vec3.atCenterOf(pos))
                    .withParameter(LootContextParams.THIS_ENTITY, player).withParameter(LootContextParams.TOOL, key)
                    .create(LootContextParamSets.VAULT);
            return level.getServer().reloadableRegistries().getLootTable(config.lootTable()).getRandomItems(params, level.getRandom());
        }
    }
}

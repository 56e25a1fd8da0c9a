// Stand-in for Minecraft's vault server data: the players the vault has rewarded.
package net.minecraft.world.level.block.entity.vault;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class VaultServerData {
    private final Set<UUID> rewardedPlayers = new HashSet<>();

    void addToRewardedPlayers(UUID player) { rewardedPlayers.add(player); }
}

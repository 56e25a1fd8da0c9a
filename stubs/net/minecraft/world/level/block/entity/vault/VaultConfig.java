// Stand-in for Minecraft's vault config: the loot table the vault rolls.
package net.minecraft.world.level.block.entity.vault;

import net.minecraft.resources.Identifier;

public record VaultConfig(Identifier lootTable) {
}

// Stand-in for Minecraft's loot table: each roll draws one entry with the given random source.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public record LootTable(int rolls, List<ItemStack> entries) {
    public List<ItemStack> getRandomItems(LootParams params, RandomSource random) {
        List<ItemStack> items = new ArrayList<>();
        for (int i = 0; i < rolls; i++) {
            items.add(entries.get(random.nextInt(entries.size())).copy());
        }
        return items;
    }
}

// Stand-in for Minecraft's server: its reloadable registries serve the loot tables the host put there.
package net.minecraft.server;

import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.storage.loot.LootTable;

public class MinecraftServer {
    private final Map<Identifier, LootTable> lootTables;

    public MinecraftServer(Map<Identifier, LootTable> lootTables) { this.lootTables = lootTables; }

    public Registries reloadableRegistries() { return lootTables::get; }

    public interface Registries {
        LootTable getLootTable(Identifier key);
    }
}

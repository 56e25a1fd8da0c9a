// Stand-in for Minecraft's loot context parameters: the keys a roll may read.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParams {
    public static final String ORIGIN = "origin", THIS_ENTITY = "this_entity", TOOL = "tool";
}

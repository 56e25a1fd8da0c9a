// Stand-in for Minecraft's item instance.
package net.minecraft.world.item;

public interface ItemInstance {
}

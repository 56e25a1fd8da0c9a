// Stand-in for Minecraft's player: its level, where it stands and what it holds.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player {
    private final Level level;
    private final UUID uuid;
    public double x, y, z;
    /**
     * In this stub the held items are public fields, while Minecraft reads them from the player's
     * inventory.
     */
    public ItemStack mainHand = ItemStack.EMPTY, offHand = ItemStack.EMPTY;

    public Player(Level level, UUID uuid) {
        this.level = level;
        this.uuid = uuid;
    }

    public Level level() { return level; }

    public UUID getUUID() { return uuid; }

    public ItemStack getMainHandItem() { return mainHand; }

    public ItemStack getOffhandItem() { return offHand; }

    public double distanceToSqr(double x, double y, double z) {
        return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
    }
}

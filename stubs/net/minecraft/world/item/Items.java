// Stand-in for Minecraft's items: the keys, and what the host's loot tables hold.
package net.minecraft.world.item;

public class Items {
    public static final Item TRIAL_KEY = new Item("trial_key");
    public static final Item OMINOUS_TRIAL_KEY = new Item("ominous_trial_key");
    public static final Item DIAMOND = new Item("diamond");
    public static final Item EMERALD = new Item("emerald");
    public static final Item GOLDEN_APPLE = new Item("golden_apple");
    public static final Item ARROW = new Item("arrow");
}

// Stand-in for Minecraft's item: a name, and its number in the item registry.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

public class Item {
    static final List<Item> REGISTRY = new ArrayList<>();
    final int id = REGISTRY.size();
    private final String name;

    public Item(String name) {
        this.name = name;
        REGISTRY.add(this);
    }

    public String toString() { return name; }
}

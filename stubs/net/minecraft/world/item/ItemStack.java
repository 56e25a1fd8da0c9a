// Stand-in for Minecraft's item stack: an item and a count; no item or no count is empty.
package net.minecraft.world.item;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public final class ItemStack implements ItemInstance {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    /**
     * Writes count and registry index as two fixed-size ints with no component data, unlike
     * Minecraft's codec, which also carries the stack's component changes.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC = StreamCodec.of(
            (buf, stack) -> buf.bytes.putInt(stack.isEmpty() ? 0 : stack.count).putInt(stack.isEmpty() ? 0 : stack.item.id),
            buf -> {
                int count = buf.bytes.getInt(), id = buf.bytes.getInt();
                return count == 0 ? EMPTY : new ItemStack(Item.REGISTRY.get(id), count);
            });
    private final Item item;
    private final int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() { return item == null || count <= 0; }

    public boolean is(Item other) { return !isEmpty() && item == other; }

    public ItemStack copy() { return isEmpty() ? EMPTY : new ItemStack(item, count); }

    public String toString() { return isEmpty() ? "empty" : count + " " + item; }
}

/*
 * Keeps rolled vault loot in memory, keyed by vault position and player, for the preview handler
 * and the ejection mixin. Stacks are copied both on the way in and on the way out, so stored lists
 * are never shared. Entries are only added or replaced in this class.
 */
package prisara.vaultreveal.server;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;

public class VaultLootStorage {

    private static final Map<String, List<ItemStack>> resolvedLoot = new HashMap<>();

    /**
     * Joins the packed position and the UUID string. A position packing to 42 gives "42:" followed
     * by the UUID.
     */
    public static String key(BlockPos pos, UUID playerId) {
        return pos.asLong() + ":" + playerId;
    }

    public static boolean has(BlockPos pos, UUID playerId) {
        return resolvedLoot.containsKey(key(pos, playerId));
    }

    /**
     * Returns null when nothing is stored. Callers check has first.
     */
    public static List<ItemStack> get(BlockPos pos, UUID playerId) {
        List<ItemStack> stored = resolvedLoot.get(key(pos, playerId));
        if (stored == null) {
            return null;
        }
        // Return copies so callers cannot modify the cached stacks
        return stored.stream().map(ItemStack::copy).collect(Collectors.toList());
    }

    public static void set(BlockPos pos, UUID playerId, List<ItemStack> items) {
        // Copying on store means later changes to the caller's stacks cannot alter the preview.
        List<ItemStack> copy = items.stream().map(ItemStack::copy).collect(Collectors.toList());
        resolvedLoot.put(key(pos, playerId), copy);
    }
}

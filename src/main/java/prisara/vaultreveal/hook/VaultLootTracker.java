/*
 * Holds the latest vault preview on the client in static state, so each onPreviewReceived call
 * fully replaces the previous preview. The renderer reads it through the getters, and tick ages
 * it. The data is dropped after 200 ticks without a new preview, or once the player is more than
 * 10 blocks from the vault's center.
 */
package prisara.vaultreveal.hook;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;

/**
 * 战利品追踪器 (客户端)
 */
public class VaultLootTracker {

    private static final List<ItemStack> currentPreview = new ArrayList<>();
    private static boolean hasData = false;
    private static BlockPos lastVaultPos = null;
    private static boolean alreadyRewarded = false;
    private static boolean ominous = false;
    // 数据更新后的 tick 计数
    private static int ticksSinceUpdate = 0;
    // 超时 10 秒 (20 ticks/sec * 10)
    private static final int MAX_TICKS = 200;

    /**
     * 接收服务端发送的预览数据
     */
    public static void onPreviewReceived(List<ItemStack> items, BlockPos pos, boolean rewarded, boolean isOminous) {
        currentPreview.clear();
        currentPreview.addAll(items);
        lastVaultPos = pos;
        alreadyRewarded = rewarded;
        ominous = isOminous;
        hasData = true;
        // Zeroing the counter here is what keeps the preview alive while new previews keep
        // arriving within the timeout.
        ticksSinceUpdate = 0;
    }

    /**
     * 获取当前预览的物品
     */
    public static List<ItemStack> getCurrentPreview() {
        // Returns a copy, so a caller iterating it is unaffected by a later clear or refill.
        return new ArrayList<>(currentPreview);
    }

    /**
     * 获取最后一个金库的位置
     */
    public static BlockPos getLastVaultPos() {
        return lastVaultPos;
    }

    /**
     * 检查是否已经获得奖励
     */
    public static boolean isAlreadyRewarded() {
        return alreadyRewarded;
    }

    /**
     * 检查是否是不祥模式
     */
    public static boolean isOminous() {
        return ominous;
    }

    /**
     * 检查是否有数据
     */
    public static boolean hasData() {
        return hasData;
    }

    /**
     * 清除数据
     */
    public static void reset() {
        hasData = false;
        currentPreview.clear();
        lastVaultPos = null;
        alreadyRewarded = false;
        ominous = false;
        ticksSinceUpdate = 0;
    }

    /**
     * 每 tick 更新，处理超时和距离检查
     */
    public static void tick() {
        // While there is no data, the counter is not advanced.
        if (!hasData) return;

        ticksSinceUpdate++;
        // The counter increments before the check, so data expires on the 201st tick without a new
        // packet.
        if (ticksSinceUpdate > MAX_TICKS) {
            reset();
            return;
        }

        // 检查玩家是否还在附近
        Minecraft mc = Minecraft.getInstance();
        if (mc.player != null && lastVaultPos != null) {
            // This is the squared distance to the block center, compared against 100 to mean 10
            // blocks. For example, offsets of 6 and 8 on two axes give 36 + 64 = 100, which is
            // still kept.
            double dist = mc.player.distanceToSqr(lastVaultPos.getX() + 0.5,
                lastVaultPos.getY() + 0.5,
                lastVaultPos.getZ() + 0.5);
            if (dist > 100) { // 10 格外重置
                reset();
            }
        }
    }
}

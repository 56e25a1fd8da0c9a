/*
 * This is the client-only entry point, listening for post-tick and post-GUI-layer events on the
 * game bus. Each tick it ages the tracked preview and, while the crosshair is on a vault block,
 * sends a preview request at most once every 20 ticks. Each GUI layer pass hands drawing to the
 * renderer, but only when preview data exists, a player is present and no screen is open.
 */
package prisara.vaultreveal;

import prisara.vaultreveal.client.VaultRevealRenderer;
import prisara.vaultreveal.hook.VaultLootTracker;
import prisara.vaultreveal.network.VaultRequestPayload;
import prisara.vaultreveal.platform.Services;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.block.VaultBlock;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.common.NeoForge;

@Mod(value = Constants.MOD_ID, dist = Dist.CLIENT)
public class VaultRevealNeoForgeClient {
    /**
     * Keeps counting while no vault is targeted, so a request goes out on the first tick a vault
     * is looked at once 20 ticks have passed.
     */
    private int ticksSinceRequest;

    public VaultRevealNeoForgeClient(IEventBus eventBus) {
        // 注册客户端事件监听器
        NeoForge.EVENT_BUS.addListener(this::onClientTick);
        NeoForge.EVENT_BUS.addListener(this::onRenderGui);
    }

    /**
     * 客户端 tick - 更新超时
     */
    private void onClientTick(ClientTickEvent.Post event) {
        VaultLootTracker.tick();

        // While the crosshair rests on a vault, asks for its preview every 20 ticks, well inside
        // the tracker's timeout.
        Minecraft mc = Minecraft.getInstance();
        if (++ticksSinceRequest >= 20 && mc.level != null && mc.hitResult instanceof BlockHitResult hit
                && mc.level.getBlockState(hit.getBlockPos()).getBlock() instanceof VaultBlock) {
            ticksSinceRequest = 0;
            Services.PLATFORM.sendToServer(new VaultRequestPayload(hit.getBlockPos()));
        }
    }

    /**
     * 渲染 GUI 层 - 渲染预览界面
     */
    private void onRenderGui(RenderGuiLayerEvent.Post event) {
        // 只在有数据时渲染
        if (!VaultLootTracker.hasData()) {
            return;
        }

        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.gui.screen() != null) {
            return; // 不在游戏内或有其他界面打开时不渲染
        }

        // 渲染 HUD 预览
        VaultRevealRenderer.render(
            event.getGuiGraphics(),
            event.getPartialTick().getGameTimeDeltaTicks()
        );
    }
}

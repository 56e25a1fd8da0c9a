/*
 * This is the common entry point of the mod. Its constructor runs the shared init, then hooks
 * payload registration onto the mod event bus and command registration onto the game event bus.
 * Three payloads are registered: a preview request from client to server, and preview data and
 * config sync from server to client. Each handler defers its body with enqueueWork, so the handler
 * methods run on the main game thread rather than the network thread.
 */
package prisara.vaultreveal;

import prisara.vaultreveal.command.VaultRevealCommand;
import prisara.vaultreveal.network.ClientPayloadHandler;
import prisara.vaultreveal.network.ServerPayloadHandler;
import prisara.vaultreveal.network.VaultConfigPayload;
import prisara.vaultreveal.network.VaultPreviewPayload;
import prisara.vaultreveal.network.VaultRequestPayload;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@Mod(Constants.MOD_ID)
public class VaultRevealNeoForge {
    public VaultRevealNeoForge(IEventBus eventBus) {
        // 调用公共初始化方法
        CommonClass.init();

        // 注册网络 payloads
        eventBus.addListener(this::registerPayloads);

        // 注册命令事件（使用 NeoForge 的事件总线）
        NeoForge.EVENT_BUS.addListener(this::registerCommands);
    }

    /**
     * 注册网络 payload 处理器
     */
    private void registerPayloads(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar(Constants.MOD_ID);

        // 客户端 -> 服务端: 预览请求
        registrar.playToServer(
            VaultRequestPayload.TYPE,
            VaultRequestPayload.CODEC,
            (payload, context) -> {
                context.enqueueWork(() -> {
                    Player player = context.player();
                    // Only server players are handled, and the pattern match gives handleRequest
                    // the typed reference it needs.
                    if (player instanceof ServerPlayer serverPlayer) {
                        ServerPayloadHandler.handleRequest(payload, serverPlayer);
                    }
                });
            }
        );

        // 服务端 -> 客户端: 预览数据
        registrar.playToClient(
            VaultPreviewPayload.TYPE,
            VaultPreviewPayload.CODEC,
            (payload, context) -> {
                context.enqueueWork(() -> {
                    ClientPayloadHandler.handlePreview(payload);
                });
            }
        );

        // 服务端 -> 客户端: 配置同步
        registrar.playToClient(
            VaultConfigPayload.TYPE,
            VaultConfigPayload.CODEC,
            (payload, context) -> {
                context.enqueueWork(() -> {
                    ClientPayloadHandler.handleConfig(payload);
                });
            }
        );
    }

    /**
     * 注册命令
     */
    private void registerCommands(RegisterCommandsEvent event) {
        // Runs on each RegisterCommandsEvent, adding the command tree to the dispatcher that event
        // supplies.
        VaultRevealCommand.register(event.getDispatcher());
    }
}

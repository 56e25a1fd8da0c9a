/*
 * Applies server messages on the client. Each handler hands its work to the client game thread
 * through Minecraft.execute, so preview data and config flags are only touched there and never on
 * the network thread.
 */
package prisara.vaultreveal.network;

import prisara.vaultreveal.config.VaultRevealConfig;
import prisara.vaultreveal.hook.VaultLootTracker;

import net.minecraft.client.Minecraft;

public class ClientPayloadHandler {

    public static void handlePreview(VaultPreviewPayload payload) {
        Minecraft.getInstance().execute(() ->
                VaultLootTracker.onPreviewReceived(
                        payload.items(),
                        payload.vaultPos(),
                        payload.alreadyRewarded(),
                        payload.ominous()
                )
        );
    }

    public static void handleConfig(VaultConfigPayload payload) {
        // Both flags are replaced together, so the client always holds a matching pair from one
        // config payload.
        Minecraft.getInstance().execute(() -> {
            VaultRevealConfig.clientEnabled = payload.enabled();
            VaultRevealConfig.clientRequireKey = payload.requireKey();
        });
    }
}

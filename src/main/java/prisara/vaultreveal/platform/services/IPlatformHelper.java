package prisara.vaultreveal.platform.services;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public interface IPlatformHelper {

    /**
     * Gets the platform currently running this program
     *
     * @return The platform name
     */
    String getPlatformName();

    /**
     * Checks if a mod with the given id is loaded.
     *
     * @param modId The mod to check if it is loaded.
     * @return True if the mod is loaded, false otherwise
     */
    boolean isModLoaded(String modId);

    /**
     * Check if the game is currently in a development environment.
     *
     * @return True if in a development environment, false otherwise.
     */
    boolean isDevelopmentEnvironment();

    /**
     * Gets the name of the environment type as a string.
     *
     * @return The name of the environment type.
     */
    String getEnvironmentName();

    /**
     * Client-side send of a payload to the server.
     */
    void sendToServer(CustomPacketPayload payload);

    /**
     * Server-side send to a single player; the request handler uses it for both config and preview
     * payloads.
     */
    void sendToPlayer(ServerPlayer player, CustomPacketPayload payload);

}

// Stand-in for NeoForge's server-side send: a payload reaches the one client when sent to its player.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        if (player == Minecraft.getInstance().player) {
            PayloadRegistrar.send(PayloadRegistrar.TO_CLIENT, payload, player);
        }
    }
}

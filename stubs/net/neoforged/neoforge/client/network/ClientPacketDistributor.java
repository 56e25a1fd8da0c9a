// Stand-in for NeoForge's client-side send: the payload reaches the server from the client's player.
package net.neoforged.neoforge.client.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ClientPacketDistributor {
    public static void sendToServer(CustomPacketPayload payload) {
        PayloadRegistrar.send(PayloadRegistrar.TO_SERVER, payload, Minecraft.getInstance().player);
    }
}

// Stand-in for NeoForge's payload registrar: each handler by type and direction, and the in-process link between the one client and the server.
package net.neoforged.neoforge.network.registration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class PayloadRegistrar {
    public static final Map<CustomPacketPayload.Type<?>, Handler<?>> TO_SERVER = new LinkedHashMap<>(), TO_CLIENT = new LinkedHashMap<>();

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<RegistryFriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
        // A second registration of a type replaces the first here; NeoForge rejects duplicates.
        TO_SERVER.put(type, new Handler<>(codec, handler));
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<RegistryFriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
        TO_CLIENT.put(type, new Handler<>(codec, handler));
        return this;
    }

    /** Encodes the payload with its registered codec, decodes it, and hands it to the other side's handler. */
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void send(Map<CustomPacketPayload.Type<?>, Handler<?>> direction, T payload, Player receiver) {
        Handler<T> handler = (Handler<T>) direction.get(payload.type());
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        handler.codec().encode(buf, payload);
        buf.bytes.flip();
        handler.handler().accept(handler.codec().decode(buf), new IPayloadContext() {
            public Player player() { return receiver; }
            // Runs the task at once on the sending thread; NeoForge queues it for the receiving
            // side's main thread.
            public void enqueueWork(Runnable task) { task.run(); }
        });
    }

    public record Handler<T>(StreamCodec<RegistryFriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
    }
}

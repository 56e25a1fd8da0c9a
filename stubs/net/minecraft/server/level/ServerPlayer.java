// Stand-in for Minecraft's server player: its reach decides which blocks it can use; it has no luck effects.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, UUID uuid) { super(level, uuid); }

    public boolean canInteractWithBlock(BlockPos pos, double margin) {
        double range = 4.5 + margin;
        return distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) < range * range;
    }

    public float getLuck() { return 0; }
}

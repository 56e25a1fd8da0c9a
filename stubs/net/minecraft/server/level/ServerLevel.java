// Stand-in for Minecraft's server level: a level with its server, a seed and a random source.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final long seed;
    private final RandomSource random;

    public ServerLevel(MinecraftServer server, long seed) {
        this.server = server;
        this.seed = seed;
        this.random = RandomSource.create(seed);
    }

    public MinecraftServer getServer() { return server; }

    public long getSeed() { return seed; }

    public RandomSource getRandom() { return random; }
}

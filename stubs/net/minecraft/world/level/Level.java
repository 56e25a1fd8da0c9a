// Stand-in for Minecraft's level: block states and block entities by position; a chunk with a placed block is loaded.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    private static final BlockState AIR = new BlockState(new Block());
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Set<Long> loadedChunks = new HashSet<>();

    /**
     * Stores the given block entity and marks its chunk loaded; Minecraft's setBlock takes update
     * flags and lets the block make its own entity.
     */
    public void setBlock(BlockPos pos, BlockState state, BlockEntity blockEntity) {
        states.put(pos, state);
        blockEntities.put(pos, blockEntity);
        loadedChunks.add(chunk(pos));
    }

    public BlockState getBlockState(BlockPos pos) { return states.getOrDefault(pos, AIR); }

    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    public boolean isLoaded(BlockPos pos) { return loadedChunks.contains(chunk(pos)); }

    private static long chunk(BlockPos pos) { return (long) (pos.getX() >> 4) << 32 | (pos.getZ() >> 4) & 0xFFFFFFFFL; }
}

// Stand-in for Minecraft's vault block, with its ominous property.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.Property;

public class VaultBlock extends Block {
    public static final Property<Boolean> OMINOUS = new Property<>("ominous");
}

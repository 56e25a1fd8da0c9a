// Stand-in for Minecraft's hit result: what the crosshair rests on.
package net.minecraft.world.phys;

public abstract class HitResult {
}

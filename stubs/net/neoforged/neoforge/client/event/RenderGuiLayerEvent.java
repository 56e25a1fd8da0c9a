// Stand-in for NeoForge's GUI layer render events: where to draw, and the frame timing.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.neoforged.bus.api.Event;

public abstract class RenderGuiLayerEvent extends Event {
    private final GuiGraphicsExtractor guiGraphics;
    private final DeltaTracker partialTick;

    /**
     * Takes no layer name; NeoForge's event also gives the layer id through getName.
     */
    RenderGuiLayerEvent(GuiGraphicsExtractor guiGraphics, DeltaTracker partialTick) {
        this.guiGraphics = guiGraphics;
        this.partialTick = partialTick;
    }

    public GuiGraphicsExtractor getGuiGraphics() { return guiGraphics; }

    public DeltaTracker getPartialTick() { return partialTick; }

    public static class Post extends RenderGuiLayerEvent {
        public Post(GuiGraphicsExtractor guiGraphics, DeltaTracker partialTick) { super(guiGraphics, partialTick); }
    }
}

// Stand-in for NeoForge's mod list: constructs a mod class on the mod bus, as the loader does, and keeps its id.
package net.neoforged.fml;

import java.util.HashSet;
import java.util.Set;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> loaded = new HashSet<>();

    public static ModList get() { return INSTANCE; }

    public boolean isLoaded(String modId) { return loaded.contains(modId); }

    public void construct(Class<?> modClass, IEventBus modBus) throws ReflectiveOperationException {
        modClass.getConstructor(IEventBus.class).newInstance(modBus);
        loaded.add(modClass.getAnnotation(Mod.class).value());
    }
}

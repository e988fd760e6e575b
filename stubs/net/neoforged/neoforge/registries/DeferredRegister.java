// Stand-in for NeoForge's DeferredRegister, items only: it makes and binds its entries when the
// registration event runs on the mod bus.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister {
    public static Items createItems(String namespace) {
        return new Items(namespace);
    }

    public static class Items {
        private final String namespace;
        private final List<Runnable> entries = new ArrayList<>();

        private Items(String namespace) {
            this.namespace = namespace;
        }

        public <I extends Item> DeferredItem<I> register(String name, Supplier<? extends I> factory) {
            DeferredItem<I> item = new DeferredItem<>(ResourceLocation.fromNamespaceAndPath(namespace, name));
            entries.add(() -> item.bind(factory.get()));
            return item;
        }

        public void register(IEventBus bus) {
            // Runs every entry on any RegisterEvent; the game's listener acts only on the item
            // registry's event.
            bus.addListener(RegisterEvent.class, event -> entries.forEach(Runnable::run));
        }
    }
}

package com.calrorex.walkie;

import com.calrorex.walkie.item.WalkieTalkieItem;

import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

// The value here should match an entry in the META-INF/neoforge.mods.toml file
@Mod("talkiewalkie")
public class talkiewalkie {
    public static final Logger LOGGER = LoggerFactory.getLogger(talkiewalkie.class);

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("talkiewalkie");

    public static final DeferredItem<WalkieTalkieItem> WALKIE_TALKIE = ITEMS.register("walkie_talkie",
            () -> new WalkieTalkieItem(new Item.Properties()));

    /**
     * The loader passes the mod bus, on which the item registry is registered.
     */
    public talkiewalkie(IEventBus modEventBus, ModContainer modContainer) {
        ITEMS.register(modEventBus);
    }
}

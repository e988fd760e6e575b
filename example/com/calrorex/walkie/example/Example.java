package com.calrorex.walkie.example;

import com.calrorex.walkie.client.ClientModEvents;
import com.calrorex.walkie.client.KeyBindings;
import com.calrorex.walkie.network.NetworkHandler;
import com.calrorex.walkie.talkiewalkie;
import com.calrorex.walkie.talkiewalkieClient;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * The host's part, as NeoForge and Minecraft (stood in for by stubs/) do it: loads the mod, starts a
 * server where alice, bob and carol each hold a walkie-talkie, tunes each radio to the frequency
 * given on the command line, and lets alice talk for about a second.
 */
public class Example {
    static final LayeredDraw GUI = new LayeredDraw();
    static IEventBus modBus;
    static IEventBus gameBus;
    static ModContainer container;

    /** Loads the mod once: both @Mod classes, the subscriber classes and the loading events. */
    public static void load() {
        if (modBus != null) return;
        modBus = BusBuilder.builder().build();
        gameBus = BusBuilder.builder().build();
        container = new ModContainer("talkiewalkie");
        new talkiewalkie(modBus, container);
        new talkiewalkieClient(container);
        for (Class<?> subscriber : List.of(NetworkHandler.class, KeyBindings.class, ClientModEvents.class, talkiewalkieClient.class)) {
            modBus.register(subscriber);
        }
        gameBus.register(KeyBindings.ClientEvents.class);
        modBus.post(new RegisterEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterKeyMappingsEvent());
        modBus.post(new RegisterGuiLayersEvent(GUI));
        modBus.post(new FMLClientSetupEvent());
    }

    /** The mods list's config button. */
    public static void openConfigScreen() {
        IConfigScreenFactory factory = container.getCustomExtension(IConfigScreenFactory.class).orElseThrow();
        Minecraft.getInstance().setScreen(factory.createScreen(container, null));
    }

    /** A new server whose players each hold a walkie-talkie in the main hand. */
    public static List<ServerPlayer> startServer(String... names) {
        MinecraftServer server = new MinecraftServer();
        Minecraft.getInstance().singleplayerServer = server;
        for (String name : names) {
            ServerPlayer player = new ServerPlayer(server, name);
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(talkiewalkie.WALKIE_TALKIE.get()));
            server.getPlayerList().getPlayers().add(player);
        }
        return server.getPlayerList().getPlayers();
    }

    public static void login(ServerPlayer player) {
        Minecraft.getInstance().player = new LocalPlayer(player);
    }

    public static void logout() {
        gameBus.post(new ClientPlayerNetworkEvent.LoggingOut());
        System.out.println("[client] " + Minecraft.getInstance().player + " logged out");
        Minecraft.getInstance().player = null;
    }

    /** Logs in as the player, who uses the radio in the main hand, then types the text. */
    public static void tune(ServerPlayer player, String text) {
        login(player);
        player.getMainHandItem().getItem().use(player.level(), player, InteractionHand.MAIN_HAND);
        type(text);
    }

    /** Types the text into the open screen's box and presses its button. */
    public static void type(String text) {
        var screen = Minecraft.getInstance().screen;
        screen.render(new GuiGraphics(), 0, 0, 0);
        for (var widget : List.copyOf(screen.children())) {
            if (widget instanceof EditBox box) box.setValue(text);
            if (widget instanceof Button button) button.onPress();
        }
    }

    /** A server with alice, bob and carol, each radio tuned through its screen to the text given; alice logged in. */
    public static List<ServerPlayer> startTuned(String... frequencies) {
        List<ServerPlayer> players = startServer("alice", "bob", "carol");
        for (int i = 0; i < players.size(); i++) {
            tune(players.get(i), frequencies[i]);
        }
        login(players.get(0));
        return players;
    }

    /** One client tick, with V down or up. */
    public static void tick(boolean talkKeyDown) {
        KeyBindings.TALK_KEY.setDown(talkKeyDown);
        gameBus.post(new ClientTickEvent.Post());
    }

    /** Holds V down for the given number of 50 ms client ticks. */
    public static void holdTalkKey(int ticks) throws InterruptedException {
        for (int i = 0; i < ticks; i++) {
            tick(true);
            Thread.sleep(50);
        }
    }

    public static void renderHud() {
        GUI.render(new GuiGraphics(), DeltaTracker.ONE);
    }

    public static List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }

    public static void main(String[] args) throws InterruptedException {
        load();
        openConfigScreen();
        ServerPlayer alice = startTuned(args).get(0);
        tooltip(alice.getMainHandItem()).forEach(line -> System.out.println("[tooltip] " + line));
        renderHud();
        holdTalkKey(20);
        renderHud();
        tick(false);
        // Playback ends one second after its last chunk.
        Thread.sleep(2000);
        logout();
    }
}

// Stand-in for Minecraft's Player: a name, an id and the two hands. Messages and sounds are printed.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player {
    private final Level level;
    private final String name;
    private final UUID uuid;
    private final ItemStack[] hands;

    protected Player(String name) {
        this.level = new Level(false);
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
        this.hands = new ItemStack[] {ItemStack.EMPTY, ItemStack.EMPTY};
    }

    /**
     * The client's copy of a player: the same id and the same item stacks, in a client level.
     */
    protected Player(Player player) {
        this.level = new Level(true);
        this.name = player.name;
        this.uuid = player.uuid;
        // Shares the hands array, so a hand change on either side shows on both, unlike the game.
        this.hands = player.hands;
    }

    public Level level() {
        return level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands[hand.ordinal()];
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands[hand.ordinal()] = stack;
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    public ItemStack getOffhandItem() {
        return getItemInHand(InteractionHand.OFF_HAND);
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        System.out.println("[" + (actionBar ? "action bar" : "chat") + "] " + name + ": " + message.getString());
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        // Prints only; volume and pitch go unused.
        System.out.println("[sound] " + name + " hears " + sound.location());
    }

    @Override
    public String toString() {
        return name;
    }
}

// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class RenderHandEvent extends Event {
    /**
     * The hand is stored but has no getter here; Forge's event exposes it through getHand.
     */
    private final InteractionHand hand;
    private final PoseStack poseStack;
    private final ItemStack stack;

    public RenderHandEvent(InteractionHand hand, PoseStack poseStack, ItemStack stack) {
        this.hand = hand;
        this.poseStack = poseStack;
        this.stack = stack;
    }

    public PoseStack getPoseStack() { return poseStack; }

    public ItemStack getItemStack() { return stack; }
}

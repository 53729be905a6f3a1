// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

/** 36 slots, 0-8 the hotbar with one selected, and the off hand. */
public class Inventory {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    public int f_35977_;
    public final Player f_35978_;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    public ItemStack m_36056_() { return f_35974_.get(f_35977_); }

    public void m_36068_() {
        for (int i = 0; i < f_35974_.size(); i++) {
            ItemStack stack = f_35974_.get(i);
            if (!stack.m_41619_()) stack.inventoryTick(f_35978_.m_9236_(), f_35978_, i, i == f_35977_);
        }
    }
}

/*
 * Runs one charged release of the Knockback sword against a zombie and prints the state before and
 * after. The steps must run in this order: the session comes first, then the sword in hand and the
 * zombie, then use begins, ticks pass, use ends, and one last tick runs before anything is read.
 * All output is read back from the session's player and level and from the sword stack.
 */
package net.jalrevex.rajswordmod.example;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.standin.Session;
import net.minecraftforge.standin.StandInHost;
import net.jalrevex.rajswordmod.world.config.ModCommonConfigs;
import net.jalrevex.rajswordmod.world.item.ModItems;
import net.jalrevex.rajswordmod.world.item.custom.KnockbackSwordItem;

/**
 * The host's part and no more: loads the mod with the stand-in of Minecraft and Forge, puts a
 * player with the Knockback sword two blocks from a zombie, charges the sword, releases it and
 * prints what the mod did.
 */
public class ExampleSession {
    public static void main(String[] args) {
        Session session = StandInHost.load("net.jalrevex.rajswordmod", Dist.CLIENT).newSession();
        ItemStack sword = session.hold(ModItems.KNOCKBACK_SWORD.get());
        Zombie zombie = session.spawn(EntityType.ZOMBIE, 0, 0, 2);
        System.out.println("Player at " + session.player.m_20182_() + " holds " + sword + ", zombie at " + zombie.m_20182_()
                + " with " + zombie.m_21223_() + " health");

        session.player.useItem(InteractionHand.MAIN_HAND);
        int chargeTime = ModCommonConfigs.KNOCKBACK_SWORD_CHARGE_TIME.get();
        // This runs one tick past the configured charge time. With the default of 30 the session
        // runs 31 ticks, so the hold time printed next can be checked against the full-charge
        // mark.
        session.tick(chargeTime + 1);
        System.out.println("Held in use for " + session.player.m_21252_() + " ticks (full charge at " + chargeTime + ")");
        session.player.m_21253_();
        // This tick runs after the release call and before any result is read.
        session.tick();

        System.out.println("Zombie health " + zombie.m_21223_() + ", now at " + zombie.m_20182_() + ", moving " + zombie.m_20184_());
        // The cooldown is looked up by the sword's item. Awakening progress prints as the stored
        // count over the configured amount, which is 30 by default.
        System.out.println("Cooldown left: " + session.player.m_36335_().getRemaining(sword.m_41720_()) + " ticks; progress to awakening: "
                + KnockbackSwordItem.getUpgradeData(sword) + "/" + ModCommonConfigs.KNOCKBACK_SWORD_UPGRADE_AMOUNT.get());
        // Every sound the level recorded during the session is listed with its pitch.
        for (Level.PlayedSound sound : session.level.sounds) {
            System.out.println("Sound " + sound.sound() + " at pitch " + sound.pitch());
        }
    }
}

/*
 * Changes the client view while the local player handles the knockback or anti-armour swords.
 * Three client handlers on the Forge bus do this: one narrows the field of view as a use charge
 * builds, one adds random camera shake for upgraded swords, and one jiggles the rendered hand
 * sideways. The field of view and hand handlers divide the player's use ticks by the configured
 * charge time of whichever sword it is, capping the ratio at 1.
 */
package net.jalrevex.rajswordmod.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.jalrevex.rajswordmod.world.config.ModCommonConfigs;
import net.jalrevex.rajswordmod.world.item.custom.AntiArmorSwordItem;
import net.jalrevex.rajswordmod.world.item.custom.KnockbackSwordItem;

@Mod.EventBusSubscriber(modid = "rajswordmod", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ModClientForgeEvents {
    @SubscribeEvent
    public static void onFOVUpdate(ViewportEvent.ComputeFov event) {
        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;

        ItemStack stack = player.m_21211_();
        if ((player.m_6117_() && stack.m_41720_() instanceof KnockbackSwordItem) || player.m_6117_() && stack.m_41720_() instanceof AntiArmorSwordItem) {
            float maxCharge;
            if(stack.m_41720_() instanceof AntiArmorSwordItem)
                maxCharge =  ModCommonConfigs.ANTI_ARMOR_CHARGE_DURATION.get();
            else
                maxCharge = ModCommonConfigs.KNOCKBACK_SWORD_CHARGE_TIME.get();
            int ticksUsed = player.m_21252_();
            // With a charge time of 40 and 20 ticks used, the ratio is 0.5 and squares to 0.25, so
            // the field of view scales by 1 - 0.25 * 0.15 = 0.9625. Past full charge the ratio is
            // held at 1, which gives the full 15% narrowing.
            float fovModifier = ticksUsed / maxCharge;
            if (fovModifier > 1.0f) {
                fovModifier = 1.0f;
            } else {
                fovModifier = fovModifier * fovModifier; // smooth ease-in curve
            }

            event.setFOV(event.getFOV() * (1f - fovModifier * 0.15f)); // slightly zoom in while charging
        }
    }

    @SubscribeEvent
    public static void onCameraSetup(ViewportEvent.ComputeCameraAngles event) {
        Player player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;

        ItemStack stack = player.m_21211_();
        Item item = stack.m_41720_();
        // Unlike the field of view handler, this check doesn't test whether the player is using
        // the item. Only the upgrade flag and the item type decide it.
        boolean shouldShake = (item instanceof KnockbackSwordItem && KnockbackSwordItem.isUpgraded(stack)) || (item instanceof AntiArmorSwordItem && AntiArmorSwordItem.isUpgraded(stack));
        if (shouldShake) {
            int useTicks = player.m_21252_();  // number of ticks charging so far
            // At 15 ticks the intensity is 0.5 and the strength 0.2. Each random float minus 0.5
            // lies in [-0.5, 0.5), so pitch and yaw move by up to 0.1 either way and roll by up to
            // 0.15.
            float intensity = Math.min(useTicks / 30.0F, 1.0F); // scale 0 to 1 over 30 ticks
            float shakeStrength = 0.4f * intensity;  // max shake magnitude
            // Add some random shakes to yaw, pitch, roll for camera
            event.setPitch(event.getPitch() + (player.m_217043_().m_188501_() - 0.5f) * shakeStrength);
            event.setYaw(event.getYaw() + (player.m_217043_().m_188501_() - 0.5f) * shakeStrength);
            event.setRoll(event.getRoll() + (player.m_217043_().m_188501_() - 0.5f) * (shakeStrength * 1.5f));
        }
    }

    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event) {
        // Here the stack comes from the hand being rendered, not from the player's use item, and
        // its type selects the charge time.
        if (event.getItemStack().m_41720_() instanceof KnockbackSwordItem || event.getItemStack().m_41720_() instanceof AntiArmorSwordItem) {
            float maxCharge;
            if(event.getItemStack().m_41720_() instanceof KnockbackSwordItem)
                maxCharge =  ModCommonConfigs.KNOCKBACK_SWORD_CHARGE_TIME.get();
            else
                maxCharge = ModCommonConfigs.ANTI_ARMOR_CHARGE_DURATION.get();
            Minecraft mc = Minecraft.m_91087_();
            Player player = mc.f_91074_;

            int ticksUsed = player.m_21252_();
            float shakeModifier = ticksUsed / maxCharge;

            if (shakeModifier > 1.0f)
                shakeModifier = 1.0f;

            if (player.m_6117_()) {
                // Because the sine uses wall-clock milliseconds times 0.05, the jiggle runs
                // independently of game ticks. It completes a cycle about every 126 ms with an
                // amplitude of 0.01 before the charge ratio scales it.
                float shake = (float)Math.sin(System.currentTimeMillis() * 0.05) * 0.01F;
                shake *= shakeModifier; // shake grows with charge time
                event.getPoseStack().m_252880_(shake, 0f, 0f); // little jiggle
            }
        }
    }
}

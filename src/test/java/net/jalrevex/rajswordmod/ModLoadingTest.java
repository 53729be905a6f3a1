/*
 * Loads the mod once into a client-side host and checks that each deferred register filled its
 * registry, counted by ids in the rajswordmod namespace. It also checks that capabilities,
 * renderers, layer definitions, particle providers and the key mapping were set up, and that an
 * event listener adds Armoured's armour to a stack's modifiers.
 */
package net.jalrevex.rajswordmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.standin.StandInHost;
import net.jalrevex.rajswordmod.client.particle.ModParticles;
import net.jalrevex.rajswordmod.world.enchantment.ModEnchantments;
import net.jalrevex.rajswordmod.world.entity.ModEntities;
import net.jalrevex.rajswordmod.world.item.ModItems;
import net.jalrevex.rajswordmod.world.item.util.ModCapabilities;

import org.junit.jupiter.api.Test;

class ModLoadingTest {
    /**
     * Counts registry keys whose namespace is rajswordmod, so vanilla entries and other mods'
     * entries are left out.
     */
    private static long modEntries(IForgeRegistry<?> registry) {
        return registry.getKeys().stream().map(ResourceLocation::getNamespace).filter("rajswordmod"::equals).count();
    }

    @Test
    void loadingRegistersEverythingAndForgeBusSubscribersListen() {
        StandInHost host = StandInHost.load("net.jalrevex.rajswordmod", Dist.CLIENT);

        // These match the six items, four entity types and three effects registered in ModItems,
        // ModEntities and ModMobEffects; a registration added there must be counted here too.
        assertEquals(6, modEntries(ForgeRegistries.ITEMS));
        assertEquals(4, modEntries(ForgeRegistries.ENTITY_TYPES));
        assertEquals(3, modEntries(ForgeRegistries.MOB_EFFECTS));
        assertEquals(3, modEntries(ForgeRegistries.ENCHANTMENTS));
        assertEquals(6, modEntries(ForgeRegistries.PARTICLE_TYPES));
        assertEquals(5, modEntries(ForgeRegistries.SOUND_EVENTS));
        // The clone must have default attributes registered, with 20.0 as the base of the
        // attribute checked.
        assertEquals(20.0, DefaultAttributes.m_22297_(ModEntities.CLONE_ENTITY.get()).baseValues().get(Attributes.f_22276_));
        assertTrue(ModCapabilities.UPGRADE_DATA_CAPABILITY.isRegistered() && ModCapabilities.BLOOD_DATA_CAPABILITY.isRegistered());

        Minecraft client = host.client();
        // As many renderers as there are entity types.
        assertEquals(4, host.renderers().size());
        assertEquals(2, host.layerDefinitions().size());
        assertEquals(4, client.f_91061_.providerCount());
        assertTrue(client.f_91061_.hasProvider(ModParticles.GAIA_BLADE_PARTICLES.get()));
        // The first key mapping must carry the key.rajswordmod.awaken name.
        assertEquals("key.rajswordmod.awaken", client.keyMappings().get(0).m_90860_());

        // ModEnchantmentEffects hears the ItemAttributeModifierEvent the host posts for a stack.
        ItemStack sword = new ItemStack(ModItems.GAIA_SWORD.get());
        sword.m_41663_(ModEnchantments.ARMOURED.get(), 2);
        // Armoured II shows up as a 4.0 modifier among the main-hand modifiers, 2 per level as in
        // the enchantment test.
        assertTrue(sword.m_41638_(EquipmentSlot.MAINHAND).get(Attributes.f_22284_).stream().anyMatch(m -> m.m_22218_() == 4.0));
    }
}

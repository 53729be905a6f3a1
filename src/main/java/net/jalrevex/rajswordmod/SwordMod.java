/*
 * Wires the mod into Forge while it is being constructed. The deferred registers are attached to
 * the mod event bus, three listeners are added, and the common config file is registered. The
 * listeners run later, when Forge fires their events: common setup queues the network channel's
 * registration, and attribute creation gives the clone entity its attributes. loc builds ids in
 * the mod's namespace for the other classes.
 */
package net.jalrevex.rajswordmod;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.jalrevex.rajswordmod.client.particle.ModParticles;
import net.jalrevex.rajswordmod.client.sound.ModSounds;
import net.jalrevex.rajswordmod.network.ModMessages;
import net.jalrevex.rajswordmod.world.config.ModCommonConfigs;
import net.jalrevex.rajswordmod.world.enchantment.ModEnchantments;
import net.jalrevex.rajswordmod.world.entity.ModEntities;
import net.jalrevex.rajswordmod.world.entity.custom.CloneEntity;
import net.jalrevex.rajswordmod.world.item.ModItems;
import net.jalrevex.rajswordmod.world.item.util.ModCapabilities;
import net.jalrevex.rajswordmod.world.mobeffects.ModMobEffects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's entry point. Forge constructs it once, with the mod's own event bus current.
 */
@Mod(SwordMod.MOD_ID)
public class SwordMod {
    public static final String MOD_ID = "rajswordmod";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public SwordMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // The registers are attached in the constructor so that they are on the bus before Forge
        // fires its registry events.
        ModItems.register(modEventBus);
        ModEnchantments.register(modEventBus);
        ModEntities.register(modEventBus);
        ModMobEffects.register(modEventBus);
        ModParticles.register(modEventBus);
        ModSounds.register(modEventBus);

        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(ModCapabilities::register);
        modEventBus.addListener(this::registerAttributes);

        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ModCommonConfigs.SPEC, "rajswordmod-common.toml");
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // Registering the channel is queued with enqueueWork rather than run inline. ModMessages
        // keeps its channel in a static field that is null until this has run, so its send methods
        // need it done first.
        event.enqueueWork(ModMessages::register);
    }

    private void registerAttributes(final EntityAttributeCreationEvent event) {
        // The clone type gets its attribute map here, built from CloneEntity.createAttributes.
        event.put(ModEntities.CLONE_ENTITY.get(), CloneEntity.createAttributes().m_22265_());
    }

    public static ResourceLocation loc(String path) {
        // For example, loc("messages") gives rajswordmod:messages, which is the name of the
        // channel in ModMessages.
        return new ResourceLocation(MOD_ID, path);
    }
}

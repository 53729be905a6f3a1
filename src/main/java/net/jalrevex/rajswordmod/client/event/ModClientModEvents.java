/*
 * Hooks the mod's client side into Forge. The outer class's handlers run on the mod bus and
 * register entity renderers, model layers, particle providers and the awaken key. The nested class
 * runs on every client tick on the Forge bus and turns key presses into UpgradeSwordC2SPacket
 * requests sent through ModMessages. That path needs both the key registration here and the
 * channel that SwordMod sets up in common setup.
 */
package net.jalrevex.rajswordmod.client.event;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.jalrevex.rajswordmod.client.KeyBinding;
import net.jalrevex.rajswordmod.client.entity.AntiArmourAttackEntityRenderer;
import net.jalrevex.rajswordmod.client.entity.CloneEntityRenderer;
import net.jalrevex.rajswordmod.client.entity.GaiaProjectileModel;
import net.jalrevex.rajswordmod.client.entity.GaiaProjectileRenderer;
import net.jalrevex.rajswordmod.client.entity.ModModelLayers;
import net.jalrevex.rajswordmod.client.particle.ModParticles;
import net.jalrevex.rajswordmod.client.particle.custom.AntiArmourAttackParticle;
import net.jalrevex.rajswordmod.client.particle.custom.GaiaBladeParticle;
import net.jalrevex.rajswordmod.client.particle.custom.SentinelDefenceParticle;
import net.jalrevex.rajswordmod.client.particle.custom.SentinelShockwaveParticle;
import net.jalrevex.rajswordmod.network.ModMessages;
import net.jalrevex.rajswordmod.network.packet.UpgradeSwordC2SPacket;
import net.jalrevex.rajswordmod.world.entity.ModEntities;

/**
 * Client registrations on the mod bus: renderers, model layers, particle providers and the awaken
 * key.
 */
@Mod.EventBusSubscriber(modid = "rajswordmod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModClientModEvents {
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.ANTI_ARMOUR_ATTACK_ENTITY.get(), AntiArmourAttackEntityRenderer::new);
        event.registerEntityRenderer(ModEntities.GAIA_PROJECTILE.get(), GaiaProjectileRenderer::new);
        event.registerEntityRenderer(ModEntities.CLONE_ENTITY.get(), CloneEntityRenderer::new);
        event.registerEntityRenderer(ModEntities.DASH_PROJECTILE.get(), NoopRenderer::new);
    }

    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(ModModelLayers.GAIA_PROJECTILE_LAYER, GaiaProjectileModel::createBodyLayer);
        // The clone layer is built by PlayerModel with false as the second argument, the same flag
        // CloneEntityRenderer passes to its PlayerModel. The texture is 64 by 64, the size of a
        // player skin, which lets the renderer use player skins directly.
        event.registerLayerDefinition(ModModelLayers.CLONE_ENTITY_LAYER,
                () -> LayerDefinition.m_171565_(PlayerModel.m_170825_(CubeDeformation.f_171458_, false), 64, 64));
    }

    @SubscribeEvent
    public static void registerParticleProviders(RegisterParticleProvidersEvent event) {
        event.registerSpriteSet(ModParticles.ANTI_ARMOUR_ATTACK_PARTICLES.get(), AntiArmourAttackParticle.Provider::new);
        event.registerSpriteSet(ModParticles.SENTINEL_SHOCKWAVE_PARTICLES.get(), SentinelShockwaveParticle.Provider::new);
        event.registerSpriteSet(ModParticles.SENTINEL_DEFENCE_PARTICLES.get(), SentinelDefenceParticle.Provider::new);
        event.registerSpriteSet(ModParticles.GAIA_BLADE_PARTICLES.get(), GaiaBladeParticle.Provider::new);
    }

    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(KeyBinding.AWAKEN_KEY);
    }

    /**
     * Each press of the awaken key asks the server to awaken the held sword.
     */
    @Mod.EventBusSubscriber(modid = "rajswordmod", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class ClientForgeEvents {
        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // Only the END phase is handled, so each client tick does the check once rather than
            // twice.
            if (event.phase != TickEvent.Phase.END) return;
            // The loop sends one packet each time the key check returns true, until it returns
            // false. Several presses landing between two ticks therefore each send a request, as
            // the class comment says.
            while (KeyBinding.AWAKEN_KEY.m_90859_()) {
                ModMessages.sendToServer(new UpgradeSwordC2SPacket());
            }
        }
    }
}

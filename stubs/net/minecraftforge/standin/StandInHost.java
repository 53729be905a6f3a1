// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraftforge.standin;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Host side: loads the mod once per JVM as Forge does (construction, registries, attributes,
 * capabilities, common setup, and on a client the renderers, layers, particle providers and keys),
 * then opens game sessions around it.
 */
public final class StandInHost {
    private static final Pattern MESSAGE_ID = Pattern.compile("\"message_id\"\\s*:\\s*\"([^\"]+)\"");
    private static final Pattern EXHAUSTION = Pattern.compile("\"exhaustion\"\\s*:\\s*([0-9.]+)");
    @Nullable
    private static StandInHost loaded;
    private final ModLoader loader;
    @Nullable
    private final Minecraft client;
    private final Map<ModelLayerLocation, LayerDefinition> layerDefinitions = new LinkedHashMap<>();
    private final Map<EntityType<?>, EntityRendererProvider<?>> renderers = new LinkedHashMap<>();

    private StandInHost(ModLoader loader) {
        this.loader = loader;
        loader.postRegistries();
        IEventBus modBus = loader.modBus();
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new RegisterCapabilitiesEvent());
        modBus.post(new FMLCommonSetupEvent());
        if (loader.dist() == Dist.CLIENT) {
            client = new Minecraft();
            client.f_91061_.setTypeNames(type -> ForgeRegistries.PARTICLE_TYPES.getKey(type));
            modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(layerDefinitions));
            modBus.post(new EntityRenderersEvent.RegisterRenderers(renderers));
            modBus.post(new RegisterParticleProvidersEvent(client.f_91061_));
            modBus.post(new RegisterKeyMappingsEvent(client.keyMappings()));
            modBus.post(new FMLClientSetupEvent());
        } else {
            client = null;
        }
    }

    /** The mod under modPackage, loaded on the first call with a client (or as a dedicated server). */
    public static synchronized StandInHost load(String modPackage, Dist dist) {
        // Later calls return the first host and ignore their modPackage and dist, so one JVM holds
        // only one mod on one side.
        if (loaded == null) loaded = new StandInHost(ModLoader.construct(modPackage, dist));
        return loaded;
    }

    public ModLoader loader() { return loader; }

    @Nullable
    public Minecraft client() { return client; }

    public Map<ModelLayerLocation, LayerDefinition> layerDefinitions() { return layerDefinitions; }

    public Map<EntityType<?>, EntityRendererProvider<?>> renderers() { return renderers; }

    /** The renderer the mod registered for the type, built as the game builds it. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<T> createRenderer(EntityType<T> type) {
        EntityRendererProvider<T> provider = (EntityRendererProvider<T>) renderers.get(type);
        if (provider == null) throw new IllegalArgumentException("No renderer registered for " + type);
        return provider.create(new EntityRendererProvider.Context(layerDefinitions));
    }

    public Session newSession() { return new Session(this); }

    /** Damage types: the vanilla ones plus each data/<namespace>/damage_type/<name>.json on the class path. */
    RegistryAccess createRegistryAccess() {
        Registry<DamageType> damageTypes = new Registry<>(Registries.f_268580_);
        DamageTypes.bootstrap(damageTypes);
        ClassLoader classLoader = StandInHost.class.getClassLoader();
        try {
            for (String path : ModLoader.listFiles(classLoader, "data")) {
                String[] parts = path.split("/");
                // Only files directly inside damage_type are read. The game also loads files in
                // its subfolders and names them with the folder path.
                if (parts.length != 4 || !parts[2].equals("damage_type") || !parts[3].endsWith(".json")) continue;
                String json;
                try (InputStream in = classLoader.getResourceAsStream(path)) {
                    json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                Matcher id = MESSAGE_ID.matcher(json);
                Matcher exhaustion = EXHAUSTION.matcher(json);
                if (!id.find() || !exhaustion.find()) throw new IllegalStateException("Bad damage type " + path);
                ResourceLocation name = new ResourceLocation(parts[1], parts[3].substring(0, parts[3].length() - 5));
                // Only message_id and exhaustion are taken from the JSON. Fields that the game's
                // damage type also reads, such as scaling and effects, are ignored here, and a
                // file that lacks either of the two fails the whole load.
                damageTypes.register(ResourceKey.m_135785_(Registries.f_268580_, name), new DamageType(id.group(1), Float.parseFloat(exhaustion.group(1))));
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Cannot read the data packs", e);
        }
        RegistryAccess access = new RegistryAccess();
        access.add(damageTypes);
        return access;
    }
}

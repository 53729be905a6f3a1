/*
 * Holds the model layer locations for the Gaia projectile and the clone entity, each in the mod's
 * namespace with a layer name equal to its path. The Gaia renderer bakes its model from the first.
 */
package net.jalrevex.rajswordmod.client.entity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

public class ModModelLayers {
    public static final ModelLayerLocation GAIA_PROJECTILE_LAYER = new ModelLayerLocation(new ResourceLocation("rajswordmod", "gaia_projectile_layer"), "gaia_projectile_layer");
    public static final ModelLayerLocation CLONE_ENTITY_LAYER = new ModelLayerLocation(new ResourceLocation("rajswordmod", "clone_entity_layer"), "clone_entity_layer");
}

/*
 * Gives the anti-armour attack entity a client renderer that shows nothing. The override that
 * receives the pose stack and buffers draws nothing, and the texture lookup returns null, so the
 * entity exists in the world without any visible model.
 */
package net.jalrevex.rajswordmod.client.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.jalrevex.rajswordmod.world.entity.custom.AntiArmourAttackEntity;

public class AntiArmourAttackEntityRenderer extends EntityRenderer<AntiArmourAttackEntity> {
    public AntiArmourAttackEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(AntiArmourAttackEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Invisible, do nothing
    }

    @Override
    public ResourceLocation m_5478_(AntiArmourAttackEntity entity) {
        return null;
    }
}

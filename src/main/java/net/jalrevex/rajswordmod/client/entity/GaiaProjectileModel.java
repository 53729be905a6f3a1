package net.jalrevex.rajswordmod.client.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.Entity;

/**
 * One flat blade, a placeholder shape. GaiaProjectileRenderer poses it and picks the texture frame;
 * the model itself does not animate.
 */
public class GaiaProjectileModel<T extends Entity> extends EntityModel<T> {
    private final ModelPart root;

    public GaiaProjectileModel(ModelPart root) {
        this.root = root;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshDefinition = new MeshDefinition();
        PartDefinition partDefinition = meshDefinition.m_171576_();

        // 16 wide, 1 high, 32 long (pixels). Sitting at y 24 (1.5 blocks), just under the 1.4 the
        // renderer moves it back down, so the blade ends up 0.1 above the entity's origin.
        partDefinition.m_171599_("blade", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-8.0F, -1.0F, -16.0F, 16.0F, 1.0F, 32.0F), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

        return LayerDefinition.m_171565_(meshDefinition, 64, 64);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Nothing moves: the renderer does all the turning.
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        root.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}

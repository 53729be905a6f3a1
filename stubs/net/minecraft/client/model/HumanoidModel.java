// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;

/** Head, hat, body, two arms and two legs, all children of one root part (pixels, y down). */
public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart head, hat, body, rightArm, leftArm, rightLeg, leftLeg;

    public HumanoidModel(ModelPart root) {
        head = root.m_171324_("head");
        hat = root.m_171324_("hat");
        body = root.m_171324_("body");
        rightArm = root.m_171324_("right_arm");
        leftArm = root.m_171324_("left_arm");
        rightLeg = root.m_171324_("right_leg");
        leftLeg = root.m_171324_("left_leg");
    }

    static PartDefinition box(PartDefinition parent, String name, int u, int v, float x, float y, float z, float w, float h, float d, CubeDeformation deformation, PartPose pose) {
        return parent.m_171599_(name, CubeListBuilder.m_171558_().m_171514_(u, v).m_171488_(x, y, z, w, h, d, deformation), pose);
    }

    public static MeshDefinition m_170681_(CubeDeformation deformation, float yOffset) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        box(root, "head", 0, 0, -4, -8, -4, 8, 8, 8, deformation, PartPose.m_171419_(0, yOffset, 0));
        box(root, "hat", 32, 0, -4, -8, -4, 8, 8, 8, deformation.grow(0.5F), PartPose.m_171419_(0, yOffset, 0));
        box(root, "body", 16, 16, -4, 0, -2, 8, 12, 4, deformation, PartPose.m_171419_(0, yOffset, 0));
        box(root, "right_arm", 40, 16, -3, -2, -2, 4, 12, 4, deformation, PartPose.m_171419_(-5, 2 + yOffset, 0));
        box(root, "left_arm", 40, 16, -1, -2, -2, 4, 12, 4, deformation, PartPose.m_171419_(5, 2 + yOffset, 0));
        box(root, "right_leg", 0, 16, -2, 0, -2, 4, 12, 4, deformation, PartPose.m_171419_(-2, 12 + yOffset, 0));
        box(root, "left_leg", 0, 16, -2, 0, -2, 4, 12, 4, deformation, PartPose.m_171419_(2, 12 + yOffset, 0));
        return mesh;
    }

    /** Head follows yaw/pitch (degrees); arms and legs swing opposite each other with the walk. */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        head.yRot = hat.yRot = (float) Math.toRadians(netHeadYaw);
        head.xRot = hat.xRot = (float) Math.toRadians(headPitch);
        // This stub swings each limb by cos(limbSwing × 0.6) × limbSwingAmount and sets nothing
        // else; Minecraft's humanoid model uses other factors for arms and legs and also poses
        // them for held items, attacks, crouching and riding.
        float swing = (float) Math.cos(limbSwing * 0.6F) * limbSwingAmount;
        rightArm.xRot = leftLeg.xRot = swing;
        leftArm.xRot = rightLeg.xRot = -swing;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        for (ModelPart part : List.of(head, hat, body, rightArm, leftArm, rightLeg, leftLeg)) part.m_104306_(poseStack, consumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}

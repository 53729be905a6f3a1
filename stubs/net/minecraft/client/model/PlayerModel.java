// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;

/**
 * The humanoid with the skin's outer layers. Here each layer is a child of the part it covers
 * (jacket on body, sleeves on arms, pants on legs), so it follows that part and is drawn with it.
 */
public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
    public final ModelPart jacket, leftSleeve, rightSleeve, leftPants, rightPants;
    public final boolean slim;

    public PlayerModel(ModelPart root, boolean slim) {
        super(root);
        this.slim = slim;
        jacket = body.m_171324_("jacket");
        leftSleeve = leftArm.m_171324_("left_sleeve");
        rightSleeve = rightArm.m_171324_("right_sleeve");
        leftPants = leftLeg.m_171324_("left_pants");
        rightPants = rightLeg.m_171324_("right_pants");
    }

    public static MeshDefinition m_170825_(CubeDeformation deformation, boolean slim) {
        MeshDefinition mesh = HumanoidModel.m_170681_(deformation, 0.0F);
        PartDefinition root = mesh.m_171576_();
        CubeDeformation outer = deformation.grow(0.25F);
        PartPose zero = PartPose.f_171404_;
        float arm = slim ? 3 : 4;
        box(box(root, "left_arm", 32, 48, -1, -2, -2, arm, 12, 4, deformation, PartPose.m_171419_(5, 2, 0)), "left_sleeve", 48, 48, -1, -2, -2, arm, 12, 4, outer, zero);
        box(box(root, "right_arm", 40, 16, 1 - arm, -2, -2, arm, 12, 4, deformation, PartPose.m_171419_(-5, 2, 0)), "right_sleeve", 40, 32, 1 - arm, -2, -2, arm, 12, 4, outer, zero);
        box(box(root, "left_leg", 16, 48, -2, 0, -2, 4, 12, 4, deformation, PartPose.m_171419_(2, 12, 0)), "left_pants", 0, 48, -2, 0, -2, 4, 12, 4, outer, zero);
        box(box(root, "right_leg", 0, 16, -2, 0, -2, 4, 12, 4, deformation, PartPose.m_171419_(-2, 12, 0)), "right_pants", 0, 32, -2, 0, -2, 4, 12, 4, outer, zero);
        box(box(root, "body", 16, 16, -4, 0, -2, 8, 12, 4, deformation, zero), "jacket", 16, 32, -4, 0, -2, 8, 12, 4, outer, zero);
        return mesh;
    }
}

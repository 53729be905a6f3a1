/*
 * Draws the Gaia projectile with a model baked from its registered layer, at full brightness and
 * cycling through four animation textures. The render override skips the entity's first two ticks
 * and picks a texture through the texture method. Inside a pushed pose it turns the model by the
 * interpolated yaw and pitch, then hands off to the base renderer. The texture depends on the tick
 * count and on whether the entity reports itself upgraded, which picks between a normal set and an
 * awakened set of four frames each.
 */
package net.jalrevex.rajswordmod.client.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.jalrevex.rajswordmod.world.entity.custom.GaiaProjectileEntity;

public class GaiaProjectileRenderer extends EntityRenderer<GaiaProjectileEntity> {
    private static final ResourceLocation FRAME_1 = new ResourceLocation("rajswordmod", "textures/entity/gaia_projectile.png");
    private static final ResourceLocation FRAME_2 = new ResourceLocation("rajswordmod", "textures/entity/gaia_projectile2.png");
    private static final ResourceLocation FRAME_3 = new ResourceLocation("rajswordmod", "textures/entity/gaia_projectile3.png");
    private static final ResourceLocation FRAME_4 = new ResourceLocation("rajswordmod", "textures/entity/gaia_projectile4.png");

    private static final ResourceLocation AWAKENED_1 = new ResourceLocation("rajswordmod", "textures/entity/gaia_projectile_awakened1.png");
    private static final ResourceLocation AWAKENED_2 = new ResourceLocation("rajswordmod", "textures/entity/gaia_projectile_awakened2.png");
    private static final ResourceLocation AWAKENED_3 = new ResourceLocation("rajswordmod", "textures/entity/gaia_projectile_awakened3.png");
    private static final ResourceLocation AWAKENED_4 = new ResourceLocation("rajswordmod", "textures/entity/gaia_projectile_awakened4.png");

    public GaiaProjectileModel<GaiaProjectileEntity> model;

    public GaiaProjectileRenderer(EntityRendererProvider.Context context) {
        super(context);
        model = new GaiaProjectileModel<>(context.m_174023_(ModModelLayers.GAIA_PROJECTILE_LAYER));
    }

    @Override
    public void m_7392_(GaiaProjectileEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Don't render during the first two ticks
        if (entity.f_19797_ < 2) return;

        packedLight = 15728880; // magic number for full brightness
        // The texture, and so the animation frame, is chosen again on every render call.
        VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110452_(m_5478_(entity)));

        // The push and pop keep the rotations and offset below from reaching the base renderer
        // call after the pop.
        poseStack.m_85836_();

        // Blending the previous and current rotation by the partial tick keeps the turn smooth
        // between game ticks.
        float yaw = Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_());
        float pitch = Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_());

        // The rotations apply in this order: yaw minus 90 degrees, then pitch, then a fixed 270
        // degrees about the same axis as the yaw.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(yaw - 90));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(pitch));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(270));

        // The translation comes after the rotations, so the 1.4 unit shift is along the rotated
        // axis, not the world vertical.
        poseStack.m_85837_(0, -1.4, 0);

        model.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1, 1, 1, 1);

        poseStack.m_85849_();

        // The base renderer receives the overwritten full-brightness light value rather than the
        // light that was passed in.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(GaiaProjectileEntity entity) {
        int tickCount = entity.f_19797_;
        boolean upgraded = entity.isUpgraded();
        int animationSpeed = 4;
        // Each frame lasts 4 ticks and the cycle repeats every 16. At tick 9, 9 / 4 = 2 and 2 % 4
        // = 2, which gives the third texture.
        int frame = (tickCount / animationSpeed) % 4;

        if (upgraded) {
            return switch (frame) {
                case 0 -> AWAKENED_1;
                case 1 -> AWAKENED_2;
                case 2 -> AWAKENED_3;
                default -> AWAKENED_4;
            };
        } else {
            return switch (frame) {
                case 0 -> FRAME_1;
                case 1 -> FRAME_2;
                case 2 -> FRAME_3;
                default -> FRAME_4;
            };
        }
    }
}

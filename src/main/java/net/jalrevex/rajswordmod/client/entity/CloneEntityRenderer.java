package net.jalrevex.rajswordmod.client.entity;

import java.util.UUID;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.jalrevex.rajswordmod.world.entity.custom.CloneEntity;

/**
 * Draws the clone as a player wearing the skin of the player it copies. The model is baked from
 * CLONE_ENTITY_LAYER, a wide-armed player mesh.
 */
public class CloneEntityRenderer extends EntityRenderer<CloneEntity> {
    // Stands in for a clone that holds no player, so it still gets a steady default skin.
    private static final UUID NO_PLAYER = new UUID(0L, 0L);

    private final PlayerModel<CloneEntity> model;

    public CloneEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
        model = new PlayerModel<>(context.m_174023_(ModModelLayers.CLONE_ENTITY_LAYER), false);
    }

    @Override
    public void m_7392_(CloneEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110458_(m_5478_(entity)));

        poseStack.m_85836_();

        // Face the way the clone faces. The model is built facing -Z with y pointing down, so it
        // is turned half round and flipped on X and Y.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - entityYaw));
        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
        // The feet are 24 pixels (1.5 blocks) below the model's origin; after the flip this
        // puts them on the ground at the entity's position.
        poseStack.m_85837_(0.0D, -1.5D, 0.0D);

        model.m_6973_(entity, 0.0F, 0.0F, entity.f_19797_ + partialTicks, 0.0F, entity.m_146909_());
        model.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1, 1, 1, 1);

        poseStack.m_85849_();

        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(CloneEntity entity) {
        UUID uuid = entity.getPlayerUUID();
        if (uuid == null) return DefaultPlayerSkin.m_118627_(NO_PLAYER);

        // The player's own skin when the client knows that player, else the default one for the
        // UUID (the player may have left, or there may be no connection).
        ClientPacketListener connection = Minecraft.m_91087_().m_91403_();
        PlayerInfo info = connection == null ? null : connection.m_104949_(uuid);
        return info != null ? info.m_105337_() : DefaultPlayerSkin.m_118627_(uuid);
    }
}

/*
 * Makes a small glowing particle with no block collision. It moves with its spawn velocity scaled
 * down to 2%, slows by 1% each tick, and ends after a random tick count. The Provider builds it
 * and assigns a sprite from the set through m_108335_.
 */
package net.jalrevex.rajswordmod.client.particle.custom;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class GaiaBladeParticle extends TextureSheetParticle {
	GaiaBladeParticle(ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed) {
		super(pLevel, pX, pY, pZ, pXSpeed, pYSpeed, pZSpeed);
		this.m_107253_(0.5F, 1.0F, 0.5F);
		this.disableBlockCollision();
		this.m_107250_(0.02F, 0.02F);
		// The factor is m_188501_() * 0.6 + 0.5. A result of 0 gives 0.5, and 0.5 gives 0.8.
		this.f_107663_ *= this.f_107223_.m_188501_() * 0.6F + 0.5F;
		// Slows the spawn velocity to 2% of its value.
		this.f_107215_ *= 0.02F;
		this.f_107216_ *= 0.02F;
		this.f_107217_ *= 0.02F;
		// Math.random() is in [0, 1), so the divisor falls in [0.2, 1.0) and the limit in (20,
		// 100]. For example, r = 0.5 gives 20 / 0.6, which truncates to 33.
		this.f_107225_ = (int) (20.0D / (Math.random() * 0.8D + 0.2D));
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107430_;
	}

	@Override
	public void m_6257_(double pX, double pY, double pZ) {
		// Moving the bounding box directly skips any block test, which matches f_107219_ being
		// false.
		this.m_107259_(this.m_107277_().m_82386_(pX, pY, pZ));
		this.m_107275_();
	}

	@Override
	public void m_5989_() {
		this.f_107209_ = this.f_107212_;
		this.f_107210_ = this.f_107213_;
		this.f_107211_ = this.f_107214_;
		// The check uses the value before the decrement. With 33, the particle moves on 33 ticks
		// and ends on the 34th.
		if (this.f_107225_-- <= 0) {
			this.m_107274_();
		} else {
			this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);
			// After 33 ticks the velocity is about 0.99^33 ≈ 0.72 of its starting value.
			this.f_107215_ *= 0.99D;
			this.f_107216_ *= 0.99D;
			this.f_107217_ *= 0.99D;
		}

	}

	@Override
	protected int m_6355_(float pPartialTick) {
		// The same constant is returned whatever the partial tick.
		return 15728880;
	}

	// Turns off block collision for this particle
	private void disableBlockCollision() {
		this.f_107219_ = false;
	}

	@OnlyIn(Dist.CLIENT)
	public static class Provider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet sprite;

		public Provider(SpriteSet pSprites) {
			this.sprite = pSprites;
		}

		@Override
		public Particle m_6966_(SimpleParticleType pType, ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed) {
			GaiaBladeParticle gaiaBladeParticle = new GaiaBladeParticle(pLevel, pX, pY, pZ, pXSpeed, pYSpeed, pZSpeed);
			gaiaBladeParticle.m_108335_(this.sprite);
			return gaiaBladeParticle;
		}
	}
}

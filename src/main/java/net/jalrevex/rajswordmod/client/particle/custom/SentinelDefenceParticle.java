/*
 * Makes a stationary, full-alpha particle at scale 1 with zero velocity. It lasts for a single
 * tick and is ended by its own counter. The Provider passes the position and the sprite set, and
 * the particle reapplies the sprite set with m_108339_ while it lives.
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
public class SentinelDefenceParticle extends TextureSheetParticle {
	private final SpriteSet sprites;

	public SentinelDefenceParticle(ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, SpriteSet pSprites) {
		super(pLevel, pX, pY, pZ, 0F, 0F, 0F);
		this.sprites = pSprites;
		// Together with the check in m_5989_: on the first tick the counter goes from 0 to 1 and
		// the particle survives, and on the second tick 1 >= 1 ends it.
		this.f_107225_ = 1;
		this.f_107663_ = 1.0f;
		this.f_107230_ = 1.0f;
		m_108339_(pSprites);
	}

	@Override
	public int m_6355_(float pPartialTick) {
		return 15728880;
	}

	@Override
	public void m_5989_() {
		// Copying the current position into the previous one leaves no motion to interpolate when
		// the particle is drawn.
		f_107209_ = f_107212_;
		f_107210_ = f_107213_;
		f_107211_ = f_107214_;

		if (f_107224_++ >= f_107225_) {
			m_107274_();
			return;
		}

		// The same m_108339_ call made in the constructor is run again after the counter advances.
		m_108339_(sprites);
	}

	@Override
	public boolean shouldCull() {
		return false;
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107431_;
	}

	@OnlyIn(Dist.CLIENT)
	public static class Provider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet sprites;

		public Provider(SpriteSet pSprites) {
			this.sprites = pSprites;
		}

		@Override
		public Particle m_6966_(SimpleParticleType pType, ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed) {
			return new SentinelDefenceParticle(pLevel, pX, pY, pZ, pXSpeed, sprites);
		}
	}
}

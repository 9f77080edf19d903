package net.jalnetia.sinyal.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2400;
import net.minecraft.class_3940;
import net.minecraft.class_4002;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

/**
 * Tek sis parçacığı. Açık el fenerinin ışık konisine giren parçacık eksenden uzağa itilir
 * ve giderek saydamlaşır; ışıktan çıkınca yavaşça geri belirir.
 */
@Environment(EnvType.CLIENT)
public class SisParcacigi extends class_3940 {

	private final float tabanAlfa;
	/** Işıkta ne kadar dağıldı 0→1 (alfayı azaltır). */
	private float dagilma;

	protected SisParcacigi(class_638 dunya, double x, double y, double z,
	                       class_4002 dokular, class_5819 rastgele) {
		super(dunya, x, y, z, dokular.method_18139(rastgele));
		// The +0.003 bias on x matches the constant +0.0002 per-tick wind in the tick method,
		// giving a steady sideways drift.
		field_3852 = (rastgele.method_43057() - 0.5f) * 0.006f + 0.003f; // hafif yan + sakin akış
		field_3869 = (rastgele.method_43057() - 0.5f) * 0.002f;
		field_3850 = (rastgele.method_43057() - 0.5f) * 0.006f;
		field_3847 = 220 + rastgele.method_43048(160); // ~11-19sn
		field_17867 = 1.4f + rastgele.method_43057() * 1.8f;
		// Base alpha is 0.1 to 0.2, before the fade envelope and the beam scattering reduce it.
		tabanAlfa = 0.1f + rastgele.method_43057() * 0.1f;
		field_3844 = 0.0f;
		field_28786 = 1.0f;
		field_3862 = false;
		// Gri-beyaz, hafif maviye çalan renk
		float gri = 0.82f + rastgele.method_43057() * 0.10f;
		method_74305(gri, gri + 0.02f, gri + 0.04f);
		// Alpha starts at 0, so the particle fades in instead of popping into view.
		method_74308(0.0f);
	}

	@Override
	public void method_3070() {
		field_3858 = field_3874; field_3838 = field_3854; field_3856 = field_3871;
		// Age is compared before it is incremented. Lifetime is 220 to 379 ticks.
		if (field_3866++ >= field_3847) { method_3085(); return; }

		// Fener ışığı: parçacık ışık konisinin içindeyse eksenden uzağa itilir ve dağılır
		boolean isikta = false;
		if (SisEfekti.fenerAcik) {
			double vx = field_3874 - SisEfekti.gozX;
			double vy = field_3854 - SisEfekti.gozY;
			double vz = field_3871 - SisEfekti.gozZ;
			// t is the distance along the beam axis. Only fog in front of the eye and closer than
			// 18 blocks can be lit.
			double t = vx * SisEfekti.yonX + vy * SisEfekti.yonY + vz * SisEfekti.yonZ;
			if (t > 0 && t < 18) {
				double px = vx - SisEfekti.yonX * t;
				double py = vy - SisEfekti.yonY * t;
				double pz = vz - SisEfekti.yonZ * t;
				double d = Math.sqrt(px * px + py * py + pz * pz);
				// Uzaklaştıkça genişleyen koni yarıçapı
				double yaricap = 0.9 + t * 0.22 + field_17867 * 0.5;
				if (d < yaricap) {
					isikta = true;
					double guc = (yaricap - d) / yaricap;   // kenara oranla 0→1
					// On the axis, the sideways direction is undefined. Using 1 as the divisor
					// keeps the push tiny instead of dividing by nearly zero.
					double n = d < 0.001 ? 1.0 : d;
					field_3852 += px / n * 0.025 * guc;      // eksenden uzağa itil
					field_3869 += py / n * 0.012 * guc;
					field_3850 += pz / n * 0.025 * guc;
					// In the beam, scattering grows by at least 0.02 per tick. Outside it,
					// recovery is 0.006 per tick, so full scattering takes about 167 ticks to
					// clear.
					dagilma = Math.min(1f, dagilma + 0.09f * (float) guc + 0.02f);
				}
			}
		}
		if (!isikta) dagilma = Math.max(0f, dagilma - 0.006f); // ışıktan çıkınca yavaşça geri gelsin
		// Sürtünme + hafif sürekli rüzgâr
		field_3852 *= 0.94; field_3869 *= 0.94; field_3850 *= 0.94;
		// Friction of 0.94 per tick decays any beam push within a few seconds.
		field_3852 += 0.0002;
		field_3874 += field_3852; field_3854 += field_3869; field_3871 += field_3850;
		method_3080(field_17867, field_17867);
		// Girişte 40 tik belirme, sonda 50 tik sönme
		float zarf = Math.min(1f, field_3866 / 40f)
			* Math.min(1f, (field_3847 - field_3866) / 50f);
		// The envelope ramps up over the first 40 ticks and down over the last 50. For example,
		// age 20 gives 0.5, and age equal to lifetime gives 0.
		method_74308(tabanAlfa * zarf * (1f - dagilma));
	}

	@Override
	protected class_3940.class_11941 method_74255() { return class_3940.class_11941.field_62641; }

	@Environment(EnvType.CLIENT)
	public static class Fabrika implements class_707<class_2400> {
		private final class_4002 dokular;
		public Fabrika(class_4002 dokular) { this.dokular = dokular; }
		@Override
		public class_703 method_3090(class_2400 tur, class_638 dunya,
		                             double x, double y, double z,
		                             double vx, double vy, double vz, class_5819 rastgele) {
			return new SisParcacigi(dunya, x, y, z, dokular, rastgele);
		}
	}
}

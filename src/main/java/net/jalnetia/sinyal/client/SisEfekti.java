package net.jalnetia.sinyal.client;

import java.util.ArrayDeque;
import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2902;
import net.minecraft.class_310;
import net.minecraft.class_4066;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.jalnetia.sinyal.SinyalParcaciklar;
import net.jalnetia.sinyal.blok.ElFeneriEsyasi;
import net.jalnetia.sinyal.blok.SinyalBloklari;

/**
 * Sis efekti: hikaye başladıktan sonra Overworld'de oyuncunun çevresine sis parçacıkları salar.
 * El feneri açıkken göz konumu ve bakış yönü tutulur; sis parçacıkları bunu okuyup ışıkta dağılır.
 */
@Environment(EnvType.CLIENT)
public final class SisEfekti {

	/**
	 * Shared across ticks and read only from client tick code, so no locking is used.
	 */
	private static final Random R = new Random();
	/** Fener bu tik açık mı? */
	public static boolean fenerAcik = false;
	/** Son sis yoğunluğu. */
	public static int sonYogunluk = 0;

	/** Salınan sis parçacıklarının bitiş zamanları. */
	private static final ArrayDeque<Long> BITISLER = new ArrayDeque<>();

	/** Bitiş kuyruğunun ait olduğu dünya. */
	private static class_638 sonDunya;
	/** Fener açıkken göz konumu ve bakış yönü (sis parçacıkları okur). */
	public static double gozX, gozY, gozZ;
	/**
	 * Written at most once per tick and read by every live SisParcacigi. The values are meaningful
	 * only while fenerAcik is true. The particle treats yon as a beam axis and its dot product as
	 * a distance, which holds only if the vector has length 1.
	 */
	public static double yonX, yonY, yonZ;

	private SisEfekti() {}

	public static void tick(class_310 client) {
		var oyuncu = client.field_1724;
		var dunya = client.field_1687;
		// Cleared before the early return, so particles stop reacting to the beam when there is no
		// player or world, or while paused.
		fenerAcik = false;
		if (oyuncu == null || dunya == null || client.method_1493()) return; // oyun duraklatılmışken sis durur

		// Elde açık el feneri var mı?
		for (var el : class_1268.values()) {
			class_1799 esya = oyuncu.method_5998(el);
			if (esya.method_31574(SinyalBloklari.EL_FENERI)
				&& ElFeneriEsyasi.acik(esya)) fenerAcik = true;
		}
		if (fenerAcik) {
			class_243 goz = oyuncu.method_33571();
			class_243 bakis = oyuncu.method_5828(1.0f);
			gozX = goz.field_1352; gozY = goz.field_1351; gozZ = goz.field_1350;
			yonX = bakis.field_1352; yonY = bakis.field_1351; yonZ = bakis.field_1350;
		}

		// The lantern state above is computed before these returns, so the beam keeps pushing fog
		// even when fog spawning is off. Sis yokken de var olan siluetler işler ve dağılır (-1).
		if (!SinyalAyarlar.ortam) { SisSiluetleri.tick(client, -1); return; }
		// En düşük parçacık ayarında sis yok
		if (client.field_1690.method_42475().method_41753() == class_4066.field_18199) { SisSiluetleri.tick(client, -1); return; }
		if (!SinyalAtmosfer.hikayeBasladi()) { SisSiluetleri.tick(client, -1); return; }
		if (dunya.method_27983() != class_1937.field_25179 || oyuncu.method_5869()) { SisSiluetleri.tick(client, -1); return; }

		// Dünya değiştiyse bitiş kuyruğu geçersiz — temiz başla
		if (dunya != sonDunya) { BITISLER.clear(); sonDunya = dunya; }
		// Expiry times are appended in non-decreasing order, so dropping expired entries from the
		// front is enough.
		long simdi = dunya.method_75260();
		while (!BITISLER.isEmpty() && BITISLER.peekFirst() <= simdi) BITISLER.pollFirst();

		// In a storm the target can exceed the 240 cap of hedefYogunluk, up to 320. For example,
		// 50 becomes max(50,120)*2=240, and 200 becomes 320.
		int hedef = hedefYogunluk(dunya, oyuncu);
		// Fırtınada sis yoğunlaşır
		if (HavaIstemci.firtina()) hedef = Math.min(320, Math.max(hedef, 120) * 2);
		sonYogunluk = hedef;

		SisSiluetleri.tick(client, hedef);

		// Azaltılmış parçacık ayarında yarı yoğunluk
		int hedefEff = hedef;
		if (client.field_1690.method_42475().method_41753() == class_4066.field_18198) {
			hedefEff = hedef / 2;
		}

		// Bütçeli salma: tik başına üst sınır 3; hedefe seğirmeden yaklaş
		for (int i = 0; i < 3 && BITISLER.size() < hedefEff; i++) {
			// The queue only estimates live fog: each particle is counted for 300 ticks, while its
			// real lifetime is 220 to 379 ticks. At most 3 are spawned per tick, and a refused
			// spawn does not count.
			if (cikar(dunya, oyuncu)) BITISLER.addLast(simdi + 300L); // ~15sn sayılır
		}
	}

	/** Saate, gökyüzü ışığına, yağmura ve bozulmaya göre hedef sis yoğunluğu. */
	private static int hedefYogunluk(class_638 dunya, class_746 oyuncu) {
		class_2338 konum = oyuncu.method_24515();
		// The modulo keeps only the time of day. Night is the open window 12800 to 23200.
		long saat = dunya.method_8532() % 24000L;
		boolean gece = saat > 12800L && saat < 23200L;
		boolean disari = dunya.method_8314(class_1944.field_9284, konum) > 8;
		float bozulma = SinyalBozulma.deger();
		int n;
		if (gece && disari) n = 70;          // gece dışarısı: yoğun sis
		else if (!disari && dunya.method_22339(konum) < 7) n = 45; // içeride karanlık
		else if (bozulma > 0.30f) n = 25;
		else n = 0;
		if (dunya.method_8419()) n += 25;     // yağmurda daha fazla sis
		n += (int) (bozulma * 90f);           // bozulmaya orantılı
		// Example: at night outdoors in rain with bozulma 0.2, n=70+25+18=113, and 113*1.4 rounds
		// to 158. Any raw n of 172 or more hits the 240 cap.
		float carpan = 1.4f;
		return Math.min(240, Math.round(n * carpan));
	}

	/** Oyuncunun etrafında bir sis parçacığı salar. */
	private static boolean cikar(class_638 dunya, class_746 oyuncu) {
		double aci = R.nextDouble() * Math.PI * 2;
		double mesafe = 3 + R.nextDouble() * 16;          // 3-19 blok arası
		double x = oyuncu.method_23317() + Math.cos(aci) * mesafe;
		double z = oyuncu.method_23321() + Math.sin(aci) * mesafe;
		// Dışarıdayken zemin yüksekliğinden + 0,2..2,2; içerideyken oyuncunun boyunda
		double y;
		if (dunya.method_8314(class_1944.field_9284,
			oyuncu.method_24515()) > 8) {
			// Outdoor or indoor placement depends on the sky light at the player, not at the spawn
			// point.
			int zemin = dunya.method_8624(class_2902.class_2903.field_13203,
				(int) Math.floor(x), (int) Math.floor(z));
			// Zemin oyuncudan çok uzaktaysa salma
			if (Math.abs(zemin - oyuncu.method_23318()) > 12) return false;
			y = zemin + 0.2 + R.nextDouble() * 2.0;
		} else {
			y = oyuncu.method_23318() - 0.5 + R.nextDouble() * 2.5;
		}
		dunya.method_8406(SinyalParcaciklar.SIS, x, y, z, 0, 0, 0);
		return true;
	}
}

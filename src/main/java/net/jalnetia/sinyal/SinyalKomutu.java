/*
 * Registers the `/sinyal` command tree with Brigadier and sends each branch to a private handler
 * that acts on the player behind the command source. The handlers do no game logic of their own.
 * They call the story, scare, weather and world classes, then turn the boolean, null or number
 * those return into a translated reply. Replies go through `bildir`, which returns 1, or `hata`,
 * which returns 0, and that value becomes the command's int result. `testHayvan` answers even a
 * blocked case through `bildir`. `testKaset` sends two replies but returns only the first one's
 * result.
 */
package net.jalnetia.sinyal;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.jalnetia.sinyal.dunya.BiyomKasetleri;
import net.jalnetia.sinyal.dunya.DunyaYapilari;
import net.jalnetia.sinyal.dunya.HavaOlaylari;
import net.jalnetia.sinyal.hikaye.Hikaye;
import net.jalnetia.sinyal.hikaye.HikayeMotoru;
import net.jalnetia.sinyal.hikaye.HikayeVeri;
import net.jalnetia.sinyal.korku.AniKorku;
import net.jalnetia.sinyal.korku.Korkular;
import net.jalnetia.sinyal.korku.SahteHayvan;
import net.jalnetia.sinyal.korku.YankiAvi;

/**
 * /sinyal komutu (yalnız operatörler): hikâyeyi atlatır, düğüme götürür, sıfırlar; yayıncı
 * modunu, korkuları, hava olaylarını ve test çıkarmalarını elle tetikler. Komutu yazan oyuncuya
 * uygulanır.
 */
public final class SinyalKomutu {

	/** HikayeMotoru.kisaAd'ın tanıdığı kısayollar. */
	private static final List<String> KISA_ADLAR = List.of("yuzyuze", "yanki", "final", "bolum1", "bolum2",
			"bolum3", "bolum4");

	/** Tanınan ve önerilen hava olayları. */
	private static final List<String> HAVALAR = List.of("sessiz", "firtina");

	/** İstemcinin AniKorkuEkrani'nda kendi işleyicisine verdiği, AniKorku.zorla ile gönderilen türler. */
	private static final List<String> ISTEMCI_KORKULARI = List.of("karartma", "siluet", "karanlik_gozler",
			"ayna_su", "pusula", "sculk_yagmur", "sculk_yagmur_kapat", "envanter", "f5");

	private SinyalKomutu() {
	}

	/**
	 * Builds the whole tree in one `register` call, and each `executes` lambda passes
	 * `c.getSource()` to its handler. Word arguments are read back by the same names they were
	 * declared with ("dugum", "tur", "olay"), so renaming one side alone makes `getString` fail at
	 * run time.
	 */
	public static void kaydet(CommandDispatcher<class_2168> dispatcher) {
		// The `requires` check runs while the command is parsed. SinyalKomutuTest shows that a
		// source with level 0 cannot even parse `sinyal sifirla`, while a source with level 2 gets
		// completions.
		dispatcher.register(class_2170.method_9247("sinyal")
				.requires(k -> k.method_9259(2))
				.then(class_2170.method_9247("atla").executes(c -> atla(c.getSource())))
				.then(class_2170.method_9247("git")
						.then(class_2170.method_9244("dugum", StringArgumentType.word())
								.suggests((c, b) -> {
									// Düğüm kimlikleri ve kısayollar birlikte önerilir.
									List<String> adlar = new ArrayList<>(Hikaye.dugumIdleri());
									adlar.addAll(KISA_ADLAR);
									// The helper keeps only the candidates that start with the
									// typed prefix. SinyalKomutuTest shows "b1_0" giving b1_01 to
									// b1_05r, and "bol" giving bolum1 to bolum4.
									return class_2172.method_9265(adlar, b);
								})
								.executes(c -> git(c.getSource(), StringArgumentType.getString(c, "dugum")))))
				.then(class_2170.method_9247("sifirla").executes(c -> sifirla(c.getSource())))
				.then(class_2170.method_9247("yayinci")
						.then(class_2170.method_9247("acik").executes(c -> yayinci(c.getSource(), true)))
						.then(class_2170.method_9247("kapali").executes(c -> yayinci(c.getSource(), false))))
				.then(class_2170.method_9247("korku")
						.then(class_2170.method_9244("tur", StringArgumentType.word())
								.suggests((c, b) -> {
									// Sunucu korkuları ve istemci korkuları birlikte önerilir.
									List<String> turler = new ArrayList<>(Korkular.TURLER);
									turler.addAll(ISTEMCI_KORKULARI);
									// The server list and the client list are offered as one list.
									// With the prefix "ka", the test gets kabus, kapi, kapi_cal,
									// karanlik_gozler and karartma.
									return class_2172.method_9265(turler, b);
								})
								.executes(c -> korku(c.getSource(), StringArgumentType.getString(c, "tur")))))
				// Argümansız "hava" zorlanan olayı bitirir.
				.then(class_2170.method_9247("hava").executes(c -> hava(c.getSource(), ""))
						.then(class_2170.method_9244("olay", StringArgumentType.word())
								.suggests((c, b) -> class_2172.method_9265(HAVALAR, b))
								.executes(c -> hava(c.getSource(), StringArgumentType.getString(c, "olay")))))
				.then(class_2170.method_9247("test")
						.then(class_2170.method_9247("hayvan").executes(c -> testHayvan(c.getSource())))
						.then(class_2170.method_9247("beden").executes(c -> testBeden(c.getSource())))
						.then(class_2170.method_9247("yanki").executes(c -> testYanki(c.getSource())))
						.then(class_2170.method_9247("kaset").executes(c -> testKaset(c.getSource())))
						.then(class_2170.method_9247("yalan").executes(c -> testYalan(c.getSource())))));
	}

	/**
	 * Sends `metin` as normal command feedback and returns 1. In SinyalKomutuTest this shows up as
	 * a "[chat] " line.
	 */
	private static int bildir(class_2168 k, class_2561 metin) {
		k.method_9226(() -> metin, false);
		return 1;
	}

	/**
	 * Sends `metin` through the source's error path and returns 0, so the dispatcher sees no
	 * successful run. The player still sees it as a chat line.
	 */
	private static int hata(class_2168 k, class_2561 metin) {
		k.method_9213(metin);
		return 0;
	}

	/**
	 * Tries to advance first and reports success only if `HikayeMotoru.atla` did something. If it
	 * did not, a `TESLIM` counter of exactly 1 picks the "answer waiting" refusal. Any other value
	 * gives "nothing to advance". In the test, right after `git bolum1` this gives "An answer is
	 * waiting. Choose it on the radio first."
	 */
	private static int atla(class_2168 k) throws CommandSyntaxException {
		class_3222 o = k.method_9207();
		if (HikayeMotoru.atla(o))
			return bildir(k, class_2561.method_43471("komut.sinyal.atla"));
		// Seçim bekleniyorsa önce cevap seçilmeli.
		if (HikayeVeri.sayi(o, HikayeVeri.TESLIM) == 1)
			return hata(k, class_2561.method_43471("komut.sinyal.atla.secim"));
		return hata(k, class_2561.method_43471("komut.sinyal.atla.yok"));
	}

	/**
	 * An unknown name is echoed back as given. On success the reply names `kisaAd(ad)`, not `ad`,
	 * so a shortcut shows its node: "bolum1" answers "Jumped to node b1_01."
	 */
	private static int git(class_2168 k, String ad) throws CommandSyntaxException {
		class_3222 o = k.method_9207();
		if (!HikayeMotoru.git(o, ad))
			return hata(k, class_2561.method_43469("komut.sinyal.git.yok", ad));
		return bildir(k, class_2561.method_43469("komut.sinyal.git", HikayeMotoru.kisaAd(ad)));
	}

	private static int sifirla(class_2168 k) throws CommandSyntaxException {
		HikayeMotoru.sifirla(k.method_9207());
		return bildir(k, class_2561.method_43471("komut.sinyal.sifirla"));
	}

	/**
	 * Writes the variable on the player's story data. Afterwards `HikayeVeri.degisken(p,
	 * "yayinci")` reads "1" when on and null when off.
	 */
	private static int yayinci(class_2168 k, boolean acik) throws CommandSyntaxException {
		// Açıkken "1", kapalıyken değişken silinir.
		HikayeVeri.degiskenAyarla(k.method_9207(), "yayinci", acik ? "1" : null);
		return bildir(k, class_2561.method_43471(acik ? "komut.sinyal.yayinci.acik" : "komut.sinyal.yayinci.kapali"));
	}

	private static int korku(class_2168 k, String tur) throws CommandSyntaxException {
		class_3222 o = k.method_9207();
		// Only names in `ISTEMCI_KORKULARI` go to `AniKorku.zorla`. Every other name, known or
		// not, goes to `Korkular.calistir`, and either call's false becomes the "could not play"
		// reply. For example, "mesale" is refused. "pusula" is refused once the `jumpscare_kapali`
		// variable is set.
		boolean oldu = ISTEMCI_KORKULARI.contains(tur) ? AniKorku.zorla(o, tur) : Korkular.calistir(o, tur);
		if (!oldu)
			return hata(k, class_2561.method_43469("komut.sinyal.korku.olmadi", tur));
		return bildir(k, class_2561.method_43469("komut.sinyal.korku", tur));
	}

	private static int hava(class_2168 k, String olay) throws CommandSyntaxException {
		class_3222 o = k.method_9207();
		// Tanınmayan olay zorlanmaz.
		if (!olay.isEmpty() && !HAVALAR.contains(olay))
			return hata(k, class_2561.method_43469("komut.sinyal.hava.yok", olay));
		// Called with the server reached from the player's world, so the forced event does not
		// belong to the player alone. The empty string passed by the argument-less branch is
		// accepted by the check above and reaches this call unchanged.
		HavaOlaylari.zorla(o.method_51469().method_8503(), olay);
		if (olay.isEmpty())
			return bildir(k, class_2561.method_43471("komut.sinyal.hava.bitti"));
		return bildir(k, class_2561.method_43469("komut.sinyal.hava", olay));
	}

	private static int testHayvan(class_2168 k) throws CommandSyntaxException {
		class_3222 o = k.method_9207();
		// A non-null `engel` is a translation key, shown through `bildir`, so a blocked check
		// still returns 1. Before the story starts this reads "The story hasn't started for this
		// player."
		String engel = SahteHayvan.engel(o);
		if (engel != null)
			return bildir(k, class_2561.method_43471(engel));
		long kalan = SahteHayvan.kalanSaniye(o);
		// -1: sahte şu an ortada.
		if (kalan < 0)
			return bildir(k, class_2561.method_43471("komut.sinyal.test.hayvan.ortada"));
		// A positive remainder is reported in seconds. Right after jumping to b1_01 the test sees
		// "Next fake animal in 45 seconds."
		return bildir(k, class_2561.method_43469("komut.sinyal.test.hayvan.kalan", kalan));
	}

	private static int testBeden(class_2168 k) throws CommandSyntaxException {
		// `testBeden` and `testYanki` below follow the same pattern: the boolean from the world or
		// scare class picks the reply, and SinyalKomutuTest checks that the entity really exists
		// afterwards.
		if (!DunyaYapilari.testBeden(k.method_9207()))
			return hata(k, class_2561.method_43471("komut.sinyal.test.beden.olmadi"));
		return bildir(k, class_2561.method_43471("komut.sinyal.test.beden"));
	}

	private static int testYanki(class_2168 k) throws CommandSyntaxException {
		if (!YankiAvi.testCikar(k.method_9207()))
			return hata(k, class_2561.method_43471("komut.sinyal.test.yanki.olmadi"));
		return bildir(k, class_2561.method_43471("komut.sinyal.test.yanki"));
	}

	private static int testKaset(class_2168 k) throws CommandSyntaxException {
		class_3222 o = k.method_9207();
		// A null position means nothing was built. A non-null one is reported as its x, y and z.
		class_2338 yer = BiyomKasetleri.testKur(o);
		// Kurulamadıysa (biyom tanınmıyor) yine de bulunanlar gösterilir.
		int sonuc = yer == null
				? hata(k, class_2561.method_43471("komut.sinyal.test.kaset.olmadi"))
				: bildir(k, class_2561.method_43469("komut.sinyal.test.kaset",
						yer.method_10263(), yer.method_10264(), yer.method_10260()));
		// This line runs whichever branch was taken above, and its own return value is dropped.
		// Callers that want the build message must look at earlier chat lines, not the last one.
		bildir(k, class_2561.method_43469("komut.sinyal.test.kaset.bulunanlar", BiyomKasetleri.bulunanlar(o)));
		return sonuc;
	}

	private static int testYalan(class_2168 k) throws CommandSyntaxException {
		if (!BiyomKasetleri.testYalan(k.method_9207()))
			return hata(k, class_2561.method_43471("komut.sinyal.test.yalan.olmadi"));
		return bildir(k, class_2561.method_43471("komut.sinyal.test.yalan"));
	}
}

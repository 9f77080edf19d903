/*
 * Lazily loads the story map from the hikaye.json resource on the first call to any accessor,
 * inside the synchronized yukle. It parses nodes, answers, notes, tapes, broadcasts and the record
 * list into immutable records. Each Metin picks a language and falls back to the other. A read
 * failure is logged and not retried, and the maps keep whatever was parsed before it.
 */
package net.jalnetia.sinyal.hikaye;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.jalnetia.sinyal.Sinyal;

/** Veri güdümlü hikâye haritası: düğüm, cevap, (ikidilli) metin, kayıt, notlar, yayınlar, kasetler. */
public final class Hikaye {
	/** Bir dilde metin (yoksa diğerine düşer). */
	public record Metin(String tr, String en) {
		/**
		 * Empty or null text in the chosen language falls back to the other, and then to "". For
		 * example, tr "" and en "Hi" with turkce true gives "Hi".
		 */
		public String al(boolean turkce) {
			String s = turkce ? tr : en;
			if (s == null || s.isEmpty()) {
				s = turkce ? en : tr;
			}
			return s == null ? "" : s;
		}
	}

	/** Bir cevap seçeneği. gerek = göstermek için gereken bayrak (opsiyonel). */
	public record Cevap(String id, Metin metin, Metin yanit, int guven, boolean sessiz,
			String bayrak, String sonraki, String gerek) {
		/**
		 * An answer with no required flag is always visible.
		 */
		public boolean gorunur(Collection<String> bayraklar) {
			return gerek == null || bayraklar.contains(gerek);
		}
	}

	/** Not: başlık, metin ve (varsa) imza. */
	public record Not(String id, Metin baslik, Metin metin, String imza) {}

	/** Kaset: kişi, başlık ve metin. */
	public record Kaset(String id, String kisi, Metin baslik, Metin metin) {}

	/** Düğümün gösterim koşulu; tip belirtilmezse "hemen". */
	public record Kosul(String tip, int yedekSaniye, List<String> bloklar, String notId) {}

	/** Bayrak varsa gidilecek düğüm. */
	public record Dal(String bayrak, String hedef) {}

	/** Bayrak varken paragrafa eklenen cümle. */
	public record Ek(String bayrak, Metin metin) {}

	/**
	 * Built only by dugumOku. Lists are unmodifiable; an absent metinAdsiz, ipucu or string field
	 * is null.
	 */
	public record Dugum(String id, Metin metin, Metin metinAdsiz, List<Ek> ekler, Kosul kosul,
			int gecikme, List<Cevap> cevaplar, String sonraki,
			Metin ipucu, String eylem, String bayrak, String ses, List<Dal> dallar) {
		/**
		 * Linear search returning the first matching id, or null.
		 */
		public Cevap cevap(String cevapId) {
			for (Cevap c : cevaplar) {
				if (c.id().equals(cevapId)) {
					return c;
				}
			}
			return null;
		}

		/** Deniz'in paragrafı: ad söylenmediyse adsız sürüm; bayrağı olan ekler ardına gelir. */
		public String denizMetni(boolean turkce, Collection<String> bayraklar) {
			// The unnamed version is used only when it exists and "ad_soyledi" is absent. Flagged
			// extras follow in file order, each joined by one space.
			Metin ana = metinAdsiz != null && !bayraklar.contains("ad_soyledi") ? metinAdsiz : metin;
			StringBuilder sb = new StringBuilder(ana.al(turkce));
			for (Ek ek : ekler) {
				if (bayraklar.contains(ek.bayrak())) {
					sb.append(' ').append(ek.metin().al(turkce));
				}
			}
			return sb.toString();
		}

		/** Bu replik Deniz'in değil. */
		public boolean yabanci() {
			// Comparing from the literal makes a null ses give false.
			return "yabanci".equals(ses);
		}
	}

	/**
	 * kayit, kasetler and yayinlar default to empty, so a missing section reads as empty. A null
	 * dugumler marks "not loaded yet".
	 */
	private static List<Metin> kayit = List.of();
	private static String baslangic = "";
	private static Map<String, Dugum> dugumler;
	private static Map<String, Not> notlar;
	private static Map<String, Kaset> kasetler = Map.of();
	private static Map<String, Metin> yayinlar = Map.of();
	private Hikaye() {}

	public static String baslangic() {
		yukle();
		return baslangic;
	}

	public static Dugum dugum(String id) {
		yukle();
		return id == null ? null : dugumler.get(id);
	}

	public static List<String> dugumIdleri() {
		yukle();
		// Returns a copy, so callers may change it freely.
		return new ArrayList<>(dugumler.keySet());
	}

	public static List<Metin> kayit() {
		yukle();
		return kayit;
	}

	public static Not not(String id) {
		yukle();
		return id == null ? null : notlar.get(id);
	}

	public static Kaset kaset(String id) {
		yukle();
		return id == null ? null : kasetler.get(id);
	}

	public static Metin yayin(String id) {
		yukle();
		return id == null ? null : yayinlar.get(id);
	}

	public static List<String> kasetIdleri() {
		yukle();
		return new ArrayList<>(kasetler.keySet());
	}

	private static synchronized void yukle() {
		// Checked under the lock, so concurrent first calls load only once.
		if (dugumler != null) {
			return;
		}
		Map<String, Dugum> harita = new LinkedHashMap<>();
		Map<String, Not> notHaritasi = new LinkedHashMap<>();
		try (InputStream s = Hikaye.class.getResourceAsStream("/assets/sinyal/hikaye/hikaye.json")) {
			if (s == null) {
				throw new IllegalStateException("hikaye.json bulunamadı");
			}
			JsonObject kok = JsonParser.parseReader(new InputStreamReader(s, StandardCharsets.UTF_8)).getAsJsonObject();
			// A missing "baslangic" or "dugumler" key throws and ends in the catch below.
			baslangic = kok.get("baslangic").getAsString();
			// LinkedHashMap keeps file order for dugumIdleri and kasetIdleri.
			for (Map.Entry<String, JsonElement> e : kok.getAsJsonObject("dugumler").entrySet()) {
				harita.put(e.getKey(), dugumOku(e.getKey(), e.getValue().getAsJsonObject()));
			}
			if (kok.has("notlar")) {
				for (Map.Entry<String, JsonElement> e : kok.getAsJsonObject("notlar").entrySet()) {
					JsonObject n = e.getValue().getAsJsonObject();
					// A missing signature becomes "", and a missing tape speaker becomes "?".
					notHaritasi.put(e.getKey(), new Not(e.getKey(), ikiDil(n, "baslik"), ikiDil(n, "metin"), metinAl(n, "imza", "")));
				}
			}
			if (kok.has("kasetler")) {
				Map<String, Kaset> k = new LinkedHashMap<>();
				for (Map.Entry<String, JsonElement> e : kok.getAsJsonObject("kasetler").entrySet()) {
					JsonObject n = e.getValue().getAsJsonObject();
					k.put(e.getKey(), new Kaset(e.getKey(), metinAl(n, "kisi", "?"), ikiDil(n, "baslik"), ikiDil(n, "metin")));
				}
				kasetler = Collections.unmodifiableMap(k);
			}
			if (kok.has("yayinlar")) {
				Map<String, Metin> y = new LinkedHashMap<>();
				for (Map.Entry<String, JsonElement> e : kok.getAsJsonObject("yayinlar").entrySet()) {
					JsonObject m = e.getValue().getAsJsonObject();
					y.put(e.getKey(), new Metin(metinAl(m, "tr", ""), metinAl(m, "en", "")));
				}
				yayinlar = Collections.unmodifiableMap(y);
			}
			if (kok.has("kayit")) {
				List<Metin> parcalar = new ArrayList<>();
				for (JsonElement e : kok.getAsJsonArray("kayit")) {
					JsonObject n = e.getAsJsonObject();
					parcalar.add(new Metin(metinAl(n, "tr", ""), metinAl(n, "en", "")));
				}
				kayit = Collections.unmodifiableList(parcalar);
			}
		} catch (Exception hata) {
			Sinyal.LOG.error("Sinyal: hikâye dosyası okunamadı", hata);
		}
		// Assigned even after a failure, with dugumler last, so later calls see it non-null and
		// never reload.
		notlar = notHaritasi;
		dugumler = harita;
	}

	private static Dugum dugumOku(String id, JsonObject n) {
		// A missing condition yields the defaults: tip "hemen", yedek 0, no blocks and a null
		// note.
		JsonObject kosulJson = n.has("kosul") ? n.getAsJsonObject("kosul") : new JsonObject();
		List<String> bloklar = new ArrayList<>();
		if (kosulJson.has("bloklar")) {
			for (JsonElement b : kosulJson.getAsJsonArray("bloklar")) {
				bloklar.add(b.getAsString());
			}
		}
		Kosul kosul = new Kosul(metinAl(kosulJson, "tip", "hemen"), sayi(kosulJson, "yedek", 0),
				bloklar, metinAl(kosulJson, "not", null));
		List<Cevap> cevaplar = new ArrayList<>();
		if (n.has("cevaplar")) {
			for (JsonElement c : n.getAsJsonArray("cevaplar")) {
				JsonObject co = c.getAsJsonObject();
				// "id" is required. yanit is null when absent, guven defaults to 0, and sessiz is
				// true only when present and true.
				cevaplar.add(new Cevap(co.get("id").getAsString(), ikiDil(co, "metin"),
						co.has("yanit") ? ikiDil(co, "yanit") : null, sayi(co, "guven", 0),
						co.has("sessiz") && co.get("sessiz").getAsBoolean(),
						metinAl(co, "bayrak", null), metinAl(co, "sonraki", null), metinAl(co, "gerek", null)));
			}
		}
		List<Ek> ekler = new ArrayList<>();
		if (n.has("ekler")) {
			for (JsonElement e : n.getAsJsonArray("ekler")) {
				JsonObject eo = e.getAsJsonObject();
				ekler.add(new Ek(eo.get("bayrak").getAsString(), ikiDil(eo, "metin")));
			}
		}
		List<Dal> dallar = new ArrayList<>();
		if (n.has("dallar")) {
			for (JsonElement e : n.getAsJsonArray("dallar")) {
				JsonObject eo = e.getAsJsonObject();
				// Both "bayrak" and "sonraki" are required for each branch.
				dallar.add(new Dal(eo.get("bayrak").getAsString(), eo.get("sonraki").getAsString()));
			}
		}
		return new Dugum(id, ikiDil(n, "metin"),
				n.has("metin_adsiz") ? ikiDil(n, "metin_adsiz") : null,
				Collections.unmodifiableList(ekler), kosul, sayi(n, "gecikme", 0),
				Collections.unmodifiableList(cevaplar), metinAl(n, "sonraki", null),
				n.has("ipucu") ? ikiDil(n, "ipucu") : null, metinAl(n, "eylem", null),
				metinAl(n, "bayrak", null), metinAl(n, "ses", null), Collections.unmodifiableList(dallar));
	}

	private static Metin ikiDil(JsonObject n, String alan) {
		// Never returns null, so the optional fields check has() first to keep null as "absent".
		if (!n.has(alan)) {
			return new Metin("", "");
		}
		JsonObject m = n.getAsJsonObject(alan);
		return new Metin(metinAl(m, "tr", ""), metinAl(m, "en", ""));
	}

	private static String metinAl(JsonObject n, String alan, String varsayilan) {
		// getAsString throws on an object or array value.
		return n.has(alan) ? n.get(alan).getAsString() : varsayilan;
	}

	private static int sayi(JsonObject n, String alan, int varsayilan) {
		return n.has(alan) ? n.get(alan).getAsInt() : varsayilan;
	}
}

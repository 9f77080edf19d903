/*
 * Mod entry point: on initialization it registers sounds, blocks, story data, entities, particles
 * and the journal, then the network payload types and their server receivers, then tick,
 * lifecycle, interaction, damage, chat and command hooks. Each hook turns a game event into calls
 * on the story, quest and scare classes, passing the server-side player. Hooks that only observe
 * return the pass result, so vanilla handling continues. The entity use and attack hooks chain
 * their handlers with ||, so once SahteHayvan claims an entity, EvcilDegisim or BolgeKorkulari is
 * not consulted. SahteHayvan gets false for a use and true for an attack.
 */
package net.jalnetia.sinyal;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.EntitySleepEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_2246;
import net.minecraft.class_2323;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.jalnetia.sinyal.ag.AkilPayload;
import net.jalnetia.sinyal.ag.AniKorkuPayload;
import net.jalnetia.sinyal.ag.AyarPayload;
import net.jalnetia.sinyal.ag.BozulmaPayload;
import net.jalnetia.sinyal.ag.CevapPayload;
import net.jalnetia.sinyal.ag.FrekansPayload;
import net.jalnetia.sinyal.ag.GunlukPayload;
import net.jalnetia.sinyal.ag.KasetPayload;
import net.jalnetia.sinyal.ag.NotAcPayload;
import net.jalnetia.sinyal.ag.RadyoDurumPayload;
import net.jalnetia.sinyal.ag.TaramaPayload;
import net.jalnetia.sinyal.blok.SinyalBloklari;
import net.jalnetia.sinyal.dunya.Tarama;
import net.jalnetia.sinyal.hikaye.DenizIzliyor;
import net.jalnetia.sinyal.hikaye.Gunluk;
import net.jalnetia.sinyal.hikaye.HikayeMotoru;
import net.jalnetia.sinyal.hikaye.HikayeVeri;
import net.jalnetia.sinyal.hikaye.Istekler;
import net.jalnetia.sinyal.hikaye.Kasetler;
import net.jalnetia.sinyal.hikaye.Telsiz;
import net.jalnetia.sinyal.korku.BolgeKorkulari;
import net.jalnetia.sinyal.korku.EkKorkular;
import net.jalnetia.sinyal.korku.EvcilDegisim;
import net.jalnetia.sinyal.korku.Fener;
import net.jalnetia.sinyal.korku.Korkular;
import net.jalnetia.sinyal.korku.SahteHayvan;
import net.jalnetia.sinyal.korku.YankiAvi;
import net.jalnetia.sinyal.varlik.SinyalVarliklar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Sinyal implements ModInitializer {
	/**
	 * Used both as the identifier namespace in id() and as the logger name.
	 */
	public static final String MOD_ID = "sinyal";
	public static final Logger LOG = LoggerFactory.getLogger(MOD_ID);

	/**
	 * Builds an identifier in the mod namespace, so id("root") gives sinyal:root; the advancement,
	 * sound and particle registrations all name their entries through this method.
	 */
	public static class_2960 id(String yol) {
		return class_2960.method_60655(MOD_ID, yol);
	}

	@Override
	public void onInitialize() {
		// SinyalSesleri.kaydet and SinyalParcaciklar.kaydet have empty bodies. Calling them here
		// only forces their classes to load, which registers their static fields during
		// initialization.
		SinyalSesleri.kaydet();
		SinyalBloklari.kaydet();
		HikayeVeri.kaydet();
		SinyalVarliklar.kaydet();
		SinyalParcaciklar.kaydet();
		Gunluk.kaydet();

		// İstemciye giden ve istemciden gelen paketler.
		PayloadTypeRegistry.playS2C().register(RadyoDurumPayload.ID, RadyoDurumPayload.CODEC);
		PayloadTypeRegistry.playS2C().register(NotAcPayload.ID, NotAcPayload.CODEC);
		PayloadTypeRegistry.playS2C().register(KasetPayload.ID, KasetPayload.CODEC);
		PayloadTypeRegistry.playS2C().register(BozulmaPayload.ID, BozulmaPayload.CODEC);
		PayloadTypeRegistry.playS2C().register(AniKorkuPayload.ID, AniKorkuPayload.CODEC);
		PayloadTypeRegistry.playS2C().register(GunlukPayload.ID, GunlukPayload.CODEC);
		PayloadTypeRegistry.playS2C().register(AkilPayload.ID, AkilPayload.CODEC);
		PayloadTypeRegistry.playS2C().register(TaramaPayload.ID, TaramaPayload.CODEC);
		// Client-to-server types are registered before the global receivers below, which need the
		// type registered to decode incoming payloads.
		PayloadTypeRegistry.playC2S().register(CevapPayload.ID, CevapPayload.CODEC);
		PayloadTypeRegistry.playC2S().register(FrekansPayload.ID, FrekansPayload.CODEC);
		PayloadTypeRegistry.playC2S().register(AyarPayload.ID, AyarPayload.CODEC);

		// Ayarlar -> oyuncu değişkenleri (jumpscare/hayvan/evcil kapatma).
		ServerPlayNetworking.registerGlobalReceiver(AyarPayload.ID, (paket, baglam) -> {
			// Each toggle is stored inverted: an enabled option clears the variable with null and
			// a disabled one sets it to "1". For example, jumpscare false leaves jumpscare_kapali
			// set to "1".
			HikayeVeri.degiskenAyarla(baglam.player(), "jumpscare_kapali", paket.jumpscare() ? null : "1");
			HikayeVeri.degiskenAyarla(baglam.player(), "hayvan_kapali", paket.hayvan() ? null : "1");
			HikayeVeri.degiskenAyarla(baglam.player(), "evcil_kapali", paket.evcil() ? null : "1");
		});

		// Frekans değişimi -> taramaya kanal; kanal 1 ise kayıt dinlendi.
		ServerPlayNetworking.registerGlobalReceiver(FrekansPayload.ID, (paket, baglam) -> {
			// Channel 1 marks the recording as heard before the scan channel is switched; any
			// other channel only updates Tarama.
			if (paket.kanal() == 1)
				HikayeMotoru.kayitDinlendi(baglam.player());
			Tarama.kanal(baglam.player(), paket.kanal());
		});

		// Diyalog cevabı -> hikaye motoruna ilet.
		ServerPlayNetworking.registerGlobalReceiver(CevapPayload.ID, (paket, baglam) -> {
			HikayeMotoru.cevapla(baglam.player(), paket.dugum(), paket.cevap());
		});

		// Motor ve zamanlayıcılar; korku tickleri guvenli() ile sarılır.
		ServerTickEvents.END_SERVER_TICK.register(s -> HikayeMotoru.sunucuTick(s));
		ServerTickEvents.END_SERVER_TICK.register(s -> HikayeMotoru.guvenli(
				"net.jalnetia.sinyal.korku.Fener.sunucuTick", () -> Fener.sunucuTick(s)));
		// Clears all lantern state when the server stops, while the disconnect hook below clears
		// only the leaving player's entry, keyed by method_5667 of the handler's player.
		ServerLifecycleEvents.SERVER_STOPPING
				.register(s -> Fener.hepsiniTemizle());
		// Oyuncu çıkınca fener durumunu temizle.
		ServerPlayConnectionEvents.DISCONNECT.register((handler, sunucu) ->
				Fener.temizle(handler.method_32311().method_5667()));
		// Three per-world scare ticks run at the end of each world's tick, each through guvenli
		// under its own label, in registration order SahteHayvan, EkKorkular, EvcilDegisim.
		ServerTickEvents.END_WORLD_TICK
				.register(w -> HikayeMotoru.guvenli(
						"SahteHayvan.dunyaTick", () -> SahteHayvan.dunyaTick(w)));
		ServerTickEvents.END_WORLD_TICK
				.register(w -> HikayeMotoru.guvenli(
						"EkKorkular.dunyaTick", () -> EkKorkular.dunyaTick(w)));
		// Ana elle sandık açılışı ek korkulara iletilir.
		UseBlockCallback.EVENT.register((oyuncu, dunya, el, isabet) -> {
			// This hook is registered before the general block-use hook further down. When
			// EkKorkular.sandikAcildi claims a main-hand click, the hook returns field_5812, which
			// ends the callback chain, so the story and quest checks below never see that click.
			// The instanceof test skips calls made with a client-side player.
			if (oyuncu instanceof class_3222 sunucuOyuncu) {
				if (el == class_1268.field_5808 && EkKorkular.sandikAcildi(sunucuOyuncu,
						isabet.method_17777()))
					return class_1269.field_5812;
			}
			// Off-hand clicks, unclaimed blocks and non-server players fall through unchanged.
			return class_1269.field_5811;
		});
		ServerTickEvents.END_WORLD_TICK
				.register(w -> HikayeMotoru.guvenli(
						"EvcilDegisim.dunyaTick", () -> EvcilDegisim.dunyaTick(w)));
		// Uyanınca evcil değişim ve ek korkular.
		EntitySleepEvents.STOP_SLEEPING
				.register((varlik, yatak) -> {
					// Both wake handlers receive the bed position; EvcilDegisim runs before
					// EkKorkular.
					if (varlik instanceof class_3222 sunucuOyuncu) {
						EvcilDegisim.uyandi(sunucuOyuncu, yatak);
						EkKorkular.uyandi(sunucuOyuncu, yatak);
					}
				});
		// Sahte hayvana ya da evcile dokunma.
		UseEntityCallback.EVENT
				.register((oyuncu, dunya, el, varlik, isabet) -> oyuncu instanceof class_3222 sunucuOyuncu
						&& (SahteHayvan.dokunuldu(sunucuOyuncu, varlik, false)
								|| EvcilDegisim.dokunuldu(sunucuOyuncu, varlik))
						? class_1269.field_5812
						: class_1269.field_5811);
		// Vuruşta da tetiklensin; korkuluğa vuruş da buradan.
		AttackEntityCallback.EVENT
				.register((oyuncu, dunya, el, varlik, isabet) -> oyuncu instanceof class_3222 sunucuOyuncu
						&& (SahteHayvan.dokunuldu(sunucuOyuncu, varlik, true)
								|| BolgeKorkulari.korkulukVuruldu(sunucuOyuncu, varlik))
						? class_1269.field_5814
						: class_1269.field_5811);

		// ---- Görevleri besleyen olaylar ----
		// Blok kırılınca hikaye; sculk ve katalizör ayrıca.
		PlayerBlockBreakEvents.AFTER.register((dunya, oyuncu, konum,
				durum, blokVarligi) -> {
			// Runs after the block is gone, with its former state passed as durum. The story
			// engine sees every broken block, and the sculk and catalyst checks are added on top
			// of that call, not instead of it.
			if (oyuncu instanceof class_3222 sunucuOyuncu) {
				HikayeMotoru.blokKirildi(sunucuOyuncu, durum);
				if (durum.method_27852(class_2246.field_37568) || durum.method_27852(class_2246.field_37569))
					DenizIzliyor.sculkKirildi(sunucuOyuncu);
				// Only the catalyst check also passes the position, so YankiAvi knows where it was
				// broken.
				if (durum.method_27852(class_2246.field_37570))
					YankiAvi.katalizorKirildi(sunucuOyuncu, konum);
			}
		});
		// Blok kullanımı: nota bloğu, sandık, kapı, çan ve kaset sandığı.
		UseBlockCallback.EVENT.register((oyuncu, dunya, el, isabet) -> {
			if (oyuncu instanceof class_3222 sunucuOyuncu) {
				// The state is read from the world at the clicked position. The checks below are
				// independent ifs, so a single click can trigger several handlers.
				class_2680 blok = dunya.method_8320(isabet.method_17777());
				if (blok.method_27852(class_2246.field_10179))
					HikayeMotoru.notaCalindi(sunucuOyuncu);
				if (blok.method_27852(class_2246.field_10034) || blok.method_27852(class_2246.field_16328)
						|| blok.method_27852(class_2246.field_10380))
					DenizIzliyor.sandikAcildi(sunucuOyuncu);
				// Doors are matched by block class rather than by one constant, so every block
				// whose class extends class_2323 counts.
				if (blok.method_26204() instanceof class_2323) {
					Korkular.kapiyaDokundu(sunucuOyuncu, isabet.method_17777());
					Istekler.kapiDokunuldu(sunucuOyuncu);
				}
				if (blok.method_27852(class_2246.field_16332))
					Istekler.canCalindi(sunucuOyuncu);
				// Called on every use click with whatever method_8321 returns at that position,
				// which is null for blocks without a block entity.
				Kasetler.sandikAcilacak(sunucuOyuncu,
						dunya.method_8321(isabet.method_17777()));
			}
			// Always passes, so the vanilla interaction, such as opening the chest, still happens
			// after these observers run.
			return class_1269.field_5811;
		});
		// Yatağa yatış.
		EntitySleepEvents.START_SLEEPING.register(
				(varlik, konum) -> {
					if (varlik instanceof class_3222 sunucuOyuncu) {
						// DenizIzliyor is notified before Korkular on each sleep start.
						DenizIzliyor.uyudu(sunucuOyuncu);
						Korkular.yatti(sunucuOyuncu);
					}
				});
		// Oyuncu hasar aldı.
		ServerLivingEntityEvents.AFTER_DAMAGE.register(
				(varlik, kaynak, ham, alinan, engellendi) -> {
					// Fully blocked hits and zero-damage hits are ignored. A blocked hit has
					// engellendi true and a hit reduced to 0 has alinan 0, so neither reaches
					// DenizIzliyor.
					if (!engellendi && alinan > 0 && varlik instanceof class_3222 sunucuOyuncu)
						DenizIzliyor.hasarAldi(sunucuOyuncu);
				});
		// Sohbet mesajları.
		ServerMessageEvents.ALLOW_CHAT_MESSAGE.register(
				(mesaj, gonderen, parametre) -> {
					String yazi = mesaj.method_44862();
					// Istekler sees every chat message, including those that the radio then
					// removes from public chat.
					Istekler.sohbet(gonderen, yazi);
					// Telsizle gönderilen mesaj düz sohbete düşmez.
					if (Telsiz.gonder(gonderen, yazi)) return false;
					return true;
				});

		// Komutlar.
		CommandRegistrationCallback.EVENT.register((dispatcher, kayitErisimi, ortam) ->
				SinyalKomutu.kaydet(dispatcher));

		LOG.info("Sinyal yüklendi. ...kssh...");
	}
}

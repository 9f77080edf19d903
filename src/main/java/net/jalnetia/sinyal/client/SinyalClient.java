/*
 * Sets up the whole client side of the mod at startup, mostly by registering callbacks that Fabric
 * calls later. Network receivers turn server payloads into open screens or into static state held
 * by helper classes. Per-tick handlers read that state each client tick, and HUD layers draw from
 * it each frame. Each tick handler is wrapped by guvenli, so an exception in one part does not
 * stop the others. A join handler puts the shared client state back to defaults whenever a world
 * is entered.
 */
package net.jalnetia.sinyal.client;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.class_437;
import net.jalnetia.sinyal.Sinyal;
import net.jalnetia.sinyal.SinyalParcaciklar;
import net.jalnetia.sinyal.ag.AkilPayload;
import net.jalnetia.sinyal.ag.AniKorkuPayload;
import net.jalnetia.sinyal.ag.BozulmaPayload;
import net.jalnetia.sinyal.ag.GunlukPayload;
import net.jalnetia.sinyal.ag.KasetPayload;
import net.jalnetia.sinyal.ag.NotAcPayload;
import net.jalnetia.sinyal.ag.RadyoDurumPayload;
import net.jalnetia.sinyal.ag.TaramaPayload;
import net.jalnetia.sinyal.varlik.SinyalVarliklar;

/**
 * Sinyal'in ana İSTEMCİ kaydı. Tüm render ve HUD burada.
 */
@Environment(EnvType.CLIENT)
public class SinyalClient implements ClientModInitializer {

        // Tik sırasında hata veren istemci parçaları: her biri yalnız BİR kez günlüğe yazılır,
        // oyun devam eder.
        private static final Set<String> HATALI = new HashSet<>();

        /**
         * Returns a wrapper that calls the given handler and catches any Exception it throws.
         * Fabric keeps calling the wrapper every tick, so a part that keeps failing keeps running,
         * and each failure is swallowed. Errors that are not Exceptions still pass through.
         */
        private static ClientTickEvents.EndTick guvenli(final String ad, final ClientTickEvents.EndTick is) {
                return c -> {
                        try {
                                is.onEndTick(c);
                        } catch (Exception hata) {
                                // HashSet.add returns true only the first time a name is added, so
                                // only the first failure per name is logged. Two wrappers given
                                // the same name would share this one-time log.
                                if (HATALI.add(ad)) Sinyal.LOG.error("Sinyal: istemci '{}' çalışırken hata (oyun devam ediyor)", ad, hata);
                        }
                };
        }

	@Override
	public void onInitializeClient() {
		// Settings are loaded before any handler is registered, so values such as
		// SinyalAyarlar.ortam, which SisEfekti.tick reads, are in place before the first tick.
		SinyalAyarlar.yukle();

		// Ayar ekranı: /sinyalayar (ekran sonraki tikte açılır)
		ClientCommandRegistrationCallback.EVENT.register((dispatcher, erisim) ->
			dispatcher.register(ClientCommandManager.literal("sinyalayar").executes(ctx -> {
				// The command only raises a flag, and the AyarEkrani tick registered below reads
				// it. Returning 1 reports one success to the command dispatcher.
				AyarEkrani.acilacak = true;
				return 1;
			})));
		ClientTickEvents.END_CLIENT_TICK.register(guvenli("AyarEkrani", AyarEkrani::tick));

		// Radyo durumu geldi: aç veya açık ekranı güncelle
		ClientPlayNetworking.registerGlobalReceiver(RadyoDurumPayload.ID, (paket, baglam) -> {
			class_437 acikEkran = baglam.client().field_1755;
			// ac() decides the case. With 0, an open radio screen is only updated and nothing new
			// opens. With a nonzero value, the open screen is reused only if its yuzYuze() equals
			// (ac()==2). For example, ac()==1 while a yuzYuze screen is open gives true versus
			// false, so a new RadyoEkrani replaces it.
			if (acikEkran instanceof RadyoEkrani ekran && (paket.ac() == 0 || ekran.yuzYuze() == (paket.ac() == 2))) {
				ekran.durumGeldi(paket);
			} else if (paket.ac() > 0) {
				baglam.client().method_1507(new RadyoEkrani(paket));
			}
			// The lines from here on run for every radio packet, whether or not a screen was
			// opened or updated.
			AnaMenuYazisi.sonuKaydet(paket.bayraklar()); // ana menü yazısı için kaydet
			RadyoEkrani.sonDegiskenler = paket.degiskenler(); // günlüğün yer tutucuları için
			// Ayarlar henüz gönderilmediyse sunucuya bildir
			if (!SinyalAyarlar.gonderildi) SinyalAyarlar.sunucuyaGonder();
			// Story state is updated before the hikayeBasladi check below reads it. A packet that
			// starts the story therefore also triggers the world save in the same call.
			SinyalAtmosfer.hikayeGuncelle(paket.bayraklar(), paket.gecmis());
			GorselEfektler.durumGeldi(paket.gecmis(), paket.aktif());
			// Hikaye başladıysa dünyayı kaydet
			if (SinyalAtmosfer.hikayeBasladi()) DorduncuDuvar.dunyaKaydet(baglam.client());
		});
		// Sunucunun tetiklediği korkular
		ClientPlayNetworking.registerGlobalReceiver(AniKorkuPayload.ID, (paket, baglam) ->
			AniKorkuEkrani.baslat(paket.tur()));
		// Kaset ekranını aç
		ClientPlayNetworking.registerGlobalReceiver(KasetPayload.ID, (paket, baglam) ->
			baglam.client().method_1507(new KasetEkrani(paket.kaset())));
		// Sunucunun hesapladığı bozulma değeri geldi
		ClientPlayNetworking.registerGlobalReceiver(BozulmaPayload.ID, (paket, baglam) ->
			SinyalBozulma.degerGeldi(paket.deger()));
		// Tarama bilgisi göstergeye
		ClientPlayNetworking.registerGlobalReceiver(TaramaPayload.ID, (paket, baglam) ->
			TaramaGostergesi.geldi(paket));
		// Not ekranını aç
		ClientPlayNetworking.registerGlobalReceiver(NotAcPayload.ID, (paket, baglam) ->
			baglam.client().method_1507(new NotEkrani(paket.not())));

		// Varlıkların render fabrikaları
		EntityRendererRegistry.register(
			SinyalVarliklar.GOLGE, GolgeRenderer::new);
		// Each renderer factory is bound to its entity type. The constructor references are called
		// when the client builds renderers.
		EntityRendererRegistry.register(
			SinyalVarliklar.YANKI, YankiRenderer::new);
		EntityRendererRegistry.register(
			SinyalVarliklar.BEDEN, BedenRenderer::new);
		EntityRendererRegistry.register(
			SinyalVarliklar.SIZINTI, YaratikRendererlari.Sizinti::new);
		EntityRendererRegistry.register(
			SinyalVarliklar.SESBAS, YaratikRendererlari.Sesbas::new);
		EntityRendererRegistry.register(
			SinyalVarliklar.KOSAN, YaratikRendererlari.Kosan::new);
		EntityRendererRegistry.register(
			SinyalVarliklar.TAKLITCI, YaratikRendererlari.Taklitci::new);

		// Korku motorunun görsel/sesli parçaları
		ClientTickEvents.END_CLIENT_TICK.register(guvenli("AniKorkuEkrani", AniKorkuEkrani::tick));
		ClientTickEvents.END_CLIENT_TICK.register(guvenli("YatakKorkusu", YatakKorkusu::tick));
		ClientTickEvents.END_CLIENT_TICK.register(guvenli("F5Korkusu", F5Korkusu::tick));
		ClientTickEvents.END_CLIENT_TICK.register(guvenli("Canlilik", Canlilik::tick));
		// SisEfekti.tick refreshes fenerAcik and the eye and look fields every tick. Each
		// SisParcacigi reads them in its own tick to push fog out of the lantern beam. It also
		// always forwards to SisSiluetleri.tick, passing -1 when fog is off.
		ClientTickEvents.END_CLIENT_TICK.register(guvenli("SisEfekti", SisEfekti::tick));
		ClientTickEvents.END_CLIENT_TICK.register(guvenli("Karartma", Karartma::tick));
		ClientTickEvents.END_CLIENT_TICK.register(guvenli("GorselEfektler", GorselEfektler::tick));
		ClientTickEvents.END_CLIENT_TICK.register(guvenli("KaranlikGozler", KaranlikGozler::tick));
		ClientTickEvents.END_CLIENT_TICK.register(guvenli("AkilIstemci", AkilIstemci::tick));
		ClientTickEvents.END_CLIENT_TICK.register(guvenli("HavaIstemci", HavaIstemci::tick));
		ClientTickEvents.END_CLIENT_TICK.register(guvenli("AynaSu", AynaSu::tick));
		// Layers attached after MISC_OVERLAYS are drawn above that vanilla layer and below
		// anything later in the stack.
		HudElementRegistry.attachElementAfter(VanillaHudElements.MISC_OVERLAYS,
			Sinyal.id("akil"), (baglam, sayac) -> AkilIstemci.ciz(baglam));
		// Akıl ve hava değeri geldi
		ClientPlayNetworking.registerGlobalReceiver(AkilPayload.ID, (paket, baglam) -> {
			// One payload carries two values, so the akil display and the weather state are
			// updated together.
			AkilIstemci.geldi(paket.akil());
			HavaIstemci.geldi(paket.hava());
		});
		GorselEfektler.kaydet();

		HudElementRegistry.attachElementAfter(VanillaHudElements.MISC_OVERLAYS,
			Sinyal.id("vhs"), (baglam, sayac) -> GorselEfektler.vhs(baglam));
		// addLast puts a layer above every layer registered so far. The karartma, tavan and
		// ani_korku layers added later with addLast end up above sinema, with ani_korku on top.
		HudElementRegistry.addLast(Sinyal.id("sinema"), (baglam, sayac) -> GorselEfektler.sinema(baglam));

		ClientTickEvents.END_CLIENT_TICK.register(guvenli("GurultuGostergesi", GurultuGostergesi::tick));
		// Layers attached before CHAT are drawn under the chat, so messages stay readable over
		// them.
		HudElementRegistry.attachElementBefore(VanillaHudElements.CHAT, Sinyal.id("gurultu"), (baglam, sayac) -> GurultuGostergesi.ciz(baglam));
		HudElementRegistry.addLast(Sinyal.id("karartma"), (baglam, sayac) -> Karartma.ciz(baglam));
		// Günlük kaydı geldi -> günlük ekranını aç
		ClientPlayNetworking.registerGlobalReceiver(GunlukPayload.ID, (paket, baglam) ->
			baglam.client().method_1507(new GunlukEkrani(paket.girdiler())));
		// Each particle type is bound to a factory. SisParcacigi.Fabrika receives the sprite set
		// and passes it to every fog particle it creates.
		ParticleFactoryRegistry.getInstance().register(
			SinyalParcaciklar.SIS, SisParcacigi.Fabrika::new);
		ParticleFactoryRegistry.getInstance().register(
			SinyalParcaciklar.ISIK, DuzParcacik.Isik::new);
		ParticleFactoryRegistry.getInstance().register(
			SinyalParcaciklar.IZ, DuzParcacik.Iz::new);
		ParticleFactoryRegistry.getInstance().register(
			SinyalParcaciklar.HUZME, DuzParcacik.Huzme.Fabrika::new);
		HudElementRegistry.addLast(Sinyal.id("tavan"), (baglam, sayac) -> YatakKorkusu.ciz(baglam));
		// Ani korku görselleri en üstte
		HudElementRegistry.addLast(Sinyal.id("ani_korku"), (baglam, sayac) -> AniKorkuEkrani.ciz(baglam));
		ClientTickEvents.END_CLIENT_TICK.register(guvenli("ParazitSensoru", ParazitSensoru::tick));
		ClientTickEvents.END_CLIENT_TICK.register(guvenli("SinyalAtmosfer", SinyalAtmosfer::tick));
		ClientTickEvents.END_CLIENT_TICK.register(guvenli("SinyalBozulma", SinyalBozulma::tick));
		ClientTickEvents.END_CLIENT_TICK.register(guvenli("TaramaGostergesi", TaramaGostergesi::tick));
		ClientTickEvents.END_CLIENT_TICK.register(guvenli("GercekSaat", GercekSaat::tick));
		HudElementRegistry.attachElementBefore(VanillaHudElements.CHAT,
			Sinyal.id("tarama"), (baglam, sayac) -> TaramaGostergesi.ciz(baglam));
		HudElementRegistry.attachElementBefore(VanillaHudElements.CHAT,
			Sinyal.id("bozulma"), (baglam, sayac) -> SinyalBozulma.ciz(baglam));
		HudElementRegistry.attachElementAfter(VanillaHudElements.MISC_OVERLAYS,
			Sinyal.id("karanlik_cerceve"), (baglam, sayac) -> SinyalAtmosfer.ciz(baglam));
		HudElementRegistry.attachElementBefore(VanillaHudElements.CHAT,
			Sinyal.id("parazit"), (baglam, sayac) -> ParazitSensoru.ciz(baglam));

		// Yeni dünyaya girişte istemci durumunu sıfırla
		ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
			// Radio state kept from an earlier world is cleared here with -1.
			RadyoEkrani.gorulen = -1;
			// Ayarları her oturumda sunucuya gönder
			SinyalAyarlar.sunucuyaGonder();
			// The atmosphere, distortion and visual-effect states are reset so nothing from the
			// last world carries over before the server sends new values.
			SinyalAtmosfer.sifirla();
			SinyalBozulma.sifirla();
			GorselEfektler.sifirla();
			// Until the first AkilPayload arrives, the client shows akil as 100 and an empty
			// weather value. Rain forcing is also turned off.
			AkilIstemci.geldi(100);
			HavaIstemci.geldi("");
			HavaIstemci.yagmurZorla(false);
		});
	}
}

/*
 * Drives each player's story campaign. Once a second the server tick runs a fixed list of
 * subsystems for each online player and then kontrol, which delivers the stored node once its
 * condition holds. Delivery either waits for an answer, with TESLIM set to 1, or moves straight
 * on; cevapla consumes the answer, and dugumeGec enters the next node and resets the timing and
 * event slots in HikayeVeri. Hooks such as blokKirildi, notaCalindi, kayitDinlendi and notOkundu
 * only set flags or the event slot, which kosulSaglandi reads later. Changes the client must see
 * are followed by gonder, which pushes a snapshot when the client can receive it.
 */
package net.jalnetia.sinyal.hikaye;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1937;
import net.minecraft.class_2183;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;
import net.jalnetia.sinyal.Sinyal;
import net.jalnetia.sinyal.SinyalSesleri;
import net.jalnetia.sinyal.ag.RadyoDurumPayload;
import net.jalnetia.sinyal.dunya.BiyomKasetleri;
import net.jalnetia.sinyal.dunya.DenizIzleri;
import net.jalnetia.sinyal.dunya.DunyaYapilari;
import net.jalnetia.sinyal.dunya.HavaOlaylari;
import net.jalnetia.sinyal.dunya.Tarama;
import net.jalnetia.sinyal.korku.AkilSagligi;
import net.jalnetia.sinyal.korku.BolgeKorkulari;
import net.jalnetia.sinyal.korku.EkKorkular;
import net.jalnetia.sinyal.korku.EvcilDegisim;
import net.jalnetia.sinyal.korku.Korkular;
import net.jalnetia.sinyal.korku.SahteHayvan;
import net.jalnetia.sinyal.korku.YankiAvi;
import net.jalnetia.sinyal.varlik.DenizBedeni;
import net.jalnetia.sinyal.varlik.Yaratiklar;

/**
 * Hikaye akışını yönetir. Her 20 sunucu tick'inde (≈1 sn) oyuncunun koşulunu kontrol eder;
 * ana dünyadayken uygunsa sıradaki ipucunu teslim eder. Seçenekler oyuncudan gelir.
 */
public final class HikayeMotoru {

    /** Kampanyanın sonunu işaret eden sahte düğüm kimliği. */
    public static final String SON = "#son";

    /**
     * Counts calls to sunucuTick for all players together; only every twentieth call does any
     * work.
     */
    private static int sayac = 0;

    // Oturum başına bir kez senkronlanan oyuncular (zayıf küme — çıkınca otomatik düşer).
    private static final Set<class_3222> ESITLENEN = Collections.newSetFromMap(new WeakHashMap<>());

    private HikayeMotoru() {
    }

    /**
     * Node timing is always read from the world returned here, not the player's current world, so
     * elapsed time and day count stay on one clock.
     */
    private static class_3218 anaDunya(class_3222 oyuncu) {
        return oyuncu.method_51469().method_8503().method_30002();
    }

    /**
     * kontrol uses netherde and anaDunyada to pause delivery outside the main world.
     */
    private static boolean netherde(class_3222 oyuncu) {
        return oyuncu.method_51469().method_27983() == class_1937.field_25180;
    }

    private static boolean anaDunyada(class_3222 oyuncu) {
        return oyuncu.method_51469().method_27983() == class_1937.field_25179;
    }

    /** Telsizi tamir et: günlüğü ver ve ilk düğümü aç. */
    public static void radyoTamirEdildi(class_3222 oyuncu) {
        // The journal is handed over on every call, including each radio use. Only a call made
        // while no node is stored opens the starting node.
        Gunluk.ver(oyuncu);
        if (HikayeVeri.dugum(oyuncu).isEmpty()) {
            dugumeGec(oyuncu, Hikaye.baslangic());
        }
    }

    /**
     * Sağ tık. Deniz'in bedeni yakında, sarsılmıyor ve durumu 2 ya da 3 değilse radyo sessiz kalır.
     * Değilse radyo ekranı açılır.
     */
    public static void radyoKullanildi(class_3222 oyuncu) {
        DenizBedeni beden = DenizBedeni.bul(oyuncu, 20.0);
        // The radio is blocked only when all of these hold: a body is found within 20.0, its
        // test() is false, and its state is neither GIDIS nor OLUM. Any other case, including no
        // body, opens the screen.
        if (beden != null && !beden.test() && beden.durum() != DenizBedeni.GIDIS && beden.durum() != DenizBedeni.OLUM) {
            oyuncu.method_7353(class_2561.method_43471("mesaj.sinyal.beden.radyo_sessiz")
                    .method_27695(class_124.field_1062, class_124.field_1056), true);
            return;
        }
        // A player with no node yet gets the starting node before the screen opens.
        radyoTamirEdildi(oyuncu);
        HikayeVeri.sayiAyarla(oyuncu, HikayeVeri.OKUNMAMIS, 0); // artık okundu
        gonder(oyuncu, true);
    }

    /**
     * Deniz'le yüz yüze: oyuncuyu bedenin üstüne baktırır ve istemciye 2 kipiyle durum yollar.
     */
    public static void yuzYuze(class_3222 oyuncu, DenizBedeni beden) {
        HikayeVeri.sayiAyarla(oyuncu, HikayeVeri.OKUNMAMIS, 0);
        // The look target is 2.3 above the body's base coordinates.
        oyuncu.method_5702(class_2183.class_2184.field_9851,
                new class_243(beden.method_23317(), beden.method_23318() + 2.3D, beden.method_23321()));
        gonder(oyuncu, 2);
    }

    /**
     * A null or unknown id falls back to SON, so a broken link ends the campaign instead of
     * storing an id with no node. TESLIM is reset to 0, and all three ZAMAN slots are rewritten:
     * entry tick, day as time / 24000, and a cleared event. The hour within the day is kept as
     * dugum_saat for sabahMi. Example: time 50000 gives day 2 and hour 2000. OKUNMAMIS is left
     * untouched.
     */
    private static void dugumeGec(class_3222 oyuncu, String id) {
        if (id == null || Hikaye.dugum(id) == null)
            id = SON;
        HikayeVeri.dugumAyarla(oyuncu, id);
        HikayeVeri.sayiAyarla(oyuncu, HikayeVeri.TESLIM, 0);
        class_3218 dunya = anaDunya(oyuncu);
        HikayeVeri.zamanAyarla(oyuncu, dunya.method_75260(), dunya.method_8532() / 24000L, 0L);
        HikayeVeri.degiskenAyarla(oyuncu, "dugum_saat", String.valueOf(dunya.method_8532() % 24000L));
    }

    // Dayanıklılık: bir sistem hata verirse yalnızca onu durdur, oyunu değil.
    private static final Set<String> HATALI = new HashSet<>();

    /**
     * Only the first failure of each name is logged, because HATALI.add returns false for a name
     * already seen. The task still runs on every later call, and its later exceptions are
     * swallowed without a log. HATALI is never cleared. Only Exception is caught, so an Error
     * still propagates.
     */
    public static void guvenli(String ad, Runnable gorev) {
        try {
            gorev.run();
        } catch (Exception hata) {
            if (HATALI.add(ad))
                Sinyal.LOG.error("Sinyal: '{}' çalışırken hata (oyun devam ediyor)", ad, hata);
        }
    }

    /** Sunucunun her tick'inde bir kez; iş 20 tick'te bir yapılır. */
    public static void sunucuTick(MinecraftServer sunucu) {
        // Pre-increment makes the first call count as 1, so work first happens on the twentieth
        // call.
        if (++sayac % 20 != 0)
            return; // ~1 saniye
        guvenli("HavaOlaylari", () -> HavaOlaylari.tick(sunucu));
        // Oyuncu listesinin kopyası üzerinde dolaş.
        for (class_3222 oyuncu : new ArrayList<>(sunucu.method_3760().method_14571())) {
            // İstemci paketi alabiliyorsa ilk kez durum yolla.
            if (!ESITLENEN.contains(oyuncu)
                    && ServerPlayNetworking.canSend(oyuncu, RadyoDurumPayload.ID)) {
                // The player is remembered only after canSend succeeds, so a client that registers
                // the channel late still gets its first snapshot on a later cycle.
                ESITLENEN.add(oyuncu);
                gonder(oyuncu, false);
            }
            // Each subsystem is wrapped separately, so one failure does not skip the rest for this
            // player. The order is fixed, and kontrol comes last so it sees flags and events set
            // earlier in the same cycle.
            guvenli("DunyaYapilari.kuleKontrol", () -> DunyaYapilari.kuleKontrol(oyuncu));
            guvenli("DunyaYapilari.bekleyenKampiKur", () -> DunyaYapilari.bekleyenKampiKur(oyuncu));
            guvenli("DunyaYapilari.tick", () -> DunyaYapilari.tick(oyuncu));
            guvenli("DenizIzliyor.tick", () -> DenizIzliyor.tick(oyuncu));
            guvenli("Korkular.tick", () -> Korkular.tick(oyuncu));
            guvenli("YankiAvi.tick", () -> YankiAvi.tick(oyuncu));
            guvenli("Istekler.tick", () -> Istekler.tick(oyuncu));
            guvenli("Bozulma.tick", () -> Bozulma.tick(oyuncu));
            guvenli("dunya.Tarama.tick", () -> Tarama.tick(oyuncu));
            guvenli("Telsiz.tick", () -> Telsiz.tick(oyuncu));
            guvenli("varlik.Yaratiklar.tick", () -> Yaratiklar.tick(oyuncu));
            guvenli("korku.SahteHayvan.tick", () -> SahteHayvan.tick(oyuncu));
            guvenli("korku.EvcilDegisim.tick", () -> EvcilDegisim.tick(oyuncu));
            guvenli("Gunluk.tick", () -> Gunluk.tick(oyuncu));
            guvenli("korku.BolgeKorkulari.tick", () -> BolgeKorkulari.tick(oyuncu));
            guvenli("korku.AkilSagligi.tick", () -> AkilSagligi.tick(oyuncu));
            guvenli("korku.EkKorkular.tick", () -> EkKorkular.tick(oyuncu));
            guvenli("dunya.DenizIzleri.tick", () -> DenizIzleri.tick(oyuncu));
            guvenli("dunya.BiyomKasetleri.tick", () -> BiyomKasetleri.tick(oyuncu));
            guvenli("kontrol", () -> kontrol(oyuncu, false));
        }
    }

    /**
     * Gates run in this order: no node or SON, then a pending answer, then an unknown node, then
     * the dimension. zorla skips only the condition check, and sunucuTick always passes false.
     */
    private static void kontrol(class_3222 oyuncu, boolean zorla) {
        String id = HikayeVeri.dugum(oyuncu);
        if (id.isEmpty() || id.equals(SON))
            return;
        if (HikayeVeri.sayi(oyuncu, HikayeVeri.TESLIM) == 1)
            return; // seçenek bekleniyor

        Hikaye.Dugum d = Hikaye.dugum(id);
        if (d == null)
            return;

        // Nether'deyken ipucu teslim edilmez.
        // Ama düğüm "nether_donus" bekliyorsa olay Nether'e girilmesiyle işaretlenir.
        if (netherde(oyuncu)) {
            // The event slot stays set after the player leaves the Nether, so the nether_donus
            // case in kosulSaglandi passes once the player is back in the main world.
            if (d.kosul().tip().equals("nether_donus"))
                olayIsaretle(oyuncu);
            return;
        }
        if (!anaDunyada(oyuncu))
            return; // End gibi diğer boyutlarda bekle

        if (zorla || kosulSaglandi(oyuncu, d)) {
            teslimEt(oyuncu, d);
        }
    }

    /**
     * Elapsed seconds are the tick difference since node entry divided by 20, truncated. The
     * node's gecikme must pass first. After that, a positive yedekSaniye satisfies any condition
     * type once it is reached. Example: gecikme 30, yedekSaniye 600, type gece at midday gives
     * false at 20 s, still false at 300 s and true at 600 s. Unknown types pass as soon as the
     * delay is met.
     */
    private static boolean kosulSaglandi(class_3222 oyuncu, Hikaye.Dugum d) {
        class_3218 dunya = anaDunya(oyuncu);
        long gecen = (dunya.method_75260() - HikayeVeri.zaman(oyuncu, HikayeVeri.BASLANGIC_ZAMAN)) / 20;
        if (gecen < d.gecikme())
            return false;

        Hikaye.Kosul k = d.kosul();
        if (k.yedekSaniye() > 0 && gecen >= k.yedekSaniye())
            return true;

        // The hour and day use the same 24000 scale that dugumeGec stored.
        long saat = dunya.method_8532() % 24000L;
        long gun = dunya.method_8532() / 24000L;
        return switch (k.tip()) {
            // The night window runs from hour 12500 up to, but not including, 23000.
            case "gece" -> saat >= 12500 && saat < 23000;
            case "sabah" -> sabahMi(oyuncu, gun, saat);
            case "kaz", "nota", "nether_donus" -> HikayeVeri.zaman(oyuncu, HikayeVeri.OLAY) == 1L;
            case "not" -> HikayeVeri.bayraklar(oyuncu).contains("not:" + k.notId());
            case "portal" -> portalYakinda(oyuncu);
            case "kayit" -> HikayeVeri.bayraklar(oyuncu).contains("kayit");
            // Distances are compared squared, which avoids a square root: 96*96 = 9216 here and
            // 9*9 = 81 for kaynak.
            case "derin" -> oyuncu.method_23318() < 0
                    && DunyaYapilari.kaynakMesafesiKare(oyuncu, false) < 96 * 96;
            case "kaynak" -> DunyaYapilari.kaynakMesafesiKare(oyuncu, true) < 9 * 9;
            case "savas" -> HikayeVeri.bayraklar(oyuncu).contains("savas_bitti");
            default -> true;
        };
    }

    /**
     * On a later day this is true if the hour is before 7000, and true at any hour from two days
     * after entry. On the entry day itself it is true only if the node was entered before hour
     * 5000. Example: entered on day 3 at hour 6000 gives false on day 3, true on day 4 at 6500,
     * false on day 4 at 8000 and true on day 5. A day before the entry day gives false, and a
     * missing dugum_saat counts as hour 0.
     */
    private static boolean sabahMi(class_3222 oyuncu, long gun, long saat) {
        long baslangicGun = HikayeVeri.zaman(oyuncu, HikayeVeri.BASLANGIC_GUN);
        if (gun > baslangicGun)
            return saat < 7000 || gun > baslangicGun + 1;
        String bs = HikayeVeri.degisken(oyuncu, "dugum_saat");
        long baslangicSaat = bs == null ? 0L : Long.parseLong(bs);
        return gun == baslangicGun && baslangicSaat < 5000;
    }

    /**
     * Scans every position in the 17 by 13 by 17 box around the player, up to 3757 checks, and
     * stops at the first match. The scan repeats each second while such a condition waits.
     */
    private static boolean portalYakinda(class_3222 oyuncu) {
        class_2338 merkez = oyuncu.method_24515();
        class_1937 dunya = oyuncu.method_51469();
        for (class_2338 konum : class_2338.method_10097(
                merkez.method_10069(-8, -6, -8), merkez.method_10069(8, 6, 8))) {
            if (dunya.method_8320(konum).method_27852(class_2246.field_10316))
                return true;
        }
        return false;
    }

    /** Sıradaki ipucunu teslim eder: günlüğe yazar, bildiri çaldırır, okunmamış işaretler. */
    private static void teslimEt(class_3222 oyuncu, Hikaye.Dugum d) {
        // The action and flags are applied before any branching, so this node's own flags can
        // decide the branch chosen below.
        if (d.eylem() != null)
            DunyaYapilari.eylem(oyuncu, d.eylem());
        bayraklariEkle(oyuncu, d.bayrak());

        // A node with no branches and with either text or answers is a message. Without answers it
        // records an answerless history line and moves on at once; with answers it holds at TESLIM
        // 1. A node with branches, or with neither text nor answers, is routed silently after this
        // block.
        if (d.dallar().isEmpty() && (!d.metin().tr().isEmpty() || !d.cevaplar().isEmpty())) {
            if (d.cevaplar().isEmpty()) {
                HikayeVeri.gecmiseEkle(oyuncu, d.id() + "|"); // cevapsız satır
                dugumeGec(oyuncu, d.sonraki());
            } else {
                HikayeVeri.sayiAyarla(oyuncu, HikayeVeri.TESLIM, 1); // cevap bekleniyor
            }
            HikayeVeri.sayiAyarla(oyuncu, HikayeVeri.OKUNMAMIS, 1);
            Gunluk.yaz(oyuncu, "dugum", d.id());
            Bozulma.ekle(oyuncu, 1.5f);

            DenizBedeni beden = DenizBedeni.bul(oyuncu, 24.0);
            if (beden != null && !beden.test()) {
                // Yakındaki beden metni kendisi konuşur; süre metnin uzunluğuna göre.
                beden.konus(Math.min(90, 24 + d.metin().tr().length() / 3));
                oyuncu.method_7353(class_2561.method_43471("mesaj.sinyal.beden.konusuyor")
                        .method_27695(class_124.field_1062, class_124.field_1056), true);
            } else {
                // The volume is 0.5, and the pitch drops to 0.6 for nodes marked yabanci.
                oyuncu.method_51469().method_43128(null, oyuncu.method_23317(), oyuncu.method_23318(), oyuncu.method_23321(),
                        SinyalSesleri.STATIK, class_3419.field_15248, 0.5f,
                        d.yabanci() ? 0.6f : 1.0f);
                oyuncu.method_7353(class_2561.method_43471("mesaj.sinyal.radyo.yeni_ipucu")
                        .method_27695(class_124.field_1062, class_124.field_1056),
                        true);
            }
            gonder(oyuncu, false);
            return;
        }

        String hedef = d.sonraki();
        // The first branch whose flag is present wins. Flags are checked against tumBayraklar, so
        // derived flags count. With no match the node's sonraki is used, and dugumeGec turns a
        // null target into SON.
        for (Hikaye.Dal dal : d.dallar()) {
            if (bayrakVar(oyuncu, dal.bayrak())) {
                hedef = dal.hedef();
                break;
            }
        }
        dugumeGec(oyuncu, hedef);
        gonder(oyuncu, false);
    }

    /** İstemciden gelen cevabı işler. */
    public static void cevapla(class_3222 oyuncu, String dugumId, String cevapId) {
        // A reply for a node that is not current, or not waiting for an answer, is dropped and a
        // fresh snapshot is sent, which resyncs a client showing stale choices. An unknown or
        // hidden answer is ignored without a resend.
        Hikaye.Dugum d = Hikaye.dugum(dugumId);
        if (d == null || !HikayeVeri.dugum(oyuncu).equals(dugumId)
                || HikayeVeri.sayi(oyuncu, HikayeVeri.TESLIM) != 1) {
            gonder(oyuncu, false);
            return;
        }
        Hikaye.Cevap secenek = d.cevap(cevapId);
        if (secenek == null || !secenek.gorunur(tumBayraklar(oyuncu))) {
            return;
        }

        // Trust adds up and can go negative; tumBayraklar derives guven_yuksek and guven_dusuk
        // from it.
        if (secenek.guven() != 0)
            HikayeVeri.sayiAyarla(oyuncu, HikayeVeri.GUVEN, HikayeVeri.sayi(oyuncu, HikayeVeri.GUVEN) + secenek.guven());
        if (secenek.sessiz())
            HikayeVeri.sayiAyarla(oyuncu, HikayeVeri.SESSIZLIK, HikayeVeri.sayi(oyuncu, HikayeVeri.SESSIZLIK) + 1);
        bayraklariEkle(oyuncu, secenek.bayrak());
        // The history line is added before dugumeGec, so the silence ratio in tumBayraklar counts
        // this answer from the next read on.
        HikayeVeri.gecmiseEkle(oyuncu, dugumId + "|" + cevapId);

        // The answer's own target takes priority over the node's sonraki.
        dugumeGec(oyuncu, secenek.sonraki() != null ? secenek.sonraki() : d.sonraki());
        gonder(oyuncu, false);
    }

    /** Gerçek bayraklar + türetilmişler (guven_yuksek, sessiz_cogunluk, kaset_deniz vb.). */
    public static List<String> tumBayraklar(class_3222 oyuncu) {
        // Builds a new list on each call, so derived flags never reach the stored ones. Trust of 2
        // or more adds guven_yuksek and trust below 0 adds guven_dusuk; 0 and 1 add neither.
        List<String> liste = new ArrayList<>(HikayeVeri.bayraklar(oyuncu));
        int guven = HikayeVeri.sayi(oyuncu, HikayeVeri.GUVEN);
        if (guven >= 2)
            liste.add("guven_yuksek");
        if (guven < 0)
            liste.add("guven_dusuk");
        // ad_yok is present for every player who lacks the ad_soyledi flag.
        if (!liste.contains("ad_soyledi"))
            liste.add("ad_yok");
        // Kayıt en az üç kez dinlendiyse.
        String kayit = HikayeVeri.degisken(oyuncu, "kayit_dinleme");
        if (kayit != null && Integer.parseInt(kayit) >= 3)
            liste.add("kayit_tam");
        // Cevaplı geçmiş satırlarının en az %70'i sessizse.
        int cevap = 0;
        for (String g : HikayeVeri.gecmis(oyuncu))
            if (!g.endsWith("|"))
                cevap++;
        // Answered lines are those not ending in '|'. At least 5 are needed, and then silent * 10
        // must be at least answered * 7. Example: 10 answered and 7 silent gives 70 >= 70, so the
        // flag is added; 6 silent gives 60, so it is not.
        if (cevap >= 5 && HikayeVeri.sayi(oyuncu, HikayeVeri.SESSIZLIK) * 10 >= cevap * 7)
            liste.add("sessiz_cogunluk");
        if (liste.contains("kaset:d1") && liste.contains("kaset:d2") && liste.contains("kaset:d3"))
            liste.add("kaset_deniz");
        return liste;
    }

    /**
     * Rebuilds the full derived list on every lookup, once for each branch tested in teslimEt.
     */
    private static boolean bayrakVar(class_3222 oyuncu, String bayrak) {
        return tumBayraklar(oyuncu).contains(bayrak);
    }

    /**
     * Takes a comma-separated list. Entries are trimmed and blank ones skipped, so "a, ,b" adds a
     * and b; bayrakEkle ignores duplicates.
     */
    private static void bayraklariEkle(class_3222 oyuncu, String liste) {
        if (liste == null)
            return;
        for (String bayrak : liste.split(",")) {
            if (!bayrak.isBlank())
                HikayeVeri.bayrakEkle(oyuncu, bayrak.trim());
        }
    }

    // ---- dış olay bildirimleri (komutlar, sağ tık, olay kancaları buradan girer) ----

    /** Şu an olay bekleyen düğüm (yoksa akış seçim aşamasındadır). */
    private static Hikaye.Dugum bekleyenDugum(class_3222 oyuncu) {
        // While an answer is pending this returns null, so event hooks cannot mark an event for a
        // node that has already been delivered.
        if (HikayeVeri.sayi(oyuncu, HikayeVeri.TESLIM) == 1)
            return null;
        return Hikaye.dugum(HikayeVeri.dugum(oyuncu));
    }

    /**
     * Keeps the entry tick and day and sets only the event slot to 1; dugumeGec clears it again
     * when the next node is entered.
     */
    private static void olayIsaretle(class_3222 oyuncu) {
        HikayeVeri.zamanAyarla(oyuncu,
                HikayeVeri.zaman(oyuncu, HikayeVeri.BASLANGIC_ZAMAN),
                HikayeVeri.zaman(oyuncu, HikayeVeri.BASLANGIC_GUN),
                1L);
    }

    /** Kırılan blok bekleyen "kaz" koşulunun listesindeyse olayı işaretler. */
    public static void blokKirildi(class_3222 oyuncu, class_2680 durum) {
        Hikaye.Dugum d = bekleyenDugum(oyuncu);
        if (d == null || !d.kosul().tip().equals("kaz"))
            return;
        // The string obtained from class_7923.field_41175 for the broken block's type is compared
        // against the condition's bloklar list.
        String yol = class_7923.field_41175.method_10221(durum.method_26204()).method_12832();
        if (d.kosul().bloklar().contains(yol))
            olayIsaretle(oyuncu);
    }

    /**
     * Marks the event only while a nota node is waiting for it; otherwise the call has no effect.
     */
    public static void notaCalindi(class_3222 oyuncu) {
        Hikaye.Dugum d = bekleyenDugum(oyuncu);
        if (d != null && d.kosul().tip().equals("nota"))
            olayIsaretle(oyuncu);
    }

    /**
     * Kayıt dinlendi: dinleme sayısını artırır ve "kayit" bayrağını ekler.
     */
    public static void kayitDinlendi(class_3222 oyuncu) {
        // "kadran" bayrağı yoksa sayılmaz.
        if (!HikayeVeri.bayraklar(oyuncu).contains("kadran"))
            return;
        // Sayaç "taklit" varsa 4'te, yoksa 3'te durur.
        int sinir = HikayeVeri.bayraklar(oyuncu).contains("taklit") ? 4 : 3;
        // Example: a count of 2 becomes 3. At 3 it stays at 3 unless taklit is set, in which case
        // it reaches 4 and stops. tumBayraklar shows kayit_tam from 3 upward.
        String eski = HikayeVeri.degisken(oyuncu, "kayit_dinleme");
        int sayi = eski == null ? 0 : Integer.parseInt(eski);
        HikayeVeri.degiskenAyarla(oyuncu, "kayit_dinleme", String.valueOf(Math.min(sinir, sayi + 1)));
        HikayeVeri.bayrakEkle(oyuncu, "kayit"); // tek dinleme yeter
        gonder(oyuncu, false);
    }

    /** Bir not okundu: "not:ID" bayrağını ekler. */
    public static void notOkundu(class_3222 oyuncu, String notId) {
        // Adds the flag without sending a snapshot; the not condition reads it on the next cycle.
        HikayeVeri.bayrakEkle(oyuncu, "not:" + notId);
    }

    /** Hikâyeyi ilerletir: bekleyen düğümü doğrudan teslim eder. */
    public static boolean atla(class_3222 oyuncu) {
        // Uses the same guards as kontrol but ignores the dimension and the condition. It returns
        // whether a node was delivered.
        String id = HikayeVeri.dugum(oyuncu);
        if (id.isEmpty() || id.equals(SON))
            return false;
        if (HikayeVeri.sayi(oyuncu, HikayeVeri.TESLIM) == 1)
            return false; // seçim bekleniyor — önce cevabı seç

        Hikaye.Dugum d = Hikaye.dugum(id);
        if (d == null)
            return false;
        teslimEt(oyuncu, d);
        return true;
    }

    /** Bölüm kısayollarını düğüm kimliğine çevirir; tanınmayan ad olduğu gibi döner. */
    public static String kisaAd(String ad) {
        return switch (ad) {
            case "yuzyuze" -> "b4_04n";
            case "yanki" -> "b4_02";
            case "final" -> "b4_07";
            case "bolum1" -> "b1_01";
            case "bolum2" -> "b2_01";
            case "bolum3" -> "b3_01";
            case "bolum4" -> "b4_01";
            default -> ad;
        };
    }

    /** Belirtilen düğüme atlar (test/keşif için). Önceki düğümlerin bayrakları eklenir. */
    public static boolean git(class_3222 oyuncu, String ad) {
        ad = kisaAd(ad);
        Hikaye.Dugum hedef = Hikaye.dugum(ad);
        if (hedef == null)
            return false;
        // Walks the nodes in Hikaye.dugumIdleri order up to the target and adds each earlier
        // node's flags. If the target is not in that order, the flags of every node are added.
        // Flags from answers are not replayed.
        for (String onceki : Hikaye.dugumIdleri()) {
            if (onceki.equals(ad))
                break;
            Hikaye.Dugum d = Hikaye.dugum(onceki);
            if (d != null)
                bayraklariEkle(oyuncu, d.bayrak());
        }
        // For a player who never opened the radio, the start node is logged as an answerless line
        // so the history begins with it.
        if (HikayeVeri.dugum(oyuncu).isEmpty())
            HikayeVeri.gecmiseEkle(oyuncu, Hikaye.baslangic() + "|"); // radyo açık say
        // dugumeGec resets the timing, then teslimEt delivers at once, ignoring the node's
        // condition and delay; teslimEt also sends the snapshot.
        dugumeGec(oyuncu, ad);
        teslimEt(oyuncu, hedef);
        return true;
    }

    /** Hikâyeyi ve bayraklarını sıfırlar (kampanyayı baştan). */
    public static void sifirla(class_3222 oyuncu) {
        // Afterwards the stored node is empty again, so the next radio use starts over from the
        // starting node.
        HikayeVeri.sifirla(oyuncu);
        gonder(oyuncu, false);
    }

    /** İstemciye geçmişi, aktif ve bekleyen düğümü, bayrakları, değişkenleri ve nether bilgisini yollar. */
    public static void gonder(class_3222 oyuncu, boolean ac) {
        gonder(oyuncu, ac ? 1 : 0);
    }

    /** @param ac istemciye iletilen açma kipi (true/false karşılığı 1/0) */
    public static void gonder(class_3222 oyuncu, int ac) {
        // Nothing is sent to a client without the channel; sunucuTick retries the first snapshot
        // on a later cycle.
        if (!ServerPlayNetworking.canSend(oyuncu, RadyoDurumPayload.ID))
            return;
        String id = HikayeVeri.dugum(oyuncu);
        Hikaye.Dugum d = Hikaye.dugum(id);
        // Yalnızca cevap bekleyen düğümler aktif sayılır.
        String aktif = (d != null && HikayeVeri.sayi(oyuncu, HikayeVeri.TESLIM) == 1 && !d.cevaplar().isEmpty()) ? id : "";
        // SON overrides aktif so the client can show the end, even though SON has no node of its
        // own.
        if (id.equals(SON))
            aktif = SON;
        // bekleyen names a node still waiting for its condition. It needs TESLIM 0 while aktif
        // needs TESLIM 1, so the two are never both set.
        String bekleyen = (d != null && HikayeVeri.sayi(oyuncu, HikayeVeri.TESLIM) == 0) ? id : "";
        // History and variables are joined with ';', and flags with ','.
        ServerPlayNetworking.send(oyuncu,
                new RadyoDurumPayload(String.join(";", HikayeVeri.gecmis(oyuncu)), aktif,
                        bekleyen,
                        String.join(",", tumBayraklar(oyuncu)), String.join(";", HikayeVeri.degiskenler(oyuncu)),
                        netherde(oyuncu), ac));
    }
}

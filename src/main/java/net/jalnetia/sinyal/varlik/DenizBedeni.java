/*
 * Runs a stationary entity through a state machine held in the synced DURUM value: NORMAL idling,
 * timed CIKIS, GIDIS, OLUM and HUZUR animations, and SAVAS combat. Server-side updates advance
 * durumT, play each state's sounds and particles, and remove the entity when GIDIS, OLUM or HUZUR
 * ends. The change ticks of DURUM and KONUS feed ilerleme and konusmaGucu. In SAVAS, savasTick
 * drives the boss bar, radio counting, health phases and three timed attacks. method_64397 turns
 * lethal damage into yenildi, which gives flags and rewards and then switches to OLUM.
 */
package net.jalnetia.sinyal.varlik;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_124;
import net.minecraft.class_1259;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1303;
import net.minecraft.class_1308;
import net.minecraft.class_1314;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_8111;
import net.jalnetia.sinyal.Basarimlar;
import net.jalnetia.sinyal.SinyalSesleri;
import net.jalnetia.sinyal.blok.SinyalBloklari;
import net.jalnetia.sinyal.hikaye.HikayeMotoru;
import net.jalnetia.sinyal.hikaye.HikayeVeri;
import net.jalnetia.sinyal.korku.AniKorku;

/**
 * Deniz'in bedeni: hareketsiz bekler, sahibine (yoksa en yakın oyuncuya) bakar;
 * çıkış, gidiş, ölüm ve huzur canlandırmalarını oynar; savaş durumunda boss
 * olarak halka, ışın ve yaratık çağrısıyla dövüşür. Yakındaki radyolar aldığı
 * hasarı azaltır.
 */
public class DenizBedeni extends class_1314 {

    /* durumlar: beklemeye ek olarak çıkış/gidiş/ölüm/huzur canlandırmaları ve savaş */
    /** Normal, hareketsiz bekleme. */
    public static final int NORMAL = 0;
    /** Çıkış canlandırması; bitince beklemeye geçer. */
    public static final int CIKIS = 1;
    /** Gidiş canlandırması; bitince beden kaldırılır. */
    public static final int GIDIS = 2;

    /** Ölüm canlandırması; bitince beden kaldırılır. */
    public static final int OLUM = 3;

    /** Huzur canlandırması; bitince beden kaldırılır. */
    public static final int HUZUR = 4;

    /** Savaş. */
    public static final int SAVAS = 5;

    @Override
    public boolean method_5810() {
        return false;
    }

    /** Savaştaki azami can. */
    private static final float SAVAS_CAN = 320.0F;

    private class_3213 cubuk; // savaşın boss çubuğu
    private int savasT;          // savaş süresi
    private int asama = 1;        // can aşaması (1–3)
    /**
     * These countdowns start at 100, 140 and 200. savasBaslat leaves them as they are, so a later
     * fight continues from wherever they stopped.
     */
    private int halkaT = 100;     // halka için geri sayım
    private int isinT = 140;      // ışın için geri sayım (2. aşamadan)
    private int cagirT = 200;        // sızıntı yaratığı çağrısı için geri sayım
    private int isinHazir;       // >0: ışın yükleniyor (1.5 sn)
    private int halkaHazir;      // >0: halka yükleniyor (1 sn)
    /**
     * Refreshed every 40 war updates in savasTick and read by method_64397 to cut damage to 30%.
     * Between refreshes it keeps its last count.
     */
    private int radyoSayisi;      // yakındaki radyo bloğu sayısı
    /**
     * Counts consecutive war updates with no eligible player within 28 blocks. It goes back to 0
     * as soon as one appears.
     */
    private int bosT;              // kimse yok sayacı
    /**
     * Chosen when isinT expires and kept until isinHazir reaches 0. The beam fires only if this
     * player is still alive then.
     */
    private class_1657 isinHedef;

    /** Canlandırma süreleri (tik); ilerleme bunlardan hesaplanır. */
    public static final int CIKIS_SURE = 60, GIDIS_SURE = 90, OLUM_SURE = 80, HUZUR_SURE = 160;

    /**
     * Synced state value, registered with default NORMAL in method_5693. Its changes are caught in
     * method_5674 to stamp durumBaslangic.
     */
    private static final class_2940<Integer> DURUM = class_2945.method_12791(DenizBedeni.class, class_2943.field_13327);

    /**
     * Holds the tick length from the last konus call; method_5674 copies it into konusSure.
     */
    private static final class_2940<Integer> KONUS = class_2945.method_12791(DenizBedeni.class, class_2943.field_13327);

    /**
     * When true, the entity does not turn toward players in NORMAL or CIKIS.
     */
    private static final class_2940<Boolean> ARAMA = class_2945.method_12791(DenizBedeni.class, class_2943.field_13323);
    private UUID sahip;
    private boolean test; // test bedeni — hikâye bayrağı vermez
    /**
     * durumT counts updates since the last durumAyarla and times every state. konusT counts the
     * speech effect down.
     */
    private int durumT, konusT;
    private int durumBaslangic; // canlandırıcının ilerleme için okuduğu başlangıç
    private int konusBaslangic; // konuşma etkisinin başladığı tik
    private int konusSure; // konuşma süresi (canlandırıcı güç için okur)

    public DenizBedeni(class_1299<? extends class_1314> tur, class_1937 dunya) {
        super(tur, dunya);
        /* kalıcı: kendiliğinden kaybolmasın */
        method_5971();
    }

    /**
     * field_23716 starts at 200 here and savasBaslat raises it to SAVAS_CAN. field_23719 is 0, so
     * the entity never walks.
     */
    public static class_5132.class_5133 ozellikler() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 200)
                .method_26868(class_5134.field_23719, 0)   // hareketsiz
                // geri itilmeye tam direnç — yumruk "itse" bile yere çivili durur
                .method_26868(class_5134.field_23718, 1.0)
                .method_26868(class_5134.field_23717, 32);
    }

    @Override
    protected void method_5693(class_2945.class_9222 kurucu) {
        // super runs first so inherited entries are registered, then the three entries are added
        // with defaults NORMAL, 0 and false.
        super.method_5693(kurucu);
        kurucu.method_56912(DURUM, NORMAL);
        kurucu.method_56912(KONUS, 0);
        kurucu.method_56912(ARAMA, false);
    }

    @Override
    public void method_5674(class_2940<?> veri) {
        super.method_5674(veri);
        // The start is stamped here, not in durumAyarla, so code that only sees the data change
        // still gets a start tick for ilerleme.
        if (DURUM.equals(veri)) durumBaslangic = field_6012;
        if (KONUS.equals(veri)) {
            konusBaslangic = field_6012; // ritmi de etkinin tikinden say
            // The new KONUS value is read back as the duration, so konus(16) gives konusSure 16.
            konusSure = field_6011.method_12789(KONUS);
        }
    }

    public int durum() {
        return field_6011.method_12789(DURUM);
    }

    public boolean arama() {
        return field_6011.method_12789(ARAMA);
    }

    public UUID sahip() {
        return sahip;
    }

    public boolean test() {
        return test;
    }

    /**
     * Owner and test flag live only in fields and saved data. arama goes through ARAMA so it is
     * tracked with the entity data.
     */
    public void ayarla(UUID sahip, boolean test, boolean arama) {
        this.sahip = sahip;
        this.test = test;
        field_6011.method_12778(ARAMA, arama);
    }

    public void durumAyarla(int d) {
        // Resetting durumT to 0 makes the state's first update see durumT == 1, which CIKIS and
        // HUZUR use for their opening sounds.
        field_6011.method_49743(DURUM, d, true);
        durumT = 0;
    }

    /** Verilen tik süresince konuşma etkisi başlatır. */
    public void konus(int tik) {
        // konusT drives the syllable sounds in method_5773. Writing KONUS as well sets konusSure
        // and konusBaslangic through method_5674.
        konusT = tik;
        field_6011.method_49743(KONUS, tik, true);
    }

    /** Uzun etkilerin (çıkış/gidiş/ölüm/huzur) ilerlemesi: 0→1, canlandırıcının beden
     *  animasyonu bunu sürer. */
    public float ilerleme(float kare) {
        // NORMAL and SAVAS fall through to 1, so progress there reaches 1 one tick after the
        // change.
        int sure = switch (durum()) {
            case CIKIS -> CIKIS_SURE;
            case GIDIS -> GIDIS_SURE;
            case OLUM -> OLUM_SURE;
            case HUZUR -> HUZUR_SURE;
            default -> 1;
        };
        // For example, CIKIS with durumBaslangic 100, field_6012 130 and kare 0.5 gives 30.5 / 60
        // ≈ 0.51. The clamp holds it at 1 once the duration has passed.
        return Math.max(0, Math.min(1, (field_6012 + kare - durumBaslangic) / (float) sure));
    }

    /** Konuşma etkisinin şiddeti (canlandırıcı için): başta tam, süre boyunca
     *  sıfıra iner. */
    public float konusmaGucu(float kare) {
        // Gives 0 before any konus call and whenever KONUS was set to 0.
        if (konusSure <= 0) return 0;
        // Fades linearly. With konusSure 20 and 5 ticks elapsed, the result is 1 - 5/20 = 0.75,
        // and it is floored at 0 afterwards.
        return Math.max(0, 1 - (field_6012 + kare - konusBaslangic) / (float) konusSure);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        /* yatay hız sıfır: yerinde kalsın */
        method_18800(0, method_18798().field_1351, 0);

        // Everything below needs method_73183 to be a class_3218. Elsewhere only super and the
        // speed reset run, so durumT and all state timings advance only there.
        if (!(method_73183() instanceof class_3218 dunya)) return;
        // Incremented before the switch, so the first update after durumAyarla sees 1.
        durumT++;
        // d is read once. If CIKIS ends in this update through durumAyarla(NORMAL), the look-at
        // code below still treats it as CIKIS.
        int d = durum();
        double gx = method_23317(), gz = method_23321();

        switch (d) {
            case CIKIS -> {
                if (durumT == 1) {
                    dunya.method_43128(null, gx, method_23318(), gz, class_3417.field_38067,
                            class_3419.field_15251, 1F, 1.3F);
                    dunya.method_43128(null, gx, method_23318(), gz, class_3417.field_37364,
                            class_3419.field_15245, 1.4F, 0.6F);
                }
                // One particle burst every fourth tick gives 15 bursts over the 60-tick CIKIS.
                if (durumT % 4 == 0)
                    dunya.method_65096(class_2398.field_38002, gx, method_23318() + 0.3, gz,
                            3, 0.5, 0.1, 0.5, 0.03);
                if (durumT >= CIKIS_SURE) durumAyarla(NORMAL); // sonunda beklemeye geç
            }
            case GIDIS -> {
                // GIDIS timeline: a sound at tick 20, fading particles every third tick from 39,
                // then a final sound and removal at 90.
                if (durumT == 20)
                    dunya.method_43128(null, gx, method_23318() + 2, gz, class_3417.field_38075,
                            class_3419.field_15251, 1.4F, 1.2F);
                /* kayboluyor */
                if (durumT > 36 && durumT % 3 == 0)
                    dunya.method_65096(class_2398.field_38002, gx, method_23318() + 0.2, gz,
                            4, 0.6, 0.1, 0.6, 0.04);
                if (durumT >= GIDIS_SURE) {
                    /* sessizce çekil */
                    dunya.method_43128(null, gx, method_23318(), gz, class_3417.field_38066,
                            class_3419.field_15251, 1.2F, 1F);
                    method_31472();
                    // Returning right after removal skips the look-at, speech and idle code below.
                    return;
                }
            }
            case OLUM -> {
                // OLUM timeline: bursts on even ticks up to 22, sounds at 3 and 10, and crumbling
                // particles every third tick after 40. At 80 there is a 30-particle burst and
                // removal.
                if (durumT < 24 && durumT % 2 == 0)
                    dunya.method_65096(class_2398.field_29644, gx, method_23318() + 1.9, gz,
                            6, 0.3, 0.3, 0.3, 0.25);
                if (durumT == 3)
                    dunya.method_43128(null, gx, method_23318() + 2, gz,
                            class_3417.field_15081, class_3419.field_15251, 1.2F, 0.7F);
                if (durumT == 10)
                    dunya.method_43128(null, gx, method_23318() + 2, gz,
                            SinyalSesleri.BEDEN_COKUS, class_3419.field_15251, 1.3F, 1F);
                /* parçalanıyor */
                if (durumT > 40 && durumT % 3 == 0)
                    dunya.method_65096(class_2398.field_38002, gx, method_23318() + 0.6, gz,
                            2, 0.5, 0.4, 0.5, 0.02);
                if (durumT >= OLUM_SURE) {
                    dunya.method_65096(class_2398.field_11237, gx, method_23318() + 0.8, gz,
                            30, 0.6, 0.6, 0.6, 0.02);
                    method_31472();
                    return;
                }
            }
            case HUZUR -> {
                // HUZUR plays a whisper at tick 1 and particles every fifth tick, which is 32
                // rounds over 160 ticks, then a large burst and removal.
                if (durumT == 1)
                    dunya.method_43128(null, gx, method_23318() + 2, gz, SinyalSesleri.FISILTI,
                            class_3419.field_15251, 0.8F, 1.1F);
                if (durumT % 5 == 0) {
                    /* huzur parçacıkları */
                    dunya.method_65096(class_2398.field_11207, gx, method_23318() + 1.5, gz,
                            2, 0.5, 0.8, 0.5, 0.01);
                    dunya.method_65096(class_2398.field_38002, gx, method_23318() + 2.2, gz,
                            1, 0.3, 0.3, 0.3, 0.02);
                }
                if (durumT >= HUZUR_SURE) {
                    dunya.method_65096(class_2398.field_11207, gx, method_23318() + 0.5, gz,
                            30, 0.8, 0.4, 0.8, 0.03);
                    method_31472();
                    return;
                }
            }
            // Combat has its own look-at in savasTick, with range 28 instead of the 16 used below.
            case SAVAS -> savasTick(dunya);
        }

        /* bekleme ve çıkışta sahibine (yoksa en yakın oyuncuya) baksın */
        if (d == NORMAL || d == CIKIS) {
            // The owner is looked up by UUID first. If there is no owner or they are not found,
            // the nearest player within 16 is used.
            class_1657 p = sahip == null
                    ? null : dunya.method_18470(sahip);
            if (p == null) p = dunya.method_18460(this, 16);
            // When arama() is true, turning is skipped even if a player was found.
            if (p != null && !arama())
                method_5988().method_6226(p, 15, 20);
        }

        /* konuşma ritmi her durumda — nefes yalnızca beklemede */
        if (konusT > 0) {
            // The decrement comes before the check, so konus(16) sounds at remaining values 12, 8,
            // 4 and 0. That is four syllables, each with pitch between 0.42 and 0.57.
            konusT--;
            if (konusT % 4 == 0)
                dunya.method_43128(null, gx, method_23318() + 2, gz, SinyalSesleri.HARF,
                        class_3419.field_15251, 0.9F, 0.42F + field_5974.method_43057() * 0.15F);
        }
        /* bekleme: nefes ve küçük parçacıklar */
        if (d == NORMAL && field_6012 % 80 == 0)
            dunya.method_43128(null, gx, method_23318() + 2.2, gz, SinyalSesleri.BEDEN_NEFES,
                    class_3419.field_15251, 0.8F, 0.9F + field_5974.method_43057() * 0.15F);
        // Idle effects key off field_6012, not durumT: a breath every 80 ticks and one particle
        // every 9.
        if (d == NORMAL && field_6012 % 9 == 0)
            dunya.method_65096(class_2398.field_38004, gx, method_23318() + 0.2, gz,
                    1, 0.7, 0.05, 0.7, 0);
    }

    /* sağ tıklama: bekleme ve çıkışta yüzleşmeyi başlatır */
    @Override
    protected class_1269 method_5992(class_1657 oyuncu, class_1268 el) {
        // Only field_5808 is handled; any other hand value returns field_5811.
        if (el != class_1268.field_5808) return class_1269.field_5811;
        int d = durum();
        // Confrontation is refused in GIDIS, OLUM, HUZUR and SAVAS, which leaves NORMAL and CIKIS.
        if (d == GIDIS || d == OLUM || d == HUZUR || d == SAVAS) return class_1269.field_5811;
        // The story call needs a class_3222. Once the state check passes, field_5812 is returned
        // either way.
        if (oyuncu instanceof class_3222 o)
            HikayeMotoru.yuzYuze(o, this);
        return class_1269.field_5812;
    }

    @Override
    public boolean method_64397(class_3218 dunya,
                                 class_1282 kaynak, float miktar) {
        // Sources of type field_44869 skip all handling below and go straight to super, in any
        // state.
        if (kaynak.method_49708(class_8111.field_44869))
            return super.method_64397(dunya, kaynak, miktar);
        if (durum() == SAVAS) {
            // With any radio nearby, a hit is scaled to 30%, so 10 becomes 3. A class_3222
            // attacker gets the radio count message with a chance of 1 in 4.
            float a = radyoSayisi > 0 ? miktar * 0.3F : miktar; // yakında radyo varsa hasar azalır
            if (radyoSayisi > 0 && kaynak.method_5529() instanceof class_3222 o
                    && field_5974.method_43048(4) == 0)
                o.method_7353(class_2561.method_43469("mesaj.sinyal.savas.radyolar",
                        radyoSayisi).method_27692(class_124.field_1065), true);
            /* canı 1'de tut ve yenilgiyi başlat */
            if (method_6032() - a <= 1f) {
                // The lethal check uses the reduced amount. For example, health 3 and a = 3 leave
                // 0 ≤ 1, so health is pinned at 1, yenildi runs and super is never called. This
                // keeps the body present for OLUM.
                method_6033(1f);
                yenildi(dunya);
                return true;
            }
            return super.method_64397(dunya, kaynak, a);
        }
        /* savaş dışında hasar almaz; beklemedeyken vurana tepki verir */
        class_1297 vuran = kaynak.method_5529();
        // Only a player hit during NORMAL gets the sound and a 16-tick speech. Every non-war case
        // returns false.
        if (vuran instanceof class_1657 && durum() == NORMAL) {
            dunya.method_43128(null, method_23317(), method_23318() + 2, method_23321(),
                    class_3417.field_38060, class_3419.field_15251, 0.5F, 1.6F);
            konus(16);
        }
        return false;
    }

    @Override
    protected void method_5652(class_11372 yaz) {
        super.method_5652(yaz);
        // The owner key is written only when an owner is set; reading treats a missing key as
        // empty.
        if (sahip != null) yaz.method_71469("sinyal_sahip", sahip.toString());
        yaz.method_71472("sinyal_arama", arama());
        yaz.method_71472("sinyal_test", test);
        // yalnızca savaş durumu saklanır; diğerleri bekleme olarak yazılır
        yaz.method_71465("sinyal_durum", durum() == SAVAS ? SAVAS : NORMAL);
    }

    @Override
    protected void method_5749(class_11368 oku) {
        // After loading, savasTick rebuilds the bar. asama, the attack timers and radyoSayisi
        // restart from their field defaults.
        super.method_5749(oku);
        String s = oku.method_71428("sinyal_sahip", "");
        // A missing key gives an empty string and a null owner. A non-empty string that is not a
        // UUID makes fromString throw.
        sahip = s.isEmpty() ? null : UUID.fromString(s);
        field_6011.method_12778(ARAMA, oku.method_71433("sinyal_arama", false));
        test = oku.method_71433("sinyal_test", false);
        // yalnızca savaş durumu geri yüklenir
        if (oku.method_71424("sinyal_durum", NORMAL) == SAVAS)
            field_6011.method_12778(DURUM, SAVAS);
    }

    /* ─── Savaş ─── */

    public void savasBaslat(class_3218 dunya) {
        durumAyarla(SAVAS);
        class_1324 can = method_5996(class_5134.field_23716);
        // The attribute is raised before health is set, so both reach SAVAS_CAN together.
        if (can != null) can.method_6192(SAVAS_CAN);
        method_6033(SAVAS_CAN);
        asama = 1;
        savasT = 0;
        cubukOlustur();
        dunya.method_43128(null, method_23317(), method_23318() + 2, method_23321(),
                class_3417.field_38075, class_3419.field_15251, 2F, 0.8F);
        // The start message goes to players whose squared distance is under 1024, that is, within
        // 32 blocks.
        for (class_3222 p : dunya.method_18766(q -> q.method_5858(this) < 1024))
            p.method_7353(class_2561.method_43471("mesaj.sinyal.savas.basla")
                    .method_27692(class_124.field_1065), true);
    }

    private void cubukOlustur() {
        // Titled with the key entity.sinyal.deniz. The bar starts with no players, and savasTick
        // adds them.
        cubuk = new class_3213(class_2561.method_43471("entity.sinyal.deniz"),
                class_1259.class_1260.field_5780, class_1259.class_1261.field_5791);
        cubuk.method_5411(true);
    }

    private void savasTick(class_3218 dunya) {
        savasT++;
        if (cubuk == null) cubukOlustur(); // yüklemeden sonra çubuk yoktur
        // The bar fill is health over maximum, so 160 of 320 gives 0.5.
        cubuk.method_5408(method_6032() / method_6063());

        /* yakındaki oyuncular çubukta (28 blok) */
        List<class_3222> yakin = dunya.method_18766(p ->
                p.method_5858(this) < 28 * 28 && p.method_5805() && !p.method_7325());
        /* çubuk yalnızca yakındaki canlı oyunculara görünür */
        for (class_3222 p : new ArrayList<>(cubuk.method_14092()))
            if (!yakin.contains(p)) cubuk.method_14089(p);
        // Players who left the 28-block set are first dropped from a copy of the bar's list, then
        // the current ones are added. Dead players and those for whom method_7325 is true count as
        // absent.
        for (class_3222 p : yakin) cubuk.method_14088(p);
        if (yakin.isEmpty()) {
            // bosT counts only empty updates. After 600 of them, 10 health is restored on each
            // savasT multiple of 20. Returning here also pauses radio counts and all attacks.
            if (++bosT > 600 && savasT % 20 == 0) method_6025(10); // uzun süre kimse yoksa yavaşça iyileş
            return;
        }
        bosT = 0;
        // The scan covers a 15×7×15 box of 1575 positions around the block position, at savasT 1,
        // 41, 81 and so on.
        if (savasT % 40 == 1) { // iki saniyede bir say
            radyoSayisi = 0;
            for (class_2338 p : class_2338.method_10097(method_24515().method_10069(-7, -2, -7),
                    method_24515().method_10069(7, 4, 7)))
                if (dunya.method_8320(p).method_27852(SinyalBloklari.RADYO)) radyoSayisi++;
        }

        /* can aşamaları */
        float oran = method_6032() / method_6063();
        // The thresholds are strict. 192 of 320 is exactly 0.6 and already phase 2; 80 of 320 is
        // 0.25 and already phase 3.
        int yeni = oran > 0.6F ? 1 : oran > 0.25F ? 2 : 3;
        // The phase only rises, so healing above a threshold never lowers asama. Announcements
        // fire once per new phase.
        if (yeni > asama) {
            asama = yeni;
            dunya.method_43128(null, method_23317(), method_23318() + 2, method_23321(),
                    class_3417.field_38075, class_3419.field_15251, 2F, asama == 2 ? 1F : 1.3F);
            for (class_3222 p : yakin) {
                AniKorku.goster(p, "deniz");
                p.method_7353(class_2561.method_43471("mesaj.sinyal.radyo.onek")
                        .method_27692(class_124.field_1063).method_10852(class_2561
                        .method_43471("deniz.sinyal.savas.asama" + asama)
                        .method_27695(class_124.field_1062, class_124.field_1056)), false);
            }
            if (asama == 3) cubuk.method_5416(class_1259.class_1260.field_5784);
        }
        // Phase 3 scales new countdowns by 0.6. For example, the ring delay of 120–159 becomes
        // 72–95.
        float hiz = asama == 3 ? 0.6F : 1F; // 3. aşamada bekleme süreleri kısalır

        /* en yakın oyuncuya bak */
        class_1657 en = dunya.method_18460(this, 28);
        if (en != null) method_5988().method_6226(en, 30, 30);

        /* 1 · HALKA — yakındakilere hasar verip geri iter */
        if (--halkaT <= 0) {
            // The timer restarts at firing, so charging and the next countdown run at the same
            // time.
            halkaT = Math.round((120 + field_5974.method_43048(40)) * hiz);
            halkaHazir = 20; // bir saniye yüklenir
            konus(20);
            dunya.method_43128(null, method_23317(), method_23318() + 2, method_23321(),
                    class_3417.field_38831, class_3419.field_15251, 1.5F, 1.4F);
        }
        // Warning particles show for 20 updates. The burst happens on the update that brings
        // halkaHazir to 0.
        if (halkaHazir > 0) {
            dunya.method_65096(class_2398.field_38004, method_23317(), method_23318() + 0.5,
                    method_23321(), 6, 3, 0.2, 3, 0); // yüklenme uyarısı
            if (--halkaHazir == 0) {
                dunya.method_43128(null, method_23317(), method_23318() + 1, method_23321(),
                        class_3417.field_38830, class_3419.field_15251, 2F, 1.2F);
                for (int i = 0; i < 24; i++) {
                    // Places 24 particles at 15° steps on a circle of radius 3.5 blocks.
                    double a = i * Math.PI * 2 / 24;
                    dunya.method_65096(class_2398.field_38908, method_23317() + Math.cos(a) * 3.5,
                            method_23318() + 1, method_23321() + Math.sin(a) * 3.5, 1, 0, 0, 0, 0);
                }
                for (class_3222 p : yakin) {
                    // Compares squared distance, so only players within 7.5 blocks (56.25) take 6
                    // damage and the push.
                    if (p.method_5858(this) > 7.5 * 7.5) continue;
                    p.method_64397(dunya, method_48923().method_48821(this), 6);
                    p.method_6005(1.8, method_23317() - p.method_23317(), method_23321() - p.method_23321());
                    p.field_6037 = true;
                }
            }
        }

        /* 2 · IŞIN — en uzaktaki oyuncuyu hedefler (2. aşamadan) */
        if (asama >= 2 && --isinT <= 0) {
            // Thanks to the && short-circuit, isinT only counts down from phase 2 on. The new
            // delay is 110–149, or 66–89 in phase 3, and it is set even when no target is found.
            isinT = Math.round((110 + field_5974.method_43048(40)) * hiz);
            isinHedef = null;
            double enUzak = 0;
            // The farthest player by squared distance wins; on a tie, the earlier one is kept.
            for (class_3222 p : yakin) {
                double d = p.method_5858(this);
                if (d > enUzak) { enUzak = d; isinHedef = p; }
            }
            if (isinHedef != null) {
                isinHazir = 30; // 1.5 sn yüklenir
                dunya.method_43128(null, method_23317(), method_23318() + 2, method_23321(),
                        class_3417.field_38831, class_3419.field_15251, 2F, 0.8F);
            }
        }
        // The decrement sits after the null check, so charging pauses while isinHedef is null. The
        // shot fires on the update that reaches 0.
        if (isinHazir > 0 && isinHedef != null && --isinHazir == 0) {
            // A target that is dead at release takes nothing, and the charge is used up anyway.
            if (isinHedef.method_5805()) {
                /* atım: gözden hedefe görünür iz, sonra hasar */
                class_243 bas = method_33571();
                class_243 son = isinHedef.method_33571();
                class_243 yon = son.method_1020(bas);
                // Draws one particle per block. A 10.3-block gap gives 11 points at i/11 along the
                // line, with the last one on the target's eye.
                int adim = (int) Math.ceil(yon.method_1033());
                for (int i = 1; i <= adim; i++) {
                    class_243 n = bas.method_1019(yon.method_1021((double) i / adim));
                    dunya.method_65096(class_2398.field_38908, n.field_1352, n.field_1351, n.field_1350, 1, 0, 0, 0, 0);
                }
                dunya.method_43128(null, isinHedef.method_23317(), isinHedef.method_23318(), isinHedef.method_23321(),
                        class_3417.field_38830, class_3419.field_15251, 2F, 0.9F);
                isinHedef.method_64397(dunya, method_48923().method_48821(this), 8);
            }
        }

        /* 3 · SIZINTI YARATIKLARI + 2. aşamadan taklitçi */
        if (--cagirT <= 0) {
            // The summon delay is 260–339, or 156–203 in phase 3. Leakers appear at a random
            // offset of -3 to 3 on x and z: 2 in phase 1, 3 afterwards.
            cagirT = Math.round((260 + field_5974.method_43048(80)) * hiz);
            Yaratiklar.sizintiCagir(dunya, method_24515().method_10069(field_5974.method_43048(7) - 3, 0,
                            field_5974.method_43048(7) - 3),
                    asama == 1 ? 2 : 3);
            // From phase 2, a TaklitciVarligi is placed ±4 blocks off on each of x and z and set
            // to copy the nearest player. A null result is skipped.
            if (asama >= 2 && en != null) {
                TaklitciVarligi t = Yaratiklar.cikar(dunya, SinyalVarliklar.TAKLITCI,
                        method_24515().method_10069(field_5974.method_43056() ? 4 : -4, 0,
                                field_5974.method_43056() ? 4 : -4));
                if (t != null) t.taklitEt(en);
            }
        }

        /* 3. aşamada arada bir yalvarma */
        if (asama == 3 && savasT % 200 == 0)
            for (class_3222 p : yakin)
                p.method_7353(class_2561.method_43471("mesaj.sinyal.radyo.onek")
                        .method_27692(class_124.field_1063).method_10852(class_2561
                        .method_43471("deniz.sinyal.savas.yalvar." + field_5974.method_43048(4))
                        .method_27695(class_124.field_1062, class_124.field_1056)), false);
    }

    private void yenildi(class_3218 dunya) {
        // The bar is closed before anything else, so no player keeps it after the defeat.
        if (cubuk != null) { cubuk.method_14094(); cubuk = null; }
        // Everyone within 40 blocks gets the achievement, but the flag only when the body is not a
        // test body.
        for (class_3222 p : dunya.method_18766(q -> q.method_5858(this) < 40 * 40)) {
            /* yakındakiler bayrağı alır; test bedeni vermez */
            if (!test) HikayeVeri.bayrakEkle(p, "savas_bitti");
            Basarimlar.ver(p, "savas", "olay");
        }
        /* sahip uzakta olsa da bayrağı alır */
        if (!test && sahip != null && dunya.method_18470(sahip) instanceof class_3222 o)
            HikayeVeri.bayrakEkle(o, "savas_bitti");
        /* ödüller */
        method_5775(dunya, new class_1799(class_1802.field_38746, 4));
        method_5775(dunya, new class_1799(class_1802.field_38973));
        // Rewards drop at the body before the state turns to OLUM; class_1303 receives the amount
        // 300.
        class_1303.method_31493(dunya, method_73189(), 300);
        durumAyarla(OLUM); // OLUM: ölüm canlandırması oynasın, bitince gider
    }

    @Override
    public void method_5650(class_1297.class_5529 neden) {
        // Clearing the bar here also covers removal paths that never pass through yenildi.
        if (cubuk != null) { cubuk.method_14094(); cubuk = null; }
        super.method_5650(neden);
    }

    /** Menzil içinde bu oyuncuya ait (ya da test) en yakın canlı bedeni döndürür. */
    public static DenizBedeni bul(class_3222 o, double menzil) {
        // Returns null when the player is not in a class_3218.
        if (!(o.method_51469() instanceof class_3218 dunya)) return null;
        // The search box is the player's bounding box grown by menzil, so its corners reach
        // farther than menzil. Test bodies match any player.
        List<DenizBedeni> liste = dunya.method_18023(SinyalVarliklar.BEDEN,
                o.method_5829().method_1014(menzil), b -> b.method_5805()
                        && (b.test || o.method_5667().equals(b.sahip)));
        DenizBedeni en = null;
        // Picks the nearest by squared distance; an empty list gives null.
        for (DenizBedeni b : liste)
            if (en == null || b.method_5858(o) < en.method_5858(o)) en = b;
        return en;
    }
}

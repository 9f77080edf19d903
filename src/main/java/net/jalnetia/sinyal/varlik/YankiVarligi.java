/*
 * A sound-hunting mob run as a four-state machine whose state is kept in a tracked integer. Game
 * events reach duydu through the Kulak listener. duydu filters them by source and distance and
 * passes accepted ones to sesDuy, which also receives the positions of attackers from the damage
 * override. sesDuy updates the shared target fields and moves DOLAS or KOKLA into DINLE, or forces
 * a re-path during AV. Each server tick checks the despawn conditions, attacks a touching player,
 * runs the current state, and plays clicks and particles. ayarla must be called after spawning:
 * with no owner set, the first tick despawns it.
 */
package net.jalnetia.sinyal.varlik;

import java.util.UUID;
import java.util.function.BiConsumer;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1314;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5532;
import net.minecraft.class_5698;
import net.minecraft.class_5709;
import net.minecraft.class_5712;
import net.minecraft.class_5714;
import net.minecraft.class_5715;
import net.minecraft.class_5716;
import net.minecraft.class_6880;
import net.minecraft.class_8111;
import net.jalnetia.sinyal.Basarimlar;
import net.jalnetia.sinyal.SinyalSesleri;
import net.jalnetia.sinyal.hikaye.Bozulma;
import net.jalnetia.sinyal.korku.AniKorku;

/**
 * YANKI: sesle avlanan varlık.
 *
 * Döngü:
 *   DOLAŞ -> DİNLE -> AV -> KOKLA -> DOLAŞ
 * Oyun olaylarını Kulak ile duyar; ona vuran da sesini duyurmuş sayılır
 * (method_64397 -> sesDuy()).
 *
 * Sahibi yoksa, başka dünyadaysa, çok uzaktaysa ya da ömrü dolduysa kaybolur.
 */
public class YankiVarligi extends class_1314 {

    /**
     * State codes stored in DURUM. Any other value is reset to DOLAS by the tick's default branch.
     */
    public static final int DOLAS = 0;
    public static final int DINLE = 1;
    public static final int AV = 2;
    public static final int KOKLA = 3;
    /**
     * Registered once for the class. durum() reads it and durumAyarla is the only writer.
     */
    private static final class_2940<Integer> DURUM =
            class_2945.method_12791(YankiVarligi.class, class_2943.field_13327);

    /**
     * Listening range returned by Kulak.
     */
    private static final int MENZIL = 24;

    private final class_5715<Kulak> kulak;
    private UUID sahip; // bu Yankı'nın bağlı olduğu oyuncu
    /**
     * When true, kaybol never grants the achievement.
     */
    private boolean test;
    /**
     * The point being walked to or hunted. In DOLAS, null means a new random point will be picked.
     */
    private class_243 hedef;
    /**
     * True when hedef came from a player. Used for chase priority in sesDuy and to set kovaladi.
     */
    private boolean hedefOyuncu;
    /**
     * Ticks since the last state change. durumAyarla zeroes it and the tick increments it before
     * the switch, so the first tick in a state sees 1.
     */
    private int durumT;
    /**
     * Lifetime in ticks. Above 6000 the entity despawns.
     */
    private int yas;
    /**
     * Ticks left before saldir may hit again.
     */
    private int saldiriBekleme;
    /**
     * Countdown to the next click sound. The first click comes 30 ticks after creation.
     */
    private int tikT = 30;
    /**
     * Countdown to the next path request. Setting it to 0 makes the pre-decrement in the tick
     * reach -1 and re-path on the next tick.
     */
    private int yolT;

    // "yanki_kacis" başarımı için: bir oyuncuyu kovaladıysa ve sahibine hiç vurmadıysa verilir.
    private boolean kovaladi; // bir oyuncunun peşine düştü mü
    private boolean vurdu;    // sahibine vurdu mu

    public YankiVarligi(class_1299<? extends class_1314> tur, class_1937 dunya) {
        super(tur, dunya);
        this.kulak = new class_5715<>(new Kulak());
    }

    public static class_5132.class_5133 ozellikler() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 70.0)
                .method_26868(class_5134.field_23724, 6.0)
                .method_26868(class_5134.field_23719, 0.3)
                .method_26868(class_5134.field_23717, 48.0)
                .method_26868(class_5134.field_23718, 0.8)
                .method_26868(class_5134.field_47761, 1.0);
    }

    @Override
    protected void method_5693(class_2945.class_9222 kurucu) {
        super.method_5693(kurucu);
        // Every new entity starts wandering.
        kurucu.method_56912(DURUM, DOLAS);
    }

    public int durum() {
        return this.field_6011.method_12789(DURUM);
    }

    public UUID sahip() {
        return this.sahip;
    }

    public boolean test() {
        return this.test;
    }

    /** Sahibi, test bayrağını ve ilk dolaşma hedefini ayarlar. */
    public void ayarla(UUID sahip, boolean test, class_243 dolasHedefi) {
        // Marking the first target as not a player keeps kovaladi unset until a real player chase
        // begins.
        this.sahip = sahip;
        this.test = test;
        this.hedef = dolasHedefi;
        this.hedefOyuncu = false;
    }

    /** Verilen konumu bir oyuncu sesi gibi duyurur. */
    public void duymusGibi(class_243 yer) {
        // Passes true, so in AV this point is never dropped by the distance rule in sesDuy.
        this.sesDuy(yer, true);
    }

    /**
     * Zeroing durumT and yolT makes each new state time itself from zero and path right away.
     * kovaladi is set once and never cleared. The scream needs a player target within 14 blocks,
     * since 196 is 14 squared.
     */
    private void durumAyarla(int yeniDurum) {
        this.field_6011.method_12778(DURUM, yeniDurum);
        this.durumT = 0;
        this.yolT = 0;
        if (yeniDurum == AV && this.hedefOyuncu) this.kovaladi = true;

        // Yakındaki bir oyuncunun peşine düşerken çığlık atar.
        if (yeniDurum == AV && this.method_73183() instanceof class_3218 dunya
                && this.hedefOyuncu && this.hedef != null && this.method_5707(this.hedef) < 196) { // ~14 blok
            dunya.method_43128(null, this.method_23317(), this.method_23320(), this.method_23321(),
                    SinyalSesleri.YANKI_CIGLIK, class_3419.field_15251, 1.3F,
                    0.9F + this.field_5974.method_43057() * 0.2F);
        }
    }

    // ---- Algı ----

    private final class Kulak implements class_5714 {
        private final class_5716 kaynak = new class_5709(YankiVarligi.this, 1.5F);

        @Override public class_5716 method_32946() { return this.kaynak; }
        @Override public int method_32948() { return MENZIL; }
        @Override public boolean method_32947(class_3218 dunya, class_6880<class_5712> olay,
                                              class_5712.class_7397 yayan, class_243 konum) {
            // Accepting or rejecting the event is left entirely to duydu.
            return YankiVarligi.this.duydu(olay, yayan, konum);
        }
    }

    @Override
    public void method_42147(BiConsumer<class_5715<?>, class_3218> geri) {
        // The listener is handed over only on the server world.
        if (this.kulak != null && this.method_73183() instanceof class_3218 dunya) {
            geri.accept(this.kulak, dunya);
        }
    }

    /**
     * Returns true only when the event was accepted and passed on to sesDuy.
     */
    private boolean duydu(class_6880<class_5712> olay, class_5712.class_7397 yayan, class_243 konum) {
        if (!this.method_5805()) return false;
        // Kendisinin ve hikâye varlıklarının seslerini duymaz.
        class_1297 varlik = yayan.comp_713();
        // Its own events, and those of the listed story entity types, are always ignored.
        if (varlik == this) return false;
        if (varlik instanceof YankiVarligi || varlik instanceof DenizBedeni
                || varlik instanceof GolgeVarligi) return false;

        if (varlik != null) {
            if (varlik.method_7325()) return false; // izleyiciler duyulmaz
            // Events in this tag are ignored when their source answers true to method_21749.
            if (olay.method_40220(class_5698.field_28091) && varlik.method_21749()) return false;
            if (varlik.method_33189()) return false;
        }
        // The real distance, not the squared one, because the footstep limits below are in blocks.
        double mesafe = Math.sqrt(konum.method_1025(this.method_73189()));
        boolean oyuncu = varlik instanceof class_1657;

        // Adım seslerini yalnızca yakından duyar; koşan oyuncunun adımı daha uzaktan duyulur.
        if (olay.method_40225(class_5712.field_28155.method_40237())) {
            // Footstep limits: 22 blocks for a player for whom method_5624 is true, 11 for any
            // other player, 7 for non-players. A player walking at 15 blocks is ignored and one
            // running at 15 is heard.
            double sinir = oyuncu ? (((class_1657) varlik).method_5624() ? 22 : 11) : 7.0;
            if (mesafe > sinir) return false;
        }

        sesDuy(konum, oyuncu);
        return true;
    }

    private void sesDuy(class_243 konum, boolean oyuncu) {
        // During a player chase, a non-player sound farther than the current target is dropped. A
        // closer one still replaces it: with the target at 10 blocks, a sound at 6 blocks becomes
        // the new target and hedefOyuncu turns false.
        int mevcutDurum = this.durum();
        // Oyuncu kovalarken, hedeften daha uzaktaki oyuncu olmayan sesleri yok sayar.
        if (mevcutDurum == AV && this.hedefOyuncu && !oyuncu && this.hedef != null
                && konum.method_1025(this.method_73189()) > this.hedef.method_1025(this.method_73189())) {
            return;
        }
        this.hedef = konum;
        this.hedefOyuncu = oyuncu;

        if (mevcutDurum == DOLAS || mevcutDurum == KOKLA) {
            // In DINLE only the target moves. The timer is not reset, so the listening pause is
            // not lengthened.
            this.durumAyarla(DINLE);
        } else if (mevcutDurum == AV) {
            this.yolT = 0; // hedef güncellendi, yolu hemen yenile
        }
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Nothing below runs on the client.
        if (!(this.method_73183() instanceof class_3218 dunya)) return;

        this.yas++;
        this.durumT++;
        if (this.saldiriBekleme > 0) this.saldiriBekleme--;

        // The owner is looked up by UUID each tick. A null owner or a failed lookup leads straight
        // to despawning.
        class_1657 sahipOyuncu = this.sahip == null ? null : dunya.method_18470(this.sahip);
        // Sahibi yoksa, başka dünyadaysa, çok uzaktaysa ya da 6000 tik dolduysa kaybolur.
        boolean omruDoldu = yas > 6000;
        if (sahipOyuncu == null || sahipOyuncu.method_73183() != dunya
                || sahipOyuncu.method_5858(this) > 8100 || omruDoldu) { // 90 blok
            kaybol(dunya);
            return;
        }

        // Dokunduğu ilk oyuncuya saldırır.
        for (class_1657 p : dunya.method_8390(class_1657.class,
                this.method_5829().method_1009(0.5, 0.2, 0.5), x -> !x.method_7325() && !x.method_68878())) {
            saldir(dunya, p);
            break;
        }

        switch (this.durum()) {
            case DOLAS -> {
                // Counts as arrived within about 1.6 blocks, since 2.5 is a squared distance.
                if (this.hedef != null && this.method_5707(this.hedef) < 2.5) this.hedef = null;
                // A new random point is tried every 60 ticks of durumT. A null result is retried
                // 60 ticks later.
                if (this.hedef == null && this.durumT % 60 == 0) {
                    class_243 yeni = class_5532.method_31510(this, 10, 4);
                    if (yeni != null) this.hedef = yeni;
                }
                // Re-paths every 40 ticks at speed 0.55.
                if (this.hedef != null && --this.yolT <= 0) {
                    this.method_5942().method_6337(this.hedef.field_1352, this.hedef.field_1351, this.hedef.field_1350, 0.55);
                    this.yolT = 40;
                }
            }
            case DINLE -> {
                // Durur, sesin geldiği yere bakar ve duyduğunu sesle belli eder.
                this.method_5942().method_6340();
                // Plays only on the first listening tick, when durumT is 1.
                if (this.durumT == 1) {
                    dunya.method_43128(null, this.method_23317(), this.method_23320(), this.method_23321(),
                            SinyalSesleri.YANKI_DUYDU, class_3419.field_15251, 1.2F,
                            0.9F + this.field_5974.method_43057() * 0.2F);
                }
                if (this.hedef != null) this.method_5988().method_20248(this.hedef.field_1352, this.hedef.field_1351, this.hedef.field_1350);
                // Listens from durumT 1 to 15 and switches to AV on the tick durumT reaches 16.
                if (this.durumT >= 16) this.durumAyarla(AV);
            }
            case AV -> {
                if (this.hedef == null) {
                    this.durumAyarla(KOKLA);
                    break;
                }
                // Re-paths every 8 ticks at 1.15. If no path is found and the target is more than
                // 2 blocks away (4 squared), it gives up and goes to KOKLA.
                if (--this.yolT <= 0) {
                    boolean yol = this.method_5942().method_6337(this.hedef.field_1352, this.hedef.field_1351, this.hedef.field_1350, 1.15);
                    this.yolT = 8;
                    if (!yol && this.method_5707(this.hedef) > 4) this.durumAyarla(KOKLA); // ulaşamıyorsa kovalamayı bırak
                }
                // Stops on reaching 1.5 blocks (2.25 squared) or after 400 ticks of chasing.
                if (this.method_5707(this.hedef) < 2.25 || this.durumT > 400) {
                    this.durumAyarla(KOKLA);
                }
            }
            case KOKLA -> {
                // Stands for 50 ticks, then clears the target so DOLAS picks a fresh point.
                this.method_5942().method_6340();
                if (this.durumT >= 50) {
                    this.hedef = null;
                    this.durumAyarla(DOLAS);
                }
            }
            default -> this.durumAyarla(DOLAS);
        }

        if (--this.tikT <= 0) {
            // Kovalarken daha sık ve daha yüksek tıkırdar.
            this.tikT = this.durum() == AV ? 22 + this.field_5974.method_43048(15) : 45 + this.field_5974.method_43048(50);
            dunya.method_43128(null, this.method_23317(), this.method_23320(), this.method_23321(),
                    SinyalSesleri.YANKI_TIK, class_3419.field_15251,
                    this.durum() == AV ? 1.5F : 1.15F, 0.85F + this.field_5974.method_43057() * 0.3F);
        }
        // One particle every 10 ticks of lifetime.
        if (this.yas % 10 == 0) {
            dunya.method_65096(class_2398.field_38004, this.method_23317(), this.method_23318() + 1.0,
                    this.method_23321(), 1, 0.3, 0.3, 0.3, 0);
        }
    }

    private void saldir(class_3218 dunya, class_1657 p) {
        // The 30-tick cooldown lets a touching player be hit at most once every 30 ticks.
        if (this.saldiriBekleme > 0) return;
        this.saldiriBekleme = 30;
        this.method_6104(class_1268.field_5808);
        // Deals 9 damage, credited to this mob as attacker.
        p.method_64397(dunya, this.method_48923().method_48812(this), 9.0F);
        // Applies a status effect for 90 ticks.
        p.method_6092(new class_1293(class_1294.field_38092, 90));
        if (p instanceof class_3222 sp) {
            Bozulma.ekle(sp, 10.0F);
            AniKorku.belki(sp, "yanki", 0.4F);
        }
        dunya.method_43128(null, this.method_23317(), this.method_23320(), this.method_23321(),
                SinyalSesleri.YANKI_CIGLIK, class_3419.field_15251, 1.6F, 0.7F);
        // The victim's position becomes a player target, so a hit starts or steers a chase.
        this.hedef = p.method_73189();
        this.hedefOyuncu = true;
        if (p.method_5667().equals(this.sahip)) this.vurdu = true;
        // Skipped when already in AV, because durumAyarla would reset the 400-tick chase timer and
        // scream again.
        if (this.durum() != AV) this.durumAyarla(AV);
    }

    /**
     * Yok olur. Test değilse, bir oyuncuyu kovaladıysa ve sahibine vurmadıysa
     * yaşayan sahibine "yanki_kacis" başarımı verilir.
     */
    public void kaybol(class_3218 dunya) {
        // Requires a chase, no hit on the owner, no test flag, and an owner that is online in this
        // world and alive.
        if (this.kovaladi && !this.vurdu && !this.test && this.sahip != null
                && dunya.method_18470(this.sahip) instanceof class_3222 oyuncu && oyuncu.method_5805()) {
            Basarimlar.ver(oyuncu, "yanki_kacis", "olay");
        }
        dunya.method_65096(class_2398.field_38002, this.method_23317(), this.method_23318() + 0.8,
                this.method_23321(), 8, 0.4, 0.4, 0.4, 0.02);
        dunya.method_65096(class_2398.field_11237, this.method_23317(), this.method_23318() + 0.5,
                this.method_23321(), 12, 0.4, 0.3, 0.4, 0.01);
        dunya.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                SinyalSesleri.GOLGE_KAYBOL, class_3419.field_15251, 0.9F, 0.55F);
        // Particles and sound are sent before removal, while the position is still valid.
        this.method_31472();
    }

    // ---- Hasar: vuranın konumu ses olarak duyulur, hasar azaltılır ----

    @Override
    public boolean method_64397(class_3218 dunya, class_1282 kaynak, float miktar) {
        // Damage of this type passes at full amount and is not turned into a sound.
        if (kaynak.method_49708(class_8111.field_44869)) {
            return super.method_64397(dunya, kaynak, miktar);
        }
        class_1297 vuran = kaynak.method_5529();
        if (vuran != null) {
            // The attacker's position is heard as a sound. A player attacker counts as a player
            // sound, which can pull the mob into DINLE or redirect an ongoing chase.
            this.sesDuy(vuran.method_73189(), vuran instanceof class_1657);
        }
        // Other damage is cut by a quarter: 8 damage becomes 6.
        return super.method_64397(dunya, kaynak, miktar * 0.75F);
    }

    @Override
    public void method_6078(class_1282 kaynak) {
        super.method_6078(kaynak);
        // Sent only when the owner is found in this same world.
        if (this.method_73183() instanceof class_3218 dunya && this.sahip != null
                && dunya.method_18470(this.sahip) instanceof class_3222 oyuncu) {
            // Sahibine radyo önekli bir ölüm mesajı gönderir.
            oyuncu.method_7353(class_2561.method_43471("mesaj.sinyal.radyo.onek")
                    .method_27692(class_124.field_1063)
                    .method_10852(class_2561.method_43471("deniz.sinyal.yanki.oldu")
                            .method_27695(class_124.field_1062, class_124.field_1056)), false);
        }
    }

    @Override
    public boolean method_5810() {
        return false;
    }
}

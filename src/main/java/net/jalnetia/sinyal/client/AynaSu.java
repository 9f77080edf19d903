package net.jalnetia.sinyal.client;

import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_1297;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3486;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.jalnetia.sinyal.SinyalSesleri;
import net.jalnetia.sinyal.varlik.GolgeVarligi;
import net.jalnetia.sinyal.varlik.SinyalVarliklar;

/**
 * AYNA SUYU.
 *
 * Oyuncu bir süre yakındaki suya aşağı bakarsa, önünde su yüzeyinin altında
 * ona bakan bir GolgeVarligi (yansıma) belirir. Oyuncu başını kaldırır, arkasını
 * döner ya da süre dolarsa yansıma kaybolur; bakmaya devam ederse jumpscare gelir.
 *
 * Yansıma yalnızca istemcide vardır. Üretim hikaye başladıktan ve bekleme süresi
 * dolduktan sonra, şansa bağlı olarak olur.
 */
@Environment(EnvType.CLIENT)
public final class AynaSu {

    private AynaSu() {}

    /** Yansımaya eklenen komut etiketi. */
    public static final String ETIKET = "sinyal_ayna";

    // true ise bir sonraki yansıma ayar ve bekleme süresine bakılmadan, kısa bir bakışla üretilir. Tek seferlik.
    private static boolean zorla;

    public static void zorla() { zorla = true; }

    private static final Random rastgele = new Random();

    private static GolgeVarligi yansima;   // istemcideki yansıma varlığı
    private static int bakis;              // suya ardışık bakış sayacı (üretim için)
    private static int sure;               // yansımanın yaşadığı tick sayısı
    private static float ilkYaw;           // yansıma belirdiğinde baktığı yön (dönerse kırılır)
    /**
     * The first reflection can appear no earlier than two minutes after this class loads.
     */
    private static long sonraki = System.currentTimeMillis() + 120_000L; // bir sonraki üretim için en erken an

    public static void tick(class_310 istemci) {
        class_746 oyuncu = istemci.field_1724;
        class_638 dunya = istemci.field_1687;
        // Without a player or world, the reference is only dropped. There is no world to remove
        // the entity from.
        if (oyuncu == null || dunya == null) { yansima = null; return; }

        if (yansima != null) {
            sure++;
            // A pitch under 25 breaks the reflection, while spawning needs 50 or more. Looking
            // between those angles keeps an existing reflection.
            boolean bakti   = oyuncu.method_36455() < 25.0F;   // başını kaldırdı mı?
            // The yaw difference is wrapped to -180..180, so 350 against 10 counts as 20 degrees,
            // not 340.
            boolean kirildi = Math.abs(class_3532.method_15393(oyuncu.method_36454() - ilkYaw)) > 100.0F;
            if (bakti || kirildi || sure > 240) { // başını kaldırdı, döndü ya da süre doldu: yansıma kaybolur
                kaldir(dunya);
                // The whisper plays only when the player turned away, not when they looked up or
                // the time ran out.
                if (kirildi) istemci.method_1483().method_4873(class_1109.method_4757(SinyalSesleri.FISILTI, 0.8F, 0.4F));
            } else if (sure > 80) {
                // Bakmaya devam etti: jumpscare.
                kaldir(dunya);
                AniKorkuEkrani.baslat("m");
            }
            // No new reflection is considered while one exists.
            return;
        }

        // Üretim: jumpscare açık, hikaye başlamış ve bekleme süresi dolmuş olmalı; zorla bayrağı bunları atlar.
        if (!zorla && (!SinyalAyarlar.jumpscare || !SinyalAtmosfer.hikayeBasladi()
                || System.currentTimeMillis() < sonraki)) return;

        // Yeterince aşağı bakmıyorsa sayacı sıfırla.
        if (oyuncu.method_36455() < 50.0F) { bakis = 0; return; }

        // Suya bakıyor mu? (~7 blok)
        class_243 goz = oyuncu.method_33571();
        class_3965 isin = dunya.method_17742(new class_3959(goz, goz.method_1019(oyuncu.method_5828(1.0F).method_1021(7.0)),
                class_3959.class_3960.field_17559, class_3959.class_242.field_1345, oyuncu));
        // The ray must hit a block whose fluid is water. Anything else resets the consecutive-look
        // count.
        if (isin.method_17783() != class_239.class_240.field_1332 || !dunya.method_8316(isin.method_17777()).method_15767(class_3486.field_15517)) { bakis = 0; return; }

        // Normally this needs 30 consecutive ticks, then a 1 in 40 chance each tick. Forced mode
        // needs 5 ticks and skips the chance. The flag is cleared only once spawning goes ahead.
        if (++bakis < (zorla ? 5 : 30) || (!zorla && rastgele.nextInt(40) != 0)) return;
        zorla = false;

        // Yansıma oyuncunun önünde, biraz yanında, su yüzeyinin altında belirir ve oyuncuya bakar.
        double yuzey = isin.method_17777().method_10264() + 0.9;
        // This is the look direction turned sideways in the horizontal plane as (-z, 0, x) and
        // scaled to 0.9. Looking along +z gives (-0.9, 0, 0).
        class_243 yan = new class_243(-oyuncu.method_5828(1.0F).field_1350, 0.0, oyuncu.method_5828(1.0F).field_1352).method_1029().method_1021(0.9);
        class_243 konum = new class_243(isin.method_17784().field_1352, yuzey, isin.method_17784().field_1350).method_1019(yan);
        GolgeVarligi golge = SinyalVarliklar.GOLGE.method_5883(dunya, class_3730.field_52444);
        if (golge == null) return;
        // Ids fall in -734000..-734999.
        golge.method_5838(-734000 - rastgele.nextInt(1000));     // yalnızca istemcide var: negatif kimlik
        golge.method_5780(ETIKET);
        // The entity is placed so its top sits 0.05 below the surface line, turned 180 degrees to
        // face the player.
        golge.method_5808(konum.field_1352, yuzey - golge.method_17682() - 0.05, konum.field_1350, oyuncu.method_36454() + 180.0F, 0.0F);
        golge.method_5847(oyuncu.method_36454() + 180.0F);        // ayna: oyuncuya bak
        golge.method_5636(oyuncu.method_36454() + 180.0F);
        golge.method_22862();
        dunya.method_53875(golge);
        yansima = golge;
        ilkYaw = oyuncu.method_36454();
        sure = 0;
        bakis = 0;
        // The next chance comes after 300000 ms plus 0–299999 ms.
        sonraki = System.currentTimeMillis() + 300_000L + rastgele.nextInt(300_000); // ~5–10 dk sonra tekrar
    }

    private static void kaldir(class_638 dunya) {
        if (yansima != null) dunya.method_2945(yansima.method_5628(), class_1297.class_5529.field_26999);
        yansima = null;
    }
}

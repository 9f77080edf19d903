/*
 * Draws and drives the story radio screen. Each incoming RadyoDurumPayload is turned by durumGeldi
 * into a list of lines: the history, the active node's text and its answer options. The per-frame
 * draw method reveals those lines letter by letter through daktiloIlerlet, and then the answer
 * buttons slide in. Drawing shows one of three dial channels (main story, recording, scan
 * broadcast), or, when the payload opens the screen face-to-face, a translucent panel with no
 * dial. Clicks and keys choose answers by sending CevapPayload, skip the typing, or step between
 * channels and report them with FrekansPayload. Millisecond timestamps checked against the current
 * time on every frame schedule typing pauses, random glitches, shake and animations, and the
 * static gorulen carries the count of shown lines across reopenings.
 */
package net.jalnetia.sinyal.client;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1109;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_437;
import net.minecraft.class_5481;
import net.jalnetia.sinyal.SinyalSesleri;
import net.jalnetia.sinyal.ag.CevapPayload;
import net.jalnetia.sinyal.ag.FrekansPayload;
import net.jalnetia.sinyal.ag.RadyoDurumPayload;
import net.jalnetia.sinyal.hikaye.Hikaye;
import org.lwjgl.glfw.GLFW;

/**
 * Radyo ekranı.
 *
 * <ul>
 *   <li><b>Daktilo</b>: metin harf harf yazılır; iki harfte bir ses çıkar.</li>
 *   <li><b>Kadran</b> ekranın üstünde: açıldıysa kayıt ve tarama
 *       kanalları. Ok tuşlarıyla ya da kadrana tıklayarak geçilir; geçişte
 *       ibre savrulur, ekran bozulur.</li>
 *   <li><b>Kayıt</b>: dinlenen kayıt parçası parazitli okunur.</li>
 *   <li><b>Tarama kanalı</b>: yayın, netlik düştükçe bozulur; yön oku
 *       gösterilir.</li>
 *   <li><b>Bozulma</b>: ekran zaman zaman sarsılır, yatay parazit
 *       çizgileri geçer.</li>
 * </ul>
 */
@Environment(EnvType.CLIENT)
public class RadyoEkrani extends class_437 {

    /**
     * Colours are packed with alpha in the top byte, then red, green and blue. The draw code
     * relies on this layout when it masks with 0x00FFFFFF and ORs in a new alpha. Every constant
     * here is fully opaque except SCULK_CAM.
     */
    private static final int AHSAP_KOYU = 0xFF1E1209;
    private static final int AHSAP = 0xFF3B2516;
    private static final int AHSAP_ACIK = 0xFF4E321E;
    private static final int PIRINC = 0xFFB08A3E;
    private static final int PIRINC_ACIK = 0xFFE6C36A;
    private static final int PIRINC_KOYU = 0xFF5E4519;
    private static final int CAM = 0xFF040B0A;
    private static final int CAM_KENAR = 0xFF0E2925;
    private static final int FOSFOR = 0xFF4FF2D6;
    private static final int FOSFOR_SOLUK = 0xFF2A8F80;
    private static final int FOSFOR_KOYU = 0xFF0F3D36;
    private static final int KEHRIBAR = 0xFFFFB84A;
    private static final int KEHRIBAR_SOLUK = 0xFF7A4E1C;
    private static final int KREM = 0xFFE8DCC0;
    private static final int GRI = 0xFF6E7A78;
    private static final int SCULK_KENAR = 0xFF1AA3AD;
    private static final int SCULK_KOYU = 0xFF0B3A40;
    private static final int SCULK_CAM = 0xC8030A0C;

    /** Satır türleri. */
    private static final int DENIZ = 0;
    /**
     * The line type stored in Satir.tur decides how ekran colours and indents a line, and whether
     * daktiloIlerlet types it letter by letter. OYUNCU (the chosen answer) and SESSIZ (a silent
     * choice) appear all at once.
     */
    private static final int OYUNCU = 1;
    private static final int SESSIZ = 2;
    /** Yabancı bir sesin satırı. */
    private static final int YABANCI = 3;
    /** Oyuncunun sesiyle gelen satır; adıyla önekli yazılır. */
    private static final int OYUNCU_SESI = 4;
    /** Kayıttan gelen satır. */
    private static final int KAYIT_SESI = 5;

    /** Yabancı satırların rengi. */
    private static final int YABANCI_RENK = 0xFFE88A8A;

    /** Buton yüksekliği ve aralığı. */
    private static final int BUTON_YUK = 18;
    /**
     * Button rows therefore start 21 pixels apart, and both drawing and hit testing use this
     * stride.
     */
    private static final int BUTON_ARA = 3;

    /** Buton alanının yüksekliği: en az 3, en çok 4 buton yeri. */
    private int butonAlani() {
        int n = Math.max(3, Math.min(4, secenekler.size()));
        // Two pixels of slack are added. With 0 to 3 options this gives 3 * 21 + 2 = 65 pixels and
        // with 4 or more 86, so the waiting text always has the room of three rows.
        return n * (BUTON_YUK + BUTON_ARA) + 2;
    }

    /** Daktilo hızı, saniyede harf. */
    private static final float HARF_HIZI = 32f;

    /** Görülen satır sayısı; ekran yeniden açılınca da korunsun diye statik. */
    static int gorulen = -1;

    /**
     * One displayed line: its type constant and its text, with placeholders already filled from
     * the current values.
     */
    private record Satir(int tur, String yazi) {}

    /**
     * Shared source of randomness for sound pitch, glitch timing, shake and the noise characters
     * drawn each frame.
     */
    private final Random rastgele = new Random();
    /**
     * Lines in display order. durumGeldi rebuilds this list from scratch, and indexes such as
     * gorulen and yazilanSatir refer to it.
     */
    private final List<Satir> satirlar = new ArrayList<>();

    /**
     * Answers of the active node that pass their visibility check against the current flags. The
     * list is empty when the active id resolves to no node.
     */
    private List<Hikaye.Cevap> secenekler = List.of();
    /**
     * Id of the active node. It is sent back in CevapPayload and compared with the end marker in
     * HikayeSonu.
     */
    private String aktif = "";
    /**
     * When set, the waiting area shows the Nether message and hint instead of the normal status
     * and the request line.
     */
    private boolean nether;

    /** Kadran açık mı (kayıt ya da tarama kanalı varsa). */
    private boolean kadranAcik;
    /** Kayıt kanalı açık mı. */
    private boolean kayitAcik;
    /** Tarama kanalı açık mı. */
    private boolean taramaAcik;
    /**
     * Current channel: 0 main story, 1 recording, 2 scan broadcast. It selects the drawing branch,
     * the needle target and which input is accepted.
     */
    private int kanal;
    /** Tarama yayınının yazılmaya başladığı an. */
    private long taramaBaslangic;

    /**
     * Needle position as a fraction of the scale width. It eases toward 0.22, 0.63 or 0.90
     * depending on the channel and starts at the main channel's value.
     */
    private double ibreKonum = 0.63;
    /**
     * Smoothed lamp brightness. Each frame it moves 3% of the way to its target, and it is clamped
     * to 0..1 only when drawn.
     */
    private float lamba = 0.2f;

    /**
     * One-based index into the recording pieces, read from the kayit_dinleme variable; 0 means
     * there is nothing to show.
     */
    private int kayitParca;
    /**
     * Time the recording text started typing. It is reset when the channel is entered and whenever
     * the text loops.
     */
    private long kayitBaslangic;
    /**
     * Placeholder values of the current state. Button texts, the request line and the broadcast
     * coordinates also read them.
     */
    private Map<String, String> degiskenler = new HashMap<>();
    /** Son radyo durumunun ham değişkenleri; günlük yer tutucuları bunlarla doldurur. */
    static String sonDegiskenler = "";

    /** Bekleyen düğüm; ipucu onun koşulundan çıkar. */
    private Hikaye.Dugum bekleyen;

    /**
     * Set once an answer is sent. It hides the buttons and shows the sending status until the next
     * state arrives and clears it.
     */
    private boolean cevapGonderildi;
    /** Yüz yüze konuşma mı (panel modu). */
    private final boolean yuzYuze;

    /** Daktilonun sonraki satıra başlayacağı an; yazılan satır ve harf. */
    private long sonrakiBaslangic;
    /**
     * Index of the line being typed, or -1. daktiloIlerlet clears it every frame, so a value of 0
     * or more also means the voice is speaking; the lamp, signal bars and panel bars react to
     * this.
     */
    private int yazilanSatir = -1;
    private int yazilanHarf;

    /** Butonların belirmeye başladığı an (kayarak gelirler). */
    private long butonlarGeldi;

    /** Ekran bozulmasının bittiği an. */
    private long bozulmaBitis;
    /** Bir sonraki bozulma anı. */
    private long sonrakiBozulma;
    /** Bozulmada kayan çizginin konumu. */
    private int bozulmaY;

    /** Metin kaydırması, piksel cinsinden. */
    private double kaydirma;
    /**
     * Last pointer position seen by the draw method. The click handler tests these values instead
     * of the event's own coordinates.
     */
    private int sonFareX, sonFareY;

    /**
     * Layout in pixels, recomputed by yerlesim at init and on every frame: the outer box, the text
     * screen, and the top-left of the button column.
     */
    private int x0, y0, gen, yuk;
    private int ekX, ekY, ekGen, ekYuk;
    private int btX, btY;

    public RadyoEkrani(RadyoDurumPayload durum) {
        super(class_2561.method_43471("ekran.sinyal.baslik"));
        // A payload whose ac() value is 2 opens the face-to-face panel; any other value opens the
        // radio with its dial.
        yuzYuze = durum.ac() == 2;
        durumGeldi(durum);
        // Sinemada görüldüyse daktilo atlanır, satırlar hazır gelir
        if (GorselEfektler.sinemadaGorulduMu()) hepsiniGoster();
        // Tarama açık ve yayın varsa radyo doğrudan tarama kanalında açılır
        if (taramaAcik && TaramaGostergesi.aktif()) {
            // Channel 2 is set after durumGeldi, which would otherwise drop a channel that is not
            // open. The needle is preset at the scan position so it does not swing in, and the
            // broadcast text starts 400 ms later.
            kanal = 2;
            ibreKonum = 0.9;
            taramaBaslangic = System.currentTimeMillis() + 400L;
        }
        // These lines override the 300 ms delay set inside durumGeldi. Typing begins 350 ms after
        // opening, a 250 ms shake plays at once, and the first random glitch comes after 2.5
        // seconds instead of the usual 3.5 to 9.5.
        long simdi = System.currentTimeMillis();
        sonrakiBaslangic = simdi + 350;
        sonrakiBozulma = simdi + 2500;   // ilk bozulma kısa sürede gelsin
        bozulmaBitis = simdi + 250;      // ilk açılışta da bir silkiş olsun
    }

    public boolean yuzYuze() {
        return yuzYuze;
    }

    /**
     * Turkish texts are chosen when the language code read here starts with "tr". A null code
     * selects the other texts.
     */
    private static boolean turkce() {
        String dil = class_310.method_1551().method_1526().method_4669();
        return dil != null && dil.startsWith("tr");
    }

    /**
     * Falls back to "?" when the client has no player object, so placeholders and name prefixes
     * never receive null.
     */
    private static String oyuncuAdi() {
        class_310 c = class_310.method_1551();
        return c.field_1724 != null ? c.field_1724.method_5477().getString() : "?";
    }

    /**
     * Rebuilds the whole view from a state payload and may run again while the screen is open. The
     * reading position is kept and clamped, scrolling and answering are reset, and typing resumes
     * after a short pause. Flags arrive comma-separated and history records semicolon-separated.
     */
    void durumGeldi(RadyoDurumPayload durum) {
        boolean tr = turkce();
        Set<String> bayraklar = new HashSet<>(Arrays.asList(durum.bayraklar().split(",")));
        Map<String, String> degiskenler = degiskenler(durum.degiskenler());

        // Geçmiş: düğümlerin metinleri + o dalda verilen cevaplar
        satirlar.clear();
        // Each record has the form "nodeId|answerId". The -1 limit keeps a trailing empty answer
        // id, so "n1|" gives two parts and "n1" gives one; both mean no answer was recorded.
        for (String kayit : durum.gecmis().split(";")) {
            if (kayit.isEmpty()) continue;
            // id | cevap id (boş olabilir)
            String[] p = kayit.split("\\|", -1);
            Hikaye.Dugum d = Hikaye.dugum(p[0]);
            // A record naming an unknown node is skipped together with its answer.
            if (d == null) continue;
            satirlar.add(new Satir(sesTuru(d), d.denizMetni(tr, bayraklar)));
            // An answered record adds up to two more lines: the player's choice (or an empty
            // silent line) and, when the answer has a reply, that reply as a main-voice line. So a
            // record whose answer has a reply yields three lines.
            if (p.length > 1 && !p[1].isEmpty()) {
                Hikaye.Cevap c = d.cevap(p[1]);
                if (c != null) {
                    // Sessiz kalındıysa metinsiz bir SESSIZ satırı
                    if (c.sessiz())
                        satirlar.add(new Satir(SESSIZ, ""));
                    else
                        satirlar.add(new Satir(OYUNCU, c.metin().al(tr)));
                    if (c.yanit() != null)
                        satirlar.add(new Satir(DENIZ, c.yanit().al(tr)));
                }
            }
        }
        // Aktif düğümün satırı ve görünür cevapları
        aktif = durum.aktif();
        nether = durum.nether();
        bekleyen = Hikaye.dugum(durum.bekleyen());
        // The active node's text comes last, so on first open it is the only line typed. Its
        // visible answers become the buttons.
        Hikaye.Dugum d = Hikaye.dugum(aktif);
        if (d != null) {
            satirlar.add(new Satir(sesTuru(d), d.denizMetni(tr, bayraklar)));
            secenekler = d.cevaplar().stream()
                    .filter(c -> c.gorunur(bayraklar))
                    .toList();
        } else {
            secenekler = List.of();
        }

        // Yer tutucuları şimdiki değişkenlere göre çöz
        satirlar.replaceAll(s -> new Satir(s.tur(), yerTutucular(s.yazi(), degiskenler)));

        // The field is replaced only after every line has been resolved. Button texts and
        // broadcast digits read it later.
        this.degiskenler = degiskenler;
        // Yüz yüzeyken kadran yok
        kayitAcik = bayraklar.contains("kadran") && !yuzYuze;
        // The recording channel needs the kadran flag and the scan channel the not:m_gun4 flag.
        // kanallar builds the dial's channel list from these two values.
        taramaAcik = bayraklar.contains("not:m_gun4") && !yuzYuze;
        kadranAcik = kayitAcik || taramaAcik;
        // Açık olmayan bir kanalda kalındıysa ana kanala dön
        if ((kanal == 1 && !kayitAcik) || (kanal == 2 && !taramaAcik)) kanal = 0;
        // A missing kayit_dinleme value counts as 0, and so does a non-numeric one; in either case
        // the recording screen shows no text.
        try {
            kayitParca = Integer.parseInt(degiskenler.getOrDefault("kayit_dinleme", "0"));
        } catch (NumberFormatException e) {
            kayitParca = 0;
        }
        // İlk açılışta yalnız son satır yazılır
        if (gorulen < 0) gorulen = Math.max(0, satirlar.size() - 1);
        // gorulen is static, so a reopened screen continues where the last one stopped. On the
        // very first open it is set so only the newest line is typed: with 5 lines, gorulen
        // becomes 4. The clamp keeps it within a shorter new list: with 3 lines and gorulen 7 it
        // becomes 3, meaning all lines are shown.
        gorulen = Math.min(gorulen, satirlar.size());
        // A new state always re-enables answering. It also restarts the button slide-in on the
        // next frame the buttons are visible, and scrolls back to the newest text.
        cevapGonderildi = false;
        butonlarGeldi = 0;
        kaydirma = 0;
        // Yeni durum geldiğinde daktilo hemen değil, kısa bir aradan sonra
        // devam etsin
        sonrakiBaslangic = Math.max(sonrakiBaslangic,
                System.currentTimeMillis() + 300);
    }

    /**
     * Maps the node's voice name to a line type. A null or unrecognised voice becomes the main
     * voice DENIZ.
     */
    private static int sesTuru(Hikaye.Dugum d) {
        return switch (d.ses() == null ? "" : d.ses()) {
            case "yabanci" -> YABANCI;
            case "oyuncu" -> OYUNCU_SESI;
            case "kayit" -> KAYIT_SESI;
            default -> DENIZ;
        };
    }

    /** Oyuncunun adı ve durumdaki {@code ad=değer} çiftleri: yer tutucuların değerleri. */
    static Map<String, String> degiskenler(String ham) {
        // The player name is stored first, so a pair named oyuncu in the payload overrides it.
        // Each pair is split at its first '=' and any later '=' stays in the value. Pieces with no
        // '=' or an empty name are dropped, so an empty payload yields only the player name.
        // Example: "a=1;=x;b=c=d" gives a→1 and b→c=d.
        Map<String, String> degiskenler = new HashMap<>();
        degiskenler.put("oyuncu", oyuncuAdi());
        for (String kv : ham.split(";")) {
            int i = kv.indexOf('=');
            if (i > 0) degiskenler.put(kv.substring(0, i), kv.substring(i + 1));
        }
        return degiskenler;
    }

    /** Metindeki {ad} yer tutucularını değişkenlerle değiştirir. */
    static String yerTutucular(String yazi, Map<String, String> degiskenler) {
        // Every {name} occurrence is replaced by plain text substitution. Placeholders with no
        // matching value stay as written.
        for (Map.Entry<String, String> e : degiskenler.entrySet()) {
            yazi = yazi.replace("{" + e.getKey() + "}", e.getValue());
        }
        return yazi;
    }

    @Override
    protected void method_25426() {
        yerlesim();
    }

    /**
     * Both layouts stack the text screen, the buttons and the footer from fixed margins, taking
     * butonAlani from the current option count. Face-to-face example on a 480×270 area with 2
     * options: gen 420, yuk 180, x0 30, y0 82, and a screen height of 180 - 18 - 65 - 12 = 85.
     */
    private void yerlesim() {
        if (yuzYuze) {
            // Yüz yüze panel: ekranın altında, dünyanın önünde bir pano
            gen = Math.min(420, field_22789 - 16);
            // Panel height is the area height minus 60, kept between 130 and 180, and the panel
            // sits 8 pixels above the bottom edge.
            yuk = Math.max(130, Math.min(180, field_22790 - 60));
            x0 = (field_22789 - gen) / 2;
            y0 = field_22790 - yuk - 8;
            // Panelde ekran ince tutulur; geriye butonlara yer kalsın
            ekX = x0 + 10;
            ekY = y0 + 18;
            ekGen = gen - 20;
            btX = x0 + 10;
            ekYuk = yuk - 18 - butonAlani() - 12;
            btY = ekY + ekYuk + 5;
            return;
        }
        // Radio example on a 480×270 area with 2 options: gen 360, yuk 250, x0 60, y0 10. The
        // screen starts 42 pixels below the top (12 margin, 24 dial, 6 gap) and is 250 - 42 - 65 -
        // 22 = 121 tall, leaving 22 pixels for the footer.
        gen = Math.min(360, field_22789 - 16);
        yuk = Math.min(250, field_22790 - 16);
        x0 = (field_22789 - gen) / 2;
        y0 = (field_22790 - yuk) / 2;

        // Yerleşim sırası: kadran (üstte) → ekran → butonlar → alt yazı
        int ust = y0 + 12 + 24 + 6;           // kenar + 24 kadran + boşluk
        ekX = x0 + 12;
        ekY = ust;
        ekGen = gen - 24;
        btX = x0 + 12;
        ekYuk = yuk - (ekY - y0) - butonAlani() - 22;
        btY = ekY + ekYuk + 6;
    }

    /**
     * All lines count as shown once gorulen reaches the list size, so an empty list counts as
     * finished.
     */
    private boolean yaziBitti() {
        return gorulen >= satirlar.size();
    }

    /**
     * Buttons appear only after typing ends, when there are answers, and while no answer is
     * pending. Hit testing and selection use the same check.
     */
    private boolean butonlarAcik() {
        return yaziBitti() && !secenekler.isEmpty() && !cevapGonderildi;
    }

    /**
     * Advances typing by at most one line per call. Finishing a line moves sonrakiBaslangic into
     * the future, so the next loop pass returns at the pause check. While waiting,
     * sonrakiBaslangic is the end of the pause; once that time has passed, it serves as the line's
     * start time for counting letters.
     */
    private void daktiloIlerlet(long simdi) {
        yazilanSatir = -1;
        while (gorulen < satirlar.size()) {
            if (simdi < sonrakiBaslangic) return;        // nefes payı
            Satir s = satirlar.get(gorulen);
            // Oyuncu ve sessiz satırları harf harf yazılmaz; kısa bir
            // parazitle birden gelir
            if (s.tur() == OYUNCU || s.tur() == SESSIZ) {
                // Such a line costs a 650 ms pause, a 180 ms glitch and a static sound instead of
                // being typed.
                gorulen++;
                yazilanHarf = 0;
                sonrakiBaslangic = simdi + 650;
                bozulmaBitis = simdi + 180;
                ses(SinyalSesleri.PARAZIT, 0.9f + rastgele.nextFloat() * 0.2f, 0.25f);
                continue;
            }
            // Letters shown so far, at 32 per second: 500 ms after the line start this gives 500 *
            // 32 / 1000 = 16.
            int harf = (int) ((simdi - sonrakiBaslangic) * HARF_HIZI / 1000f);
            if (harf >= s.yazi().length()) {
                // Satır bitti: kısa bir nefesten sonra diğeri
                gorulen++;
                yazilanHarf = 0;
                sonrakiBaslangic = simdi + 400;
                continue;
            }
            // İki harfte bir ses, boşluklarda değil; yüz yüzeyde daha pes
            if (harf > yazilanHarf && harf % 2 == 0
                    && !Character.isWhitespace(s.yazi().charAt(harf))) {
                // A click sounds only when the letter count has moved forward since the previous
                // frame, so slow frames never repeat it. Pitch lies around 0.45–0.6 face-to-face
                // and 0.85–1.15 otherwise.
                if (yuzYuze)
                    ses(SinyalSesleri.HARF, 0.45f + rastgele.nextFloat() * 0.15f, 0.45f);
                else
                    ses(SinyalSesleri.HARF, 0.85f + rastgele.nextFloat() * 0.3f, 0.35f);
            }
            // Only a partly typed line reaches this point. ekran draws the lines before it in full
            // and this one cut off at yazilanHarf.
            yazilanSatir = gorulen;
            yazilanHarf = harf;
            return;
        }
    }

    /** Daktilo atlanır: her şey hemen görünür. */
    private void hepsiniGoster() {
        // Called by the constructor, the space key and a click on the screen. It skips any pending
        // pause and lets the buttons slide in.
        gorulen = satirlar.size();
        yazilanSatir = -1;
    }

    private static void ses(class_3414 ses, float perde, float seviye) {
        class_310.method_1551().method_1483().method_4873(
                class_1109.method_4757(ses, perde, seviye));
    }

    @Override
    public void method_25394(class_332 ctx, int fareX, int fareY, float delta) {
        super.method_25394(ctx, fareX, fareY, delta);
        sonFareX = fareX;
        sonFareY = fareY;
        // Layout runs every frame, so a change in area size or option count takes effect at once.
        // Typing then advances before anything is drawn, so this frame shows the current letter.
        yerlesim();
        long simdi = System.currentTimeMillis();
        daktiloIlerlet(simdi);

        // Rastgele aralıklarla kısa bir bozulma
        if (simdi > sonrakiBozulma) {
            // A glitch lasts 90 to 209 ms at a random height inside the screen, and the next one
            // comes 3.5 to 9.5 seconds later.
            bozulmaBitis = simdi + 90 + rastgele.nextInt(120);
            bozulmaY = rastgele.nextInt(Math.max(1, ekYuk));
            sonrakiBozulma = simdi + 3500 + rastgele.nextInt(6000);
        }
        boolean bozuk = simdi < bozulmaBitis;
        // Sinyal bozulması yüksekse tüm ekran sarsılır
        float sinyal = SinyalBozulma.deger();
        int tx = 0, ty = 0;
        // Shake happens only when signal disturbance is above 0.4. It is certain during a glitch
        // or above 0.75; otherwise the chance is 1 in max(2, 40 - 40s). Example s = 0.5: chance 1
        // in 20, g = 1 + round(0.5) = 2, so the frame shifts -2..2 pixels sideways and -1..1
        // vertically.
        if (sinyal > 0.4f && (bozuk || sinyal > 0.75f
                || rastgele.nextInt(Math.max(2, (int) (40 - sinyal * 40))) == 0)) {
            int g = 1 + Math.round((sinyal - 0.4f) * 5);
            tx = rastgele.nextInt(g * 2 + 1) - g;
            ty = rastgele.nextInt(g + 1) - g / 2;
        }
        // The translation pushed here moves everything ciz draws by the shake offset.
        ctx.method_51448().pushMatrix();
        ctx.method_51448().translate(tx, ty);
        try {
            ciz(ctx, fareX, fareY, simdi, bozuk);
        } finally {
            ctx.method_51448().popMatrix(); // hata olsa bile matris taşınmasın
        }
    }

    /**
     * Drawing order: face-to-face shows only the panel, the text, and either the buttons or the
     * waiting area. The radio draws the case and dial, then either a channel screen with its own
     * waiting area or the main text with buttons, and ends with the footer.
     */
    private void ciz(class_332 ctx, int fareX, int fareY, long simdi, boolean bozuk) {
        if (yuzYuze) {
            yuzYuzePanel(ctx, simdi);
            ekran(ctx, simdi, bozuk);
            if (butonlarAcik()) {
                // The first frame the buttons show fixes their slide-in start; durumGeldi resets
                // it to 0 for the next state.
                if (butonlarGeldi == 0) butonlarGeldi = simdi;
                butonlar(ctx, fareX, fareY, simdi);
            } else {
                bekleme(ctx, simdi);
            }
            return;
        }
        kasa(ctx);
        kadran(ctx, simdi, bozuk);

        if (kanal == 1) {
            kayitEkrani(ctx, simdi, bozuk);
            kayitBekleme(ctx, simdi);
            altYazi(ctx);
            return;
        }
        if (kanal == 2) {
            taramaEkrani(ctx, simdi, bozuk);
            taramaBekleme(ctx, simdi);
            altYazi(ctx);
            return;
        }

        ekran(ctx, simdi, bozuk);

        if (butonlarAcik()) {
            if (butonlarGeldi == 0) butonlarGeldi = simdi;
            butonlar(ctx, fareX, fareY, simdi);
        } else {
            bekleme(ctx, simdi);
        }
        altYazi(ctx);
    }

    @Override
    public void method_25420(class_332 ctx, int fareX, int fareY, float delta) {
        // Outside face-to-face mode the inherited background is kept.
        if (!yuzYuze) {
            super.method_25420(ctx, fareX, fareY, delta);
            return;
        }
        // Yüz yüzeyde dünya görünür kalır: yalnız üstte, altta ve kenarlarda gölge
        int w = field_22789, h = field_22790;
        // Face-to-face, the top third darkens from alpha 0x90 down to clear and the lower half
        // from clear to 0xB0. Twenty two-pixel strips on each side fade inward from alpha 112 at
        // the edge, dropping 6 per strip down to 0.
        ctx.method_25296(0, 0, w, h / 3, 0x90000000, 0x00000000);
        ctx.method_25296(0, h / 2, w, h, 0x00000000, 0xB0000000);
        for (int i = 0; i < 40; i += 2) {
            int a = Math.max(0, 112 - i * 3);
            ctx.method_25294(i, 0, i + 2, h, a << 24);
            ctx.method_25294(w - i - 2, 0, w - i, h, a << 24);
        }
    }

    // ---- Yüz yüze panel ----------------------------------------------------

    /**
     * Yüz yüze modda dünyanın önünde duran yarı saydam pano; kenar ışığı
     * nabız gibi yanar, konuşurken etiketin yanındaki çubuklar oynar.
     */
    private void yuzYuzePanel(class_332 ctx, long simdi) {
        int x1 = x0 + gen, y1 = y0 + yuk;
        // Dolgu — dünya görünsün diye yarı saydam
        ctx.method_25294(x0, y0, x1, y1, SCULK_CAM);
        // Kenar ışığı nabızlanır
        double nabiz = (Math.sin(simdi / 700.0) + 1) / 2.0;
        // The pulse follows sin(t / 700 ms), a cycle of about 4.4 seconds. It moves the edge alpha
        // between 0x70 and 0xD0 over the same RGB as SCULK_KENAR.
        int kenar = (int) (0x70 + nabiz * 0x60) << 24 | 0x1AA3AD;
        cerceve(ctx, x0, y0, gen, yuk, kenar);
        cerceve(ctx, x0 + 1, y0 + 1, gen - 2, yuk - 2, 0x300B3A40);
        // Köşe süsleri
        for (int i = 0; i < 6; i++) {
            // Six stepped dots form diagonal marks in the top-left and bottom-right corners.
            ctx.method_25294(x0 + 2 + i * 3, y0 + 2 + i, x0 + 4 + i * 3, y0 + 3 + i, 0x401AA3AD);
            ctx.method_25294(x1 - 4 - i * 3, y1 - 3 - i, x1 - 2 - i * 3, y1 - 2 - i, 0x401AA3AD);
        }
        // Etiket + canlılık göstergesi
        class_2561 ad = class_2561.method_43471("ekran.sinyal.yuz.ad");
        // The label's backing box is sized to the label's width, so longer translations still fit.
        ctx.method_25294(x0 + 8, y0 + 4, x0 + 14 + field_22793.method_27525(ad), y0 + 15, 0xD0041214);
        ctx.method_51439(field_22793, ad, x0 + 11, y0 + 6,
                yazilanSatir >= 0 ? FOSFOR : FOSFOR_SOLUK, false);
        // Etiketin yanında ses çubukları: konuşurken hareketli, susunca sabit
        int a = x0 + 18 + field_22793.method_27525(ad);
        // Twelve bars: while a line is typing, each gets a random height of 1 to 7 pixels per
        // frame; otherwise all stay 1 pixel tall.
        for (int i = 0; i < 12; i++) {
            int bh = yazilanSatir >= 0 ? 1 + rastgele.nextInt(7) : 1;
            ctx.method_25294(a + i * 3, y0 + 10 - bh / 2, a + i * 3 + 2, y0 + 10 + (bh + 1) / 2, 0xA01AA3AD);
        }
        // Sağ üstte ipucu
        yaziKucuk(ctx, class_2561.method_43471("ekran.sinyal.yuz.ipucu").getString(),
                x1 - 8, y0 + 6, 0xFF4F8F90, 0.75f, false, true);
    }

    // ---- Kasa ---------------------------------------------------------------

    private void kasa(class_332 ctx) {
        // Layers go from the outside in: drop shadow, wood body, grain, edge light, brass panel
        // frame, and corner screws.
        int x1 = x0 + gen, y1 = y0 + yuk;
        ctx.method_25294(x0 - 2, y0 - 2, x1 + 2, y1 + 2, 0x90000000);
        // Ahşap gövde ve dikey damarlar
        ctx.method_25294(x0, y0, x1, y1, AHSAP_KOYU);
        ctx.method_25294(x0 + 1, y0 + 1, x1 - 1, y1 - 1, AHSAP);
        // A grain line every 5 pixels. (x * 73) % 11 picks its shade, so the pattern stays fixed
        // for a given position: values 0–3 are dark, 4–6 light, 7–10 a fainter dark. A value of 3
        // adds an extra thin line beside it.
        for (int x = x0 + 3; x < x1 - 3; x += 5) {
            int h = (x * 73) % 11;
            int renk = h < 4 ? 0x22000000 : h < 7 ? 0x0CFFE0B0 : 0x18000000;
            ctx.method_25294(x, y0 + 2, x + 1, y1 - 2, renk);
            if (h == 3) ctx.method_25294(x + 2, y0 + 2, x + 3, y1 - 2, 0x10000000);
        }
        // Üst kenarda ışık, alt kenarda gölge
        ctx.method_25294(x0 + 1, y0 + 1, x1 - 1, y0 + 2, 0x30FFE0B0);
        ctx.method_25294(x0 + 1, y1 - 2, x1 - 1, y1 - 1, 0x50000000);

        // Panel: üstte açık (ışık geliyor), altta koyu
        cerceve3d(ctx, x0 + 6, y0 + 6, gen - 12, yuk - 12, PIRINC_ACIK, PIRINC_KOYU);
        cerceve(ctx, x0 + 7, y0 + 7, gen - 14, yuk - 14, 0x40B08A3E);

        // Vidalar
        vida(ctx, x0 + 2, y0 + 2);
        vida(ctx, x1 - 5, y0 + 2);
        vida(ctx, x0 + 2, y1 - 5);
        vida(ctx, x1 - 5, y1 - 5);
    }

    private void vida(class_332 ctx, int x, int y) {
        ctx.method_25294(x, y, x + 3, y + 3, PIRINC_KOYU);
        ctx.method_25294(x, y, x + 2, y + 2, PIRINC);
        ctx.method_25294(x + 1, y + 1, x + 2, y + 2, PIRINC_KOYU);
    }

    // ---- Kadran -------------------------------------------------------------

    private void kadran(class_332 ctx, long simdi, boolean bozuk) {
        // Dial strip 24 pixels tall across the panel's inner width. It holds a lamp glow, a
        // numbered scale, a needle and signal bars, animated by typing state, channel and
        // glitches.
        int x = x0 + 12, y = y0 + 12, w = gen - 24, h = 24;
        boolean konusuyor = yazilanSatir >= 0;
        // Camın arkası
        ctx.method_25294(x, y, x + w, y + h, 0xFF120B04);

        // Lamba: hedefe doğru yavaşça ısınır/söner
        float hedefLamba = konusuyor ? 1.0f : (kanal == 0 ? 0.35f : 0.55f);
        // Target brightness is 1 while speaking, 0.35 on the main channel and 0.55 on the others,
        // cut to 40% of that during a glitch.
        if (bozuk) hedefLamba *= 0.4f;
        // Each frame closes 3% of the remaining gap, so warming up takes many frames. Flicker and
        // glitch noise are added only to the drawn value.
        lamba += (hedefLamba - lamba) * 0.03f;
        float l = Math.max(0, Math.min(1, lamba
                + (float) Math.sin(simdi / 90.0) * 0.03f
                + (bozuk ? (rastgele.nextFloat() - 0.5f) * 0.3f : 0f)));
        // Lambaya göre ışığın rengi: sönükken koyu kırmızı, yanarken sıcak
        // beyazlaşır
        int lr = 0x70 + Math.round(0x8F * l);
        // Red rises linearly while green and blue rise with the square and cube of brightness, so
        // the colour turns toward white only near full. Example l = 0.5: red 0x70 + 72 = 0xB8,
        // green 0x18 + 40 = 0x40, blue 0x08 + 8 = 0x10.
        int lg = 0x18 + Math.round(0xA0 * l * l);
        int lb = 0x08 + Math.round(0x40 * l * l * l);
        int lrenk = (lr << 16) | (lg << 8) | lb;
        // Glow alpha runs from 0x12 to 0x52, and the gradient fades to a third of it toward the
        // bottom.
        int isik = 0x12 + Math.round(0x40 * l);
        ctx.method_25296(x + 1, y + 1, x + w - 1, y + h - 1,
                (isik << 24) | lrenk, ((isik / 3) << 24) | lrenk);
        // Ortada yumuşak bir ışık çekirdeği
        int lx = x + (w - 46) / 2, ly = y + h / 2;
        // Seven nested rectangles, each twice as wide as tall, grow more opaque toward the centre
        // with alpha (16 - r) * 2.2 * (0.4 + l), capped at 255. Their centre lies in the middle of
        // the width minus 46.
        for (int r = 14; r > 0; r -= 2) {
            int a = Math.round((14 - r + 2) * 2.2f * (0.4f + l));
            ctx.method_25294(lx - r * 2, ly - r / 2 - 1, lx + r * 2, ly + r / 2 + 1,
                    (Math.min(255, a) << 24) | lrenk);
        }
        ctx.method_25294(lx - 6, ly - 1, lx + 6, ly + 1, (80 + Math.round(0x90 * l) << 24) | 0xFFE0A0);

        // Camın çerçevesi
        cerceve3d(ctx, x - 1, y - 1, w + 2, h + 2, PIRINC_KOYU, PIRINC_ACIK);

        // Sağda sinyal çubukları için yer
        int cubukAlani = 34;
        // Ölçek: 4 pikselde bir çizgi, 40 pikselde bir etiketli uzun çizgi
        int olcekGen = w - cubukAlani - 12;
        // A tick every 4 pixels: every 20th pixel gets a 5-pixel tick, and every 40th an 8-pixel
        // tick labelled 3, 4, 5 and so on. On a 360-wide panel the scale is 336 - 34 - 12 = 290
        // pixels, labelled 3 to 10.
        for (int i = 0; i <= olcekGen; i += 4) {
            boolean uzun = i % 40 == 0;
            int th = uzun ? 8 : (i % 20 == 0 ? 5 : 3);
            ctx.method_25294(x + 6 + i, y + h - 3 - th, x + 7 + i, y + h - 3,
                    uzun ? KEHRIBAR : KEHRIBAR_SOLUK);
            if (uzun) yaziKucuk(ctx, String.valueOf(3 + i / 40),
                    x + 6 + i, y + 3, KEHRIBAR, 0.6f, true);
        }
        // İbre: kanala göre kayar, titrer
        double tit = Math.sin(simdi / 650.0) * 2.5
                + Math.sin(simdi / 170.0) * (konusuyor ? 1.2 : 0.4);
        // Jitter in pixels: a slow ±2.5 swing plus a faster one that is larger while speaking, and
        // up to 4 more during a glitch.
        if (bozuk) tit += rastgele.nextInt(9) - 4;
        double hedefIbre = kanal == 1 ? 0.22
                : kanal == 2 ? 0.90 : 0.63;
        // İbre yeni kanala savrulur, sonra oturur
        ibreKonum += (hedefIbre - ibreKonum) * 0.12;
        // Each frame the needle covers 12% of the remaining distance. While it is more than 0.01
        // away it gets extra jitter, which produces the swing-and-settle on a channel change.
        if (Math.abs(hedefIbre - ibreKonum) > 0.01) tit += rastgele.nextInt(5) - 2;
        // Example: position 0.63 on a 290-pixel scale puts the needle about 183 pixels right of
        // the scale start, plus jitter.
        int ibreX = x + 6 + (int) Math.round(olcekGen * ibreKonum + tit);
        // Kanal okları
        if (kadranAcik) {
            yaziKucuk(ctx, "\u25c4", x + 3, y + h - 9, KEHRIBAR_SOLUK, 0.7f, false);
            yaziKucuk(ctx, "\u25ba", x + olcekGen + 4, y + h - 9, KEHRIBAR_SOLUK, 0.7f, false);
        }
        ctx.method_25294(ibreX - 2, y + 2, ibreX + 3, y + h - 2, 0x284FF2D6);
        ctx.method_25294(ibreX, y + 1, ibreX + 1, y + h - 1, FOSFOR);

        // Sinyal çubukları: konuşurken dolu ve kıpır kıpır, sessizken
        // yavaşça değişir
        int cx = x + w - cubukAlani;
        ctx.method_25294(cx - 4, y + 3, cx - 3, y + h - 3, 0x40B08A3E);
        // While speaking, 4 or 5 of the 5 bars light, alternating every 120 ms; otherwise 1 to 3
        // light, stepping every 900 ms. Bar heights grow from 3 to 15 pixels.
        int yanan = konusuyor ? 4 + (int) ((simdi / 120) % 2)
                : 1 + (int) ((simdi / 900 + (bozuk ? 3 : 0)) % 3);
        for (int i = 0; i < 5; i++) {
            int bh = 3 + i * 3;
            int renk = i < yanan ? FOSFOR : FOSFOR_KOYU;
            ctx.method_25294(cx + 2 + i * 6, y + h - 4 - bh,
                    cx + 6 + i * 6, y + h - 4, renk);
        }
    }

    // ---- Ekran (metin + daktilo) -------------------------------------------

    private void ekran(class_332 ctx, long simdi, boolean bozuk) {
        // Draws the conversation. Lines are wrapped and measured, scrolled from the bottom and
        // drawn with a shadow; scan lines and glitch noise go on top, and a scrollbar appears when
        // the text is taller than the screen.
        int x = ekX, y = ekY, w = ekGen, h = ekYuk;
        // Yüz yüzeyde dolgu dünyayı göstersin diye yarı saydam
        if (yuzYuze) {
            ctx.method_25294(x, y, x + w, y + h, 0x60000000);
        } else {
            cerceve3d(ctx, x - 2, y - 2, w + 4, h + 4, PIRINC_KOYU, PIRINC_ACIK);
            ctx.method_25294(x - 1, y - 1, x + w + 1, y + h + 1, CAM_KENAR);
            ctx.method_25294(x, y, x + w, y + h, CAM);
        }
        // Cam üst/alt vinyet
        ctx.method_25296(x, y, x + w, y + 14, 0x182A8F80, 0x002A8F80);
        ctx.method_25296(x, y + h - 18, x + w, y + h, 0x00000000, 0x30000000);

        int pad = 7;
        int metinGen = w - pad * 2;

        // Satırları satır parçalarına böl, yüksekliği hesapla
        List<Object[]> cizilecek = new ArrayList<>(); // [satır, renk, girinti]
        // toplam collects the text height: 10 per wrapped row plus 5 per paragraph, the same
        // advance the drawing loop uses.
        int toplam = 0;
        // Lines up to and including the one being typed are drawn; when nothing is typing, all
        // shown lines (gorulen) are drawn.
        int son = Math.min(satirlar.size(),
                yazilanSatir >= 0 ? yazilanSatir + 1 : gorulen);
        for (int i = 0; i < son; i++) {
            Satir s = satirlar.get(i);
            String yazi = s.yazi();
            int renk = FOSFOR;
            int girinti = 0;

            class_2561 t;
            // The player's own answer is amber, prefixed with an arrow and indented 14 pixels. A
            // silent choice shows a translated italic grey text instead of its empty content.
            if (s.tur() == OYUNCU) {
                renk = KEHRIBAR;
                girinti = 14;
                t = class_2561.method_43470("\u203a " + yazi);
            } else if (s.tur() == SESSIZ) {
                // Sessiz kalındığını gösteren satır
                renk = GRI;
                girinti = 14;
                t = class_2561.method_43471("ekran.sinyal.sessiz_kaldin")
                        .method_27692(class_124.field_1056);
            } else {
                // Karşı tarafın satırı
                boolean yabanci = s.tur() == YABANCI;
                if (yabanci) renk = YABANCI_RENK;
                // Kayıttan gelen satır
                if (s.tur() == KAYIT_SESI) renk = 0xFFCFC8C0;
                // Oyuncunun sesiyle gelen satır, adıyla
                if (s.tur() == OYUNCU_SESI) {
                    renk = KEHRIBAR;
                    yazi = "[" + oyuncuAdi() + "] " + yazi;
                }
                // Yabancı satırlarda ara sıra bir harf parazite döner
                // (yazılmakta olan satırda değil)
                if (yabanci && i != yazilanSatir && rastgele.nextInt(14) == 0) {
                    // On roughly 1 frame in 14, one random character of a finished stranger line
                    // is drawn as a noise block. The stored line is unchanged, so the flicker
                    // lasts a single frame.
                    char[] k = yazi.toCharArray();
                    if (k.length > 0) k[rastgele.nextInt(k.length)] = '\u2592';
                    yazi = new String(k);
                }
                // A name prefix makes yazi longer than the stored text, and that difference is
                // added to the letter count. Example: with a 6-character prefix and 3 letters
                // typed, the first 9 characters show. The cursor blinks every 250 ms.
                if (i == yazilanSatir) {
                    // Daktilodaki satır: kesik metin + yanıp sönen imleç
                    // Ad öneki hazır gelir; yazılan harfler önekten sonra sayılır.
                    String kesik = yazi.substring(0, Math.min(yazilanHarf + yazi.length() - s.yazi().length(), yazi.length()));
                    // Bozuk anda rastgele iki harf parazite dönsün
                    if (bozuk && !kesik.isEmpty()) {
                        char[] k = kesik.toCharArray();
                        for (int j = 0; j < 2; j++)
                            k[rastgele.nextInt(k.length)] = '\u2592';
                        kesik = new String(k);
                    }
                    yazi = kesik + ((simdi / 250) % 2 == 0 ? "\u258c" : "");
                }
                t = class_2561.method_43470(yazi);
            }

            // Each line wraps to the text width minus its indent. A null entry after it marks the
            // 5-pixel paragraph gap.
            for (class_5481 satir : field_22793.method_1728(t, metinGen - girinti)) {
                cizilecek.add(new Object[]{satir, renk, girinti});
                toplam += 10;
            }
            toplam += 5; // paragraf boşluğu
            cizilecek.add(null);
        }
        // Henüz satır yoksa yanıp sönen bir sessizlik yazısı
        if (cizilecek.isEmpty()) {
            // Shown only while no line is visible yet; the text blinks between two shades every
            // 600 ms.
            class_2561 bos = class_2561.method_43471("ekran.sinyal.sessizlik");
            ctx.method_27534(field_22793, bos, x + w / 2, y + h / 2 - 4,
                    (simdi / 600) % 2 == 0 ? FOSFOR_SOLUK : FOSFOR_KOYU);
        }

        int gorunen = h - pad * 2;
        // kaydirma counts the pixels scrolled back from the newest text, so 0 keeps the bottom in
        // view. Example: 200 pixels of text on a 121-pixel screen give a visible height of 107 and
        // maks 93, so at 0 the first row starts 93 pixels above the top padding.
        int maks = Math.max(0, toplam - gorunen);
        // Clamped here on every frame because the wheel handler adds to it without limits.
        kaydirma = Math.max(0, Math.min(kaydirma, maks));
        int yy = y + pad - (int) (maks - kaydirma);

        ctx.method_44379(x + 1, y + 1, x + w - 1, y + h - 1);
        for (Object[] parca : cizilecek) {
            if (parca == null) {
                yy += 5;
                continue;
            }
            int renk = (int) parca[1];
            // Rows wholly outside the screen are skipped. The shadow is the same row in the text
            // colour at alpha 0x30, one pixel down and to the right.
            if (yy > y - 10 && yy < y + h) {
                // Önce hafif bir gölge, sonra metnin kendisi
                ctx.method_51430(field_22793, (class_5481) parca[0],
                        x + pad + (int) parca[2] + 1, yy + 1,
                        (renk & 0x00FFFFFF) | 0x30000000, false);
                ctx.method_51430(field_22793, (class_5481) parca[0],
                        x + pad + (int) parca[2], yy, renk, false);
            }
            yy += 10;
        }

        // Tarama çizgileri
        for (int sy = y; sy < y + h; sy += 2) {
            // Every second pixel row is darkened across the whole screen.
            ctx.method_25294(x, sy, x + w, sy + 1, 0x26000000);
        }

        // Bozulma anı: kayan yatay şerit + parazit çizgileri
        if (bozuk) {
            // The glitch band is centred on bozulmaY: 40 short dashes within ±6 pixels, dropping
            // any that fall outside the screen, plus a thin tinted stripe.
            int by = y + bozulmaY;
            for (int i = 0; i < 40; i++) {
                int px = x + rastgele.nextInt(w - 6);
                int py = by + rastgele.nextInt(12) - 6;
                if (py >= y && py < y + h)
                    ctx.method_25294(px, py, px + 2 + rastgele.nextInt(8), py + 1,
                            rastgele.nextBoolean() ? 0x504FF2D6 : 0x40FFFFFF);
            }
            ctx.method_25294(x, Math.max(y, by - 1), x + w, Math.min(y + h, by + 1), 0x184FF2D6);
        }
        ctx.method_44380();

        // Kaydırma çubuğu
        if (maks > 0) {
            // The thumb is at least 10 pixels tall and sized by visible over total height.
            // kaydirma 0 puts it at the bottom and kaydirma = maks at the top.
            int iz = h - 8;
            int tut = Math.max(10, iz * gorunen / Math.max(1, toplam));
            int ty = y + 4 + (int) ((iz - tut) * (1.0 - kaydirma / maks));
            ctx.method_25294(x + w - 3, y + 4, x + w - 2, y + 4 + iz, 0x302A8F80);
            ctx.method_25294(x + w - 3, ty, x + w - 2, ty + tut, FOSFOR_SOLUK);
        }
    }

    // ---- Butonlar -----------------------------------------------------------

    private int altindakiButon(double mx, double my) {
        // Returns the index of the button row under the point, or -1 when there is none or the
        // buttons are hidden. At most 4 rows are checked, each ekGen wide and 18 tall with a
        // 3-pixel gap.
        if (!butonlarAcik()) return -1;
        for (int i = 0; i < secenekler.size() && i < 4; i++) {
            int by = btY + i * (BUTON_YUK + BUTON_ARA);
            if (mx >= btX && mx < btX + ekGen && my >= by && my < by + BUTON_YUK) return i;
        }
        return -1;
    }

    private void butonlar(class_332 ctx, int fareX, int fareY, long simdi) {
        int ustteki = altindakiButon(fareX, fareY);
        boolean tr = turkce();
        for (int i = 0; i < secenekler.size() && i < 4; i++) {
            // Sıralı kayarak belirme: her buton biraz sonra gelir
            float g = Math.min(1f, Math.max(0f, (simdi - butonlarGeldi - i * 70) / 180f));
            // Button i starts sliding 70 ms after the previous one and takes 180 ms; a button that
            // has not started is not drawn. Example 100 ms after arrival: button 0 has g ≈ 0.56
            // and sits about 5 pixels left, button 1 has g ≈ 0.17 and sits about 17 left, and
            // button 2 is hidden.
            if (g <= 0) continue;
            Hikaye.Cevap c = secenekler.get(i);
            boolean ustunde = i == ustteki;
            int kay = Math.round((1 - g) * (1 - g) * -24) + (ustunde ? 2 : 0);
            int x = btX + kay;
            int y = btY + i * (BUTON_YUK + BUTON_ARA);
            int w = ekGen, h = BUTON_YUK;
            // The fade alpha is used only for the fill of unhovered spoken answers.
            int alfa = Math.round(g * 255);

            // The silent choice has its own look and no trust badge.
            if (c.sessiz()) {
                // Sessiz kalma seçeneği: kesik çerçeve, gri yazı
                ctx.method_25294(x, y, x + w, y + h, ustunde ? 0x70000000 : 0x40000000);
                int kenar = ustunde ? 0xFFA8B4B2 : GRI;
                kesikCerceve(ctx, x, y, w, h, kenar);
                soket(ctx, x + 2, y + 2, String.valueOf(i + 1), kenar, false);
                class_2561 t = class_2561.method_43471("ekran.sinyal.sessiz_kal")
                        .method_27692(class_124.field_1056);
                ctx.method_51439(field_22793, t, x + 22, y + 5,
                        ustunde ? 0xFFC8D2D0 : 0xFF8A9694, false);
            } else {
                if (ustunde) {
                    cerceve(ctx, x - 1, y - 1, w + 2, h + 2, 0x604FF2D6);
                    ctx.method_25294(x, y, x + w, y + h, 0xF00A1F1C);
                    ctx.method_25296(x + 1, y + 1, x + w - 1, y + h / 2,
                            0x184FF2D6, 0x004FF2D6);
                    cerceve(ctx, x, y, w, h, FOSFOR);
                } else if (yuzYuze) {
                    // Yüz yüze: koyu, yarı saydam dolgu
                    ctx.method_25294(x, y, x + w, y + h, (Math.min(alfa, 0xD0) << 24) | 0x041214);
                    cerceve(ctx, x, y, w, h, SCULK_KOYU);
                } else {
                    // Radyoda: pirinç çerçeveli koyu düğme
                    ctx.method_25294(x, y, x + w, y + h, (Math.min(alfa, 0xF0) << 24) | 0x1A120A);
                    ctx.method_25294(x + 1, y + 1, x + w - 1, y + 2, 0x18FFE0B0);
                    cerceve3d(ctx, x, y, w, h, PIRINC, PIRINC_KOYU);
                }
                // Soket: tuş numarası
                soket(ctx, x + 2, y + 2, String.valueOf(i + 1),
                        ustunde ? FOSFOR : (yuzYuze ? SCULK_KENAR : KEHRIBAR),
                        true);
                // Güven etkisi rozeti (+ yeşil, − kırmızı)
                int etiketG = 0;
                // A badge appears only for a nonzero trust change. It is right-aligned 20 pixels
                // before the button end, leaving room for the hover arrow, and its width also
                // shortens the space for the answer text.
                if (c.guven() != 0) {
                    class_2561 guven = class_2561.method_43469("ekran.sinyal.guven",
                            (c.guven() > 0 ? "+" : "") + c.guven());
                    etiketG = field_22793.method_27525(guven) + 6;
                    int gx = x + w - 20 - etiketG;
                    ctx.method_25294(gx - 2, y + 3, gx + etiketG - 4, y + h - 3,
                            c.guven() > 0 ? 0x5020A040 : 0x50A02020);
                    ctx.method_51439(field_22793, guven, gx + 1, y + 5,
                            c.guven() > 0 ? 0xFF7CF29A : 0xFFF27C7C, false);
                }
                // Answer texts get their placeholders filled from the current values, then are
                // trimmed to the button width minus 40 and minus the badge width.
                String yazi = yerTutucular(c.metin().al(tr), degiskenler);
                // Uzun yazı butona sığacak kadar kısaltılır
                yazi = field_22793.method_27523(yazi, w - 40 - etiketG);
                ctx.method_51439(field_22793, class_2561.method_43470(yazi), x + 22, y + 5,
                        ustunde ? FOSFOR : KREM, false);
                // While hovered, three bars light in turn, one more every 150 ms, and then the
                // cycle restarts.
                if (ustunde) {
                    // Üstündeyken akan ok
                    int ok = (int) ((simdi / 150) % 3);
                    for (int j = 0; j < 3; j++)
                        ctx.method_25294(x + w - 16 + j * 4, y + 6, x + w - 14 + j * 4, y + h - 6,
                                j <= ok ? FOSFOR : FOSFOR_KOYU);
                }
            }
        }
    }

    /**
     * A 14-pixel square with the digit centred. The outline uses the given colour's RGB at alpha
     * 0xA0, and dolu picks an opaque or a translucent fill.
     */
    private void soket(class_332 ctx, int x, int y, String no, int renk, boolean dolu) {
        int s = 14;
        ctx.method_25294(x, y, x + s, y + s, dolu ? 0xFF0B0805 : 0x60000000);
        cerceve(ctx, x, y, s, s, renk & 0x00FFFFFF | 0xA0000000);
        ctx.method_51439(field_22793, class_2561.method_43470(no),
                x + s / 2 - field_22793.method_1727(no) / 2, y + 3, renk, false);
    }

    // ---- Bekleme durumları -------------------------------------------------

    private void bekleme(class_332 ctx, long simdi) {
        // The status is centred 16 pixels below the top of the button area. The checks below run
        // in priority order: Nether, story end, still typing, answer sent, waiting.
        int cy = btY + 16;
        int cx = btX + ekGen / 2;
        class_2561 yazi;
        int renk;

        if (nether) {
            yazi = class_2561.method_43471("ekran.sinyal.nether");
            renk = 0xFFB0504A;
        } else if (HikayeSonu.son(aktif)) {
            yazi = class_2561.method_43471("ekran.sinyal.devami_yakinda");
            renk = GRI;
        } else if (!yaziBitti()) {
            yazi = class_2561.method_43471("ekran.sinyal.dinleniyor");
            renk = FOSFOR_SOLUK;
        } else if (cevapGonderildi) {
            yazi = class_2561.method_43471("ekran.sinyal.gonderiliyor");
            renk = KEHRIBAR_SOLUK;
        } else {
            yazi = class_2561.method_43471("ekran.sinyal.bekleniyor");
            // Yavaş nabız
            double nabiz = (Math.sin(simdi / 450.0) + 1) / 2.0;
            // The waiting text switches shade whenever sin(t / 450 ms) crosses zero, about every
            // 1.4 seconds.
            renk = nabiz > 0.5 ? FOSFOR_SOLUK : FOSFOR_KOYU;
        }
        ctx.method_27534(field_22793, yazi, cx, cy, renk);

        // Ne yapınca devam eder: Nether'da sabit ipucu, yoksa bekleyen
        // düğümün koşulundan
        class_2561 ipucu = nether
                ? class_2561.method_43470("\u00bb ").method_10852(class_2561.method_43471("ekran.sinyal.ipucu.nether"))
                .method_27692(class_124.field_1056)
                : (yaziBitti() && !cevapGonderildi ? ipucu() : null);
        // Hint rows start 22 pixels below the status and wrap to the button width minus 20, each
        // row centred.
        if (ipucu != null) {
            int iy = cy + 22;
            for (class_5481 satir : field_22793.method_1728(ipucu, ekGen - 20)) {
                int sw = field_22793.method_30880(satir);
                ctx.method_51430(field_22793, satir, cx - sw / 2, iy, 0xFFB08A5A, false);
                iy += 10;
            }
        }

        // İstek varsa butonların yerinin üstünde gösterilir
        String istek = degiskenler.get("istek");
        // An istek value picks a translation key by being appended to it. The request sits at the
        // top of the button area, which is empty whenever this method runs.
        if (istek != null && !nether) {
            class_2561 t = class_2561.method_43470("\u266a ")
                    .method_10852(class_2561.method_43471("ekran.sinyal.istek." + istek))
                    .method_27692(class_124.field_1056);
            int iy = btY + 2;
            for (class_5481 satir : field_22793.method_1728(t, ekGen - 20)) {
                ctx.method_51430(field_22793, satir, cx - field_22793.method_30880(satir) / 2, iy,
                        FOSFOR_SOLUK, false);
                iy += 10;
            }
        }

        // Küçük parazit noktaları — ekran diri kalsın
        for (int i = 0; i < 26; i++) {
            // 26 noise dots in a 120×5 band under the status, placed at random again on every
            // frame.
            int px = cx - 60 + rastgele.nextInt(120);
            int py = cy + 13 + rastgele.nextInt(5);
            ctx.method_25294(px, py, px + 1, py + 1,
                    rastgele.nextBoolean() ? 0x602A8F80 : 0x30FFFFFF);
        }
    }

    /**
     * Oyuncuya "ne yapınca devam eder" ipucunu üretir: düğümün kendi
     * ipucu, yoksa bekleyen koşulun tipine göre çeviri anahtarı.
     */
    private class_2561 ipucu() {
        // Checks run in order. No pending node gives no hint. Face-to-face, a node without its own
        // hint gets the plain wait text. A node's own hint comes before anything else, and
        // otherwise the condition type picks the key, with any unlisted type falling back to the
        // hemen key.
        if (bekleyen == null) return null;
        // Yüz yüzede kendi ipucu olmayan düğüm için yalnız "bekle"
        if (yuzYuze && bekleyen.ipucu() == null)
            return class_2561.method_43470("\u00bb ").method_10852(class_2561.method_43471("ekran.sinyal.yuz.bekle"))
                    .method_27692(class_124.field_1056);
        if (bekleyen.ipucu() != null)
            return class_2561.method_43470("\u00bb " + bekleyen.ipucu().al(turkce()))
                    .method_27692(class_124.field_1056);
        String anahtar = switch (bekleyen.kosul().tip()) {
            case "gece" -> "ekran.sinyal.ipucu.gece";
            case "sabah" -> "ekran.sinyal.ipucu.sabah";
            case "kaz" -> "ekran.sinyal.ipucu.kaz";
            case "not" -> "ekran.sinyal.ipucu.not";
            case "nota" -> "ekran.sinyal.ipucu.nota";
            case "portal" -> "ekran.sinyal.ipucu.portal";
            case "nether_donus" -> "ekran.sinyal.ipucu.nether_donus";
            case "kayit" -> "ekran.sinyal.ipucu.kayit";
            default -> "ekran.sinyal.ipucu.hemen";
        };
        return class_2561.method_43470("\u00bb ").method_10852(class_2561.method_43471(anahtar))
                .method_27692(class_124.field_1056);
    }

    // ---- Kayıt ------------------------------------------------------------

    private void kayitEkrani(class_332 ctx, long simdi, boolean bozuk) {
        int x = ekX, y = ekY, w = ekGen, h = ekYuk;
        cerceve3d(ctx, x - 2, y - 2, w + 4, h + 4, PIRINC_KOYU, PIRINC_ACIK);
        ctx.method_25294(x - 1, y - 1, x + w + 1, y + h + 1, 0xFF1A1414);
        ctx.method_25294(x, y, x + w, y + h, 0xFF080606);

        // Kayıt göstergesi
        boolean yanik = (simdi / 600) % 2 == 0;
        ctx.method_25294(x + 7, y + 7, x + 11, y + 11, yanik ? 0xFFE03030 : 0xFF501010);
        ctx.method_51439(field_22793, class_2561.method_43471("ekran.sinyal.kayit"), x + 15, y + 6,
                0xFFB04040, false);
        // Bant sayacı
        ctx.method_51439(field_22793, class_2561.method_43470("2.91"),
                x + w - 6 - field_22793.method_1727("2.91"), y + 6, KEHRIBAR_SOLUK, false);

        // Dinlenen kayıt parçası harf harf, parazitli
        List<Hikaye.Metin> parcalar = Hikaye.kayit();
        // Nothing is typed when there are no pieces or the index is 0. An index beyond the list
        // shows the last piece.
        if (!parcalar.isEmpty() && kayitParca > 0) {
            String metin = parcalar.get(Math.min(kayitParca, parcalar.size()) - 1).al(turkce());
            // Typing runs at 20 letters per second. Once the count passes the text length by 60 (a
            // 3-second hold), the text restarts with a static sound. Example: a 100-letter piece
            // restarts after a count of 160, which is 8 seconds.
            int harf = (int) Math.max(0, (simdi - kayitBaslangic) * 20 / 1000);
            if (harf > metin.length() + 60) {
                // Sona gelince baştan
                kayitBaslangic = simdi;
                harf = 0;
                ses(SinyalSesleri.PARAZIT, 0.7f, 0.3f);
            }
            String gorunen = metin.substring(0, Math.min(harf, metin.length()));
            char[] k = gorunen.toCharArray();
            // Each visible non-space letter has a 1 in 40 chance per frame of showing as noise, or
            // 1 in 6 during a glitch.
            for (int i = 0; i < k.length; i++) {
                if (k[i] != ' ' && rastgele.nextInt(bozuk ? 6 : 40) == 0) k[i] = '\u2592';
            }
            int yy = y + 22;
            for (class_5481 satir : field_22793.method_1728(
                    class_2561.method_43470(new String(k)).method_27692(class_124.field_1056), w - 14)) {
                ctx.method_51430(field_22793, satir, x + 7, yy, 0xFFCFC8C0, false);
                yy += 10;
            }
        }

        // Scan lines and 30 random specks cover the whole recording screen.
        for (int sy = y; sy < y + h; sy += 2) ctx.method_25294(x, sy, x + w, sy + 1, 0x30000000);
        for (int i = 0; i < 30; i++) {
            int px = x + rastgele.nextInt(w - 2), py = y + rastgele.nextInt(h - 2);
            ctx.method_25294(px, py, px + 1, py + 1, 0x40FFFFFF);
        }
    }

    private void kayitBekleme(class_332 ctx, long simdi) {
        int cx = btX + ekGen / 2;
        int cy = btY + 16;
        ctx.method_27534(field_22793, class_2561.method_43471("ekran.sinyal.kayit_dongu"),
                cx, cy, (simdi / 700) % 2 == 0 ? 0xFFB04040 : 0xFF702020);
        class_2561 ipucu = class_2561.method_43470("\u00bb ")
                .method_10852(class_2561.method_43471("ekran.sinyal.ipucu.kanal_don"))
                .method_27692(class_124.field_1056);
        int iy = cy + 22;
        for (class_5481 satir : field_22793.method_1728(ipucu, ekGen - 20)) {
            ctx.method_51430(field_22793, satir, cx - field_22793.method_30880(satir) / 2, iy, 0xFFB08A5A, false);
            iy += 10;
        }
    }

    // ---- Kanallar -----------------------------------------------------------

    private List<Integer> kanallar() {
        // Channels are listed left to right as on the dial: recording (needle 0.22), main (0.63),
        // scan (0.90). The main channel is always present.
        List<Integer> l = new ArrayList<>();
        if (kayitAcik) l.add(1);
        l.add(0);
        if (taramaAcik) l.add(2);
        return l;
    }

    /**
     * Steps one place along kanallar without wrapping around. At either end, or when there is no
     * dial, nothing happens and no sound or packet is sent. Example: with only scan open the list
     * is [0, 2]; from 0, a step of -1 clamps to index 0 and returns.
     */
    private void kanalDegistir(int yon) {
        if (!kadranAcik) return;
        List<Integer> l = kanallar();
        int i = Math.max(0, Math.min(l.size() - 1, l.indexOf(kanal) + yon));
        if (l.get(i) == kanal) return; // sınırda
        kanal = l.get(i);
        // A switch triggers a 300 ms glitch. The target channel's text starts 400 ms later, so it
        // begins once the shake has ended.
        bozulmaBitis = System.currentTimeMillis() + 300; // geçişte sarsıntı
        ses(SinyalSesleri.PARAZIT, 0.6f + rastgele.nextFloat() * 0.3f, 0.6f);
        if (kanal == 1) kayitBaslangic = System.currentTimeMillis() + 400;
        if (kanal == 2) taramaBaslangic = System.currentTimeMillis() + 400;
        // The server receives the new channel number in a FrekansPayload.
        ClientPlayNetworking.send(new FrekansPayload(kanal)); // sunucuya bildir
    }

    // ---- Tarama yayını ------------------------------------------------------

    /**
     * Tarama kanalı: yayın harf harf yazılır ve netlik düştükçe daha çok
     * parazitle bozulur; sağ üstte netlik çubukları.
     */
    private void taramaEkrani(class_332 ctx, long simdi, boolean bozuk) {
        int x = ekX, y = ekY, w = ekGen, h = ekYuk;
        cerceve3d(ctx, x - 2, y - 2, w + 4, h + 4, PIRINC_KOYU, PIRINC_ACIK);
        ctx.method_25294(x - 1, y - 1, x + w + 1, y + h + 1, 0xFF0E1A14);
        ctx.method_25294(x, y, x + w, y + h, 0xFF050A07);

        class_310 c = class_310.method_1551();
        // Without an active broadcast or a player object, a blinking placeholder replaces the bars
        // and the text.
        boolean tarama = TaramaGostergesi.aktif() && c.field_1724 != null;

        ctx.method_51439(field_22793, class_2561.method_43471("ekran.sinyal.tarama"), x + 7, y + 6,
                0xFF6FD08C, false);
        if (tarama) {
            // Netlik çubukları
            float netlik = TaramaGostergesi.netlik(c.field_1724);
            // Clarity lights round(netlik × 5) of the five bars; netlik 0.6 lights 3.
            int yanan = Math.round(netlik * 5);
            for (int i = 0; i < 5; i++) {
                int bh = 2 + i * 2;
                ctx.method_25294(x + w - 40 + i * 6, y + 14 - bh, x + w - 36 + i * 6, y + 14,
                        i < yanan ? 0xFF6FD08C : 0xFF1C3524);
            }
            // Yayın metni — harf harf, parazitli
            Hikaye.Metin m = Hikaye.yayin(TaramaGostergesi.yayin());
            // A broadcast id with no text gives an empty string, so nothing is typed.
            String metin = m == null ? "" : yayinMetni(m.al(turkce()));
            // Typing runs at 18 letters per second and restarts once the count passes the text
            // length by 50.
            int harf = (int) Math.max(0, (simdi - taramaBaslangic) * 18 / 1000);
            if (harf > metin.length() + 50) { taramaBaslangic = simdi; harf = 0; }
            char[] k = metin.substring(0, Math.min(harf, metin.length())).toCharArray();
            // Parazit sıklığı netlik düştükçe artar
            float bozma = (1 - netlik) * 0.85f + (bozuk ? 0.2f : 0f);
            // The noise chance per letter per frame is (1 - netlik) × 0.85, plus 0.2 during a
            // glitch; netlik 0.6 gives 0.34. A hit becomes a block one time in three and a middle
            // dot otherwise.
            for (int i = 0; i < k.length; i++) {
                if (k[i] != ' ' && rastgele.nextFloat() < bozma)
                    k[i] = rastgele.nextInt(3) == 0 ? '\u2592' : '\u00b7';
            }
            int yy = y + 22;
            for (class_5481 satir : field_22793.method_1728(
                    class_2561.method_43470(new String(k)).method_27692(class_124.field_1056), w - 14)) {
                // Rows stop once they would pass the bottom edge, so a long broadcast is cut off
                // rather than scrolled.
                if (yy > y + h - 10) break;
                ctx.method_51430(field_22793, satir, x + 7, yy, 0xFFA8E0B8, false);
                yy += 10;
            }
        } else {
            // Yayın yok: yanıp sönen bir yazı
            ctx.method_27534(field_22793, class_2561.method_43471("ekran.sinyal.tarama_bos"),
                    x + w / 2, y + h / 2 - 4, (simdi / 600) % 2 == 0 ? 0xFF3A6A48 : 0xFF1C3524);
        }
        for (int sy = y; sy < y + h; sy += 2) ctx.method_25294(x, sy, x + w, sy + 1, 0x30000000);
        for (int i = 0; i < 40; i++) {
            int px = x + rastgele.nextInt(w - 2), py = y + rastgele.nextInt(h - 2);
            ctx.method_25294(px, py, px + 1, py + 1, 0x406FD08C);
        }
    }

    /** {koy_x_rakam} ve {koy_z_rakam} yerine koordinat rakamları tek tek
     *  yazılır; değer yoksa parazit. Sonra diğer yer tutucular çözülür. */
    private String yayinMetni(String metin) {
        // Example: a koy_x value of "-12" becomes "minus ... 1 ... 2" with English texts, or
        // "eksi" in place of minus with Turkish ones. A missing or empty value becomes three noise
        // blocks.
        for (String ad : new String[]{"koy_x", "koy_z"}) {
            String deger = degiskenler.get(ad);
            StringBuilder sb = new StringBuilder();
            if (deger != null) for (char ch : deger.toCharArray()) {
                if (sb.length() > 0) sb.append(" ... ");
                sb.append(ch == '-' ? (turkce() ? "eksi" : "minus") : String.valueOf(ch));
            }
            metin = metin.replace("{" + ad + "_rakam}",
                    sb.length() > 0 ? sb.toString() : "\u2592 \u2592 \u2592");
        }
        // The remaining {name} placeholders are then filled from the same values.
        return yerTutucular(metin, degiskenler);
    }

    private void taramaBekleme(class_332 ctx, long simdi) {
        int cx = btX + ekGen / 2;
        int cy = btY + 16;
        class_310 c = class_310.method_1551();
        class_2561 durum;
        if (TaramaGostergesi.aktif() && c.field_1724 != null) {
            // The arrow shows the sign of yonFarki: a dot when its absolute value is below 15, a
            // right arrow when it is positive, a left arrow when it is negative.
            float yon = TaramaGostergesi.yonFarki(c.field_1724);
            String ok = Math.abs(yon) < 15 ? "\u25cf"
                    : yon > 0 ? "\u25ba" : "\u25c4";
            durum = class_2561.method_43469("ekran.sinyal.tarama_yon", ok);
        } else {
            durum = class_2561.method_43471("ekran.sinyal.tarama_dinle");
        }
        ctx.method_27534(field_22793, durum, cx, cy,
                (simdi / 700) % 2 == 0 ? 0xFF6FD08C : 0xFF3A6A48);
        class_2561 ipucu = class_2561.method_43470("\u00bb ")
                .method_10852(class_2561.method_43471("ekran.sinyal.ipucu.tarama"))
                .method_27692(class_124.field_1056);
        int iy = cy + 22;
        for (class_5481 satir : field_22793.method_1728(ipucu, ekGen - 20)) {
            ctx.method_51430(field_22793, satir, cx - field_22793.method_30880(satir) / 2, iy, 0xFFB08A5A, false);
            iy += 10;
        }
    }

    /**
     * The footer plate is sized to the hint at 0.75 scale plus 14 pixels and centred on the panel,
     * 15 pixels above its bottom. A separate hint key is used when the dial is open.
     */
    private void altYazi(class_332 ctx) {
        String ipucu = class_2561.method_43471(kadranAcik
                ? "ekran.sinyal.ipucu_kadran" : "ekran.sinyal.ipucu").getString();
        int w = (int) (field_22793.method_1727(ipucu) * 0.75f) + 14;
        int x = x0 + gen / 2 - w / 2;
        int y = y0 + yuk - 15;
        ctx.method_25294(x, y, x + w, y + 10, 0xFF241608);
        cerceve3d(ctx, x, y, w, 10, PIRINC, PIRINC_KOYU);
        yaziKucuk(ctx, ipucu, x0 + gen / 2, y + 2, 0xFFC9A55A, 0.75f, true);
    }

    /**
     * x is the right edge here: the text width scaled by olcek is subtracted, and the left-aligned
     * overload draws from that point.
     */
    private void yaziKucuk(class_332 ctx, String yazi, int x, int y, int renk,
                           float olcek, boolean ortala, boolean saga) {
        int gw = Math.round(field_22793.method_1727(yazi) * olcek);
        yaziKucuk(ctx, yazi, x - gw, y, renk, olcek, false);
    }

    private void yaziKucuk(class_332 ctx, String yazi, int x, int y, int renk,
                           float olcek, boolean ortala) {
        // The translation comes before the scaling, so x and y stay in screen pixels while the
        // text is drawn olcek times as large. The centring offset is in unscaled pixels and
        // shrinks with the scaling. The transform is restored afterwards.
        ctx.method_51448().pushMatrix();
        ctx.method_51448().translate(x, y);
        ctx.method_51448().scale(olcek, olcek);
        int dx = ortala ? -field_22793.method_1727(yazi) / 2 : 0;
        ctx.method_51439(field_22793, class_2561.method_43470(yazi), dx, 0, renk, false);
        ctx.method_51448().popMatrix();
    }

    /**
     * One-pixel outline drawn inside the rectangle's bounds.
     */
    private static void cerceve(class_332 ctx, int x, int y, int w, int h, int renk) {
        ctx.method_25294(x, y, x + w, y + 1, renk);
        ctx.method_25294(x, y + h - 1, x + w, y + h, renk);
        ctx.method_25294(x, y, x + 1, y + h, renk);
        ctx.method_25294(x + w - 1, y, x + w, y + h, renk);
    }

    /**
     * Top and left use the light colour, bottom and right the dark one. Passing the dark colour
     * first, as for the screens and the dial glass, gives a recessed look.
     */
    private static void cerceve3d(class_332 ctx, int x, int y, int w, int h, int acik, int koyu) {
        ctx.method_25294(x, y, x + w, y + 1, acik);
        ctx.method_25294(x, y, x + 1, y + h, acik);
        ctx.method_25294(x, y + h - 1, x + w, y + h, koyu);
        ctx.method_25294(x + w - 1, y, x + w, y + h, koyu);
    }

    /**
     * Two-pixel dashes every four pixels along each edge, with the last dash cut off at the
     * rectangle's end.
     */
    private static void kesikCerceve(class_332 ctx, int x, int y, int w, int h, int renk) {
        for (int i = 0; i < w; i += 4) {
            ctx.method_25294(x + i, y, x + Math.min(i + 2, w), y + 1, renk);
            ctx.method_25294(x + i, y + h - 1, x + Math.min(i + 2, w), y + h, renk);
        }
        for (int i = 0; i < h; i += 4) {
            ctx.method_25294(x, y + i, x + 1, y + Math.min(i + 2, h), renk);
            ctx.method_25294(x + w - 1, y + i, x + w, y + Math.min(i + 2, h), renk);
        }
    }

    /**
     * Ignored unless the buttons are shown and the index names an option. After a send,
     * cevapGonderildi hides the buttons until durumGeldi handles the next state. The active node
     * id is sent together with the answer id.
     */
    private void sec(int i) {
        if (!butonlarAcik() || i < 0 || i >= secenekler.size()) return;
        Hikaye.Cevap c = secenekler.get(i);
        cevapGonderildi = true;
        ses(SinyalSesleri.TAMIR, 1.1f, 0.6f);
        ClientPlayNetworking.send(new CevapPayload(aktif, c.id()));
    }

    @Override
    public boolean method_25402(class_11909 tik, boolean cift) {
        // The inherited handler gets the click first. Only button 0 of the event is handled here,
        // and positions come from the last drawn frame.
        if (super.method_25402(tik, cift)) return true;
        if (tik.method_74245() != 0) return false;
        double mx = sonFareX, my = sonFareY;

        // Kadrana tıklama: sol yarı bir kanal geri, sağ yarı ileri
        if (kadranAcik) {
            // The dial area is the 24-pixel strip under the top margin, and the click's side is
            // judged against the panel centre. Face-to-face, kadranAcik is false, so this branch
            // never applies.
            if (mx >= x0 + 12 && mx < x0 + gen - 12 && my >= y0 + 12 && my < y0 + 12 + 24) {
                boolean sol = mx < x0 + gen / 2.0;
                kanalDegistir(sol ? -1 : 1);
                return true;
            }
        }
        // Off the main channel, the remaining click actions are disabled.
        if (kanal != 0) return false;

        int i = altindakiButon(mx, my);
        if (i >= 0) {
            sec(i);
            return true;
        }
        // Ekrana tıklayınca daktilo atlanır
        if (!yaziBitti() && mx >= ekX && mx < ekX + ekGen && my >= ekY && my < ekY + ekYuk) {
            hepsiniGoster();
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25401(double mx, double my, double yatay, double dikey) {
        // Scrolling is accepted on every channel at 12 pixels per wheel step; ekran clamps the
        // result on its next frame.
        kaydirma += dikey * 12;
        return true;
    }

    @Override
    public boolean method_25404(class_11908 girdi) {
        int tus = girdi.method_74228();
        // Ok tuşları kanal değiştirir
        if (tus == GLFW.GLFW_KEY_RIGHT || tus == GLFW.GLFW_KEY_LEFT) {
            // Arrow keys work on every channel and are always consumed, even when there is no
            // dial.
            kanalDegistir(tus == GLFW.GLFW_KEY_RIGHT ? 1 : -1);
            return true;
        }
        // Boşluk daktiloyu atlar, 1-4 (ve tuş takımı 1-4) seçer; yalnız
        // ana kanalda
        if (kanal != 0) return super.method_25404(girdi);
        if (tus == GLFW.GLFW_KEY_SPACE) { hepsiniGoster(); return true; }
        // Keys 1 to 4, and keypad 1 to 4, map to option indexes 0 to 3. sec ignores an index that
        // has no option.
        if (tus >= GLFW.GLFW_KEY_1 && tus <= GLFW.GLFW_KEY_4) { sec(tus - GLFW.GLFW_KEY_1); return true; }
        if (tus >= GLFW.GLFW_KEY_KP_1 && tus <= GLFW.GLFW_KEY_KP_4) { sec(tus - GLFW.GLFW_KEY_KP_1); return true; }
        return super.method_25404(girdi);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    private static final class HikayeSonu {
        /**
         * The active id "#son" marks the end of the story, for which bekleme shows the
         * devami_yakinda status.
         */
        static boolean son(String aktif) {
            return "#son".equals(aktif);
        }
    }
}

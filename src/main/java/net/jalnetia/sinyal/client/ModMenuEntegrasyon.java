/*
 * Registers with Mod Menu and hands it a factory that builds AyarEkrani from the parent screen it
 * is given.
 */
package net.jalnetia.sinyal.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Ayar ekranini Mod Menu'nun menusunden acar.
 */
@Environment(EnvType.CLIENT)
public class ModMenuEntegrasyon implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return AyarEkrani::new;
    }
}

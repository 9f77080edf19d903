// Stand-in for Minecraft (client.resource.language.LanguageManager): the selected language code.
package net.minecraft;

public class class_1076 {
	private String code = "en_us";

	public String method_4669() { return code; }
	public void setLanguage(String code) { this.code = code; }
}

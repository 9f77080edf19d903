// Stand-in for Minecraft (village.TradeOffer): what a merchant wants, what it gives, and how often.
package net.minecraft;

public record class_1914(class_9306 buyItem, class_1799 sellItem, int maxUses, int merchantExperience,
		float priceMultiplier) {
}
